package co.seldarel.squadr.customs

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder

/** The view holder of a chat message row (ChatMessageItem); absent from the first commit. */
class ChatViewHolder(view: View?, adapter: FlexibleAdapter<*>?) : FlexibleViewHolder(view, adapter)
