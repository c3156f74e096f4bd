/*
 * Hosts the challenges settings screen by handing view creation and the refresh after creation to
 * a ChallengesPresenter.
 */
package co.seldarel.squadr.presenter.factory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.seldarel.squadr.base.ChatBaseFragment

class SettingsChallengesFragment : ChatBaseFragment() {
    /**
     * Must be assigned before onCreateView runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ChallengesPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = presenter.createView(container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.refresh()
    }

}
