/*
 * Maps MissionTemplate to and from JSON with Jackson's streaming API; every property is a string,
 * so parseField needs no null-token checks. parse requires an object, feeds each field to
 * parseField and ignores unknown keys. serialize writes only non-null properties, in alphabetical
 * key order.
 */
package co.seldarel.squadr.data.models.missions

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `MissionTemplate$$JsonObjectMapper` : JsonMapper<MissionTemplate>() {
    override fun parse(jsonParser: JsonParser): MissionTemplate? {
        val instance = MissionTemplate()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        // A non-object input returns null after skipChildren moves past any array, leaving the
        // stream at the end of that value.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Without this, a nested object under an unknown key would be read as top-level
            // fields, and its closing brace would end the loop early.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(missionTemplate: MissionTemplate, fieldName: String?, jsonParser: JsonParser) {
        // Every value goes through getValueAsString(null), which gives null for a JSON null or a
        // nested value. The key "valueType" is camelCase, unlike the snake_case keys, and
        // serialize writes the same key.
        when {
            "activity_type" == fieldName -> missionTemplate.activityType = jsonParser.getValueAsString(null)
            "label_gain" == fieldName -> missionTemplate.labelGain = jsonParser.getValueAsString(null)
            "_id" == fieldName -> missionTemplate.id = jsonParser.getValueAsString(null)
            "mode" == fieldName -> missionTemplate.mode = jsonParser.getValueAsString(null)
            "type_gain" == fieldName -> missionTemplate.typeGain = jsonParser.getValueAsString(null)
            "valueType" == fieldName -> missionTemplate.valueType = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(missionTemplate: MissionTemplate, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Pass false to add these fields inside an object the caller has already started.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (missionTemplate.activityType != null) {
            jsonGenerator.writeStringField("activity_type", missionTemplate.activityType)
        }
        if (missionTemplate.labelGain != null) {
            jsonGenerator.writeStringField("label_gain", missionTemplate.labelGain)
        }
        if (missionTemplate.id != null) {
            jsonGenerator.writeStringField("_id", missionTemplate.id)
        }
        if (missionTemplate.mode != null) {
            jsonGenerator.writeStringField("mode", missionTemplate.mode)
        }
        if (missionTemplate.typeGain != null) {
            jsonGenerator.writeStringField("type_gain", missionTemplate.typeGain)
        }
        if (missionTemplate.valueType != null) {
            jsonGenerator.writeStringField("valueType", missionTemplate.valueType)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
