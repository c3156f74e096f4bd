/*
 * Stores a squad's social wall activity post in Realm and converts it back, together with the
 * squad, users, run, mission and quiz it links to. createFromSocialWallTeamPost copies the scalar
 * fields and turns each non-null nested model into its Realm counterpart through that type's own
 * companion factory, using the same realm. It then writes the post with insertOrUpdate.
 * transformToSocialWallTeamPost walks the same fields in the opposite direction through each
 * nested type's transform function. A field added to the class has to be handled in both functions
 * to survive a round trip.
 */
package co.seldarel.squadr.realmmodels.socialwall

import co.seldarel.squadr.data.models.quiz.Quiz
import co.seldarel.squadr.models.missions.Mission
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.socialwall.SocialWallTeamPost
import co.seldarel.squadr.realmmodels.missions.RealmMission
import co.seldarel.squadr.realmmodels.quiz.RealmQuiz
import co.seldarel.squadr.realmmodels.run.RealmRun
import co.seldarel.squadr.realmmodels.runner.RealmSquad
import co.seldarel.squadr.realmmodels.runner.RealmUser
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Realm entity keyed by id. squad, user, spellBy, run, mission and quiz are links to other Realm
 * objects, while distance, duration and points are stored as text.
 */
open class RealmSocialWallTeamPost(
        open var queryId: String? = null,
        @PrimaryKey
        open var id: String? = null,
        open var date: Date? = null,
        open var dateTimestamp: Date? = null,
        open var squad: RealmSquad? = null,
        open var user: RealmUser? = null,
        open var type: String? = null,
        open var spellBy: RealmUser? = null,
        open var spell: String? = null,
        open var distance: String? = null,
        open var duration: String? = null,
        open var points: String? = null,
        open var run: RealmRun? = null,
        open var mission: RealmMission? = null,
        open var quiz: RealmQuiz? = null,
        open var boostValue: Int? = null): RealmObject() {
    companion object {
        /**
         * Must run inside a write transaction, because the post itself is written with
         * insertOrUpdate, which Realm only allows there.
         */
        fun createFromSocialWallTeamPost(realm: Realm, socialWallTeamPost: SocialWallTeamPost, challengeId: String, squadId: String): RealmSocialWallTeamPost {
            val realmSocialWallTeamPost = RealmSocialWallTeamPost()
            // Uses the same queryId scheme as RealmSocialWallPost: challengeId followed directly
            // by squadId, so "c1" and "s2" give "c1s2".
            realmSocialWallTeamPost.queryId = challengeId + squadId
            realmSocialWallTeamPost.id = socialWallTeamPost.id
            realmSocialWallTeamPost.date = socialWallTeamPost.date
            realmSocialWallTeamPost.dateTimestamp = socialWallTeamPost.dateTimestamp
            // Each nested model is converted only when present. A null source leaves the link at
            // its default null rather than creating an empty object.
            socialWallTeamPost.squad?.let {
                realmSocialWallTeamPost.squad = RealmSquad.createFromSquad(realm, it)
            }
            socialWallTeamPost.user?.let {
                realmSocialWallTeamPost.user = RealmUser.createFromUser(realm, it)
            }
            realmSocialWallTeamPost.type = socialWallTeamPost.type
            socialWallTeamPost.spellBy?.let {
                realmSocialWallTeamPost.spellBy = RealmUser.createFromUser(realm, it)
            }
            realmSocialWallTeamPost.spell = socialWallTeamPost.spell
            realmSocialWallTeamPost.distance = socialWallTeamPost.distance
            realmSocialWallTeamPost.duration = socialWallTeamPost.duration
            realmSocialWallTeamPost.points = socialWallTeamPost.points
            socialWallTeamPost.run?.let {
                realmSocialWallTeamPost.run = RealmRun.createFromRun(realm, it, false)
            }
            socialWallTeamPost.mission?.let {
                realmSocialWallTeamPost.mission = RealmMission.createFromMission(realm, null, null, it)
            }
            socialWallTeamPost.quiz?.let {
                realmSocialWallTeamPost.quiz = RealmQuiz.createFromQuiz(realm, it)
            }
            realmSocialWallTeamPost.boostValue =socialWallTeamPost.boostValue

            // Every nested object is created above, before the post reaches realm.insertOrUpdate, so its links
            // are already set at that point.
            realm.insertOrUpdate(realmSocialWallTeamPost)
            // Returns the instance built here. insertOrUpdate stores a copy, so this object is not
            // live and later changes to it are not saved.
            return realmSocialWallTeamPost
        }

        /**
         * Reverses createFromSocialWallTeamPost field by field, except for queryId, which is not
         * copied.
         */
        fun transformToSocialWallTeamPost(realmSocialWallTeamPost: RealmSocialWallTeamPost): SocialWallTeamPost {
            val socialWallTeamPost = SocialWallTeamPost()
            socialWallTeamPost.id = realmSocialWallTeamPost.id
            socialWallTeamPost.date = realmSocialWallTeamPost.date
            socialWallTeamPost.dateTimestamp = realmSocialWallTeamPost.dateTimestamp
            // As on the way in, a null link is skipped, so the matching property of the new
            // SocialWallTeamPost keeps whatever value its constructor gives it.
            realmSocialWallTeamPost.squad?.let {
                socialWallTeamPost.squad = RealmSquad.transformToSquad(it)
            }
            realmSocialWallTeamPost.user?.let {
                socialWallTeamPost.user = RealmUser.transformToUser(it)
            }
            socialWallTeamPost.type = realmSocialWallTeamPost.type
            realmSocialWallTeamPost.spellBy?.let {
                socialWallTeamPost.spellBy = RealmUser.transformToUser(it)
            }
            socialWallTeamPost.spell = realmSocialWallTeamPost.spell
            socialWallTeamPost.distance = realmSocialWallTeamPost.distance
            socialWallTeamPost.duration = realmSocialWallTeamPost.duration
            socialWallTeamPost.points = realmSocialWallTeamPost.points
            realmSocialWallTeamPost.run?.let {
                socialWallTeamPost.run = RealmRun.transformToRun(it)
            }
            realmSocialWallTeamPost.mission?.let {
                socialWallTeamPost.mission = RealmMission.transformToMission(it)
            }
            realmSocialWallTeamPost.quiz?.let {
                socialWallTeamPost.quiz = RealmQuiz.transformToQuiz(it)
            }
            // boostValue is copied as is, including null.
            socialWallTeamPost.boostValue = realmSocialWallTeamPost.boostValue
            return socialWallTeamPost
        }
    }
}
