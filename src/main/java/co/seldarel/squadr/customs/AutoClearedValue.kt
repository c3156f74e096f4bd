/*
 * Keeps a fragment property's value only while the view it was set under lives: setValue registers
 * this as an observer of the current view lifecycle, that lifecycle's ON_DESTROY nulls the value,
 * and any later read throws.
 */
package co.seldarel.squadr.customs

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearedValue<T: Any> : ReadWriteProperty<Fragment, T>, LifecycleObserver {

    private var value: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = value
            ?: throw IllegalStateException("Trying to call an auto-cleared value outside of the view lifecycle.")

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() { value = null }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // Dropping the earlier registration first stops this from watching the lifecycle of an
        // older view.
        thisRef.viewLifecycleOwner.lifecycle.removeObserver(this)
        this.value = value
        thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
    }
}
