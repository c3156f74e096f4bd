/*
 * Shows one sponsor's ranking details. The sponsor arrives as JSON in the fragment arguments, is
 * parsed in onCreateView and handed to the injected presenter. The public setters fill the text
 * and image views from plain or HTML strings. Every setter writes through the nullable view
 * binding, so calls made before the view exists or after onDestroyView change nothing. The
 * presenter is disposed in onPause and tracking fires in onResume.
 */
package co.seldarel.squadr.leaderboard

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.data.models.company.SponsorRankings
import co.seldarel.squadr.databinding.SponsoredRankingsFragmentBinding
import co.seldarel.squadr.presenters.SponsorRankingsPresenter
import co.seldarel.squadr.util2.UiHelper
import com.norbsoft.typefacehelper.TypefaceHelper
import com.bluelinelabs.logansquare.LoganSquare
import java.util.Locale
import javax.inject.Inject

/**
 * Implements the member-less SponsorView, so its setters are plain public methods rather than
 * overrides.
 */
class SponsorFragment : ChatBaseFragment(), SponsorView {
    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through a safe call, so
     * setters called outside that window do nothing.
     */
    var binding: SponsoredRankingsFragmentBinding? = null
        private set

    /**
     * Must be injected before onCreateView runs, since bindSponsor is called there.
     */
    @Inject
    lateinit var presenter: SponsorRankingsPresenter

    /**
     * Dispose runs before the superclass pause on every pause, paired with the tracking call that
     * onResume makes.
     */
    override fun onPause() {
        presenter.dispose()
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = SponsoredRankingsFragmentBinding.inflate(inflater,container,false)

        binding?.backgroundImage?.setOnClickListener {
            activity?.onBackPressed()
        }

        // newInstance stores the sponsor as a JSON String; getSerializable still returns it
        // because String is Serializable, and toString yields that same JSON for LoganSquare to
        // parse back into SponsorRankings.
        val sponsorData = arguments?.getSerializable("sponsor")
        presenter.bindSponsor(LoganSquare.parse(sponsorData.toString(),SponsorRankings::class.java))

        // Both buttons trigger the same presenter action.
        binding?.leftButton?.setOnClickListener { presenter.onSponsorClick() }
        binding?.rightButton?.setOnClickListener { presenter.onSponsorClick() }
        
        // Applies the helper's typeface setup to the whole inflated view tree once, before it is
        // returned.
        TypefaceHelper.typeface(binding?.root)
        
        return binding?.root
    }

    /**
     * Null details leaves the first text view as it was; otherwise the string is converted by
     * UiHelper and then parsed as HTML.
     */
    fun setDescription(details: String?) {
        if (details != null) {
            // The one-argument fromHtml is used below API 24, where the flag overload does not
            // exist; FROM_HTML_MODE_LEGACY keeps the older paragraph handling.
            if (Build.VERSION.SDK_INT < 24) {
                binding?.firstText?.text = Html.fromHtml(UiHelper.Instance.convertHtmlForDisplay(details))
            } else {
                binding?.firstText?.text = Html.fromHtml(UiHelper.Instance.convertHtmlForDisplay(details), Html.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    /**
     * Tints the first image light grey and the second white only while a context is attached; the
     * month title below is set either way.
     */
    fun setMonth(month: String) {
        context?.let { c ->
            binding?.firstImage?.setColorFilter(
                ContextCompat.getColor(
                    c,
                    R.color.light_grey,
                ),
                PorterDuff.Mode.SRC_ATOP
            )
            binding?.secondImage?.setColorFilter(
                ContextCompat.getColor(
                    c,
                    R.color.white,
                ),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        // The title resource is a format string whose placeholder takes the month.
        binding?.secondColor?.text = getString(R.string.challenge_sponso_title).format(month)
    }

    override fun onResume() {
        presenter.trackLeaderboardClick()
        super.onResume()
    }

    /**
     * Drops the binding so no views are kept after the view hierarchy is destroyed.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Sets the presentation line and bolds the presentation name inside it.
     */
    fun setPresentation(presentation: String?) {
        // This fixed-name text stays when presentation is null.
        binding?.fourthText?.text = getString(R.string.challenge_sponso_presentation).format("Boogie")
        if (presentation != null) {
            val text = getString(R.string.challenge_sponso_presentation).format(presentation)
            val str = SpannableString(text)
            // Bolds the first occurrence of the name; e.g. a resource formatting to "By Run Club"
            // with presentation "Run Club" gives start 3 and end 11.
            val startIndex = str.toString().indexOf(presentation)
            val endIndex = startIndex + presentation.length
            val str2 = SpannableString(str)
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the bold style.
            str2.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding?.fourthText?.text = str2
        }
    }

    fun setFooter(footer: String?) {
        binding?.sixthColor?.text = footer
    }

    /**
     * The deeplink goes to sixthText even when details is null; details is rendered as HTML the
     * same way as in setDescription.
     */
    fun setDetails(details: String?, deeplink: String?) {
        binding?.sixthText?.text = deeplink
        if (details != null) {
            if (Build.VERSION.SDK_INT < 24) {
                binding?.secondText?.text = Html.fromHtml(UiHelper.Instance.convertHtmlForDisplay(details))
            } else {
                binding?.secondText?.text = Html.fromHtml(UiHelper.Instance.convertHtmlForDisplay(details), Html.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    /**
     * Expects at least three entries: days, hours and minutes, in that order.
     */
    fun setTimeRemaining(timeRemaining: Array<String>?) {
        if (timeRemaining != null) {
            // Each number is followed directly by its lowercased unit label; e.g. ["2","5","30"]
            // gives 2 and the days label, a space, 5 and the hours label, a space, 30 and the
            // minutes label.
            val timeString = "${timeRemaining[0]}${getString(R.string.championship_days).lowercase(Locale.getDefault())} ${timeRemaining[1]}${getString(R.string.championship_hours).lowercase(Locale.getDefault())} ${timeRemaining[2]}${getString(R.string.championship_min).lowercase(Locale.getDefault())}"
            binding?.fifthText?.text = timeString
        }
    }

    companion object {
        /**
         * Serializes the sponsor to JSON with LoganSquare under the key that onCreateView reads
         * back.
         */
        fun newInstance(sponsor: SponsorRankings): SponsorFragment {
            val fragment =
                SponsorFragment()
            val bundle = Bundle()
            bundle.putString("sponsor", LoganSquare.serialize(sponsor))
            fragment.arguments = bundle
            return fragment
        }
    }
}
