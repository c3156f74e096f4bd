/*
 * Marker interface with no members and nothing to implement.
 */
package co.seldarel.squadr.constraints2

interface Tagged
