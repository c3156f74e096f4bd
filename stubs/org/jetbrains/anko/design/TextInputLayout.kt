// Stand-in for Anko 0.10.8 (org.jetbrains.anko:anko-design), which no registry serves: the
// textInputLayout builder, over Material's TextInputLayout.
package org.jetbrains.anko.design

import android.view.ViewManager
import com.google.android.material.textfield.TextInputLayout
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.textInputLayout(init: TextInputLayout.() -> Unit = {}): TextInputLayout =
    ankoView(::TextInputLayout, 0, init)
