/*
 * Reads and writes a SocialWallResponse, a list of social wall posts plus a count, as a JSON
 * object over a streaming Jackson parser and generator. parse walks each key of the object into
 * parseField, which reads the count and builds the post list with the shared post mapper;
 * serialize writes postCount then posts, leaving out either when null.
 */
package co.seldarel.squadr.models.combined

import co.seldarel.squadr.models.socialwall.SocialWallPost

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.util.ArrayList

class `SocialWallResponse$$JsonObjectMapper` : JsonMapper<SocialWallResponse>() {

    companion object {
        private val socialWallPostMapper = LoganSquare.mapperFor(SocialWallPost::class.java)
    }

    override fun parse(jp: JsonParser): SocialWallResponse? {
        val instance = SocialWallResponse()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SocialWallResponse, fieldName: String, jp: JsonParser) {
        if ("postCount" == fieldName) {
            // A JSON null keeps postCount null; other tokens go through getValueAsInt, so a
            // numeric string such as "12" becomes 12 and text that cannot be read as a number
            // becomes 0.
            instance.postCount =
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getValueAsInt()
        } else if ("posts" == fieldName) {
            // Only an array fills posts; a null or any other value sets posts to null, and parse
            // then skips an object left unread.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val arrayList = ArrayList<SocialWallPost>()
                // Each element is parsed by the shared post mapper until the closing bracket; an
                // empty array gives an empty list, not null.
                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                    arrayList.add(socialWallPostMapper.parse(jp))
                }
                instance.posts = (arrayList)
            } else {
                instance.posts = (null)
            }
        }
    }

    override fun serialize(
        `object`: SocialWallResponse,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.postCount != null) {
            jgen.writeNumberField("postCount", `object`.postCount!!)
        }
        val arrayList = `object`.posts
        if (arrayList != null) {
            jgen.writeFieldName("posts")
            jgen.writeStartArray()
            for (socialWallPost in arrayList) {
                // Null entries are dropped, so a list of three with one null is written as a
                // two-element array.
                if (socialWallPost != null) {
                    socialWallPostMapper.serialize(socialWallPost, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
