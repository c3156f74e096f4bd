/*
 * Reads and writes one daily entry: a time, an icon and minimum and maximum temperatures. parse
 * steps through the object's fields and parseField matches each name; serialize writes only fields
 * that are set, and with writeStartAndEnd false it emits the bare fields for the caller to wrap.
 */
package co.seldarel.squadr.data.models.weather

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `DailyWeatherData$$JsonObjectMapper` : JsonMapper<DailyWeatherData>() {
    override fun parse(jp: JsonParser): DailyWeatherData? {
        val `object` = DailyWeatherData()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(`object`, fieldName, jp)
            jp.skipChildren()
        }
        return `object`
    }

    override fun parseField(obj: DailyWeatherData, fieldName: String?, jp: JsonParser) {
        if ("icon" == fieldName) {
            obj.icon = jp.getValueAsString(null)
        } else if ("temperatureMax" == fieldName) {
            // A JSON null stores null; any other token is read with getFloatValue, which throws on
            // a non-numeric value such as a string.
            obj.temperatureMax = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getFloatValue()
        } else if ("temperatureMin" == fieldName) {
            obj.temperatureMin = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getFloatValue()
        } else if ("time" == fieldName) {
            // getValueAsInt converts instead of throwing: a float such as 1.9 becomes 1, and a
            // value it cannot convert yields 0.
            obj.time = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getValueAsInt()
        }
    }

    override fun serialize(obj: DailyWeatherData, gen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            gen.writeStartObject()
        }
        if (obj.icon != null) {
            gen.writeStringField("icon", obj.icon)
        }
        if (obj.temperatureMax != null) {
            gen.writeNumberField("temperatureMax", obj.temperatureMax!!)
        }
        if (obj.temperatureMin != null) {
            gen.writeNumberField("temperatureMin", obj.temperatureMin!!)
        }
        if (obj.time != null) {
            gen.writeNumberField("time", (obj.time)!!)
        }
        if (writeStartAndEnd) {
            gen.writeEndObject()
        }
    }
}
