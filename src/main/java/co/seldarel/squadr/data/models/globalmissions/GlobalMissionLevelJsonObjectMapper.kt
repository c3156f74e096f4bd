/*
 * Converts GlobalMissionLevel to and from JSON with Jackson's streaming API. parse builds an empty
 * instance and feeds each field's value to parseField, which sets the matching property and
 * ignores unknown keys. serialize writes back only the non-null properties.
 */
package co.seldarel.squadr.data.models.globalmissions

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GlobalMissionLevel$$JsonObjectMapper` : JsonMapper<GlobalMissionLevel>() {
    override fun parse(jsonParser: JsonParser): GlobalMissionLevel? {
        val instance = GlobalMissionLevel()
        // An unread parser has no current token yet, so it is advanced once before checking for an
        // object.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        // Anything other than an object, such as a JSON null or an array, yields null;
        // skipChildren moves past a whole array so the caller's stream stays aligned.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips nested objects or arrays under keys parseField ignores, so the next nextToken
            // lands on a field name or the closing brace.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(globalMissionLevel: GlobalMissionLevel, fieldName: String?, jsonParser: JsonParser) {
        when {
            "_id" == fieldName -> globalMissionLevel.id = jsonParser.getValueAsString(null)
            "level" == fieldName -> {
                // Checked against VALUE_NULL because valueAsInt would turn a JSON null into 0;
                // this way a JSON null leaves the property null.
                globalMissionLevel.level =
                        if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
            }
            "progress" == fieldName -> {
                globalMissionLevel.progress =
                        if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
            }
            "reward" == fieldName -> {
                globalMissionLevel.reward =
                        if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
            }
            "value" == fieldName -> {
                globalMissionLevel.value =
                        if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
            }
        }
    }

    override fun serialize(globalMissionLevel: GlobalMissionLevel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // False lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (globalMissionLevel.id != null) {
            jsonGenerator.writeStringField("_id", globalMissionLevel.id)
        }
        if (globalMissionLevel.level != null) {
            jsonGenerator.writeNumberField("level", globalMissionLevel.level!!)
        }
        if (globalMissionLevel.progress != null) {
            jsonGenerator.writeNumberField("progress", globalMissionLevel.progress!!)
        }
        if (globalMissionLevel.reward != null) {
            jsonGenerator.writeNumberField("reward", globalMissionLevel.reward!!)
        }
        if (globalMissionLevel.value != null) {
            jsonGenerator.writeNumberField("value", globalMissionLevel.value!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
