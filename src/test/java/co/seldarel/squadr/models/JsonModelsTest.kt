package co.seldarel.squadr.models

import co.seldarel.squadr.models.runner.FacebookFriend
import com.bluelinelabs.logansquare.LoganSquare
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class JsonModelsTest {

    @Test
    fun modelIsReadAndWrittenBackThroughItsMapper() {
        val friend = LoganSquare.parse("""{"facebookID":"fb-1","user_id":"u-7","extra":{"a":[1]}}""", FacebookFriend::class.java)
        assertEquals("fb-1", friend.facebookID)
        assertEquals("u-7", friend.userId)
        assertEquals("""{"facebookID":"fb-1","user_id":"u-7"}""", LoganSquare.serialize(friend))
    }

    @Test
    fun nonObjectDocumentGivesNoModel() {
        assertNull(LoganSquare.parse("[1,2]", FacebookFriend::class.java))
    }
}
