package co.seldarel.squadr.data.models.event

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds the mapper by the "$$JsonObjectMapper" class name
class `EventSubscription$$JsonObjectMapper` : JsonMapper<EventSubscription>() {

    override fun parse(parser: JsonParser): EventSubscription? {
        val instance = EventSubscription()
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

    override fun parseField(instance: EventSubscription, fieldName: String?, parser: JsonParser) {
        when (fieldName) {
            "_id" -> instance.id = parser.getValueAsString(null)
            "firstName" -> instance.firstName = parser.getValueAsString(null)
            "lastName" -> instance.lastName = parser.getValueAsString(null)
            "email" -> instance.email = parser.getValueAsString(null)
            "birthDate" -> instance.birthDate = parser.getValueAsString(null)
            "phoneNumber" -> instance.phoneNumber = parser.getValueAsString(null)
            "event_id" -> instance.event = LoganSquare.mapperFor(Event::class.java).parse(parser)
        }
    }

    override fun serialize(obj: EventSubscription, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        listOf("_id" to obj.id, "firstName" to obj.firstName, "lastName" to obj.lastName, "email" to obj.email,
                "birthDate" to obj.birthDate, "phoneNumber" to obj.phoneNumber)
                .forEach { (name, value) -> value?.let { generator.writeStringField(name, it) } }
        obj.event?.let {
            generator.writeFieldName("event_id")
            LoganSquare.mapperFor(Event::class.java).serialize(it, generator, true)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
