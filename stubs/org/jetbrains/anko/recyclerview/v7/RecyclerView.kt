// Stand-in for Anko 0.10.8 (org.jetbrains.anko:anko-recyclerview-v7), which no registry serves: the
// recyclerView builder, over androidx RecyclerView.
package org.jetbrains.anko.recyclerview.v7

import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.recyclerView(init: RecyclerView.() -> Unit = {}): RecyclerView = ankoView(::RecyclerView, 0, init)
