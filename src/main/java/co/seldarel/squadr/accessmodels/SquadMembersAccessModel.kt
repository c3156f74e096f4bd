package co.seldarel.squadr.accessmodels

/**
 * What ReferentialsAccessModel offers the screens that need the boosts (enhancements) of the
 * squad's members.
 */
interface SquadMembersAccessModel {
    fun fetchEnhancements()

    fun clear()
}
