/*
 * Drives a RecyclerView of runs entirely from SquadProfilePresenter, which holds the data: the
 * count, the run lookup for ids and the row binding all go to the presenter. The adapter only
 * inflates rows, applies the typeface and builds RunViewHolders that share the same presenter.
 * Each holder is released when it is recycled.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.squadr.ui.feed.RunViewHolder
import co.seldarel.squadr.databinding.RunsStatisticsItemBinding
import co.seldarel.squadr.presenters.runs.SquadProfilePresenter

class RunsAdapter(private val presenter: SquadProfilePresenter) : RecyclerView.Adapter<RunViewHolder>() {

    override fun onBindViewHolder(holder: RunViewHolder, position: Int) {
        presenter.bindRow(position, holder)
    }

    override fun getItemCount(): Int {
        return presenter.getRunCount()
    }

    /**
     * The id is the hash of the run's run_id, falling back to the default id when there is no run
     * or no run_id; two run_ids with equal hashes give equal ids.
     */
    override fun getItemId(position: Int): Long {
        return presenter.getRun(position)?.run_id?.hashCode()?.toLong() ?: super.getItemId(position)
    }

    override fun onViewRecycled(holder: RunViewHolder) {
        // Runs before the holder returns to the pool, so whatever release frees is gone before the
        // holder is bound to another position.
        holder.release()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RunViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = RunsStatisticsItemBinding.inflate(inflater, parent, false)
        TypefaceHelper.typeface(binding.root)
        return RunViewHolder(presenter, binding)
    }
}
