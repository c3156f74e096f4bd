/*
 * Screen where a user types an emailed activation code and submits it, or asks for the mail to be
 * sent again. onCreateView inflates the binding and wires three listeners: the passcode watcher
 * restyles the next button, the next button hands a non-empty code to the presenter's
 * activateMail, and the resend view calls sendActivationMail. The presenter answers only through
 * toasts and hideProgress, and its pending requests are disposed in onDestroyView.
 */
package co.seldarel.squadr.activation

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.MailActivationBinding
import co.seldarel.squadr.util2.UiHelper
import dagger.android.support.DaggerFragment

class ActivationFragment : DaggerFragment(), ActivationView {

    /**
     * Set in onCreateView; every access goes through ?., so calls made before that do nothing.
     */
    private var binding: MailActivationBinding? = null

    /**
     * Every use goes through ?., so while this is null, taps and disposal do nothing.
     */
    var presenter: ActivationPresenterImpl? = null


    /**
     * Disposes pending requests before the view goes away, so their results stop reaching this
     * fragment.
     */
    override fun onDestroyView() {
        presenter?.dispose()
        super.onDestroyView()
    }

    override fun onPause() {
        // Closes any soft keyboard the passcode field opened once the screen leaves the
        // foreground.
        UiHelper.hideKeyboard(requireActivity(), requireView())
        super.onPause()
    }

    /**
     * The presenter calls this after a request ends, whether it failed or succeeded.
     */
    fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MailActivationBinding.inflate(inflater, container, false)
        TypefaceHelper.typeface(binding?.root)
        binding?.passcodeInput?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
                // Do nothing
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            // Restyles the button on each edit: any text gives it the highlighted bold style, and
            // an empty field returns it to the plain inactive style.
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (text.isNotEmpty()) {
                    context?.let { binding?.nextButton?.setBackgroundColor(ContextCompat.getColor(it, R.color.button_background)) }
                    binding?.nextButton?.typeface = Typeface.DEFAULT_BOLD
                } else {
                    // Grey color unless the theme defines an inactive segment color
                    var color: Int = context?.let { ContextCompat.getColor(it, R.color.sr_grey4) } ?: 0
                    // If the theme resolves colorSegmentInactive, its data replaces the grey; with
                    // no context and no such attribute the color stays 0.
                    val out = TypedValue()
                    val theme = activity?.theme
                    if (theme?.resolveAttribute(R.attr.colorSegmentInactive, out, true) == true) {
                        color = out.data
                    }
                    context?.let {
                        binding?.nextButton?.setBackgroundColor(color)
                    }
                    binding?.nextButton?.typeface = Typeface.DEFAULT
                }
            }

        })
        binding?.nextButton?.setOnClickListener {
            // A visible progress bar means a request is running, so repeated taps are ignored.
            if (binding?.progressBar?.visibility == View.VISIBLE) return@setOnClickListener
            binding?.passcodeInput?.text?.let {
                // An empty field sends nothing.
                if (it.isNotEmpty()) {
                    presenter?.activateMail(it.toString())
                }
            }
        }
        // Asks for a new activation mail; the outcome appears only as a toast.
        binding?.sendBackView?.setOnClickListener {
            presenter?.sendActivationMail()
        }
        TypefaceHelper.typeface(binding?.root)
        return binding?.root
    }
}
