package co.seldarel.squadr.customs.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView

import co.seldarel.squadr.customs.tint.DrawableTint
import co.seldarel.squadr.customs.tint.ImageTint

/** Tints this drawable in one colour. */
fun Drawable.tint(color: Int) = DrawableTint.applyTint(this, color)

/** Tints this view's image in one colour. */
fun ImageView.tintImage(color: Int) = ImageTint.tintX(this, color)
