/*
 * Gives RecyclerView's DiffUtil two notification lists to compare, matching rows by id and
 * comparing their contents with Notification's own check.
 */
package co.seldarel.squadr.models.notification

import androidx.recyclerview.widget.DiffUtil

class NotificationDiffCallback(
    private val oldData: MutableList<Notification>,
    private val newData: MutableList<Notification>
) : DiffUtil.Callback() {
    /**
     * A matching id marks the same row, so DiffUtil can report moves and changes instead of
     * removals and insertions.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldData[oldItemPosition].id == newData[newItemPosition].id

    override fun getOldListSize() = oldData.size

    override fun getNewListSize() = newData.size

    /**
     * DiffUtil only calls this for pairs that areItemsTheSame already matched.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldData[oldItemPosition].areContentsTheSame(newData[newItemPosition])

}
