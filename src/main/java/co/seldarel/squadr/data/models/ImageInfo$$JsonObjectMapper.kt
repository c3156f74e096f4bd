/*
 * Reads and writes ImageInfo as a JSON object with one string field, imageid, using Jackson's
 * streaming parser and generator. parse walks the object and hands each field to parseField, which
 * ignores every name except imageid. serialize writes that field only when it is set.
 */
package co.seldarel.squadr.data.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ImageInfo$$JsonObjectMapper` : JsonMapper<ImageInfo>() {

    override fun parse(parser: JsonParser): ImageInfo? {
        val instance = ImageInfo()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }

        // Any value that is not an object, such as a JSON null, is skipped and yields null rather
        // than an empty ImageInfo.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()

            parseField(instance, fieldName, parser)
            // Skips an object or array value belonging to an ignored field; after a scalar value
            // this does nothing.
            parser.skipChildren()
        }

        return instance
    }

    override fun parseField(instance: ImageInfo, lqFieldName: String, parser: JsonParser) {
        when ("imageid" == lqFieldName) {
            true -> instance.imageId = parser.getValueAsString(null)
            false -> {}
        }
    }

    override fun serialize(`object`: ImageInfo, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        if (`object`.imageId != null) {
            generator.writeStringField("imageid", `object`.imageId)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

}
