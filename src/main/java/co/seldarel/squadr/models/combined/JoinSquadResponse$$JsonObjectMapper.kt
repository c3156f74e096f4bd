/*
 * Maps JoinSquadResponse to and from JSON by handing the nested squad and user objects to the
 * mappers LoganSquare holds for Squad and User. parse loops over the outer object's fields.
 * parseField gives the parser, placed on the nested value, to the matching mapper. serialize
 * writes each non-null child under its field name as a complete nested object.
 */
package co.seldarel.squadr.models.combined

import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.User
import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `JoinSquadResponse$$JsonObjectMapper` : JsonMapper<JoinSquadResponse>() {

    /**
     * Both mappers are looked up when this mapper is constructed and are reused for every parse
     * and serialize call.
     */
    private val squadMapper = LoganSquare.mapperFor(Squad::class.java)
    private val userMapper = LoganSquare.mapperFor(User::class.java)

    override fun parse(jp: JsonParser): JoinSquadResponse? {
        val instance = JoinSquadResponse()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: JoinSquadResponse, fieldName: String?, jp: JsonParser) {
        if ("squad" == fieldName) {
            instance.squad = squadMapper.parse(jp)
        } else if ("user" == fieldName) {
            instance.user = userMapper.parse(jp)
        }
    }

    override fun serialize(instance: JoinSquadResponse, jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        if (instance.squad != null) {
            jg.writeFieldName("squad")
            // Only the field name was written before this call, so true makes the Squad mapper
            // emit the braces of the nested object itself.
            squadMapper.serialize(instance.squad!!, jg, true)
        }

        if (instance.user != null) {
            jg.writeFieldName("user")
            userMapper.serialize(instance.user!!, jg, true)
        }

        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }
}
