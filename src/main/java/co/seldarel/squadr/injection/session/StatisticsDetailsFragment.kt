/*
 * A fragment that shows one run's figures and charts. On view creation it gets the run either from
 * Realm, as the run flagged endRun when the "from_run_end_view" argument is true, or from the
 * fetcher's current run. showRunStats then fills the text fields, stores the run back as the
 * fetcher's current run and opens the speed chart. The three filter buttons switch between a speed
 * line chart, a split bar chart and an altitude line chart. Each of these re-reads
 * runsFetcher.currentRun, so they draw nothing until a run has been set there. The nested
 * formatters turn chart values into labels.
 */
package co.seldarel.squadr.injection.session

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.RunAccessModel
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.customs.marker.ChartMarkerView
import co.seldarel.squadr.data.models.run.Split
import co.seldarel.squadr.databinding.RunStatisticsBinding
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.run.RunLocation
import co.seldarel.squadr.models.run.RunProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.realmmodels.run.RealmRun
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.FormatUtils
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.RealmSessionManager
import co.seldarel.squadr.util2.UiHelper
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import java.text.NumberFormat
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

class StatisticsDetailsFragment : ChatBaseFragment() {

    @Inject
    lateinit var loggedUserProvider: LoggedUserProvider
    @Inject
    lateinit var runsFetcher: RunAccessModel
    @Inject
    lateinit var analyticsManager: AnalyticsHelper
    @Inject
    lateinit var realmConnection: RealmSessionManager
    @Inject
    lateinit var resourceManager: ResourceResolver

    private lateinit var binding: RunStatisticsBinding
    /**
     * Stays 0, which is a fully transparent colour, until onViewCreated resolves it through a
     * non-null activity.
     */
    private var accentColor: Int = 0
    private var secondaryAccentColor: Int = 0
    /**
     * Replaced by the resolved colorBackgroundText theme value when that attribute resolves.
     */
    private var textColor = R.color.sr_grey7

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is tracked each time the fragment comes back to the
        // foreground.
        analyticsManager.trackScreen(activity, "Stats Run Stats")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_statistics_details_statistics, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { activity ->
            val tv = TypedValue()
            accentColor = activity.let{ ContextCompat.getColor(it, R.color.colorAccent) }
            secondaryAccentColor = activity.let{ ContextCompat.getColor(it, R.color.secondaryColorAccent) }
            // resolveAttribute fills tv only when the theme defines the attribute, and the default
            // is kept otherwise.
            if (activity.theme.resolveAttribute(R.attr.colorBackgroundText, tv, true)) {
                textColor = tv.data
            }
        }
        context?.let { binding.chartContainer.setBackgroundColor(ContextCompat.getColor(it,R.color.light_header)) }
        binding.dividerTop.setBackgroundColor(Color.WHITE)
        binding.dividerMiddle.setBackgroundColor(Color.WHITE)
        binding.dividerBottom.setBackgroundColor(Color.WHITE)

        // Without arguments no run is loaded and the fields stay unbound; newInstance always sets
        // them.
        arguments?.let {
            if (it.getBoolean("from_run_end_view", false)) {
                // use closes the Realm after the block, so the run is converted to a plain Run and
                // shown while the Realm is still open. If no RealmRun has endRun set, nothing is
                // shown.
                realmConnection.sessionRealm?.use { realm ->
                    realm.executeTransaction { realm1 ->
                        val query = realm1.where(RealmRun::class.java)
                        query.equalTo("endRun", true)
                        val runResults = query.findFirst()
                        runResults?.let {realmRun ->
                            showRunStats(RealmRun.transformToRun(realmRun))
                        }
                    }
                }
            } else {
                val currentRun = runsFetcher.currentRun
                showRunStats(currentRun)
            }
        }
        // Passes true unless the distance-unit preference equals the miles value.
        binding.setLoading(!PreferencesHelper.getDistanceUnit().contentEquals(DistanceUnit.MILES.value))
        // The click listeners map pace to the speed chart, time to the split bars and distance to
        // the altitude chart.
        binding.paceFilter.setOnClickListener {
            showSpeed()
        }
        binding.timeFilter.setOnClickListener {
            showSplits()
        }
        binding.distanceFilter.setOnClickListener {
            showAltitude()
        }
        TypefaceHelper.typeface(binding.root)
    }

    /**
     * Clears the line chart, configures it for altitude, hides the bar chart and, when a current
     * run exists, plots its altitude per path point.
     */
    private fun showAltitude() {
        binding.lineChart.removeAllViews()
        setupLineChart("Altitude")
        binding.lineChart.visibility = View.VISIBLE
        binding.barChart.visibility = View.INVISIBLE
        val currentRun = runsFetcher.currentRun
        currentRun?.let {
            loadLineChart(it, "Altitude")
        }
    }

    /**
     * The bar chart is configured again on each switch, and bars are loaded only when the fetcher
     * holds a run.
     */
    private fun showSplits() {
        setupBarChart()
        binding.barChart.visibility = View.VISIBLE
        binding.lineChart.visibility = View.INVISIBLE
        val currentRun = runsFetcher.currentRun
        currentRun?.let {
            loadSplitBars(it)
        }
    }

    /**
     * description is both the marker text and the key for the axis formatter, so it must be
     * "Speed" or "Altitude" for the left axis to get labels.
     */
    private fun setupLineChart(description: String) {
        binding.lineChart.apply {
            marker = ChartMarkerView(this@StatisticsDetailsFragment.context, R.layout.layout_marker_view, description)
            setNoDataText(resourceManager.getString(R.string.statistics_chart_nodata))
            this.description = null
            isDragEnabled = true
            setScaleEnabled(true)
            setPinchZoom(true)
            setDrawGridBackground(false)
            isHighlightPerDragEnabled = true
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                // Labels are hidden for the altitude chart and shown for the speed chart.
                setDrawLabels(description != "Altitude")
            }
            axisLeft.apply {
                removeAllLimitLines()
                // The automatic minimum is restored so that a range from an earlier chart type
                // does not carry over.
                resetAxisMinimum()
                enableGridDashedLine(5f, 5f, 0f)
                valueFormatter = LineAxisFormatter(description)
            }
            axisRight.isEnabled = false
            legend.isEnabled = false

            xAxis.textColor = textColor
            axisLeft.textColor = textColor
        }
    }

    private fun setupBarChart() {
        binding.barChart.apply {
            marker = ChartMarkerView(this@StatisticsDetailsFragment.context, R.layout.layout_marker_view, "Split")
            setNoDataText(resourceManager.getString(R.string.statistics_chart_nodata))
            description = null
            setDrawBarShadow(false)
            setDrawValueAboveBar(true)
            // Value labels are drawn only while fewer than 60 entries are visible.
            setMaxVisibleValueCount(60)
            setPinchZoom(false)
            setDrawGridBackground(false)
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = this@StatisticsDetailsFragment.textColor
                setLabelCount(5)
            }
            axisLeft.apply {
                removeAllLimitLines()
                // Left-axis steps are never smaller than 0.5 in chart units.
                granularity = 0.5f
                enableGridDashedLine(5f, 5f, 0f)
                valueFormatter = BarAxisFormatter()
                textColor = this@StatisticsDetailsFragment.textColor
            }
            axisRight.isEnabled = false
            setFitBars(true)
            legend.isEnabled = false
        }
    }

    private fun showSpeed() {
        binding.lineChart.removeAllViews()
        setupLineChart("Speed")
        binding.lineChart.visibility = View.VISIBLE
        binding.barChart.visibility = View.INVISIBLE
        val currentRun = runsFetcher.currentRun
        currentRun?.let {
            loadLineChart(it, "Speed")
        }
    }

    /**
     * A null run is ignored and leaves the screen as it was.
     */
    private fun showRunStats(run: Run?) {
        run?.let { runModel ->
            // The charts read the fetcher's current run: it is the run whose figures are shown.
            runsFetcher.currentRun = runModel
            // Picks the profile entry that belongs to the logged-in user among the run's profiles.
            val runProfile = RunProfile.getCurrentRunProfile(this.loggedUserProvider.currentProfile, runModel.profiles)
            val distance = runModel.distance.toFloat()
            val time = runModel.duration
            // A zero or negative duration gives a speed of 0 rather than a division by zero.
            val speed = if (time > 0) distance / time else 0f
            binding.setRun(runModel)
            binding.setRunProfile(runProfile)
            // The two branches swap fields: with the "speed" preference distanceValue shows a pace
            // and userLocation shows runModel.getSpeed(); otherwise userLocation shows the hourly
            // speed and distanceValue shows runModel.getSpeed().
            if (PreferencesHelper.getSpeedUnit() == "speed") {
                val distanceUnits = PreferencesHelper.getDistanceUnit()
                // Metres per mile or per kilometre. Example: distance 5000 and duration 1500 give
                // a speed of 3.333, which makes rawSpeed 3.333 / 1000 * 3600 = 12.0 per kilometre.
                val unitDivisor = (if (distanceUnits.contentEquals(DistanceUnit.MILES.value)) 1609.344f else 1000F)
                val rawSpeed = (speed / unitDivisor) * 3600
                // The default-locale format rounds to exactly one decimal, so 12 shows as "12.0",
                // or with a comma in locales that use one.
                val speedNumberFormat = NumberFormat.getInstance()
                speedNumberFormat.minimumFractionDigits = 1
                speedNumberFormat.maximumFractionDigits = 1
                val speedText = speedNumberFormat.format(rawSpeed.toDouble())
                // Time per distance unit: 1 / 3.333 * 1000 = 300, which makes 5 minutes and 0
                // seconds and shows as "5:00". A speed of 0 shows "0:00".
                val allureTime = if (speed > 0) 1 / speed * unitDivisor else 0f
                val allureMinutes: Int = (allureTime / 60).toInt()
                // toInt truncates, so 65.9 seconds becomes 1 minute and 5 seconds.
                val allureSeconds: Int = (allureTime - allureMinutes * 60).toInt()
                // Seconds below ten are padded, so 7 becomes "07".
                val allureSecondsString = if (allureSeconds < 10) "0$allureSeconds" else

                    allureSeconds.toString()
                val paceText = allureMinutes.toString() + ":" + allureSecondsString
                binding.distanceValue.text = paceText

                binding.userLocation.text = runModel.getSpeed()
            } else {
                val distanceUnits = PreferencesHelper.getDistanceUnit()
                val unitDivisor = (if (distanceUnits.contentEquals(DistanceUnit.MILES.value)) 1609.344f else 1000F)
                val rawSpeed = (speed / unitDivisor) * 3600
                val numberFormat = NumberFormat.getInstance()
                numberFormat.minimumFractionDigits = 1
                numberFormat.maximumFractionDigits = 1

                binding.userLocation.text = numberFormat.format(rawSpeed.toDouble())
                binding.distanceValue.text = runModel.getSpeed()
            }

            // The speed chart is drawn first, and the pace filter is checked so the selected
            // button matches it.
            showSpeed()
            binding.periodGroup.check(binding.paceFilter.id)
        }
    }

    /**
     * The x value of every entry is the index of the path point, not the elapsed time.
     */
    private fun loadLineChart(run: Run, type: String) {
        val runLocation = run.path
        val timeElapsed= ArrayList<String>()
        var runningTime = 0
        for (location in runLocation) {
            val duration = location.duration.toInt()
            runningTime += duration
            val timeLabel = (FormatUtils.formatDuration(runningTime))
            timeElapsed.add(timeLabel)
        }

        val values = ArrayList<Entry>()
        var dataSetTitle = ""
        // Any type other than "Speed" or "Altitude" leaves values empty.
        when (type) {
            "Speed" -> {
                dataSetTitle = "speed"
                for (iii in runLocation.indices) {
                    // Each point is smoothed with its neighbours through averageSpeedAround.
                    values.add(Entry(iii.toFloat(), averageSpeedAround(iii, runLocation)))
                }
            }
            "Altitude" -> {
                dataSetTitle = "altitude"
                for (iii in runLocation.indices) {
                    val value = runLocation[iii].getAltitude().toFloat()
                    values.add(Entry(iii.toFloat(), value))
                }
            }
        }

        val dataSet = LineDataSet(values, dataSetTitle)
        dataSet.apply {
            color = secondaryAccentColor
            circleColor = secondaryAccentColor
            lineWidth = 1f
            context?.let { highLightColor = ContextCompat.getColor(it, R.color.dark_background) }
            valueTextColor = accentColor
            setDrawFilled(true)
            // The fill fades from 40% to 10% of the secondary accent colour, then to transparent,
            // from top to bottom.
            fillDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(UiHelper.applyAlpha(secondaryAccentColor, 0.4f), UiHelper.applyAlpha(secondaryAccentColor, 0.1f), Color.TRANSPARENT))
            mode = LineDataSet.Mode.CUBIC_BEZIER
            valueFormatter = LineValueFormatter(type)
        }

        // With no entries the chart's data is not replaced, so whatever it showed before stays.
        if (dataSet.values.isNotEmpty()) {
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(dataSet)
            val itemData = LineData(dataSets)
            binding.lineChart.animateX(1500, Easing.Linear)
            binding.lineChart.data = itemData
            binding.lineChart.invalidate()
        }
    }

    private fun loadSplitBars(run: Run) {
        val runLocation = run.path
        val splits = ArrayList<Split>()
        // Paths of two points or fewer produce no bars, and the bar chart keeps its earlier state.
        if (runLocation.size <= 2) {
            return
        }
        val unit = if (PreferencesHelper.getDistanceUnit() == DistanceUnit.MILES.value) "mi" else "km"
        var splitSize = 1000f
        if (PreferencesHelper.getDistanceUnit() == DistanceUnit.MILES.value) splitSize = 1609.344f
        var totalDistance = 0.0
        var totalDuration = 0.0
        var currentSplit = 1
        // The points are walked once while running distance and duration totals are kept. A new
        // split is opened at the first point after the previous split closed, using the totals
        // reached so far.
        for (location in runLocation) {
            if (splits.size < currentSplit) {
                val split = Split(currentSplit.toString() + " " + unit, totalDistance, totalDuration, location.timestamp.toDouble(), 0.0)
                splits.add(split)
            }
            totalDistance += location.distance
            totalDuration += location.duration

            // A split closes at the first point where the total passes its boundary. For km with
            // totals 400, 800 and 1100, the third point gives 1.1 > 1 and closes split 1, and that
            // point's distance counts toward it. A jump across several boundaries advances only
            // one split.
            if (totalDistance / splitSize > currentSplit) {
                if (currentSplit > 0 && currentSplit <= splits.size && splits.size > 0) {
                    splits[currentSplit - 1].endTime = location.timestamp.toDouble()
                    // These fields are turned into the difference between the current totals and
                    // the values they held, which gives the split its own share when they held the
                    // totals at its start.
                    splits[currentSplit - 1].realDistance = totalDistance - splits[currentSplit - 1].realDistance
                    splits[currentSplit - 1].realDuration = totalDuration - splits[currentSplit - 1].realDuration
                }
                currentSplit++
            }
        }
        // Closes the last open split at the final point. If the final point itself closed a split,
        // currentSplit exceeds splits.size and this is skipped.
        if (currentSplit > 0 && currentSplit <= splits.size && splits.size > 0) {
            splits[currentSplit - 1].endTime = runLocation[runLocation.size - 1].timestamp.toDouble()
            splits[currentSplit - 1].realDistance = totalDistance - splits[currentSplit - 1].realDistance
            splits[currentSplit - 1].realDuration = totalDuration - splits[currentSplit - 1].realDuration
        }

        if (splits.size == 0) {
            return
        }

        val xAxisValues = ArrayList<String>()
        // Labels such as "1 km" or "2 mi" come from each split's distance text. Splits without one
        // add no label, which shifts later labels against their bars.
        splits.forEach {
            val distanceValue = it.distance
            distanceValue?.let {theDistance ->
                xAxisValues.add(theDistance)
            }
        }

        val formatter = SplitLabelFormatter(xAxisValues)
        val xAxis = binding.barChart.xAxis
        xAxis.valueFormatter = formatter

        val yValues = ArrayList<BarEntry>()
        for (i in splits.indices) {
            val split = splits[i]
            // Bar height is each split's own average speed, and bar i sits at x = i.
            yValues.add(BarEntry(i.toFloat(), split.getAverageSpeed().toFloat()))
        }
        val barDataSet = BarDataSet(yValues, "split")
        barDataSet.apply {
            color = secondaryAccentColor
            valueTextColor = Color.BLACK
            valueFormatter = BarValueFormatter()
        }
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(barDataSet)
        val moveData = BarData(dataSets)
        moveData.barWidth = 0.7f
        // After the data is attached, the last call sets the window: fewer than 5 bars shows
        // exactly that many, and otherwise 6 are visible and the rest are reached by scrolling.
        binding.barChart.setVisibleXRange(5f, 5f)
        if (yValues.size < 5) {
            binding.barChart.setVisibleXRange(yValues.size.toFloat(), yValues.size.toFloat())
            xAxis.setLabelCount(yValues.size)
        }
        binding.barChart.animateY(1500, Easing.EaseInOutQuad)
        binding.barChart.data = moveData
        val visibleRange = if (yValues.size < 5) yValues.size.toFloat() else 6f
        binding.barChart.setVisibleXRange(visibleRange, visibleRange)
    }

    // Moving average of the speed over neighbouring points; the window widens for longer paths
    private fun averageSpeedAround(index: Int, runLocation: List<RunLocation>) : Float{
        var average = 0F
        var radiusAround = if (runLocation.size > 100) 10 else if (runLocation.size > 50) 5 else 2
        val begin = max(0, index - radiusAround)
        val end = min(runLocation.size - 1, index + radiusAround)
        for (i in begin .. end) {
            val speed = runLocation[i].speed
            average += speed.toFloat()
        }
        // The divisor is the clamped window size, so edge points average over fewer samples.
        return average / (end - begin + 1)
    }

    /**
     * Maps a bar's x value to its split label and returns an empty string for values at or past
     * the label count.
     */
    class SplitLabelFormatter(val labels: ArrayList<String>) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return if (value < labels.size) labels[value.toInt()] else ""
        }
    }

    /**
     * Bar values and left-axis ticks both show as formatted speed followed by the unit label.
     */
    class BarValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return FormatUtils.formatSpeed(value) + " ${FormatUtils.speedUnitLabel}"
        }
    }

    class BarAxisFormatter : ValueFormatter() {

        override fun getFormattedValue(value: Float): String {
            return FormatUtils.formatSpeed(value) + " ${FormatUtils.speedUnitLabel}"
        }
    }

    /**
     * Altitude is printed as the raw float with " f" or " m" chosen from the distance preference,
     * and the value itself is not converted. Unknown chart types give an empty label.
     */
    class LineAxisFormatter(val chartType: String) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return when(chartType) {
                "Speed" -> FormatUtils.formatSpeed(value) + " ${FormatUtils.speedUnitLabel}"
                "Altitude" -> {
                    val unit = if (PreferencesHelper.getDistanceUnit() == DistanceUnit.MILES.value) " f" else " m"
                    value.toString() + unit
                }
                else -> ""
            }
        }
    }

    /**
     * Same mapping as LineAxisFormatter, applied to the values drawn on the line points.
     */
    class LineValueFormatter(val chartType: String) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return when(chartType) {
                "Speed" -> FormatUtils.formatSpeed(value) + " ${FormatUtils.speedUnitLabel}"
                "Altitude" -> {
                    val unit = if (PreferencesHelper.getDistanceUnit() == DistanceUnit.MILES.value) " f" else " m"
                    value.toString() + unit
                }
                else -> ""
            }
        }
    }

    companion object {

        /**
         * Stores the flag under the key onViewCreated reads to choose between the Realm run and
         * the fetcher's current run.
         */
        fun newInstance(fromRunEndView: Boolean) : StatisticsDetailsFragment {
            val fragment = StatisticsDetailsFragment()
            val bundle = Bundle()
            bundle.putBoolean("from_run_end_view", fromRunEndView)
            fragment.arguments = bundle
            return fragment
        }
    }
}
