package co.seldarel.squadr.constraints2

import org.jetbrains.anko.l0.a.d_2
import org.jetbrains.anko.l0.a.d_2.b_2
import org.jetbrains.anko.l0.a.f_2

// Places a view below the frame, between the parent's start and the circle mask.
internal class ContentSeventhAnchors(private val f: d_2) : (f_2) -> Unit {
  fun configure(receiver: f_2) {
    // No bottom anchor is set; the end stops at the circle mask's start, mirroring
    // ContentTenthAnchors.
    f.a(
            receiver.a(b_2.TOP to b_2.BOTTOM, ScreenLayout.frameId),
            receiver.a(b_2.START to b_2.START, 0),
            receiver.a(b_2.END to b_2.START, ScreenLayout.circleMaskId)
    )
  }

  override fun invoke(receiver: f_2) = configure(receiver)
}
