/*
 * Empty view interface that GlobalMissionFragment implements; it declares no methods.
 */
package co.seldarel.squadr.globalchallenge

interface MissionView {
}
