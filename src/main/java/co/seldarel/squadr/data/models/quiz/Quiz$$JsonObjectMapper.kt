/*
 * Maps a Quiz to and from JSON with Jackson's streaming parser and generator. Parsing creates a
 * Quiz with its default values, then walks the object's fields and hands each one to parseField,
 * which fills the matching property. Nested Translation, ImageInfo and Sponsor values go through
 * LoganSquare mappers held in the companion. Dates go through a Date TypeConverter that is fetched
 * on first use. Serializing writes only the non-null properties, in a fixed order, and can
 * optionally wrap them in the object's own braces.
 */
package co.seldarel.squadr.data.models.quiz

import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.data.models.Translation
import co.seldarel.squadr.data.models.company.Sponsor
import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.util.ArrayList
import java.util.Date

class `Quiz$$JsonObjectMapper` : JsonMapper<Quiz>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Quiz? {
        // The instance is built up front, so any field missing from the JSON keeps its constructor
        // default; for example, an absent "question" stays an empty list and an absent "bonus"
        // stays 0.
        val instance = Quiz()
        // A parser that has not been advanced yet has no current token, so one nextToken moves it
        // onto the first token of the document.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object, such as a JSON null or an array, yields null;
        // skipChildren steps past a whole array or object so the caller's parser is left after it.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass lands on a FIELD_NAME token, and the loop stops at the closing brace of this
        // object.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves onto the value so parseField sees the value's first token rather than the
            // name.
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            // Field names that parseField does not handle leave an object or array value unread;
            // skipChildren jumps over it so the next nextToken reaches the next field name. It
            // does nothing when the parser already sits on a scalar or end token.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(quiz: Quiz, fieldName: String?, jsonParser: JsonParser) {
        // A name that matches no branch, including a null name, leaves the quiz unchanged.
        when(fieldName) {
            "answer" -> {
                // A non-array value such as null or a string sets the list to null, replacing the
                // default empty list. In the loop, each nextToken moves onto the start of an
                // element, and the translation mapper reads that element to its end. An empty
                // array gives an empty list.
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val list = ArrayList<Translation>()
                    while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                        list.add(translationMapper.parse(jsonParser))
                    }
                    quiz.answer = list
                } else {
                    quiz.answer = null
                }
            }
            "answerA" -> {
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val list = ArrayList<Translation>()
                    while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                        list.add(translationMapper.parse(jsonParser))
                    }
                    quiz.answerA = list
                } else {
                    quiz.answerA = null
                }
            }
            "answerB" -> {
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val list = ArrayList<Translation>()
                    while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                        list.add(translationMapper.parse(jsonParser))
                    }
                    quiz.answerB = list
                } else {
                    quiz.answerB = null
                }
            }
            "answerC" -> {
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val list = ArrayList<Translation>()
                    while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                        list.add(translationMapper.parse(jsonParser))
                    }
                    quiz.answerC = list
                } else {
                    quiz.answerC = null
                }
            }
            "answerD" -> {
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val list = ArrayList<Translation>()
                    while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                        list.add(translationMapper.parse(jsonParser))
                    }
                    quiz.answerD = list
                } else {
                    quiz.answerD = null
                }
            }
            "bonus" -> {
                // The null token is checked first because reading intValue from a non-numeric
                // token throws.
                quiz.bonus = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.intValue
            }
            "code" -> quiz.code = jsonParser.getValueAsString(null)
            "company_id" -> quiz.companyId = jsonParser.getValueAsString(null)
            "end_date" -> quiz.endDate = dateConverter().parse(jsonParser)
            "extra_bonus" -> {
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val list = ArrayList<Translation>()
                    while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                        list.add(translationMapper.parse(jsonParser))
                    }
                    quiz.extraBonus = list
                } else {
                    quiz.extraBonus = null
                }
            }
            "good_answer" -> quiz.goodAnswer = jsonParser.getValueAsString(null)
            "_id" -> quiz.id = jsonParser.getValueAsString(null)
            "image" -> quiz.image = imageInfoMapper.parse(jsonParser)
            "you_loose" -> {
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val list = ArrayList<Translation>()
                    while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                        list.add(translationMapper.parse(jsonParser))
                    }
                    quiz.loseMsg = list
                } else {
                    quiz.loseMsg = null
                }
            }
            "question" -> {
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val list = ArrayList<Translation>()
                    while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                        list.add(translationMapper.parse(jsonParser))
                    }
                    quiz.question = list
                } else {
                    quiz.question = null
                }
            }
            "sponsor" -> quiz.sponsor = sponsorMapper.parse(jsonParser)
            "start_date" -> quiz.startDate = dateConverter().parse(jsonParser)
            "you_win" -> {
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val list = ArrayList<Translation>()
                    while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                        list.add(translationMapper.parse(jsonParser))
                    }
                    quiz.winMsg = list
                } else {
                    quiz.winMsg = null
                }
            }
        }
    }

    /**
     * Passing false for writeStartAndEnd writes only the fields, so a caller that has already
     * opened an object can embed them. Null properties are left out entirely. On a later parse
     * they therefore come back as the Quiz defaults: a null answer list returns as an empty list,
     * and a null bonus returns as 0.
     */
    @Throws(IOException::class)
    override fun serialize(quiz: Quiz, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (quiz.answer != null) {
            jsonGenerator.writeFieldName("answer")
            jsonGenerator.writeStartArray()
            for (translation in quiz.answer!!) {
                // Null elements are skipped, so a list of three translations with one null writes
                // an array of two.
                if (translation != null) {
                    // Passing true makes each translation write its own braces inside the array.
                    translationMapper.serialize(translation, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (quiz.answerA != null) {
            jsonGenerator.writeFieldName("answerA")
            jsonGenerator.writeStartArray()
            for (translation in quiz.answerA!!) {
                if (translation != null) {
                    translationMapper.serialize(translation, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (quiz.answerB != null) {
            jsonGenerator.writeFieldName("answerB")
            jsonGenerator.writeStartArray()
            for (translation in quiz.answerB!!) {
                if (translation != null) {
                    translationMapper.serialize(translation, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (quiz.answerC != null) {
            jsonGenerator.writeFieldName("answerC")
            jsonGenerator.writeStartArray()
            for (translation in quiz.answerC!!) {
                if (translation != null) {
                    translationMapper.serialize(translation, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (quiz.answerD != null) {
            jsonGenerator.writeFieldName("answerD")
            jsonGenerator.writeStartArray()
            for (translation in quiz.answerD!!) {
                if (translation != null) {
                    translationMapper.serialize(translation, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (quiz.bonus != null) {
            // The default bonus of 0 is written as "bonus":0; only a null bonus is omitted.
            jsonGenerator.writeNumberField("bonus", quiz.bonus!!.toInt())
        }
        if (quiz.code != null) {
            jsonGenerator.writeStringField("code", quiz.code)
        }
        if (quiz.companyId != null) {
            jsonGenerator.writeStringField("company_id", quiz.companyId)
        }
        if (quiz.endDate != null) {
            // With the flag true, the converter writes the "end_date" name as well as the value.
            dateConverter().serialize(quiz.endDate, "end_date", true, jsonGenerator)
        }
        if (quiz.extraBonus != null) {
            jsonGenerator.writeFieldName("extra_bonus")
            jsonGenerator.writeStartArray()
            for (translation in quiz.extraBonus!!) {
                if (translation != null) {
                    translationMapper.serialize(translation, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (quiz.goodAnswer != null) {
            jsonGenerator.writeStringField("good_answer", quiz.goodAnswer)
        }
        if (quiz.id != null) {
            jsonGenerator.writeStringField("_id", quiz.id)
        }
        if (quiz.image != null) {
            jsonGenerator.writeFieldName("image")
            // The name is written here, and the mapper, called with true, adds the object's
            // braces.
            imageInfoMapper.serialize(quiz.image!!, jsonGenerator, true)
        }
        if (quiz.loseMsg != null) {
            jsonGenerator.writeFieldName("you_loose")
            jsonGenerator.writeStartArray()
            for (translation in quiz.loseMsg!!) {
                if (translation != null) {
                    translationMapper.serialize(translation, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (quiz.question != null) {
            jsonGenerator.writeFieldName("question")
            jsonGenerator.writeStartArray()
            for (translation in quiz.question!!) {
                if (translation != null) {
                    translationMapper.serialize(translation, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (quiz.sponsor != null) {
            jsonGenerator.writeFieldName("sponsor")
            sponsorMapper.serialize(quiz.sponsor!!, jsonGenerator, true)
        }
        if (quiz.startDate != null) {
            dateConverter().serialize(quiz.startDate, "start_date", true, jsonGenerator)
        }
        if (quiz.winMsg != null) {
            jsonGenerator.writeFieldName("you_win")
            jsonGenerator.writeStartArray()
            for (translation in quiz.winMsg!!) {
                if (translation != null) {
                    translationMapper.serialize(translation, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Stays null until dateConverter is first called by a date read or write.
         */
        private var dateConverterInstance: TypeConverter<Date>? = null
        /**
         * The three mappers are resolved once, when the companion is initialized.
         */
        private val imageInfoMapper = LoganSquare.mapperFor(ImageInfo::class.java)
        private val sponsorMapper = LoganSquare.mapperFor(Sponsor::class.java)
        private val translationMapper = LoganSquare.mapperFor(Translation::class.java)

        private fun dateConverter(): TypeConverter<Date> {
            if (dateConverterInstance == null) {
                dateConverterInstance = LoganSquare.typeConverterFor(Date::class.java)
            }
            return dateConverterInstance!!
        }
    }
}
