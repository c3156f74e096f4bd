package co.seldarel.squadr.data.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ImageInfo$$JsonObjectMapper` : JsonMapper<ImageInfo>() {

    /**
     * Returns null, not an exception, when the input is not a JSON object. Keys that parseField
     * does not know are ignored.
     */
    override fun parse(parser: JsonParser): ImageInfo? {
        val instance = ImageInfo()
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

    override fun parseField(instance: ImageInfo, lqFieldName: String, parser: JsonParser) {
        when ("imageid" == lqFieldName) {
            // The key must match exactly. A number such as 42 arrives as "42", and JSON null
            // yields null.
            true -> instance.imageid = parser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: ImageInfo, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.r()
        }

        // A null imageid is left out of the output rather than written as JSON null.
        if (`object`.imageid != null) {
            generator.writeStringField("imageid", `object`.imageid)
        }
        if (writeStartAndEnd) {
            generator.c()
        }
    }

}
