/*
 * Reads and writes AirQualityData as a JSON object with one known field, current, whose value is
 * parsed and written by the AirQualityCurrentDay mapper. parse loops over the fields, and
 * parseField picks out current. serialize writes it only when it is set.
 */
package co.seldarel.squadr.data.models.airquality

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AirQualityData$$JsonObjectMapper` : JsonMapper<AirQualityData>() {

    companion object {
        /**
         * Resolved once, when the companion is initialized, and reused by every parse and
         * serialize call.
         */
        private val airQualityCurrentDayMapper = LoganSquare.mapperFor(AirQualityCurrentDay::class.java)
    }

    override fun parse(parser: JsonParser): AirQualityData? {
        val instance = AirQualityData()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }

        // A value that is not an object, such as a JSON null under data, is skipped and yields
        // null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()

            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }

        return instance
    }

    override fun parseField(instance: AirQualityData, lqFieldName: String, parser: JsonParser) {
        when {
            "current" == lqFieldName -> instance.current = airQualityCurrentDayMapper.parse(parser)
        }
    }

    override fun serialize(`object`: AirQualityData, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        val current = `object`.current
        if (current != null) {
            generator.writeFieldName("current")
            // Passing true makes the nested mapper open and close its own object.
            airQualityCurrentDayMapper.serialize(current, generator, true)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

}
