package co.seldarel.squadr.constraints2

import org.jetbrains.anko.l0.a.d_2
import org.jetbrains.anko.l0.a.d_2.b_2
import org.jetbrains.anko.l0.a.f_2

// Places a view below the frame, between the circle mask and the parent's end.
internal class ContentTenthAnchors(private val f: d_2) : (f_2) -> Unit {
  fun configure(receiver: f_2) {
    // Starts at the circle mask's end, opposite ContentSeventhAnchors, and sets no bottom anchor.
    f.a(
            receiver.a(b_2.TOP to b_2.BOTTOM, ScreenLayout.frameId),
            receiver.a(b_2.START to b_2.END, ScreenLayout.circleMaskId),
            receiver.a(b_2.END to b_2.END, 0)
    )
  }

  override fun invoke(receiver: f_2) = configure(receiver)
}
