/*
 * Converts Battle to and from JSON. parse walks the object's keys and dispatches each value to
 * parseField, which reads the id and title as strings and the two dates through the registered
 * Date type converter. serialize writes only the non-null fields, using the same keys in reverse.
 */
package co.seldarel.squadr.models.league

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.util.Date

class `Battle$$JsonObjectMapper` : JsonMapper<Battle>() {
    companion object {
        /**
         * The Date converter is looked up on first use and then cached in the companion, so all
         * instances share it.
         */
        private var javaUtilDateTypeConverter: TypeConverter<Date>? = null

        private fun getDateTypeConverter(): TypeConverter<Date>? {
            if (javaUtilDateTypeConverter == null) {
                javaUtilDateTypeConverter = LoganSquare.typeConverterFor(Date::class.java)
            }
            return javaUtilDateTypeConverter
        }
    }

    override fun parse(parser: JsonParser): Battle? {
        val instance = Battle()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // A non-object value is skipped and produces null, the same as in the other mappers.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Battle, fieldName: String?, parser: JsonParser) {
        if ("_id".equals(fieldName)) {
            // The JSON key "_id" maps to battleId. The null default is returned when the value
            // cannot be read as a string, for example JSON null.
            instance.battleId = parser.getValueAsString(null)
        } else if ("endDate".equals(fieldName)) {
            // The converter consumes the value token itself, so the date format depends on
            // whichever Date converter is registered.
            instance.endDate = getDateTypeConverter()!!.parse(parser)
        } else if ("startDate".equals(fieldName)) {
            instance.startDate = getDateTypeConverter()!!.parse(parser)
        } else if ("title".equals(fieldName)) {
            instance.title = parser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: Battle, generator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            generator.writeStartObject()
        }
        if (`object`.battleId != null) {
            generator.writeStringField("_id", `object`.battleId)
        }
        if (`object`.endDate != null) {
            // The true flag tells the converter to write the "endDate" key before the value.
            getDateTypeConverter()!!.serialize(`object`.endDate, "endDate", true, generator)
        }
        if (`object`.startDate != null) {
            getDateTypeConverter()!!.serialize(`object`.startDate, "startDate", true, generator)
        }
        if (`object`.title != null) {
            generator.writeStringField("title", `object`.title)
        }
        if (writeStartAndEndObject) {
            generator.writeEndObject()
        }
    }
}
