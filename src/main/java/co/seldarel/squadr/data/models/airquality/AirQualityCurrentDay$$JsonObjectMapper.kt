/*
 * Reads and writes AirQualityCurrentDay as a JSON object whose one known field, pollution, is a
 * nested object handled by the AirQualityPollution mapper. parse walks the fields, and parseField
 * stores pollution and ignores all others. serialize writes pollution, wrapped in its own braces,
 * only when it is present.
 */
package co.seldarel.squadr.data.models.airquality

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AirQualityCurrentDay$$JsonObjectMapper` : JsonMapper<AirQualityCurrentDay>() {

    companion object {
        private val airQualityPollutionMapper = LoganSquare.mapperFor(AirQualityPollution::class.java)
    }

    override fun parse(parser: JsonParser): AirQualityCurrentDay? {
        val instance = AirQualityCurrentDay()
        // A parser that has not been advanced has no current token, so step onto the first one.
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
            // Skips an object or array held by an ignored field. After the nested pollution parse,
            // the parser already sits on that object's END_OBJECT, so nothing is skipped.
            parser.skipChildren()
        }

        return instance
    }

    override fun parseField(instance: AirQualityCurrentDay, lqFieldName: String, parser: JsonParser) {
        when ("pollution" == lqFieldName) {
            true -> instance.pollution = airQualityPollutionMapper.parse(parser)
            false -> {}
        }
    }

    override fun serialize(`object`: AirQualityCurrentDay, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        val pollution = `object`.pollution
        if (pollution != null) {
            generator.writeFieldName("pollution")
            airQualityPollutionMapper.serialize(pollution, generator, true)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

}
