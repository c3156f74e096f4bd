/*
 * Maps the top-level Weather object: latitude, longitude and timezone are read directly, while
 * currently and daily are nested objects handed to the CurrentWeather and DailyWeather mappers.
 * Those mappers are fetched once in the companion and shared by parsing and serializing; each
 * nested serialize call writes its own braces because this mapper has already written the field
 * name.
 */
package co.seldarel.squadr.data.models.weather

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Weather$$JsonObjectMapper` : JsonMapper<Weather>() {
    override fun parse(jp: JsonParser): Weather? {
        val `object` = Weather()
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

    override fun parseField(obj: Weather, fieldName: String?, jp: JsonParser) {
        if ("currently" == fieldName) {
            // The nested parse consumes through the child's END_OBJECT, so the later skipChildren
            // does nothing; a non-object value is skipped and stored as null.
            obj.currently = CURRENTWEATHER__JSONOBJECTMAPPER.parse(jp)
        } else if ("daily" == fieldName) {
            obj.daily = DAILYWEATHER__JSONOBJECTMAPPER.parse(jp)
        } else if ("latitude" == fieldName) {
            obj.latitude = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getFloatValue()
        } else if ("longitude" == fieldName) {
            obj.longitude = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getFloatValue()
        } else if ("timezone" == fieldName) {
            obj.timezone = jp.getValueAsString(null)
        }
    }

    override fun serialize(obj: Weather, gen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            gen.writeStartObject()
        }
        if (obj.currently != null) {
            gen.writeFieldName("currently")
            // Passing true makes the nested mapper open and close its own object right after the
            // field name just written.
            CURRENTWEATHER__JSONOBJECTMAPPER.serialize(obj.currently!!, gen, true)
        }
        if (obj.daily != null) {
            gen.writeFieldName("daily")
            DAILYWEATHER__JSONOBJECTMAPPER.serialize(obj.daily!!, gen, true)
        }
        if (obj.latitude != null) {
            gen.writeNumberField("latitude", obj.latitude!!)
        }
        if (obj.longitude != null) {
            gen.writeNumberField("longitude", obj.longitude!!)
        }
        if (obj.timezone != null) {
            gen.writeStringField("timezone", obj.timezone)
        }
        if (writeStartAndEnd) {
            gen.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up through LoganSquare once, when the companion is initialized, rather than on
         * every call.
         */
        private val CURRENTWEATHER__JSONOBJECTMAPPER = LoganSquare.mapperFor(CurrentWeather::class.java)
        private val DAILYWEATHER__JSONOBJECTMAPPER = LoganSquare.mapperFor(DailyWeather::class.java)
    }
}
