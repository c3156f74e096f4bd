/*
 * Opens a post's address when its image is tapped, through the host activity reached from the post
 * view's presenter. The tap does nothing when there is no Activity or no app that can show the
 * address.
 */
package co.seldarel.squadr.runners.medals

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View

internal class UrlClickListener(private val url: String,
                                private val postView: SocialWallPostView): View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val activity = (postView.presenter.view.activity as? Activity)
        activity?.let {
            if(intent.resolveActivity(it.packageManager) != null) {
                it.startActivity(intent)
            }
        }
    }
}
