/*
 * Reads and writes Chat through Jackson's streaming parser and generator. parse walks one JSON
 * object and hands each key to parseField, which fills a fresh Chat. Nested values go to the
 * ChatUser, Message and ChatSquad mappers, which are looked up once from LoganSquare and shared by
 * every instance. serialize writes the same keys back and leaves out null fields.
 */
package co.seldarel.squadr.models.chat

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Chat$$JsonObjectMapper` : JsonMapper<Chat>() {
    companion object {

        private val USERS_MAPPER = LoganSquare.mapperFor(ChatUser::class.java)

        private val LASTMESSAGE_MAPPER = LoganSquare.mapperFor(Message::class.java)

        private val SQUAD_MAPPER = LoganSquare.mapperFor(ChatSquad::class.java)
    }

    override fun parse(jsonParser: JsonParser): Chat? {

        val chat = Chat()

        // A parser that has not been advanced yet has no current token, so it steps once. This
        // lets the mapper run both at the top level and on a nested value.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Any value other than an object, such as null or an array, is skipped whole and gives
        // null.
        if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            // The loop stands on a FIELD_NAME token, so the name is read first and then the parser
            // moves onto its value.
            jsonParser.nextToken()

            parseField(chat, fieldName, jsonParser)
            // A key that parseField ignores may hold an object or array, and this skips it. After
            // a nested mapper runs, the parser sits on END_OBJECT, so nothing more is skipped.
            jsonParser.skipChildren()
        }
        return chat
    }

    override fun parseField(chat: Chat, fieldName: String?, jsonParser: JsonParser) {
        // Keys not listed here change nothing.
        if ("blocked" == fieldName) {
            // JSON null gives null. Any other token is coerced by Jackson, which falls back to
            // false.
            chat.blocked = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsBoolean else null
        } else if ("blocked_by" == fieldName) {
            chat.blockedBy = jsonParser.getValueAsString(null)
        } else if ("_id" == fieldName) {
            chat.chatId = jsonParser.getValueAsString(null)
        } else if ("lastMessage" == fieldName) {
            chat.lastMessage = LASTMESSAGE_MAPPER.parse(jsonParser)
        } else if ("squad" == fieldName) {
            chat.squad = SQUAD_MAPPER.parse(jsonParser)
        } else if ("type" == fieldName) {
            chat.type = jsonParser.getValueAsString(null)
        } else if ("users" == fieldName) {
            // A non-array value, JSON null included, sets users to null instead of keeping the
            // default empty list.
            if (jsonParser.currentToken() === JsonToken.START_ARRAY) {
                val users = ArrayList<ChatUser>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val item = USERS_MAPPER.parse(jsonParser)
                    users.add(item)
                }
                chat.users = users
            } else {
                chat.users = null
            }
        }
    }

    /**
     * Passing false writes only the fields, so a caller can add them to an object it already
     * opened.
     */
    override fun serialize(chat: Chat, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        // Null fields are left out rather than written as JSON null. parse then leaves them null
        // on the way back.
        if (chat.blocked != null) {
            jsonGenerator.writeBooleanField("blocked", chat.blocked!!)
        }

        if (chat.blockedBy != null) {
            jsonGenerator.writeStringField("blocked_by", chat.blockedBy)
        }

        if (chat.chatId != null) {
            jsonGenerator.writeStringField("_id", chat.chatId)
        }

        if (chat.lastMessage != null) {
            jsonGenerator.writeFieldName("lastMessage")
            // Nested objects always get their own braces (true).
            LASTMESSAGE_MAPPER.serialize(chat.lastMessage!!, jsonGenerator, true)
        }

        if (chat.squad != null) {
            jsonGenerator.writeFieldName("squad")
            SQUAD_MAPPER.serialize(chat.squad!!, jsonGenerator, true)
        }

        if (chat.type != null) {
            jsonGenerator.writeStringField("type", chat.type)
        }

        val users = chat.users
        if (users != null) {
            jsonGenerator.writeFieldName("users")
            jsonGenerator.writeStartArray()
            for (element in users) {
                // Null elements are dropped, so the written array can be shorter than the list.
                if (element != null) {
                    USERS_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }
}
