/*
 * Converts a RunProfile to and from JSON with a Jackson streaming parser and generator. parse
 * moves into the object, reads each field name, steps to its value and lets parseField assign it,
 * so unknown keys are ignored. Achievement entries go through the shared RunAchievement mapper in
 * both directions. serialize writes only the non-null properties.
 */
package co.seldarel.squadr.models.run

import co.seldarel.squadr.data.models.run.RunAchievement
import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name
class `RunProfile$$JsonObjectMapper`: JsonMapper<RunProfile>() {
    companion object {
        /**
         * Looked up once for the class and reused for every achievement element that is parsed or
         * written.
         */
        private val mRUNACHIEVEMENTMAPPER = LoganSquare.mapperFor(RunAchievement::class.java)
    }

    override fun parse(parser: JsonParser): RunProfile? {
        val instance = RunProfile()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass starts on a field name, and the value token follows it. skipChildren then
        // moves past any object or array that parseField did not consume, so the next name is read
        // from the right place.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(`object`: RunProfile, fieldName: String?, parser: JsonParser) {
        if ("achievements" == fieldName) {
            // Only a JSON array fills the list. Null or any other value sets achievements to null,
            // which replaces the default empty list.
            if (parser.currentToken === JsonToken.START_ARRAY) {
                val list = ArrayList<RunAchievement>()
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    list.add(mRUNACHIEVEMENTMAPPER.parse(parser))
                }
                `object`.achievements = list
            } else {
                `object`.achievements = null
            }
        } else if ("boosted" == fieldName) {
            // Here and in the Int fields below, JSON null stays Kotlin null. Other tokens are
            // coerced by Jackson: for example, the string "true" becomes true and non-numeric text
            // becomes 0.
            `object`.boosted = if (parser.currentToken !== JsonToken.VALUE_NULL) parser.valueAsBoolean else null
        } else if ("challenge" == fieldName) {
            // getValueAsString(null) returns null for JSON null, objects and arrays.
            `object`.challenge = parser.getValueAsString(null)
        } else if ("nb_boosts" == fieldName) {
            `object`.nbBoosts = if (parser.currentToken !== JsonToken.VALUE_NULL) parser.valueAsInt else null
        } else if ("points" == fieldName) {
            `object`.points = if (parser.currentToken !== JsonToken.VALUE_NULL) parser.valueAsInt else null
        } else if ("points_run" == fieldName) {
            `object`.pointsRun = if (parser.currentToken !== JsonToken.VALUE_NULL) parser.valueAsInt else null
        } else if ("squad" == fieldName) {
            `object`.squad = parser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: RunProfile, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val objectAchievements = `object`.achievements
        if (objectAchievements != null) {
            generator.writeFieldName("achievements")
            generator.writeStartArray()
            for (RunAchievementsElement in objectAchievements) {
                // Null entries in the list are dropped, so the written array can be shorter than
                // the list.
                if (RunAchievementsElement != null) {
                    mRUNACHIEVEMENTMAPPER.serialize(RunAchievementsElement, generator, true)
                }
            }
            generator.writeEndArray()
        }
        val objectBoosted = `object`.boosted
        if (objectBoosted != null) {
            generator.writeBooleanField("boosted", objectBoosted)
        }
        if (`object`.challenge != null) {
            generator.writeStringField("challenge", `object`.challenge)
        }

        val objectNbBoosts = `object`.nbBoosts
        if (objectNbBoosts != null) {
            generator.writeNumberField("nb_boosts", objectNbBoosts.toInt())
        }
        val objectPoints = `object`.points
        if (objectPoints != null) {
            // The stored value is written unchanged: points 1250 stays 1250. The division by 100
            // happens only in RunProfile's formatted getters.
            generator.writeNumberField("points", objectPoints.toInt())
        }
        val objectPointsRun = `object`.pointsRun
        if (objectPointsRun != null) {
            generator.writeNumberField("points_run", objectPointsRun.toInt())
        }
        if (`object`.squad != null) {
            generator.writeStringField("squad", `object`.squad)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
