/*
 * Shows a ranking of mission contributors: each row has the member's avatar id, first name,
 * progress percentage and a score formatted for the mission type. setMembers sorts members by
 * progress before storing them. onBindViewHolder writes the progress itself and hands the score to
 * ProgressTextFormatter, which picks a format from the unit string set by setUnit.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.RankingItemBinding
import co.seldarel.squadr.models.chat.ChatUserProfile
import co.seldarel.squadr.models.missions.MissionProgressMember
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper
import java.util.Locale
import kotlin.math.roundToLong

class ContributorsAugmentedAdapter(
    private val userProvider: LoggedUserProvider
) : RecyclerView.Adapter<ContributorsAugmentedAdapter.ViewHolder?>() {

    private var members = emptyList<MissionProgressMember>()
    /**
     * Mission type key read by ProgressTextFormatter. setUnit does not redraw rows, so the unit
     * should be set before setMembers for the next bind to use it.
     */
    private var unit : String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: RankingItemBinding = DataBindingUtil.inflate(inflater, R.layout.item_members_contributors_augmented, parent, false)
        binding.executePendingBindings()
        // Applies the typeface helper to the whole inflated row once, when the holder is created.
        TypefaceHelper.typeface(binding.root)
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<RankingItemBinding>(holder.view)
        if (members.isNotEmpty() && members.size > position) {
            val item = members[position]

            item.user?.let {
                val currentProfile = ChatUserProfile.getCurrentProfile(
                    userProvider.currentProfile,
                    it.profiles
                )

                if (binding != null) {
                    binding.title = currentProfile?.image?.imageId
                }

                binding?.thirdText?.text = currentProfile?.firstName
            }

            // Update Progress
            val txt = " ${"%.1f".format(item.progress)}%"
            binding?.firstText?.text = txt

            // Update score
            binding?.secondText?.text = ""
            UiHelper.Instance.ifBothNotNull(item.value, unit, ProgressTextFormatter(binding))
        }
    }

    override fun getItemCount(): Int {
        return members.size
    }

    fun setMembers(newItems: List<MissionProgressMember>) {
        // Sorts in ascending order of progress, lowest first. sortedWith returns a new list and
        // keeps equal entries in their original order.
        members = newItems.sortedWith(ProgressComparator)
        notifyDataSetChanged()
    }

    fun setUnit(unit: String?) {
        this.unit = unit
    }

    inner class ViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val view = itemview
    }

    /**
     * Function object that turns a score and a mission type key into the secondText label; an
     * unknown key gives an empty string.
     */
    class ProgressTextFormatter(private val binding: RankingItemBinding?) : (Float, String) -> Unit {
        override fun invoke(v: Float, missionTypeSafe: String) {
            var s = ""
            when (missionTypeSafe) {
                "duration" -> {
                    // The value is taken as seconds: 90061 gives 1 day, 25 % 24 = 1 hour and 1501
                    // % 60 = 1 minute. Leading zero parts are dropped below, so 3700 shows only
                    // hours and minutes.
                    val days = v.toInt() / 86400
                    val hours = v.toInt() / 3600 % 24
                    val minutes = v.toInt() / 60 % 60
                    s = "$days${binding?.root?.resources?.getString(R.string.mission_days)?.lowercase(Locale.getDefault())} $hours${binding?.root?.resources?.getString(R.string.mission_hours)?.lowercase(Locale.getDefault())} $minutes${binding?.root?.resources?.getString(R.string.mission_min)?.lowercase(Locale.getDefault())} |"
                    if (days <= 0) {
                        s = "$hours${binding?.root?.resources?.getString(R.string.mission_hours)?.lowercase(Locale.getDefault())} $minutes${binding?.root?.resources?.getString(R.string.mission_min)?.lowercase(Locale.getDefault())} |"
                        if (hours <= 0) {
                            s = "$minutes${binding?.root?.resources?.getString(R.string.mission_min)?.lowercase(Locale.getDefault())} |"
                        }
                    }
                }
                "points" -> {
                    // Float interpolation keeps the decimal, so 12 points shows as 12.0.
                    s = "$v${binding?.root?.resources?.getString(R.string.home_points_label)} |"
                }
                "steps" -> {
                    // Rounded to the nearest whole number, so 12.6 shows as 13.
                    s = "${"%d".format(v.roundToLong())} ${binding?.root?.resources?.getString(R.string.steps)} |"
                }
                "distance" -> {
                    // Both branches divide the value by 1000. With the metres preference, 2500
                    // gives 2.50km; otherwise the kilometres are converted to miles.
                    if (PreferencesHelper.distanceUnit.contentEquals(DistanceUnit.METERS.value)) {
                        s = "${"%.2f".format(v/1000)}km |"
                    } else {
                        s = "${"%.2f".format(UiHelper.kmToMilesFloat(v/1000))}mi |"
                    }

                }
                else -> {
                    s = ""
                }
            }

            binding?.secondText?.text = s
        }
    }

    object ProgressComparator : Comparator<MissionProgressMember> {
        /**
         * Missing progress counts as 0, so such members sort first.
         */
        override fun compare(first: MissionProgressMember, second: MissionProgressMember)
            = (first.progress ?: 0f).compareTo(second.progress ?: 0f)
    }
}
