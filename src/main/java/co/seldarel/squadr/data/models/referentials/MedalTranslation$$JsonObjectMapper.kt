/*
 * Reads and writes a MedalTranslation with two string keys, language and name. parse fills both
 * through parseField and then calls onParseComplete on the filled instance. serialize writes each
 * key only when its value is set.
 */
package co.seldarel.squadr.data.models.referentials

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds the mapper by the "$$JsonObjectMapper" class name
class `MedalTranslation$$JsonObjectMapper` : JsonMapper<MedalTranslation>() {

    override fun parse(parser: JsonParser): MedalTranslation? {
        val instance = MedalTranslation()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        // Runs after the loop, so it sees every key the object carried. It does not run when parse
        // returns null for a non-object, nor when parseField is called on its own.
        instance.onParseComplete()
        return instance
    }

    override fun parseField(instance: MedalTranslation, fieldName: String?, parser: JsonParser) {
        // Keys other than these two are ignored.
        when (fieldName) {
            "language" -> instance.language = parser.getValueAsString(null)
            "name" -> instance.name = parser.getValueAsString(null)
        }
    }

    override fun serialize(obj: MedalTranslation, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        obj.language?.let { generator.writeStringField("language", it) }
        obj.name?.let { generator.writeStringField("name", it) }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
