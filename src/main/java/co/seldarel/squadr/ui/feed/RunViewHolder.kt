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

/**
 * Row for one activity entry in the runs statistics list. Acts as the ProfileCallback handed to
 * the presenter in onRowClicked.
 */
class RunViewHolder(private val squadProfilePresenter: SquadProfilePresenter, private val binding: RunsStatisticsItemBinding) : RecyclerView.ViewHolder(binding.root), ProfileCallback {

    /**
     * Holds nothing that needs releasing.
     */
    override fun release() {

    }

    /**
     * Distance, steps and speed are always shown or hidden together.
     */
    private fun setDetailsVisibility(visibility: Int) {
        binding.relativeKilom.visibility = visibility
        binding.relativeSteps.visibility = visibility
        binding.containerSpeed.visibility = visibility
    }

    /**
     * Swaps the delete button text to the confirmation label when the presenter calls back on this
     * holder.
     */
    override fun showDeleteLabel() {
        binding.delete.text = squadProfilePresenter?.getResourceString(R.string.confirmPopUp_confirm)
    }

    fun bind(item: Run, position: Int, primaryColor: Int, secondaryColor: Int, quizColor: Int, missionColor: Int, defaultColor: Int) {
        binding.run = item
        val runProfile = RunProfile.getCurrentRunProfile(squadProfilePresenter.loggedUserProvider.currentProfile, item.profiles)
        binding.runProfile = runProfile
        binding.textViewKmHU.text = FormatUtils.getSpeedUnit()
        binding.textViewKmU.text = FormatUtils.getDistanceUnit()

        // Only a selected row shows the pending status and a live delete action. Unselected rows
        // drop the listener, so a recycled row cannot delete the item it showed before.
        if (squadProfilePresenter.isRunSelected(position)) {
            binding.statusPending.setBackgroundColor(primaryColor)
            binding.statusPending.visibility = View.VISIBLE
            binding.relativeTodo.visibility = View.INVISIBLE
            binding.delete.text = squadProfilePresenter?.getResourceString(R.string.statistics_runs_delete)
            binding.delete.setOnClickListener { v -> squadProfilePresenter.onRowClicked(this, item, position) }
        } else {
            binding.statusPending.visibility = View.INVISIBLE
            binding.relativeTodo.visibility = View.VISIBLE
            binding.delete.setOnClickListener(null)
        }

        // "walking" clicks do nothing. Null or unrecognised types fall through to
        // openRemoveMember.
        binding.root.setOnClickListener { v ->
            if (item.activity_type != null) {
                when (item.activity_type) {
                    "walking" -> {
                    }
                    "quizz" -> squadProfilePresenter.openSquadDetail(item.run_id)
                    "mission" -> squadProfilePresenter.openUserStats(item.run_id)
                    else -> squadProfilePresenter.openRemoveMember(item.run_id)
                }
            } else {
                squadProfilePresenter.openRemoveMember(item.run_id)
            }
        }

        // Reset every bind; only mission and quiz entries in ALM challenges recolour it below.
        binding.thirdColor.setTextColor(defaultColor)

        binding.relativeKilom.visibility = View.VISIBLE

        //Date Text
        var startTimeString = ""
        item.start_time_timestamp?.let { startDate ->
            try {
                // Walking shows date and year only; other activities also show the time. Any
                // formatting exception is logged and leaves the date blank.
                val formatFlags = if (item.activity_type == "walking") DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR else DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
                startTimeString = DateUtils.getRelativeTimeSpanString(startDate.time,
                        Date().time,
                        DateUtils.MINUTE_IN_MILLIS, formatFlags).toString()
            } catch (e: Exception) {
                ErrorLogger.log(e, "bind")
            }
        }

        binding.dateActivity.text = startTimeString

        //Type Icon + Title
        binding.imageActivityType.visibility = View.GONE
        binding.imageActivityType2.visibility = View.GONE
        binding.labelBonus.visibility = View.GONE
        // Everything is hidden before the type switch, so only the matching branch shows its parts
        // again. An unknown type leaves icon and details hidden.
        setDetailsVisibility(View.GONE)
        when (item.activity_type) {
            "cycling" -> {
                binding.imageActivityType.setImageResource(R.drawable.sr_start_bike)
                // In ALM challenges cycling swaps the colours: text uses the secondary colour and
                // the icon is tinted with the primary.
                if (squadProfilePresenter.challengeProfile.isChallengeALM) {
                    binding.firstColor.setTextColor(secondaryColor)
                    binding.textViewKmU.setTextColor(secondaryColor)
                    binding.imageActivityType.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)
                } else {
                    binding.firstColor.setTextColor(primaryColor)
                    binding.textViewKmU.setTextColor(primaryColor)
                    binding.imageActivityType.setColorFilter(secondaryColor, PorterDuff.Mode.SRC_ATOP)
                }
                binding.imageActivityType.visibility = View.VISIBLE
                binding.textActivityType.text = squadProfilePresenter?.getResourceString(R.string.statistics_runs_activity_cycling)
                setDetailsVisibility(View.VISIBLE)
            }
            "running" -> {
                binding.imageActivityType.setImageResource(R.drawable.sr_start_run)
                binding.imageActivityType.setColorFilter(secondaryColor, PorterDuff.Mode.SRC_ATOP)
                binding.imageActivityType.visibility = View.VISIBLE
                binding.textActivityType.text = squadProfilePresenter?.getResourceString(R.string.statistics_runs_activity_running)
                setDetailsVisibility(View.VISIBLE)
            }
            "walking" -> {
                binding.imageActivityType.setImageResource(R.drawable.sr_start_walk)
                binding.imageActivityType.setColorFilter(secondaryColor, PorterDuff.Mode.SRC_ATOP)
                binding.imageActivityType.visibility = View.VISIBLE
                binding.textActivityType.text = squadProfilePresenter?.getResourceString(R.string.statistics_runs_activity_walking)
                // Walking keeps steps visible but hides speed and distance. relativeKilom was made
                // visible earlier, so this hide must run after that.
                binding.containerSpeed.visibility = View.GONE
                binding.relativeKilom.visibility = View.GONE
            }
        }

        //Source
        binding.relativeTodo.isEnabled = true
        // relativeTodo is re-enabled first because mission and quiz entries disable it. Those
        // entries also replace the title, show the bonus icon and label, and clear the tracker
        // logo.
        item.type?.let {
            when (it) {
                "RK" -> binding.logoTracker.setBackgroundResource(R.drawable.sr_runkeeper)
                "EO" -> binding.logoTracker.setBackgroundResource(R.drawable.sr_endomondo)
                "mission_success", "mission_failure" -> {
                    if (squadProfilePresenter.challengeProfile.isChallengeALM) {
                        binding.thirdColor.setTextColor(missionColor)
                    }
                    binding.textActivityType.text = squadProfilePresenter?.getResourceString(R.string.home_missions)
                    binding.imageActivityType2.setBackgroundResource(R.drawable.sr_home_mission)
                    binding.imageActivityType2.visibility = View.VISIBLE
                    binding.relativeTodo.isEnabled = false
                    binding.labelBonus.text = item.mission?.name
                    binding.labelBonus.visibility = View.VISIBLE
                    binding.logoTracker.background = null
                }
                "MMR" -> binding.logoTracker.setBackgroundResource(R.drawable.sr_mapmyrun)
                "GF" -> binding.logoTracker.setBackgroundResource(R.drawable.sr_googlefit)
                "quizz_bonus" -> {
                    if (squadProfilePresenter.challengeProfile.isChallengeALM) {
                        binding.thirdColor.setTextColor(quizColor)
                    }
                    binding.textActivityType.text = squadProfilePresenter?.getResourceString(R.string.quizz_quizz)
                    binding.imageActivityType2.setBackgroundResource(R.drawable.sr_home_quiz)
                    binding.imageActivityType2.visibility = View.VISIBLE
                    // If no translation is found for the user's language, the bonus label stays
                    // hidden from the earlier reset.
                    UiHelper.findTranslation(item.quiz?.question, squadProfilePresenter?.loggedUserProvider?.user?.language)?.let { text ->
                        binding.labelBonus.text = text
                        binding.labelBonus.visibility = View.VISIBLE
                    }
                    binding.relativeTodo.isEnabled = false
                    binding.logoTracker.background = null
                }
                "RC" -> binding.logoTracker.setBackgroundResource(R.drawable.sr_runtastic)
                "STRAVA" -> binding.logoTracker.setBackgroundResource(R.drawable.strava)
                "HK" -> binding.logoTracker.setBackgroundResource(R.drawable.hk)
                else -> binding.logoTracker.visibility = View.INVISIBLE
            }
        } ?: run {
            // A null source type is handled like an unknown code.
            binding.logoTracker.visibility = View.INVISIBLE
        }
    }
}
