/*
 * Reads and writes a Medal: code, two image ids, a rank range from min_rank to max_rank, and name,
 * a list of translations held in a JSON array. parseField builds that list with the
 * MedalTranslation mapper, one element at a time, and serialize writes it back as an array of
 * objects. The other properties are written only when they are set.
 */
package co.seldarel.squadr.data.models.referentials

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds the mapper by the "$$JsonObjectMapper" class name
class `Medal$$JsonObjectMapper` : JsonMapper<Medal>() {
    companion object {
        /**
         * Looked up once and shared by every element of every name array, in both directions.
         */
        private val translationMapper = LoganSquare.mapperFor(MedalTranslation::class.java)
    }

    override fun parse(parser: JsonParser): Medal? {
        val instance = Medal()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Medal, fieldName: String?, parser: JsonParser) {
        // Without this check, minRank and maxRank would read JSON null as 0.
        val isNull = parser.currentToken == JsonToken.VALUE_NULL
        when (fieldName) {
            "code" -> instance.code = parser.getValueAsString(null)
            "image_id" -> instance.imageId = parser.getValueAsString(null)
            "image_disable_id" -> instance.imageDisableId = parser.getValueAsString(null)
            "min_rank" -> instance.minRank = if (isNull) null else parser.valueAsInt
            "max_rank" -> instance.maxRank = if (isNull) null else parser.valueAsInt
            // A value that is not an array, JSON null included, leaves no list.
            "name" -> instance.name = if (parser.currentToken == JsonToken.START_ARRAY) {
                ArrayList<MedalTranslation>().apply {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // Each object element is parsed from its opening token to its closing
                        // token. An element that is not an object, such as null or a string, gives
                        // null and is dropped, so [{"language":"fr","name":"Or"}, null] yields one
                        // translation.
                        translationMapper.parse(parser)?.let { add(it) }
                    }
                }
            } else null
        }
    }

    override fun serialize(obj: Medal, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        obj.code?.let { generator.writeStringField("code", it) }
        obj.imageId?.let { generator.writeStringField("image_id", it) }
        obj.imageDisableId?.let { generator.writeStringField("image_disable_id", it) }
        obj.minRank?.let { generator.writeNumberField("min_rank", it) }
        obj.maxRank?.let { generator.writeNumberField("max_rank", it) }
        // An empty list writes "name": [], whereas a null list writes no key at all.
        obj.name?.let { names ->
            generator.writeFieldName("name")
            generator.writeStartArray()
            names.forEach { translationMapper.serialize(it, generator, true) }
            generator.writeEndArray()
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
