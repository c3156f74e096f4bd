package co.seldarel.squadr.constraints2

import co.seldarel.SquadR.skema.R
import org.jetbrains.anko.l0.a.d_2
import org.jetbrains.anko.l0.a.d_2.b_2

// Pins the top bar to the top edge and stacks the gradient bar and scroll view below it.
internal object HeaderConstraints : (d_2) -> Unit {
  fun configure(d: d_2) {
    // topBar's bottom and the gradient bar's top point at each other, so change both blocks if
    // either id changes.
    d.a(R.id.topBar) { receiver ->
      d.a(receiver.a(b_2.TOP to b_2.TOP, 0),
              receiver.a(b_2.BOTTOM to b_2.TOP, ScreenLayout.gradientBarId),
              receiver.a(b_2.START to b_2.START, 0),
              receiver.a(b_2.END to b_2.END, 0)
      )
    }
    d.a(ScreenLayout.gradientBarId) { receiver ->
      d.a(receiver.a(b_2.TOP to b_2.BOTTOM, R.id.topBar),
              receiver.a(b_2.START to b_2.START, 0),
              receiver.a(b_2.END to b_2.END, 0)
      )
    }
    // Top follows topBar, not the gradient bar, so both share one top edge.
    d.a(ScreenLayout.scrollViewId) { receiver ->
      d.a(receiver.a(b_2.TOP to b_2.BOTTOM, R.id.topBar),
              receiver.a(b_2.BOTTOM to b_2.BOTTOM, 0),
              receiver.a(b_2.START to b_2.START, 0),
              receiver.a(b_2.END to b_2.END, 0)
      )
    }
  }

  override fun invoke(d: d_2) = configure(d)
}
