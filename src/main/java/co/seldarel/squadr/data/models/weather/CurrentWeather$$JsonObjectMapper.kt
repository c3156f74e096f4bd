/*
 * Reads and writes CurrentWeather as a JSON object through Jackson's streaming parser and
 * generator, under LoganSquare's JsonMapper contract. parse walks each field name, moves to its
 * value and hands it to parseField, which fills icon or temperature; serialize writes only the
 * non-null fields.
 */
package co.seldarel.squadr.data.models.weather

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CurrentWeather$$JsonObjectMapper` : JsonMapper<CurrentWeather>() {
    /**
     * Returns null after skipping the value when the stream is not at an object; on success the
     * parser is left on that object's END_OBJECT.
     */
    override fun parse(jp: JsonParser): CurrentWeather? {
        val `object` = CurrentWeather()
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
            // Skips the value if parseField left it unread, such as an unknown field holding an
            // object or array; on a scalar or end token this does nothing.
            jp.skipChildren()
        }
        return `object`
    }

    override fun parseField(obj: CurrentWeather, fieldName: String?, jp: JsonParser) {
        if ("icon" == fieldName) {
            obj.icon = jp.getValueAsString(null)
        } else if ("temperature" == fieldName) {
            obj.temperature = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getFloatValue()
        }
    }

    override fun serialize(obj: CurrentWeather, gen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            gen.writeStartObject()
        }
        if (obj.icon != null) {
            gen.writeStringField("icon", obj.icon)
        }
        if (obj.temperature != null) {
            gen.writeNumberField("temperature", obj.temperature!!)
        }
        if (writeStartAndEnd) {
            gen.writeEndObject()
        }
    }
}
