/*
 * Builds and fills the card that shows one social wall post: a header with the author's image,
 * name, relative date and network icon, then an image or a video, then the post text with
 * clickable hashtags, mentions and addresses. createView must run before bind, because bind uses
 * the lateinit view fields that createView assigns, and calling bind first throws. Name, date,
 * text and image visibility go through observable holders that createView links to the views; the
 * other views are set directly in bind. Taps go to HeaderClickListener, UrlClickListener and the
 * span classes, which reach the host activity through presenter.
 */
package co.seldarel.squadr.runners.medals

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.image.ShapedImageLoader
import co.seldarel.squadr.adapters.SocialWallAdapter
import co.seldarel.squadr.models.socialwall.SocialWallPost
import co.seldarel.squadr.presenters.SocialWallPresenter
import co.seldarel.squadr.util2.UiHelper
import co.seldarel.squadr.customs.tint.TextBinding2
import co.seldarel.squadr.customs.tint.ImageViewVisibilityBinder
import co.seldarel.squadr.customs.view.ExpandableTextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.videoView
import org.jetbrains.anko.wrapContent

/**
 * presenter is internal so the click listeners in this package can reach the host activity through
 * it.
 */
class SocialWallPostView(internal val presenter: SocialWallPresenter): AnkoComponent<ViewGroup> {
    private lateinit var contentPostTextView: ExpandableTextView
    private lateinit var networkImageView: ImageView
    private lateinit var userImageView: ImageView
    private lateinit var headerContainer: ConstraintLayout

    private lateinit var postImageView: ImageView
    private lateinit var postVideoWrapper: FrameLayout
    private lateinit var postVideoView: VideoView
    /**
     * bind creates a new controller for each video post and re-anchors it to the video view
     * whenever the video's size changes; it is null until a video post is bound.
     */
    private var mediaController: MediaController? = null

    private lateinit var playIcon: ImageView

    /**
     * The holders start empty or GONE. createView copies each value into its view and registers a
     * listener built from that view on the holder, and bind only writes the holders.
     */
    private val userNameHolder = ObservableValue<String>("")
    private val textHolder = ObservableValue<String>("")
    private val dateHolder = ObservableValue<String>("")
    private val visibilityHolder = ObservableValue(View.GONE)

    /**
     * When a post field is null its holder is not written, so the value from any earlier bind on
     * this view stays; for example, a post with no userFullName keeps the previous name.
     */
    fun bind(item: SocialWallPost) {
        item.userFullName?.let {
            userNameHolder.value = it
        }

        item.text?.let {
            textHolder.value = it
        }
        contentPostTextView.setIsTrimmed(true)

        item.postDate?.let {
            dateHolder.value = UiHelper.getRelativeTime(it.time)
        }

        // Video posts hide the image through visibilityHolder and never load item.image.
        if(item.hasVideo) {
            visibilityHolder.value = View.GONE
            // Once the video is prepared, each later size change re-anchors whatever controller
            // mediaController holds at that moment to the video view.
            postVideoView.setOnPreparedListener{
                it.setOnVideoSizeChangedListener { _, _, _ ->
                    mediaController?.setAnchorView(postVideoView)
                }
            }

            // If hasVideo is set but video is null, the wrapper and the video view keep whatever
            // visibility they already had.
            item.video?.let {
                postVideoWrapper.visibility = View.VISIBLE
                postVideoView.visibility = View.VISIBLE

                mediaController = MediaController(postVideoView.context)
                val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                            ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.BOTTOM
                // Tapping the play icon hides it and toggles playback: a playing video is paused
                // and a stopped one is started.
                playIcon.setOnClickListener {
                    playIcon.visibility = View.GONE
                    if(postVideoView.isPlaying) {
                        postVideoView.pause()
                        playIcon.setImageResource(android.R.drawable.ic_media_play)
                    } else {
                        postVideoView.start()
                        playIcon.setImageResource(android.R.drawable.ic_media_play)
                    }
                }

                // Tapping the video area shows the play icon for one second, with the pause image
                // while playing and the play image otherwise; the hiding coroutine runs on the
                // main thread because it changes a view.
                postVideoWrapper.setOnClickListener {
                    // Hide the play icon again after a second
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(1000)
                        playIcon.visibility = View.GONE
                    }
                    if(postVideoView.isPlaying) {
                        playIcon.setImageResource(android.R.drawable.ic_media_pause)
                    } else {
                        playIcon.setImageResource(android.R.drawable.ic_media_play)
                    }
                    playIcon.visibility = View.VISIBLE
                }

                // setVideoPath starts preparing the video, so the prepared listener is registered
                // before this call.
                postVideoView.setVideoPath(it)
            }
        } else {
            // Non-video posts hide the video wrapper. The image is loaded and shown only for a
            // non-empty image string, and a null or empty string hides the image view.
            postVideoWrapper.visibility = View.GONE
            item.image?.let {
                if (it.isNotEmpty()) {
                    val uri = Uri.parse(it)
                    ShapedImageLoader.loadImage(postImageView, null, "", 200, false, 0, uri)
                    visibilityHolder.value = View.VISIBLE
                } else {
                    visibilityHolder.value = View.GONE
                }
            } ?: run {
                visibilityHolder.value = View.GONE
            }
        }

        // User image
        item.userImage?.let {
            // An empty user image string is handled like a missing one: the loader gets a null uri
            // with the same shape and size arguments.
            if (it.isNotEmpty()) {
                val uri = Uri.parse(it)
                ShapedImageLoader.loadImage(userImageView, null, presenter.challengeProfile.getImageShape(false), 200, false, 0, uri)
            } else {
                ShapedImageLoader.loadImage(userImageView, null,
                                            presenter.challengeProfile.getImageShape(false), 200, false, 0, null)
            }
        } ?: kotlin.run {
            ShapedImageLoader.loadImage(userImageView, null,
                                        presenter.challengeProfile.getImageShape(false), 200, false, 0, null)
        }

        // Linkifying happens only when source is present, and it replaces the text that textHolder
        // put into the view with a spanned copy. The network icon follows sourceId, with a
        // transparent resource for unknown ids.
        item.source?.let {
            val sourceId = it.toInt()
            val context = postImageView.context
            linkifyText(context, item.text, contentPostTextView, sourceId)
            networkImageView.setImageResource(when(sourceId) {
                                                  SocialWallAdapter.SocialPlatform.TWITTER.id -> R.drawable.sr_twitter
                                                  SocialWallAdapter.SocialPlatform.INSTAGRAM.id -> R.drawable.sr_instagram
                                                  SocialWallAdapter.SocialPlatform.FACEBOOK.id -> R.drawable.sr_facebook
                                                  else -> android.R.color.transparent
                                              }
            )
        }

        // Without a url no new listener is set, so any listener left from an earlier bind stays on
        // the image.
        item.url?.let { url ->
            postImageView.setOnClickListener(UrlClickListener(url, this))
        }

        // The header listener is always set, and HeaderClickListener itself ignores a null
        // userUrl.
        headerContainer.setOnClickListener(HeaderClickListener(item.userUrl, this))

        // ALM challenges tint the network icon grey, replacing the accent tint set in createView.
        if(presenter.challengeProfile.isChallengeALM) {
            networkImageView.setColorFilter(ContextCompat.getColor(networkImageView.context,
                                                                   R.color.main_grey),
                                            android.graphics.PorterDuff.Mode.SRC_ATOP)
        }
    }

    /* Makes hashtags, mentions and links in the post text clickable */
    private fun linkifyText(context: Context, text: String?, view: TextView?, sourceId: Int) {
        // Null text leaves the view untouched.
        text?.let {
            // Hashtags allow ASCII letters, digits, underscore and characters from U+00C0 to
            // U+00FF, and mentions also allow dots. Addresses start with http or https and run up
            // to the next whitespace; one directly preceded by a double quote is not matched.
            val hashtags = "#([A-Za-z\u00c0-\u00ff0-9_]+)".toRegex().findAll(text)
            val mentions = "@([A-Za-z0-9_.]+)".toRegex().findAll(text)
            val urls = "(?<!\")(https?://[^\\s\n]*)(?!\")".toRegex().findAll(text)

            var spannableString = SpannableString(text)

            // Group 1 of each match, the text after # or @, is the term added to the network
            // prefix. Hashtags get search or tag prefixes and mentions get profile prefixes, and
            // the same context serves for both launching and colors.
            linkifyMatches(context, hashtags, context, spannableString, sourceId,
                "https://twitter.com/search?q=",
                "https://www.instagram.com/explore/tags/",
                "https://facebook.com/search/top/?q="
            )

            linkifyMatches(context, mentions, context, spannableString, sourceId,
                "https://twitter.com/",
                "https://instagram.com/",
                "https://facebook.com/"
            )

            // end is range.last + 1 because the match range is inclusive and setSpan takes an
            // exclusive end, so an address matched at 10..30 gets spans from 10 to 31.
            urls.forEach {
                val start = it.range.start
                val end = it.range.last + 1
                spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(LinkClickableSpan(it, this, context, sourceId, view), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the
            // spans are drawn but do not respond.
            view?.movementMethod = LinkMovementMethod.getInstance()
            view?.text = spannableString
        }
    }

    /**
     * Gives every match a bold span and a SocialLinkSpan over the whole match, including the # or
     * @, while only group 1 goes into the link.
     */
    private fun linkifyMatches(context: Context,
                               matches: Sequence<MatchResult>,
                               colorContext: Context,
                               spannableString: SpannableString,
                               sourceId: Int,
                               twitterUrl: String,
                               instagramUrl: String,
                               facebookUrl: String) {
        matches.forEach {
            // For example, #run at the start of the text has range 0..3, so both spans cover 0 to
            // 4 and the term is run.
            val start = it.range.start
            val end = it.range.last + 1
            val item = it.groups[1]?.value
            spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(SocialLinkSpan(sourceId, twitterUrl, item, instagramUrl, facebookUrl, context, colorContext), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The fixed ids 1 to 6 let the header constraints refer to sibling views by id. The text view
     * and the video view use ids generated in the companion object.
     */
    override fun createView(ui: AnkoContext<ViewGroup>): View {
        return with(ui) {
            cardView {
                id = 0
                layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent).apply {
                    // setMargins takes pixels, so the bottom gap is 20 px, not 20 dp.
                    setMargins(0, 0, 0, 20)
                }
                cardElevation = dip(2f).toFloat()
                setCardBackgroundColor(Color.WHITE)

                /* Post content */
                verticalLayout {
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)

                    /* User info header: user image, name, date and network icon */
                    headerContainer = constraintLayout {
                        id = 1
                        lparams(matchParent, wrapContent)
                        setPadding(dip(5), dip(10), dip(5), dip(10))

                        // Width 0 lets the horizontal chain of user image, name and network icon
                        // split the row by weights 1:5:1, so 700 px of available width gives 100,
                        // 500 and 100 px.
                        userImageView = imageView {
                            id = 2
                        }.lparams(width = 0, height = dip(38)) {
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            endToStart = 3
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            horizontalWeight = 1f
                        }

                        textView {
                            id = 3
                            text = userNameHolder.value
                            userNameHolder.addListener(TextBinding2(this))
                            textColor = ContextCompat.getColor(context, R.color.main_two_grey)
                            setTypeface(typeface, Typeface.BOLD_ITALIC)
                            textSize = 15f
                        }.lparams(width = 0, height = wrapContent) {
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            // The name and date are chained vertically between the header's top
                            // and bottom.
                            bottomToTop = 4
                            startToEnd = 2
                            endToStart = 5
                            horizontalWeight = 5f
                        }

                        // The date takes the same horizontal space as the name, between the user
                        // image and the network icon.
                        textView {
                            id = 4
                            text = dateHolder.value
                            dateHolder.addListener(TextBinding2(this))
                            textColor = ContextCompat.getColor(context, R.color.third_grey)
                            setTypeface(typeface, Typeface.ITALIC)
                            textSize = 13f
                        }.lparams(width = 0, height = wrapContent) {
                            topToBottom = 3
                            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            startToEnd = 2
                            endToStart = 5
                            horizontalWeight = 5f
                        }

                        networkImageView = imageView {
                            id = 5
                            setColorFilter(ContextCompat.getColor(context, R.color.secondaryColorAccent),
                                           PorterDuff.Mode.SRC_ATOP)
                        }.lparams(width = 0, height = dip(22)) {
                            startToEnd = 3
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            horizontalWeight = 1f
                        }
                    }

                    /* Image post */
                    postImageView = imageView {
                        id = 6
                        adjustViewBounds = true
                        // Starts from the holder's value, GONE, and then has a visibility binder
                        // registered on the holder.
                        visibility = visibilityHolder.value
                        visibilityHolder.addListener(ImageViewVisibilityBinder(this))
                    }.lparams(matchParent, wrapContent)

                    /* Video post */
                    postVideoWrapper = frameLayout {
                        // The wrapper and the video view start hidden, and bind shows them only
                        // for video posts.
                        visibility = View.GONE

                        // The video height is fixed at 480 dp whatever the video's shape, and the
                        // wrapper wraps it.
                        postVideoView = videoView {
                            id = videoViewId
                            visibility = View.GONE
                        }.lparams(matchParent, dip(480))

                        // The play icon sits centred over the video at 45 dp, and bind gives it
                        // the listener that toggles playback.
                        playIcon = imageView {
                            setImageResource(android.R.drawable.ic_media_play)
                        }.lparams(dip(45), dip(45)) {
                            gravity = Gravity.CENTER
                        }
                    }.lparams(matchParent, wrapContent) {
                        gravity = Gravity.BOTTOM
                    }

                    /* Post text */
                    contentPostTextView = ankoView({ ExpandableTextView(it) }, theme = 0) {
                        id = contentTextId
                        text = textHolder.value
                        textHolder.addListener(TextBinding2(this))
                        textSize = 13f
                        isClickable = true
                        isFocusable = true
                        setPadding(dip(15), dip(15), dip(15), dip(10))
                        textColor = ContextCompat.getColor(context, R.color.main_two_grey)
                        setTypeface(typeface, Typeface.ITALIC)
                    }.lparams(matchParent, wrapContent)
                }
            }
        }
    }

    /**
     * These ids are generated once, when the companion object initialises, and every card shares
     * the same two.
     */
    companion object {
        private val contentTextId = View.generateViewId()
        private val videoViewId = View.generateViewId()
    }
}
