/*
 * Keeps one chat's messages in memory and publishes them as MessagesContainer values through
 * messagesSubject. fetchMessages pulls a page from srRouter, anchored on the first held message
 * once the list is non-empty, and merges it into the held list; on merged pages it also marks the
 * other side's unread messages as read. receiveMessage merges a single pushed message the same
 * way. Both keep the list sorted with Message.compareTo and rebuild every row through toItems,
 * while sendMessage only posts text and leaves the list alone.
 */
package co.seldarel.squadr.accessmodels

import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.adapters.ChatMessageItem
import co.seldarel.squadr.adapters.DateHeaderItem
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.chat.Message
import co.seldarel.squadr.models.combined.MessagesContainer
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.UiHelper
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.util.Collections
import java.util.Comparator

class ChatMessagesAccess(private val loggedUserProvider: LoggedUserProvider,
                         private val srRouter: SRRouter,
                         private val navigationManager: ViewPagerNavigator,
                         chat_id: String,
                         from_user_id: String,
                         to_user_id: String,
                         private val type: String,
                         private val challengeProfile: ChallengeProfile,
                         private val resourceManager: ResourceResolver) {

    /**
     * Holds the latest container, so late subscribers get the current list; fetchMessages also
     * hands it back as the result for an empty page.
     */
    var messagesSubject = BehaviorSubject.create<MessagesContainer>()

    /**
     * The merged, sorted list: fetchMessages and receiveMessage either replace it or edit it in
     * place, and its first element anchors the next fetch.
     */
    private var messages: MutableList<Message> = ArrayList()

    private val params = Params()
    private val paramsMap: java.util.HashMap<String, Any> = hashMapOf(
            "chat_id" to chat_id,
            "from_user_id" to from_user_id,
            "to_user_id" to to_user_id
    )

    /**
     * Reused for every send: sendMessage overwrites the "message" key each time, so all sends
     * share this one map.
     */
    private val sendParams: java.util.HashMap<String, String> = hashMapOf(
            "chat_id" to chat_id,
            "from_runner" to from_user_id,
            "to" to to_user_id,
            "type" to type
    )

    init {
        params.chat_id = chat_id
        params.from_user_id = from_user_id
        params.to_user_id = to_user_id
        params.is_chat = true
        // company_id is set only when the logged profile has a challenge that carries one.
        loggedUserProvider.currentProfile?.challenge?.company_id?.let { params.company_id = it }
    }

    fun fetchMessages(): Observable<MessagesContainer> {
        // The first load asks with no date bound; later loads ask with date_filter "min" relative
        // to messages[0].
        if (messages.size == 0) {
            params.date_filter = null
            params.date = null
        } else {
            params.date_filter = "min"
            params.date = messages[0].posted_date
        }
        // All merging and emitting happens inside map, so nothing changes until the returned
        // Observable is subscribed, and each subscription repeats both the request and the merge.
        return srRouter.getMessages(params)
            .subscribeOn(Schedulers.io())
            .map {

                // An empty page emits nothing and hands back the current value (an empty container
                // before the first).
                if (it.isEmpty()) {
                    messagesSubject.value ?: MessagesContainer()
                } else {   /*comparator for messages sorting*/
                    Collections.sort(it, Message::compareTo)

                    // messages1 is the held list itself, not a copy, so the merge below edits
                    // messages directly.
                    val messages1: MutableList<Message>? = if (messages.isNotEmpty()) messages else null
                    if (messages1 == null) {

                        val items = toItems(it)
                        val messagesContainer = MessagesContainer(items, false)

                        messages = it
                        messagesSubject.onNext(messagesContainer)

                        messagesContainer
                    } else {
                        var hasChanged = false

                        it.forEach {
                            val searchResult = Message.indexOf(messages1, it)
                            if (searchResult.found) {
                                // A known message is replaced in place and a new one goes to the
                                // front, and the list is re-sorted after each one, so the final
                                // order comes from compareTo. Example: holding m1, m2 and fetching
                                // an edited m2 plus m3 leaves three messages, with m2 replaced.
                                messages1[searchResult.index] = it
                            } else {
                                messages1.add(0, it)
                            }

                            messages1.sortWith(Comparator<Message> { o1, o2 -> o1.compareTo(o2) })
                            hasChanged = true
                        }

                        if (!hasChanged)
                            messagesSubject.value
                        else {
                            this.messages = messages1
                            val items = toItems(messages1)

                            // Merged pages carry the flag true; the first page and pushed messages
                            // carry false.
                            val messagesContainer = MessagesContainer(items, true)

                            messagesSubject.onNext(messagesContainer)
                            // Only messages in this page that were sent by someone other than
                            // params.from_user_id and are still unread are reported; the new id
                            // list replaces the one from the previous fetch.
                            paramsMap["messages_id"] = it.filter {
                                it.from.user_id != params.from_user_id && !it.read
                            }.map {
                                it.message_id
                            }

                            // Fire-and-forget: the read call does not affect the returned
                            // container.
                            srRouter.readMessages(paramsMap)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(ReadMessagesObserver())

                            messagesContainer
                        }
                    }
                }
            }
    }

    fun sendMessage(messageTxt: String): Observable<Message> {
        sendParams["message"] = messageTxt
        return srRouter.sendMessage(sendParams).subscribeOn(Schedulers.io())
    }

    fun receiveMessage(messageReceived: Message) {
        val messages: MutableList<Message>? = if (this.messages.isNotEmpty()) this.messages else null

        if (messages == null) {
            val list = ArrayList<Message>()
            list.add(messageReceived)

            this.messages = list
            val items = toItems(list)

            val messagesContainer = MessagesContainer(items, false)
            messagesSubject.onNext(messagesContainer)
        } else {
            val searchResult = Message.indexOf(messages, messageReceived)
            if (searchResult.found) {
                messages[searchResult.index] = messageReceived
            } else {
                // Unlike fetchMessages, a new message is inserted at the index that indexOf
                // reports, and the list is then sorted anyway.
                messages.add(searchResult.index, messageReceived)
            }

            messages.sortWith(Comparator<Message> { o1, o2 -> o1.compareTo(o2) })

            this.messages = messages
            val items = toItems(messages)

            val messagesContainer = MessagesContainer(items, false)
            messagesSubject.onNext(messagesContainer)
        }
    }

    /**
     * Builds one row per message, in list order, and returns null for a null list. A row gets a
     * DateHeaderItem only if its getDateTextLong text has not appeared earlier in the list.
     * Example: days A, A, B put headers on rows 1 and 3 only. This means a day that shows up again
     * after another day gets no second header.
     */
    private fun toItems(list: List<Message>?): List<ChatMessageItem>? {
        var items: MutableList<ChatMessageItem>? = null
        val listDates = ArrayList<String>()
        var header: DateHeaderItem
        var item: ChatMessageItem

        if (list != null) {
            items = ArrayList<ChatMessageItem>(list.size)
            list.forEach {
                val day = it.getDateTextLong()

                if (listDates.indexOf(day) == -1) {
                    header = DateHeaderItem(resourceManager, day)
                    header.setTitle(day)

                    listDates.add(day)

                    item = ChatMessageItem(navigationManager, it, loggedUserProvider.user, header, type, loggedUserProvider.currentProfile, challengeProfile)
                } else {
                    item = ChatMessageItem(navigationManager, it, loggedUserProvider.user, null, type, loggedUserProvider.currentProfile, challengeProfile)
                }

                items.add(item)
            }
        }
        return items
    }

    /**
     * Stores the subscription received in onSubscribe and disposes it once the read call succeeds
     * or fails; a failure is only logged.
     */
    class ReadMessagesObserver: SingleObserver<List<String>> {

        private var disposable: Disposable? = null

        override fun onSuccess(strings: List<String>) {
            UiHelper.disposeQuietly(disposable)
        }

        override fun onError(throwable: Throwable) {
            Timber.e(throwable, "fetchMessages2")
            UiHelper.disposeQuietly(disposable)
        }

        override fun onSubscribe(disposable: Disposable) {
            this.disposable = disposable
        }
    }
}
