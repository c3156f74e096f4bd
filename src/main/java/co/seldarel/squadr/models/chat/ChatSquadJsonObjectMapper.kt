/*
 * Reads and writes ChatSquad with Jackson: parse walks the object and parseField sets one property
 * per known key. The image goes to the ImageInfo mapper, held once in the companion. serialize
 * writes the counts every time and the other fields only when they are non-null.
 */
package co.seldarel.squadr.models.chat

import co.seldarel.squadr.data.models.ImageInfo
import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ChatSquad$$JsonObjectMapper` : JsonMapper<ChatSquad>() {

    companion object {
        private val IMAGE_MAPPER = LoganSquare.mapperFor(ImageInfo::class.java)
    }

    override fun parse(jsonParser: JsonParser): ChatSquad? {
        val ChatSquad = ChatSquad()

        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }

        if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()

            parseField(ChatSquad, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return ChatSquad
    }

    override fun parseField(ChatSquad: ChatSquad, fieldName: String?, jsonParser: JsonParser) {
        // Unknown keys fall through and are skipped by the caller's skipChildren.
        if ("image" == fieldName) {
            ChatSquad.image = IMAGE_MAPPER.parse(jsonParser)
        } else if ("members_count" == fieldName) {
            // Jackson's valueAsInt coerces numeric text and returns 0 for null or non-numeric
            // values. So "members_count": null parses to 0.
            ChatSquad.members_count = jsonParser.valueAsInt
        } else if ("name" == fieldName) {
            ChatSquad.name = jsonParser.getValueAsString(null)
        } else if ("nbFriends" == fieldName) {
            // The JSON key is nbFriends, while the property is nb_friends.
            ChatSquad.nb_friends = jsonParser.valueAsInt
        } else if ("_id" == fieldName) {
            // The JSON key _id maps to squad_id.
            ChatSquad.squad_id = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(ChatSquad: ChatSquad, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        if (ChatSquad.image != null) {
            jsonGenerator.writeFieldName("image")
            IMAGE_MAPPER.serialize(ChatSquad.image!!, jsonGenerator, true)
        }

        // The counts are written even when they are 0. A squad read without counts therefore gets
        // 0 and is written back with explicit 0 values.
        jsonGenerator.writeNumberField("members_count", ChatSquad.members_count)

        if (ChatSquad.name != null) {
            jsonGenerator.writeStringField("name", ChatSquad.name)
        }

        jsonGenerator.writeNumberField("nbFriends", ChatSquad.nb_friends)

        // A null id leaves out the _id key entirely.
        if (ChatSquad.squad_id != null) {
            jsonGenerator.writeStringField("_id", ChatSquad.squad_id)
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }
}
