package co.seldarel.squadr.boost

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import co.seldarel.squadr.adapters.BoostWhoAdapter
import co.seldarel.squadr.databinding.PopupBoostWhoBinding
import co.seldarel.squadr.models.runner.User
import dagger.android.support.DaggerDialogFragment

class SquadMembersDialog : DaggerDialogFragment() , SquadMembersView {
    
    private var binding: PopupBoostWhoBinding? = null

    lateinit var presenter: BoostPresenter

    private var adapter: BoostWhoAdapter? = null

    override
    /**
     * Puts the view back into its loading state before super.X(): popup and image hidden, spinner
     * shown. showSquadMembers undoes this once members arrive.
     */
    fun X() {
        binding?.run {
            containerPopup.visibility = View.INVISIBLE
            imagePopup.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE
        }
        super.X()
    }

    public override
    fun a(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Android requires requestFeature before any content is added, so the window is set up
        // before the binding is inflated.
        s0().window?.requestFeature(Window.FEATURE_NO_TITLE)
        s0().window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = PopupBoostWhoBinding.inflate(inflater, container, false)
        return binding?.c()
    }

    public override
    fun c(savedInstanceState: Bundle?) {
        super.c(savedInstanceState)
        // One adapter per dialog instance, sharing the presenter. It is attached to the list in
        // a(view, savedInstanceState).
        adapter = BoostWhoAdapter(presenter)
    }

    public override
    fun a(view: View, savedInstanceState: Bundle?) {
        super.a(view, savedInstanceState)

        binding?.run {
            recyclerView.adapter = adapter
            imageBoost.setOnClickListener { r0() }
            c().setOnClickListener { r0() }
            // consume clicks on the popup so they don't reach the root, which dismisses the dialog
            containerPopup.setOnClickListener { }
            imagePopup.setOnClickListener { }
        }
        // The fetch starts only after the listeners are wired. Results arrive through
        // showSquadMembers.
        presenter.fetchSquadMembers()
    }

    /**
     * If the binding is null, only the adapter gets the new users and the visibility is left
     * alone.
     */
    fun showSquadMembers(items: List<User>) {
        adapter?.setUsers(items)
        binding?.run {
            containerPopup.visibility = View.VISIBLE
            imagePopup.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }
}
