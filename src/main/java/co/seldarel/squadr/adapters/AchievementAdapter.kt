/*
 * Supplies a list view with one row per achievement, binding each RunAchievement into a freshly
 * inflated data-binding layout. Assigning the list refreshes the whole view, and every read guards
 * against a null list or an out-of-range position instead of throwing.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.squadr.data.models.run.RunAchievement
import androidx.databinding.DataBindingUtil
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.StatisticsAchievementBinding

class AchievementAdapter : BaseAdapter() {

    /**
     * A null list counts as empty: getCount returns 0 and getItem returns null for every position.
     */
    var achievements: ArrayList<RunAchievement>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return achievements?.size ?: 0
    }

    override fun getItem(position: Int): RunAchievement? {
        var medal: RunAchievement? = null
        achievements?.let {
            if (it.isNotEmpty() && it.size > position) {
                medal = it[position]
            }
        }
        return medal
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A new row is inflated on every call and convertView is not reused, so no state carries
        // over from an earlier row.
        val binding = DataBindingUtil.inflate<StatisticsAchievementBinding>(inflater, R.layout.item_statistics_achievement, parent, false)

        // When the position is out of range the binding's achievement stays unset and the row
        // shows the bare layout.
        achievements?.let {
            if (it.isNotEmpty() && it.size > position) {
                binding.achievement = it[position]
            }
        }

        // The typeface is applied to the whole inflated tree before the row is returned.
        TypefaceHelper.typeface(binding.root)

        return binding.root
    }
}
