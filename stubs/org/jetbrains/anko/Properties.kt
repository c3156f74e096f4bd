// Stand-in for Anko 0.10.8 (org.jetbrains.anko:anko-commons/anko-sdk25), which no registry serves:
// the view properties the UIs set. Resource-valued ones are write-only: the view keeps no resource id.
package org.jetbrains.anko

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Getters that call this throw UnsupportedOperationException, where Anko's properties that have no
 * getter throw its own AnkoException.
 */
private fun writeOnly(): Nothing = throw UnsupportedOperationException("this property can only be set")

var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

var View.backgroundColorResource: Int
    get() = writeOnly()
    set(value) = setBackgroundColor(ContextCompat.getColor(context, value))

var View.backgroundResource: Int
    get() = writeOnly()
    set(value) = setBackgroundResource(value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var TextView.textColorResource: Int
    get() = writeOnly()
    set(value) = setTextColor(ContextCompat.getColor(context, value))

var TextView.textResource: Int
    get() = writeOnly()
    set(value) = setText(value)

var TextView.hintResource: Int
    get() = writeOnly()
    set(value) = setHint(value)

var TextView.hintTextColor: Int
    get() = currentHintTextColor
    set(value) = setHintTextColor(value)

var ImageView.imageResource: Int
    get() = writeOnly()
    set(value) = setImageResource(value)

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
