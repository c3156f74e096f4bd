/*
 * Converts SocialWallTeamPost to and from JSON by streaming over a Jackson parser or generator,
 * using the same keys as the model's annotations. parse checks that the input is an object, then
 * loops over its fields and hands each name to parseField, which sets the matching property and
 * ignores unknown names. serialize writes each property under its key and nests Squad, User,
 * Mission, Quiz and Run through the mappers LoganSquare supplies for those types. The nested
 * mappers and the timestamp converter live in the companion and are shared by all instances, while
 * the Date converter is looked up on first use.
 */
package co.seldarel.squadr.models.socialwall

import co.seldarel.squadr.data.models.quiz.Quiz
import co.seldarel.squadr.models.missions.Mission
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.util2.DateConverter

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.util.Date

class `SocialWallTeamPost$$JsonObjectMapper` : JsonMapper<SocialWallTeamPost>() {

    companion object {
        /**
         * Stays null until the first call to getjava_util_Date_type_converter fills it.
         */
        private var java_util_Date_type_converter: TypeConverter<Date>? = null
        /**
         * Reads and writes only "datetimeTimestamp", so the two date keys go through different
         * converters.
         */
        protected val CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER = DateConverter()
        /**
         * These are fetched once, when the companion initialises; "spell_by" and "user" share the
         * User mapper.
         */
        private val CO_SELDAREL_SQUADR_MODELS_RUNNER_SQUAD__JSONOBJECTMAPPER = LoganSquare.mapperFor<Squad>(Squad::class.java)
        private val CO_SELDAREL_SQUADR_MODELS_RUNNER_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor<User>(User::class.java)
        private val CO_SELDAREL_SQUADR_MODELS_MISSIONS_MISSION__JSONOBJECTMAPPER = LoganSquare.mapperFor<Mission>(Mission::class.java)
        private val CO_SELDAREL_SQUADR_DATA_MODELS_QUIZ_QUIZ__JSONOBJECTMAPPER = LoganSquare.mapperFor<Quiz>(Quiz::class.java)
        private val CO_SELDAREL_SQUADR_MODELS_RUN_RUN__JSONOBJECTMAPPER = LoganSquare.mapperFor<Run>(Run::class.java)
    }

    /**
     * Asks LoganSquare for the converter registered for Date on the first call and reuses the
     * cached one afterwards.
     */
    private fun getjava_util_Date_type_converter(): TypeConverter<Date> {
        if (java_util_Date_type_converter == null) {
            java_util_Date_type_converter = LoganSquare.typeConverterFor(Date::class.java)
        }
        return java_util_Date_type_converter!!
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): SocialWallTeamPost? {
        // The instance is created before the token check, but it is dropped and null is returned
        // when the input is not an object.
        var instance: SocialWallTeamPost? = SocialWallTeamPost()
        // A fresh parser has no current token yet, so it is advanced. When another mapper hands
        // over a parser already on START_OBJECT, that token is kept.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A JSON null, scalar or array yields null; skipChildren moves past an array's contents so
        // the caller's stream stays aligned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass starts on a field name and then steps onto its value. skipChildren jumps past
        // any object or array that parseField left unread, e.g. an unknown key "likes": [1,2], so
        // the loop resumes at the next name.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // After a nested mapper has consumed its object, the current token is END_OBJECT and
            // this call does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: SocialWallTeamPost?, fieldName: String?, jsonParser: JsonParser) {
        // The literal is compared first, so a null fieldName matches nothing, and a key that
        // appears twice keeps its last value. String properties use getValueAsString(null): a JSON
        // null gives null, and a number becomes its text. "run_id" holds a nested Run object, not
        // an id string.
        when {
            "boost_value".equals(fieldName) -> {
                // A JSON null gives null; otherwise Jackson coerces the value, so "5" gives 5 and
                // non-numeric text gives 0.
                instance!!.boostValue = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
            }
            "datetime".equals(fieldName) -> instance!!.date = getjava_util_Date_type_converter().parse(jsonParser)
            "datetimeTimestamp".equals(fieldName) -> instance!!.dateTimestamp = CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.parse(jsonParser)
            "distance".equals(fieldName) -> instance!!.distance = jsonParser.getValueAsString(null)
            "duration".equals(fieldName) -> instance!!.duration = jsonParser.getValueAsString(null)
            "_id".equals(fieldName) -> instance!!.id = jsonParser.getValueAsString(null)
            "mission".equals(fieldName) -> instance!!.mission = CO_SELDAREL_SQUADR_MODELS_MISSIONS_MISSION__JSONOBJECTMAPPER.parse(jsonParser)
            "points".equals(fieldName) -> instance!!.points = jsonParser.getValueAsString(null)
            "quizz".equals(fieldName) -> instance!!.quiz = CO_SELDAREL_SQUADR_DATA_MODELS_QUIZ_QUIZ__JSONOBJECTMAPPER.parse(jsonParser)
            "run_id".equals(fieldName) -> instance!!.run = CO_SELDAREL_SQUADR_MODELS_RUN_RUN__JSONOBJECTMAPPER.parse(jsonParser)
            "spell".equals(fieldName) -> instance!!.spell = jsonParser.getValueAsString(null)
            "spell_by".equals(fieldName) -> instance!!.spellBy = CO_SELDAREL_SQUADR_MODELS_RUNNER_USER__JSONOBJECTMAPPER.parse(jsonParser)
            "squad".equals(fieldName) -> instance!!.squad = CO_SELDAREL_SQUADR_MODELS_RUNNER_SQUAD__JSONOBJECTMAPPER.parse(jsonParser)
            "type".equals(fieldName) -> instance!!.type = jsonParser.getValueAsString(null)
            "user".equals(fieldName) -> instance!!.user = CO_SELDAREL_SQUADR_MODELS_RUNNER_USER__JSONOBJECTMAPPER.parse(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: SocialWallTeamPost, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // A null property is left out entirely rather than written as a JSON null.
        instance.boostValue?.run { jsonGenerator.writeNumberField("boost_value", this) }

        instance.date?.run { getjava_util_Date_type_converter().serialize(this, "datetime", true, jsonGenerator) }

        // dateTimestamp is passed on even when null, so whether the key appears is decided by
        // DateConverter.
        CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.serialize(instance.dateTimestamp, "datetimeTimestamp", true, jsonGenerator)

        instance.distance?.run { jsonGenerator.writeStringField("distance", this) }

        instance.duration?.run { jsonGenerator.writeStringField("duration", this) }

        instance.id?.run { jsonGenerator.writeStringField("_id", this) }

        // The field name is written first, and the nested mapper is called with true so it opens
        // and closes its own object.
        instance.mission?.run {
            jsonGenerator.writeFieldName("mission")
            CO_SELDAREL_SQUADR_MODELS_MISSIONS_MISSION__JSONOBJECTMAPPER.serialize(this, jsonGenerator, true)
        }

        instance.points?.run { jsonGenerator.writeStringField("points", this) }

        instance.quiz?.run {
            jsonGenerator.writeFieldName("quizz")
            CO_SELDAREL_SQUADR_DATA_MODELS_QUIZ_QUIZ__JSONOBJECTMAPPER.serialize(this, jsonGenerator, true)
        }

        // The Run is written under "run_id", the same key parseField reads it from.
        instance.run?.run {
            jsonGenerator.writeFieldName("run_id")
            CO_SELDAREL_SQUADR_MODELS_RUN_RUN__JSONOBJECTMAPPER.serialize(this, jsonGenerator, true)
        }

        instance.spell?.run { jsonGenerator.writeStringField("spell", this) }

        instance.spellBy?.run {
            jsonGenerator.writeFieldName("spell_by")
            CO_SELDAREL_SQUADR_MODELS_RUNNER_USER__JSONOBJECTMAPPER.serialize(this, jsonGenerator, true)
        }

        instance.squad?.run {
            jsonGenerator.writeFieldName("squad")
            CO_SELDAREL_SQUADR_MODELS_RUNNER_SQUAD__JSONOBJECTMAPPER.serialize(this, jsonGenerator, true)
        }

        instance.type?.run { jsonGenerator.writeStringField("type", this) }

        instance.user?.run {
            jsonGenerator.writeFieldName("user")
            CO_SELDAREL_SQUADR_MODELS_RUNNER_USER__JSONOBJECTMAPPER.serialize(this, jsonGenerator, true)
        }

        // This close must pair with the open above, so both checks use the same flag.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
