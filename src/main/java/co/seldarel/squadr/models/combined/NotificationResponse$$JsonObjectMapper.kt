/*
 * Reads and writes a NotificationResponse as a JSON object over a streaming Jackson parser and
 * generator. parse walks the object's keys and passes each value to parseField, which stores err
 * as text and hands notification to the shared Notification mapper; serialize writes those two
 * keys back, omitting null ones.
 */
package co.seldarel.squadr.models.combined

import co.seldarel.squadr.models.notification.Notification

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `NotificationResponse$$JsonObjectMapper` : JsonMapper<NotificationResponse>() {

    companion object {
        private val notificationMapper = LoganSquare.mapperFor(Notification::class.java)
    }

    override fun parse(jp: JsonParser): NotificationResponse? {
        val instance = NotificationResponse()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Any value other than an object, such as a JSON null or an array, is skipped whole and
        // yields null instead of an empty response.
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Consumes a nested object or array under an unknown key; does nothing once a nested
            // mapper has read to its closing brace.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: NotificationResponse, fieldName: String, jp: JsonParser) {
        if ("err" == fieldName) {
            instance.err = jp.getValueAsString(null)
        } else if ("notification" == fieldName) {
            instance.notification = notificationMapper.parse(jp)
        }
    }

    override fun serialize(
        `object`: NotificationResponse,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.err != null) {
            jgen.writeStringField("err", `object`.err!!)
        }
        if (`object`.notification != null) {
            jgen.writeFieldName("notification")
            notificationMapper.serialize(`object`.notification!!, jgen, true)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
