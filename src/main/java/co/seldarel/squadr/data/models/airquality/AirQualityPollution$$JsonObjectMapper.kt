/*
 * Reads and writes AirQualityPollution as a JSON object with one integer field, aqius. parse walks
 * the object's fields, and parseField keeps only aqius. serialize writes it as a number when it is
 * set.
 */
package co.seldarel.squadr.data.models.airquality

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AirQualityPollution$$JsonObjectMapper` : JsonMapper<AirQualityPollution>() {

    override fun parse(parser: JsonParser): AirQualityPollution? {
        val instance = AirQualityPollution()
        if (parser.getCurrentToken() == null) {
            // A fresh parser has no current token yet.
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

    override fun parseField(instance: AirQualityPollution, lqFieldName: String, parser: JsonParser) {
        when ("aqius" == lqFieldName) {
            // A JSON null gives null rather than 0. Other values go through getValueAsInt, which
            // returns 0 for anything it cannot read as an int, so "abc" becomes 0 while "42"
            // becomes 42.
            true -> instance.airQualityIndexUS = if (parser.getCurrentToken() === JsonToken.VALUE_NULL) null else parser.getValueAsInt()
            false -> {}
        }
    }

    override fun serialize(`object`: AirQualityPollution, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        val airQualityIndexUS = `object`.airQualityIndexUS
        if (airQualityIndexUS != null) {
            // When the index is null, no aqius key is written at all, rather than a JSON null.
            generator.writeNumberField("aqius", airQualityIndexUS)
        }

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

}
