/*
 * Shows one global mission on screen. onCreateView inflates the binding, tints the two icons and
 * asks the presenter to refresh. onViewCreated asks the presenter to showAlm. bindMission and
 * styleHeader are public and write into the binding, so they only take effect once onCreateView
 * has set it; before that, each ?. call does nothing. In bindMission, a finished flag (from value
 * and progress) and a time-over flag (from the countdown text) pick which texts, bars and badges
 * show. Distance missions use km or miles according to the distance-unit preference.
 */
package co.seldarel.squadr.globalchallenge

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.data.models.globalmissions.GlobalMission
import co.seldarel.squadr.databinding.GlobalMissionFragmentBinding
import co.seldarel.squadr.presenters.GlobalMissionPresenter
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper

class GlobalMissionFragment : ChatBaseFragment(), MissionView {

    /**
     * Null until onCreateView inflates it, and only this class assigns it. Every access goes
     * through ?., so calls made before inflation are skipped without error.
     */
    var binding: GlobalMissionFragmentBinding? = null
        private set

    /**
     * Must be assigned from outside before onCreateView, onViewCreated or onDestroyView run, or
     * the lateinit access throws.
     */
    lateinit var presenter: GlobalMissionPresenter

    override fun onDestroyView() {
        // Pauses the presenter while the view still exists, before the base class tears it down.
        presenter.onPause()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GlobalMissionFragmentBinding.inflate(inflater, container, false)

        // Tint with the theme background colour, white as fallback
        val typedValue = TypedValue()
        val theme = activity?.theme
        // Falls back to white when there is no activity or theme, or when the theme does not
        // define colorBackground; otherwise typedValue.data holds the resolved colour.
        if(activity == null || theme == null || !theme.resolveAttribute(R.attr.colorBackground, typedValue, true)) {
            binding?.icon2?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        } else {
            // A null context also falls back to white.
            context?.let { binding?.icon2?.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP) }
                ?: binding?.icon2?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        }

        context?.let {
            binding?.icon1?.setColorFilter(ContextCompat.getColor(it, R.color.separator_grey_l), PorterDuff.Mode.SRC_ATOP)
        }

        // Refresh is requested only after binding is assigned, so any writes into the binding made
        // during it are not dropped by the null checks.
        presenter.onRefresh()
        TypefaceHelper.typeface(binding?.root)
        return binding?.root
    }

    /**
     * With light true, the header gets a white subtitle, a visible logo that forwards clicks to
     * the presenter, a brown background and a chat menu icon. With false, only the back listener
     * is set and earlier styling is left as it was.
     */
    fun styleHeader(light: Boolean) {
        binding?.info?.buttonLeft?.setOnClickListener {
            activity?.onBackPressed()
        }
        if (light) {
            binding?.info?.subtitleView?.setTextColor(Color.WHITE)
            binding?.info?.splitLogo?.visibility = View.VISIBLE
            binding?.info?.splitLogo?.setOnClickListener { presenter.onMissionClick() }
            context?.let {
                binding?.info?.root?.setBackgroundColor(ContextCompat.getColor(it, R.color.brown_alm))
                binding?.info?.setRightIcon(
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.sr_menu_chat
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.showAlm()
    }

    fun bindMission(globalMission: GlobalMission, language: String) {
        // Set by the countdown once the mission time has run out
        var isTimeOver = false
        // GreaterOrEqual receives value then progress, so this is progress >= value; if the call
        // yields null, the elvis turns it into false.
        val isFinished = UiHelper.ifBothNotNull(globalMission.value, globalMission.progress, GreaterOrEqual) ?: false
        var unit = ""
        // A null or unknown value type leaves the unit empty. Distance uses km when the preference
        // matches meters and miles otherwise.
        when (globalMission.valueType) {
            "points" -> unit = " " + getString(R.string.home_points_label)
            "steps" -> unit = " " + getString(R.string.steps)
            "distance" -> unit = if (PreferencesHelper.distanceUnit
                    .contentEquals(DistanceUnit.METERS.value)
            ) " km" else " mi"
        }
        // Ids of the layout variables
        binding?.setVariable(30, globalMission.primaryLogoId)
        binding?.setVariable(2, globalMission.secondaryLogoId)

        // The countdown is formatted only when both a context and an end date exist; otherwise
        // isTimeOver stays false and the two text views keep their previous text.
        UiHelper.ifBothNotNull(context, globalMission.endDate?.time) { contextSafe, time ->
            UiHelper.formatCountdown(presenter.resourceManager, time).let {
                binding?.detailText?.text = it
                binding?.infoText?.text = it
                // isTimeOver must be set here, before the branch at the end of the method reads
                // it. It is true only when the formatted countdown equals the end-timer string.
                isTimeOver = it.contentEquals(context?.getString(R.string.mission_popup_end_timer).toString())
            }
        }

        UiHelper.ifBothNotNull(globalMission.value, globalMission.progress) { value, progress ->
            var valueStr = value.toString()
            var progressStr = progress.toString()

            // Both numbers are converted, so the pair stays in the same unit as the miles suffix.
            if (globalMission.valueType != null && globalMission.valueType.contentEquals("distance")) {
                if (!PreferencesHelper.distanceUnit
                        .contentEquals(DistanceUnit.METERS.value)
                ) {
                    valueStr = UiHelper.kmToMiles(value).toString()
                    progressStr = UiHelper.kmToMiles(progress).toString()
                }
            }

            // Example: progress 1200, value 5000 and unit " km" give a bold first line with the
            // formatted 1200 km, then " / " and the formatted 5000 km at 0.8 size on the next
            // line.
            val spannableStringBuilder = SpannableStringBuilder().apply {
                var start = length
                append(UiHelper.formatNumber(language, progressStr))
                append(unit)
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                append("\n / ")

                start = length
                append(UiHelper.formatNumber(language, valueStr))
                append(unit)
                setSpan(
                    RelativeSizeSpan(.8f),
                    start,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            // Copied into an immutable SpannedString for display; hint gets only the progress
            // part, without spans.
            binding?.date?.text = SpannedString(spannableStringBuilder)
            val progressText =
                StringBuilder(UiHelper.formatNumber(language, progressStr) + unit)
            binding?.hint?.text = progressText
        }

        UiHelper.findTranslation(globalMission.desc, language).also {
            UiHelper.setHtmlText(html = it, textView = binding?.subtitle)
        }

        // Status shows the target value alone, using the same km-to-miles rule as above.
        globalMission.value?.toString()?.let { valueStr ->
            if (globalMission.valueType != null && globalMission.valueType.contentEquals("distance")
                && !PreferencesHelper.distanceUnit.contentEquals(DistanceUnit.METERS.value)
            ) {
                val milesStr = UiHelper.kmToMiles(valueStr.toInt()).toString()
                binding?.status?.text = StringBuilder(UiHelper.formatNumber(language, milesStr) + unit)
            } else {
                binding?.status?.text = StringBuilder(UiHelper.formatNumber(language, valueStr) + unit)
            }
        }

        globalMission.nbUsers?.toString()?.let { nbUsers ->
            binding?.tagName?.text = UiHelper.formatNumber(language, nbUsers)
        }

        // The second bar's drawable is rebuilt on every bind, from the start and end challenge
        // colours.
        context?.let {
            binding?.colorTag2?.setTextColor(ContextCompat.getColor(it, R.color.challenge_start))
            val d = UiHelper.createProgressDrawable(it, R.color.challenge_start, R.color.challenge_end)
            binding?.progress2?.progressDrawable = d
        }

        // A finished mission shows 100% even when progress exceeds value. It hides the first bar,
        // empties the second, and shows the checkmark, label, colour tag and win text.
        if (isFinished) {
            binding?.colorTag2?.text = StringBuilder("100%")
            binding?.valueText?.text = String.format(getString(R.string.globalchallenge_level_percentage), "100%")
            binding?.progress1?.visibility = View.INVISIBLE
            binding?.progress2?.progress = 0
            binding?.checkmark?.visibility = View.VISIBLE
            binding?.label?.visibility = View.VISIBLE
            binding?.colorTag?.visibility = View.VISIBLE
            UiHelper.setHtmlText(UiHelper.findTranslation(globalMission.youWin, language), binding?.count)
            binding?.extraText?.visibility = View.GONE
            binding?.infoText?.visibility = View.GONE
            binding?.title?.text = getString(R.string.results)
        } else {
            // Reached only when progress is below value or either is missing; when missing, the
            // block is skipped and the old percentage texts remain. Integer division truncates:
            // progress 2000 of 8000 gives 25, and 2999 of 3000 gives 99.
            UiHelper.ifBothNotNull(globalMission.value, globalMission.progress) { value, progress ->
                val level = progress * 100 / value

                val leveltext = level.toString() + "%"
                binding?.colorTag2?.text = StringBuilder(leveltext)
                binding?.valueText?.text = String.format(getString(R.string.globalchallenge_level_percentage), leveltext)
                binding?.progress1?.progress = level
                binding?.progress2?.progress = level
            }
            binding?.checkmark?.visibility = View.GONE
            // When time ran out without finishing, the label shows with bottom padding, the lose
            // text replaces the goal, the countdown texts hide and the title switches to results.
            if (isTimeOver) {
                binding?.label?.visibility = View.VISIBLE
                binding?.label?.setPadding(0, 0, 0, 28)
                binding?.colorTag?.visibility = View.GONE
            } else {
                binding?.label?.visibility = View.GONE
                binding?.colorTag?.visibility = View.GONE
            }
            if(isTimeOver) {
                UiHelper.setHtmlText(UiHelper.findTranslation(globalMission.youLose, language), binding?.count)
            } else UiHelper.setHtmlText(UiHelper.findTranslation(globalMission.goal, language), binding?.count)
            if (isTimeOver) {
                binding?.extraText?.visibility = View.GONE
                binding?.infoText?.visibility = View.GONE
            } else {
                binding?.extraText?.visibility = View.VISIBLE
                binding?.infoText?.visibility = View.VISIBLE
            }
            if (isTimeOver) {
                binding?.title?.text = getString(R.string.results)
            } else {
                binding?.title?.text = getString(R.string.statistics_progression)
            }
        }
    }

    /**
     * Takes (threshold, candidate) and returns true when the second argument is at least the
     * first.
     */
    private object GreaterOrEqual : (Int, Int)-> Boolean {
        override fun invoke(p1: Int, p2: Int): Boolean {
            return p2 >= p1
        }
    }
}
