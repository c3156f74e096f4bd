/*
 * Maps one month of run statistics to and from JSON. Field names follow the JSON keys, with
 * "activity_type" mapped to activityType. The integer counters each turn an explicit JSON null
 * into a Kotlin null. The month passes through the shared MonthlyStatsDateConverter in the
 * companion object: it is read as "yyyyMM", but nothing is written for it, because that
 * converter's serialize is empty.
 */
package co.seldarel.squadr.data.models.run

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RunStatsMonthly$$JsonObjectMapper` : JsonMapper<RunStatsMonthly>() {
    override fun parse(jsonParser: JsonParser): RunStatsMonthly? {
        var _instance = RunStatsMonthly()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object, including a JSON null, is skipped and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(_instance, fieldName, jsonParser)
            // This step discards any nested value that parseField left unread, so an unknown
            // object field does not throw off the loop.
            jsonParser.skipChildren()
        }
        return _instance
    }

    override fun parseField(instance: RunStatsMonthly, fieldName: String?, jsonParser: JsonParser) {
        if ("activity_type" == fieldName) {
            instance.activityType = jsonParser.getValueAsString(null)
        } else if ("distance" == fieldName) {
            instance.distance = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.intValue else null
        } else if ("duration" == fieldName) {
            instance.duration = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.intValue else null
        } else if ("month" == fieldName) {
            // The converter parses the month's string with its "yyyyMM" format, so "202401"
            // becomes January 2024.
            instance.month = CO_SELDAREL_SQUADR_DATA_MODELS_RUN_MONTHLYSTATSDATECONVERTER.parse(jsonParser)
        } else if ("points" == fieldName) {
            instance.points = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.intValue else null
        } else if ("steps" == fieldName) {
            instance.steps = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.intValue else null
        }
    }

    override fun serialize(`object`: RunStatsMonthly, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.activityType != null) {
            jsonGenerator.writeStringField("activity_type", `object`.activityType!!)
        }
        if (`object`.distance != null) {
            jsonGenerator.writeNumberField("distance", `object`.distance!!.toInt())
        }
        if (`object`.duration != null) {
            jsonGenerator.writeNumberField("duration", `object`.duration!!.toInt())
        }
        // This call runs even when month is null, but the converter's serialize writes nothing, so
        // JSON written here never has a "month" key and reading it back leaves month null.
        CO_SELDAREL_SQUADR_DATA_MODELS_RUN_MONTHLYSTATSDATECONVERTER.serialize(`object`.month, "month", true, jsonGenerator)
        if (`object`.points != null) {
            jsonGenerator.writeNumberField("points", `object`.points!!.toInt())
        }
        if (`object`.steps != null) {
            jsonGenerator.writeNumberField("steps", `object`.steps!!.toInt())
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        /**
         * A single converter instance is shared by every parse and serialize call of this mapper.
         */
        protected val CO_SELDAREL_SQUADR_DATA_MODELS_RUN_MONTHLYSTATSDATECONVERTER = MonthlyStatsDateConverter()
    }
}
