/*
 * Converts SocialWallPost to and from JSON with Jackson's streaming parser and generator,
 * following LoganSquare's mapper contract. parse walks one JSON object key by key and hands each
 * value to parseField, which sets the matching property by its JSON name and ignores unknown keys.
 * serialize writes the same names back and skips null properties. Dates go through a converter
 * that is fetched once and then shared in both directions.
 */
package co.seldarel.squadr.models.socialwall

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.util.Date

class `SocialWallPost$$JsonObjectMapper` : JsonMapper<SocialWallPost>() {

    companion object {
        private var dateTypeConverter: TypeConverter<Date>? = null

        /**
         * Fetches the Date converter from LoganSquare on first use and caches it in the companion,
         * so every mapper instance reuses it.
         */
        private fun getDateTypeConverter(): TypeConverter<Date> {
            if (dateTypeConverter == null) {
                dateTypeConverter = LoganSquare.typeConverterFor(Date::class.java)
            }
            return dateTypeConverter as TypeConverter<Date>
        }
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): SocialWallPost? {
        val instance: SocialWallPost = SocialWallPost()
        // A fresh parser has no current token yet, so it advances once to reach the opening brace.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Any value that is not an object is skipped whole and yields null rather than a post.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass reads a key, moves to its value and lets parseField consume it. skipChildren
        // then steps over any nested object or array that no field read, so the next pass lands on
        // the next key.
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName: String? = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: SocialWallPost?, fieldName: String?, jp: JsonParser) {
        if ("has_video" == fieldName) {
            // hasVideo cannot be null, so a JSON null or a non-boolean value reads as false.
            instance!!.hasVideo = jp.getValueAsBoolean()
        } else if ("image" == fieldName) {
            instance!!.image = jp.getValueAsString(null)
        } else if ("source_created_at" == fieldName) {
            instance!!.postDate = getDateTypeConverter().parse(jp)
        } else if ("id" == fieldName) {
            instance!!.postId = jp.getValueAsString(null)
        } else if ("network_id" == fieldName) {
            // A JSON null leaves source null instead of turning into 0 through getValueAsInt.
            instance!!.source = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getValueAsInt()
        } else if ("text" == fieldName) {
            instance!!.text = jp.getValueAsString(null)
        } else if ("url" == fieldName) {
            instance!!.url = jp.getValueAsString(null)
        } else if ("user_full_name" == fieldName) {
            instance!!.userFullName = jp.getValueAsString(null)
        } else if ("user_image" == fieldName) {
            instance!!.userImage = jp.getValueAsString(null)
        } else if ("user_url" == fieldName) {
            instance!!.userUrl = jp.getValueAsString(null)
        } else if ("video" == fieldName) {
            instance!!.video = jp.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: SocialWallPost,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // Passing false lets a caller write these fields into an object it opened itself.
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // has_video is always written because it is non-null. Every other field is left out when
        // null, so a later parse leaves that property at its null default.
        jgen.writeBooleanField("has_video", `object`.hasVideo)
        if (`object`.image != null) {
            jgen.writeStringField("image", `object`.image)
        }
        if (`object`.postDate != null) {
            // The converter writes the key itself, using the same name that parseField reads.
            getDateTypeConverter().serialize(`object`.postDate, "source_created_at", true, jgen)
        }
        if (`object`.postId != null) {
            jgen.writeStringField("id", `object`.postId)
        }
        if (`object`.source != null) {
            jgen.writeNumberField("network_id", `object`.source!!.toInt())
        }
        if (`object`.text != null) {
            jgen.writeStringField("text", `object`.text)
        }
        if (`object`.url != null) {
            jgen.writeStringField("url", `object`.url)
        }
        if (`object`.userFullName != null) {
            jgen.writeStringField("user_full_name", `object`.userFullName)
        }
        if (`object`.userImage != null) {
            jgen.writeStringField("user_image", `object`.userImage)
        }
        if (`object`.userUrl != null) {
            jgen.writeStringField("user_url", `object`.userUrl)
        }
        if (`object`.video != null) {
            jgen.writeStringField("video", `object`.video)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
