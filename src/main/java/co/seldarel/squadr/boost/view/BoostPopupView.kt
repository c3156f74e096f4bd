package co.seldarel.squadr.boost.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.FragmentPopUpBoostInfoBinding
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.util2.TextFormatter
import java.util.Date

/**
 * Fills the boost pop-up layout and sends its clicks to the presenter. createView must run first,
 * because every other method reads binding.
 */
class BoostPopupView(private val presenter: CastSpellPresenter) : BoostPopupContract {
    private lateinit var binding: FragmentPopUpBoostInfoBinding
    /**
     * Default percent shown on the boost button. A matching challenge name swaps in
     * specialBoostPercent, so "+10%" becomes "+12%".
     */
    private val boostPercent = 10
    private val specialBoostPercent = 12

    fun createView(inflater: LayoutInflater, container: ViewGroup?) : View {
        binding = FragmentPopUpBoostInfoBinding.inflate(inflater, container, false)

        // Close always dismisses through the presenter, whatever state the pop-up is in.
        binding.closeButton.setOnClickListener { presenter.dismissFragment() }

        TypefaceHelper.typeface(binding.root)

        return binding.root
    }

    fun setupCasterList() {
        // flag is true only when the THEME string is exactly "dark".
        binding.flag = presenter.getString(R.string.THEME) == "dark"
        val layoutManager = LinearLayoutManager(binding.root.context)
        binding.listCasters.layoutManager = layoutManager

        binding.listCasters.adapter = presenter.getSpellCasterAdapter2()
    }


    fun showBoostButton(targetProfile: UserProfile?) {
        // The label is followed by " +", the percent and "%", so the default suffix reads " +10%".
        var text = presenter.getString(R.string.other_user_boost) + " +" + boostPercent + "%"
        binding.boostPopUpButton.text = text

        // With a null profile the headers keep their previous text, but the button text and click
        // are still set.
        targetProfile?.let {
            binding.headerDescription.text = String.format(presenter.getString(R.string.boost_popup_description_boost), targetProfile.firstName)
            binding.headerInformation.text = String.format(presenter.getString(R.string.boost_popup_information_boost), targetProfile.firstName)

            // This challenge grants a higher boost
            if ((presenter.getChallengeProfile().name as java.lang.String).contentEquals("Acme")) {
                // Replaces the default text set above, giving a " +12%" suffix.
                text = presenter.getString(R.string.other_user_boost) + " +" + specialBoostPercent + "%"
                binding.boostPopUpButton.text = text
            }
        }

        // Set outside the null check, so a click casts even when targetProfile is null.
        binding.boostPopUpButton.setOnClickListener { presenter.castSpell() }
    }

    fun showNoBoost(date: Date) {
        binding.imageBoost.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.sr_noboost))
        binding.headerDescription.text = presenter.getString(R.string.boost_popup_description_noBoost)
        // units[0] and units[1] fill the two placeholders of the info string, so at least two
        // entries are needed.
        val units = TextFormatter.dateToUnits(date)
        binding.headerInformation.text = String.format(presenter.getString(R.string.boost_popup_information_noBoost),
                units[0], units[1])
        binding.boostPopUpButton.text = presenter.getString(R.string.boost_popup_button_wait)
        binding.boostPopUpButton.setOnClickListener { presenter.dismissFragment() }
    }

    fun showMyBoostHeader() {
        binding.headerDescription.text = presenter.getString(R.string.boost_popup_description_myBoost)
        binding.headerInformation.text = presenter.getString(R.string.boost_popup_information_myBoost)
        // Hiding the button container leaves no action for your own boost.
        binding.containerBtn.visibility = View.GONE
    }

    fun showNoCasters(firstName: String?, isMyBoost: Boolean)   {
        // With a null firstName, String.format prints "null" in the header.
        binding.listHeader.text = if (isMyBoost) presenter.getString(R.string.todo_no_boost_info) else {
            String.format(presenter.getString(R.string.boost_popup_header_noboost), firstName)
        }
        binding.listCasters.visibility = View.GONE
        binding.imageNoCaster.visibility = View.VISIBLE
    }


    fun showCasterList(targetProfile: UserProfile, isMyBoost: Boolean) {
        binding.listCasters.visibility = View.VISIBLE
        binding.imageNoCaster.visibility = View.GONE
        binding.listHeader.text = if (isMyBoost) presenter.getString(R.string.boost_popup_header_myBoost) else {
            String.format(presenter.getString(R.string.boost_popup_header), targetProfile.firstName)
        }
        targetProfile.let {
            val boostListParse = targetProfile.boostList
            // The target already has the maximum number of boosts
            if (boostListParse != null && boostListParse.size >= presenter.getBoostCount() && !isMyBoost) {
                binding.headerInformation.text = String.format(presenter.getString(R.string.boost_popup_information_cantBoost), presenter.getBoostCount().toString())
                binding.headerDescription.text = String.format(presenter.getString(R.string.boost_popup_description_cantBoost), targetProfile.firstName)
                binding.boostPopUpButton.text = presenter.getString(R.string.alert_ok)
                binding.boostPopUpButton.setOnClickListener { presenter.dismissFragment()}
                binding.imageBoost.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.sr_noboost))
            }
        }
    }

    /**
     * Reverses showBoostProgress by showing the button again and hiding the progress bar.
     */
    fun showBoosted(targetProfile: UserProfile?)   {
        binding.boostPopUpButton.text = presenter.getString(R.string.alert_ok)
        binding.boostPopUpButton.setOnClickListener { presenter.dismissFragment() }
        binding.listCasters.visibility = View.VISIBLE
        binding.imageNoCaster.visibility = View.GONE

        targetProfile?.let {
            binding.headerDescription.text = String.format(presenter.getString(R.string.boost_popup_header_success), targetProfile.firstName)
            binding.headerInformation.text = String.format(presenter.getString(R.string.boost_popup_information_boost), targetProfile.firstName)
            binding.listHeader.text = String.format(presenter.getString(R.string.boost_popup_header), targetProfile.firstName)
        }

        binding.boostPopUpButton.visibility = View.VISIBLE
        binding.progressBarBoost.visibility = View.INVISIBLE
    }

    /**
     * Changes no visibility, so pair this with showBoostProgress.
     */
    fun startProgressAnimation() {
        binding.progressBarBoost.start()
    }

    fun showBoostProgress() {
        // INVISIBLE keeps the button's space, so the progress bar takes its place without shifting
        // the layout.
        binding.boostPopUpButton.visibility = View.INVISIBLE
        binding.progressBarBoost.visibility = View.VISIBLE
    }
}
