/*
 * Marker interface with no members; LevelGlobalMissionPresenter implements it.
 */
package co.seldarel.squadr.constraints2

interface Target
