/*
 * Reads and writes ChatProfile with Jackson in the same object walk as the Chat mapper. The date
 * is delegated to a shared DateConverter and the squad to the ChatSquad mapper.
 */
package co.seldarel.squadr.models.chat

import co.seldarel.squadr.util2.DateConverter
import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ChatProfile$$JsonObjectMapper` : JsonMapper<ChatProfile>() {
    companion object {
        /**
         * One converter instance in the companion serves every mapper instance.
         */
        protected val BOOSTREGENERATED_CONVERTER = DateConverter()
        private val SQUAD_MAPPER = LoganSquare.mapperFor(ChatSquad::class.java)
    }
    override fun parse(jsonParser: JsonParser): ChatProfile? {
        val profile = ChatProfile()
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }

        if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()

            parseField(profile, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return profile
    }

    override fun parseField(profile: ChatProfile, fieldName: String?, jsonParser: JsonParser) {
        if ("boost_regenerated_timestamp" == fieldName) {
            // The converter reads the value the parser currently sits on.
            profile.boostRegenerated = BOOSTREGENERATED_CONVERTER.parse(jsonParser)
        } else if ("squad" == fieldName) {
            profile.squad = SQUAD_MAPPER.parse(jsonParser)
        }
    }

    /**
     * Unlike the nullable fields of the other mappers, the date has no null guard here.
     */
    override fun serialize(profile: ChatProfile, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        // The date goes to the converter even when it is null, with the key and a true flag for
        // writing the field name. So whether a null date produces a key is up to DateConverter.
        BOOSTREGENERATED_CONVERTER.serialize(profile.boostRegenerated, "boost_regenerated_timestamp", true, jsonGenerator)

        if (profile.squad != null) {
            jsonGenerator.writeFieldName("squad")
            SQUAD_MAPPER.serialize(profile.squad!!, jsonGenerator, true)
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }
}
