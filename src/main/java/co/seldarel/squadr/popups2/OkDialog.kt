/*
 * Shows a simple alert with a title, a message and one OK button that dismisses it. The binding
 * base class inflates the layout and exposes binding, which is filled in onViewCreated.
 * onCreateDialog removes the window title. newInstance stores title and message as arguments, and
 * a missing or null value shows as empty text.
 */
package co.seldarel.squadr.popups2

import android.os.Bundle
import android.view.View
import android.view.Window
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.DaggerBindingFragment
import co.seldarel.squadr.databinding.ChallengeDialogBinding
import co.seldarel.squadr.models.ChallengeProfile
import javax.inject.Inject

class OkDialog : DaggerBindingFragment<ChallengeDialogBinding>(R.layout.fragment_pop_up_ok_dialog) {

    @Inject lateinit var challengeProfile: ChallengeProfile

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).apply { window?.requestFeature(Window.FEATURE_NO_TITLE) } //no title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { b ->
            // check which theme we are in
            b.setDialogVisible(getString(R.string.THEME) == "dark")

            // set challenge
            b.setChallenge(challengeProfile.name)

            // set title
            b.titleView.text = arguments?.getString("title", "") ?: ""
    
            // set message
            b.messageView.text = arguments?.getString("message", "") ?: ""
    
            //Close button listener
            b.challengeNameButton.setText(getString(R.string.alert_ok))
            // The OK label and size override the challenge-name button that the shared layout
            // provides.
            b.challengeNameButton.setTextSize(15f)
            b.challengeNameButton.setOnClickListener { dismiss() }
        }
    }

    companion object {
        fun newInstance(title: String?, message: String?): OkDialog {
            val fragment = OkDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("message", message)
            fragment.arguments = bundle
            return fragment
        }
    }
}
