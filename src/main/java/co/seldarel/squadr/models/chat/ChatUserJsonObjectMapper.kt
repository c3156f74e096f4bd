/*
 * Converts ChatUser to and from JSON with a streaming parser and generator. Nested image and
 * profile objects go to mappers that are looked up once per mapper instance. parse walks the
 * object's fields and passes each value to parseField, which matches the JSON key to a property.
 * serialize writes the properties back under the same keys.
 */
package co.seldarel.squadr.models.chat

import co.seldarel.squadr.data.models.ImageInfo
import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ChatUser$$JsonObjectMapper` : JsonMapper<ChatUser>() {
    private val imageInfoMapper = LoganSquare.mapperFor(ImageInfo::class.java)
    private val chatUserProfileMapper = LoganSquare.mapperFor(ChatUserProfile::class.java)

    override fun parse(jsonParser: JsonParser): ChatUser? {
        var instance: ChatUser? = ChatUser()
        // A parser that has not been read yet has no current token, so it is advanced once to
        // reach the object's opening token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value other than an object, such as a JSON null or an array, is skipped whole and
        // yields null instead of a ChatUser.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves from the field name onto its value, so parseField sees the value token.
            jsonParser.nextToken()
            parseField(instance!!, fieldName, jsonParser)
            // If parseField ignored a key whose value is an object or array, this skips the nested
            // content so the loop resumes at the next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ChatUser, fieldName: String?, jsonParser: JsonParser) {
        // Unknown keys leave the instance unchanged; getValueAsString(null) yields null for a JSON
        // null or a nested structure.
        when (fieldName) {
            "_id" -> instance.user_id = jsonParser.getValueAsString(null)
            "boost_value" -> instance.boostValue = jsonParser.valueAsInt
            "firstName" -> instance.firstName = jsonParser.getValueAsString(null)
            "image" -> instance.image = imageInfoMapper.parse(jsonParser)
            "lastName" -> instance.lastName = jsonParser.getValueAsString(null)
            "profiles" -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val profiles = ArrayList<ChatUserProfile>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    profiles.add(this.chatUserProfileMapper.parse(jsonParser))
                }
                instance.profiles = profiles
            } else {
                // A JSON null or any non-array value clears the list rather than keeping an
                // earlier one.
                instance.profiles = null
            }

            "stats_privacy" -> instance.stats_privacy = jsonParser.valueAsInt
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, so a caller can embed them in an
     * object it has already opened.
     */
    override fun serialize(`object`: ChatUser, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Numeric fields are always written, even when zero, while nullable fields are left out
        // entirely when null.
        jsonGenerator.writeNumberField("boost_value", `object`.boostValue)
        if (`object`.firstName != null) {
            jsonGenerator.writeStringField("firstName", `object`.firstName)
        }
        if (`object`.image != null) {
            jsonGenerator.writeFieldName("image")
            imageInfoMapper.serialize(`object`.image, jsonGenerator, true)
        }
        if (`object`.lastName != null) {
            jsonGenerator.writeStringField("lastName", `object`.lastName)
        }
        val list = `object`.profiles
        if (list != null) {
            jsonGenerator.writeFieldName("profiles")
            jsonGenerator.writeStartArray()
            // Null entries are dropped, so the written array can be shorter than the list.
            for (profile: ChatUserProfile? in list) {
                if (profile != null) {
                    chatUserProfileMapper.serialize(profile, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeNumberField("stats_privacy", `object`.stats_privacy)
        if (`object`.user_id != null) {
            jsonGenerator.writeStringField("_id", `object`.user_id)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
