/*
 * Fills one recycled feed row from a Run: the holder asks SquadProfilePresenter for the row's
 * selection state, the logged user's profile, the challenge profile and resource strings, and
 * hands itself back to the presenter when the delete button is clicked. bind works in fixed
 * stages: selection and click handlers, relative start date, activity icon and title, then source
 * icon. Later stages overwrite earlier ones, so mission and quiz entries replace the activity
 * title. Because a holder is reused for other items, each bind resets the views it changes before
 * choosing what to show.
 */
package co.seldarel.squadr.ui.feed

import android.graphics.PorterDuff
import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.RunsStatisticsItemBinding
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.run.RunProfile
import co.seldarel.squadr.presenters.runs.SquadProfilePresenter
import co.seldarel.squadr.profile.ProfileCallback
import co.seldarel.squadr.util2.FormatUtils
import co.seldarel.squadr.util2.UiHelper
import logging.errors.ErrorLogger
import java.util.Date

class RunViewHolder(private val squadProfilePresenter: SquadProfilePresenter, private val binding: RunsStatisticsItemBinding) : RecyclerView.ViewHolder(binding.root), ProfileCallback {

    override fun release() {

    }

    /**
     * Applies one visibility to all three detail containers; bind hides them before the activity
     * switch and shows them again only for cycling and running.
     */
    private fun setDetailsVisibility(visibility: Int) {
        binding.firstLayout.visibility = visibility
        binding.secondLayout.visibility = visibility
        binding.containerLayout.visibility = visibility
    }

    /**
     * Swaps the delete label that bind put on the selected row's button for the confirmation
     * label, leaving the click listener unchanged.
     */
    override fun showDeleteConfirmation() {
        binding.button.text = squadProfilePresenter?.getResourceString(R.string.confirmPopUp_confirm)
    }

    fun bind(item: Run, position: Int, primaryColor: Int, secondaryColor: Int, quizColor: Int, missionColor: Int, defaultColor: Int) {
        binding.setRun(item)
        // Picks, from the run's profiles, the RunProfile that matches the logged user's current
        // profile, so the row shows that user's figures.
        val runProfile = RunProfile.getCurrentRunProfile(squadProfilePresenter.getLoggedUserProvider().currentProfile, item.profiles)
        binding.setRunProfile(runProfile)
        binding.thirdValueText.text = FormatUtils.speedUnitLabel
        binding.secondColor.text = FormatUtils.distanceUnitLabel

        // A selected row shows the delete strip tinted with the primary color. The main container
        // goes INVISIBLE rather than GONE, so it keeps its space and the row height does not
        // change.
        if (squadProfilePresenter.isRunSelected(position)) {
            binding.thirdLayout.setBackgroundColor(primaryColor)
            binding.thirdLayout.visibility = View.VISIBLE
            binding.constraintContainer.visibility = View.INVISIBLE
            binding.button.text = squadProfilePresenter?.getResourceString(R.string.statistics_runs_delete)
            // The click passes this holder as the ProfileCallback, so the presenter can call
            // showDeleteConfirmation on this row.
            binding.button.setOnClickListener { v -> squadProfilePresenter.onRowClicked(this, item, position) }
        } else {
            binding.thirdLayout.visibility = View.INVISIBLE
            binding.constraintContainer.visibility = View.VISIBLE
            // Clears the listener so a recycled row does not keep a delete handler bound to an
            // earlier item.
            binding.button.setOnClickListener(null)
        }

        // "walking" clicks do nothing. Null or unrecognised types fall through to
        // openUserProfile (the run's detail).
        binding.root.setOnClickListener { v ->
            if (item.activity_type != null) {
                when (item.activity_type) {
                    "walking" -> {
                    }
                    "quizz" -> squadProfilePresenter.openSquadDetail(item.run_id)
                    "mission" -> squadProfilePresenter.openUserStats(item.run_id)
                    else -> squadProfilePresenter.openUserProfile(item.run_id)
                }
            } else {
                squadProfilePresenter.openUserProfile(item.run_id)
            }
        }

        // Resets the tint on every bind; mission and quiz entries may recolor it later when the
        // challenge is ALM.
        binding.thirdColor.setTextColor(defaultColor)

        binding.firstLayout.visibility = View.VISIBLE

        //Date Text
        var startTimeString = ""
        // A null start time leaves the date text empty.
        item.start_time_timestamp?.let { startDate ->
            try {
                // Walking rows leave out FORMAT_SHOW_TIME. These flags only affect the absolute
                // date that is shown once the gap from now is too long for a relative phrase.
                val formatFlags = if (item.activity_type == "walking") DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR else DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
                startTimeString = DateUtils.getRelativeTimeSpanString(startDate.time,
                        Date().time,
                        DateUtils.MINUTE_IN_MILLIS, formatFlags).toString()
            } catch (e: Exception) {
                // If formatting fails, the error is logged and the row shows an empty date instead
                // of failing the whole bind.
                ErrorLogger.log(e, "bind")
            }
        }

        binding.timeText.text = startTimeString

        //Type Icon + Title
        binding.firstIcon.visibility = View.GONE
        // Hides both icons, the label and the details first, so a null or unrecognised
        // activity_type leaves them hidden rather than showing the previous item's state.
        binding.secondIcon.visibility = View.GONE
        binding.labelText.visibility = View.GONE
        setDetailsVisibility(View.GONE)
        when (item.activity_type) {
            "cycling" -> {
                binding.firstIcon.setImageResource(R.drawable.sr_start_bike)
                // ALM challenges swap the roles of the colors for cycling: the text takes the
                // secondary color and the icon takes the primary color.
                if (squadProfilePresenter.getChallengeProfile().isChallengeALM) {
                    binding.firstColor.setTextColor(secondaryColor)
                    binding.secondColor.setTextColor(secondaryColor)
                    binding.firstIcon.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)
                } else {
                    binding.firstColor.setTextColor(primaryColor)
                    binding.secondColor.setTextColor(primaryColor)
                    binding.firstIcon.setColorFilter(secondaryColor, PorterDuff.Mode.SRC_ATOP)
                }
                binding.firstIcon.visibility = View.VISIBLE
                binding.valueText.text = squadProfilePresenter?.getResourceString(R.string.statistics_runs_activity_cycling)
                setDetailsVisibility(View.VISIBLE)
            }
            "running" -> {
                binding.firstIcon.setImageResource(R.drawable.sr_start_run)
                binding.firstIcon.setColorFilter(secondaryColor, PorterDuff.Mode.SRC_ATOP)
                binding.firstIcon.visibility = View.VISIBLE
                binding.valueText.text = squadProfilePresenter?.getResourceString(R.string.statistics_runs_activity_running)
                setDetailsVisibility(View.VISIBLE)
            }
            "walking" -> {
                binding.firstIcon.setImageResource(R.drawable.sr_start_walk)
                binding.firstIcon.setColorFilter(secondaryColor, PorterDuff.Mode.SRC_ATOP)
                binding.firstIcon.visibility = View.VISIBLE
                binding.valueText.text = squadProfilePresenter?.getResourceString(R.string.statistics_runs_activity_walking)
                // Walking keeps only secondLayout out of the three detail containers.
                binding.containerLayout.visibility = View.GONE
                binding.firstLayout.visibility = View.GONE
            }
        }

        //Source
        binding.constraintContainer.isEnabled = true
        // Makes the source icon visible again and re-enables the container, since an earlier
        // mission or quiz item may have cleared or disabled them.
        binding.thirdIcon.visibility = View.VISIBLE
        item.type?.let {
            // Matches on the exact source codes; anything unlisted falls to else and hides the
            // icon.
            when (it) {
                "RK" -> binding.thirdIcon.setBackgroundResource(R.drawable.sr_runkeeper)
                "EO" -> binding.thirdIcon.setBackgroundResource(R.drawable.sr_endomondo)
                "mission_success", "mission_failure" -> {
                    if (squadProfilePresenter.getChallengeProfile().isChallengeALM) {
                        binding.thirdColor.setTextColor(missionColor)
                    }
                    // Because this stage runs after the activity switch, a mission replaces the
                    // activity title.
                    binding.valueText.text = squadProfilePresenter?.getResourceString(R.string.home_missions)
                    binding.secondIcon.setBackgroundResource(R.drawable.sr_home_mission)
                    binding.secondIcon.visibility = View.VISIBLE
                    // Mission and quiz rows disable the main container and remove the source icon
                    // background.
                    binding.constraintContainer.isEnabled = false
                    binding.labelText.text = item.mission?.name
                    binding.labelText.visibility = View.VISIBLE
                    binding.thirdIcon.background = null
                }
                "MMR" -> binding.thirdIcon.setBackgroundResource(R.drawable.sr_mapmyrun)
                "GF" -> binding.thirdIcon.setBackgroundResource(R.drawable.sr_googlefit)
                "quizz_bonus" -> {
                    if (squadProfilePresenter.getChallengeProfile().isChallengeALM) {
                        binding.thirdColor.setTextColor(quizColor)
                    }
                    binding.valueText.text = squadProfilePresenter?.getResourceString(R.string.quizz_quizz)
                    binding.secondIcon.setBackgroundResource(R.drawable.sr_home_quiz)
                    binding.secondIcon.visibility = View.VISIBLE
                    // The label appears only when a translation for the user's language is found;
                    // otherwise it stays GONE from the reset.
                    UiHelper.findTranslation(item.quiz?.question, squadProfilePresenter?.getLoggedUserProvider()?.user?.language)?.let { text ->
                        binding.labelText.text = text
                        binding.labelText.visibility = View.VISIBLE
                    }
                    binding.constraintContainer.isEnabled = false
                    binding.thirdIcon.background = null
                }
                "RC" -> binding.thirdIcon.setBackgroundResource(R.drawable.sr_runtastic)
                "STRAVA" -> binding.thirdIcon.setBackgroundResource(R.drawable.strava)
                "HK" -> binding.thirdIcon.setBackgroundResource(R.drawable.hk)
                else -> binding.thirdIcon.visibility = View.INVISIBLE
            }
        } ?: run {
            // A null source type is handled the same way as an unrecognised one.
            binding.thirdIcon.visibility = View.INVISIBLE
        }
    }
}
