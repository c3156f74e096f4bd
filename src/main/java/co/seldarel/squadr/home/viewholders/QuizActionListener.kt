/*
 * Reacts to a tap on a quiz card's action button by publishing the QuizRunner, wrapped in
 * Optional, on the presenter's quizBehaviorSubject, and then calling openSquadDetail with that
 * runner's id.
 */
package co.seldarel.squadr.home.viewholders

import android.view.View

import co.seldarel.squadr.data.models.quiz.QuizRunner
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.databinding.TodoItemBinding

class QuizActionListener(binding: TodoItemBinding,
                        private val holder: QuizMissionViewHolder,
                        viewMode: Int,
                        private val item : Any?) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.presenter.quizFetcher.quizBehaviorSubject.onNext(Optional(item as QuizRunner?))
        holder.presenter.openSquadDetail((item as QuizRunner).id)
    }
}
