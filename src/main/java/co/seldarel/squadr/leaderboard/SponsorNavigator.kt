package co.seldarel.squadr.leaderboard

import co.seldarel.squadr.data.models.company.SponsorRankings

/**
 * The sponsor ranking screen's presenter (SponsorRankingsPresenter) as SponsorFragment calls it.
 */
interface SponsorNavigator {
    fun trackLeaderboardClick()
    fun onSponsorClick()
    fun bindSponsor(sponsor: SponsorRankings?)
    fun dispose()
}
