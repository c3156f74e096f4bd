/*
 * Persists eleven company feature switches under a caller-supplied key and maps them to and from
 * the CompanyOptions model. Each model option lands in a differently named stored field: for
 * example, missions goes to newsfeed and newsfeed goes to polls. toModel reads the same pairs
 * back. Stored switches are non-null and default to false.
 */
package co.seldarel.squadr.data.realmmodels.company

import co.seldarel.squadr.data.models.company.CompanyOptions
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CompanyOptionsRealm : RealmObject() {

    // Converts between the API model and its Realm copy; missing model values keep the defaults
    companion object CompanyOptionsMapper {

        fun createFromModel(realm: Realm?, options: CompanyOptions?, randomKey: String?): CompanyOptionsRealm {
            return CompanyOptionsRealm().apply {
                key = randomKey
                // Only non-null model values overwrite the false default, so a missing option is
                // stored as false and read back as false, not null. For example, missions = null
                // gives newsfeed = false.
                options?.missions?.let {newsfeed = it }
                options?.newsfeed?.let {polls = it }
                options?.trackers?.let {invites = it }
                options?.boost?.let {posts = it }
                options?.share?.let {comments = it }
                options?.quizz?.let {quiz = it }
                options?.squadCreation?.let {events = it }
                options?.sponsoredRanking?.let {members = it }
                options?.squadInvitation?.let {stats = it }
                options?.socialWall?.let{alerts = it }
                options?.oneMonthChallenge?.let {media = it }
                // Skipped when realm is null; the object built here is returned either way.
                realm?.insertOrUpdate(this)
            }
        }

        /**
         * A null argument leaves every model value null, while a stored object always yields true
         * or false for each.
         */
        fun toModel(optionsRealm: CompanyOptionsRealm?): CompanyOptions {
            return CompanyOptions().apply {
                missions = optionsRealm?.newsfeed
                newsfeed = optionsRealm?.polls
                trackers = optionsRealm?.invites
                boost = optionsRealm?.posts
                share = optionsRealm?.comments
                quizz = optionsRealm?.quiz
                squadCreation = optionsRealm?.events
                sponsoredRanking = optionsRealm?.members
                squadInvitation = optionsRealm?.stats
                socialWall = optionsRealm?.alerts
                oneMonthChallenge = optionsRealm?.media
            }
        }
    }

    /**
     * Comes straight from randomKey; insertOrUpdate replaces any existing row with the same key.
     */
    @PrimaryKey
    private var key : String? = null
    private var posts : Boolean = false
    private var newsfeed : Boolean = false
    private var polls : Boolean = false
    private var media : Boolean = false
    private var quiz : Boolean = false
    private var comments : Boolean = false
    private var alerts : Boolean = false
    private var members : Boolean = false
    private var stats : Boolean = false
    private var invites : Boolean = false
    private var events : Boolean = false
}
