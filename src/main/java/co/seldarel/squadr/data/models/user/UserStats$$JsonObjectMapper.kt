package co.seldarel.squadr.data.models.user

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds the mapper by the "$$JsonObjectMapper" class name
class `UserStats$$JsonObjectMapper` : JsonMapper<UserStats>() {
    /**
     * Unknown keys match no branch in parseField, and their nested values are skipped, so extra
     * fields are ignored.
     */
    override fun parse(jsonParser: JsonParser): UserStats? {
        var instance: UserStats? = UserStats()

        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a field name and moves to its value. skipChildren then steps over any
        // object or array left unread, so the next nextToken lands on a field name and not inside
        // it.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance!!, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun serialize(obj: UserStats?, jsonGenerator: JsonGenerator, includeStartAndEndObject: Boolean) {

        if (includeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }
        // obj must not be null. Keys are written in alphabetical order, not declaration order.
        // Null values are omitted, so missing fields stay missing after a round trip.
        obj!!.apply {
            longest_run_distance?.apply {
                jsonGenerator.writeNumberField("longest_run_distance",this)
            }
            longest_run_distance_league?.apply {
                jsonGenerator.writeNumberField("longest_run_distance_league",this)
            }
            max_total_time?.apply {
                jsonGenerator.writeNumberField("max_total_time",this)
            }
            maxspeed?.apply {
                jsonGenerator.writeNumberField("maxspeed",this)
            }
            maxspeed_league?.apply {
                jsonGenerator.writeNumberField("maxspeed_league",this)
            }
            nb_runs?.apply{
                jsonGenerator.writeNumberField("nb_runs",this)
            }
            nb_runs_league?.apply {
                jsonGenerator.writeNumberField("nb_runs_league",this)
            }
            total_distance?.apply {
                jsonGenerator.writeNumberField("total_distance",this)
            }
            total_distance_league?.apply {
                jsonGenerator.writeNumberField("total_distance_league",this)
            }
            total_points?.apply {
                jsonGenerator.writeNumberField("total_points",this)
            }
            total_points_league?.apply {
                jsonGenerator.writeNumberField("total_points_league",this)
            }
            total_time?.apply {
                jsonGenerator.writeNumberField("total_time",this)
            }
            total_time_league?.apply {
                jsonGenerator.writeNumberField("total_time_league",this)
            }
        }

        if (includeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

    override fun parseField(instance: UserStats?, fieldName: String?, jsonParser: JsonParser) {
        // Computed once per field because JSON null must be caught before intValue or doubleValue,
        // which throw on a null token. For example, "nb_runs": null sets nb_runs to null instead
        // of failing.
        val isValueNull = jsonParser.currentToken == JsonToken.VALUE_NULL
        if ("longest_run_distance" == fieldName) {
            instance!!.longest_run_distance = if (isValueNull) null else jsonParser.doubleValue
        } else if ("longest_run_distance_league" == fieldName) {
            instance!!.longest_run_distance_league = if (isValueNull) null else jsonParser.doubleValue
        } else if ("max_total_time" == fieldName) {
            instance!!.max_total_time = if (isValueNull) null else jsonParser.doubleValue
        } else if ("maxspeed" == fieldName) {
            instance!!.maxspeed = if (isValueNull) null else jsonParser.doubleValue
        } else if ("maxspeed_league" == fieldName) {
            instance!!.maxspeed_league = if (isValueNull) null else jsonParser.doubleValue
        } else if ("nb_runs" == fieldName) {
            // intValue truncates a fractional value, so 3.7 is stored as 3.
            instance!!.nb_runs = if (isValueNull) null else jsonParser.intValue
        } else if ("nb_runs_league" == fieldName) {
            instance!!.nb_runs_league = if (isValueNull) null else jsonParser.intValue
        } else if ("total_distance" == fieldName) {
            instance!!.total_distance = if (isValueNull) null else jsonParser.doubleValue
        } else if ("total_distance_league" == fieldName) {
            instance!!.total_distance_league = if (isValueNull) null else jsonParser.doubleValue
        } else if ("total_points" == fieldName) {
            instance!!.total_points = if (isValueNull) null else jsonParser.intValue
        } else if ("total_points_league" == fieldName) {
            instance!!.total_points_league = if (isValueNull) null else jsonParser.intValue
        } else if ("total_time" == fieldName) {
            // total_time and total_time_league are read as Int, while max_total_time is read as
            // Double.
            instance!!.total_time = if (isValueNull) null else jsonParser.intValue
        } else if ("total_time_league" == fieldName) {
            instance!!.total_time_league = if (isValueNull) null else jsonParser.intValue
        }
    }
}
