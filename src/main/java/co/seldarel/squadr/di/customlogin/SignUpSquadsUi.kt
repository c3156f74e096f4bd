/*
 * Builds and runs a squad-selection screen for sign-up: a top bar, a title, a search row with a
 * clear button, a scrolling squad list, a choose button and a centered progress spinner, laid out
 * as one vertical constraint chain. onCreateView must run first, because it creates the layout
 * manager and endless-scroll listener that createView wires into the list. createView then fills
 * the lateinit view fields that setupListeners, applyAlmStyle and the scroll attach/detach methods
 * use. Search text of three or more characters, the clear button and scrolling near the list's end
 * all become presenter calls, and searchQuery holds the query that later pages reuse. Results come
 * back through showSquads, and the TeamSelectionMarker overrides toggle the choose button and the
 * spinner.
 */
package co.seldarel.squadr.di.customlogin

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.adapters.SquadAdapter
import co.seldarel.squadr.customs.search.EndlessScrollListener
import co.seldarel.squadr.customs.view.CustomButton
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.util2.UiHelper
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * Every string, the application context and the challenge profile come from presenter, and every
 * data request goes back to it; this class keeps only view references and the search state.
 */
class SignUpSquadsUi(private val presenter: TeamSelectionPresenter) : AnkoComponent<ViewGroup>, TeamSelectionMarker {

    /**
     * These are set in createView; reading any of them before createView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var topBarView: ViewGroup
    private lateinit var searchEditText: EditText
    private lateinit var searchDeleteButton: ImageView
    private lateinit var teamsRecyclerView: RecyclerView
    private lateinit var chooseButton: CustomButton
    private lateinit var progressBarView: ProgressBar

    /**
     * Both are created in onCreateView before createView runs; createView hands
     * linearLayoutManager to the list, and scrollListener is built around that same manager
     * instance.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var scrollListener: EndlessScrollListener

    /**
     * Built on first access, which is the adapter assignment in createView, so
     * presenter.appContext and challengeProfile must be ready by then. The ALM flag is read once
     * here and never re-read, and the component itself is passed in as the second argument.
     */
    private val listAdapter: SquadAdapter by lazy {
        SquadAdapter(presenter.appContext, this, presenter.challengeProfile.isChallengeALM())
    }

    /**
     * searching records whether the clear button is currently shown, so each fade runs once per
     * transition. searchQuery is the last query of three or more characters, or empty after a
     * clear, and onLoadMore requests further pages for it.
     */
    private var searching = false
    private var searchQuery: String = ""

    /**
     * Needs topBarView, so call it only after createView. Passing false changes nothing, so it
     * does not undo an earlier ALM styling.
     */
    fun applyAlmStyle(isAlm: Boolean) {
        if (isAlm) {
            topBarView.setBackgroundColor(ContextCompat.getColor(presenter.appContext, R.color.brown_alm))
            topBarView.findViewById<TextView>(R.id.topBarTextTitle)?.setTextColor(Color.WHITE)
        }
    }

    /**
     * Entry point that must come before createView: it prepares the window, creates the layout
     * manager and scroll listener, then builds the tree. When group is null no view is built and
     * null is returned, which leaves every lateinit view field unset.
     */
    fun onCreateView(group: ViewGroup?, integer: Int?): View? {

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists only from API 21 (LOLLIPOP), hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            presenter.fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        UiHelper.setStatusBarStyle(presenter.fragment.activity)

        linearLayoutManager = LinearLayoutManager(presenter.appContext)
        // page and totalItemsCount are ignored; the next page is requested for whatever
        // searchQuery holds at that moment. Example: after typing "abc" and deleting back to "ab",
        // scrolling still loads more "abc" results, because searchQuery changes only at three or
        // more characters or on clear.
        scrollListener = object: EndlessScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                presenter.loadMoreSquads(searchQuery)
            }
        }


        // AnkoContext.create with the container as owner builds the tree through createView; this
        // is the only call site of createView in this class.
        val sysUI = group?.let { containerSafe ->
            createView(AnkoContext.create(containerSafe.context, containerSafe))
        }

        // Applies the helper's typeface across the whole built tree once it exists.
        sysUI?.let { TypefaceHelper.typeface(it) }
        // integer, when given, becomes top padding in pixels, only on API 21 and above, the same
        // range that gets the system-bar flag.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && integer != null) sysUI?.setPadding(0, integer, 0, 0)
        return sysUI
    }

    /**
     * Builds the tree and, as a side effect, fills topBarView, searchEditText, searchDeleteButton,
     * teamsRecyclerView, chooseButton and progressBarView. The constraint set at the end decides
     * the top-to-bottom order, not the order of declaration.
     */
    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {
        constraintLayout {
            backgroundColor = Color.WHITE
            val connectTitle = presenter.getStringResource(R.string.settings_connect_title)

            // A plain horizontal LinearLayout holding a back icon and a weighted title, followed
            // by a right text button and a right icon that both start GONE.
            topBarView = linearLayout {
                id = R.id.topBar
                layoutParams = LinearLayout.LayoutParams(matchParent, dimen(R.dimen.top_bar))

                imageView {
                    id = R.id.topBarButton
                    setPadding(
                            dimen(R.dimen.top_bar_button_left_padding_left),
                            dimen(R.dimen.top_bar_buttons_padding_tb),
                            dimen(R.dimen.top_bar_button_left_padding_right),
                            dimen(R.dimen.top_bar_buttons_padding_tb)
                    )
                    setImageResource(R.drawable.sr_back_button)
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    adjustViewBounds = true
                }.lparams(wrapContent, matchParent) {
                    setMargins(0, 0, dip(2), 0)
                    gravity = Gravity.CENTER
                }

                // Width 0 with weight 1 makes the title take all leftover width, which pushes the
                // right-hand items to the end; INVISIBLE rather than GONE keeps that space.
                textView {
                    id = R.id.topBarTextTitle
                    text = null
                    textSize = 18f
                    textColor = ContextCompat.getColor(this.context, R.color.colorAccent)
                    visibility = View.INVISIBLE
                    setTypeface(typeface, Typeface.BOLD)
                }.lparams(0, wrapContent, 1f) {
                    gravity = Gravity.CENTER
                }

                // Starts GONE; setupListeners makes it visible, gives it the accent colour and
                // wires it to navigateForward. connectTitle can be null, and in that case the text
                // stays unset.
                textView {
                    id = R.id.topBarTextButtonRight
                    visibility = View.GONE
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    connectTitle?.let { text = it }
                    textSize = 15f
                    textColor = ContextCompat.getColor(this.context, R.color.secondary_two_grey)
                    setTypeface(typeface, Typeface.ITALIC)
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }.lparams(wrapContent, matchParent) {
                    setMargins(0, 0, dip(13.3f), 0)
                }

                imageView {
                    id = R.id.topBarIconActionRight
                    visibility = View.GONE
                }.lparams(wrapContent, matchParent) {
                    setMargins(0, 0, dip(13.3f), 0)
                }
            }

            // Spacers with MATCH_CONSTRAINT height take a percentage of the parent height: on a
            // 1920 px tall parent this one is about 35 px (0.018 × 1920).
            this.space() {
                id = R.id.space
            }.lparams(width = matchParent, height = MATCH_CONSTRAINT) {
                matchConstraintPercentHeight = 0.018f
            }

            this.textView {
                id = titleId
                text = presenter.getStringResource(R.string.signup_teamsearch_title)
                textSize = 22f
                textColor = ContextCompat.getColor(this.context, R.color.main_grey)
                setTypeface(typeface, Typeface.BOLD_ITALIC)
                gravity = Gravity.START
                maxLines = 3
            }.lparams(width = MATCH_CONSTRAINT, height = wrapContent) {
                setMargins(dip(20), dip(20), 0, 0)
            }

            // Width is 4% of the parent's width and height is 4% of its height, so on a 1080×1920
            // parent the icon's box is about 43×77 px.
            imageView {
                id = searchIconId
                setImageResource(R.drawable.sr_search_2)
                adjustViewBounds = true
            }.lparams(width = MATCH_CONSTRAINT, height = MATCH_CONSTRAINT) {
                setMargins(dip(4), 0, 0, 0)
                matchConstraintPercentWidth = 0.04f
                matchConstraintPercentHeight = 0.04f
            }

            // TYPE_TEXT_FLAG_NO_SUGGESTIONS turns off keyboard suggestions, and IME_ACTION_SEARCH
            // shows a search key that setupListeners handles; the null background removes the
            // default EditText drawable.
            this.editText {
                id = searchEditTextId
                hint = presenter.getStringResource(R.string.signup_squad_selection_search)
                setHintTextColor(ContextCompat.getColor(this.context,R.color.secondary_two_grey))
                textSize = 14f
                textColor = ContextCompat.getColor(this.context, R.color.main_grey)
                setTypeface(typeface, Typeface.ITALIC)
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                imeOptions = EditorInfo.IME_ACTION_SEARCH
                maxLines = 1
                background = null
            }.lparams(width = MATCH_CONSTRAINT, height = wrapContent) {
                setMargins(dip(10), 0, dip(10), 0)
            }.apply { searchEditText = this }

            // Starts INVISIBLE and is shown by the text watcher once the first character is typed.
            imageView {
                id = searchCloseId
                setImageResource(R.drawable.sr_close_3)
                adjustViewBounds = true
                visibility = View.INVISIBLE
            }.lparams(width = MATCH_CONSTRAINT, height = MATCH_CONSTRAINT) {
                setMargins(0,0, dip(4), 0)
                matchConstraintPercentWidth = 0.025f
                matchConstraintPercentHeight = 0.025f
            }.apply { searchDeleteButton = this }



            // A hairline 92.6% of the parent's width and 0.1% of its height, about 1000 × 2 px on
            // a 1080×1920 parent.
            view {
                id = searchDividerId
                backgroundColorResource = R.color.secondary_grey
            }.lparams(width = MATCH_CONSTRAINT, height = MATCH_CONSTRAINT) {
                setMargins(0, dip(2), 0, dip(10))
                matchConstraintPercentWidth = 0.926f
                matchConstraintPercentHeight = 0.001f
            }

            // MATCH_CONSTRAINT height lets the list take whatever height the fixed and
            // percentage-sized views leave in the chain. The fading edge is 30 dp converted to
            // pixels.
            recyclerView {
                id = recyclerId
                layoutManager = linearLayoutManager
                adapter = listAdapter
                isVerticalFadingEdgeEnabled = true
                setFadingEdgeLength(UiHelper.dpToPx(context,30f).toInt())
            }.lparams(width = MATCH_CONSTRAINT, height = MATCH_CONSTRAINT)
                .apply { teamsRecyclerView = this }

            space() {
                id = R.id.space2

            }.lparams(width = matchParent, height = MATCH_CONSTRAINT) {
                matchConstraintPercentHeight = 0.043f
            }


            // theme = 0 applies no extra theme. Width is 62% of the parent for ALM challenges and
            // 50% otherwise, for example about 670 or 540 px on a 1080 px wide parent.
            ankoView({ CustomButton(it) }, theme = 0) {
                id = chooseButtonId
                setChallengeName(presenter.challengeProfile.name)
                setText(presenter.getStringResource(R.string.signup_teamselection_choose_button))
            }.lparams(width = MATCH_CONSTRAINT, height = wrapContent) {
                matchConstraintPercentWidth = if (presenter.challengeProfile.isChallengeALM()) 0.62f else 0.50f

            }.apply { chooseButton = this }

            space() {
                id = R.id.space3

            }.lparams(width = matchParent, height = MATCH_CONSTRAINT) {
                matchConstraintPercentHeight = 0.082f
            }

            // Indeterminate spinner with a custom drawable; it stays hidden until
            // setProgressVisibility shows it.
            this.progressBar {
                id = progress

                indeterminateDrawable = ContextCompat.getDrawable(ui.ctx, R.drawable.progressbar_custom)
                isIndeterminate = true
                visibility = View.GONE
            }.lparams(width = wrapContent, height = wrapContent).apply { progressBarView = this }

            // Each vertical neighbour is linked both ways, from topBar down through space3 to the
            // parent bottom, which forms one vertical chain. Changing one link without its partner
            // stops it from being a chain.
            applyConstraintSet {
                R.id.topBar {
                    connect(
                            TOP to TOP of PARENT_ID,
                            BOTTOM to TOP of titleId,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                    )
                }

                titleId {
                    connect(
                            TOP to BOTTOM of R.id.topBar,
                            BOTTOM to TOP of R.id.space,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                    )
                }

                R.id.space {
                    connect(
                            TOP to BOTTOM of titleId,
                            BOTTOM to TOP of searchIconId,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                    )
                }

                // The icon, field and clear button link to each other in both directions between
                // the divider's start and end, forming a horizontal chain as wide as the divider.
                // The field and clear button copy the icon's top and bottom, so the whole row
                // lines up with the icon.
                searchIconId {
                    connect(
                            TOP to BOTTOM of R.id.space,
                            BOTTOM to TOP of searchDividerId,
                            START to START of searchDividerId,
                            END to START of searchEditTextId
                    )
                }

                searchEditTextId {
                    connect(
                            TOP to TOP of searchIconId,
                            BOTTOM to BOTTOM of searchIconId,
                            START to END of searchIconId,
                            END to START of searchCloseId
                    )
                }

                searchCloseId {
                    connect(
                            TOP to TOP of searchIconId,
                            BOTTOM to BOTTOM of searchIconId,
                            START to END of searchEditTextId,
                            END to END of searchDividerId
                    )
                }

                searchDividerId {
                    connect(
                            TOP to BOTTOM of searchIconId,
                            BOTTOM to TOP of recyclerId,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                    )
                }

                // Start and end follow the divider, so the list gets the divider's 92.6% width and
                // stays centred with it.
                recyclerId {
                    connect(
                            TOP to BOTTOM of searchDividerId,
                            BOTTOM to TOP of R.id.space2,
                            START to START of searchDividerId,
                            END to END of searchDividerId
                    )
                }

                R.id.space2 {
                    connect(
                            TOP to BOTTOM of recyclerId,
                            BOTTOM to TOP of chooseButtonId,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                    )
                }

                chooseButtonId {
                    connect(
                            TOP to BOTTOM of R.id.space2,
                            BOTTOM to TOP of R.id.space3,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                    )
                }

                R.id.space3 {
                    connect(
                            TOP to BOTTOM of chooseButtonId,
                            BOTTOM to BOTTOM of PARENT_ID,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                    )
                }

                // Linking all four parent edges centres the view with id progressBarId over the
                // whole layout.
                progressBarId {
                    connect(
                            TOP to TOP of PARENT_ID,
                            BOTTOM to BOTTOM of PARENT_ID,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                    )
                }
            }
        }
    }

    /**
     * Adds the listener created in onCreateView; detachScrollListener removes that same instance.
     */
    fun attachScrollListener() {
        teamsRecyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Removes the instance in scrollListener, which matches the attached one only if onCreateView
     * has not replaced it in between.
     */
    fun detachScrollListener() {
        teamsRecyclerView.removeOnScrollListener(scrollListener)
    }

    /**
     * Must follow createView. Each call adds another TextWatcher, so a second call on the same
     * views would start every search twice.
     */
    fun setupListeners() {

        // The back icon hands off to the activity's back handling; when the fragment has no
        // activity the click does nothing.
        this.topBarView.findViewById<ImageView>(R.id.topBarButton)?.setOnClickListener { presenter.fragment.activity?.onBackPressed() }

        this.topBarView.findViewById<TextView>(R.id.topBarTextButtonRight)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { presenter.navigateForward() }
            setTextColor(ContextCompat.getColor(presenter.appContext, R.color.colorAccent))
        }

        // One pair of animations is shared by every show and hide of the clear button: 200 ms
        // each, with deceleration.
        val fadeIn = AlphaAnimation(0f, 1f)
        val fadeOut = AlphaAnimation(1f, 0f)

        fadeIn.interpolator = DecelerateInterpolator()
        fadeOut.interpolator = DecelerateInterpolator()

        fadeIn.duration = 200L
        fadeOut.duration = 200L

        this.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // The clear button toggles only on the change to one character and the change to zero;
            // the searching flag stops repeated lengths from re-running a fade. Example: typing
            // "a" shows it, "ab" changes nothing, and deleting back to "" hides it.
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (text.length == 1 && !searching) {
                    searching = true
                    searchDeleteButton.visibility = View.VISIBLE
                    searchDeleteButton.startAnimation(fadeIn)
                } else if (text.length == 0 && searching) {
                    searching = false
                    searchDeleteButton.startAnimation(fadeOut)
                    searchDeleteButton.visibility = View.GONE
                }

                // Every change that leaves three or more characters resets the presenter and
                // starts a fresh search at page 0, so typing "abcd" searches "abc" and then
                // "abcd". Shorter text starts no search and leaves searchQuery unchanged.
                if (text.length >= 3) {
                    presenter.reset()
                    searchQuery = text.toString()
                    presenter.searchSquads(text.toString(),0)

                }

            }
        })

        // The search key only hides the keyboard and drops focus, since the query already ran from
        // the text watcher. Returning true consumes the action; false leaves other actions to
        // their default handling.
        this.searchEditText.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val imm = presenter.appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(textView.windowToken, 0)
                this.searchEditText.apply {
                    clearFocus()
                    isCursorVisible = false
                }

                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Restores the unfiltered list. text.clear() fires the watcher with length 0, which fades
        // out the button and resets searching; because that text is under three characters, the
        // watcher starts no search. The explicit reset and empty-query search at page 0 then
        // reload the list, it jumps to the top, and choose stays disabled until
        // setChooseEnabled(true) is called again.
        this.searchDeleteButton.setOnClickListener {
            val imm = presenter.appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(it.windowToken, 0)

            this.searchEditText.apply {
                text.clear()
                clearFocus()
                isCursorVisible = false
            }
            this.searchDeleteButton.apply {
                visibility = View.GONE
            }

            searchQuery = ""
            presenter.reset()
            presenter.searchSquads("",0)
            teamsRecyclerView.scrollToPosition(0)
            setChooseEnabled(false)

        }

        // Starts disabled; a click sends whatever selectedSquadId the adapter holds at that
        // moment.
        chooseButton.isEnabled = false
        chooseButton.setOnClickListener {
            presenter.joinSquad(listAdapter.selectedSquadId)
        }

    }

    /**
     * Passes the list, which may be null, straight to the adapter.
     */
    fun showSquads(list: List<Squad>?) {
        listAdapter.setSquads(list)
    }

    /**
     * TeamSelectionMarker override; needs chooseButton from createView.
     */
    override fun setChooseEnabled(value: Boolean) {
        chooseButton.isEnabled = value
    }

    /**
     * value is a View visibility constant such as VISIBLE, INVISIBLE or GONE and is applied
     * unchanged.
     */
    override fun setProgressVisibility(value: Int) {
        progressBarView.visibility = value
    }


    /**
     * Ids are assigned in declaration order when the companion is first initialised: progressBarId
     * is the constant 0, the init block consumes one generated id, and the named ids follow.
     * generateViewId returns ids that do not clash with build-time R.id values, so these can share
     * one constraint set with R.id.topBar and the spaces.
     */
    companion object {
        val progressBarId = 0

        init {
            // Consumes one generated view id; the value itself is not used.
            View.generateViewId()
        }

        val searchIconId = View.generateViewId()
        val searchEditTextId = View.generateViewId()
        val searchCloseId = View.generateViewId()
        val searchDividerId = View.generateViewId()
        val recyclerId = View.generateViewId()

        val chooseButtonId = View.generateViewId()
        val titleId = View.generateViewId()
    }
}
