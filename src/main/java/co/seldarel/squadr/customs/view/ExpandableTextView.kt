/*
 * Shows a text collapsed to a short prefix plus a read-more suffix, and switches between that and
 * the full text on each click. Every setText call stores the full text, builds the shortened copy
 * and remembers the buffer type. updateDisplayedText then picks one of the two by the trimmed flag
 * and passes it to the superclass.
 */
package co.seldarel.squadr.customs.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.TextView
import co.seldarel.SquadR.skema.R
import co.seldarel.SquadR.skema.R.styleable as Styleable
import co.seldarel.squadr.util2.UiHelper

class ExpandableTextView : TextView {

    private var fullText: CharSequence? = null
    private var displayedText: CharSequence? = null
    private var bufferType: TextView.BufferType? = null
    /**
     * Length threshold, overwritten from the first styleable attribute in readAttributes; only
     * text longer than this is shortened.
     */
    private var maxLength = 200
    private var trimmed = true
    private var ellipsis: String = "... Lire plus"

    constructor(context: Context) : super(context) {
        this.readAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.readAttributes(context, attrs)
    }

    private val displayableText: CharSequence?
        get() = if (this.trimmed) this.displayedText else this.fullText

    // Cuts the text after maxLength + 1 characters and appends the ellipsis
    private val trimmedText: CharSequence
        get() = if (this.fullText != null && (this.fullText as CharSequence).length > this.maxLength)
            /**
             * Keeps maxLength + 1 characters: with maxLength 200, a 250-character text shows its
             * first 201 characters plus the ellipsis, while a text of exactly 200 characters is
             * left whole.
             */
            SpannableStringBuilder(this.fullText!!, 0, this.maxLength + 1).append(this.ellipsis)
        else
            this.fullText ?: ""

    /**
     * Only changes the flag; the shown text switches on the next setText call or click.
     */
    fun setIsTrimmed(trimmed: Boolean) {
        this.trimmed = trimmed
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        fullText = text
        displayedText = trimmedText
        bufferType = type
        updateDisplayedText()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {

        this.maxLength = 200
        this.ellipsis = context.getString(R.string.socialwall_readmore)

        if (attrs == null) {
            this.maxLength = 200
        } else {
            val typedArray = context.obtainStyledAttributes(attrs, Styleable.ExpandableTextView)
            this.maxLength = typedArray.getInt(0, 200)
            typedArray.recycle()
        }

        setOnClickListener {
            this.trimmed = !trimmed
            this.updateDisplayedText()
        }
    }

    /**
     * Goes through super.setText because this class's own setText would overwrite fullText with
     * the text being shown.
     */
    private fun updateDisplayedText() {
        UiHelper.ifBothNotNull(displayableText, bufferType) { displayableTextSafe, bufferTypeSafe ->
            super.setText(displayableTextSafe, bufferTypeSafe)
        }
    }

    companion object
}
