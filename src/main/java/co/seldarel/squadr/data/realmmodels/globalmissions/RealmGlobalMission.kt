/*
 * Maps a global mission between the plain GlobalMission model and a Realm-persisted form, keeping
 * its translated texts as RealmTranslation lists and its levels as RealmGlobalMissionLevel rows.
 * The companion's fromGlobalMission copies every scalar field, fills the lists element by element
 * through the matching helpers, and saves the result with copyToRealmOrUpdate, so it must run
 * inside an open write transaction on the given Realm. toGlobalMission walks the same fields in
 * reverse, turning each stored translation and level back into its plain model.
 */
package co.seldarel.squadr.data.realmmodels.globalmissions

import co.seldarel.squadr.data.models.globalmissions.GlobalMission
import co.seldarel.squadr.data.realmmodels.RealmTranslation
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin also emits the no-argument constructor
 * Realm needs to instantiate this open class. With id as primary key, saving again with the same
 * id overwrites the stored row. activitiesType starts as null while the other lists start as empty
 * RealmLists, which decides how the mapping code below fills them.
 */
open class RealmGlobalMission(
        @PrimaryKey
        private var id: String? = null,
        var userId: String? = null,
        var companyId: String? = null,
        var startDate: Date? = null,
        var endDate: Date? = null,
        var primaryLogoId: String? = null,
        var secondaryLogoId: String? = null,
        var value: Int? = null,
        var valueType: String? = null,
        var activitiesType: RealmList<String>? = null,
        var title: RealmList<RealmTranslation>? = RealmList(),
        var desc: RealmList<RealmTranslation>? = RealmList(),
        var goal: RealmList<RealmTranslation>? = RealmList(),
        var youWin: RealmList<RealmTranslation>? = RealmList(),
        var youLose: RealmList<RealmTranslation>? = RealmList(),
        var progress: Int? = null,
        var nbUsers: Int? = null,
        var offset: Int? = null,
        var mode: String? = null,
        var reward: Int? = null,
        var rewardProgress: Int? = null,
        var rewardProgressPercent: Int? = null,
        var levels: RealmList<RealmGlobalMissionLevel>? = RealmList(),
        var levelsCount: Int? = null,
        var currentLevel: Int? = null
) : RealmObject() {

    companion object {
        /**
         * Builds an unmanaged instance tagged with the passed userId, not one read from
         * globalMission, then persists it. Null or empty source lists leave the matching field as
         * created, so the translation lists and levels stay empty and activitiesType stays null.
         * Example: a mission with two titles and no levels is stored with a two-entry title list
         * and an empty levels list.
         */
        fun fromGlobalMission(realm: Realm, globalMission: GlobalMission, userId: String?): RealmGlobalMission {
            val realmGlobalMission = RealmGlobalMission().apply {
                this.id = globalMission.id
                this.userId = userId
                this.companyId = globalMission.companyId
                this.startDate = globalMission.startDate
                this.endDate = globalMission.endDate
                this.primaryLogoId = globalMission.primaryLogoId
                this.secondaryLogoId = globalMission.secondaryLogoId
                this.value = globalMission.value
                this.valueType = globalMission.valueType
                this.progress = globalMission.progress
                this.nbUsers = globalMission.nbUsers
                this.offset = globalMission.offset
                this.mode = globalMission.mode
                this.reward = globalMission.reward
                this.rewardProgress = globalMission.rewardProgress
                this.rewardProgressPercent = globalMission.rewardProgressPercent
                this.levelsCount = globalMission.levelsCount
                this.currentLevel = globalMission.currentLevel
            }

            // activitiesType has no default list, so a fresh RealmList is created here first;
            // otherwise the safe-call add below would skip every entry.
            globalMission.activitiesType?.takeIf { it.isNotEmpty() }?.let {
                realmGlobalMission.activitiesType = RealmList()
                it.forEach { activityType ->
                    realmGlobalMission.activitiesType?.add(activityType)
                }
            }

            // Each translation goes through RealmTranslation.createFromTranslation with the same
            // Realm, in source order; desc, goal, youWin and youLose repeat this pattern.
            globalMission.title?.takeIf { it.isNotEmpty() }?.let {
                it.forEach { title ->
                    realmGlobalMission.title?.add(RealmTranslation.createFromTranslation(realm, title))
                }
            }

            globalMission.desc?.takeIf { it.isNotEmpty() }?.let {
                it.forEach { description ->
                    realmGlobalMission.desc?.add(RealmTranslation.createFromTranslation(realm, description))
                }
            }
            globalMission.goal?.takeIf { it.isNotEmpty() }?.let {
                it.forEach { goal ->
                    realmGlobalMission.goal?.add(RealmTranslation.createFromTranslation(realm, goal))
                }
            }
            globalMission.youWin?.takeIf { it.isNotEmpty() }?.let {
                it.forEach { youWin ->
                    realmGlobalMission.youWin?.add(RealmTranslation.createFromTranslation(realm, youWin))
                }
            }
            globalMission.youLose?.takeIf { it.isNotEmpty() }?.let {
                it.forEach { youLose ->
                    realmGlobalMission.youLose?.add(RealmTranslation.createFromTranslation(realm, youLose))
                }
            }
            // fromGlobalMissionLevel already saves each level; the parent save below writes the
            // same ids again, which updates those rows instead of duplicating them.
            globalMission.levels?.takeIf { it.isNotEmpty() }?.let {
                it.forEach { level ->
                    realmGlobalMission.levels?.add(RealmGlobalMissionLevel.fromGlobalMissionLevel(realm, level))
                }
            }
            // Realm copies the whole graph, nested lists included, and returns a managed copy that
            // is not kept; the method returns the unmanaged object built above.
            realm.copyToRealmOrUpdate(realmGlobalMission)
            return realmGlobalMission
        }

        /**
         * Rebuilds a plain GlobalMission by reading properties only; userId is not carried over.
         */
        fun toGlobalMission(realmGlobalMission: RealmGlobalMission): GlobalMission {
            return GlobalMission().apply {
                this.id = realmGlobalMission.id
                this.companyId = realmGlobalMission.companyId
                this.startDate = realmGlobalMission.startDate
                this.endDate = realmGlobalMission.endDate
                this.primaryLogoId = realmGlobalMission.primaryLogoId
                this.secondaryLogoId = realmGlobalMission.secondaryLogoId
                this.value = realmGlobalMission.value
                this.valueType = realmGlobalMission.valueType
                this.progress = realmGlobalMission.progress
                this.nbUsers = realmGlobalMission.nbUsers
                this.offset = realmGlobalMission.offset
                this.mode = realmGlobalMission.mode
                this.reward = realmGlobalMission.reward
                this.rewardProgress = realmGlobalMission.rewardProgress
                this.rewardProgressPercent = realmGlobalMission.rewardProgressPercent
                this.levelsCount = realmGlobalMission.levelsCount
                this.currentLevel = realmGlobalMission.currentLevel
            }.apply {
                // This second apply runs on the same new GlobalMission and fills its collections;
                // a list that GlobalMission leaves null is skipped by the safe-call adds.
                realmGlobalMission.activitiesType?.takeIf { it.isNotEmpty() }?.let { list ->
                    list.forEach { activityType ->
                        this.activitiesType?.add(activityType)
                    }
                }

                realmGlobalMission.title?.takeIf { it.isNotEmpty() }?.let { list ->
                    list.forEach { title ->
                        this.title?.add(RealmTranslation.transformToTranslation(title))
                    }
                }

                realmGlobalMission.desc?.takeIf { it.isNotEmpty() }?.let { list ->
                    list.forEach { description ->
                        this.desc?.add(RealmTranslation.transformToTranslation(description))
                    }
                }

                realmGlobalMission.goal?.takeIf { it.isNotEmpty() }?.let { list ->
                    list.forEach { goal ->
                        this.goal?.add(RealmTranslation.transformToTranslation(goal))
                    }
                }
                realmGlobalMission.youWin?.takeIf { it.isNotEmpty() }?.let { list ->
                    list.forEach { youWin ->
                        this.youWin?.add(RealmTranslation.transformToTranslation(youWin))
                    }
                }
                realmGlobalMission.youLose?.takeIf { it.isNotEmpty() }?.let { list ->
                    list.forEach { youLose ->
                        this.youLose?.add(RealmTranslation.transformToTranslation(youLose))
                    }
                }
                // Unlike the other lists, levels is appended to without a safe call, so
                // GlobalMission declares it non-null; each level is converted by
                // RealmGlobalMissionLevel.toGlobalMissionLevel.
                realmGlobalMission.levels?.takeIf { it.isNotEmpty() }?.let { list ->
                    list.forEach { level ->
                        this.levels.add(RealmGlobalMissionLevel.toGlobalMissionLevel(level))
                    }
                }

            }
        }
    }

}
