/*
 * Stores one user's statistics as a Realm row keyed by user id and converts it back to the
 * UserStats model. createRealm copies thirteen UserStats values into fixed fields and writes the
 * row with insertOrUpdate. toUserStats reads the same fields back into the same UserStats
 * properties, so a round trip returns the values it was given. Most stored fields are private and
 * readable only through the getters ending in Realm, so writes go through the update methods.
 */
package co.seldarel.squadr.data.realmmodels.user

import co.seldarel.squadr.data.models.user.UserStats
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open and can be built with no arguments, as Realm requires for its model classes.
 * Every field is nullable, so a missing statistic is stored as null rather than as a default.
 */
open class UserStatsRealm() : RealmObject() {

    //////////////////////////////////////////
    // Realm fields
    //////////////////////////////////////////
    @PrimaryKey
    var key: String? = null
    /**
     * Private fields are written only through the update methods below and read through the
     * matching getters. The public vars key, totalPoints and totalPointsLeague are set directly
     * instead.
     */
    private var rank: Int? = null
    private var leagueRank: Int? = null
    var totalPoints: Int? = null
    var totalPointsLeague: Int? = null
    private var wins: Int? = null
    private var losses: Int? = null
    private var averagePoints: Double? = null
    private var averageLeaguePoints: Double? = null
    private var pointsPerGame: Double? = null
    private var leaguePointsPerGame: Double? = null
    private var bestPoints: Double? = null
    private var bestLeaguePoints: Double? = null
    private var worstPoints: Double? = null

    //////////////////////////////////////////
    // Public properties
    //////////////////////////////////////////
    val rankRealm: Int? get() = this.rank
    val leagueRankRealm: Int? get() = this.leagueRank
    val winsRealm: Int? get() = this.wins
    val lossesRealm: Int? get() = this.losses
    val averagePointsRealm: Double? get() = this.averagePoints
    val averageLeaguePointsRealm: Double? get() = this.averageLeaguePoints
    val pointsPerGameRealm: Double? get() = this.pointsPerGame
    val leaguePointsPerGameRealm: Double? get() = this.leaguePointsPerGame
    val bestPointsRealm: Double? get() = this.bestPoints
    val bestLeaguePointsRealm: Double? get() = this.bestLeaguePoints
    val worstPointsRealm: Double? get() = this.worstPoints

    //////////////////////////////////////////
    // Public static
    //////////////////////////////////////////
    companion object Factory {
        /**
         * The key is userId, so a later call for the same user replaces the earlier row rather
         * than adding one. A null stats argument still writes a row whose thirteen statistics are
         * all null. Realm requires this to run inside a write transaction on the given instance.
         */
        fun createRealm(realm: Realm, stats: UserStats?, userId: String): UserStatsRealm {
            val userStatsRealm = UserStatsRealm()
            userStatsRealm.key = userId
            // Each source property has one fixed target: nbRuns goes to rank, totalTime to wins,
            // totalDistance to averagePoints, longestRunDistance to pointsPerGame, maxspeed to
            // bestPoints and maxTotalTime to worstPoints, with the League variants mapped the same
            // way. toUserStats reverses exactly this table.
            userStatsRealm.updateRank(stats?.nbRuns)
            userStatsRealm.updateLeagueRank(stats?.nbRunsLeague)
            userStatsRealm.totalPoints = stats?.totalPoints
            userStatsRealm.totalPointsLeague = stats?.totalPointsLeague
            userStatsRealm.updateWins(stats?.totalTime)
            userStatsRealm.updateLosses(stats?.totalTimeLeague)
            userStatsRealm.updateAveragePoints(stats?.totalDistance)
            userStatsRealm.updateAverageLeaguePoints(stats?.totalDistanceLeague)
            userStatsRealm.updatePointsPerGame(stats?.longestRunDistance)
            userStatsRealm.updateLeaguePointsPerGame(stats?.longestRunDistanceLeague)
            userStatsRealm.updateBestPoints(stats?.maxspeed)
            userStatsRealm.updateBestLeaguePoints(stats?.maxspeedLeague)
            userStatsRealm.updateWorstPoints(stats?.maxTotalTime)
            // Store the object in the given Realm
            realm.insertOrUpdate(userStatsRealm)

            // The returned object is the unmanaged instance built above, not a live managed row,
            // so later changes to it are not written back.
            return userStatsRealm
        }

        /**
         * Accepts null, and then returns a UserStats whose thirteen mapped properties are all
         * null.
         */
        fun toUserStats(realmUserStats: UserStatsRealm?): UserStats {
            val userStats = UserStats()
            // Example: a row stored from nbRuns = 12 has rank 12, which is read here as rankRealm
            // and written back to nbRuns = 12.
            userStats.nbRuns = realmUserStats?.rankRealm
            userStats.nbRunsLeague = realmUserStats?.leagueRankRealm
            userStats.totalPoints = realmUserStats?.totalPoints
            userStats.totalPointsLeague = realmUserStats?.totalPointsLeague
            userStats.totalTime = realmUserStats?.winsRealm
            userStats.totalTimeLeague = realmUserStats?.lossesRealm
            userStats.totalDistance = realmUserStats?.averagePointsRealm
            userStats.totalDistanceLeague = realmUserStats?.averageLeaguePointsRealm
            userStats.longestRunDistance = realmUserStats?.pointsPerGameRealm
            userStats.longestRunDistanceLeague = realmUserStats?.leaguePointsPerGameRealm
            userStats.maxspeed = realmUserStats?.bestPointsRealm
            userStats.maxspeedLeague = realmUserStats?.bestLeaguePointsRealm
            userStats.maxTotalTime = realmUserStats?.worstPointsRealm

            return userStats
        }
    }

    //////////////////////////////////////////
    // Internal functions
    //////////////////////////////////////////
    fun updateRank(rank: Int?) {
        // The update methods assign without checks, so passing null clears a stored value.
        this.rank = rank
    }
    fun updateLeagueRank(leagueRank: Int?) {
        this.leagueRank = leagueRank
    }
    fun updateAveragePoints(averagePoints: Double?) {
        this.averagePoints = averagePoints
    }
    fun updateAverageLeaguePoints(averageLeaguePoints: Double?) {
        this.averageLeaguePoints = averageLeaguePoints
    }
    fun updatePointsPerGame(pointsPerGame: Double?) {
        this.pointsPerGame = pointsPerGame
    }
    fun updateLeaguePointsPerGame(leaguePointsPerGame: Double?) {
        this.leaguePointsPerGame = leaguePointsPerGame
    }
    fun updateWins(wins: Int?) {
        this.wins = wins
    }
    fun updateLosses(losses: Int?) {
        this.losses = losses
    }
    fun updateBestPoints(bestPoints: Double?) {
        this.bestPoints = bestPoints
    }
    fun updateBestLeaguePoints(bestLeaguePoints: Double?) {
        this.bestLeaguePoints = bestLeaguePoints
    }
    fun updateWorstPoints(worstPoints: Double?) {
        this.worstPoints = worstPoints
    }
}
