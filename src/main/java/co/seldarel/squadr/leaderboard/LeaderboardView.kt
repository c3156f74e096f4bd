/*
 * The presenter drives the league screen only through these calls: the loading state, the toolbar
 * and timer, the entity and ranking lists, the sponsor block, medals, battle results, the profile,
 * and which filter tabs show.
 */
package co.seldarel.squadr.leaderboard

import co.seldarel.squadr.data.models.company.SponsorRankings
import co.seldarel.squadr.data.models.league.EntityResult
import co.seldarel.squadr.data.models.referentials.Medal
import co.seldarel.squadr.models.league.BattleResult
import co.seldarel.squadr.models.runner.UserProfile

/**
 * The league screen (LeaderboardFragment) as LeaderboardPresenterImpl sees it.
 */
interface LeaderboardView {
    fun setLoading(isLoading: Boolean)
    fun hideSponsorViews()
    fun updateToolbar(isActiveAndCurrent: Boolean)
    fun setTime(time: String)
    fun showEntities(results: List<EntityResult>)
    fun showRankings(result: List<BattleResult>, sortingMethod: String)
    /**
     * myLeague and rankProgression may be null while myRank is always an Int, so an implementation
     * must render the rank even when no league or progression text comes with it.
     */
    fun showRankProgression(myLeague: String?, myRank: Int, rankProgression: String?)
    fun showSponsor(sponso: SponsorRankings, languageCode: String)
    fun showMedals(sections: List<Medal>, hasIncrement: Boolean)
    fun showBattleResults(battleResults: List<BattleResult>)
    fun showProfile(profile: UserProfile)
    fun showCurrentMedal(current: Medal)
    /**
     * The two tier positions bound where the logged-in runner's group sits in the current ranking.
     */
    fun setupGroupClick(isCurrent: Boolean, nb_teams_current: Int, parentPosition: Int, mCurrentTierUserPos: Int, mCurrentTierUserEndPos: Int)
    fun setTabVisibility(filterFriends: Boolean, filterTeam: Boolean, filterAll: Boolean)
}
