/*
 * Shows the dashboard's quizzes or missions, with an empty-state header row in front when the
 * expired flag is set. setQuizzes and setMissions both replace the items and recompute expired.
 * That flag adds one to getItemCount and turns position 0 into the header, so binding shifts later
 * positions back by one to reach the items. Colours are read once in init from a weakly held
 * context and given to every QuizMissionViewHolder, and both holder types receive the
 * DashboardPresenterImpl.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.home.viewholders.EmptyStateViewHolder
import co.seldarel.squadr.home.viewholders.QuizMissionViewHolder
import co.seldarel.squadr.data.models.quiz.QuizRunner
import co.seldarel.squadr.databinding.TodoItemBinding
import co.seldarel.squadr.databinding.ItemTodoHeaderBinding
import co.seldarel.squadr.models.missions.Mission
import co.seldarel.squadr.presenters.DashboardPresenterImpl
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date

/**
 * weakContext is read only in init; showHeader is only handed to the empty-state holder.
 */
class TodoAdapter(weakContext: WeakReference<Context>, private val presenter: DashboardPresenterImpl, private val showHeader: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_NO_TODO: Int = 0

        private const val TYPE_TODO: Int = 1
    }

    /**
     * Holds QuizRunner or Mission objects, whichever setter ran last, which is why it is typed
     * Any.
     */
    private val items = ArrayList<Any>()

    /**
     * These stay black if the context has already been released when init runs.
     */
    private var accentColor = Color.BLACK
    private var missionStartColor = Color.BLACK
    private var quizStartColor = Color.BLACK
    private var secondaryGreyColor = Color.BLACK
    private var thirdGreyColor = Color.BLACK
    private var mainGreyColor = Color.BLACK
    private var secondaryAccentColor = Color.BLACK

    // When true, a header row is shown in front of the items
    private var expired = false

    init {
        val context = weakContext.get()
        if (context != null) {
            accentColor = ContextCompat.getColor(context, R.color.colorAccent)
            missionStartColor = ContextCompat.getColor(context, R.color.mission_start)
            quizStartColor = ContextCompat.getColor(context, R.color.quiz_start)
            secondaryGreyColor = ContextCompat.getColor(context, R.color.secondary_two_grey)
            thirdGreyColor = ContextCompat.getColor(context, R.color.third_grey)
            mainGreyColor = ContextCompat.getColor(context, R.color.main_two_grey)
            secondaryAccentColor = ContextCompat.getColor(context, R.color.secondaryColorAccent)
        }
    }

    override fun getItemCount(): Int {
        // For example, 3 items with expired set give 4 rows: the header plus 3 items.
        return if (expired) items.size + 1 else items.size
    }

    /**
     * Quizzes answered yesterday and unanswered quizzes ending tomorrow give a closing date of
     * tomorrow, so expired is false; if no quiz has either date, closing is null and expired is
     * also false.
     */
    fun setQuizzes(quizzes: List<QuizRunner>?) {
        if (quizzes.isNullOrEmpty()) {
            expired = true
        } else {
            // Latest answer date, or the quiz end date when not answered
            val closing = quizzes.mapNotNull {
                (it.dateAnswered ?: it.quizz?.endDate)
            }.maxOrNull()
            expired = closing?.before(Date())?:false
        }
        // Items are replaced only after expired is computed; a null list leaves the adapter with
        // no items.
        items.clear()
        if (quizzes != null) {
            items.addAll(quizzes)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = parent.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The header type gets an EmptyStateViewHolder and every other type gets a
        // QuizMissionViewHolder built with the colours from init.
        val viewHolder: RecyclerView.ViewHolder = if (viewType == TYPE_NO_TODO) {
            val binding = ItemTodoHeaderBinding.inflate(inflater, parent, false)
            TypefaceHelper.typeface(binding.root)
            EmptyStateViewHolder(binding, presenter)
        } else {
            val mBinding = TodoItemBinding.inflate(inflater, parent, false)
            // Runs pending bindings at once on the fresh binding before the holder sets its
            // variables.
            mBinding.executePendingBindings()
            TypefaceHelper.typeface(mBinding.root)
            QuizMissionViewHolder(
                    presenter, mBinding, accentColor, missionStartColor, quizStartColor,
                    secondaryGreyColor, thirdGreyColor, mainGreyColor, secondaryAccentColor
            )
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be the header, and only while expired is set.
        return if (expired && position == 0) TYPE_NO_TODO else TYPE_TODO
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_NO_TODO) {
            if (holder is EmptyStateViewHolder) {
                // itemCount includes the header row, so an empty list passes 1 here.
                holder.bindEmptyState(itemCount, showHeader)
            }
        } else {
            if (items.isNotEmpty()) {
                // With expired set, position 2 maps to items[1]; otherwise positions match
                // indexes.
                val realIndex = if (expired) position - 1 else position
                // Guards against a position beyond the items list.
                if (realIndex < items.size) {
                    if (holder is QuizMissionViewHolder) {
                        holder.bind(items[realIndex], itemCount)
                    }
                }
            }
        }
    }

    /**
     * Works like setQuizzes, but only each mission's endDate counts toward the closing date.
     */
    fun setMissions(missions: List<Mission>?) {
        if (missions.isNullOrEmpty()) {
            expired = true
        } else {
            val closing = missions.mapNotNull {
                it.endDate
            }.maxOrNull()
            expired = closing?.before(Date())?:false
        }
        items.clear()
        if (missions != null) {
            items.addAll(missions)
        }
        notifyDataSetChanged()
    }
}
