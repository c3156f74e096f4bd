/*
 * Reacts to a tap on a mission card's action button. It first pushes the bound item, wrapped in
 * Optional, into the presenter's missionBehaviorSubject, then asks the presenter to open the chat
 * room for that mission's missionId.
 */
package co.seldarel.squadr.home.viewholders

import android.view.View

import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.missions.Mission
import co.seldarel.squadr.databinding.TodoItemBinding

class MissionActionListener(binding: TodoItemBinding,
                                    private val holder: QuizMissionViewHolder,
                                    viewMode: Int,
                                    private val item : Any?) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.presenter.missionsFetcher.missionBehaviorSubject.onNext(Optional(item as Mission?))
        holder.presenter.openChatRoom((item as Mission).missionId)
    }
}
