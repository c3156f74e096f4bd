/*
 * Bundles chat message items, empty by default, with an isRefresh flag.
 */
package co.seldarel.squadr.models.combined

import co.seldarel.squadr.adapters.ChatMessageItem

data class MessagesContainer(var items: List<ChatMessageItem>? = emptyList(), var isRefresh: Boolean = false)
