/*
 * Builds two Realm configurations, one for the main store and one for running sessions, and
 * registers the main one as the default. The accessors open Realm instances that callers must
 * close, as logOut does. logOut removes a user's stored notifications.
 */
package co.seldarel.squadr.util2

import co.seldarel.squadr.data.realmmodels.RealmDataModule
import co.seldarel.squadr.realmmodels.RealmDefaultModule
import co.seldarel.squadr.realmmodels.notification.RealmNotification
import io.realm.Realm
import io.realm.RealmConfiguration
import timber.log.Timber

class RealmSessionManager {
    val mainConfiguration: RealmConfiguration
    val sessionConfiguration: RealmConfiguration

    private val realmName: String
        get() = "skema"

    init {
        val configurationBuilder = RealmConfiguration.Builder()
            .name("squadr-$realmName.realm")
        configurationBuilder.modules(RealmDefaultModule(), RealmDataModule())
        // When the stored schema differs from this version, the whole file is deleted instead of
        // migrated, so its local data is lost.
        configurationBuilder.schemaVersion(90)
            .deleteRealmIfMigrationNeeded()
            .compactOnLaunch()
        this.mainConfiguration = configurationBuilder.build()
        // Realm.getDefaultInstance and the default-realm accessors below depend on this call.
        Realm.setDefaultConfiguration(mainConfiguration)

        val sessionBuilder = RealmConfiguration.Builder()
            .name("squadr-${this.realmName}_running_session.realm")
        sessionBuilder.modules(RealmDefaultModule(), RealmDataModule())
        sessionBuilder.schemaVersion(64)
            .deleteRealmIfMigrationNeeded()
            .compactOnLaunch()
        this.sessionConfiguration = sessionBuilder.build()
    }

    /**
     * Each access opens a new instance that the caller must close. JvmName keeps this getter from
     * clashing with getDefaultRealm() below on the JVM.
     */
    @get:JvmName("openDefaultRealm")
    val defaultRealm: Realm
        get() = Realm.getDefaultInstance()

    @get:JvmName("openSessionRealm")
    val sessionRealm: Realm
        get() = Realm.getInstance(sessionConfiguration)

    /** The default Realm under the names the repositories use; null-checked there. */
    val realm: Realm?
        get() = defaultRealm

    fun getDefaultRealm(): Realm? = defaultRealm

    fun getSessionRealm(): Realm? = sessionRealm

    /**
     * A null userId does nothing. Failures are caught and passed to Timber.e with the "logOut" tag.
     */
    fun logOut(userId: String?) {
        if (userId != null) {
            var realm: Realm? = null
            try {
                realm = this.defaultRealm
                // If the deletion throws, the transaction is cancelled and the error reaches the
                // catch below.
                realm.executeTransaction(UserNotificationDeleter(userId))
            } catch (ex: Exception) {
                Timber.e(ex, "logOut")
            } finally {
                // Closes the instance opened above, including when the transaction failed.
                realm?.close()
            }
        }
    }

    // Removes every stored notification that belongs to the given user
    private class UserNotificationDeleter(private val userId: String) : Realm.Transaction {

        override fun execute(realm: Realm) {
            val results = realm.where(RealmNotification::class.java).equalTo("user_id", userId).findAll()
            if (results != null && results.size > 0) {
                results.deleteAllFromRealm()
            }
        }
    }
}
