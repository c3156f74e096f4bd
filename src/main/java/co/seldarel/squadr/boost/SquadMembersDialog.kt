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
     * Puts the view back into its loading state before super.onResume(): popup and image hidden, spinner
     * shown. The fetch that follows undoes this through showSquadMembers once members arrive.
     */
    fun onResume() {
        binding?.run {
            container.visibility = View.INVISIBLE
            imageWho.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE
        }
        super.onResume()
        presenter.fetchSquadMembers()
    }

    public override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Android requires requestFeature before any content is added, so the window is set up
        // before the binding is inflated.
        requireDialog().window?.requestFeature(Window.FEATURE_NO_TITLE)
        requireDialog().window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = PopupBoostWhoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    public override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One adapter per dialog instance, sharing the presenter. It is attached to the list in
        // onViewCreated.
        adapter = BoostWhoAdapter(presenter)
    }

    public override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            listWho.adapter = adapter
            imageBoost.setOnClickListener { dismiss() }
            root.setOnClickListener { dismiss() }
            // consume clicks on the popup so they don't reach the root, which dismisses the dialog
            container.setOnClickListener { }
            imageWho.setOnClickListener { }
        }
    }

    /**
     * If the binding is null, only the adapter gets the new users and the visibility is left
     * alone.
     */
    fun showSquadMembers(items: List<User>) {
        adapter?.setUsers(items)
        binding?.run {
            container.visibility = View.VISIBLE
            imageWho.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }
}
