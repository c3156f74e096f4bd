/*
 * Toggles the About Us section on each click. When it is expanded, it shrinks and shows the
 * sr_arrow_medals icon; when it is collapsed, it shows sr_arrow_down and expands.
 */
package co.seldarel.squadr

import android.view.View
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.AbstractSettingsBinding

class AboutUsToggleListener(private val binding: AbstractSettingsBinding) : View.OnClickListener {

    override fun onClick(v: View) {
        if (binding.expandableAboutUs.isExpanded) {
            binding.expandableAboutUs.shrink()
            binding.arrowAboutUs.setImageResource(R.drawable.sr_arrow_medals)
        } else {
            binding.arrowAboutUs.setImageResource(R.drawable.sr_arrow_down)
            binding.expandableAboutUs.expand()
        }
    }
}
