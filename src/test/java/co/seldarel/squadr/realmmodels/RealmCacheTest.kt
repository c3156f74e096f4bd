package co.seldarel.squadr.realmmodels

import co.seldarel.squadr.accessmodels.CloseOnSuccess
import co.seldarel.squadr.models.runner.FacebookFriend
import co.seldarel.squadr.realmmodels.runner.RealmFacebookFriend
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RealmCacheTest {

    private fun realm(name: String): Realm {
        Realm.init(RuntimeEnvironment.getApplication())
        return Realm.getInstance(RealmConfiguration.Builder().name(name).build())
    }

    @Test
    fun savingAgainUnderTheSamePrimaryKeyDoesNotDuplicate() {
        val realm = realm("pk.realm")
        val friend = FacebookFriend().apply { facebookID = "fb-1" }
        realm.executeTransactionAsync({ RealmFacebookFriend.createFromFriend(it, friend) }, CloseOnSuccess(realm), null)
        assertTrue(realm.isClosed)

        realm("pk.realm").use {
            it.executeTransaction { r -> RealmFacebookFriend.createFromFriend(r, friend) }
            assertEquals(1, it.where(RealmFacebookFriend::class.java).equalTo("facebookID", "fb-1").count())
        }
    }

    @Test(expected = IllegalStateException::class)
    fun writingOutsideATransactionIsRefused() {
        realm("no-tx.realm").use { RealmFacebookFriend.createFromFriend(it, FacebookFriend()) }
    }
}
