/*
 * Lists squads at sign-up and lets the user pick exactly one, telling SignUpSquadsUi through
 * setChooseEnabled whether a choice exists. setSquads replaces the list and resets the selection.
 * Binding fills each row, shows the friend count only for open squads that have friends, and
 * styles the row as selected or not from a flag array that runs parallel to the list. A click
 * clears the old flag and redraws that row, sets the new flag, restyles the clicked row at once
 * and records its squad_id. useAccentStyle picks one of two colour schemes for both states, and
 * the colours are resolved lazily from the app context.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.SquadItemBinding
import co.seldarel.squadr.di.customlogin.SignUpSquadsUi
import co.seldarel.squadr.models.runner.Squad

class SquadAdapter(
    appContext: Context,
    private val view: SignUpSquadsUi,
    private val useAccentStyle: Boolean
) :
    androidx.recyclerview.widget.RecyclerView.Adapter<SquadAdapter.SquadViewHolder>() {

    /**
     * Colours are resolved on first styling, not at construction.
     */
    private val accentColor by lazy { ContextCompat.getColor(appContext, R.color.colorAccent) }
    private val mainTwoGreyColor by lazy { ContextCompat.getColor(appContext, R.color.main_two_grey) }
    private val secondaryTwoGreyColor by lazy {
        ContextCompat.getColor(
            appContext,
            R.color.secondary_two_grey
        )
    }
    private val lightGreyColor by lazy { ContextCompat.getColor(appContext, R.color.light_grey) }

    private val squads = ArrayList<Squad>()

    /**
     * Holds one flag per squad at the same index as squads. It is null until setSquads first runs,
     * and until then every row is styled unselected.
     */
    private var selectedFlags: BooleanArray? = null
    /**
     * The caller reads this after a click; it is null until a row is tapped and again after every
     * setSquads.
     */
    var selectedSquadId: String? = null
        private set
    /**
     * Index of the selected row, or -1 when there is none; it lets a click clear the previous flag
     * without scanning the array.
     */
    private var selectedPosition = -1

    override fun getItemId(position: Int): Long {
        // The id is the hash of squad_id, or the default id when squad_id is null; the position
        // indexes squads directly, so it must be in range.
        return squads[position].squad_id?.hashCode()?.toLong() ?: super.getItemId(position)
    }

    override fun getItemCount(): Int {
        return squads.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SquadViewHolder {
        // Inflating through DataBindingUtil lets onBindViewHolder recover the binding from
        // itemView with getBinding.
        val binding: SquadItemBinding =
            DataBindingUtil.inflate(
                parent.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                R.layout.item_sign_up_squads,
                parent,
                false
            )
        return SquadViewHolder(binding.root)
    }

    /**
     * Replaces the whole list. A null list counts as empty. All flags start false and
     * selectedPosition goes back to -1, selectedSquadId is cleared and the choose action is off.
     */
    fun setSquads(squads: List<Squad>?) {
        this.squads.clear()
        if (squads != null) {
            this.squads.addAll(squads)
            // The flags are sized to the new list, so any click index from this list is in range
            // of the array.
            selectedFlags = BooleanArray(squads.size)
        } else {
            selectedFlags = BooleanArray(0)
        }
        selectedPosition = -1
        selectedSquadId = null
        view.setChooseEnabled(false)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SquadViewHolder, position: Int) {
        // The row is read by adapterPosition, the same index used for the flag lookup and later by
        // the click handler.
        val squad = squads[holder.adapterPosition]
        val binding = DataBindingUtil.getBinding<SquadItemBinding>(holder.itemView)
        binding?.setSquad(squad)
        if (squad.isOpen) {
            // Example: an open squad with nbFbFriends 3 shows "3" and the avatar; with 0 friends,
            // or when the squad is closed, both are hidden.
            val nbFbFriends = squad.nbFbFriends
            if (nbFbFriends > 0) {
                binding?.nameText?.text = nbFbFriends.toString()
                binding?.nameText?.visibility = View.VISIBLE
                binding?.avatarImage?.visibility = View.VISIBLE
            } else {
                binding?.nameText?.visibility = View.GONE
                binding?.avatarImage?.visibility = View.GONE
            }
        } else {
            binding?.nameText?.visibility = View.GONE
            binding?.avatarImage?.visibility = View.GONE
        }
        // The flags decide the style on every bind, so a recycled row never keeps the previous
        // squad's selected look.
        if (selectedFlags != null && selectedFlags!![holder.adapterPosition]) {
            styleItem(true, binding)
        } else {
            styleItem(false, binding)
        }
        // Single selection: unselect the previously chosen squad and select this one
        holder.itemView.setOnClickListener {
            // Taps on a row that is being removed or not yet laid out have no position and are
            // ignored.
            if (holder.adapterPosition == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            // Example: row 2 is selected and row 5 is tapped. Flag 2 is cleared and row 2 is
            // rebound as unselected, then flag 5 is set. Tapping the selected row again clears its
            // flag and then sets it back.
            if (selectedPosition >= 0) {
                selectedFlags?.set(selectedPosition, false)
                notifyItemChanged(selectedPosition)
            }

            selectedPosition = holder.adapterPosition
            selectedFlags?.set(selectedPosition, true)
            // The clicked row is restyled directly rather than through notifyItemChanged; its flag
            // is already set, so a later rebind gives the same look.
            styleItem(true, binding)
            // squad was captured when this row was bound, so the id is that of the squad shown in
            // the row.
            selectedSquadId = squad.squad_id

            // Only setSquads turns the choose action off again.
            this@SquadAdapter.view.setChooseEnabled(true)

        }

        // The typeface is reapplied on every bind.
        TypefaceHelper.typeface(binding?.root)

    }

    /**
     * Every state sets the text colours, the icon drawable and its filter, and a background
     * filter, so a reused row loses its old look. In the non-accent selected state the background
     * drawable is not replaced, so the accent tint falls on whatever background the row already
     * has.
     */
    private fun styleItem(selected: Boolean, binding: SquadItemBinding?) {
        if (binding != null) {
            if (selected) {
                if (useAccentStyle) {
                    binding.countText.setTextColor(accentColor)
                    binding.statusText.setTextColor(accentColor)
                    binding.nameText.setTextColor(accentColor)
                    binding.root.setBackgroundResource(R.drawable.layout_rectangle_transparent_stroke_white)

                    // MULTIPLY tints the white-stroke background with the accent colour.
                    binding.root.background.setColorFilter(
                        PorterDuffColorFilter(
                            accentColor,
                            PorterDuff.Mode.MULTIPLY
                        )
                    )
                    binding.iconImage.setImageResource(R.drawable.sr_menu_activity)
                    // SRC_IN paints the icon in the accent colour wherever the icon is opaque.
                    binding.iconImage.setColorFilter(
                        PorterDuffColorFilter(
                            accentColor,
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                    binding.avatarImage.setColorFilter(
                        PorterDuffColorFilter(
                            accentColor,
                            PorterDuff.Mode.MULTIPLY
                        )
                    )
                } else {
                    binding.countText.setTextColor(Color.WHITE)
                    binding.statusText.setTextColor(Color.WHITE)
                    binding.nameText.setTextColor(Color.WHITE)
                    binding.root.background.setColorFilter(
                        PorterDuffColorFilter(
                            accentColor,
                            PorterDuff.Mode.MULTIPLY
                        )
                    )

                    // This white badge tint stays until the unselected non-accent branch clears
                    // it.
                    binding.badgeImage.setColorFilter(
                        PorterDuffColorFilter(
                            Color.WHITE,
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                    binding.iconImage.setImageResource(R.drawable.sr_user_grey)
                    binding.iconImage.setColorFilter(
                        PorterDuffColorFilter(
                            Color.WHITE,
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                }
            } else {
                // Unselected text uses the grey colours in both schemes.
                binding.countText.setTextColor(mainTwoGreyColor)
                binding.statusText.setTextColor(secondaryTwoGreyColor)
                binding.nameText.setTextColor(secondaryTwoGreyColor)

                if (useAccentStyle) {
                    binding.iconImage.setImageResource(R.drawable.sr_menu_activity)
                    binding.iconImage.setColorFilter(
                        PorterDuffColorFilter(
                            secondaryTwoGreyColor,
                            PorterDuff.Mode.MULTIPLY
                        )
                    )
                    binding.root.setBackgroundResource(R.drawable.layout_rectangle_white)
                    binding.avatarImage.setColorFilter(
                        PorterDuffColorFilter(
                            secondaryTwoGreyColor,
                            PorterDuff.Mode.MULTIPLY
                        )
                    )
                } else {
                    // Undoes the white badge filter that the selected non-accent state applies.
                    binding.badgeImage.clearColorFilter()

                    binding.iconImage.setImageResource(R.drawable.sr_user_grey)
                    binding.iconImage.setColorFilter(
                        PorterDuffColorFilter(
                            secondaryTwoGreyColor,
                            PorterDuff.Mode.SRC_ATOP
                        )
                    )
                    binding.root.setBackgroundResource(R.drawable.layout_rounded_white_stroke_grey1)
                }
                // This runs in both unselected schemes after any new background is set, so the
                // fresh drawable gets the light grey tint.
                binding.root.background.setColorFilter(
                    PorterDuffColorFilter(
                        lightGreyColor,
                        PorterDuff.Mode.MULTIPLY
                    )
                )

            }
        }
    }

    /**
     * The holder carries only the view; all selection state lives in the adapter.
     */
    class SquadViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

    }


}
