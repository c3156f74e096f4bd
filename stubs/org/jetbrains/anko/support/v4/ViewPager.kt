// Stand-in for Anko 0.10.8 (org.jetbrains.anko:anko-support-v4), which no registry serves: the
// viewPager builder, over androidx ViewPager.
package org.jetbrains.anko.support.v4

import android.view.ViewManager
import androidx.viewpager.widget.ViewPager
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.viewPager(init: ViewPager.() -> Unit = {}): ViewPager = ankoView(::ViewPager, 0, init)
