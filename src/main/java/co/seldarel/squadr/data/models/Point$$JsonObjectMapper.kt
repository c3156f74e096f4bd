/*
 * Reads and writes Point as a JSON object with a string type and an array of numbers under
 * coordinates. parse steps through the object's fields, passes each to parseField, then skips
 * whatever that field left unread. serialize writes each field only when it is set.
 */
package co.seldarel.squadr.data.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Point$$JsonObjectMapper` : JsonMapper<Point>() {

    override fun parse(parser: JsonParser): Point? {
        val instance = Point()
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
            parser.skipChildren()
        }

        return instance
    }

    override fun parseField(instance: Point, lqFieldName: String, parser: JsonParser) {
        when {
            "coordinates" == lqFieldName -> if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                val doubles = arrayListOf<Double?>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // JSON nulls stay as null entries, while other values go through
                    // getValueAsDouble.
                    val s = if (parser.getCurrentToken() === JsonToken.VALUE_NULL) null else parser.getValueAsDouble()
                    doubles.add(s)
                }
                instance.coordinates = doubles
            } else {
                instance.coordinates = null
            }
            "type" == lqFieldName -> instance.type = parser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: Point, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        val coordinates = `object`.coordinates
        if (coordinates != null) {
            generator.writeFieldName("coordinates")
            generator.writeStartArray()
            // Null entries are dropped, so a parsed [1.0, null, 2.0] is written back as [1.0,
            // 2.0]; an empty list is written as [].
            for (coordinatesElement in coordinates) {
                if (coordinatesElement != null) {
                    generator.writeNumber(coordinatesElement)
                }
            }
            generator.writeEndArray()
        }
        if (`object`.type != null) {
            generator.writeStringField("type", `object`.type)
        }

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

}
