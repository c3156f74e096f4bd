/*
 * Reads and writes an Enhancement JSON object. _id goes into enhancementId, code stays a string,
 * cost, quantity and maxQuantity are integers, and duration is a double. parse passes each key's
 * value to parseField. serialize writes only the properties that are set, so a null one is left
 * out rather than written as null.
 */
package co.seldarel.squadr.data.models.referentials

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds the mapper by the "$$JsonObjectMapper" class name
class `Enhancement$$JsonObjectMapper` : JsonMapper<Enhancement>() {

    override fun parse(parser: JsonParser): Enhancement? {
        val instance = Enhancement()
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
            // Steps over an object or array the branches left unread, such as one given for an
            // unknown key.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Enhancement, fieldName: String?, parser: JsonParser) {
        // Without this check, JSON null would read as 0 or 0.0. getValueAsInt also reads a numeric
        // string, so "cost": "12" gives 12, while "cost": "abc" gives 0.
        val isNull = parser.currentToken == JsonToken.VALUE_NULL
        when (fieldName) {
            "_id" -> instance.enhancementId = parser.getValueAsString(null)
            "code" -> instance.code = parser.getValueAsString(null)
            "cost" -> instance.cost = if (isNull) null else parser.valueAsInt
            "quantity" -> instance.quantity = if (isNull) null else parser.valueAsInt
            "maxQuantity" -> instance.maxQuantity = if (isNull) null else parser.valueAsInt
            "duration" -> instance.duration = if (isNull) null else parser.valueAsDouble
        }
    }

    override fun serialize(obj: Enhancement, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // enhancementId is written under _id, the same key parseField reads it from.
        obj.enhancementId?.let { generator.writeStringField("_id", it) }
        obj.code?.let { generator.writeStringField("code", it) }
        obj.cost?.let { generator.writeNumberField("cost", it) }
        obj.quantity?.let { generator.writeNumberField("quantity", it) }
        obj.maxQuantity?.let { generator.writeNumberField("maxQuantity", it) }
        obj.duration?.let { generator.writeNumberField("duration", it) }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
