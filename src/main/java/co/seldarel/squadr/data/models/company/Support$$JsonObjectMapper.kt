/*
 * Reads and writes Support objects as JSON with two string keys, email and name. parse moves onto
 * an object and feeds each key to parseField, which ignores any other key; serialize writes only
 * the non-null fields.
 */
package co.seldarel.squadr.data.models.company

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare resolves mappers by the "$$JsonObjectMapper" class name suffix
class `Support$$JsonObjectMapper` : JsonMapper<Support>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Support? {
        val support = Support()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            // A non-object value such as JSON null gives null, not an empty Support.
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(support, fieldName, jsonParser)
            // Skips a nested value left unread by parseField, such as an object under an unknown
            // key, so the loop resumes on the next key.
            jsonParser.skipChildren()
        }
        return support
    }

    @Throws(IOException::class)
    override fun parseField(instance: Support, fieldName: String?, jsonParser: JsonParser) {
        if ("email" == fieldName) {
            // JSON null, objects and arrays give null; other scalars are stored as text.
            instance.email = jsonParser.getValueAsString(null)
            return
        }
        else if ("name" == fieldName) {
            instance.name = jsonParser.getValueAsString(null)
            return
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: Support, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // false means the caller has already opened the object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.email != null) {
            jsonGenerator.writeStringField("email", `object`.email)
        }
        if (`object`.name != null) {
            jsonGenerator.writeStringField("name", `object`.name)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
