/*
 * Shows an event signup popup as a dialog fragment. An injected EventPopupPresenter does the view
 * and lifecycle work. The presenter builds the view in onCreateView, is started once that view
 * exists, and has its disposables cleared when the view is destroyed. onStart stretches the dialog
 * window to full width.
 */
package co.seldarel.squadr.di.session

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.content.Context
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject

class EventSignupDialog : DaggerDialogFragment() {
    companion object {
        fun newInstance(eventId: String?, signupMainUser: Boolean): EventSignupDialog {
            val f = EventSignupDialog()

            // The event id may be null. Both values go into the fragment arguments, so they are
            // kept if the fragment is recreated.
            val args = Bundle()
            args.putString("event_id", eventId)
            args.putBoolean("signup_main_user", signupMainUser)

            f.arguments = args

            return f
        }
    }

    @Inject
    lateinit var presenter: EventPopupPresenter

    override fun onDestroyView() {
        // Disposables are cleared as the view goes away, so work tied to it does not outlive it.
        presenter.clearDisposables()

        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return presenter.createView(inflater, container)
    }

    override fun onStart() {
        super.onStart()

        val dm = DisplayMetrics()
        val wm = context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        wm?.defaultDisplay?.getMetrics(dm)

        // This is set in onStart, once the dialog's window exists; the width fills the screen and
        // the height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.onStart()
    }
}
