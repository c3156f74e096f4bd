/*
 * Reads and writes Translation as a flat JSON object of three string fields: _id, language and
 * name. parse loops over the object's fields, lets parseField store the known ones, and skips any
 * nested value left behind. serialize writes each field in a fixed order, and only if it is not
 * null.
 */
package co.seldarel.squadr.data.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Translation$$JsonObjectMapper` : JsonMapper<Translation>() {

    override fun parse(parser: JsonParser): Translation? {
        val instance = Translation()
        // A parser that has not been advanced has no current token yet, so move onto the first
        // one.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }

        // Any value other than an object, JSON null included, is skipped whole and gives null.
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

    override fun parseField(instance: Translation, lqFieldName: String, parser: JsonParser) {
        when {
            "_id" == lqFieldName -> instance.translationId = parser.getValueAsString(null)
            "language" == lqFieldName -> instance.language = parser.getValueAsString(null)
            "name" == lqFieldName -> instance.name = parser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: Translation, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        if (`object`.translationId != null) {
            generator.writeStringField("_id", `object`.translationId)
        }
        if (`object`.language != null) {
            generator.writeStringField("language", `object`.language)
        }
        if (`object`.name != null) {
            generator.writeStringField("name", `object`.name)
        }

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

}
