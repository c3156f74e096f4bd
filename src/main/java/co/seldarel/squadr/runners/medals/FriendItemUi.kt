/*
 * Builds one list row for a squad member with Anko's constraint-layout DSL, then fills it from a
 * User. The row's state lives in ObservableValue fields. createView copies each field's current
 * value into its view and registers a binder listener, so later writes from bind reach the views.
 * createView must run before bind, because bind uses photoView, which only createView assigns.
 * bind highlights the row for the constructor's user, shows a Facebook badge when the item is
 * among that user's Facebook friends, and fills photo, name, badges and points from the profile
 * chosen by UserProfile.getCurrentProfile.
 */
package co.seldarel.squadr.runners.medals

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.image.ShapedImageLoader
import co.seldarel.squadr.customs.tint.ImageViewVisibilityBinder
import co.seldarel.squadr.customs.tint.TextBinding
import co.seldarel.squadr.customs.tint.TextBinding2
import co.seldarel.squadr.customs.tint.TextColorBinding
import co.seldarel.squadr.injection.services.SquadMembersPresenter
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.runner.UserProfile

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * Each bound item is compared with user for the highlight and the Facebook check; profile is only
 * passed on to UserProfile.getCurrentProfile.
 */
class FriendItemUi(private val presenter: SquadMembersPresenter, private val user : User?, private val profile: UserProfile?)
    : AnkoComponent<ViewGroup>
{
    /**
     * Assigned inside createView; calling bind first throws UninitializedPropertyAccessException.
     */
    private lateinit var photoView : ImageView
     /**
      * INVISIBLE keeps a view's space in the layout, while GONE lets ConstraintLayout treat the
      * view as zero size, so the ring and captain badge reserve their place and the Facebook and
      * boost badges do not.
      */
     private val ringVisibility =  ObservableValue(View.INVISIBLE)
     private val captainVisibility = ObservableValue(View.INVISIBLE)
     private val facebookVisibility = ObservableValue(View.GONE)
     private val boostVisibility = ObservableValue(View.GONE)
     private val nameText = ObservableValue("")
     private val nameColor = ObservableValue(Color.BLACK)
     private val scoreText =  ObservableValue("")

    /**
     * Linear scan of this.user's facebookFriends comparing facebookID. A null this.user, a null or
     * empty list, or null entries all lead to false.
     */
    private fun isFacebookFriend(user : User) : Boolean
    {
        if (this.user != null) {
            val friends = this.user.facebookFriends
            if (friends != null && !friends.isEmpty()) {
                for (friend in friends) {
                    if (friend != null && friend.facebookID == user.facebookID) return true
                }
            }
        }
        return false
    }
    fun bind(item : User){

       // Accent colour plus a visible ring when the item is the constructor's user, otherwise grey
       // and a hidden ring; both branches assign, so a reused row never keeps a stale highlight.
       if(user != null && this.user.isSameUser(item.getId())) {
                    nameColor.value = ContextCompat.getColor(presenter.appContext, R.color.colorAccent)
                    ringVisibility.value =(View.VISIBLE)
                } else  {
            nameColor.value = ContextCompat.getColor(presenter.appContext, R.color.main_grey)
            ringVisibility.value = (View.INVISIBLE)
        }

        facebookVisibility.value =(if ( isFacebookFriend(item)) View.VISIBLE else    View.GONE)

        // When no profile is found, the photo, name, score and badge values keep whatever they
        // held before.
        val profile = UserProfile.getCurrentProfile(this.profile, item.profiles)
        if (profile != null) {
            // Null names become empty strings, so a profile without a last name shows the first
            // name followed by one space.
            val firstName = profile.firstName?.trim() ?: ""
            val lastName = profile.lastName?.trim() ?: ""
            // The shape comes from presenter.challengeProfile.getImageShape(false), and a null
            // image id is passed through unchanged.
            ShapedImageLoader.loadImage(photoView, profile.image?.imageId, presenter.challengeProfile.getImageShape(false), 200, false, 0,null)
            boostVisibility.value = (if (profile.isBoost) View.VISIBLE else View.GONE)
            captainVisibility.value = (if (profile.isCaptain) View.VISIBLE else View.INVISIBLE)
            nameText.value =(firstName + " " + lastName)
            // The league-formatted total points are placed into the sharing_quiz_2 format string.
            val currentPoints= String.format(presenter.resourceManager.getString(R.string.sharing_quiz_2),profile.totalPointsLeagueFormatted)
            scoreText.value = (currentPoints)
        }

        // Setting the listener on each bind replaces the previous one, so a click reports the most
        // recently bound item's user_id.
        photoView.setOnClickListener { v -> presenter.onUserClicked(item.user_id) }
    }

    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui)
    {
        constraintLayout {
            id = ConstraintSet.PARENT_ID
            lparams(width = matchParent, height = wrapContent)
            {
                setMargins(0, 0, 0, dip(24))
            }

            // view ids are used as constraint targets below
            constraintLayout {
                // Id 1 marks the photo block; the captain badge and the name text are constrained
                // to it.
                id = 1

                // The 82dp ring and the 80dp photo are both centred in the block, so (82 - 80) / 2
                // = 1dp of ring shows around the photo's edge.
                imageView{
                    id = 2
                    // A rectangular frame for ALM challenges, otherwise a circle; SRC_ATOP tints
                    // the drawn pixels with the accent colour.
                    setImageResource(if(presenter.challengeProfile.isChallengeALM()) R.drawable.layout_rectangle_transparent_stroke_white else R.drawable.sr_circle_transparent_with_border)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setColorFilter(ContextCompat.getColor(context,R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
                    visibility = ringVisibility.value
                    ringVisibility.addListener(ImageViewVisibilityBinder(this)) // keep the visibility in sync
                }.lparams(width = dip(82), height = dip(82)){
                    topToTop = ConstraintSet.PARENT_ID
                    bottomToBottom = ConstraintSet.PARENT_ID
                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.PARENT_ID
                }

                // Added after the ring, so the photo draws on top of it.
                photoView = imageView{
                    id = 3
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }.lparams(width = dip(80), height = dip(80)){
                    topToTop = ConstraintSet.PARENT_ID
                    bottomToBottom = ConstraintSet.PARENT_ID
                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.PARENT_ID
                }

                imageView{
                    id = 4
                    setImageResource(R.drawable.sr_facebook_circle_gradient)
                    visibility = facebookVisibility.value
                    facebookVisibility.addListener(ImageViewVisibilityBinder(this)) // keep the visibility in sync
                }.lparams(width = dip(24), height = dip(24)){
                    // Both horizontal constraints point at the photo's end edge, so the 24dp badge
                    // is centred on that edge.
                    topToTop = 3
                    bottomToBottom = 3
                    startToEnd = 3
                    endToEnd = 3
                }

                imageView{
                    id = 5
                    setImageResource(R.drawable.sr_home_boost)
                    visibility = boostVisibility.value
                    boostVisibility.addListener(ImageViewVisibilityBinder(this)) // keep the visibility in sync
                }.lparams(width = dip(24), height = dip(24)){
                    setMargins(dip(4), 0, 0, 0)
                    // The boost badge sits in the photo's bottom-end corner, with a 4dp start
                    // margin.
                    bottomToBottom = 3
                    endToEnd = 3
                }
            }.lparams(width = matchParent, height = wrapContent){
                // resolves to the outer layout
                clipChildren = true
                topToTop = ConstraintSet.PARENT_ID
                // The block's bottom is tied to the name's top while the name's top is tied to the
                // block's bottom, so the two form a vertical chain.
                bottomToTop = 7
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
            imageView{
                id = 6
                setImageResource(R.drawable.sr_captain)
                visibility = captainVisibility.value
                captainVisibility.addListener(ImageViewVisibilityBinder(this)) // keep the visibility in sync
            }.lparams(width = dip(24), height = dip(24)){
                // Top and bottom both target the block's top edge, so the captain badge is centred
                // across that edge and horizontally over the block.
                topToTop = 1
                bottomToTop = 1
                startToStart = 1
                endToEnd = 1
            }

            // Width 0 means match constraints, so the name spans the block's width, is centred,
            // and is cut to a single line.
            textView {
                id = 7
                text = nameText.value
                nameText.addListener(TextBinding2(this)) // keep the text in sync
                textColor = nameColor.value
                nameColor.addListener(TextColorBinding(this)) // keep the text color in sync
                gravity = Gravity.CENTER
                textSize = 16f
                setTypeface(typeface,0b11) // Bold + Italic
                maxLines = 1
            }.lparams(width = 0, height = wrapContent){
                setMargins(0, dip(10), 0, 0)
                topToBottom = 1
                startToStart = 1
                endToEnd = 1
            }

            textView {
                id = 8
                text = scoreText.value.toString()
                scoreText.addListener(TextBinding(this)) // keep the text in sync
                textSize = 16f
                // The score colour is set once here and is not bound to any observable.
                textColor = ContextCompat.getColor(ui.ctx,R.color.main_grey)
                setTypeface(typeface,0b10) // Italic
                maxLines = 1
            }.lparams(width = wrapContent, height = wrapContent){
                setMargins(0, dip(4), 0, 0)
                // The score sits 4dp under the name, centred on it.
                topToBottom = 7
                startToStart = 7
                endToEnd = 7
            }
        }
    }

    companion object
}
