/*
 * Builds, in code with Anko, a white ConstraintLayout form with a header, a close icon, name
 * fields, a day/month/year birthday row, email and phone fields, an action button and a bottom
 * divider. createView must run first: it creates every view and stores it in the lateinit fields
 * that bindSubscription later reads and rewrites. bindSubscription works in one of two modes. With
 * an existing EventSubscription it fills the form, blocks soft-keyboard input and makes the button
 * a delete action. With null it clears and unlocks the form, and in register mode it prefills the
 * form from the logged-in user. Button and close clicks go back to the presenter with the bound
 * position and the root's window token.
 */
package co.seldarel.squadr.di.session

import android.graphics.Color
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.view.CustomButton
import co.seldarel.squadr.data.models.event.EventSubscription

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
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.hintResource
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.joda.time.DateTime

/**
 * The presenter supplies the app context, resource strings, challenge profile, logged-in user data
 * and the add, delete and insert callbacks. isRegister only changes how the empty (null) form is
 * set up.
 */
class AddFriendView(private val presenter: EventPopupPresenter, private val isRegister:Boolean): AnkoComponent<ViewGroup> {
    /**
     * The ids are generated once, when the companion is first used, so every AddFriendView
     * instance gets the same ids. The constraint set below finds the views by these ids, so each
     * instance must live in its own ConstraintLayout for the lookups to stay unambiguous.
     */
    companion object ViewIds {
        val headerId = View.generateViewId()
        val closeImageId = View.generateViewId()
        val lastNameId = View.generateViewId()
        val firstNameId = View.generateViewId()
        val birthdayRowId = View.generateViewId()
        val birthdayDayId = View.generateViewId()
        val birthdayMonthId = View.generateViewId()
        val birthdayYearId = View.generateViewId()
        val emailId = View.generateViewId()
        val phoneId = View.generateViewId()
        val inviteButtonId = View.generateViewId()
    }
    /**
     * Set inside createView and returned from it. The click handlers read its windowToken and pass
     * it to the presenter.
     */
    private lateinit var root:ConstraintLayout
    private lateinit var headerTextView: TextView
    private lateinit var closeImageView: ImageView
    /**
     * The input fields are public so code outside this class can read or change them. Only
     * createView assigns them, so any access before createView throws.
     */
    lateinit var lastnameEditText: EditText
    lateinit var firstnameEditText: EditText
    lateinit var birthdayDEditText: EditText
    lateinit var birthdayMEditText: EditText
    lateinit var birthdayYEditText: EditText
    lateinit var emailEditText: EditText
    lateinit var phoneNumberEditText: EditText
    private lateinit var inviteButton: CustomButton



    /**
     * Inflates nothing from XML. The whole tree is built here, and the constraints are applied
     * last, once every referenced id exists as a child of the layout.
     */
    override fun createView(ui: AnkoContext<ViewGroup>): View {
        // Resolved once through the presenter's app context and reused as the hint colour of all
        // seven input fields.
        val secondaryGrey = ContextCompat.getColor(presenter.appContext, R.color.secondary_grey)
        with(ui) {
            constraintLayout {
                // The layout is captured here so it can be returned after the with block ends and
                // used later for its window token.
                root = this
                backgroundColor = Color.WHITE
                textView() {
                    headerTextView = this
                    id = headerId
                    textSize = 15f
                    textColorResource = R.color.main_grey
                    setTypeface(typeface, Typeface.BOLD)
                    setText(R.string.event_subscription_add_friend)
                }.lparams(width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, height = wrapContent) {
                    setMargins(dip(24), dip(12), 0, dip(8))
                }
                imageView {
                    closeImageView = this
                    id = closeImageId
                    setImageResource(R.drawable.sr_close_2)
                }.lparams(width = dip(10), height = dip(12f)) {
                    setMargins(0, 0, dip(24), 0)
                }
                editText {
                    lastnameEditText = this
                    id = lastNameId
                    hintResource = R.string.settings_profile_lastname
                    hintTextColor = secondaryGrey
                    textSize = 12f
                    textColorResource = R.color.main_grey
                    setTypeface(typeface, Typeface.ITALIC)
                    // Plain text without keyboard suggestions. bindSubscription restores this same
                    // input type when it clears the form.
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    imeOptions = EditorInfo.IME_ACTION_NEXT
                    nextFocusRightId = firstNameId
                    maxLines = 1
                }.lparams(width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, height = wrapContent) {
                    setMargins(dip(24), 0, dip(18), 0)
                }
                editText {
                    firstnameEditText = this
                    id = firstNameId
                    hintResource = R.string.settings_profile_firstname
                    hintTextColor = secondaryGrey
                    textSize = 12f
                    textColorResource = R.color.main_grey
                    setTypeface(typeface, Typeface.ITALIC)
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    imeOptions = EditorInfo.IME_ACTION_NEXT
                    nextFocusDownId = birthdayDayId
                    maxLines = 1
                }.lparams(width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, height = wrapContent) {
                    setMargins(dip(10), 0, dip(24), 0)
                }
                // A horizontal LinearLayout holding a birthday icon, then day, month and year
                // fields separated by two slanted lines.
                linearLayout {
                    id = birthdayRowId
                    imageView {
                        setImageResource(R.drawable.sr_birthday)
                    }.lparams(width = dip(14), height = (dip(14))) {
                        gravity = Gravity.CENTER
                    }
                    editText {
                        birthdayDEditText = this
                        id = birthdayDayId
                        hintResource = R.string.event_subscription_birth_day
                        hintTextColor = secondaryGrey
                        textSize = 10f
                        textColorResource = R.color.main_grey
                        setTypeface(typeface, Typeface.ITALIC)
                        inputType = InputType.TYPE_CLASS_NUMBER
                        imeOptions = EditorInfo.IME_ACTION_NEXT
                        nextFocusRightId = birthdayMonthId
                        // Caps the day at two characters. TYPE_CLASS_NUMBER only picks a numeric
                        // keyboard, so a value such as "45" is still accepted here; no range check
                        // happens in this class.
                        filters = arrayOf(InputFilter.LengthFilter(2))
                        maxLines = 1
                        gravity = Gravity.CENTER
                    }.lparams(width = 0, height = wrapContent, weight = 1f) {
                        gravity = Gravity.CENTER
                    }
                    view {
                        // A 1dp by 16dp bar rotated 20 degrees acts as a slash between the date
                        // parts. The 4dp side margins keep it off the fields.
                        rotation = 20f
                        backgroundColorResource = R.color.separator_grey_l
                    }.lparams(width = dip(1), height = dip(16)) {
                        gravity = Gravity.CENTER
                        setMargins(dip(4), 0, dip(4), 0)
                    }
                    editText {
                        birthdayMEditText = this
                        id = birthdayMonthId
                        hintResource = R.string.event_subscription_birth_month
                        hintTextColor = secondaryGrey
                        textSize = 10f
                        textColorResource = R.color.main_grey
                        setTypeface(typeface, Typeface.ITALIC)
                        inputType = InputType.TYPE_CLASS_NUMBER
                        imeOptions = EditorInfo.IME_ACTION_NEXT
                        nextFocusRightId = birthdayYearId
                        filters = arrayOf(InputFilter.LengthFilter(2))
                        maxLines = 1
                        gravity = Gravity.CENTER
                    }.lparams(width = 0, height = wrapContent, weight = 1f) {
                        gravity = Gravity.CENTER
                    }
                    view {
                        rotation = 20f
                        backgroundColorResource = R.color.separator_grey_l
                    }.lparams(width = dip(1), height = dip(16)) {
                        gravity = Gravity.CENTER
                        setMargins(dip(4), 0, dip(4), 0)
                    }
                    editText {
                        birthdayYEditText = this
                        id = birthdayYearId
                        hintResource = R.string.event_subscription_birth_year
                        hintTextColor = secondaryGrey
                        textSize = 10f
                        textColorResource = R.color.main_grey
                        setTypeface(typeface, Typeface.ITALIC)
                        inputType = InputType.TYPE_CLASS_NUMBER
                        imeOptions = EditorInfo.IME_ACTION_NEXT
                        nextFocusRightId = emailId
                        // The year allows up to four digits. Focus continues to the email field on
                        // the right.
                        filters = arrayOf(InputFilter.LengthFilter(4))
                        maxLines = 1
                        gravity = Gravity.CENTER
                    }.lparams(width = 0, height = wrapContent, weight = 2f) {
                        gravity = Gravity.CENTER
                    }
                }.lparams(width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, height = wrapContent)
                editText {
                    emailEditText = this
                    id = emailId
                    hintResource = R.string.login_email
                    hintTextColor = secondaryGrey
                    textSize = 12f
                    textColorResource = R.color.main_grey
                    setTypeface(typeface, Typeface.ITALIC)
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    imeOptions = EditorInfo.IME_ACTION_NEXT
                    maxLines = 1
                }.lparams(width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, height = wrapContent)
                editText {
                    phoneNumberEditText = this
                    id = phoneId
                    hintResource = R.string.phone
                    hintTextColor = secondaryGrey
                    textSize = 12f
                    textColorResource = R.color.main_grey
                    setTypeface(typeface, Typeface.ITALIC)
                    // Caps the phone input at 13 characters. IME_ACTION_DONE below makes this the
                    // last field in the keyboard flow.
                    filters = arrayOf(InputFilter.LengthFilter(13))
                    inputType = InputType.TYPE_CLASS_PHONE
                    imeOptions = EditorInfo.IME_ACTION_DONE
                    maxLines = 1
                }.lparams(width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, height = wrapContent)
                // CustomButton is created through ankoView with theme 0. Its starting label and
                // challenge name come from the presenter; bindSubscription relabels it on every
                // bind.
                ankoView({ CustomButton(it) }, theme = 0) {
                    inviteButton = this
                    id = inviteButtonId
                    setChallengeName(presenter.challengeProfile.name)
                    setText(presenter.resourceManager.getString(R.string.squad_invit_member))
                }.lparams(width = dip(150), height = wrapContent) {
                    setMargins(0, dip(10), 0, dip(14))
                }
                // The divider uses the resource id R.id.divider instead of a generated id. The
                // button and the divider's own constraints refer to it by that id.
                view {
                    id = R.id.divider
                    backgroundColorResource = R.color.separator_grey_l
                }.lparams(width = matchParent, height = dip(1))
                // Each pair of views that point at each other forms a chain. Vertically the chain
                // runs from the parent top through header, last name, birthday row, phone, button
                // and divider to the parent bottom.
                applyConstraintSet {
                    // The header's bottom is tied to the last name's top, and the last name's top
                    // is tied back to the header's bottom. This makes the header the head of the
                    // vertical chain, whose top is the parent's top.
                    headerId {
                        connect(
                            TOP to TOP of ConstraintSet.PARENT_ID,
                            BOTTOM to TOP of lastNameId,
                            START to START of ConstraintSet.PARENT_ID,
                            END to START of closeImageId
                        )
                    }
                    // The close icon is centred vertically on the header and horizontally in the
                    // space between the header's end and the parent's end.
                    closeImageId {
                        connect(
                            TOP to TOP of headerId,
                            BOTTOM to BOTTOM of headerId,
                            START to END of headerId,
                            END to END of ConstraintSet.PARENT_ID
                        )
                    }
                    // The last name's end points at the first name's start, and the first name's
                    // start points back. Together they make the horizontal chain that splits the
                    // top row.
                    lastNameId {
                        connect(
                            TOP to BOTTOM of headerId,
                            BOTTOM to TOP of birthdayRowId,
                            START to START of ConstraintSet.PARENT_ID,
                            END to START of firstNameId
                        )
                    }
                    firstNameId {
                        connect(
                            TOP to BOTTOM of headerId,
                            BOTTOM to TOP of birthdayRowId,
                            START to END of lastNameId,
                            END to END of ConstraintSet.PARENT_ID
                        )
                    }
                    // The birthday row's bottom links to the phone field, not to email, so the
                    // vertical chain runs down the left column.
                    birthdayRowId {
                        connect(
                            TOP to BOTTOM of lastNameId,
                            BOTTOM to TOP of phoneId,
                            START to START of lastNameId,
                            END to END of lastNameId
                        )
                    }
                    emailId {
                        connect(
                            TOP to TOP of birthdayRowId,
                            BOTTOM to BOTTOM of birthdayRowId,
                            START to START of firstNameId,
                            END to END of firstNameId
                        )
                    }
                    // The phone field takes the birthday row's width, so it stays in the last name
                    // column. If it is GONE, the chain closes up around it.
                    phoneId {
                        connect(
                            TOP to BOTTOM of birthdayRowId,
                            BOTTOM to TOP of inviteButtonId,
                            START to START of birthdayRowId,
                            END to END of birthdayRowId
                        )
                    }
                    // The button is centred horizontally between the parent edges and placed
                    // vertically between the phone field and the divider.
                    inviteButtonId {
                        connect(
                            TOP to BOTTOM of phoneId,
                            BOTTOM to TOP of R.id.divider,
                            START to START of ConstraintSet.PARENT_ID,
                            END to END of ConstraintSet.PARENT_ID
                        )
                    }
                    // The divider is the tail of the vertical chain, and its bottom is pinned to
                    // the parent's bottom.
                    R.id.divider {
                        connect(
                            TOP to BOTTOM of inviteButtonId,
                            BOTTOM to BOTTOM of ConstraintSet.PARENT_ID,
                            START to START of ConstraintSet.PARENT_ID,
                            END to END of ConstraintSet.PARENT_ID
                        )
                    }
                }
            }
        }
        return root
    }


    /**
     * Requires createView to have run. Every call rewrites the text, input types, visibility and
     * both click listeners, so the same view can be rebound between an existing and an empty
     * subscription. position is only passed back to the presenter.
     */
    fun bindSubscription(position: Int, subscription: EventSubscription?) {
        if (subscription != null) {
            // The Joda DateTime uses the default time zone. monthOfYear is 1-based and the values
            // are not padded, so 5 March 1990 shows as "5", "3" and "1990".
            val birthDate = DateTime(subscription.birthDate)
            headerTextView.textResource = R.string.settings_profile_informations
            firstnameEditText.setText(subscription.firstName, TextView.BufferType.EDITABLE)
            // Each field gets its text before its input type is set to TYPE_NULL, which stops the
            // soft keyboard from editing the shown value.
            firstnameEditText.inputType = InputType.TYPE_NULL
            lastnameEditText.setText(subscription.lastName, TextView.BufferType.EDITABLE)
            lastnameEditText.inputType = InputType.TYPE_NULL
            birthdayDEditText.setText(
                birthDate.dayOfMonth.toString(),
                TextView.BufferType.EDITABLE
            )
            birthdayDEditText.inputType = InputType.TYPE_NULL
            birthdayMEditText.setText(
                birthDate.monthOfYear.toString(),
                TextView.BufferType.EDITABLE
            )
            birthdayMEditText.inputType = InputType.TYPE_NULL
            birthdayYEditText.setText(birthDate.year.toString(), TextView.BufferType.EDITABLE)
            birthdayYEditText.inputType = InputType.TYPE_NULL
            emailEditText.setText(subscription.email, TextView.BufferType.EDITABLE)
            emailEditText.inputType = InputType.TYPE_NULL
            // A null or empty phone number hides the field with GONE. The views below it in the
            // chain then close up instead of leaving a blank line.
            if (subscription.phoneNumber.isNullOrEmpty()) {
                phoneNumberEditText.visibility = View.GONE
            } else {
                phoneNumberEditText.visibility = View.VISIBLE
                phoneNumberEditText.setText(subscription.phoneNumber, TextView.BufferType.EDITABLE)
            }
            phoneNumberEditText.inputType = InputType.TYPE_NULL
            // An existing subscription gets an enabled button labelled with the delete string.
            // The null branch enables it as well.
            inviteButton.isEnabled = true
            inviteButton.setText(presenter.resourceManager.getString(R.string.delete))
        } else {
            // This branch undoes everything the subscription branch may have changed. It clears
            // the text, restores each field's original input type and makes the phone field
            // visible again.
            firstnameEditText.text.clear()
            firstnameEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            lastnameEditText.text.clear()
            lastnameEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            firstnameEditText.text.clear()
            firstnameEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            birthdayDEditText.text.clear()
            birthdayDEditText.inputType = InputType.TYPE_CLASS_NUMBER
            birthdayMEditText.text.clear()
            birthdayMEditText.inputType = InputType.TYPE_CLASS_NUMBER
            birthdayYEditText.text.clear()
            birthdayYEditText.inputType = InputType.TYPE_CLASS_NUMBER
            emailEditText.text.clear()
            emailEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            phoneNumberEditText.text.clear()
            phoneNumberEditText.inputType = InputType.TYPE_CLASS_PHONE
            // Needed because an earlier bind with a subscription that has no phone number leaves
            // this field GONE.
            phoneNumberEditText.visibility = View.VISIBLE
            // Register mode hides the header and relabels the button with the register string. The
            // close icon is INVISIBLE instead of GONE, so it keeps its space in the layout.
            if (isRegister) {
                inviteButton.setText(presenter.resourceManager.getString(R.string.login_register))
                headerTextView.visibility = View.GONE
                closeImageView.visibility = View.INVISIBLE
                // The names are prefilled only when a current profile exists. The email is
                // prefilled only when both the user and its email are non-null, and otherwise
                // stays cleared.
                presenter.loggedUserProvider.currentProfile?.let { profile ->
                    firstnameEditText.setText(profile.firstName)
                    lastnameEditText.setText(profile.lastName)
                }
                presenter.loggedUserProvider.user?.let { user ->
                    user.email?.let {
                        emailEditText.setText(it)
                    }
                }
            } else {
                // In invite mode the header text and button label go back to their initial
                // strings.
                headerTextView.textResource = R.string.event_subscription_add_friend
                inviteButton.setText(presenter.resourceManager.getString(R.string.squad_invit_member))
            }
            inviteButton.isEnabled = true
        }
        // The listeners are reassigned on every bind, replacing the previous ones. They therefore
        // capture the position and subscription of the latest bind.
        closeImageView.setOnClickListener { presenter.notifyItemInserted(position) }
        // Whether a click deletes or adds depends on the subscription given at bind time, not on
        // what the fields hold at click time.
        inviteButton.setOnClickListener {
            if (subscription != null) {
                presenter.deleteSubscription(root.windowToken, position)
            } else {
                // The values are passed as raw strings with no checking here. An untouched field
                // yields "", and the birthday goes out as three separate texts, for example "5",
                // "3" and "1990".
                presenter.addSubscription(
                    root.windowToken, position,
                    firstnameEditText.text.toString(),
                    lastnameEditText.text.toString(),
                    birthdayDEditText.text.toString(),
                    birthdayMEditText.text.toString(),
                    birthdayYEditText.text.toString(),
                    emailEditText.text.toString(),
                    phoneNumberEditText.text.toString()
                )
            }
        }
    }
}
