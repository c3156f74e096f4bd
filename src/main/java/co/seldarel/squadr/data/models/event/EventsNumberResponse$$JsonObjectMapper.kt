/*
 * Reads and writes an object with two keys. date goes through a MonthEventDateConverter in both
 * directions, and nbEvents is an integer count. serialize writes only the keys whose values are
 * set.
 */
package co.seldarel.squadr.data.models.event

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds the mapper by the "$$JsonObjectMapper" class name
class `EventsNumberResponse$$JsonObjectMapper` : JsonMapper<EventsNumberResponse>() {
    companion object {
        /**
         * One converter instance is shared by every parse and write of this type.
         */
        private val monthConverter = MonthEventDateConverter()
    }

    override fun parse(parser: JsonParser): EventsNumberResponse? {
        val instance = EventsNumberResponse()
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

    override fun parseField(instance: EventsNumberResponse, fieldName: String?, parser: JsonParser) {
        // Only nbEvents checks for JSON null, since getValueAsInt would turn it into 0. The date
        // token is passed to the converter whatever it holds.
        when (fieldName) {
            "date" -> instance.date = monthConverter.parse(parser)
            "nbEvents" -> instance.nbEvents = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsInt
        }
    }

    override fun serialize(obj: EventsNumberResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // With true, the converter writes the "date" key as well as the value.
        obj.date?.let { monthConverter.serialize(it, "date", true, generator) }
        obj.nbEvents?.let { generator.writeNumberField("nbEvents", it) }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
