/*
 * Maps DailyWeather to and from a JSON object whose data field holds an array of day entries.
 * parseField builds that list by handing each array element to the DailyWeatherData mapper, and
 * serialize writes the list back as an array, passing each entry to the same mapper.
 */
package co.seldarel.squadr.data.models.weather

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `DailyWeather$$JsonObjectMapper` : JsonMapper<DailyWeather>() {
    override fun parse(jp: JsonParser): DailyWeather? {
        val `object` = DailyWeather()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each turn reads a field name, moves to its value, fills it, then skips any unread nested
        // content, so the next token is another field name or END_OBJECT.
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(`object`, fieldName, jp)
            jp.skipChildren()
        }
        return `object`
    }

    override fun parseField(obj: DailyWeather, fieldName: String?, jp: JsonParser) {
        if ("data" == fieldName) {
            if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection = ArrayList<DailyWeatherData>()
                // Each element's parse ends on its END_OBJECT, so nextToken lands on the next
                // element or the closing bracket; an empty array gives an empty list.
                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(DAILYWEATHERDATA__JSONOBJECTMAPPER.parse(jp))
                }
                obj.data = collection
            } else {
                // the property is non-null, so a missing array becomes an empty list
                obj.data = ArrayList()
            }
        }
    }

    override fun serialize(obj: DailyWeather, gen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            gen.writeStartObject()
        }
        val lstdata = obj.data
        if (lstdata != null) {
            gen.writeFieldName("data")
            gen.writeStartArray()
            for (data in lstdata) {
                if (data != null) {
                    DAILYWEATHERDATA__JSONOBJECTMAPPER.serialize(data, gen, true)
                }
            }
            gen.writeEndArray()
        }
        if (writeStartAndEnd) {
            gen.writeEndObject()
        }
    }

    companion object {
        private val DAILYWEATHERDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(DailyWeatherData::class.java)
    }
}
