/*
 * Converts Sharing to and from JSON with Jackson's streaming API. parse requires the current value
 * to be an object, then moves onto each key's value and lets parseField store it as text.
 * serialize writes back only the non-null properties, each as a string field under the same key.
 */
package co.seldarel.squadr.data.models.company

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Sharing$$JsonObjectMapper` : JsonMapper<Sharing>() {

    /**
     * Returns null for a non-object value after consuming it. The skipChildren after each field
     * steps over any object or array value left unread.
     */
    override fun parse(jsonParser: JsonParser): Sharing? {
        val instance = Sharing()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }


    /**
     * Every key is read with getValueAsString(null). JSON null, an object or an array gives null,
     * while a number or boolean gives its text. Unknown keys are ignored.
     */
    override fun parseField(instance: Sharing, fieldName: String, jsonParser: JsonParser) {
        when (fieldName) {
            "facebook" -> instance.facebook = jsonParser.getValueAsString(null)

            "hashtag" -> instance.hashtag = jsonParser.getValueAsString(null)

            "instagram" -> instance.instagram = jsonParser.getValueAsString(null)

            "linkedin" -> instance.linkedin = jsonParser.getValueAsString(null)

            "twitter" -> instance.twitter = jsonParser.getValueAsString(null)

            "youtube" -> instance.youtube = jsonParser.getValueAsString(null)

        }

    }

    /**
     * When writeStartAndEnd is false, only the fields are written, into an object the caller
     * opened. A null property is omitted, so it parses back as null.
     */
    override fun serialize(instance: Sharing, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (instance.facebook != null) {
            jsonGenerator.writeStringField("facebook", instance.facebook!!)
        }

        if (instance.hashtag != null) {
            jsonGenerator.writeStringField("hashtag", instance.hashtag!!)
        }

        if (instance.instagram != null) {
            jsonGenerator.writeStringField("instagram", instance.instagram!!)
        }

        if (instance.linkedin != null) {
            jsonGenerator.writeStringField("linkedin", instance.linkedin!!)
        }

        if (instance.twitter != null) {
            jsonGenerator.writeStringField("twitter", instance.twitter!!)
        }

        if (instance.youtube != null) {
            jsonGenerator.writeStringField("youtube", instance.youtube!!)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }

    }
}
