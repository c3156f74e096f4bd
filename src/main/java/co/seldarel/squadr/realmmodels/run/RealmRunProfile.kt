/*
 * Converts a run profile between the RunProfile model and its Realm-stored form, in both
 * directions. createFromRunProfile copies the scalar fields, converts each achievement through
 * RealmRunAchievement, writes the object with insertOrUpdate and returns it. Because of that
 * write, it must run inside a Realm write transaction. transformToRunProfile copies the same
 * fields back into a fresh RunProfile and converts the achievements the other way.
 */
package co.seldarel.squadr.realmmodels.run

import co.seldarel.squadr.models.run.RunProfile
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmRunProfile(@PrimaryKey var id: String? = null,
                           var squadId: String? = null,
                           var challengeId: String? = null,
                           var points: Int? = null,
                           var pointsRun: Int? = null,
                           var boosted: Boolean? = null,
                           var nbBoosts: Int? = null,
                           var achievements: RealmList<RealmRunAchievement>? = RealmList()) : RealmObject() {

    companion object {
        fun createFromRunProfile(realm : Realm, profile: RunProfile, userId: String, runId: String): RealmRunProfile {
            val realmRunProfile = RealmRunProfile()
            // The id joins userId, runId and challenge with no separator, so "u1" + "r9" + "c3"
            // gives "u1r9c3". A null challenge adds the text "null". Saving again for the same
            // user, run and challenge overwrites the stored row instead of adding a new one.
            realmRunProfile.id = userId  + runId + profile.challenge
            realmRunProfile.squadId = profile.squad
            realmRunProfile.challengeId = profile.challenge
            realmRunProfile.points = profile.points
            realmRunProfile.pointsRun = profile.pointsRun
            realmRunProfile.boosted = profile.boosted
            realmRunProfile.nbBoosts = profile.nbBoosts
            val achievements = profile.achievements
            // A null or empty list keeps the default empty RealmList.
            if (achievements != null && !achievements.isEmpty()) {
                for (achievement in achievements) {
                    // Each achievement is converted with the runId.
                    realmRunProfile.achievements?.add(RealmRunAchievement.createFromRunAchievement(realm, achievement, runId))
                }
            }

            // A row with the same primary key is replaced.
            realm.insertOrUpdate(realmRunProfile)
            return realmRunProfile
        }
        fun transformToRunProfile(realmRunProfile : RealmRunProfile): RunProfile {
            val runProfile = RunProfile()
            runProfile.squad = realmRunProfile.squadId
            runProfile.challenge = realmRunProfile.challengeId
            runProfile.points = realmRunProfile.points
            runProfile.pointsRun = realmRunProfile.pointsRun
            runProfile.boosted = realmRunProfile.boosted
            runProfile.nbBoosts = realmRunProfile.nbBoosts
            val achievements = realmRunProfile.achievements
            if (achievements != null && !achievements.isEmpty()) {
                for (achievement in achievements) {
                    // If the RunProfile's achievements list is null, the safe call skips the add
                    // and the achievement is dropped.
                    runProfile.achievements?.add(RealmRunAchievement.transformToRunAchievement(achievement))
                }
            }

            return runProfile
        }
    }

}
