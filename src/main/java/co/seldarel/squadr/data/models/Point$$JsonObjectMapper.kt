package co.seldarel.squadr.data.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Point$$JsonObjectMapper` : JsonMapper<Point>() {

    override fun parse(parser: JsonParser): Point? {
        val instance = Point()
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

    override fun parseField(instance: Point, lqFieldName: String, parser: JsonParser) {
        when {
            "coordinates" == lqFieldName -> if (parser.e() == JsonToken.START_ARRAY) {
                val doubles = arrayListOf<Double?>()
                while (parser.B() != JsonToken.END_ARRAY) {
                    // Null elements are kept as null, so each value stays at its position in the
                    // array.
                    val s = if (parser.e() === JsonToken.VALUE_NULL) null else parser.y()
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
            generator.r()
        }

        val coordinates = `object`.coordinates
        if (coordinates != null) {
            generator.c("coordinates")
            generator.e()
            for (coordinatesElement in coordinates) {
                // Null elements are skipped, so [1.0, null, 2.0] is written as [1.0, 2.0] and the
                // values after the gap shift index.
                if (coordinatesElement != null) {
                    generator.writeNumber(coordinatesElement)
                }
            }
            generator.b()
        }
        if (`object`.type != null) {
            generator.writeStringField("type", `object`.type)
        }

        if (writeStartAndEnd) {
            generator.c()
        }
    }

}
