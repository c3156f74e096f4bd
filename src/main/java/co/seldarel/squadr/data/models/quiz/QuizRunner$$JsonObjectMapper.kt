/*
 * Reads and writes a QuizRunner: _id, the quiz under the key quizz, the user id under user, the
 * answer text, goodAnswer, rewardGained and the date_answered date. parse sends each key's value
 * to parseField, which hands the quiz to the Quiz mapper and the date to LoganSquare's Date
 * converter. serialize writes back only the non-null properties.
 */
package co.seldarel.squadr.data.models.quiz

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.util.Date

// LoganSquare finds the mapper by the "$$JsonObjectMapper" class name
class `QuizRunner$$JsonObjectMapper` : JsonMapper<QuizRunner>() {
    /**
     * The Quiz mapper is looked up once, when the companion loads. The Date converter is looked up
     * on its first use, and Kotlin's default lazy makes that first lookup synchronized.
     */
    companion object {
        private val quizMapper = LoganSquare.mapperFor(Quiz::class.java)
        // date_answered has no converter of its own, so it goes through the one LoganSquare keeps for Date
        private val dateConverter by lazy { LoganSquare.typeConverterFor(Date::class.java) }
    }

    override fun parse(parser: JsonParser): QuizRunner? {
        val instance = QuizRunner()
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
        return instance
    }

    override fun parseField(instance: QuizRunner, fieldName: String?, parser: JsonParser) {
        // goodAnswer and rewardGained would read JSON null as false and 0, so this check keeps
        // them null instead.
        val isNull = parser.currentToken == JsonToken.VALUE_NULL
        when (fieldName) {
            "_id" -> instance.id = parser.getValueAsString(null)
            "quizz" -> instance.quizz = quizMapper.parse(parser)
            "user" -> instance.userId = parser.getValueAsString(null)
            "date_answered" -> instance.dateAnswered = dateConverter.parse(parser)
            "answer" -> instance.answer = parser.getValueAsString(null)
            "good_answer" -> instance.goodAnswer = if (isNull) null else parser.valueAsBoolean
            "reward_gained" -> instance.rewardGained = if (isNull) null else parser.valueAsInt
        }
    }

    override fun serialize(obj: QuizRunner, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        obj.id?.let { generator.writeStringField("_id", it) }
        // Written as a nested object: the field name comes first, then the Quiz mapper adds the
        // braces.
        obj.quizz?.let {
            generator.writeFieldName("quizz")
            quizMapper.serialize(it, generator, true)
        }
        obj.userId?.let { generator.writeStringField("user", it) }
        // true makes the converter write the date_answered key itself.
        obj.dateAnswered?.let { dateConverter.serialize(it, "date_answered", true, generator) }
        obj.answer?.let { generator.writeStringField("answer", it) }
        obj.goodAnswer?.let { generator.writeBooleanField("good_answer", it) }
        obj.rewardGained?.let { generator.writeNumberField("reward_gained", it) }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
