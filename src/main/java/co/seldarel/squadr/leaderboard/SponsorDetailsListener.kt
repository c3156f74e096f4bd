/*
 * Declares the leaderboard presenter's calls: lifecycle hooks relayed by the view, a timer to
 * start and stop, ranking loads paged by index and maximum rank, sort selection, and clicks on
 * help, medals, entities and sponsors.
 */
package co.seldarel.squadr.leaderboard

import android.os.Bundle
import co.seldarel.squadr.data.models.company.SponsorRankings

/**
 * The leaderboard's presenter (LeaderboardPresenterImpl) as LeaderboardFragment and its adapters call it.
 */
interface SponsorDetailsListener {
    fun onHelpClicked()
    fun onMedalsClicked()
    fun onLoadMore()
    fun onStop()
    fun onDestroyView()
    fun onResume()
    fun stopTimer()
    fun startTimer()
    fun loadRankings()
    fun resetPaging()
    fun updateProfile()
    fun setSorting(sorting: String)
    fun loadRankPage(index: Int, maxRank: Int)
    fun onViewCreated(savedInstanceState: Bundle?)
    fun onEntityClicked(id: String)
    fun onSponsorClicked(sponsorRankings: SponsorRankings)
}
