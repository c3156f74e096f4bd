package co.seldarel.squadr.ui.feed

import android.text.format.DateUtils
import android.view.View
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.ProfileTextBinding
import co.seldarel.squadr.models.chat.ChatUserProfile
import co.seldarel.squadr.models.notification.Notification
import co.seldarel.squadr.presenters.ChallengeProfilePresenter
import logging.errors.ErrorLogger
import java.util.Date

/**
 * Feed row for a Notification. The presenter may be null; then presenter-supplied text and the
 * click actions are skipped without error.
 */
class NotificationViewHolder(private val challengeProfilePresenter: ChallengeProfilePresenter?, private val binding: ProfileTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Notification) {
        // The shape flag is true only for squad chats, so squad rows and private rows get
        // different image shapes.
        binding.description = challengeProfilePresenter?.challengeProfile?.getImageShape(item.type == "squad_chat")
        if (item.type == "squad_chat") {
            item.chat?.let { chat ->
                chat?.lastMessage?.posted_date?.let {
                    // Second resolution lets very recent messages show elapsed seconds instead of
                    // rounding to zero minutes.
                    val date = DateUtils.getRelativeTimeSpanString(chat.lastMessage!!.posted_date!!.time,
                            Date().time,
                            DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString()
                    binding.titleText.text = date
                }
                item.chat?.lastMessage?.from?.profiles?.let { profiles ->
                    val currentProfile = ChatUserProfile.getCurrentProfile(challengeProfilePresenter?.loggedUserProvider?.currentProfile, profiles)
                    if (currentProfile != null && item.chat?.lastMessage != null && item.chat?.lastMessage?.message != null) {
                        binding.nameText.text = currentProfile.firstName + " : " + item.chat?.lastMessage?.message
                    } else {
                        // Without a matching profile the bare message is shown; with no message
                        // the previous text stays.
                        item.chat?.lastMessage?.message?.let {
                            binding.nameText.text = it
                        }
                    }
                }
                binding.descriptionText.text = item.name
                // Both branches set the badge visibility, so a recycled row never keeps another
                // item's unread count.
                if (item.unread_notifs > 0) {
                    binding.subtitleText.text = item.unread_notifs.toString()
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.accentIcon.visibility = View.VISIBLE
                    binding.descriptionText.setTypeface(null, Typeface.BOLD)
                    binding.nameText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorAccent))
                } else {
                    binding.subtitleText.visibility = View.INVISIBLE
                    binding.accentIcon.visibility = View.INVISIBLE
                    binding.descriptionText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.main_grey))
                    binding.descriptionText.setTypeface(null, Typeface.NORMAL)
                    binding.nameText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.secondary_two_grey))
                }
                if (chat?.squad != null) {
                    binding.name = chat.squad?.imageId
                    // The squad id is read at click time; a null id makes the click do nothing.
                    binding.root.setOnClickListener { v ->
                        item.chat.squad?.squad_id?.let {
                            challengeProfilePresenter?.goToSquadChat(it, item.chat)
                        }
                    }
                } else {
                    // Cleared so a recycled row does not show another squad's image.
                    binding.name = null
                }
            }
        } else {
            val listUsers = item.chat?.users
            item.chat?.let {
                it.lastMessage?.posted_date?.let { it1 ->
                    val date = DateUtils.getRelativeTimeSpanString((it.lastMessage!!.posted_date!!).time,
                            Date().time,
                            DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString()
                    binding.titleText.text = date
                }
                binding.nameText.text = it.lastMessage?.message
            }
            // For private chats the name and image come from the recipient (item.to), not from the
            // message sender.
            item.to?.profiles?.let { profiles ->
                val currentProfile = ChatUserProfile.getCurrentProfile(challengeProfilePresenter?.loggedUserProvider?.currentProfile, profiles)
                currentProfile?.let { currentProfileFound ->
                    currentProfileFound.firstName?.let { firstName ->
                        if (firstName.isNotEmpty() == true) {
                            // Only a non-empty first name replaces the current text.
                            binding.descriptionText.text = firstName.capitalize()
                        }
                    }
                    binding.name = currentProfileFound.image?.imageId
                } ?: run {
                    binding.name = null
                }
            } ?: run {
                binding.name = null
            }
            if (item.unread_notifs > 0) {
                binding.subtitleText.text = item.unread_notifs.toString()
                binding.subtitleText.visibility = View.VISIBLE
                binding.accentIcon.visibility = View.VISIBLE
                binding.descriptionText.setTypeface(null, Typeface.BOLD)
                binding.nameText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorAccent))
            } else {
                binding.subtitleText.visibility = View.INVISIBLE
                binding.accentIcon.visibility = View.INVISIBLE
                binding.descriptionText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.main_grey))
                binding.descriptionText.setTypeface(null, Typeface.NORMAL)
                binding.nameText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.secondary_two_grey))
            }
            binding.root.setOnClickListener { v -> challengeProfilePresenter?.goToPrivateChat(item.chat) }


            // Runs once per user other than the logged one, rewriting the same text each time. An
            // invite message shows the invite header instead of its raw text.
            if (listUsers != null && !listUsers.isEmpty()) {

                val current_user_id = challengeProfilePresenter?.loggedUserProvider?.user?.id
                // With no logged user id this only logs, and the text set from lastMessage.message
                // above is kept.
                if (!current_user_id.isNullOrEmpty()) {
                    for (i in 0 until listUsers.size) {
                        if (!listUsers[i].user_id.isNullOrEmpty()) {
                            listUsers[i]?.user_id?.let { inviter_user_id ->
                                if (!inviter_user_id.isNullOrEmpty() && inviter_user_id != current_user_id) {
                                    if (item.chat?.lastMessage?.type == "inviteUser") {
                                        binding.nameText.text = challengeProfilePresenter?.getString(R.string.popup_invit_end_header)
                                                ?: ""
                                    } else {
                                        binding.nameText.text = item.chat?.lastMessage?.message
                                    }

                                }
                            }
                        }


                    }

                } else {
                    // the current user's id is not available
                    ErrorLogger.log(Exception("NullPointerException"), "onBind")
                }

            }
        }
    }


}
