/*
 * Shows the signed-in user's challenge profiles as a list, and can end with one "join challenge"
 * row that starts a login flow. loadProfiles builds the row list from the user held by
 * loggedUserProvider. setEditing toggles an edit mode that hides the join row and shows a remove
 * icon on each challenge row. That icon opens a confirmation dialog, which calls
 * srRouter.removeChallenge and then pushes the returned user back into loggedUserProvider. Tapping
 * a challenge row makes it the current profile and leaves edit mode.
 */
package co.seldarel.squadr.adapters

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.DrawerNavigator
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.databinding.PopUpValidateCancel2TextsBinding
import co.seldarel.squadr.databinding.ChallengeItemBinding
import co.seldarel.squadr.databinding.ItemJoinChallengeBinding
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.company.Company
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ChallengeListAdapter(private val drawerLayout: DrawerLayout, private val loggedUserProvider: LoggedUserProvider, private val mainNavigation: DrawerNavigator, private val challengeManager: ViewPagerNavigator?, private val srRouter: SRRouter, private val challengeProfile: ChallengeProfile): androidx.recyclerview.widget.RecyclerView.Adapter<ChallengeListAdapter.ItemHolder>() {
    /**
     * Rows in display order; each RankedProfile's rank field also serves as the row's view type,
     * so it must be TYPE_ADD_CHALLENGE or TYPE_CHALLENGE.
     */
    private val items: ArrayList<RankedProfile> by lazy { ArrayList<RankedProfile>() }
    /**
     * Holds the in-flight removeChallenge requests so clearDisposables can drop them together.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        /**
         * The join row has a null profile and, when present, is always the last item, because
         * setEditing removes and re-adds it at the end.
         */
        private const val TYPE_ADD_CHALLENGE = 0
        private const val TYPE_CHALLENGE = 1
    }

    /**
     * The view type comes straight from the rank stored in the row, so loadProfiles and setEditing
     * decide which layout each position gets.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].rank
    }
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        if(holder.itemViewType == TYPE_CHALLENGE) {
            // The binding is read back from the holder's root, which onCreateViewHolder inflated
            // through data binding.
            if(items.count() > 0) {
                val binding = DataBindingUtil.getBinding<ChallengeItemBinding>(holder.view)
                binding ?.setUser(items[holder.adapterPosition].profile)

                binding?.badge?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

                // When a present challenge is selected
                items[holder.adapterPosition].profile?.challenge?.apply {
                        val challenge = this
                        if(!TextUtils.isEmpty(challenge?.company_id)) {
                            // a1 is true when this row's company matches the current profile's
                            // challenge, and selects the accent colour below.
                            val a1 = isCurrentChallenge(challenge)

                            binding?.rootLayout ?.setOnClickListener (object: View.OnClickListener {
                                override fun onClick(v: View) {
                                    mainNavigation.resetToHome()
                                    // By the time of the click, the holder may be detached
                                    // (NO_POSITION is -1), or the list may have shrunk, so the
                                    // position is checked before indexing.
                                    if(items.isNotEmpty() && items.size > holder.adapterPosition && holder.adapterPosition != RecyclerView.NO_POSITION) {
                                        loggedUserProvider.onNextUserProfile(items[holder.adapterPosition].profile)
                                    }

                                        drawerLayout.openDrawer(GravityCompat.START)
                                        // Leaving edit mode here also restores the join row when
                                        // the profile allows editing.
                                        setEditing(false)
                                        mainNavigation.setEditMode(false)
                                        notifyDataSetChanged()
                                }
                            })

                            binding?.rootLayout?.setOnLongClickListener (object: View.OnLongClickListener {
                                override fun onLongClick(v: View?): Boolean {
                                    // A long press enters edit mode, which hides the join row and,
                                    // after the next rebind, shows the remove icons.
                                    setEditing(true)
                                    mainNavigation.setEditMode(true)
                                    return true
                                }
                            })

                            if(a1) {
                                binding?.nameText?.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorAccent))
                            }else{
                                binding?.nameText?.setTextColor(ContextCompat.getColor(binding.root.context, R.color.main_grey))
                                binding?.statusText?.setTextColor(ContextCompat.getColor(binding.root.context, R.color.third_grey))
                            }
                        }

                        // The remove icon appears only while editing and only when the profile
                        // allows several challenges to be edited. Otherwise it is hidden, so
                        // recycled views do not keep it.
                        if(editing && challengeProfile.isMultiChallengeEditable) {
                            binding?.challengeIcon?.visibility = View.VISIBLE
                            binding?.challengeIcon?.setOnClickListener (object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    // The position is read when the icon is tapped, not when the
                                    // row was bound, so it reflects any earlier changes to the
                                    // list.
                                    showRemoveChallengePopup(binding, challenge, holder.adapterPosition)
                                }
                            })
                        }else{
                            binding?.challengeIcon?.visibility = View.GONE
                        }
                    }
            }
        } else if(holder.itemViewType == TYPE_ADD_CHALLENGE){
            val joinBinding = DataBindingUtil.getBinding<ItemJoinChallengeBinding>(holder.view)
            joinBinding?.root?.setOnClickListener (object: View.OnClickListener {
                override fun onClick(v: View) {
                    // The join row hands off to the challenge manager's login flow with the
                    // "join_challenge" tag. If no manager was supplied, the tap does nothing.
                    challengeManager?.launchLogin(mainNavigation.getActivity(), false, "join_challenge")
                }
            })
        }
    }

    /**
     * Edit-mode flag. It is only changed through setEditing, which keeps it in step with whether
     * the join row is in the list.
     */
    private var editing: Boolean = false
    fun setEditing(isEditing: Boolean) {
        // Nothing happens when the state is unchanged, so the join row is never removed or added
        // twice. Example: three profiles plus the join row give 4 items. Entering edit mode
        // removes index 3, leaving 3 items, and leaving edit mode appends the join row again,
        // giving 4.
        if (isEditing != editing) {
            if (isEditing) {
                editing = true
                // This removes the last item on the assumption that it is the join row.
                // loadProfiles adds that row under the same condition.
                if(challengeProfile.isMultiChallengeEditable && !challengeProfile.multiChallengeReadOnly) {
                    items.removeAt(items.size -1)
                }
            }else {
                editing = false
                if(challengeProfile.isMultiChallengeEditable && !challengeProfile.multiChallengeReadOnly) {
                    items.add(RankedProfile(TYPE_ADD_CHALLENGE, null))
                }
                // Only the leaving branch notifies the navigator here. The entering callers, such
                // as the long press, call setEditMode themselves.
                mainNavigation.setEditMode(editing)
            }
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemview: View
        val inflater = parent.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Any view type other than the two known ones falls back to the challenge layout.
        when (viewType) {
            TYPE_ADD_CHALLENGE -> {
                val binding = ItemJoinChallengeBinding.inflate(inflater, parent, false)
                // Applies the app's typeface helper to the freshly inflated row before it is
                // wrapped in a holder.
                com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
                itemview = binding?.root!!
                return ItemHolder(itemview)
            }
            TYPE_CHALLENGE -> {
                val binding = ChallengeItemBinding.inflate(inflater, parent, false)

                com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
                itemview = binding?.root!!
                return ItemHolder(itemview)
            }
            else -> {
                val binding = ChallengeItemBinding.inflate(inflater, parent, false)

                com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
                itemview = binding?.root!!
                return ItemHolder(itemview)
            }
        }
    }

    /**
     * Clearing disposes every pending removeChallenge request, so its callbacks no longer reach
     * the dialog or the list.
     */
    fun clearDisposables() {
        compositeDisposable.clear()
    }

    /**
     * Does nothing when there is no user or the user has no profiles, and in that case the current
     * rows stay as they are.
     */
    fun loadProfiles() {
        loggedUserProvider.user ?.apply {
            this.profiles ?.apply {
                val list = this
                // Profiles are ordered by their challenge's publicChallenge value, with nulls
                // first. sortedWith is stable, so ties keep the user's own order.
                val sorted = list.sortedWith(PublicChallengeComparator)
                // Rebuilding from scratch discards any join-row state that setEditing left. The
                // join row is appended again only when the profile allows editing.
                items.clear()

                for(profile in sorted) {
                    items.add(RankedProfile(TYPE_CHALLENGE, profile))
                }

                if(challengeProfile.isMultiChallengeEditable && !challengeProfile.multiChallengeReadOnly) {
                    items.add(RankedProfile(TYPE_ADD_CHALLENGE, null))
                }

                notifyDataSetChanged()
            }
        }
    }

    /**
     * The dialog confirms removal of one challenge. The position parameter is the row index to
     * drop once the server confirms the removal.
     */
    private fun showRemoveChallengePopup(binding: ChallengeItemBinding, company: Company, position: Int) {
        val dialog = Dialog(mainNavigation.getActivity())

        val view = binding.root
        var layoutInflater = LayoutInflater.from(view!!.context)
        var popupBinding = DataBindingUtil.inflate<PopUpValidateCancel2TextsBinding>(layoutInflater, R.layout.fragment_pop_up_validate_cancel_2_texts, null, false)
        dialog!!.setCancelable(true)
        dialog.setContentView(popupBinding!!.root)
        popupBinding.text1.setText(String.format(popupBinding.root.resources.getString(R.string.popup_remove_challenge_title), company.description))
        popupBinding.text2.setText(popupBinding.root.resources.getString(R.string.popup_remove_challenge_desc))
        popupBinding.btnCancel.setText(popupBinding.root.resources.getString(R.string.confirm_cancel))

        popupBinding.btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Cancelling also leaves edit mode, so the join row comes back and the remove
                // icons are hidden.
                setEditing(false)
                dialog?.dismiss()
            }
        })
        popupBinding.btnAction.setText(popupBinding.root.resources.getString(R.string.delete))
        popupBinding.btnAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val userId = loggedUserProvider.user?.user_id
                val companyId = company.company_id

                // The request is sent only when both the user id and the company id are known.
                // Otherwise the tap is only logged and the dialog stays open.
                if(!userId.isNullOrEmpty() && !companyId.isNullOrEmpty()) {
                    val hm = hashMapOf("user_id" to userId, "company_id" to companyId)
                    // The button is disabled and shows its indicator while the request runs, which
                    // blocks repeated taps.
                    popupBinding.btnAction.isEnabled = false
                    popupBinding.btnAction.showIndicator()

                    // The network call runs on the io scheduler, and the results are handled on
                    // the main thread because they touch views and the adapter list.
                    compositeDisposable.add(srRouter.removeChallenge(hm)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(
                                    object : DisposableMaybeObserver<User>() {
                                        override fun onSuccess(result: User) {
                                            popupBinding.btnAction.hideIndicator()

                                            // The row is removed before setEditing(false), so the
                                            // join row is re-added after the remaining challenges.
                                            items.removeAt(position)
                                            setEditing(false)
                                            mainNavigation.setEditMode(false)

                                            // If the removed challenge was the current one, the
                                            // first profile in the returned user becomes current
                                            // and navigation goes back to home.
                                            if (company.company_id == loggedUserProvider.getCurrentProfile()?.challenge?.company_id) {
                                                if (!result.profiles.isEmpty()) {
                                                    val profile = result?.profiles?.get(0)
                                                    if (profile != null) {
                                                        loggedUserProvider.currentUserProfileBehaviorSubject.onNext(profile)
                                                        mainNavigation.resetToHome()
                                                    }
                                                }
                                            }

                                            // The updated user is published last, after the
                                            // current profile has been switched.
                                            loggedUserProvider.onNextUser(result)
                                            dialog?.dismiss()
                                        }

                                        override fun onError(e: Throwable) {
                                            popupBinding.btnAction.hideIndicator()
                                            Timber.e(e, "removeChallenge")
                                            dialog?.dismiss()
                                        }

                                        // A Maybe that completes without a user is logged as an
                                        // error and changes nothing in the list.
                                        override fun onComplete() {
                                            popupBinding.btnAction.hideIndicator()
                                            Timber.e(Exception("Maybe onComplete"), "removeChallenge")
                                            dialog?.dismiss()
                                        }
                                    })
                    )
                }else{
                    var error = Exception("NullPointerException")
                    Timber.e(error, "launchPopup")
                }
            }
        })
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(popupBinding?.root)
        dialog.show()
    }

    /**
     * Returns false when either id is empty, so two missing ids never count as a match.
     */
    private fun isCurrentChallenge(company: Company): Boolean {
        val currentChallengeId = loggedUserProvider.getCurrentProfile()?.challenge?.company_id

        if(TextUtils.isEmpty(company.company_id)
                || TextUtils.isEmpty(currentChallengeId)) {
            return false
        }

        return company.company_id == currentChallengeId
    }

    /**
     * The holder keeps the inflated root, so binds can fetch its data binding with
     * DataBindingUtil.getBinding.
     */
    inner class ItemHolder(itemview : View) : RecyclerView.ViewHolder(itemview) {
        val view: View = itemview
    }
}

/**
 * Orders profiles by their challenge's publicChallenge through compareValues, which puts null
 * before non-null. A profile without a challenge therefore sorts before one with a challenge.
 */
object PublicChallengeComparator : Comparator<UserProfile> {
    override fun compare(o1: UserProfile, o2: UserProfile): Int = compareValues(o1.challenge?.publicChallenge, o2.challenge?.publicChallenge)
}
