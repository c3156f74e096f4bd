/*
 * Declares the presenter side of a profile screen, which also inherits ActivityCallback. The
 * fragment forwards activity results and calls reset, unsubscribe and loadNextPage. It also asks
 * the presenter to open chats, stats, squads, challenges, rankings and other profiles. Run rows
 * are addressed by adapter position in bindRow, isRunSelected, selectRow and deleteRun2.
 */
package co.seldarel.squadr.profile

import android.content.Intent
import co.seldarel.squadr.data.models.referentials.Medal
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.presenters.ActivityCallback
import co.seldarel.squadr.ui.feed.RunViewHolder

/**
 * The runner profile's presenter (SquadProfilePresenter) as UserProfileFragment and its run rows call it.
 */
interface ProfileListener : ActivityCallback {
    fun bindRow(position: Int, rowView: RunViewHolder)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun openPrivateChat()
    fun openStatsTabs()
    fun openSquadList()
    fun openChallengeList()
    fun openRanking()
    fun unsubscribe()
    fun reset()
    fun loadNextPage()
    fun inviteMember()
    fun openRemoveMember()
    fun openSquadDetail(id: String)
    fun openUserStats(id: String)
    fun getResourceString(ressource: Int): String
    /**
     * Positions here are the same adapter indexes that bindRow and selectRow receive.
     */
    fun isRunSelected(pos: Int): Boolean
    fun loadUser(userId: String)
    fun deleteRun2(position: Int)
    fun openUserProfile(id: String)
    /**
     * Both the squad and the returned medal may be null, so callers must handle a missing medal.
     */
    fun findMedal(squad: Squad?): Medal?
    fun onRowClicked(row: RunViewHolder, item: Run, pos: Int)
    fun selectRow(position: Int)
}
