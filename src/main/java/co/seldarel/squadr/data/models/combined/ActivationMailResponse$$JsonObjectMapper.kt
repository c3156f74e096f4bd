/*
 * Reads and writes ActivationMailResponse as JSON through Jackson's streaming calls, acting as its
 * LoganSquare mapper. parse walks one object and hands each value to parseField, which fills only
 * status. serialize writes that key back, so a parsed object round-trips, except that a null
 * status is left out.
 */
package co.seldarel.squadr.data.models.combined

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `ActivationMailResponse$$JsonObjectMapper` : JsonMapper<ActivationMailResponse>() {
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ActivationMailResponse? {
        val instance = ActivationMailResponse()
        // A fresh parser has no current token yet, so it advances once to reach the opening brace.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass reads one key, moves to its value and hands it to parseField. skipChildren
        // then consumes any nested object or array, so unknown keys never derail the loop.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ActivationMailResponse, field_name: String, jp: JsonParser): Unit {
        when(field_name) {
            "status" -> {
                instance.status = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.valueAsBoolean
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: ActivationMailResponse, jgen: JsonGenerator, writeStartAndEnd: Boolean): Unit {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        instance.status?.let {
            jgen.writeBooleanField("status", it)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
