/*
 * Converts CompanyActivities to and from JSON for LoganSquare with Jackson's streaming API. parse
 * steps through one object and sends each key's value to parseField, which sets cycling, running
 * or walking and ignores any other key. serialize writes the three flags back under the same names
 * and drops each one that is null.
 */
package co.seldarel.squadr.data.models.company

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `CompanyActivities$$JsonObjectMapper` : JsonMapper<CompanyActivities>() {
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): CompanyActivities? {
        val instance = CompanyActivities()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Anything but an object, such as an array or a bare null, is skipped whole and yields
        // null instead of an empty instance.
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
    override fun parseField(instance: CompanyActivities, field_name: String, jp: JsonParser): Unit {
        when (field_name) {
            "cycling" -> {
                instance.cycling = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.valueAsBoolean
            }
            "running" -> {
                instance.running = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.valueAsBoolean
            }
            "walking" -> {
                instance.walking = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.valueAsBoolean
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: CompanyActivities, jgen: JsonGenerator, writeStartAndEnd: Boolean): Unit {
        // With writeStartAndEnd false the caller owns the braces, which lets these fields go into
        // an object it has already opened.
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        instance.cycling?.let {
            jgen.writeBooleanField("cycling", it)
        }
        instance.running?.let {
            jgen.writeBooleanField("running", it)
        }
        instance.walking?.let {
            jgen.writeBooleanField("walking", it)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
