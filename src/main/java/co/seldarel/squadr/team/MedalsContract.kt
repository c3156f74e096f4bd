package co.seldarel.squadr.team

import co.seldarel.squadr.adapters.MedalListAdapter

/**
 * The medals page's presenter (MedalsPresenter) as MedalsPage calls it.
 */
interface MedalsContract {
    fun createMedalsModel(): MedalListAdapter
    fun onInfoClicked()
    fun showChallengeState()
    fun start()
    fun stop()
}
