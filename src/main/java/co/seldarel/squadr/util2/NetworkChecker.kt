/*
 * Answers whether the device reports an active, connected network; both Connectivity methods hand
 * off to the same check for Java callers.
 */
package co.seldarel.squadr.util2

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a connected network, asked of the ConnectivityManager.
 */
object NetworkChecker {

    @JvmStatic
    fun isConnected(context: Context): Boolean {
        // A missing service and a null active network both give false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    object Connectivity {
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean = isConnected(context)

        @JvmStatic
        fun isConnected(context: Context): Boolean = NetworkChecker.isConnected(context)
    }
}
