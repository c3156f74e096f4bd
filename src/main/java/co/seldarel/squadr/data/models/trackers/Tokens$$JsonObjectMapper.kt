/*
 * Converts Tokens to and from JSON, mapping "oauth_token" to token and "oauth_token_secret" to
 * tokenSecret. parse advances to each value and lets parseField store it, and unknown keys are
 * skipped. serialize leaves out null fields.
 */
package co.seldarel.squadr.data.models.trackers

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds the mapper by the "$$JsonObjectMapper" class name
class `Tokens$$JsonObjectMapper` : JsonMapper<Tokens>() {
    override fun parse(jsonParser: JsonParser): Tokens? {
        var instance: Tokens? = Tokens()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            // Non-object input, such as a JSON array, is skipped whole and returns null instead of
            // a Tokens.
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

    override fun serialize(obj: Tokens?, jsonGenerator: JsonGenerator, includeStartAndEndObject: Boolean) {
        if (includeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        // A null obj throws here. With includeStartAndEndObject false, only the two fields are
        // written, for a caller that opened the object itself.
        obj!!.apply {
            token?.apply {jsonGenerator.writeStringField("oauth_token",this)}
            tokenSecret?.apply {jsonGenerator.writeStringField("oauth_token_secret",this)}
        }

        if (includeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }

    }

    override fun parseField(instance: Tokens?, fieldName: String?, jsonParser: JsonParser) {
        if ("oauth_token" == fieldName) {
            // getValueAsString gives null for a JSON null and the text of any other scalar, so
            // "oauth_token": 7 stores "7".
            instance!!.token = jsonParser.getValueAsString(null)
        } else if ("oauth_token_secret" == fieldName) {
            instance!!.tokenSecret = jsonParser.getValueAsString(null)
        }
    }
}
