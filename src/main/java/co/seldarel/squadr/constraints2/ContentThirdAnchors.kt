package co.seldarel.squadr.constraints2

import org.jetbrains.anko.l0.a.d_2
import org.jetbrains.anko.l0.a.d_2.b_2
import org.jetbrains.anko.l0.a.f_2

// Fills the space below the pager container down to the parent's bottom.
internal class ContentThirdAnchors(private val f: d_2) : (f_2) -> Unit {
  fun configure(receiver: f_2) {
    // Only the top follows another view; the bottom targets 0, as the start and end edges do.
    f.a(
            receiver.a(b_2.TOP to b_2.BOTTOM, ScreenLayout.pagerContainerId),
            receiver.a(b_2.BOTTOM to b_2.BOTTOM, 0),
            receiver.a(b_2.START to b_2.START, 0),
            receiver.a(b_2.END to b_2.END, 0)
    )
  }

  override fun invoke(receiver: f_2) = configure(receiver)
}
