/*
 * Converts JSON bodies to and from Run with a Retrofit instance holding the LoganSquare and Gson
 * converter factories, in that order. readRun and send call Retrofit's response and request
 * converters directly, with no network. One test reads a full run, checks nested fields and
 * timestamps, and checks that writing, reading and writing again gives the same text. The other
 * feeds a truncated body.
 */
package co.seldarel.squadr.models

import co.seldarel.squadr.models.run.Run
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

    /**
     * Retrofit asks converter factories in the order they were added, so LoganSquare converts
     * every type it handles and Gson only the rest.
     */
    private val retrofit = Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(LoganSquareConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    private val json = MediaType.get("application/json")

    /**
     * No annotations are passed, so the converter is chosen by type alone.
     */
    private fun readRun(body: String): Run =
            retrofit.responseBodyConverter<Run>(Run::class.java, arrayOf()).convert(ResponseBody.create(json, body))!!

    private fun send(run: Run): String = Buffer().also {
        retrofit.requestBodyConverter<Run>(Run::class.java, arrayOf(), arrayOf()).convert(run)!!.writeTo(it)
    }.readUtf8()

    @Test
    fun runWithPathQuizAnswerAndTimestampsIsReadAndSentBack() {
        // The unknown key with a nested value checks that unrecognized fields are skipped while
        // reading.
        val run = readRun("""{"_id":"r1","user_id":"u1","activity_type":"running","distance":5012.5,"duration":1800,
            "start_time_timestamp":1600000000,"end_time_timestamp":1600001800000,
            "path":[{"latitude":48.85,"longitude":2.35},{"latitude":48.86,"longitude":2.36}],
            "quizz_runner":{"_id":"qr1","good_answer":true,"reward_gained":50},
            "achievements":[{"code":"first_run","points":10}],"image":{"imageid":"img7"},"unknown":{"nested":[1,2]}}""")

        assertEquals(listOf(48.85, 48.86), run.path.map { it.latitude })
        assertEquals(50, run.quizRunner.rewardGained)
        assertEquals("img7", run.image.imageId)
        // A timestamp in seconds and one in milliseconds are both read as instants
        assertEquals(1600000000000L, run.start_time_timestamp.time)
        // End minus start is 1800000 ms: the seconds value for start was scaled by 1000, and the
        // millisecond value for end was kept as is.
        assertEquals(1800000L, run.end_time_timestamp.time - run.start_time_timestamp.time)

        val sent = send(run)
        // A round trip: reading the sent JSON and sending it again gives identical text.
        assertEquals(sent, send(readRun(sent)))
    }

    @Test(expected = JsonParseException::class)
    fun truncatedDocumentFailsTheCall() {
        // Jackson raises JsonParseException for a body cut off mid-object.
        readRun("""{"_id":"r1","path":[{"latitude":48.85,""")
    }
}
