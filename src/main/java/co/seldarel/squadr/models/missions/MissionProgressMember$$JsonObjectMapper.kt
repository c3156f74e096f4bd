/*
 * Converts MissionProgressMember to and from JSON with LoganSquare's streaming JsonMapper over
 * Jackson tokens. parse walks one object's fields and passes each value token to parseField. It
 * then skips anything parseField left unread. The nested user object goes to the ChatUser mapper
 * held in the companion. serialize writes only non-null properties, and writes the enclosing
 * braces only when writeStartAndEnd is true.
 */
package co.seldarel.squadr.models.missions

import co.seldarel.squadr.models.chat.ChatUser

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

public class `MissionProgressMember$$JsonObjectMapper` : JsonMapper<MissionProgressMember>() {

  companion object {
    /**
     * Looked up once for the class, so every parse and serialize call reuses the same ChatUser
     * mapper.
     */
    private val CO_SELDAREL_SQUADR_MODELS_CHAT_CHATUSER__JSONOBJECTMAPPER: JsonMapper<ChatUser> = LoganSquare.mapperFor<ChatUser>(ChatUser::class.java)
  }

  override fun parse(jp: JsonParser): MissionProgressMember? {
    val instance = MissionProgressMember()
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jp.getCurrentToken() == null) {
      jp.nextToken()
    }
    // An array or a scalar here is skipped whole and returns null instead of a partly filled
    // instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jp.getCurrentName()
      jp.nextToken()
      parseField(instance, fieldName, jp)
      // An unknown field holding an object or array is skipped to its end here, so the next
      // nextToken lands on the following field name; after a scalar this does nothing.
      jp.skipChildren()
    }
    return instance
  }
  
  override fun parseField(instance: MissionProgressMember, fieldName: String?, jp: JsonParser): Unit {
      if ("_id" == fieldName) {
        instance.id = jp.getValueAsString(null)
      } else if ("progress" == fieldName) {
        // floatValue is only read from a non-null token, so a JSON null leaves progress null.
        instance.progress = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.floatValue else null
      } else if ("user" == fieldName) {
        instance.user = CO_SELDAREL_SQUADR_MODELS_CHAT_CHATUSER__JSONOBJECTMAPPER.parse(jp)
      } else if ("value" == fieldName) {
        instance.value = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.floatValue else null
      }
  }
  
  override fun serialize(
      instance: MissionProgressMember,
      generator: JsonGenerator,
      writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      generator.writeStartObject()
    }
    if (instance.id != null) {
      generator.writeStringField("_id", instance.id)
    }
    if (instance.progress != null) {
      // The property is a var, so Kotlin cannot smart-cast it after the null check, hence the !!.
      generator.writeNumberField("progress", instance.progress!!)
    }
    if (instance.user != null) {
      generator.writeFieldName("user")
      CO_SELDAREL_SQUADR_MODELS_CHAT_CHATUSER__JSONOBJECTMAPPER.serialize(instance.user, generator, true)
    }
    if (instance.value != null) {
      generator.writeNumberField("value", instance.value!!)
    }
    if (writeStartAndEnd) {
      generator.writeEndObject()
    }
  }
}
