/*
 * Holds the step count of one user within one group, keyed by both ids.
 */
package co.seldarel.squadr.data.models.stepcache

class UserCount(var userId:String? = null, var groupId:Long? = null, var count: Int = 0)
