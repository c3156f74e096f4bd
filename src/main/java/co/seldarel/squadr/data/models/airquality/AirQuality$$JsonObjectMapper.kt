/*
 * Reads and writes AirQuality as a JSON object with a status string and a nested data object. The
 * nested object is handed to the AirQualityData mapper, so both parsing and writing recurse down
 * through AirQualityCurrentDay and AirQualityPollution. parse drives the field loop, and
 * parseField stores each known field.
 */
package co.seldarel.squadr.data.models.airquality

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AirQuality$$JsonObjectMapper` : JsonMapper<AirQuality>() {

    companion object {
        /**
         * Looked up once, when the companion is initialized, and shared by all calls on this
         * mapper.
         */
        private val airQualityDataMapper = LoganSquare.mapperFor(AirQualityData::class.java)
    }

    override fun parse(parser: JsonParser): AirQuality? {
        val instance = AirQuality()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }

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

    override fun parseField(instance: AirQuality, lqFieldName: String, parser: JsonParser) {
        when {
            "data" == lqFieldName -> instance.data = airQualityDataMapper.parse(parser)
            "status" == lqFieldName -> instance.status = parser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: AirQuality, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        val data = `object`.data
        if (data != null) {
            generator.writeFieldName("data")
            // Passing true makes the nested mapper write its own braces after the field name.
            airQualityDataMapper.serialize(data, generator, true)
        }
        if (`object`.status != null) {
            generator.writeStringField("status", `object`.status)
        }

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

}
