/*
 * Reads and writes an EventSubscription: the _id, firstName, lastName, email, birthDate and
 * phoneNumber strings, plus the event under the key event_id. parse sends each key's value to
 * parseField. serialize writes back only the non-null properties, under the same keys.
 */
package co.seldarel.squadr.data.models.event

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds the mapper by the "$$JsonObjectMapper" class name
class `EventSubscription$$JsonObjectMapper` : JsonMapper<EventSubscription>() {
    /**
     * The Event mapper is looked up once and reused for the nested event of every subscription.
     */
    companion object {
        private val eventMapper = LoganSquare.mapperFor(Event::class.java)
    }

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
            // Steps over any object or array left unread, such as one given for an unknown key.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: EventSubscription, fieldName: String?, parser: JsonParser) {
        // event_id is read as a whole Event object. If the value is only an id string, the Event
        // mapper returns null and event stays null. birthDate is kept as the raw string, with no
        // date conversion.
        when (fieldName) {
            "_id" -> instance.id = parser.getValueAsString(null)
            "firstName" -> instance.firstName = parser.getValueAsString(null)
            "lastName" -> instance.lastName = parser.getValueAsString(null)
            "email" -> instance.email = parser.getValueAsString(null)
            "birthDate" -> instance.birthDate = parser.getValueAsString(null)
            "phoneNumber" -> instance.phoneNumber = parser.getValueAsString(null)
            "event_id" -> instance.event = eventMapper.parse(parser)
        }
    }

    override fun serialize(obj: EventSubscription, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        obj.id?.let { generator.writeStringField("_id", it) }
        obj.firstName?.let { generator.writeStringField("firstName", it) }
        obj.lastName?.let { generator.writeStringField("lastName", it) }
        obj.email?.let { generator.writeStringField("email", it) }
        obj.birthDate?.let { generator.writeStringField("birthDate", it) }
        obj.phoneNumber?.let { generator.writeStringField("phoneNumber", it) }
        // The event is written back as a nested object in its own braces, under the same event_id
        // key it is read from.
        obj.event?.let { generator.writeFieldName("event_id"); eventMapper.serialize(it, generator, true) }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
