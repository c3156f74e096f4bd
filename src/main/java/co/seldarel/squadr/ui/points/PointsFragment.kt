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

class PointsFragment : ChatBaseFragment() {
    @Inject
    internal lateinit var loggedUserProvider: LoggedUserProvider

    private var binding: StatisticsBinding? = null

    private fun updatePoints(season: Boolean) {
        val profile = loggedUserProvider.currentProfile ?: return
        val language = loggedUserProvider.user?.language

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

        binding?.titleText?.text = UiHelper.format(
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
        pieChart.isDrawHoleEnabled = true
        pieChart.holeRadius = 80f
        pieChart.transparentCircleRadius = 60f

        val description = pieChart.description
        description.a(false)

        val legend = pieChart.legend
        legend.a(false)

        pieChart.setDrawEntryLabels(false)

        val seasonText = binding.tabSeason
        selectTab(seasonText, true, true)
        val totalPointsText = binding.tabTotal
        selectTab(totalPointsText, false, true)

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

    private fun selectTab(tabBtn: TextView, selected: Boolean, season: Boolean) {
        styleTab(tabBtn, selected)
        if (selected) {
            updatePoints(season)
        }
    }

    private fun styleTab(tabBtn: TextView, selected: Boolean) {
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

        val dataSet = PieDataSet(entries, "")
        dataSet.a(emptyList())
        dataSet.a(false)

        chart.data?.b()
        chart.data = PieData(dataSet)
        chart.data.k()

        chart.o()
        chart.invalidate()
    }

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

        val running = profile.challenge?.activities?.running ?: false
        val cycling = profile.challenge?.activities?.cycling ?: false
        val walking = profile.challenge?.activities?.walking ?: false
        val missions = profile.challenge?.options?.missions ?: false
        val quiz = profile.challenge?.options?.quizz ?: false

        val pointsSuffix = " ${getString(R.string.home_points_label)}"

        var numberActivities = 0
        if (running) {
            val activityPoints = UiHelper.format(
                language,
                ((totalPointsRunning ?: 0) / 100).toString(),
            ) + pointsSuffix
            binding.activity1.icon.setImageResource(R.drawable.sr_run_3)
            binding.activity1.name.text = getString(R.string.statistics_runs_activity_running)
            binding.activity1.points.text = activityPoints
            numberActivities++
        } else {
            binding.activity1.root.visibility = View.GONE
        }

        if (cycling) {
            val activityPoints = UiHelper.format(
                language,
                ((totalPointsCycling ?: 0) / 100).toString(),
            ) + pointsSuffix
            binding.activity2.icon.setImageResource(R.drawable.sr_bike_3)
            binding.activity2.name.text = getString(R.string.statistics_runs_activity_cycling)
            binding.activity2.points.text = activityPoints
            numberActivities++
        } else {
            binding.activity2.root.visibility = View.GONE
        }

        if (walking) {
            val activityPoints = UiHelper.format(
                language,
                ((totalPointsWalking ?: 0) / 100).toString(),
            ) + pointsSuffix
            binding.activity3.icon.setImageResource(R.drawable.sr_walk_3)
            binding.activity3.name.text = getString(R.string.statistics_runs_activity_walking)
            binding.activity3.points.text = activityPoints
            numberActivities++
        } else {
            binding.activity3.root.visibility = View.GONE
        }

        when (numberActivities) {
            1 -> {
                binding.divider1.visibility = View.GONE
                binding.divider2.visibility = View.GONE
            }

            2 -> {
                if (running && cycling) {
                    binding.divider1.visibility = View.VISIBLE
                    binding.divider2.visibility = View.GONE
                } else if (cycling && walking) {
                    binding.divider1.visibility = View.GONE
                    binding.divider2.visibility = View.VISIBLE
                } else {
                    binding.divider1.visibility = View.VISIBLE
                    binding.divider2.visibility = View.GONE
                }
            }

            else -> {
                binding.divider1.visibility = View.VISIBLE
                binding.divider2.visibility = View.VISIBLE
            }
        }

        if (missions) {
            val activityPoints = UiHelper.format(
                language,
                ((totalPointsMissions ?: 0) / 100).toString(),
            ) + pointsSuffix
            binding.activity4.icon.setImageResource(R.drawable.sr_home_mission)
            binding.activity4.name.text = getString(R.string.home_missions)
            binding.activity4.points.text = activityPoints
        } else {
            binding.activity4.root.visibility = View.GONE
        }

        if (quiz) {
            val activityPoints = UiHelper.format(
                language,
                ((totalPointsQuiz ?: 0) / 100).toString(),
            ) + pointsSuffix
            binding.activity5.icon.setImageResource(R.drawable.sr_home_quiz)
            binding.activity5.name.text = getString(R.string.quizz_quizz)
            binding.activity5.points.text = activityPoints
        } else {
            binding.activity5.root.visibility = View.GONE
        }
    }
}
