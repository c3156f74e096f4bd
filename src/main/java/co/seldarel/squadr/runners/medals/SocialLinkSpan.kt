/*
 * Clickable span for a hashtag or mention. On tap it builds a search or profile address for the
 * network the post came from and opens it with a view intent. The caller passes one address prefix
 * per network plus the matched term, and sourceId picks which prefix is used.
 */
package co.seldarel.squadr.runners.medals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.adapters.SocialWallAdapter

class SocialLinkSpan(private val sourceId: Int,
                     private val twitterUrl: String,
                     private val term: String?,
                     private val instagramUrl: String,
                     private val facebookUrl: String,
                     private val context: Context,
                     private val colorContext: Context): ClickableSpan() {
    override fun onClick(widget: View) {
        // The term is appended to the chosen prefix; for Instagram a trailing slash follows, so
        // the tag run becomes the tag prefix plus run/. Any other sourceId gives no intent, and
        // the null-aware check below then skips the launch.
        val intent = when(sourceId) {
            SocialWallAdapter.SocialPlatform.TWITTER.id -> {
                Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrl + term))
            }
            SocialWallAdapter.SocialPlatform.INSTAGRAM.id -> {
                Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl + term + "/"))
            }
            SocialWallAdapter.SocialPlatform.FACEBOOK.id -> {
                Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl + term))
            }
            else -> null
        }

        // The cast throws if context is not an Activity.
        val activity = (context as Activity)
        activity.let {
            if(intent?.resolveActivity(it.packageManager) != null) {
                it.startActivity(intent)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(colorContext, R.color.colorAccent)
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(colorContext, R.color.secondaryColorAccent)
    }
}
