/*
 * Shows a dialog listing mission contributors in a RecyclerView. newInstance stores the
 * contributor list as a JSON string under "mission details" and the unit under "mission type".
 * onCreateView parses the list back with LoganSquare, then hands both the members and the unit to
 * a ContributorsAugmentedAdapter. The close button dismisses the dialog.
 */
package co.seldarel.squadr.popups2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.squadr.adapters.ContributorsAugmentedAdapter
import co.seldarel.squadr.databinding.FragmentPopUpContributorsBinding
import co.seldarel.squadr.models.missions.MissionProgressMember
import co.seldarel.squadr.models.session.LoggedUserProvider
import com.bluelinelabs.logansquare.LoganSquare
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject

class ContributorsDialog : DaggerDialogFragment() {

    @Inject lateinit var loggedUserProvider: LoggedUserProvider
    private var contributorsAdapter: ContributorsAugmentedAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Feature requests must come before the dialog gets its content, which happens after
        // onCreateView returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE) //no title
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //transparent background

        val binding = FragmentPopUpContributorsBinding.inflate(inflater, container, false)

        //Retrieve arguments members list
        val contributorsList = LoganSquare.parseList(arguments?.getSerializable("mission details").toString(), MissionProgressMember::class.java)
        // If parsing returns null, the check fails and the dialog shows only its close button.
        if(contributorsList is List<*>){
            val context = this.context
            // Reverse layout puts the first member at the bottom of the list.
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
            contributorsAdapter = ContributorsAugmentedAdapter(loggedUserProvider)
            binding.contributorsList.layoutManager = layoutManager
            binding.contributorsList.adapter = contributorsAdapter

            // filling the adapter with retrieved contributors 'contributorsList'
            contributorsAdapter?.setMembers(contributorsList)

            // filling the unit type for the adapter
            arguments?.getString("mission type")?.let { type -> contributorsAdapter?.setUnit(type) }
        }

        //Close button listener
        binding.closeButton.setOnClickListener { dismiss() }

        TypefaceHelper.typeface(binding.root)
        return binding.root
    }

    companion object {
        /**
         * Both arguments may be null; a null unit means setUnit is never called.
         */
        fun newInstance(contributors: List<MissionProgressMember>?, unit : String?): ContributorsDialog {
            val fragment = ContributorsDialog()
            val args = Bundle()
            args.putString("mission details", LoganSquare.serialize(contributors))
            args.putString("mission type", unit)
            fragment.arguments = args
            return fragment
        }
    }
}
