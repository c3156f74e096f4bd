/*
 * Converts LoginResponse to and from JSON, mixing plain string fields with a nested user object
 * that goes to LoganSquare's User mapper. parse walks the top-level object, and parseField sets
 * err, message, the token and the user. Unknown keys are skipped. serialize does the same in
 * reverse, emitting only non-null properties.
 */
package co.seldarel.squadr.models.combined

import co.seldarel.squadr.models.runner.User
import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `LoginResponse$$JsonObjectMapper` : JsonMapper<LoginResponse>() {

    /**
     * Resolved once per mapper instance and shared by parse and serialize.
     */
    private val userMapper = LoganSquare.mapperFor(User::class.java)

    override fun parse(jp: JsonParser): LoginResponse? {
        val instance = LoginResponse()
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

    override fun parseField(instance: LoginResponse, fieldName: String?, jp: JsonParser) {
        if ("err" == fieldName) {
            instance.err = jp.getValueAsString(null)
        } else if ("message" == fieldName) {
            instance.message = jp.getValueAsString(null)
        } else if ("token" == fieldName) {
            // The JSON key is token but the value lands in sessionToken; serialize writes it back
            // under token.
            instance.sessionToken = jp.getValueAsString(null)
        } else if ("user" == fieldName) {
            // When the User mapper reads the nested object through its END_OBJECT, the
            // skipChildren call that follows in parse does nothing.
            instance.user = userMapper.parse(jp)
        }

    }

    override fun serialize(instance: LoginResponse, jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        if (instance.err != null) {
            jg.writeStringField("err", instance.err)
        }
        if (instance.message != null) {
            jg.writeStringField("message", instance.message)
        }
        if (instance.sessionToken != null) {
            jg.writeStringField("token", instance.sessionToken)
        }

        if (instance.user != null) {
            jg.writeFieldName("user")
            userMapper.serialize(instance.user!!, jg, true);
        }

        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }
}
