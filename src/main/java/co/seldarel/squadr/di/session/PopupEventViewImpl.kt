/*
 * Builds the event popup's layout through view binding and fills it from EventPopupPresenter
 * state. The presenter supplies the fragment, used for window styling and dismissal, and the list
 * adapter. createView must run before bindState, because bindState reads the lateinit binding and
 * would throw UninitializedPropertyAccessException otherwise.
 */
package co.seldarel.squadr.di.session

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.PopupEventBinding
import co.seldarel.squadr.util2.UiHelper
import org.jetbrains.anko.textResource

class PopupEventViewImpl(private val presenter: EventPopupPresenter) : PopupEventView {

    private lateinit var binding: PopupEventBinding
    fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = PopupEventBinding.inflate(inflater, container, false)

        // The flag constant exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            presenter.fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        UiHelper.Instance.setStatusBarStyle(presenter.fragment.activity)

        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.root)

        return binding.root
    }

    fun bindState(
        isEnabled: Boolean,
        isSignup: Boolean
    ) {

        // When isSignup is true the signup title is shown; when it is false, R.string.event_invits
        // is shown.
        binding.titleText.textResource = if (isSignup) R.string.popup_event_signup_title else R.string.event_invits

        binding.itemsList.adapter = presenter.adapter

        binding.closeButton.setOnClickListener {
            presenter.fragment.dismiss()
        }
    }
}
