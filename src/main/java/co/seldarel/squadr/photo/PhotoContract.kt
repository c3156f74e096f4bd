/*
 * Declares calls for releasing subscriptions and bitmaps, loading run images, sharing to a target
 * and looking up strings.
 */
package co.seldarel.squadr.photo

import co.seldarel.squadr.presenters.ActivityCallback

interface PhotoContract : ActivityCallback {
    fun clearSubscriptions()
    fun recycleBitmaps()
    fun loadRunImages()
    fun shareTo(target: String?)
    fun getResourceString(resource: Int): String
}
