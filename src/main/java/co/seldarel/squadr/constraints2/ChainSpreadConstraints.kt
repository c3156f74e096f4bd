package co.seldarel.squadr.constraints2

import org.jetbrains.anko.l0.a.d_2
import org.jetbrains.anko.l0.a.f_2

internal class ChainSpreadConstraints(private val builder: d_2) {
  // An anchor id of 0 refers to the parent layout.
  fun applyConstraints(set: f_2) {
    // The TOP pairs with the frame's BOTTOM and the BOTTOM with the card's TOP, so this sits
    // between those two views. START and END both use the parent, giving full width.
    builder.a(
      set.a(
        d_2.b_2.TOP to d_2.b_2.BOTTOM,
        GlobalMissionUi.ids.getFrameId()
      ),
      set.a(
        d_2.b_2.BOTTOM to d_2.b_2.TOP,
        GlobalMissionUi.ids.getCardId()
      ),
      set.a(
        d_2.b_2.START to d_2.b_2.START,
        0
      ),
      set.a(
        d_2.b_2.END to d_2.b_2.END,
        0
      )
    )
  }
}
