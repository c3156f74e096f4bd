/*
 * Maps CheckMailResponse to and from JSON for LoganSquare using Jackson's streaming parser and
 * generator. parse walks one object's keys and passes each value to parseField, and serialize
 * writes the fields back. The JSON key status is stored in the property error, and both directions
 * use that same pairing, so the value survives a round trip.
 */
package co.seldarel.squadr.data.models.combined

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `CheckMailResponse$$JsonObjectMapper` : JsonMapper<CheckMailResponse>() {
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): CheckMailResponse? {
        val instance = CheckMailResponse()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: CheckMailResponse, field_name: String, jp: JsonParser): Unit {
        when(field_name) {
            "status" -> {
                // A JSON null keeps error null. Other scalars are coerced by getValueAsBoolean, so
                // 1 gives true and 0 gives false.
                instance.error = if (jp.currentToken !== JsonToken.VALUE_NULL) jp.valueAsBoolean else null
            }
            "reason" -> {
                instance.reason = jp.getValueAsString(null as String?)
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: CheckMailResponse, jgen: JsonGenerator, writeStartAndEnd: Boolean): Unit {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        instance.error?.let {
            jgen.writeBooleanField("status", it)
        }
        // Null fields are skipped rather than written as JSON null.
        instance.reason?.let {
            jgen.writeStringField("reason", it)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
