package co.seldarel.squadr.constraints2

import co.seldarel.SquadR.skema.R
import org.jetbrains.anko.l0.a.d_2

internal object DividerConstraints {
  // An anchor id of 0 refers to the parent layout.
  fun applyConstraints(builder: d_2) {
    // The distance text, divider and reward progress text form one row. Each END pairs with the
    // next id's START, and each START with the previous id's END, so renaming one id affects both
    // neighbours.
    builder.a(GlobalMissionUi.ids.getDistanceTextId()) {
      builder.a(
        a(
          d_2.b_2.TOP to d_2.b_2.TOP,
          0
        ),
        a(
          d_2.b_2.BOTTOM to d_2.b_2.TOP,
          GlobalMissionUi.ids.getDataValueTextId()
        ),
        a(
          d_2.b_2.START to d_2.b_2.START,
          0
        ),
        a(
          d_2.b_2.END to d_2.b_2.START,
          R.id.divider
        )
      )
    }
    // The divider's BOTTOM pairs with divider2's TOP, and divider2's TOP pairs back with the
    // divider's BOTTOM. These two-way pairs continue down to the km text.
    builder.a(R.id.divider) {
      builder.a(
        a(
          d_2.b_2.TOP to d_2.b_2.TOP,
          0
        ),
        a(
          d_2.b_2.BOTTOM to d_2.b_2.TOP,
          R.id.divider2
        ),
        a(
          d_2.b_2.START to d_2.b_2.END,
          GlobalMissionUi.ids.getDistanceTextId()
        ),
        a(
          d_2.b_2.END to d_2.b_2.START,
          GlobalMissionUi.ids.getRewardProgressTextId()
        )
      )
    }
    builder.a(GlobalMissionUi.ids.getRewardProgressTextId()) {
      builder.a(
        a(
          d_2.b_2.TOP to d_2.b_2.TOP,
          0
        ),
        a(
          d_2.b_2.BOTTOM to d_2.b_2.TOP,
          GlobalMissionUi.ids.getDataValueDone2Id()
        ),
        a(
          d_2.b_2.START to d_2.b_2.END,
          R.id.divider
        ),
        a(
          d_2.b_2.END to d_2.b_2.END,
          0
        )
      )
    }
    // START and END both come from the distance text, keeping this text in the distance text's
    // column. The done2 text does the same under the reward progress text.
    builder.a(GlobalMissionUi.ids.getDataValueTextId()) {
      builder.a(
        a(
          d_2.b_2.TOP to d_2.b_2.BOTTOM,
          GlobalMissionUi.ids.getDistanceTextId()
        ),
        a(
          d_2.b_2.BOTTOM to d_2.b_2.TOP,
          R.id.divider2
        ),
        a(
          d_2.b_2.START to d_2.b_2.START,
          GlobalMissionUi.ids.getDistanceTextId()
        ),
        a(
          d_2.b_2.END to d_2.b_2.END,
          GlobalMissionUi.ids.getDistanceTextId()
        )
      )
    }
    builder.a(GlobalMissionUi.ids.getDataValueDone2Id()) {
      builder.a(
        a(
          d_2.b_2.TOP to d_2.b_2.BOTTOM,
          GlobalMissionUi.ids.getRewardProgressTextId()
        ),
        a(
          d_2.b_2.BOTTOM to d_2.b_2.TOP,
          R.id.divider2
        ),
        a(
          d_2.b_2.START to d_2.b_2.START,
          GlobalMissionUi.ids.getRewardProgressTextId()
        ),
        a(
          d_2.b_2.END to d_2.b_2.END,
          GlobalMissionUi.ids.getRewardProgressTextId()
        )
      )
    }
    // TOP comes only from the divider. The data value texts pair their BOTTOM with this TOP but
    // are not used as its anchor.
    builder.a(R.id.divider2) {
      builder.a(
        a(
          d_2.b_2.TOP to d_2.b_2.BOTTOM,
          R.id.divider
        ),
        a(
          d_2.b_2.BOTTOM to d_2.b_2.TOP,
          GlobalMissionUi.ids.getPersonalContributionTextId()
        ),
        a(
          d_2.b_2.START to d_2.b_2.START,
          0
        ),
        a(
          d_2.b_2.END to d_2.b_2.END,
          0
        )
      )
    }
    builder.a(GlobalMissionUi.ids.getPersonalContributionTextId()) {
      builder.a(
        a(
          d_2.b_2.TOP to d_2.b_2.BOTTOM,
          R.id.divider2
        ),
        a(
          d_2.b_2.BOTTOM to d_2.b_2.TOP,
          GlobalMissionUi.ids.getKmTextId()
        ),
        a(
          d_2.b_2.START to d_2.b_2.START,
          0
        ),
        a(
          d_2.b_2.END to d_2.b_2.END,
          0
        )
      )
    }

    // The BOTTOM pairs with the parent's BOTTOM, closing the vertical sequence that starts with
    // the top row's TOP-to-parent pairs.
    builder.a(GlobalMissionUi.ids.getKmTextId()) {
      builder.a(
        a(
          d_2.b_2.TOP to d_2.b_2.BOTTOM,
          GlobalMissionUi.ids.getPersonalContributionTextId()
        ),
        a(
          d_2.b_2.BOTTOM to d_2.b_2.BOTTOM,
          0
        ),
        a(
          d_2.b_2.START to d_2.b_2.START,
          0
        ),
        a(
          d_2.b_2.END to d_2.b_2.END,
          0
        )
      )
    }
  }
}
