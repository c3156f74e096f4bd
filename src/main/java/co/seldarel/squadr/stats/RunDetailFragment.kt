/*
 * Shows one run's details in three tabs that radio buttons switch inside fragment_container. On
 * each resume it reads the run id from the arguments and joins it with the logged user's id and
 * the current profile's challenge company_id. It then fetches the run on an io thread. On success
 * it stores the run in the injected RunAccessModel's currentRun, creates the three tab fragments
 * and shows the map tab. RunPointsFragment reads the run from that same field, so the tabs are
 * built only after it is set. The fetch is disposed when the view is destroyed.
 */
package co.seldarel.squadr.stats

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.RunAccessModel
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.injection.session.RunMapFragment
import co.seldarel.squadr.injection.session.StatisticsDetailsFragment
import co.seldarel.squadr.databinding.FragmentStatisticsDetailsBinding
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.chat.ChatFragment
import co.seldarel.squadr.util2.UiHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import logging.errors.ErrorLogger

class RunDetailFragment : ChatBaseFragment() {
    private lateinit var binding: FragmentStatisticsDetailsBinding
    /**
     * These three stay null until a fetch succeeds, so a radio click made before then does
     * nothing, because replaceFragment ignores null.
     */
    private var courseStatsFragment: RunMapFragment? = null
    private var runPointsFragment: RunPointsFragment? = null
    private var progressionFragment: StatisticsDetailsFragment? = null
    @Inject
    lateinit var loggedUserProvider: LoggedUserProvider
    @Inject
    lateinit var srRouter: SRRouter
    @Inject
    lateinit var navigationManager: ViewPagerNavigator
    @Inject
    lateinit var runsFetcher: RunAccessModel
    @Inject
    lateinit var challengeProfile: ChallengeProfile

    private val disposables = CompositeDisposable()
    /**
     * The back button is wired in every case, but the colour, logo and chat icon are applied only
     * for ALM challenges. The background and icon also need a non-null context.
     */
    private fun setupToolbar(isChallengeALM: Boolean) {
        val sBar = binding.appBarLayout
        sBar.buttonLeft.setOnClickListener { activity?.onBackPressed() }

        if (isChallengeALM) {
            sBar.subtitleView.setTextColor(Color.WHITE)
            sBar.splitLogo.visibility = View.VISIBLE
            // The isAdded check keeps a logo tap that arrives after the fragment has been detached
            // from navigating.
            sBar.splitLogo.setOnClickListener { if (isAdded) navigationManager.showFragment(ChatFragment()) }
            context?.let {
                sBar.root.setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        R.color.brown_alm
                    )
                )
                sBar.setRightIcon(
                    ContextCompat.getDrawable(it, R.drawable.sr_menu_chat))
            }
        }
    }

    /**
     * Holds the getRun subscription so that onDestroyView can dispose it, and a late result then
     * never touches a binding whose view is gone.
     */
    private val fetchDisposables = CompositeDisposable()

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * The transaction is committed only while the activity is not finishing, this fragment is
     * resumed and its state is not saved, because commit() throws once state has been saved. A
     * null fragment, meaning the fetch has not yet succeeded, is ignored.
     */
    private fun replaceFragment(fragment: ChatBaseFragment?) {
        activity?.let {
            if (!it.isFinishing && this@RunDetailFragment.isResumed && !this@RunDetailFragment.isStateSaved) {
                fragment?.let {
                    val transaction =
                        this@RunDetailFragment.childFragmentManager.beginTransaction()
                    transaction.replace(R.id.fragment_container, it)
                    transaction.commit()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Both subscription sets are cleared before super, so callbacks stop before the view is
        // torn down.
        disposables.clear()
        fetchDisposables.clear()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStatisticsDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(challengeProfile.isChallengeALM)
        binding.apply {
            // This passes true only when the THEME string resource reads exactly "dark".
            setChecked(getString(R.string.THEME).equals("dark"))
            radioButtonOne.setOnClickListener { replaceFragment(courseStatsFragment) }
            radioButtonTwo.setOnClickListener { replaceFragment(runPointsFragment) }
            radioButtonThree.setOnClickListener { replaceFragment(progressionFragment) }
            TypefaceHelper.typeface(root)
        }
    }

    /**
     * The fetch runs on every resume, not once, so returning to this screen fetches the run again
     * and replaces all three tab fragments.
     */
    override fun onResume() {
        super.onResume()
        arguments?.let { bundle ->
            if (UiHelper.ifAllNotNull(
                    bundle.getString("run id"),
                    loggedUserProvider.user?.id,
                    loggedUserProvider.currentProfile?.challenge?.company_id
                ) { runIdSafe, userIdSafe, challengeIdSafe ->
                    if (runIdSafe.isNotEmpty() && userIdSafe.isNotEmpty() && challengeIdSafe.isNotEmpty()) {
                        // The server keys run_id, user_id and company_id come from the "run id"
                        // argument, the user id and the challenge company_id. An empty value skips
                        // the request inside the lambda.
                        val map = HashMap<String, String?>()
                        map["run_id"] = runIdSafe
                        map["user_id"] = userIdSafe
                        map["company_id"] = challengeIdSafe
                        showProgress()
                        // The request runs on the io scheduler, and the result is delivered on the
                        // main thread because both callbacks touch views.
                        srRouter.getRun(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableSingleObserver<Run>() {
                                override fun onSuccess(result: Run) {
                                    // This must be set before the tabs are created, because
                                    // RunPointsFragment reads currentRun when it builds its view.
                                    runsFetcher.currentRun = result
                                    courseStatsFragment = RunMapFragment()
                                    runPointsFragment = RunPointsFragment()
                                    progressionFragment = StatisticsDetailsFragment.newInstance(false)
                                    replaceFragment(courseStatsFragment)
                                    hideProgress()
                                }

                                // On failure the error is only logged and the progress bar hidden.
                                // The tab fields keep their earlier values, which are null on a
                                // first failure, so the radios then do nothing.
                                override fun onError(error: Throwable) {
                                    ErrorLogger.log(error, "onResume")
                                    hideProgress()
                                }
                            })
                            .addTo(fetchDisposables)
                    }
                } == null
            ) {
                //Not all required arguments are provided
                if (this@RunDetailFragment.isAdded) {
                    Toast.makeText(this@RunDetailFragment.context, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        /**
         * Stores the id under "run id", the key that onResume reads back.
         */
        fun newInstance(runId: String): RunDetailFragment {
            return RunDetailFragment().apply {
                arguments = Bundle().apply { putString("run id", runId) }
            }
        }
    }

}
