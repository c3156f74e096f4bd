/*
 * Converts a Mission to and from JSON with a Jackson streaming parser and generator, using the
 * same keys as Mission's annotations. parse walks one object key by key and hands each value to
 * parseField, which sets the matching property. parseField passes nested objects and array
 * elements to LoganSquare mappers held in the companion object. serialize writes fields ordered by
 * property name, writing each non-date property only when it is non-null and skipping null list
 * elements. Dates pass through one shared DateConverter in both directions.
 */
package co.seldarel.squadr.models.missions

import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.data.models.Translation
import co.seldarel.squadr.data.models.company.Sponsor
import co.seldarel.squadr.data.models.missions.MissionTemplate
import co.seldarel.squadr.util2.DateConverter
import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.util.ArrayList

class `Mission$$JsonObjectMapper` : JsonMapper<Mission>() {
    override fun parse(jp: JsonParser): Mission? {
        val instance = Mission()
        // On a fresh parser no token has been read yet, so one is advanced to reach the opening
        // brace.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any value that is not an object, such as null, a scalar or an array, yields null rather
        // than an empty Mission. skipChildren moves past an array's contents so the caller's
        // parser stays aligned.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass starts on a field name and then advances onto its value.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // After parseField, this steps over any object or array a branch left unread, such as
            // an unknown key holding {...}. The next nextToken then lands on the following field
            // name.
            jp.skipChildren()
        }
        // Keys absent from the JSON keep the constructor defaults: empty lists for the translation
        // and progress lists, null for everything else.
        return instance
    }

    // Array elements that parse to null are kept in the lists
    @Suppress("UNCHECKED_CAST")
    override fun parseField(mission: Mission, fieldName: String?, jp: JsonParser) {
        // Each branch is entered with the parser on that key's value. Unknown keys match no branch
        // and are left to skipChildren in parse.
        when {
            "date_joined_timestamp" == fieldName -> mission.dateJoined = TIMESTAMP_DATE_CONVERTER.parse(jp)
            "desc" == fieldName -> mission.desc = jp.getValueAsString(null)
            "end_date_timestamp" == fieldName -> mission.endDate = TIMESTAMP_DATE_CONVERTER.parse(jp)
            "extra_bonus" == fieldName -> {
                // A JSON null or any other non-array value sets the list to null, not to empty,
                // while [] gives an empty list.
                if (jp.currentToken == JsonToken.START_ARRAY) {
                    val list = ArrayList<Translation?>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // The parser sits on each element's first token. An element that is not an
                        // object parses to null and is still added.
                        list.add(TRANSLATION_MAPPER.parse(jp))
                    }
                    mission.extraBonus = list as List<Translation>
                } else {
                    mission.extraBonus = null
                }
            }
            "has_subscribed" == fieldName -> {
                // JSON null stays null. Other tokens go through getValueAsBoolean, which returns
                // false for values it cannot read as a boolean.
                mission.hasSubscribed = if (jp.currentToken != JsonToken.VALUE_NULL) java.lang.Boolean.valueOf(jp.getValueAsBoolean()) else null
            }
            "image" == fieldName -> mission.image = IMAGE_INFO_MAPPER.parse(jp)
            "you_loose" == fieldName -> {
                if (jp.currentToken == JsonToken.START_ARRAY) {
                    val list = ArrayList<Translation?>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        list.add(TRANSLATION_MAPPER.parse(jp))
                    }
                    mission.loseMsg = list as List<Translation>
                } else {
                    mission.loseMsg = null
                }
            }
            "_id" == fieldName -> mission.missionId = jp.getValueAsString(null)
            "missionTemplate_id" == fieldName -> mission.missionTemplate = MISSION_TEMPLATE_MAPPER.parse(jp)
            "name" == fieldName -> mission.name = jp.getValueAsString(null)
            "progress" == fieldName -> {
                // getValueAsInt turns a numeric string like "42" into 42 and returns 0 for values
                // it cannot convert, so only an explicit null leaves progress null.
                mission.progress = if (jp.currentToken != JsonToken.VALUE_NULL) java.lang.Integer.valueOf(jp.getValueAsInt()) else null
            }
            "progress_details" == fieldName -> {
                if (jp.currentToken == JsonToken.START_ARRAY) {
                    val list = ArrayList<MissionProgressMember?>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        list.add(MISSION_PROGRESS_MEMBER_MAPPER.parse(jp))
                    }
                    mission.progressDetails = list as List<MissionProgressMember>
                } else {
                    mission.progressDetails = null
                }
            }
            "progress_label" == fieldName -> mission.progressLabel = jp.getValueAsString(null)
            "reward" == fieldName -> {
                // Same null handling as progress: only JSON null leaves reward unset.
                mission.reward = if (jp.currentToken != JsonToken.VALUE_NULL) java.lang.Integer.valueOf(jp.getValueAsInt()) else null
            }
            "reward_gained" == fieldName -> {
                mission.rewardGained = if (jp.currentToken != JsonToken.VALUE_NULL) java.lang.Integer.valueOf(jp.getValueAsInt()) else null
            }
            "sponsor" == fieldName -> mission.sponsor = SPONSOR_MAPPER.parse(jp)
            "start_date_timestamp" == fieldName -> mission.startDate = TIMESTAMP_DATE_CONVERTER.parse(jp)
            "value_label" == fieldName -> mission.valueLabel = jp.getValueAsString(null)
            "you_win" == fieldName -> {
                if (jp.currentToken == JsonToken.START_ARRAY) {
                    val list = ArrayList<Translation?>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        list.add(TRANSLATION_MAPPER.parse(jp))
                    }
                    mission.winMsg = list as List<Translation>
                } else {
                    mission.winMsg = null
                }
            }
        }
    }

    /**
     * Passing false for writeStartAndEnd lets a caller put these fields inside an object it opened
     * itself.
     */
    override fun serialize(instance: Mission, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Dates go to the converter even when null; whatever it writes for a null date is up to
        // DateConverter.
        instance.let { TIMESTAMP_DATE_CONVERTER.serialize(it.dateJoined, "date_joined_timestamp", true, jgen) }
        if (instance.desc != null) {
            jgen.writeStringField("desc", instance.desc)
        }
        instance.let { TIMESTAMP_DATE_CONVERTER.serialize(it.endDate, "end_date_timestamp", true, jgen) }
        val list = instance.extraBonus
        if (list != null) {
            jgen.writeFieldName("extra_bonus")
            jgen.writeStartArray()
            // Null elements are dropped, so a list parsed as [a, null, b] is written back with two
            // entries.
            for (translation in list) {
                if (translation != null) {
                    TRANSLATION_MAPPER.serialize(translation, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (instance.hasSubscribed != null) {
            // The !! holds because the property was checked just above and nothing runs in
            // between.
            jgen.writeBooleanField("has_subscribed", instance.hasSubscribed!!)
        }
        if (instance.image != null) {
            jgen.writeFieldName("image")
            IMAGE_INFO_MAPPER.serialize(instance.image, jgen, true)
        }
        val list2 = instance.loseMsg
        if (list2 != null) {
            // Written under the same key parseField reads for loseMsg, so a round trip keeps the
            // value.
            jgen.writeFieldName("you_loose")
            jgen.writeStartArray()
            for (translation in list2) {
                if (translation != null) {
                    TRANSLATION_MAPPER.serialize(translation, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (instance.missionId != null) {
            jgen.writeStringField("_id", instance.missionId)
        }
        if (instance.missionTemplate != null) {
            jgen.writeFieldName("missionTemplate_id")
            MISSION_TEMPLATE_MAPPER.serialize(instance.missionTemplate, jgen, true)
        }
        if (instance.name != null) {
            jgen.writeStringField("name", instance.name)
        }
        if (instance.progress != null) {
            jgen.writeNumberField("progress", instance.progress!!.toInt())
        }
        val list3 = instance.progressDetails
        if (list3 != null) {
            jgen.writeFieldName("progress_details")
            jgen.writeStartArray()
            for (progressMember in list3) {
                if (progressMember != null) {
                    MISSION_PROGRESS_MEMBER_MAPPER.serialize(progressMember, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (instance.progressLabel != null) {
            jgen.writeStringField("progress_label", instance.progressLabel)
        }
        if (instance.reward != null) {
            jgen.writeNumberField("reward", instance.reward!!.toInt())
        }
        if (instance.rewardGained != null) {
            jgen.writeNumberField("reward_gained", instance.rewardGained!!.toInt())
        }
        if (instance.sponsor != null) {
            jgen.writeFieldName("sponsor")
            SPONSOR_MAPPER.serialize(instance.sponsor, jgen, true)
        }
        // The start date goes through the converter exactly like the other two dates, null or not.
        instance.let { TIMESTAMP_DATE_CONVERTER.serialize(it.startDate, "start_date_timestamp", true, jgen) }
        if (instance.valueLabel != null) {
            jgen.writeStringField("value_label", instance.valueLabel)
        }
        val list4 = instance.winMsg
        if (list4 != null) {
            jgen.writeFieldName("you_win")
            jgen.writeStartArray()
            for (translation in list4) {
                if (translation != null) {
                    TRANSLATION_MAPPER.serialize(translation, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        // Closes the object only if this call opened it, keeping braces balanced for callers that
        // pass false.
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {

        /**
         * One converter instance is shared by every parse and serialize call of this class.
         */
        protected val TIMESTAMP_DATE_CONVERTER = DateConverter()

        /**
         * Each nested mapper is looked up once when the companion initialises and reused for every
         * nested value.
         */
        private val SPONSOR_MAPPER: JsonMapper<Sponsor?> = LoganSquare.mapperFor<Sponsor>(Sponsor::class.java)
        private val MISSION_PROGRESS_MEMBER_MAPPER: JsonMapper<MissionProgressMember?> = LoganSquare.mapperFor<MissionProgressMember>(MissionProgressMember::class.java)
        private val IMAGE_INFO_MAPPER: JsonMapper<ImageInfo?> = LoganSquare.mapperFor<ImageInfo>(ImageInfo::class.java)
        private val MISSION_TEMPLATE_MAPPER: JsonMapper<MissionTemplate?> = LoganSquare.mapperFor<MissionTemplate>(MissionTemplate::class.java)
        private val TRANSLATION_MAPPER: JsonMapper<Translation?> = LoganSquare.mapperFor<Translation>(Translation::class.java)
    }
}
