package co.seldarel.squadr.data.models.airquality

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AirQualityPollution$$JsonObjectMapper` : JsonMapper<AirQualityPollution>() {

    override fun parse(parser: JsonParser): AirQualityPollution? {
        val instance = AirQualityPollution()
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

    override fun parseField(instance: AirQualityPollution, lqFieldName: String, parser: JsonParser) {
        when ("aqius" == lqFieldName) {
            // JSON null gives null, not 0, so a missing reading stays distinct from an index of
            // zero.
            true -> instance.airQualityIndexUS = if (parser.e() === JsonToken.VALUE_NULL) null else parser.z()
        }
    }

    override fun serialize(`object`: AirQualityPollution, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.r()
        }

        val airQualityIndexUS = `object`.airQualityIndexUS
        if (airQualityIndexUS != null) {
            // Written only when present. A null index is omitted, not written as JSON null.
            generator.writeNumberField("aqius", airQualityIndexUS)
        }

        if (writeStartAndEnd) {
            generator.c()
        }
    }

}
