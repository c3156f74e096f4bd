/*
 * Opens the post author's profile address when the post header is tapped. It sends a view intent
 * through the host activity, which it reaches through the post view's presenter.
 */
package co.seldarel.squadr.runners.medals

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View

internal class HeaderClickListener(private val url: String?,
                                   private val postView: SocialWallPostView): View.OnClickListener {
    override fun onClick(v: View) {
        // Posts without a user url have nothing to open
        if (url == null) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // If the presenter's activity is null or is not an Activity, the as? cast yields null and
        // the tap does nothing.
        val activity = (postView.presenter.view.activity as? Activity)
        activity?.let {
            // resolveActivity returns null when no installed app handles the address, so nothing
            // is started.
            if(intent.resolveActivity(it.packageManager) != null) {
                it.startActivity(intent)
            }
        }
    }
}
