/*
 * Keeps per-user, per-group counts in a lazily created list. updateCount replaces the count of a
 * matching entry or appends a new one.
 */
package co.seldarel.squadr.data.models.stepcache

class UserCountStore {
    var entries: ArrayList<UserCount?>? = null
    fun findEntry(groupId:Long, user_id:String): UserCount? {
        entries?.let {
            // Only the first entry that matches both ids is returned.
            return it.firstOrNull {entry -> entry?.groupId == groupId && entry?.userId == user_id }
        }
        entries = arrayListOf()
        return null
    }

    fun updateCount(count:Int, groupId:Long, user_id:String) {
        val entry = findEntry(groupId, user_id)
        if(entries == null) entries = java.util.ArrayList()
        if(entry == null) entries?.add(UserCount(user_id, groupId, count))
        else entry.count = count
    }
}
