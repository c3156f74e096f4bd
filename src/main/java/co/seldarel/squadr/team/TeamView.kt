package co.seldarel.squadr.team

import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.runner.UserProfile

/**
 * The team tab (TeamFragment) as its presenter and HostFragment see it.
 */
interface TeamView {
    fun hideProgress()
    fun showProgress()
    fun bindTopBar(profile: UserProfile?, squad: Squad?, joined: Boolean, handCrafted: Boolean)
    fun bindTeam(cUser: User?, profile: UserProfile?, squad: Squad?, joined: Boolean?, notUserSquadRank: Boolean, handCrafted: Boolean)
    fun addMembers(result: List<User>, ranks: Int)
}
