/*
 * Builds the screen for changing the account email with Anko and passes the user's actions to
 * SettingsEmailPresenter. createView lays out a ConstraintLayout holding a top bar (close icon,
 * title, a hidden save text and a hidden icon), a gradient strip, a header, the email field, a
 * divider and a hidden progress bar. It stores the top bar, field and progress bar in lateinit
 * fields, so it must run before updateTopBar, resetEmailInput, setRightButtonHighlighted or
 * setProgressVisibility. updateTopBar wires the listeners: each edit calls
 * presenter.isEmailChanged, and a tap on save sends the field text to
 * presenter.checkEmailAvailability.
 */
package co.seldarel.squadr.settings.email

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * Acts as the Anko component and as the SettingsEmailSubcomponent; all styling values come from
 * resources or from the presenter's resourceManager and appContext.
 */
class EmailSettingsView(private val presenter: SettingsEmailPresenter) : AnkoComponent<ViewGroup>, SettingsEmailSubcomponent{

    /**
     * Assigned inside the editText block of createView; any read before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emailEditText : EditText
    /**
     * Only written by createView and only read by setProgressVisibility.
     */
    private lateinit var progressBarView : ProgressBar
    /**
     * Holds the top bar row, so later lookups of its children are scoped to it with findViewById.
     */
    private lateinit var topBarView : ViewGroup

    /* VIEWS CREATION */
    fun createViewIn(parameters: ViewGroup?): View? {

        // If the container is null, nothing is built, null is returned and the lateinit fields
        // stay unassigned.
        return parameters?.let { containerSafe ->
            val view = createView(AnkoContext.create(containerSafe.context, containerSafe))
            // The typeface is applied to the whole finished tree at once, after every child
            // exists.
            TypefaceHelper.typeface(view)
            view
        }
    }

    /**
     * Each child receives its id while it is built, so the applyConstraintSet block at the end can
     * refer to every view by id.
     */
    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {

        constraintLayout {
            backgroundColor = Color.WHITE

            var emailString = presenter.resourceManager.getString(R.string.login_email)
            var saveString = presenter.resourceManager.getString(R.string.settings_profile_account_save)

            //Top Bar
            topBarView = linearLayout {
                id = R.id.topBar
                layoutParams = LinearLayout.LayoutParams(matchParent, dimen(R.dimen.top_bar))

                //left button
                imageView {
                    id= R.id.topBarButton
                    setPadding(dimen(R.dimen.top_bar_button_left_padding_left), dimen(R.dimen.top_bar_buttons_padding_tb), dimen(R.dimen.top_bar_button_left_padding_right), dimen(R.dimen.top_bar_buttons_padding_tb))
                    setImageResource(R.drawable.sr_close_3)
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    adjustViewBounds = true
                }.lparams(width = wrapContent, height = matchParent){
                    setMargins(0,0,dip(2),0)
                    gravity = Gravity.CENTER
                }

                //title and Right action
                textView  {

                    id = R.id.topBarTextTitle
                    text = emailString
                    textSize = 18f
                    textColor = ContextCompat.getColor(context, R.color.colorAccent)
                    visibility = if(emailString != null) View.VISIBLE else View.INVISIBLE
                    setTypeface(typeface, Typeface.BOLD)
                }.lparams(
                        width = 0,
                        height = wrapContent,
                        //the title takes the remaining width
                        weight = 1f){
                    gravity = Gravity.CENTER

                }

                //right button
                textView {

                    id = R.id.topBarTextButtonRight
                    // The save text stays hidden until updateTopBar makes it visible and gives it
                    // its click listener.
                    visibility = View.GONE
                    gravity = Gravity.CENTER_VERTICAL or Gravity.END
                    if (saveString != null)
                        text = saveString
                    textSize = 15f
                    textColor = ContextCompat.getColor(context, R.color.secondary_two_grey)
                    setTypeface(typeface, Typeface.ITALIC)
                    textAlignment = View.TEXT_ALIGNMENT_CENTER

                }.lparams(width = wrapContent, height = matchParent){
                    setMargins(0,0,dip(13.3f),0)

                }

                imageView  {
                    id = R.id.topBarIconActionRight
                    visibility = View.GONE

                }.lparams(width = wrapContent , height = matchParent ){
                    setMargins(0,0,dip(13.3f),0)
                }
            }

            //tool bar gradient under it
            view {
                // Ids from the companion object are generated once, when the class is first used,
                // so every instance of this view shares them.
                id = gradient
                backgroundResource = R.drawable.gradient_tool_bar
            }.lparams(width = matchParent, height = dip(4))

            //title
            textView {

                id = title
                setPadding(dip(60), dip(80), dip(60), dip(66))
                textSize = 22f
                textColor = ContextCompat.getColor(context, R.color.main_grey)
                setTypeface(typeface, Typeface.ITALIC)
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                setText(R.string.settings_email_header)

            }.lparams(width = wrapContent, height = wrapContent)

            //email
            editText  {
                id = email
                setHint(R.string.login_email)
                textSize = 15f
                textColor = ContextCompat.getColor(context, R.color.main_grey)
                setTypeface(typeface, Typeface.BOLD)
                maxLines = 1
                // The flags combine to give a single-line text field with an email-oriented
                // keyboard and no suggestions.
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

                // This is the action that the editor listener in updateTopBar watches for to hide
                // the keyboard.
                imeOptions = EditorInfo.IME_ACTION_DONE
                textAlignment = View.TEXT_ALIGNMENT_CENTER

                backgroundColor = Color.TRANSPARENT

                // Inside the builder block, this is the new EditText, which is kept for later
                // updates.
                emailEditText = this

            }.lparams(width = wrapContent, height = wrapContent){
                setMargins(dip(40), 0, dip(40), 0)


            }

            //just a divider
            view {
                id = R.id.divider
                backgroundColorResource = R.color.separator_grey_l

            }.lparams(width = matchParent, height = dip(0.7f)){
                setMargins(dip(13.3f), 0, dip(13.3f), 0)

            }

            //the progress bar takes its initial progress (0) as its id
            progressBarView = progressBar  {
                id = progress
                // The custom drawable only shows while the bar is indeterminate, which is set on
                // the next line.
                indeterminateDrawable = ContextCompat.getDrawable(ui.ctx, R.drawable.progressbar_custom)
                isIndeterminate = true
                visibility = View.GONE
            }.lparams(width = wrapContent, height = wrapContent)

            //When the Layout is ready, it's time to start configuring the constraints
            applyConstraintSet {

                //top bar with back button, title and save action
                R.id.topBar {
                    // Top bar, title, email and divider each link to their neighbour in both
                    // directions, so ConstraintLayout treats them as a vertical chain headed by
                    // the top bar, which is pinned to the parent's top.
                    connect(
                            TOP to TOP of PARENT_ID,
                            BOTTOM to TOP of title,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                    )
                }

                // a continuation gradient right below it
                gradient {
                    // Only the top is pinned, so the 4dp strip sits on top of the header, which is
                    // also anchored to the top bar's bottom.
                    connect(
                            TOP to BOTTOM of R.id.topBar,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                    )
                }

                //header title
                title {
                    connect(
                            TOP to BOTTOM of R.id.topBar,
                            BOTTOM to TOP of email,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                    )
                }

                // edit text for the new email
                email {
                    connect(
                            TOP to BOTTOM of title,
                            BOTTOM to TOP of R.id.divider,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                    )
                }

                //Just a divider
                R.id.divider {
                    connect(
                            TOP to BOTTOM of email,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                    )
                }

                //progress bar, centered in the parent
                0 {
                    // These constraints go to the view whose id is 0; tying all four sides to the
                    // parent centres it.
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

    /* VISUAL UPDATES */

    //Just makes some custom setup
    fun updateTopBar(backgroundByUser: Boolean, currentEmail: String){
        //Styles
        //with a custom background, the bar turns brown and its button and title white
        if(backgroundByUser) {
            // The custom background turns the bar brown and tints the close icon and title white
            // so they stay readable.
            topBarView.setBackgroundColor(ContextCompat.getColor(presenter.appContext, R.color.brown_alm))
            val backButton = topBarView.findViewById<ImageView>(R.id.topBarButton)
            backButton.setColorFilter(Color.WHITE)
            val title = topBarView.findViewById<TextView>(R.id.topBarTextTitle)
            title.setTextColor(Color.WHITE)
        }

        //iconListener
        topBarView.findViewById<ImageView?>(R.id.topBarButton)?.setOnClickListener {

            //lets the activity handle the back action
            presenter.fragment.activity?.onBackPressed()
        }

        //save button
        topBarView.findViewById<TextView?>(R.id.topBarTextButtonRight)?.let{
            // The save text becomes visible here, not in createView, so it only shows once this
            // setup has run.
            it.visibility = View.VISIBLE
            it.setOnClickListener{
                // The address is checked (format, then the server) before it is saved.
                presenter.checkEmailAvailability(emailEditText.text.toString())
            }}

        //email edit text styles and watcher
        emailEditText.hint = currentEmail

        // A new watcher is added on each call, so calling updateTopBar twice makes every edit
        // notify the presenter twice.
        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // This runs after every change, including the clear done by resetEmailInput, so
                // the presenter is notified after a reset too.
                presenter.isEmailChanged()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        //lets the keyboard's done action finish the input editing
        emailEditText.setOnEditorActionListener( { v, actionId, _ ->

            //action done on the keyboard
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //hides the keyboard
                val imm = presenter.appContext.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(v.windowToken, 0)

                //removes the focus from the input
                emailEditText.clearFocus()

                // Returning true consumes DONE; any other action returns false, so the default
                // editor handling still applies.
                true
            } else

            false

        })

    }

    //Hides the keyboard
    //Remove current focus
    // Reset email
    fun resetEmailInput(currentEmail: String){

        // Same keyboard hiding and focus clearing as the DONE action, but done here for the
        // presenter, for example after a save.
        val imm = presenter.appContext.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(emailEditText.windowToken, 0)
        emailEditText.clearFocus()

        //resets the hint with the new value
        emailEditText.hint = currentEmail
        //This will reset the input
        emailEditText.text.clear()
    }

    /**
     * Only the save text's colour changes; its click listener is active whether or not it is
     * highlighted.
     */
    fun setRightButtonHighlighted(highlighted: Boolean){
        //get Textview reference
        val saveButton = topBarView.findViewById<TextView?>(R.id.topBarTextButtonRight)

        if(saveButton != null){
            if (highlighted){
                // When the highlight is on, the profile check chooses the colour: white when
                // isChallengeALM() is true, the accent colour otherwise.
                if(presenter.challengeProfile.isChallengeALM())
                    saveButton.setTextColor(Color.WHITE)
                else
                    saveButton.setTextColor(ContextCompat.getColor(presenter.appContext, R.color.colorAccent))
            }else{
                // Unhighlighted uses the same grey that createView gives the save text at first.
                saveButton.setTextColor(ContextCompat.getColor(presenter.appContext, R.color.secondary_two_grey))
            }

        }
    }

    /**
     * status is passed straight to setVisibility, so it should be View.VISIBLE, View.INVISIBLE or
     * View.GONE.
     */
    fun setProgressVisibility(status: Int){

        progressBarView.visibility = status
    }

    /* VIEW IDS CONFIGURATION */

    companion object Ids{

       /**
        * generateViewId returns ids that do not clash with the resource ids used by the other
        * views here, such as R.id.topBar.
        */
       val gradient = View.generateViewId()

        val title = View.generateViewId()
        val email = View.generateViewId()

    }

}
