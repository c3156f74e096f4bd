/*
 * Marker interface with no members, implemented by SquadMembersDialog.
 */
package co.seldarel.squadr.boost

interface SquadMembersView
