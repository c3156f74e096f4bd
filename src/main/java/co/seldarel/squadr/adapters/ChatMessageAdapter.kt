/*
 * Keeps only chat items whose message and sender are both non-null, and passes that filtered list
 * (empty for null input) to MemberFilterBase.setItems.
 */
package co.seldarel.squadr.adapters

class ChatMessageAdapter(amembers: List<ChatMessageItem>?) :
    MemberFilterBase<ChatMessageItem>(amembers) {
    override fun setItems(items: List<ChatMessageItem>?) {
        val li = mutableListOf<ChatMessageItem>()
        items?.forEach {
            if ((it.message != null) && (it.message.from != null)) li.add(it)
        }
        super.setItems(li)
    }

    override fun onFiltersChanged(filters: List<String?>?) {
    }

    override fun getItemId(position: Int): Long {
        val id = getItem(position)
        // A missing item or message_id gives id 0.
        return id?.message?.message_id?.hashCode()?.toLong() ?: 0
    }

}
