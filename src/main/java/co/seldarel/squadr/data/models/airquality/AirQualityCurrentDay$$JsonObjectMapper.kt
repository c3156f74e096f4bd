package co.seldarel.squadr.data.models.airquality

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AirQualityCurrentDay$$JsonObjectMapper` : JsonMapper<AirQualityCurrentDay>() {

    companion object {
        /**
         * Looked up once and reused for every pollution object this mapper reads or writes.
         */
        private val airQualityPollutionMapper = LoganSquare.mapperFor(AirQualityPollution::class.java)
    }

    override fun parse(parser: JsonParser): AirQualityCurrentDay? {
        val instance = AirQualityCurrentDay()
        if (parser.e() == null) {
            parser.B()
        }

        if (parser.e() != JsonToken.START_OBJECT) {
            parser.C()
            return null
        }

        while (parser.B() != JsonToken.END_OBJECT) {
            val fieldName = parser.d()
            parser.B()

            parseField(instance, fieldName, parser)
            parser.C()
        }

        return instance
    }

    override fun parseField(instance: AirQualityCurrentDay, lqFieldName: String, parser: JsonParser) {
        // Only the pollution key is read, and every other key of the day object is skipped.
        when ("pollution" == lqFieldName) {
            true -> instance.pollution = airQualityPollutionMapper.parse(parser)
        }
    }

    override fun serialize(`object`: AirQualityCurrentDay, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.r()
        }

        val pollution = `object`.pollution
        if (pollution != null) {
            // Skipped when pollution is null, so the pollution key is absent from the output.
            generator.c("pollution")
            airQualityPollutionMapper.serialize(pollution, generator, true)
        }
        if (writeStartAndEnd) {
            generator.c()
        }
    }

}
