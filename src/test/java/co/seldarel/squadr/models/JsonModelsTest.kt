package co.seldarel.squadr.models

import co.seldarel.squadr.data.models.quiz.Quiz
import com.fasterxml.jackson.core.JsonParseException
import com.github.aurae.retrofit2.LoganSquareConverterFactory
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Bodies go through Retrofit's converters as the app builds them: LoganSquare first, then Gson. */
@RunWith(RobolectricTestRunner::class)
class JsonModelsTest {

    private val retrofit = Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(LoganSquareConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    private val json = MediaType.get("application/json")

    private fun readQuiz(body: String): Quiz =
            retrofit.responseBodyConverter<Quiz>(Quiz::class.java, arrayOf()).convert(ResponseBody.create(json, body))!!

    @Test
    fun quizWithNestedObjectsListsAndDatesIsReadAndSentBack() {
        val quiz = readQuiz("""{"_id":"q1","company_id":"c9","image":{"imageid":"img7"},"code":"Q-1",
            "question":[{"_id":"t1","language":"fr","name":"Quelle distance ?"},{"_id":"t2","language":"en","name":"How far?"}],
            "good_answer":"B","bonus":20,"start_date":"2020-09-13T12:26:40.000Z","end_date":"2020-09-14T14:26:40.000+0200",
            "sponsor":{"is_sponsored":true,"sponsor_name":"Acme","sponsor_desc":[{"language":"en","name":"Runs"}]},
            "unknown":{"nested":[1,2]}}""")

        assertEquals("img7", quiz.image?.imageId)
        assertEquals(listOf("Quelle distance ?", "How far?"), quiz.question?.map { it.name })
        assertEquals("Acme", quiz.sponsor?.name)
        // ISO dates in any offset are instants
        assertEquals(1600000000000L, quiz.startDate?.time)
        assertEquals(86400000L, quiz.endDate!!.time - quiz.startDate!!.time)

        val sent = Buffer()
        retrofit.requestBodyConverter<Quiz>(Quiz::class.java, arrayOf(), arrayOf()).convert(quiz)!!.writeTo(sent)
        assertEquals(quiz, readQuiz(sent.readUtf8()))
    }

    @Test(expected = JsonParseException::class)
    fun truncatedDocumentFailsTheCall() {
        readQuiz("""{"_id":"q1","question":[{"_id":"t1",""")
    }
}
