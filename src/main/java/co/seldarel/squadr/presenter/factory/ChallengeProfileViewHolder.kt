/*
 * Fills one settings row from a UserProfile. It writes the name, squad and challenge text into the
 * data binding, and hides or greys parts of the row based on presenter state. Row and header taps
 * go back to ChallengesPresenter, which decides where to navigate.
 */
package co.seldarel.squadr.presenter.factory

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.ItemSettingsChallengeBinding
import co.seldarel.squadr.models.runner.UserProfile

class ChallengeProfileViewHolder(
        private val presenter: ChallengesPresenter,
                private val binding: ItemSettingsChallengeBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UserProfile) {
        // Null names become empty strings before joining, so a profile with only a first name
        // yields "Ann " rather than "Ann null".
        val firstName = item.firstName?.trim() ?: ""
        val lastName = item.lastName?.trim() ?: ""

        binding.user = item
        binding.title = binding.user?.challenge?.getDescriptionName()
        binding.description = "$firstName $lastName"
        binding.status = item.squad?.name ?: ""
        binding.label = presenter.challengeProfile.getImageShape(false)
        binding.date = presenter.challengeProfile.getImageShape(true)

        // The arrow is shown only when a squad exists, matching openChallengeTeam, which navigates
        // only for a non-null squad.
        binding.arrowImage.visibility = if (item.squad == null) View.GONE else View.VISIBLE
        if (presenter.challengeProfile.isChallengeALM) {
            binding.subtitleText.setTextColor(ContextCompat.getColor(binding.subtitleText.context, R.color.main_grey))
            binding.valueText.setTextColor(ContextCompat.getColor(binding.subtitleText.context, R.color.main_grey))
        }

        // With exactly one profile, the icon and stat text are hidden; any other count leaves
        // those views as they are.
        if (presenter.loggedUserProvider.user?.profiles?.size == 1) {
            binding.iconImage.visibility = View.GONE
            binding.statText.visibility = View.GONE
        }


        binding.container.setOnClickListener {
            presenter.openProfile(item)
        }

        binding.headerLayout.setOnClickListener {
            presenter.openChallengeTeam(item)
        }
    }
}
