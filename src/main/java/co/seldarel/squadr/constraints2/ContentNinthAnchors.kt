package co.seldarel.squadr.constraints2

import org.jetbrains.anko.l0.a.d_2
import org.jetbrains.anko.l0.a.d_2.b_2
import org.jetbrains.anko.l0.a.f_2

// Anchors both vertical edges of a view to the frame's bottom, spanning the full width.
internal class ContentNinthAnchors(private val f: d_2) : (f_2) -> Unit {
  fun configure(receiver: f_2) {
    // Top and bottom share the frame's bottom as target, leaving no vertical span;
    // ContentEighthAnchors repeats this exactly.
    f.a(
            receiver.a(b_2.TOP to b_2.BOTTOM, ScreenLayout.frameId),
            receiver.a(b_2.BOTTOM to b_2.BOTTOM, ScreenLayout.frameId),
            receiver.a(b_2.START to b_2.START, 0),
            receiver.a(b_2.END to b_2.END, 0)
    )
  }

  override fun invoke(receiver: f_2) = configure(receiver)
}
