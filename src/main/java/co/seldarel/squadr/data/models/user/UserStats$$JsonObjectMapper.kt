/*
 * Converts UserStats to and from JSON using snake_case keys such as "nb_runs" and
 * "total_distance". parse confirms an opening brace, then for every key moves to its value and
 * lets parseField set the matching property, skipping any nested value left unread. serialize
 * writes each non-null property as a number field. Counts, points and total times are read as
 * integers, while distances, speeds and maxTotalTime are read as doubles.
 */
package co.seldarel.squadr.data.models.user

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds the mapper by the "$$JsonObjectMapper" class name
class `UserStats$$JsonObjectMapper` : JsonMapper<UserStats>() {
    override fun parse(jsonParser: JsonParser): UserStats? {
        // Every property starts as null, so keys missing from the input stay null.
        var instance: UserStats? = UserStats()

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
            // The instance is never null here; the non-null assertion only satisfies the nullable
            // parameter type.
            parseField(instance!!, fieldName, jsonParser)
            // Skips a value such as a nested object under an unknown key, so the next loop step
            // lands on the next key.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun serialize(obj: UserStats?, jsonGenerator: JsonGenerator, includeStartAndEndObject: Boolean) {

        // With includeStartAndEndObject false, only the fields are written, for a caller embedding
        // them in an object it has already opened.
        if (includeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }
        // Properties are written in this order, not in declaration order. A null one is omitted,
        // so parsing {"total_distance": 12.5} and serializing it again yields that single field.
        obj!!.apply {
            longestRunDistance?.apply {
                jsonGenerator.writeNumberField("longest_run_distance",this)
            }
            longestRunDistanceLeague?.apply {
                jsonGenerator.writeNumberField("longest_run_distance_league",this)
            }
            maxTotalTime?.apply {
                jsonGenerator.writeNumberField("max_total_time",this)
            }
            maxspeed?.apply {
                jsonGenerator.writeNumberField("maxspeed",this)
            }
            maxspeedLeague?.apply {
                jsonGenerator.writeNumberField("maxspeed_league",this)
            }
            nbRuns?.apply{
                jsonGenerator.writeNumberField("nb_runs",this)
            }
            nbRunsLeague?.apply {
                jsonGenerator.writeNumberField("nb_runs_league",this)
            }
            totalDistance?.apply {
                jsonGenerator.writeNumberField("total_distance",this)
            }
            totalDistanceLeague?.apply {
                jsonGenerator.writeNumberField("total_distance_league",this)
            }
            totalPoints?.apply {
                jsonGenerator.writeNumberField("total_points",this)
            }
            totalPointsLeague?.apply {
                jsonGenerator.writeNumberField("total_points_league",this)
            }
            totalTime?.apply {
                jsonGenerator.writeNumberField("total_time",this)
            }
            totalTimeLeague?.apply {
                jsonGenerator.writeNumberField("total_time_league",this)
            }
        }

        if (includeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

    override fun parseField(instance: UserStats?, fieldName: String?, jsonParser: JsonParser) {
        // Checked once before the key match because intValue and doubleValue cannot read a JSON
        // null, so {"nb_runs": null} leaves nbRuns null instead of failing.
        val isValueNull = jsonParser.currentToken == JsonToken.VALUE_NULL
        // A key that matches no branch falls through and changes nothing.
        if ("longest_run_distance" == fieldName) {
            // An integer value such as 5 is widened here, giving 5.0.
            instance!!.longestRunDistance = if (isValueNull) null else jsonParser.doubleValue
        } else if ("longest_run_distance_league" == fieldName) {
            instance!!.longestRunDistanceLeague = if (isValueNull) null else jsonParser.doubleValue
        } else if ("max_total_time" == fieldName) {
            instance!!.maxTotalTime = if (isValueNull) null else jsonParser.doubleValue
        } else if ("maxspeed" == fieldName) {
            instance!!.maxspeed = if (isValueNull) null else jsonParser.doubleValue
        } else if ("maxspeed_league" == fieldName) {
            instance!!.maxspeedLeague = if (isValueNull) null else jsonParser.doubleValue
        } else if ("nb_runs" == fieldName) {
            // A fractional number is truncated by intValue, so 3.7 becomes 3.
            instance!!.nbRuns = if (isValueNull) null else jsonParser.intValue
        } else if ("nb_runs_league" == fieldName) {
            instance!!.nbRunsLeague = if (isValueNull) null else jsonParser.intValue
        } else if ("total_distance" == fieldName) {
            instance!!.totalDistance = if (isValueNull) null else jsonParser.doubleValue
        } else if ("total_distance_league" == fieldName) {
            instance!!.totalDistanceLeague = if (isValueNull) null else jsonParser.doubleValue
        } else if ("total_points" == fieldName) {
            instance!!.totalPoints = if (isValueNull) null else jsonParser.intValue
        } else if ("total_points_league" == fieldName) {
            instance!!.totalPointsLeague = if (isValueNull) null else jsonParser.intValue
        } else if ("total_time" == fieldName) {
            instance!!.totalTime = if (isValueNull) null else jsonParser.intValue
        } else if ("total_time_league" == fieldName) {
            instance!!.totalTimeLeague = if (isValueNull) null else jsonParser.intValue
        }
    }
}
