/*
 * Converts Moderation objects to and from JSON with a streaming Jackson parser and generator.
 * parse walks the fields of one object and hands each to parseField, which fills the matching
 * property and ignores unknown names. serialize writes back only the non-null properties under the
 * same JSON keys. The Date converter comes from LoganSquare and is kept in the companion, so every
 * instance of this mapper shares it.
 */
package co.seldarel.squadr.models.chat

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.util.Date

class `Moderation$$JsonObjectMapper` : JsonMapper<Moderation>() {

    companion object {
        /**
         * Stays null until getJavaUtilDateTypeConverter is first called, and is reused after that.
         */
        private var javaUtilDateTypeConverter: TypeConverter<Date>? = null

        private fun getJavaUtilDateTypeConverter(): TypeConverter<Date> {
            if (javaUtilDateTypeConverter == null) {
                javaUtilDateTypeConverter = LoganSquare.typeConverterFor(Date::class.java)
            }
            return javaUtilDateTypeConverter as TypeConverter<Date>
        }
    }

    override fun parse(jp: JsonParser): Moderation? {
        val instance = Moderation()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Any other token, such as a bare string or JSON null, yields null; skipChildren consumes
        // the whole value when it is an array.
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips nested content that parseField left unread. For {"chat":"c","extra":{"a":1}}
            // the object under extra is passed over to its END_OBJECT, so the next nextToken
            // reaches the closing brace.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Moderation, fieldName: String?, jp: JsonParser) {
        if ("chat" == fieldName) {
            // getValueAsString(null) gives null for a JSON null, an object or an array.
            instance.chat = jp.getValueAsString(null)
        } else if ("comment" == fieldName) {
            instance.comment = jp.getValueAsString(null)
        } else if ("company" == fieldName) {
            instance.company = jp.getValueAsString(null)
        } else if ("from_user" == fieldName) {
            instance.fromUser = jp.getValueAsString(null)
        } else if ("moderation_date" == fieldName) {
            instance.moderationDate = getJavaUtilDateTypeConverter().parse(jp)
        }

    }

    override fun serialize(instance: Moderation, jg: JsonGenerator, writeStartAndEnd: Boolean) {
        // With writeStartAndEnd false only the fields are written, so the caller must already have
        // opened an object.
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        if (instance.chat != null) {
            jg.writeStringField("chat", instance.chat)
        }
        if (instance.comment != null) {
            jg.writeStringField("comment", instance.comment)
        }
        if (instance.company != null) {
            jg.writeStringField("company", instance.company)
        }
        if (instance.fromUser != null) {
            jg.writeStringField("from_user", instance.fromUser)
        }
        if (instance.moderationDate != null) {
            // The true flag makes the converter write the moderation_date field name before the
            // date value.
            getJavaUtilDateTypeConverter().serialize(instance.moderationDate, "moderation_date", true, jg)
        }
        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }
}
