/*
 * Maps a RunAchievement to and from a JSON object with "code", "title" and "points". parse checks
 * for an opening object, then feeds each field's value to parseField, and skips whatever that
 * method leaves unread. Unknown fields are ignored. serialize writes only the non-null fields, and
 * wraps them in braces only when asked to.
 */
package co.seldarel.squadr.data.models.run

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RunAchievement$$JsonObjectMapper` : JsonMapper<RunAchievement>() {
    override fun parse(jsonParser: JsonParser): RunAchievement? {
        var _instance = RunAchievement()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object yields null, and its contents are skipped.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(_instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return _instance
    }

    override fun parseField(instance: RunAchievement, fieldName: String?, jsonParser: JsonParser) {
        if ("code" == fieldName) {
            instance.code = jsonParser.getValueAsString(null)
        } else if ("points" == fieldName) {
            // An explicit JSON null keeps points null instead of reading it as 0.
            instance.points = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.intValue else null
        } else if ("title" == fieldName) {
            instance.title = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: RunAchievement, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.code != null) {
            jsonGenerator.writeStringField("code", `object`.code!!)
        }
        // A null property is left out entirely rather than written as a JSON null.
        if (`object`.points != null) {
            jsonGenerator.writeNumberField("points", `object`.points!!.toInt())
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
