/*
 * Builds the boost popup's views through a view binding, with every text, click and state change
 * routed through the presenter. createView must run first because it sets the lateinit binding
 * that every other method reads. Each show method rewrites the shared title, subtitle, count text,
 * image and button: offering a boost, showing the wait before the next one, listing casters or
 * blocking a boost at the limit, and showing success. showBoostProgress hides the button behind a
 * progress bar, and showBoosted swaps them back.
 */
package co.seldarel.squadr.boost.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.BoostInfoFragmentBinding
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.util2.TextFormatter
import java.util.Date

class BoostPopupView(private val presenter: CastSpellPresenter) : BoostPopupContract {
    /**
     * Set only by createView; calling any other method first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BoostInfoFragmentBinding
    /**
     * Percent appended to the boost button text; the special value is used only for the "Acme"
     * challenge when a target profile is given.
     */
    private val boostPercent = 10
    private val specialBoostPercent = 12

    fun createView(inflater: LayoutInflater, container: ViewGroup?) : View {
        binding = BoostInfoFragmentBinding.inflate(inflater, container, false)

        // Tapping the icon closes the popup through the presenter.
        binding.icon.setOnClickListener { presenter.dismissFragment() }

        // Applies the typeface helper to the whole inflated view tree.
        TypefaceHelper.typeface(binding.root)

        return binding.root
    }

    fun setupCasterList() {
        // True only when the THEME string resource is exactly "dark".
        binding.flag = presenter.getString(R.string.THEME) == "dark"
        val layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerView.layoutManager = layoutManager

        // The adapter belongs to the presenter; this view only attaches it.
        binding.recyclerView.adapter = presenter.spellCasterAdapter
    }


    fun showBoostButton(targetProfile: UserProfile?) {
        // Builds the other_user_boost text followed by " +10%".
        var text = presenter.getString(R.string.other_user_boost) + " +" + boostPercent + "%"
        binding.button.text = text

        // With a null profile, the title and subtitle keep their previous text and the button
        // keeps the 10% label.
        targetProfile?.let {
            binding.titleText.text = String.format(presenter.getString(R.string.boost_popup_description_boost), targetProfile.firstName)
            binding.subtitleText.text = String.format(presenter.getString(R.string.boost_popup_information_boost), targetProfile.firstName)

            // This challenge grants a higher boost
            if ((presenter.challengeProfile.name as java.lang.String).contentEquals("Acme")) {
                text = presenter.getString(R.string.other_user_boost) + " +" + specialBoostPercent + "%"
                binding.button.text = text
            }
        }

        // The cast listener is attached whether or not a profile was given.
        binding.button.setOnClickListener { presenter.castSpell() }
    }

    fun showNoBoost(date: Date) {
        binding.imageGood.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.sr_noboost))
        binding.titleText.text = presenter.getString(R.string.boost_popup_description_noBoost)
        // The first two entries fill the format's two placeholders in order.
        val units = TextFormatter.getRemainingHoursAndMinutes(date)
        binding.subtitleText.text = String.format(presenter.getString(R.string.boost_popup_information_noBoost),
                units[0], units[1])
        binding.button.text = presenter.getString(R.string.boost_popup_button_wait)
        binding.button.setOnClickListener { presenter.dismissFragment() }
    }

    fun showMyBoostHeader() {
        binding.titleText.text = presenter.getString(R.string.boost_popup_description_myBoost)
        binding.subtitleText.text = presenter.getString(R.string.boost_popup_information_myBoost)
        // Nothing in this class makes the container visible again.
        binding.container.visibility = View.GONE
    }

    fun showNoCasters(firstName: String?, isMyBoost: Boolean)   {
        binding.countText.text = if (isMyBoost) presenter.getString(R.string.todo_no_boost_info) else {
            String.format(presenter.getString(R.string.boost_popup_header_noboost), firstName)
        }
        // showCasterList and showBoosted reverse these two visibility changes.
        binding.recyclerView.visibility = View.GONE
        binding.imageBad.visibility = View.VISIBLE
    }


    fun showCasterList(targetProfile: UserProfile, isMyBoost: Boolean) {
        binding.recyclerView.visibility = View.VISIBLE
        binding.imageBad.visibility = View.GONE
        binding.countText.text = if (isMyBoost) presenter.getString(R.string.boost_popup_header_myBoost) else {
            String.format(presenter.getString(R.string.boost_popup_header), targetProfile.firstName)
        }
        targetProfile.let {
            val boostListParse = targetProfile.boostList
            // The target already has the maximum number of boosts
            if (boostListParse != null && boostListParse.size >= presenter.boostCount && !isMyBoost) {
                binding.subtitleText.text = String.format(presenter.getString(R.string.boost_popup_information_cantBoost), presenter.boostCount.toString())
                binding.titleText.text = String.format(presenter.getString(R.string.boost_popup_description_cantBoost), targetProfile.firstName)
                binding.button.text = presenter.getString(R.string.alert_ok)
                binding.button.setOnClickListener { presenter.dismissFragment()}
                binding.imageGood.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.sr_noboost))
            }
        }
    }

    fun showBoosted(targetProfile: UserProfile?)   {
        // Replaces the cast listener, so after success a tap only dismisses.
        binding.button.text = presenter.getString(R.string.alert_ok)
        binding.button.setOnClickListener { presenter.dismissFragment() }
        binding.recyclerView.visibility = View.VISIBLE
        binding.imageBad.visibility = View.GONE

        // A null profile leaves the title, subtitle and count texts as they were.
        targetProfile?.let {
            binding.titleText.text = String.format(presenter.getString(R.string.boost_popup_header_success), targetProfile.firstName)
            binding.subtitleText.text = String.format(presenter.getString(R.string.boost_popup_information_boost), targetProfile.firstName)
            binding.countText.text = String.format(presenter.getString(R.string.boost_popup_header), targetProfile.firstName)
        }

        // Undoes showBoostProgress; INVISIBLE keeps the progress bar's layout space.
        binding.button.visibility = View.VISIBLE
        binding.progressBar.visibility = View.INVISIBLE
    }

    fun startProgressAnimation() {
        // Only starts the animation; showBoostProgress controls visibility.
        binding.progressBar.start()
    }

    fun showBoostProgress() {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        binding.button.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }
}
