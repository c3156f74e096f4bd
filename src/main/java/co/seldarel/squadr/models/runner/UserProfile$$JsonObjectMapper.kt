/*
 * Converts UserProfile objects to and from JSON using the Jackson streaming parser and generator
 * through LoganSquare. parse walks the tokens of one JSON object and hands each key with its value
 * to parseField, which sets the matching property. Nested objects go to the Squad, Company,
 * ChatUser and ImageInfo mappers, and dates go to a Date converter; all of these live in the
 * companion and are shared by every instance. serialize runs the other way: it writes only the
 * properties that are not null, in a fixed order sorted by JSON key, and can leave out the
 * surrounding braces so the caller can embed the fields.
 */
package co.seldarel.squadr.models.runner

import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.models.chat.ChatUser
import co.seldarel.squadr.models.company.Company
import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.util.Date

class `UserProfile$$JsonObjectMapper` : JsonMapper<UserProfile>() {
    companion object {
        /**
         * These nested mappers are looked up once, when the companion is first initialised, and
         * are then reused by every parse and serialize call.
         */
        private val squadMapper = LoganSquare.mapperFor(Squad::class.java)
        private val companyMapper = LoganSquare.mapperFor(Company::class.java)
        private val chatUserMapper = LoganSquare.mapperFor(ChatUser::class.java)
        private val imageInfoMapper = LoganSquare.mapperFor(ImageInfo::class.java)
        private var dateTypeConverter: TypeConverter<Date>? = null

        /**
         * The Date converter is fetched from LoganSquare on first use and cached in
         * dateTypeConverter, so later calls skip the lookup.
         */
        private fun getDateTypeConverter(): TypeConverter<Date> {
            if (dateTypeConverter == null) {
                dateTypeConverter = LoganSquare.typeConverterFor(Date::class.java)
            }
            return dateTypeConverter as TypeConverter<Date>
        }
    }

    /**
     * Returns null when the value at the cursor is not an object. For example, for the input [1,2]
     * skipChildren moves past the whole array, and for a JSON null nothing is skipped and null is
     * returned.
     */
    override fun parse(parser: JsonParser): UserProfile? {
        val instance = UserProfile()
        // A parser that has just been created has no current token yet, so it is advanced once to
        // reach the first token of the input.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // At the start of each pass the cursor sits on a FIELD_NAME token. The name is read first,
        // and then the cursor is advanced onto the value, because parseField expects to find the
        // value at the cursor.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // If the key was unknown and its value is an object or an array, this skips past the
            // value's contents so that the next nextToken lands on the following key. For scalar
            // values, and for nested values already consumed up to their closing token, it does
            // nothing.
            parser.skipChildren()
        }
        return instance
    }

    /**
     * Keys with no matching branch are ignored. String properties use getValueAsString(null), so a
     * JSON null becomes a Kotlin null.
     */
    override fun parseField(instance: UserProfile, fieldName: String, parser: JsonParser) {
        when(fieldName) {
            "bike_type" -> instance.bikeType = parser.getValueAsString(null)
            "boost_list" -> {
                // Any value other than an array, such as null or an object, sets boostList to
                // null. This replaces the empty list that the constructor puts there by default.
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    val collection = ArrayList<ChatUser>()
                    // Each array element is parsed as a full ChatUser object, and the loop stops
                    // at the closing bracket.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        val listItem = chatUserMapper.parse(parser)
                        collection.add(listItem)
                    }
                    instance.boostList = collection
                } else {
                    instance.boostList = null
                }
            }
            "boost_regenerated" -> instance.boostRegenerated = getDateTypeConverter().parse(parser)
            "boost_value" -> instance.boostValue = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
            "is_captain" -> instance.captain = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsBoolean() else null
            "category" -> instance.category = parser.getValueAsString(null)
            "challenge" -> instance.challenge = companyMapper.parse(parser)
            "country" -> instance.country = parser.getValueAsString(null)
            "entity" -> instance.entity = parser.getValueAsString(null)
            "first_name" -> instance.firstName = parser.getValueAsString(null)
            "gender" -> instance.gender = parser.getValueAsString(null)
            "height" -> instance.height = parser.getValueAsString(null)
            "image" -> instance.image = imageInfoMapper.parse(parser)
            "information" -> instance.information = parser.getValueAsString(null)
            "last_name" -> instance.lastName = parser.getValueAsString(null)
            "squad" -> instance.squad = squadMapper.parse(parser)
            "total_points" -> instance.totalPoints = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
            "total_points_cycling" -> instance.totalPointsCycling = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
            "total_points_cycling_league" -> instance.totalPointsCyclingLeague = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
            "total_points_league" -> instance.totalPointsLeague = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
            "total_points_mission" -> instance.totalPointsMission = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
            "total_points_mission_league" -> instance.totalPointsMissionLeague = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
            "total_points_quiz" -> instance.totalPointsQuiz = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
            "total_points_quiz_league" -> instance.totalPointsQuizLeague = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
            "total_points_running" -> instance.totalPointsRunning = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
            "total_points_running_league" -> instance.totalPointsRunningLeague = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
            "total_points_walking" -> instance.totalPointsWalking = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
            "total_points_walking_league" -> instance.totalPointsWalkingLeague = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
            "weight" -> instance.weight = parser.getValueAsString(null)
        }
    }

    /**
     * With writeStartAndEnd set to false, only the field entries are written, for a caller that
     * has already opened the object. A null property is left out entirely, so parsing
     * {"bike_type":null} and writing it back drops the key.
     */
    override fun serialize(instance: UserProfile, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        instance.bikeType?.let { generator.writeStringField("bike_type", it) }
        instance.boostList?.let {
            generator.writeFieldName("boost_list")
            generator.writeStartArray()

            // Null entries in the list are skipped. Each entry is written as a complete object,
            // with its own braces, by the ChatUser mapper.
            it.forEach { item -> item?.let { chatUserMapper.serialize(it, generator, true) } }
            generator.writeEndArray()
        }
        instance.boostRegenerated?.let {
            // The converter writes the field name itself, because it is passed "boost_regenerated"
            // and true, so no writeFieldName call comes before it.
            getDateTypeConverter().serialize(it, "boost_regenerated", true, generator)
        }
        instance.boostValue?.let { generator.writeNumberField("boost_value", it) }
        instance.captain?.let { generator.writeBooleanField("is_captain", it) }
        instance.category?.let { generator.writeStringField("category", it) }
        instance.challenge?.let {
            // The key is written here, and the nested mapper is then called with true so that it
            // opens and closes the object value itself.
            generator.writeFieldName("challenge")
            companyMapper.serialize(it, generator, true)
        }
        instance.country?.let { generator.writeStringField("country", it) }
        instance.entity?.let { generator.writeStringField("entity", it) }
        instance.firstName?.let { generator.writeStringField("first_name", it) }
        instance.gender?.let { generator.writeStringField("gender", it) }
        instance.height?.let { generator.writeStringField("height", it) }
        instance.image?.let {
            generator.writeFieldName("image")
            imageInfoMapper.serialize(it, generator, true)
        }
        instance.information?.let { generator.writeStringField("information", it) }
        instance.lastName?.let { generator.writeStringField("last_name", it) }
        instance.squad?.let {
            generator.writeFieldName("squad")
            squadMapper.serialize(it, generator, true)
        }
        instance.totalPoints?.let { generator.writeNumberField("total_points", it) }
        instance.totalPointsCycling?.let { generator.writeNumberField("total_points_cycling", it) }
        instance.totalPointsCyclingLeague?.let { generator.writeNumberField("total_points_cycling_league", it) }
        instance.totalPointsLeague?.let { generator.writeNumberField("total_points_league", it) }
        instance.totalPointsMission?.let { generator.writeNumberField("total_points_mission", it) }
        instance.totalPointsMissionLeague?.let { generator.writeNumberField("total_points_mission_league", it) }
        instance.totalPointsQuiz?.let { generator.writeNumberField("total_points_quiz", it) }
        instance.totalPointsQuizLeague?.let { generator.writeNumberField("total_points_quiz_league", it) }
        instance.totalPointsRunning?.let { generator.writeNumberField("total_points_running", it) }
        instance.totalPointsRunningLeague?.let { generator.writeNumberField("total_points_running_league", it) }
        instance.totalPointsWalking?.let { generator.writeNumberField("total_points_walking", it) }
        instance.totalPointsWalkingLeague?.let { generator.writeNumberField("total_points_walking_league", it) }
        instance.weight?.let { generator.writeStringField("weight", it) }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
