/*
 * Supplies RecyclerView rows for the logged user's profiles. It reads the list from the
 * presenter's LoggedUserProvider on every count and bind call, and leaves row content to
 * ChallengeProfileViewHolder.
 */
package co.seldarel.squadr.presenter.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.seldarel.squadr.databinding.ItemSettingsChallengeBinding

import com.norbsoft.typefacehelper.TypefaceHelper

class SettingsChallengesAdapter (private val presenter: ChallengesPresenter) : RecyclerView.Adapter<ChallengeProfileViewHolder>() {

    override fun onBindViewHolder(holder: ChallengeProfileViewHolder, position: Int) {
        // An absent or empty list skips binding; position is expected to be within the size
        // reported by getItemCount.
        presenter.loggedUserProvider.user?.profiles?.takeIf { it.isNotEmpty() }?.let {
            holder.bind(it[position])
        }
    }

    /**
     * A null user or a null profile list counts as zero rows.
     */
    override fun getItemCount(): Int = presenter.loggedUserProvider.user?.profiles?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeProfileViewHolder =
        ChallengeProfileViewHolder(
                presenter,
                ItemSettingsChallengeBinding.inflate(
                        parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                        parent,
                        false
                ).also { TypefaceHelper.typeface(it.root) }
        )
}
