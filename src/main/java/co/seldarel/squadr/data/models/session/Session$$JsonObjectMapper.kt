/*
 * Converts Session to and from JSON using the keys "err" and "salt". parse checks for an opening
 * brace, then for each key advances to the value and lets parseField store it. serialize writes
 * only the fields that are non-null.
 */
package co.seldarel.squadr.data.models.session

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds the mapper by the "$$JsonObjectMapper" class name
class `Session$$JsonObjectMapper` : JsonMapper<Session>() {
    override fun parse(jsonParser: JsonParser): Session? {
        var instance: Session? = Session()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any non-object value, such as null or an array, yields null. skipChildren moves past a
        // whole array or object so the caller's parser stays in step.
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

    override fun serialize(obj: Session?, jsonGenerator: JsonGenerator, includeStartAndEndObject: Boolean) {
        if (includeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        // obj must not be null, or this throws. A null field is left out rather than written as
        // JSON null.
        obj!!.apply {
            err?.apply {jsonGenerator.writeStringField("err",this)}
            salt?.apply {jsonGenerator.writeStringField("salt",this)}
        }

        if (includeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

    override fun parseField(instance: Session?, fieldName: String?, jsonParser: JsonParser) {
        if ("err" == fieldName) {
            instance!!.err = jsonParser.getValueAsString(null)
        } else if ("salt" == fieldName) {
            instance!!.salt = jsonParser.getValueAsString(null)
        }
    }
}
