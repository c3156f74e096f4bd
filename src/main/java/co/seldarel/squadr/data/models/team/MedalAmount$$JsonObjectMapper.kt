/*
 * Converts MedalAmount to and from JSON. The nested "medal" object is handed to the Medal mapper,
 * and "nb_medals" is read as an integer. parse loops over the keys through parseField and calls
 * onParseComplete before it returns. serialize writes each non-null field.
 */
package co.seldarel.squadr.data.models.team

import co.seldarel.squadr.data.models.referentials.Medal
import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds the mapper by the "$$JsonObjectMapper" class name
class `MedalAmount$$JsonObjectMapper` : JsonMapper<MedalAmount>() {
    companion object {
        /**
         * Looked up once and shared by every parse and serialize call.
         */
        private val medalMapper = LoganSquare.mapperFor(Medal::class.java)
    }

    override fun parse(jsonParser: JsonParser): MedalAmount? {
        var instance: MedalAmount? = MedalAmount()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance!!, fieldName, jsonParser)
            // After a nested medal parse, the parser sits on that object's closing brace, so this
            // skip does nothing. It only moves past objects or arrays under keys that parseField
            // ignored.
            jsonParser.skipChildren()
        }
        instance?.onParseComplete()
        return instance
    }

    override fun serialize(obj: MedalAmount?, jsonGenerator: JsonGenerator, includeStartAndEndObject: Boolean) {
        if (includeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        obj!!.apply {
            medal?.apply {
                jsonGenerator.writeFieldName("medal")
                medalMapper.serialize(this, jsonGenerator, true)
            }

            nbMedals?.apply {
                jsonGenerator.writeNumberField("nb_medals", this)
            }
        }

        if (includeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

    override fun parseField(instance: MedalAmount?, fieldName: String?, jsonParser: JsonParser) {
        if ("medal" == fieldName) {
            instance!!.medal = medalMapper.parse(jsonParser)
        } else if ("nb_medals" == fieldName) {
            // intValue cannot read a JSON null, so null is checked first, and {"nb_medals": null}
            // leaves nbMedals null.
            instance!!.nbMedals = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.intValue
        }
    }
}
