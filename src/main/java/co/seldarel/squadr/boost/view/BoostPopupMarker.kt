package co.seldarel.squadr.boost.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The cast-spell popup's presenter as CastSpellDialogFragment and BoostPopupView call it.
 */
interface BoostPopupMarker {
    fun dispose()
    fun loadEnhancement()
    fun loadArguments()
    fun getString(id: Int): String
    fun createView(inflater: LayoutInflater, parent: ViewGroup?): View?
    fun castSpell()
    fun dismissFragment()
}
