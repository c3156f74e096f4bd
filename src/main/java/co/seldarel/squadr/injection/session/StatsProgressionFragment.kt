package co.seldarel.squadr.injection.session

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import b.a.b.a.c.i_2
import b.a.b.a.d.g_2
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.customs.marker.ChartMarkerView
import co.seldarel.squadr.data.models.run.RunStatsMonthly
import co.seldarel.squadr.databinding.ProgressChartBinding
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.FormatUtils
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import e.a.i0.a
import javax.inject.Inject

class StatsProgressionFragment : ChatBaseFragment() {
    @Inject
    internal lateinit var loggedUserProvider: LoggedUserProvider
    @Inject
    internal lateinit var srRouter: SRRouter
    @Inject
    internal lateinit var analyticsManager: AnalyticsHelper
    @Inject
    internal lateinit var resourceManager: ResourceResolver

    private lateinit var binding: ProgressChartBinding
    private var userId: String? = null
    private var distanceSelected: Boolean = false
    private var pointsSelected: Boolean = false
    private var speedSelected: Boolean = false

    private var chart: LineChart? = null

    private var accentColor: Int = 0
    private var statsByActivity: Map<String, List<RunStatsMonthly>> = hashMapOf()

    private val activitySubscriptions = e.a.c0.a_2()
    private val statsSubscriptions = e.a.c0.a_2()

    @ColorRes
    private var textColor: Int = R.color.sr_grey7

    private fun refreshView() {
        val profile = loggedUserProvider.getCurrentProfile()
        chart?.f()
        // An empty type matches no formatter case, so the left axis labels stay blank until a
        // metric is chosen.
        setupChart("")
        binding.profile = profile
        // The activity switch is hidden when exactly one activity is active, since there is
        // nothing to choose between.
        if (profile != null
            && profile.challenge != null
            && profile.challenge?.activities != null
            && profile.challenge?.activities?.countActive() == 1) {
            binding.segmentedMenuProgression.visibility = View.GONE
        } else {
            binding.segmentedMenuProgression.visibility = View.VISIBLE
        }
    }

    override fun X() {
        activitySubscriptions.a()
        statsSubscriptions.a()
        super.X()
    }

    override fun c0() {
        super.c0()
        analyticsManager.trackScreen(h(), "Stats Progression")
    }

    override fun d0() {
        super.d0()
        activitySubscriptions.a()

        loggedUserProvider
            .getCurrentUserProfileBehaviorSubject()
            .skip(1)
            .subscribeOn(e.a.j0.b_2.b())
            .observeOn(e.a.b0.b.a_2.a())
            .a({ t -> j.a.a_2.a(t, "onStart") }) { profile ->
                loadStats(profile)
                // On this path refreshView runs only for later profile changes; the first draw
                // happens in onViewCreated.
                refreshView()
            }
            .a(activitySubscriptions)

        loggedUserProvider.getCurrentProfile()?.run {
            loadStats(this)
        }
    }

    /**
     * binding is assigned before the root is returned, because onViewCreated and the click
     * listeners read it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = DataBindingUtil
        .inflate<ProgressChartBinding>(inflater,
            co.seldarel.SquadR.skema.R.layout.fragment_statistics_progression,
            container,
            false)
        .also {
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // userId stays null when the argument is absent and is then sent as is in the stats
        // request.
        m()?.let { args ->
            if (args.containsKey(ARG_USER_ID)) {
                userId = m()?.getString(ARG_USER_ID)
            }
        }
        binding.statsTypeRunning.setOnClickListener {
            chart?.f()
            if (statsByActivity.containsKey("running"))
                showSelectedStats(statsByActivity["running"])
        }
        binding.statsTypeCycling.setOnClickListener {
            chart?.f()
            if (statsByActivity.containsKey("cycling"))
                showSelectedStats(statsByActivity["cycling"])
        }
        binding.statsTypeWalking.setOnClickListener {
            chart?.f()
            if (statsByActivity.containsKey("walking"))
                showPointsOrSteps(statsByActivity["walking"])
        }
        binding.statsDistance.setOnClickListener {
            if (binding.statsTypeRunning.isChecked) {
                if (statsByActivity.containsKey("running"))
                    showDistanceStats(statsByActivity["running"])
            } else if (binding.statsTypeCycling.isChecked) {
                if (statsByActivity.containsKey("cycling"))
                    showDistanceStats(statsByActivity["cycling"])
            } else if (binding.statsTypeWalking.isChecked) {
                if (statsByActivity.containsKey("walking"))
                    showDistanceStats(statsByActivity["walking"])
            }
        }
        binding.statsPoints.setOnClickListener {
            if (binding.statsTypeRunning.isChecked) {
                if (statsByActivity.containsKey("running"))
                    showPoints(statsByActivity["running"])
            } else if (binding.statsTypeCycling.isChecked) {
                if (statsByActivity.containsKey("cycling"))
                    showPoints(statsByActivity["cycling"])
            } else if (binding.statsTypeWalking.isChecked) {
                if (statsByActivity.containsKey("walking"))
                    showPoints(statsByActivity["walking"])
            }
        }
        // Only running and cycling have a speed view, so there is no walking branch.
        binding.statsVitesse.setOnClickListener {
            if (binding.statsTypeRunning.isChecked) {
                showSpeedStats(statsByActivity["running"])
            } else if (binding.statsTypeCycling.isChecked) {
                showSpeedStats(statsByActivity["cycling"])
            }
        }

        o()?.let { context ->
            accentColor = ContextCompat.getColor(context, R.color.colorAccent)
        }

        h()
            ?.theme
            ?.let { theme ->
                TypedValue().also { typedValue ->
                    if (theme.resolveAttribute(R.attr.colorBackgroundText, typedValue, true)) {
                        textColor = typedValue.data
                    }
                }
            }

        refreshView()
    }

    /**
     * The left axis formatter and the marker both capture type, so this must run again whenever
     * the metric changes, before drawChart.
     */
    private fun setupChart(type: String) {
        chart = binding.chart
        chart?.run {
            setMarker(ChartMarkerView(
                this@StatsProgressionFragment.o(),
                co.seldarel.SquadR.skema.R.layout.layout_marker_view,
                type))
            setNoDataText(resourceManager.getString(R.string.statistics_chart_nodata))
            setDescription(null)

            setPinchZoom(false)
            setDrawGridBackground(false)

            xAxis.apply {
                a(i_2.a_2.BOTTOM)
                b(false)
                a(this@StatsProgressionFragment.textColor)
            }


            axisLeft.apply {
                z()
                a(0.5f)
                a(5.0f, 5.0f, 0.0f)
                a(object : g_2() {

                    override fun a(value: Float): String {

                        var formattedLabel = ""
                        when (type) {
                            "MonthDistance" -> {
                                // Values are rounded to whole numbers before the unit suffix, e.g.
                                // 12.6 becomes "13 km".
                                formattedLabel = Math.round(value).toString() + if (PreferencesHelper.Instance.getDistanceUnit() == DistanceUnit.MILES.value) " mi" else " km"
                            }
                            "MonthPoints" -> formattedLabel = value.toString() + ""
                            "MonthSpeed" -> formattedLabel = FormatUtils.formatSpeed(value) + " " + FormatUtils.speedUnitLabel
                            "MonthSteps" -> formattedLabel = Math.floor(value.toDouble()).toInt().toString() + " " + resourceManager.getString(R.string.activity_wallking_step_label).toLowerCase()
                        }
                        return formattedLabel
                    }
                })
                a(this@StatsProgressionFragment.textColor)
            }

            axisRight.a(false)

            legend.a(false)
        }
    }

    private fun loadStats(profile: UserProfile) {
        val params = Params()
        val companyId = profile.challenge?.company_id

        params.userId = userId
        // companyId is set only when non-empty, so a null or empty value from the challenge is not
        // forwarded.
        if (!companyId.isNullOrEmpty()) {
            params.companyId = companyId
        }

        srRouter.getUserStats(params)
            .b(e.a.j0.b_2.b())
            .a(e.a.b0.b.a_2.a())
            .a({ t -> j.a.a_2.a(t, "retrieveData") }) { result ->
                val sortedStats = result.sortedWith(Comparator { stats, another -> stats.compareTo(another) })
                statsByActivity = sortedStats.groupBy { it.getActivityType() ?: "" }

                // Preselection order is running, then cycling, then walking. The check must come
                // before performClick, because the distance and points listeners pick the data set
                // from whichever activity button is checked.
                val b1 = profile.challenge?.activities?.running
                if (b1 == true) {
                    binding.statsTypeRunning.isEnabled = true
                    binding.statsTypeRunning.alpha = 1f
                    binding.segmentedMenuProgression.check(binding.statsTypeRunning.id)
                    binding.statsDistance.performClick()
                } else {
                    val b2 = profile.challenge?.activities?.cycling
                    if (b2 == true) {
                        binding.segmentedMenuProgression.check(binding.statsTypeCycling.id)
                        binding.statsDistance.performClick()
                    } else {
                        val b3 = profile.challenge?.activities?.walking
                        if (b3 == true) {
                            binding.segmentedMenuProgression.check(binding.statsTypeWalking.id)
                            binding.statsPoints.performClick()
                        }
                    }
                }
                // Cycling and walking are enabled whichever activity was preselected above.
                // Running is enabled only inside its own branch.
                val b2 = profile.challenge?.activities?.cycling
                if (b2 == true) {
                    binding.statsTypeCycling.run {
                        isEnabled = true
                        alpha = 1f
                    }
                }
                val b3 = profile.challenge?.activities?.walking
                if (b3 == true) {
                    binding.statsTypeWalking.run {
                        isEnabled = true
                        alpha = 1f
                    }
                    // Walking has no speed view, so the speed button is hidden when walking ended
                    // up checked.
                    if (binding.statsTypeWalking.isChecked) {
                        binding.statsVitesse.visibility = View.GONE
                    }

                }
            }
            .a(statsSubscriptions)
    }

    /**
     * Switching between running and cycling keeps the metric last chosen through the flags. When
     * no flag is set, nothing is drawn.
     */
    private fun showSelectedStats(it: List<RunStatsMonthly>?) {
        binding.statsVitesse.run {
            visibility = View.VISIBLE
            isEnabled = true
            alpha = 1f
        }
        binding.statsDistance.text = resourceManager.getString(R.string.statistics_progression_distance)
        if (distanceSelected) {
            chart?.removeAllViews()
            setupChart("MonthDistance")
            if(it!=null){
                drawChart(it, "MonthDistance")
            }
        } else if (pointsSelected) {
            chart?.removeAllViews()
            setupChart("MonthPoints")
            if(it!=null){
                drawChart(it, "MonthPoints")
            }
        } else if (speedSelected) {
            chart?.removeAllViews()
            setupChart("MonthSpeed")
            if(it!=null){
                drawChart(it, "MonthSpeed")
            }
        }
    }

    /**
     * Walking replaces distance with steps and has no speed. Steps is the default unless points
     * was last chosen, and the distance button is checked to match.
     */
    private fun showPointsOrSteps(it: List<RunStatsMonthly>?) {
        binding.statsVitesse.visibility = View.GONE
        binding.statsDistance.text = resourceManager.getString(R.string.activity_wallking_step_label)
        if (pointsSelected) {
            chart?.removeAllViews()
            setupChart("MonthPoints")
            if(it!=null){
                drawChart(it, "MonthPoints")
            }
        } else {
            binding.statsDistance.isChecked = true
            chart?.removeAllViews()
            setupChart("MonthSteps")
            if(it!=null){
                drawChart(it, "MonthSteps")
            }
        }
    }

    /**
     * After this exactly one of the three flags is true, so switching activity later redraws the
     * same metric.
     */
    private fun showDistanceStats(it: List<RunStatsMonthly>?) {
        distanceSelected = true
        pointsSelected = false
        speedSelected = false
        chart?.removeAllViews()
        if (it != null) {
            if (binding.statsTypeRunning.isChecked || binding.statsTypeCycling.isChecked) {
                setupChart("MonthDistance")
                drawChart(it, "MonthDistance")
            } else {
                if (binding.statsTypeWalking.isChecked) {
                    setupChart("MonthSteps")
                    drawChart(it, "MonthSteps")
                }
            }
        }
    }



    private fun showPoints(it: List<RunStatsMonthly>?) {
        distanceSelected = false
        pointsSelected = true
        speedSelected = false

        chart?.removeAllViews()
        setupChart("MonthPoints")
        if (it != null) {
            drawChart(it, "MonthPoints")
        }
    }

    private fun showSpeedStats(it: List<RunStatsMonthly>?) {

        distanceSelected = false
        pointsSelected = false
        speedSelected = true

        chart?.removeAllViews()
        setupChart("MonthSpeed")
        if (it != null) {
            drawChart(it, "MonthSpeed")
        }
    }

    private fun drawChart(it: List<RunStatsMonthly>, type: String) {
        // Month labels are collected once each, in list order, so repeated months in the stats
        // produce a single label.
        val mMonths = ArrayList<String>()
        (0 until it.size).forEach { i ->
            if (!mMonths.contains(it[i].getFormattedMonth())) {
                mMonths.add(it[i].getFormattedMonth())
            }
        }
        val xAxisFormatter = object : g_2() {

            override fun a(value: Float): String {
                val position = value.toInt()
                // A negative position or one past the last month gets an empty label. toInt
                // truncates, so 2.7 reads the month at index 2.
                return if (position > 0 && position < mMonths.size) {
                    mMonths[position]
                } else ""
            }
        }

        val xAxis = chart?.xAxis
        xAxis?.a(xAxisFormatter)
        xAxis?.c(5)

        val values = ArrayList<Entry>()
        // Each entry's x is its index in the sorted list. A month whose field is null therefore
        // leaves a gap instead of shifting later points left.
        when (type) {
            "MonthSteps" -> (0 until it.size).forEach { i->
                it[i].steps?.let {
                    values.add(BarEntry(i.toFloat(), it.toFloat()))
                }
            }
            "MonthPoints" -> (0 until it.size).forEach { i->
                it[i].points?.let {
                    values.add(BarEntry(i.toFloat(), it.toFloat()))
                }
            }
            "MonthSpeed" -> (0 until it.size).forEach { i->
                val distanceMeters = it[i].distance?.toFloat()
                val duration = it[i].duration?.toFloat()
                // Speed is distance over duration as float division, e.g. 5000 over 1500 gives
                // about 3.33. A zero duration yields Infinity or NaN rather than throwing.
                UiHelper.ifBothNotNull(distanceMeters, duration) { distance, duration ->
                    values.add(BarEntry(i.toFloat(),
                        (distance / duration)))
                }
            }
            "MonthDistance" -> (0 until it.size).forEach { i ->
                it[i].distance?.let { dis ->
                    values.add(BarEntry(i.toFloat(), dis.toFloat() / 1000))
                }
            }
        }

        val set1: LineDataSet
        set1 = LineDataSet(values, "progress") // add entries to dataset

        set1.f(accentColor)
        set1.i(accentColor)
        o()?.let {
            set1.h(ContextCompat.getColor(it, R.color.dark_background))
        }
        set1.g(accentColor)
        set1.b(true)

        // The fill fades from accent at 40% alpha at the top, through 10%, to fully transparent at
        // the bottom.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(UiHelper.applyAlpha(accentColor, 0.4f),
                UiHelper.applyAlpha(accentColor, 0.1f),
                Color.TRANSPARENT)
        )
        set1.a(gradientDrawable)
        set1.a(LineDataSet.Mode.CUBIC_BEZIER)
        set1.a(object : g_2() {

            override fun a(value: Float): String {

                // MonthPoints and MonthSteps show the raw float, e.g. "120.0".
                return when (type) {
                    "MonthDistance" -> Math.round(value).toString() + if (PreferencesHelper.Instance.getDistanceUnit() == DistanceUnit.MILES.value) " mi" else " km"
                    "MonthPoints" -> value.toString() + ""
                    "MonthSteps" -> value.toString() + ""
                    "MonthSpeed" -> FormatUtils.formatSpeed(value) + " " + FormatUtils.speedUnitLabel
                    else -> ""
                }
            }
        })
        val dataSets = java.util.ArrayList<b.a.b.a.f.b.e_2>()
        dataSets.add(set1)

        val data = LineData(dataSets)
        binding.chart.setData(data)
        binding.chart.invalidate()

        chart?.d(5f, 5f)
        // Below five entries, both values passed here become the entry count and the x axis label
        // count follows it. For example, 3 entries gives 3f, 3f and 3.
        if (values.size < 5) {
            chart?.d(values.size.toFloat(), values.size.toFloat())
            xAxis?.c(values.size)
        }
        chart?.b(1500, b.a.b.a.a.b_2.b_4)
        chart?.a(mMonths.size)
    }

    companion object {

        private const val ARG_USER_ID = "user_id"

        fun newInstance(userId: String) = StatsProgressionFragment().apply {
            m(Bundle().apply {
                putString(ARG_USER_ID, userId)
            })
        }
    }
}
