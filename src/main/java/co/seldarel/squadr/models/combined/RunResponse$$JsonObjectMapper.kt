/*
 * Reads and writes a RunResponse as a JSON object through a streaming Jackson parser and
 * generator. parse steps through each key and calls parseField, which hands the err, run and user
 * values to the matching shared mapper; serialize writes the non-null fields back in the order
 * err, run, user, each as a nested object.
 */
package co.seldarel.squadr.models.combined

import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.runner.User

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RunResponse$$JsonObjectMapper` : JsonMapper<RunResponse>() {

    /**
     * Mappers are looked up once when the class loads and shared by every call.
     */
    companion object {
        private val userMapper = LoganSquare.mapperFor(User::class.java)
        private val errorMapper = LoganSquare.mapperFor(Error::class.java)
        private val runMapper = LoganSquare.mapperFor(Run::class.java)
    }

    override fun parse(jp: JsonParser): RunResponse? {
        val instance = RunResponse()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Anything but an object, for example a top-level null, makes parse return null after
        // skipping the value.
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

    override fun parseField(instance: RunResponse, fieldName: String, jp: JsonParser) {
        if ("err" == fieldName) {
            instance.err = errorMapper.parse(jp)
        } else if ("run" == fieldName) {
            instance.run = (runMapper.parse(jp))
        } else if ("user" == fieldName) {
            instance.user = (userMapper.parse(jp))
        }
    }

    /**
     * With writeStartAndEnd false the fields go into an object the caller has already opened and
     * will close; nested values always pass true so they write their own braces.
     */
    override fun serialize(`object`: RunResponse, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.err != null) {
            jgen.writeFieldName("err")
            errorMapper.serialize(`object`.err!!, jgen, true)
        }
        if (`object`.run != null) {
            jgen.writeFieldName("run")
            runMapper.serialize(`object`.run!!, jgen, true)
        }
        if (`object`.user != null) {
            jgen.writeFieldName("user")
            userMapper.serialize(`object`.user!!, jgen, true)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
