/*
 * Lists fitness trackers the user can choose, showing each one's connection state and icon.
 * setTrackers replaces the list and redraws it. onBindViewHolder asks TrackerType.isConnected
 * about each row, styles the row as connected or not, loads the tracker icon through ImageRequests
 * and sets a click that passes the tracker to the TrackerChoiceFragment. Binding a connected row
 * also reports that tracker through setSelectedTracker, so the report repeats each time that row
 * is bound.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.image.ImageRequests
import co.seldarel.squadr.customs.image.ImageTransform
import co.seldarel.squadr.databinding.UserHeaderBinding2
import co.seldarel.squadr.connect.TrackerChoiceFragment
import co.seldarel.squadr.trackers.GoogleFitTracker
import co.seldarel.squadr.trackers.TrackerType
import co.seldarel.squadr.util2.PreferencesHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList

/**
 * With a null listener, clicks and connected-tracker reports do nothing; a null trackerResources
 * is passed straight to isConnected.
 */
class TrackerAdapter(private val listener: TrackerChoiceFragment?,
                     private val googleFit: GoogleFitTracker,
                     private val trackerResources: PreferencesHelper?) : RecyclerView.Adapter<TrackerAdapter.TrackerViewHolder>() {

    /**
     * Holds one row's tracker and forwards it to the adapter's listener when the row is tapped.
     */
    private class TrackerClickListener(private val tracker: TrackerType,
                                       private val adapter: TrackerAdapter,
                                       position: Int) : View.OnClickListener {
        override fun onClick(view: View?) {
            adapter.listener?.selectTracker(tracker)
        }
    }

    /**
     * Owned by the adapter; setTrackers copies into it, so a null or empty argument just clears
     * it.
     */
    private val trackers = ArrayList<TrackerType>()

    fun setTrackers(trackers: List<TrackerType>?) {
        this.trackers.clear()
        if (!trackers.isNullOrEmpty()) {
            this.trackers.addAll(trackers)
        }
        notifyDataSetChanged()
    }

    inner class TrackerViewHolder(itemview: View): RecyclerView.ViewHolder(itemview)


    /**
     * Ids come from TrackerType.hashCode, so equal hash codes give the same id.
     */
    override fun getItemId(position: Int): Long {
        return trackers[position].hashCode().toLong()
    }

    override fun onBindViewHolder(holder: TrackerViewHolder, position: Int) {
        DataBindingUtil.getBinding<UserHeaderBinding2>(holder.itemView)?.let {
            val tracker = trackers[position]
            // Checked on each bind, so the row shows the connection state at the moment it is
            // bound.
            val available = TrackerType.isConnected(googleFit, trackerResources, tracker)
            val icon = tracker.iconRes
            // Without an icon resource, none of the connected or disconnected styling runs, and
            // only the text and click are set.
            if (icon != null) {
                val options = RequestOptions()
                // Every icon load uses the ALL disk cache strategy.
                options.diskCacheStrategy(DiskCacheStrategy.ALL)
                if (available) {
                    // Connected rows get 10-pixel rounded corners only.
                    options.transform(RoundedCorners(10))
                    // The icon view shows an accent-tinted check, while the tracker's own image is
                    // loaded into the arrow view below.
                    it.icon.setImageResource(R.drawable.sr_check_circle)
                    it.root.context?.let { c ->
                        it.icon.setColorFilter(ContextCompat.getColor(c, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
                        it.summary.setTextColor(ContextCompat.getColor(c, R.color.colorAccent))
                    }
                    it.summary.typeface = Typeface.DEFAULT_BOLD
                    listener?.setSelectedTracker(tracker)
                } else {
                    // Unavailable trackers get an extra image transformation
                    options.transform(RoundedCorners(10), ImageTransform())
                    it.icon.setImageResource(R.drawable.sr_next_button)
                    // Clears any tint left by a recycled connected row.
                    it.icon.clearColorFilter()
                    it.root.context?.let { c ->
                        it.summary.setTextColor(ContextCompat.getColor(c, R.color.main_grey))
                    }
                    it.summary.typeface = Typeface.DEFAULT
                }
                // The icon fades in, and clearOnDetach ties the request to the view's attachment.
                ImageRequests.with(it.root).load(icon).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(it.arrow).clearOnDetach()
            }
            it.summary.text = tracker.displayName
            it.title.visibility = View.GONE
            // Garmin's label becomes "Garmin (" plus the step_only string plus ")", replacing
            // displayName.
            if (tracker == TrackerType.Garmin) {
                it.root.context?.let { c ->
                    it.summary.text = "Garmin (${c.getString(R.string.step_only)})"
                }
            }
            // A new click listener is set on each bind, so a recycled row always reports its
            // current tracker.
            it.root.setOnClickListener(TrackerClickListener(tracker, this, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackerViewHolder {
        val inflater: LayoutInflater = parent.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated through DataBindingUtil so that onBindViewHolder can get the binding back from
        // the root view.
        val binding: UserHeaderBinding2 = DataBindingUtil.inflate(inflater, R.layout.item_tracker, parent, false)
        TypefaceHelper.typeface(binding.root)
        return TrackerViewHolder(binding.root)
    }

    override fun getItemCount(): Int {
        return trackers.size
    }

}
