/*
 * Reads and writes EntityResult JSON, mapping snake_case keys such as "nb_users" and
 * "total_points_league" to the model's properties. parse requires an object, sends each field to
 * parseField and skips values it does not use. serialize emits only non-null properties, so a null
 * property is written as an absent key and reads back as null.
 */
package co.seldarel.squadr.data.models.league

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EntityResult$$JsonObjectMapper` : JsonMapper<EntityResult>() {
    override fun parse(jsonParser: JsonParser): EntityResult? {
        val instance = EntityResult()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        // Each pass reads one field name, moves onto its value and applies it; skipChildren then
        // passes over any nested object or array so the loop resumes at the next key.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(entityResult: EntityResult, fieldName: String?, jsonParser: JsonParser) {
        // getValueAsString(null) gives null for a JSON null or a non-scalar value, and the text
        // form of a number.
        when {
            "entity" == fieldName -> entityResult.entity = jsonParser.getValueAsString(null)
            "_id" == fieldName -> entityResult.id = jsonParser.getValueAsString(null)
            "nb_users" == fieldName -> {
                // valueAsInt would give 0 for a JSON null, so VALUE_NULL is checked to keep the
                // count null instead.
                entityResult.nbUsers =
                        if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
            }
            "rank" == fieldName -> {
                entityResult.rank =
                        if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
            }
            "total_points" == fieldName -> {
                entityResult.totalPoints =
                        if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
            }
            "total_points_league" == fieldName -> {
                entityResult.totalPointsLeague =
                        if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
            }
        }
    }

    override fun serialize(entityResult: EntityResult, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (entityResult.entity != null) {
            jsonGenerator.writeStringField("entity", entityResult.entity)
        }
        if (entityResult.id != null) {
            jsonGenerator.writeStringField("_id", entityResult.id)
        }
        if (entityResult.nbUsers != null) {
            // The !! is needed because a var property cannot be smart-cast after the null check.
            jsonGenerator.writeNumberField("nb_users", entityResult.nbUsers!!)
        }
        if (entityResult.rank != null) {
            jsonGenerator.writeNumberField("rank", entityResult.rank!!)
        }
        if (entityResult.totalPoints != null) {
            jsonGenerator.writeNumberField("total_points", entityResult.totalPoints!!)
        }
        if (entityResult.totalPointsLeague != null) {
            jsonGenerator.writeNumberField("total_points_league", entityResult.totalPointsLeague!!)
        }
        // The closing brace is written only when this call opened the object, keeping start and
        // end paired.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
