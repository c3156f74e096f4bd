/*
 * Reads and writes MissionResults in the same streaming way, with both properties being Mission
 * objects handled by one shared Mission mapper. The JSON key lastMission maps to the last_mission
 * property in both directions. Unknown keys and their nested values are skipped, and null
 * properties are left out when writing.
 */
package co.seldarel.squadr.models.missions

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

public class `MissionResults$$JsonObjectMapper` : JsonMapper<MissionResults>() {

  companion object {
    private val CO_SELDAREL_SQUADR_MODELS_MISSIONS_MISSION__JSONOBJECTMAPPER: JsonMapper<Mission> = LoganSquare.mapperFor<Mission>(Mission::class.java)
  }

  override fun parse(jp: JsonParser): MissionResults? {
    val instance = MissionResults()
    if (jp.getCurrentToken() == null) {
      jp.nextToken()
    }
    // A non-object value is skipped whole and yields null, so a caller never gets a half-read
    // MissionResults.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jp.getCurrentName()
      jp.nextToken()
      parseField(instance, fieldName, jp)
      // Without this skip, an unrecognized nested object would leave the parser inside it and
      // break the loop's field-name reads.
      jp.skipChildren()
    }
    return instance
  }
  
  override fun parseField(instance: MissionResults, fieldName: String?, jp: JsonParser): Unit {
      if ("lastMission" == fieldName) {
        // The Mission mapper consumes the whole nested object, so the skip that follows finds
        // nothing left.
        instance.last_mission = CO_SELDAREL_SQUADR_MODELS_MISSIONS_MISSION__JSONOBJECTMAPPER.parse(jp)
      } else if ("mission" == fieldName) {
        instance.mission = CO_SELDAREL_SQUADR_MODELS_MISSIONS_MISSION__JSONOBJECTMAPPER.parse(jp)
      }
  }
  
  override fun serialize(
      instance: MissionResults,
      generator: JsonGenerator,
      writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      generator.writeStartObject()
    }
    if (instance.last_mission != null) {
      generator.writeFieldName("lastMission")
      // Passing true makes the Mission mapper write its own braces after the field name.
      CO_SELDAREL_SQUADR_MODELS_MISSIONS_MISSION__JSONOBJECTMAPPER.serialize(instance.last_mission, generator, true)
    }
    if (instance.mission != null) {
      generator.writeFieldName("mission")
      CO_SELDAREL_SQUADR_MODELS_MISSIONS_MISSION__JSONOBJECTMAPPER.serialize(instance.mission, generator, true)
    }
    if (writeStartAndEnd) {
      generator.writeEndObject()
    }
  }
}
