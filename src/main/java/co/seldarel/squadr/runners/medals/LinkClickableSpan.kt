/*
 * Clickable span for plain web addresses found in post text. A tap opens the whole matched address
 * with a view intent, and the span is drawn in the secondary accent color without an underline.
 */
package co.seldarel.squadr.runners.medals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import co.seldarel.SquadR.skema.R

class LinkClickableSpan(private val match: MatchResult,
                        postView: SocialWallPostView,
                        private val context: Context,
                        sourceId: Int,
                        view: TextView?): ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(match.value))
        // The cast throws if the given context is not an Activity. The resolveActivity check stops
        // startActivity from failing when no app handles the address.
        val activity = (context as Activity)
        activity.let {
            if(intent.resolveActivity(it.packageManager) != null) {
                it.startActivity(intent)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(context, R.color.secondaryColorAccent)
        ds.isUnderlineText = false
    }
}
