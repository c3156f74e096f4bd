package co.seldarel.squadr.constraints2

import org.jetbrains.anko.l0.a.d_2
import org.jetbrains.anko.l0.a.d_2.b_2
import org.jetbrains.anko.l0.a.f_2

// Places a view between the instruction and the indicator, spanning the full width.
internal class ContentSecondAnchors(private val f: d_2) : (f_2) -> Unit {
  fun configure(receiver: f_2) {
    // The instruction's bottom and the indicator's top bound the vertical span, so moving either
    // view shifts these edges.
    f.a(
            receiver.a(b_2.TOP to b_2.BOTTOM, ScreenLayout.instructionId),
            receiver.a(b_2.BOTTOM to b_2.TOP, ScreenLayout.indicatorId),
            receiver.a(b_2.START to b_2.START, 0),
            receiver.a(b_2.END to b_2.END, 0)
    )
  }

  override fun invoke(receiver: f_2) = configure(receiver)
}
