/*
 * Reads and writes Error objects as JSON objects with the string keys err and message. parse
 * creates an empty Error and requires the parser to be on, or to reach, START_OBJECT. It then
 * passes each field to parseField, which ignores any other key. serialize leaves out properties
 * that are null.
 */
package co.seldarel.squadr.models.combined

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Error$$JsonObjectMapper` : JsonMapper<Error>() {
    override fun parse(jp: JsonParser): Error? {
        val instance = Error()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Loops until the object's END_OBJECT. skipChildren after each field passes over objects
        // or arrays under unknown keys, so the loop keeps landing on field names.
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Error, fieldName: String?, jp: JsonParser) {
        if ("err" == fieldName) {
            instance.err = jp.getValueAsString(null)
        } else if ("message" == fieldName) {
            instance.message = jp.getValueAsString(null)
        }
    }

    override fun serialize(instance: Error, jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        if (instance.err != null) {
            jg.writeStringField("err", instance.err)
        }
        if (instance.message != null) {
            jg.writeStringField("message", instance.message)
        }
        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }
}
