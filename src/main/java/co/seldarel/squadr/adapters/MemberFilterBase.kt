package co.seldarel.squadr.adapters

import co.seldarel.squadr.adapters.ChatMessageItem
import d.a.b.b_2

abstract class MemberFilterBase(members: List<ChatMessageItem>?) :
    b_2<ChatMessageItem?>(members) {
    /**
     * Receives the selected sports; the list and its entries may be null.
     */
    abstract fun onFiltersChanged(sports: List<String?>?)
}
