/*
 * Reads and writes Auth as JSON through LoganSquare's JsonMapper. parse walks the object's
 * key/value pairs and hands each one to parseField, which matches no key, so every value is
 * skipped and an empty Auth is returned. serialize writes at most an empty pair of braces.
 */
package co.seldarel.squadr.data.models.session

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds the mapper by the "$$JsonObjectMapper" class name
class `Auth$$JsonObjectMapper` : JsonMapper<Auth>() {
    override fun parse(jsonParser: JsonParser): Auth? {
        var instance: Auth? = Auth()
        // A fresh parser has no current token yet, so one is pulled before the start-object check.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance!!, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun serialize(obj: Auth?, jsonGenerator: JsonGenerator, includeStartAndEndObject: Boolean) {
        if (includeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        if (includeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

    override fun parseField(instance: Auth?, fieldName: String?, jsonParser: JsonParser) {
    }
}
