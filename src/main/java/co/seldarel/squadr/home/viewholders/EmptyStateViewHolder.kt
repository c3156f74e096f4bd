/*
 * Sizes and fills the placeholder card that a RecyclerView shows when a list has no items.
 * bindEmptyState first resizes the card from the screen flag, then picks the icon, its size and
 * margins and the message from the quiz flag, with the text taken from the presenter. Every branch
 * sets every value it touches, so a recycled holder is fully reset when it is bound again.
 */
package co.seldarel.squadr.home.viewholders

import android.util.TypedValue
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.ItemTodoHeaderBinding
import co.seldarel.squadr.presenters.DashboardPresenterImpl

class EmptyStateViewHolder(
    private val binding: ItemTodoHeaderBinding,
    private val presenter: DashboardPresenterImpl
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each dp value goes through applyDimension, which multiplies it by the display density, and
     * toInt then truncates the result. For example, at density 2.75, 190dp gives 522.5 and becomes
     * 522 px.
     */
    fun bindEmptyState(screen: Int, quiz: Boolean) {
        val itemView = binding.root
        // The cast throws unless the root already carries RecyclerView.LayoutParams.
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams

        val width: Int
        val height: Int
        val margin: Int

        // Screen 1 passes -1 as the width unconverted and uses a 14dp end margin. Any other value
        // gets a fixed 320dp width and a 10dp margin. The height is 190dp in both cases.
        if (screen == 1) {
            width = -1
            height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 190f, itemView.getResources().getDisplayMetrics()
            ).toInt()
            margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14f, itemView.getResources().getDisplayMetrics()
            ).toInt()
        } else {
            width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 320f, itemView.getResources().getDisplayMetrics()
            ).toInt()
            height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 190f, itemView.getResources().getDisplayMetrics()
            ).toInt()
            margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, itemView.getResources().getDisplayMetrics()
            ).toInt()
        }

        layoutParams.width = width
        layoutParams.height = height
        layoutParams.setMarginEnd(margin)
        // Setting the params again makes the view request a new layout. Changing their fields
        // alone would not.
        itemView.setLayoutParams(layoutParams)

        // Quiz lists get a 60dp icon with 40dp above and 20dp below. Mission lists get an 80dp
        // icon with 30dp above and 12dp below. The cast assumes headerIcon sits inside a
        // LinearLayout.
        if (quiz) {
            binding.headerIcon.setImageResource(R.drawable.sr_no_quiz)
            val imageParams = binding.headerIcon.layoutParams as LinearLayout.LayoutParams
            val size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 60f, itemView.getResources().getDisplayMetrics()
            ).toInt()
            imageParams.height = size
            imageParams.width = size
            imageParams.topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40f, itemView.getResources().getDisplayMetrics()
            ).toInt()
            imageParams.bottomMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, itemView.getResources().getDisplayMetrics()
            ).toInt()
            binding.headerIcon.setLayoutParams(imageParams)
            binding.headerText.setText(presenter.getString(R.string.home_no_quiz))
        } else {
            binding.headerIcon.setImageResource(R.drawable.sr_no_mission)
            val imageParams = binding.headerIcon.layoutParams as LinearLayout.LayoutParams
            val size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 80f, itemView.getResources().getDisplayMetrics()
            ).toInt()
            imageParams.height = size
            imageParams.width = size
            imageParams.topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 30f, itemView.getResources().getDisplayMetrics()
            ).toInt()
            imageParams.bottomMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, itemView.getResources().getDisplayMetrics()
            ).toInt()
            binding.headerIcon.setLayoutParams(imageParams)
            binding.headerText.setText(presenter.getString(R.string.home_no_mission))
        }
    }
}
