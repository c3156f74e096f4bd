/*
 * Shows the screen after a run ends: a top bar titled from the stored finished run, and two radio
 * tabs that swap a map summary or a statistics child fragment into one container. onCreateView
 * inflates the binding; onViewCreated wires the back button, tints the bar for the ALM challenge,
 * loads the finished run from the session Realm and sets the tab listeners. onResume then clicks
 * the checked tab, or the first one, so a tab fragment is always shown. onDestroy clears the
 * stored run data and compacts the session Realm.
 */
package co.seldarel.squadr.runend

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.injection.session.StatisticsDetailsFragment
import co.seldarel.squadr.databinding.RunEndFragmentBinding
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.tools.runningSession.PartialRunStore
import co.seldarel.squadr.util2.RealmSessionManager
import io.realm.Realm
import javax.inject.Inject
import logging.errors.ErrorLogger

class RunEndView : ChatBaseFragment() {
    companion object {
        val TAG = RunEndView::class.java.simpleName
        /** The id of the run just saved, in MainActivity's launch intent; onDestroy removes it. */
        @JvmField val RUN_ID_EXTRA = TAG
    }

    @Inject
    lateinit var loggedUserProvider: LoggedUserProvider
    @Inject
    lateinit var router: SRRouter;

    @Inject
    lateinit var realmConnection:RealmSessionManager;

    @Inject
    lateinit var sessionManager: ViewPagerNavigator;

    @Inject
    lateinit var challengeProfile: ChallengeProfile

    private var binding: RunEndFragmentBinding? = null

    /**
     * Both tab fragments are built once per instance of this screen and reused on every tab click;
     * showTabFragment swaps them in and out of the same container.
     */
    private val summaryFragment: RunMapFragment = RunMapFragment()
    private val progressionFragment: StatisticsDetailsFragment =
        StatisticsDetailsFragment.newInstance(true)


    override fun onDestroy() {
        // Both the partial runs and the finished run are deleted when this screen is destroyed
        // for good (not for a configuration change), before compaction.
        if (activity?.isChangingConfigurations != true) {
        PartialRunStore.deleteAllPartials(realmConnection)
        PartialRunStore.deleteEndRun(realmConnection);

        (activity as MainActivity?)?.intent?.extras?.let{bundle ->
            if(bundle.containsKey(TAG)){
                activity?.intent?.removeExtra(TAG);
            }
        }
        }

        // Compaction is attempted on every destroy, including configuration changes. compactRealm
        // returns false and does nothing while any Realm for this configuration is still open, so
        // loadRun closing its Realm matters here.
        if(Realm.compactRealm(realmConnection.sessionConfiguration))
        {
            ErrorLogger.log(Exception("Realm Memory"), "Realm running session compacted");
        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding?.let {
            // Re-clicking the checked radio re-runs its click listener and shows that tab's
            // fragment again. The checked state can survive a view restore, but the child fragment
            // may not.
            when{
                it.firstRadio.isChecked->{
                    it.firstRadio.performClick();
                }
                it.secondRadio.isChecked->{
                    it.secondRadio.performClick();
                }
                else->{
                    // check() alone never fires the OnClickListener, so performClick is still
                    // needed to show the summary tab.
                    it.radioGroup.check(it.firstRadio.id);
                    it.firstRadio.performClick()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RunEndFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        binding?.let {

            it.topBar.buttonLeft.setOnClickListener {
                activity?.onBackPressed();
            }

            if (challengeProfile.isChallengeALM()) {
                context?.let { context ->
                    it.topBar.root.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_alm))
                    it.topBar.titleView.setTextColor(Color.WHITE)

                }
            }
            // The finished run only sets the top bar title here. The tab listeners below are
            // attached afterwards and first fire from onResume.
            loadRun(it)

            it.firstRadio.setOnClickListener {
                showTabFragment(summaryFragment);
            }
            it.secondRadio.setOnClickListener {
                showTabFragment(progressionFragment);

            }
            TypefaceHelper.typeface(it.root);



        }

    }

    private fun loadRun(binding: RunEndFragmentBinding) {
        var realm = realmConnection.sessionRealm;


        // If sessionRealm is null, nothing is loaded and the title keeps its layout default.
        realm?.let {
            try{
                it.executeTransaction(RunFetchTransaction(binding))
            }
            catch (ex:Exception){
                ErrorLogger.log(ex, "fetchRunFromRealm");
            }
            finally {
                // Runs even when the transaction throws, so the Realm is never left open for the
                // compaction in onDestroy.
                if(!it.isClosed)
                    it.close();
            }
        }
    }

    /**
     * A null fragment is ignored. The commit is asynchronous, so the swap happens on a later
     * frame.
     */
    private fun showTabFragment(fragment: ChatBaseFragment?) {
        fragment?.let {
            childFragmentManager.beginTransaction().apply {
                // Removes whichever tab fragment currently occupies container_fragment before
                // adding this one.
                replace(R.id.container_fragment, fragment)

            }.commit()
        }
    }
}
