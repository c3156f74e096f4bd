/*
 * Base for FlexibleAdapter lists whose subclasses react to sport filter changes. setItems and
 * setMessages replace the data set through updateDataSet, while addMessages inserts items at a
 * position.
 */
package co.seldarel.squadr.adapters

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader

abstract class MemberFilterBase<T : IFlexible<*>>(members: List<T>?) :
    FlexibleAdapter<T>(members) {
    abstract fun onFiltersChanged(sports: List<String?>?)

    open fun setItems(items: List<@JvmSuppressWildcards T>?) = updateDataSet(items)

    fun setMessages(items: List<T>?) = setItems(items)

    fun addMessages(position: Int, items: List<T>) = addItems(position, items)

    /** The rows that are not date headers. */
    fun messageCount() = currentItems.count { it !is IHeader<*> }
}
