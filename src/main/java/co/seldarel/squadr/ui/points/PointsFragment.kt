/*
 * Shows the logged-in user's points in three ways: a total, a pie chart split by source, and one
 * row per activity. Two tabs switch between league-season figures and all-time figures.
 * onViewCreated sets up the chart and wires the tabs, and each tab tap restyles both tabs and
 * calls updatePoints. updatePoints picks six season or all-time values from the current profile
 * and passes them to setChartData and bindActivities. All of these use the binding made in
 * onCreateView and do nothing while it or the profile is null.
 */
package co.seldarel.squadr.ui.points

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.databinding.StatisticsBinding
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.UiHelper

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

import javax.inject.Inject

/**
 * The injected loggedUserProvider must be filled before onViewCreated runs, because that is where
 * updatePoints first reads it.
 */
class PointsFragment : ChatBaseFragment() {
    @Inject
    internal lateinit var loggedUserProvider: LoggedUserProvider

    /**
     * Holds the inflated layout; it stays null until onCreateView, so every method that touches
     * views checks it first.
     */
    private var binding: StatisticsBinding? = null

    private fun updatePoints(season: Boolean) {
        // With no current profile the method returns before any view changes, so the previous
        // figures stay on screen.
        val profile = loggedUserProvider.currentProfile ?: return
        val language = loggedUserProvider.user?.language

        // Each of the six values comes from either the League field or the all-time field, chosen
        // by the same flag, so the title, chart and rows always show one consistent period.
        val totalPoints = if (season) {
            profile.totalPointsLeague
        } else {
            profile.totalPoints
        }
        val totalPointsRunning = if (season) {
            profile.totalPointsRunningLeague
        } else {
            profile.totalPointsRunning
        }
        val totalPointsCycling = if (season) {
            profile.totalPointsCyclingLeague
        } else {
            profile.totalPointsCycling
        }
        val totalPointsWalking = if (season) {
            profile.totalPointsWalkingLeague
        } else {
            profile.totalPointsWalking
        }
        val totalPointsMissions = if (season) {
            profile.totalPointsMissionLeague
        } else {
            profile.totalPointsMission
        }
        val totalPointsQuiz = if (season) {
            profile.totalPointsQuizLeague
        } else {
            profile.totalPointsQuiz
        }

        // Stored points are in hundredths. The title divides with integer division and a null
        // total shows as 0, so 12345 shows as 123 and 99 shows as 0.
        binding?.titleText?.text = UiHelper.formatNumber(
            language,
            ((totalPoints ?: 0) / 100).toString(),
        )

        setChartData(
            totalPointsRunning,
            totalPointsCycling,
            totalPointsWalking,
            totalPointsMissions,
            totalPointsQuiz,
        )

        bindActivities(
            profile,
            language,
            totalPointsRunning,
            totalPointsCycling,
            totalPointsWalking,
            totalPointsMissions,
            totalPointsQuiz,
        )
    }

    /**
     * Inflates the statistics layout without attaching it, since the fragment manager adds the
     * returned root to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = StatisticsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding ?: return
        val pieChart = binding.chart
        // Draws a ring chart: the hole covers 80 percent of the radius and the translucent circle
        // is set to 60. No description, legend, entry labels or slice values are drawn, so slice
        // sizes are the only thing shown.
        pieChart.isDrawHoleEnabled = true
        pieChart.holeRadius = 80f
        pieChart.transparentCircleRadius = 60f

        val description = pieChart.description
        description.isEnabled = false

        val legend = pieChart.legend
        legend.isEnabled = false

        pieChart.setDrawEntryLabels(false)

        // The season tab is valueText and the all-time tab is labelText. The season tab starts
        // selected, and selecting it already runs updatePoints(true) for the first render.
        val seasonText = binding.valueText
        selectTab(seasonText, true, true)
        val totalPointsText = binding.labelText
        selectTab(totalPointsText, false, true)

        // A tap selects the tapped tab, unselects the other tab and then reloads with the matching
        // period. Season taps pass season=true and all-time taps pass false.
        seasonText.setOnClickListener { v ->
            selectTab(v as TextView, true, true)
            selectTab(totalPointsText, false, true)
            updatePoints(true)
        }

        totalPointsText.setOnClickListener { v ->
            selectTab(v as TextView, true, false)
            selectTab(seasonText, false, false)
            updatePoints(false)
        }
    }

    /**
     * Styles the tab and reloads points only when selected is true; an unselected call just
     * recolors the tab, so season is ignored in that case.
     */
    private fun selectTab(tabBtn: TextView, selected: Boolean, season: Boolean) {
        styleTab(tabBtn, selected)
        if (selected) {
            updatePoints(season)
        }
    }

    private fun styleTab(tabBtn: TextView, selected: Boolean) {
        // Uses the accent color as the fill of the selected tab and as the text of the unselected
        // one. If the fragment has no context, the tab keeps its current look.
        context?.let { ctx ->
            val color = ContextCompat.getColor(ctx, R.color.colorAccent)
            if (selected) {
                tabBtn.setTextColor(Color.WHITE)
                tabBtn.setBackgroundColor(color)
            } else {
                tabBtn.setTextColor(color)
                tabBtn.setBackgroundColor(Color.WHITE)
            }
        }
    }

    /**
     * The chart uses float division, so 12345 becomes a 123.45 slice, while the text rows show
     * 123. A null value becomes a 0 slice.
     */
    private fun setChartData(
        totalPointsRunning: Int?,
        totalPointsCycling: Int?,
        totalPointsWalking: Int?,
        totalPointsMissions: Int?,
        totalPointsQuiz: Int?,
    ) {
        val chart = binding?.chart ?: return

        // Slice order: quiz, missions, running, cycling, walking
        val entries = listOf(
            PieEntry(totalPointsQuiz?.let { it.toFloat() / 100f } ?: 0f),
            PieEntry(totalPointsMissions?.let { it.toFloat() / 100f } ?: 0f),
            PieEntry(totalPointsRunning?.let { it.toFloat() / 100f } ?: 0f),
            PieEntry(totalPointsCycling?.let { it.toFloat() / 100f } ?: 0f),
            PieEntry(totalPointsWalking?.let { it.toFloat() / 100f } ?: 0f),
        )

        // The five colors line up by index with the entries above. They are color resource ids,
        // resolved to ARGB ints through the chart's context, because PieDataSet expects actual
        // colors.
        val dataSet = PieDataSet(entries, "")
        dataSet.colors = listOf(R.color.quiz_start, R.color.mission_start, R.color.colorAccent, R.color.secondaryColorAccent,
            R.color.main_two_grey).map { ContextCompat.getColor(chart.context, it) }
        dataSet.setDrawValues(false)

        // Clears the old data's values before swapping in new PieData. Both the data and the chart
        // are then notified so they recompute from the new set, and invalidate redraws the chart.
        chart.data?.clearValues()
        chart.data = PieData(dataSet)
        chart.data.notifyDataChanged()

        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    /**
     * Shows or hides one row per enabled challenge option: running, cycling and walking use
     * statCalories, statDistance and statSteps, while missions and quiz use statTime and
     * statSpeed.
     */
    private fun bindActivities(
        profile: UserProfile,
        language: String?,
        totalPointsRunning: Int?,
        totalPointsCycling: Int?,
        totalPointsWalking: Int?,
        totalPointsMissions: Int?,
        totalPointsQuiz: Int?,
    ) {
        val binding = binding ?: return

        // A missing challenge, activities or options block counts as disabled, so that row is
        // hidden.
        val running = profile.challenge?.activities?.running ?: false
        val cycling = profile.challenge?.activities?.cycling ?: false
        val walking = profile.challenge?.activities?.walking ?: false
        val missions = profile.challenge?.options?.missions ?: false
        val quiz = profile.challenge?.options?.quizz ?: false

        // The suffix starts with a space so it reads as "123 points" after the formatted number.
        val pointsSuffix = " ${getString(R.string.home_points_label)}"

        // Counts the visible activity rows, which decides which dividers between them stay
        // visible.
        var numberActivities = 0
        if (running) {
            val activityPoints = UiHelper.formatNumber(
                language,
                ((totalPointsRunning ?: 0) / 100).toString(),
            ) + pointsSuffix
            binding.statCalories.icon.setImageResource(R.drawable.sr_run_3)
            binding.statCalories.labelText.text = getString(R.string.statistics_runs_activity_running)
            binding.statCalories.valueText.text = activityPoints
            numberActivities++
        } else {
            binding.statCalories.root.visibility = View.GONE
        }

        if (cycling) {
            val activityPoints = UiHelper.formatNumber(
                language,
                ((totalPointsCycling ?: 0) / 100).toString(),
            ) + pointsSuffix
            binding.statDistance.icon.setImageResource(R.drawable.sr_bike_3)
            binding.statDistance.labelText.text = getString(R.string.statistics_runs_activity_cycling)
            binding.statDistance.valueText.text = activityPoints
            numberActivities++
        } else {
            binding.statDistance.root.visibility = View.GONE
        }

        if (walking) {
            val activityPoints = UiHelper.formatNumber(
                language,
                ((totalPointsWalking ?: 0) / 100).toString(),
            ) + pointsSuffix
            binding.statSteps.icon.setImageResource(R.drawable.sr_walk_3)
            binding.statSteps.labelText.text = getString(R.string.statistics_runs_activity_walking)
            binding.statSteps.valueText.text = activityPoints
            numberActivities++
        } else {
            binding.statSteps.root.visibility = View.GONE
        }

        // With one row, both dividers are hidden. With two rows, only the divider between them is
        // shown: top for running+cycling or running+walking, bottom for cycling+walking. Three
        // rows and zero rows both fall to else and show both dividers.
        when (numberActivities) {
            1 -> {
                binding.dividerTop.visibility = View.GONE
                binding.dividerBottom.visibility = View.GONE
            }

            2 -> {
                if (running && cycling) {
                    binding.dividerTop.visibility = View.VISIBLE
                    binding.dividerBottom.visibility = View.GONE
                } else if (cycling && walking) {
                    binding.dividerTop.visibility = View.GONE
                    binding.dividerBottom.visibility = View.VISIBLE
                } else {
                    binding.dividerTop.visibility = View.VISIBLE
                    binding.dividerBottom.visibility = View.GONE
                }
            }

            else -> {
                binding.dividerTop.visibility = View.VISIBLE
                binding.dividerBottom.visibility = View.VISIBLE
            }
        }

        // The missions and quiz rows do not count toward numberActivities, so they never affect
        // the dividers.
        if (missions) {
            val activityPoints = UiHelper.formatNumber(
                language,
                ((totalPointsMissions ?: 0) / 100).toString(),
            ) + pointsSuffix
            binding.statTime.icon.setImageResource(R.drawable.sr_home_mission)
            binding.statTime.labelText.text = getString(R.string.home_missions)
            binding.statTime.valueText.text = activityPoints
        } else {
            binding.statTime.root.visibility = View.GONE
        }

        if (quiz) {
            val activityPoints = UiHelper.formatNumber(
                language,
                ((totalPointsQuiz ?: 0) / 100).toString(),
            ) + pointsSuffix
            binding.statSpeed.icon.setImageResource(R.drawable.sr_home_quiz)
            binding.statSpeed.labelText.text = getString(R.string.quizz_quizz)
            binding.statSpeed.valueText.text = activityPoints
        } else {
            binding.statSpeed.root.visibility = View.GONE
        }
    }
}
