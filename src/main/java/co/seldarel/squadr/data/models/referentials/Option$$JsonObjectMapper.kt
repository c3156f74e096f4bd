/*
 * Maps an Option to and from a JSON object with the "group", "key" and "name" fields. parse walks
 * the object's fields and hands each name and value to parseField, which fills the instance in
 * place. The "name" array is delegated element by element to the shared Translation mapper held in
 * the companion object. serialize writes only the fields that are set and can leave out the
 * surrounding braces when the caller is already inside an object.
 */
package co.seldarel.squadr.data.models.referentials

import co.seldarel.squadr.data.models.Translation
import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Option$$JsonObjectMapper` : JsonMapper<Option>() {
    override fun parse(jsonParser: JsonParser): Option? {
        var _instance = Option()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object, such as a JSON null or an array, is skipped whole and
        // yields null rather than an Option.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(_instance, fieldName, jsonParser)
            // Skips any object or array value that parseField did not consume, such as one under
            // an unknown field name, so that the next token read is the next field name.
            jsonParser.skipChildren()
        }
        return _instance
    }

    override fun parseField(instance: Option, fieldName: String?, jsonParser: JsonParser) {
        if ("group" == fieldName) {
            instance.group = jsonParser.getValueAsString(null)
        } else if ("key" == fieldName) {
            instance.key = jsonParser.getValueAsString(null)
        } else if ("name" == fieldName) {
            // Only an array is taken as the name list; any other value, including a single string,
            // leaves name null.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val arrayList = ArrayList<Translation>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(CO_SELDAREL_SQUADR_DATA_MODELS_TRANSLATION__JSONOBJECTMAPPER.parse(jsonParser))
                }
                instance.name = arrayList
            } else {
                instance.name = null
            }
        }
    }

    override fun serialize(`object`: Option, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.group != null) {
            jsonGenerator.writeStringField("group", `object`.group!!)
        }
        if (`object`.key != null) {
            jsonGenerator.writeStringField("key", `object`.key!!)
        }
        val list = `object`.name
        if (list != null) {
            jsonGenerator.writeFieldName("name")
            jsonGenerator.writeStartArray()
            // Null entries in the list are dropped, so a list of [a, null, b] is written as a
            // two-element array.
            for (translation: Translation? in list) {
                if (translation != null) {
                    CO_SELDAREL_SQUADR_DATA_MODELS_TRANSLATION__JSONOBJECTMAPPER.serialize(translation, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        private val CO_SELDAREL_SQUADR_DATA_MODELS_TRANSLATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Translation::class.java)
    }
}
