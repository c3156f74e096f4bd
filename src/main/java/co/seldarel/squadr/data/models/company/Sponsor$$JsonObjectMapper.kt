/*
 * Converts Sponsor objects to and from JSON by reading and writing Jackson tokens directly. parse
 * moves onto an object and hands each key to parseField, with the parser already on that key's
 * value. serialize writes the same keys back and leaves out null properties. Translation lists go
 * through one shared mapper held in the companion, in both directions.
 */
package co.seldarel.squadr.data.models.company

import co.seldarel.squadr.data.models.Translation

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare resolves mappers by the "$$JsonObjectMapper" class name suffix
class `Sponsor$$JsonObjectMapper` : JsonMapper<Sponsor>() {

    companion object {

        /**
         * Fetched once when the companion is initialized, then shared by every parse and serialize
         * call that handles sponsor_desc elements.
         */
        private val TRANSLATION_MAPPER: JsonMapper<Translation> = LoganSquare.mapperFor(Translation::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Sponsor? {
        val sponsor = Sponsor()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Any non-object value, such as JSON null, yields null instead of an empty Sponsor.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(sponsor, fieldName, jsonParser)
            // Skips a nested object or array that parseField did not read, such as the value of an
            // unknown key, so the next nextToken lands on a key.
            jsonParser.skipChildren()
        }
        return sponsor
    }

    @Throws(IOException::class)
    override fun parseField(instance: Sponsor, fieldName: String?, jsonParser: JsonParser) {
        if ("sponsor_desc" == fieldName) {
            // A JSON null or any other non-array sets desc to null, unlike an absent key, which
            // keeps the empty-list default.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {

                val collection = ArrayList<Translation>()

                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {

                    val translation = `Sponsor$$JsonObjectMapper`.TRANSLATION_MAPPER.parse(jsonParser)

                    collection.add(translation)
                }
                instance.desc = collection

            } else {
                instance.desc = null
            }
        }
        else if ("sponsor_logo_id" == fieldName) {
            // JSON null, objects and arrays give null; other scalars become text, so 42 is stored
            // as "42".
            instance.logoId = jsonParser.getValueAsString(null)
            return
        }
        else if ("sponsor_name" == fieldName) {
            instance.name = jsonParser.getValueAsString(null)
            return
        }
        else if ("is_sponsored" == fieldName) {
            val bool: Boolean?
            bool = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
                java.lang.Boolean.valueOf(jsonParser.getBooleanValue())
            } else {
                null
            }
            instance.sponsored = bool
            return
        }
        else if ("sponsor_url" == fieldName) {
            instance.url = jsonParser.getValueAsString(null)
            return
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: Sponsor, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val toList = `object`.desc
        // A null list omits the key, so a round trip turns a null desc into the empty-list
        // default; null elements are also dropped.
        if (toList != null) {
            jsonGenerator.writeFieldName("sponsor_desc")
            jsonGenerator.writeStartArray()

            for (_item in toList) {
                if (_item != null) {
                    TRANSLATION_MAPPER.serialize(_item, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()

        }
        if (`object`.logoId != null) {
            jsonGenerator.writeStringField("sponsor_logo_id", `object`.logoId)
        }
        if (`object`.name != null) {
            jsonGenerator.writeStringField("sponsor_name", `object`.name)
        }
        if (`object`.sponsored != null) {
            jsonGenerator.writeBooleanField("is_sponsored", `object`.sponsored!!)
        }
        if (`object`.url != null) {
            jsonGenerator.writeStringField("sponsor_url", `object`.url)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
