/*
 * Pairs each of the two distance units with a lowercase string value.
 */
package co.seldarel.squadr.units

enum class DistanceUnit(val value: String) {

    METERS("meters"),
    MILES("miles")
}
