/*
 * Reacts to a tap on the whole quiz card exactly as the quiz button does: the runner is published
 * on quizBehaviorSubject first, then openSquadDetail is called with its id.
 */
package co.seldarel.squadr.home.viewholders

import android.view.View

import co.seldarel.squadr.data.models.quiz.QuizRunner
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.databinding.TodoItemBinding

class QuizClickListener(binding: TodoItemBinding,
                        private val holder: QuizMissionViewHolder,
                        viewMode: Int,
                        private val item : Any?) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.presenter.quizFetcher.quizBehaviorSubject.onNext(Optional(item as QuizRunner?))
        holder.presenter.openSquadDetail((item as QuizRunner).id)
    }
}
