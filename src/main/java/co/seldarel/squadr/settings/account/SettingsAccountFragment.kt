/*
 * Thin fragment that hands its work to SettingsAccountPresenter. onCreateView inflates the layout
 * through the presenter, and onViewCreated then binds the logged user. onDestroyView clears
 * pending network subscriptions before the base class tears the view down.
 */
package co.seldarel.squadr.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.base.ChatBaseFragment

class SettingsAccountFragment(

) : ChatBaseFragment() {

    /**
     * Must be assigned before onCreateView runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: SettingsAccountPresenter


    override fun onDestroyView() {

        presenter.disposeRequests()

        super.onDestroyView()

    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return presenter.createView(inflater, container)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        presenter.bindUser()
    }

}
