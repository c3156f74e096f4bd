package co.seldarel.squadr.team

import co.seldarel.squadr.search.SearchFragment

/**
 * The squad page's presenter (SquadMembersPresenter) as TeamFragment and its member rows call it.
 */
interface SquadMembersContract {
    fun openRankings()
    fun openBattle()
    fun loadNextPage()
    fun loadSquad()
    fun clearDisposables()
    fun cancelFetches()
    fun cancelFetchesOnStop()
    fun onLoadMore()
    fun refresh()
    fun loadMembers()
    fun showMainNavigation()
    fun updateMembership(isMyMember: Boolean)
    fun openMembersTab(type: SearchFragment.TypeSearch)
    fun onUserClicked(userId: String)
}
