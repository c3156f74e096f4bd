/*
 * Holds a value and calls every registered listener with the new value on each assignment, even
 * one equal to the old value; listeners sit in a HashSet, so their call order is not defined.
 */
package co.seldarel.squadr.runners.medals

import kotlin.properties.ObservableProperty

open class ObservableValue<T>(initialValue: T) : ObservableProperty<T>(initialValue)
{
    private val listeners = HashSet<(T) -> Unit>()

    public fun addListener(listener: (T) -> Unit) {
        this.listeners.add(listener)
    }
    open var value: T = initialValue
        set(value) {
            val oldValue = field
            super.beforeChange(this::value, oldValue, value)
            field = value
            super.afterChange(this::value, oldValue, value)
            listeners.forEach { listener ->
                listener.invoke(value)
            }
        }
}
