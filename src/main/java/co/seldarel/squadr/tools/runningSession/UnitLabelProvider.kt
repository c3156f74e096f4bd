/*
 * Supplies the distance suffix: "km" only when the preference equals meters, otherwise "mi".
 */
package co.seldarel.squadr.tools.runningSession

import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.PreferencesHelper

internal object UnitLabelProvider : () -> String {
    override fun invoke() = if(PreferencesHelper.distanceUnit == DistanceUnit.METERS.value) "km" else "mi"
}
