/*
 * Shows a logged-in user's monthly activity stats as a line chart, one activity (running, cycling
 * or walking) and one metric (distance or steps, points, or speed) at a time. On start it
 * subscribes to profile changes and loads the stats through SRRouter on the io scheduler. The
 * result is grouped by activity type and a default activity and metric are chosen. The toggle
 * buttons' listeners then route through the show* methods, which record the chosen metric in three
 * flags and call setupChart and drawChart with a type string that picks the label format and the
 * plotted field. Both subscriptions are dropped in onStop.
 */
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
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * Built by newInstance so the optional user id travels in the arguments bundle.
 */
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
    /**
     * Read from arguments in onViewCreated and sent as-is in the stats request, so it stays null
     * when the fragment was created without the argument.
     */
    private var userId: String? = null
    /**
     * At most one of these three flags is true after showDistanceStats, showPoints or
     * showSpeedStats runs. Switching activity reads them to redraw the same metric, and while all
     * are false showSelectedStats draws nothing.
     */
    private var distanceSelected: Boolean = false
    private var pointsSelected: Boolean = false
    private var speedSelected: Boolean = false

    private var chart: LineChart? = null

    private var accentColor: Int = 0
    /**
     * Replaced as a whole on each stats load. It stays empty until the first result arrives, so
     * the activity buttons' containsKey checks skip drawing before then.
     */
    private var statsByActivity: Map<String, List<RunStatsMonthly>> = hashMapOf()

    /**
     * Kept separate so profile updates and stats requests can be tracked apart. onStop clears
     * both.
     */
    private val activitySubscriptions = CompositeDisposable()
    private val statsSubscriptions = CompositeDisposable()

    /**
     * Overwritten in onViewCreated with the theme's resolved colorBackgroundText value when the
     * attribute resolves. It is then passed directly as the axis text color.
     */
    @ColorRes
    private var textColor: Int = R.color.sr_grey7

    /**
     * setupChart("") leaves the left axis formatter on no matching case, so its labels are empty
     * until a metric is drawn.
     */
    private fun refreshView() {
        val profile = loggedUserProvider.getCurrentProfile()
        chart?.clear()
        setupChart("")
        binding.setProfile(profile)
        if (profile != null
            && profile.challenge != null
            && profile.challenge?.activities != null
            && profile.challenge?.activities?.countActive() == 1) {
            // The activity selector is hidden when countActive() reports exactly one active
            // activity, and shown in every other case, including a null profile.
            binding.rangeGroup.visibility = View.GONE
        } else {
            binding.rangeGroup.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        activitySubscriptions.clear()
        statsSubscriptions.clear()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.trackScreen(activity, "Stats Progression")
    }

    override fun onStart() {
        super.onStart()
        // Drops any leftover profile subscription before a new one is added.
        activitySubscriptions.clear()

        loggedUserProvider
            .currentUserProfileBehaviorSubject
            .skip(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ t -> Timber.e(t, "onStart") }) { profile ->
                loadStats(profile)
                // loadStats only starts an asynchronous request, so refreshView resets the chart
                // before the new stats arrive and are drawn.
                refreshView()
            }
            .addTo(activitySubscriptions)

        // Nothing is loaded while there is no current profile.
        loggedUserProvider.getCurrentProfile()?.run {
            loadStats(this)
        }
    }

    /**
     * binding is assigned here and used by onViewCreated and every later method, so it must run
     * first.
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

        arguments?.let { args ->
            if (args.containsKey(ARG_USER_ID)) {
                userId = arguments?.getString(ARG_USER_ID)
            }
        }
        // Each activity button clears the chart and redraws whatever metric the flags remember,
        // using that activity's list.
        binding.colorButton4.setOnClickListener {
            chart?.clear()
            if (statsByActivity.containsKey("running"))
                showSelectedStats(statsByActivity["running"])
        }
        binding.colorButton3.setOnClickListener {
            chart?.clear()
            if (statsByActivity.containsKey("cycling"))
                showSelectedStats(statsByActivity["cycling"])
        }
        binding.colorButton5.setOnClickListener {
            chart?.clear()
            if (statsByActivity.containsKey("walking"))
                // Walking has no speed view, so it goes through showPointsOrSteps instead of
                // showSelectedStats.
                showPointsOrSteps(statsByActivity["walking"])
        }
        // The first metric button means distance for running and cycling and steps for walking.
        // showDistanceStats picks between them from the checked activity.
        binding.colorButton1.setOnClickListener {
            if (binding.colorButton4.isChecked) {
                if (statsByActivity.containsKey("running"))
                    showDistanceStats(statsByActivity["running"])
            } else if (binding.colorButton3.isChecked) {
                if (statsByActivity.containsKey("cycling"))
                    showDistanceStats(statsByActivity["cycling"])
            } else if (binding.colorButton5.isChecked) {
                if (statsByActivity.containsKey("walking"))
                    showDistanceStats(statsByActivity["walking"])
            }
        }
        binding.colorButton2.setOnClickListener {
            if (binding.colorButton4.isChecked) {
                if (statsByActivity.containsKey("running"))
                    showPoints(statsByActivity["running"])
            } else if (binding.colorButton3.isChecked) {
                if (statsByActivity.containsKey("cycling"))
                    showPoints(statsByActivity["cycling"])
            } else if (binding.colorButton5.isChecked) {
                if (statsByActivity.containsKey("walking"))
                    showPoints(statsByActivity["walking"])
            }
        }
        // Speed has no walking branch because that button is hidden while walking is selected. A
        // missing key yields a null list, which the show methods accept without drawing.
        binding.colorButton6.setOnClickListener {
            if (binding.colorButton4.isChecked) {
                showSpeedStats(statsByActivity["running"])
            } else if (binding.colorButton3.isChecked) {
                showSpeedStats(statsByActivity["cycling"])
            }
        }

        // accentColor stays 0 if the fragment has no context here.
        context?.let { context ->
            accentColor = ContextCompat.getColor(context, R.color.colorAccent)
        }

        // resolveRefs is true so a reference attribute resolves to its final value before data is
        // read.
        activity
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
     * Called before every draw to re-point chart at the bound view and rebuild the marker and
     * left-axis formatter for the given type. The type string must match drawChart's cases
     * exactly, otherwise the labels come out empty.
     */
    private fun setupChart(type: String) {
        chart = binding.chart
        chart?.run {
            setMarker(ChartMarkerView(
                this@StatsProgressionFragment.context,
                co.seldarel.SquadR.skema.R.layout.layout_marker_view,
                type))
            setNoDataText(resourceManager.getString(R.string.statistics_chart_nodata))
            setDescription(null)

            setPinchZoom(false)
            setDrawGridBackground(false)

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = this@StatsProgressionFragment.textColor
            }


            axisLeft.apply {
                removeAllLimitLines()
                // A 0.5 granularity stops the left axis from placing labels closer than half a
                // unit apart.
                granularity = 0.5f
                enableGridDashedLine(5.0f, 5.0f, 0.0f)
                valueFormatter = (object : ValueFormatter() {

                    override fun getFormattedValue(value: Float): String {

                        var formattedLabel = ""
                        when (type) {
                            "MonthDistance" -> {
                                // The value is rounded to a whole number, so for example 12.6
                                // becomes "13 km", or "13 mi" when the preferred unit is miles.
                                formattedLabel = Math.round(value).toString() + if (PreferencesHelper.getDistanceUnit() == DistanceUnit.MILES.value) " mi" else " km"
                            }
                            "MonthPoints" -> formattedLabel = value.toString() + ""
                            "MonthSpeed" -> formattedLabel = FormatUtils.formatSpeed(value) + " " + FormatUtils.speedUnitLabel
                            "MonthSteps" -> formattedLabel = Math.floor(value.toDouble()).toInt().toString() + " " + resourceManager.getString(R.string.activity_wallking_step_label).lowercase()
                        }
                        return formattedLabel
                    }
                })
                textColor = this@StatsProgressionFragment.textColor
            }

            axisRight.isEnabled = false

            legend.isEnabled = false
        }
    }

    /**
     * Requests the stats for userId, adding the challenge's company id only when it is present and
     * non-empty. On success it stores the grouped result and selects a default activity and
     * metric.
     */
    private fun loadStats(profile: UserProfile) {
        val params = Params()
        val companyId = profile.challenge?.company_id

        params.userId = userId
        if (!companyId.isNullOrEmpty()) {
            params.companyId = companyId
        }

        srRouter.getUserStats(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ t -> Timber.e(t, "retrieveData") }) { result ->
                val sortedStats = result.sortedWith(Comparator { stats, another -> stats.compareTo(another) })
                // Entries without an activity type go under the "" key, which no button reads.
                statsByActivity = sortedStats.groupBy { it.activityType ?: "" }

                // The default activity is chosen in priority order running, then cycling, then
                // walking. The radio is checked before performClick because the metric button
                // listener reads which activity is checked. Walking starts on points, while the
                // others start on distance.
                val b1 = profile.challenge?.activities?.running
                if (b1 == true) {
                    binding.colorButton4.isEnabled = true
                    binding.colorButton4.alpha = 1f
                    binding.rangeGroup.check(binding.colorButton4.id)
                    binding.colorButton1.performClick()
                } else {
                    val b2 = profile.challenge?.activities?.cycling
                    if (b2 == true) {
                        binding.rangeGroup.check(binding.colorButton3.id)
                        binding.colorButton1.performClick()
                    } else {
                        val b3 = profile.challenge?.activities?.walking
                        if (b3 == true) {
                            binding.rangeGroup.check(binding.colorButton5.id)
                            binding.colorButton2.performClick()
                        }
                    }
                }
                // Cycling and walking are enabled whatever default was chosen above. Running is
                // enabled only in its own branch.
                val b2 = profile.challenge?.activities?.cycling
                if (b2 == true) {
                    binding.colorButton3.run {
                        isEnabled = true
                        alpha = 1f
                    }
                }
                val b3 = profile.challenge?.activities?.walking
                if (b3 == true) {
                    binding.colorButton5.run {
                        isEnabled = true
                        alpha = 1f
                    }
                    // The speed button is hidden when walking ended up as the default.
                    if (binding.colorButton5.isChecked) {
                        binding.colorButton6.visibility = View.GONE
                    }

                }
            }
            .addTo(statsSubscriptions)
    }

    /**
     * Used for running and cycling. It restores the speed button and the distance label, then
     * redraws the remembered metric. With no flag set, only the chart cleared by the caller
     * remains.
     */
    private fun showSelectedStats(it: List<RunStatsMonthly>?) {
        binding.colorButton6.run {
            visibility = View.VISIBLE
            isEnabled = true
            alpha = 1f
        }
        binding.colorButton1.text = resourceManager.getString(R.string.statistics_progression_distance)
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
     * Leaves the metric flags untouched. A distance or speed choice is therefore shown as steps
     * here, and it comes back when switching back to running or cycling.
     */
    private fun showPointsOrSteps(it: List<RunStatsMonthly>?) {
        binding.colorButton6.visibility = View.GONE
        binding.colorButton1.text = resourceManager.getString(R.string.activity_wallking_step_label)
        if (pointsSelected) {
            chart?.removeAllViews()
            setupChart("MonthPoints")
            if(it!=null){
                drawChart(it, "MonthPoints")
            }
        } else {
            // Moves the selection to the first metric button so it matches the steps chart drawn
            // below.
            binding.colorButton1.isChecked = true
            chart?.removeAllViews()
            setupChart("MonthSteps")
            if(it!=null){
                drawChart(it, "MonthSteps")
            }
        }
    }

    /**
     * Sets the flags before drawing so later activity switches keep showing distance.
     */
    private fun showDistanceStats(it: List<RunStatsMonthly>?) {
        distanceSelected = true
        pointsSelected = false
        speedSelected = false
        chart?.removeAllViews()
        // For a null list the chart is neither set up nor drawn.
        if (it != null) {
            if (binding.colorButton4.isChecked || binding.colorButton3.isChecked) {
                setupChart("MonthDistance")
                drawChart(it, "MonthDistance")
            } else {
                if (binding.colorButton5.isChecked) {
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

    /**
     * Builds one entry per list position whose metric is present. Null values are skipped but keep
     * their index, so three months with the middle steps missing give x values 0 and 2.
     */
    private fun drawChart(it: List<RunStatsMonthly>, type: String) {
        val mMonths = ArrayList<String>()
        (0 until it.size).forEach { i ->
            if (!mMonths.contains(it[i].formattedMonth)) {
                mMonths.add(it[i].formattedMonth)
            }
        }
        val xAxisFormatter = object : ValueFormatter() {

            override fun getFormattedValue(value: Float): String {
                val position = value.toInt()
                // X values outside the label list get an empty label instead of throwing.
                return if (position >= 0 && position < mMonths.size) {
                    mMonths[position]
                } else ""
            }
        }

        val xAxis = chart?.xAxis
        xAxis?.valueFormatter = xAxisFormatter
        xAxis?.setLabelCount(5)

        val values = ArrayList<Entry>()
        when (type) {
            "MonthSteps" -> (0 until it.size).forEach { i->
                it[i].steps?.let {
                    // BarEntry is a subclass of Entry in MPAndroidChart, so it can fill a
                    // LineDataSet.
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
                // The block divides distance by duration, and runs only through
                // UiHelper.ifBothNotNull with both values.
                UiHelper.ifBothNotNull(distanceMeters, duration) { distance, duration ->
                    values.add(BarEntry(i.toFloat(),
                        (distance / duration)))
                }
            }
            "MonthDistance" -> (0 until it.size).forEach { i ->
                it[i].distance?.let { dis ->
                    values.add(BarEntry(i.toFloat(), dis.toFloat() / 1000 / if (PreferencesHelper.getDistanceUnit() == DistanceUnit.MILES.value) 1.609344f else 1f))
                }
            }
        }

        val set1: LineDataSet
        set1 = LineDataSet(values, "progress") // add entries to dataset

        set1.color = accentColor
        set1.circleColor = accentColor
        context?.let {
            set1.setHighLightColor(ContextCompat.getColor(it, R.color.dark_background))
        }
        set1.valueTextColor = accentColor
        set1.setDrawFilled(true)

        // The fill fades from the accent color at 0.4 and 0.1 alpha to fully transparent down the
        // chart.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(UiHelper.applyAlpha(accentColor, 0.4f),
                UiHelper.applyAlpha(accentColor, 0.1f),
                Color.TRANSPARENT)
        )
        set1.fillDrawable = gradientDrawable
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        // Point labels: the same type string picks the per-point label format as the axis
        // formatter in setupChart, with steps and points printed as raw floats.
        set1.valueFormatter = (object : ValueFormatter() {

            override fun getFormattedValue(value: Float): String {

                return when (type) {
                    "MonthDistance" -> Math.round(value).toString() + if (PreferencesHelper.getDistanceUnit() == DistanceUnit.MILES.value) " mi" else " km"
                    "MonthPoints" -> value.toString() + ""
                    "MonthSteps" -> value.toString() + ""
                    "MonthSpeed" -> FormatUtils.formatSpeed(value) + " " + FormatUtils.speedUnitLabel
                    else -> ""
                }
            }
        })
        val dataSets = java.util.ArrayList<ILineDataSet>()
        dataSets.add(set1)

        val data = LineData(dataSets)
        binding.chart.setData(data)
        binding.chart.invalidate()

        // The view shows five x units at a time. With fewer values the window and label count
        // shrink to the value count.
        chart?.setVisibleXRange(5f, 5f)
        if (values.size < 5) {
            chart?.setVisibleXRange(values.size.toFloat(), values.size.toFloat())
            xAxis?.setLabelCount(values.size)
        }
        chart?.animateY(1500, Easing.EaseInOutQuad)
        // Scrolls to the highest x index so the end of the sorted list is in view.
        chart?.moveViewToX(mMonths.size.toFloat())
    }

    companion object {

        private const val ARG_USER_ID = "user_id"

        /**
         * The id is stored in the arguments bundle, which onViewCreated reads back under the same
         * key.
         */
        fun newInstance(userId: String) = StatsProgressionFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_USER_ID, userId)
            }
        }
    }
}
