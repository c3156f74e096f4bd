/*
 * Reads and writes SquadMembers as a JSON object holding a "squad" object and a "members" array.
 * Each nested object goes to the LoganSquare mappers for Squad and User, which are fetched once
 * when the mapper is built. parse walks the object's fields and hands each one to parseField,
 * while serialize writes only the fields that are non-null.
 */
package co.seldarel.squadr.models.runner

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SquadMembers$$JsonObjectMapper` : JsonMapper<SquadMembers>() {
    private val squadMapper = LoganSquare.mapperFor(Squad::class.java)
    private val userMapper = LoganSquare.mapperFor(User::class.java)

    override fun parse(jsonParser: JsonParser): SquadMembers? {
        var instance: SquadMembers? = SquadMembers()
        // A parser that has not started yet has no current token, so it is advanced once to reach
        // the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Any other value, such as an array or null, is skipped whole and yields null rather than
        // an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // After parseField, this passes over the object or array of an unknown field, so the
            // loop stays on this object's own level.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SquadMembers?, fieldName: String?, jsonParser: JsonParser?) {
        if ("members" == fieldName) {
            if (jsonParser!!.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection = ArrayList<User>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(userMapper.parse(jsonParser))
                }
                instance!!.members = collection
            } else {
                // A value that is not an array, JSON null included, sets members to null rather
                // than to an empty list.
                instance!!.members = null
            }
        } else if ("squad" == fieldName) {
            instance!!.squad = squadMapper.parse(jsonParser)
        }
    }

    override fun serialize(`object`: SquadMembers?, jsonGenerator: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }
        val lsectionlist = `object`!!.members
        if (lsectionlist != null) {
            jsonGenerator!!.writeFieldName("members")
            jsonGenerator.writeStartArray()
            for (lsection in lsectionlist) {
                // Null entries are dropped, so a list [u, null] is written as a one-element array.
                if (lsection != null) {
                    userMapper.serialize(lsection, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.squad != null) {
            jsonGenerator!!.writeFieldName("squad")
            squadMapper.serialize(`object`.squad, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator!!.writeEndObject()
        }
    }
}
