/*
 * Runs a search screen: once the field holds at least three characters, the text is sent together
 * with the logged user's id and the current challenge's company id and code to the router, and the
 * results go to the list adapter. The search mode comes from the arguments written by newInstance:
 * ALL calls getSearch, and the other modes call searchUsers. searchDisposables holds at most the
 * latest search request, and profileDisposables holds the subscription that resets the search when
 * the current profile changes. The injected lateinit fields must be set before onCreateView and
 * onViewCreated read them.
 */
package co.seldarel.squadr.search

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.adapters.SearchResultsAdapter
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.databinding.FragmentSearchBinding
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.errors.log
import com.norbsoft.typefacehelper.TypefaceHelper

class SearchFragment : ChatBaseFragment() {

    /**
     * These four fields are set from outside; reading any of them before it is assigned throws
     * UninitializedPropertyAccessException, and onCreateView and onViewCreated read all four.
     */
    lateinit var loggedUserProvider: LoggedUserProvider
    lateinit var srRouter: SRRouter
    lateinit var navigationManager: ViewPagerNavigator
    lateinit var challengeProfile: ChallengeProfile
    /**
     * Every access goes through safe calls, so view work before onCreateView inflates the binding
     * does nothing instead of throwing.
     */
    private var binding: FragmentSearchBinding? = null

    private var resultsAdapter: SearchResultsAdapter? = null
    private var clearButtonVisible: Boolean = false
    /**
     * Replaced in onCreateView by the value stored in the arguments; ALL is only the value before
     * that.
     */
    private var typeSearch = TypeSearch.ALL
    private val profileDisposables = CompositeDisposable()
    private val searchDisposables = CompositeDisposable()

    companion object {

        // The mode is stored under the key "type search", and onCreateView reads that same key
        // with a non-null cast, so a fragment built without this factory fails when its view is
        // created.
        fun newInstance(typeSearch: TypeSearch): SearchFragment {
            val searchFragment = SearchFragment()
            val args = Bundle()
            args.putSerializable("type search", typeSearch)
            searchFragment.arguments = args
            return searchFragment
        }
    }

    /**
     * The code compares only the constants themselves, so FROM_CHAT and FOR_INVITATION behave the
     * same here: both use searchUsers and keep the layout's hint.
     */
    enum class TypeSearch(id: Int) {
        ALL(0),
        FROM_CHAT(1),
        FOR_INVITATION(2)
    }

    /**
     * The back button is wired in every case; the brown header also turns the subtitle white,
     * hides the logo and paints the bar brown_alm.
     */
    private fun setupToolbar(withBrownHeader: Boolean) {
        binding?.topBar?.buttonLeft?.setOnClickListener { activity?.onBackPressed() }
        if (withBrownHeader) {
            binding?.topBar?.subtitleView?.setTextColor(Color.WHITE)
            binding?.topBar?.splitLogo?.visibility = View.INVISIBLE
            context?.let {
                binding?.topBar?.root?.setBackgroundColor(ContextCompat.getColor(it, R.color.brown_alm))
            }
        }
    }

    /**
     * Clearing the text fires onTextChanged with an empty string, which fades out the button if it
     * showed, cancels any pending request and passes null to the adapter; the button is then set
     * GONE here as well.
     */
    private fun clearSearch() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(binding?.searchInput?.windowToken, 0)
        binding?.searchInput?.text?.clear()
        binding?.searchInput?.clearFocus()
        binding?.searchInput?.isCursorVisible = false
        binding?.clearButton?.visibility = View.GONE
    }

    /**
     * clear() disposes the running subscriptions but leaves both containers usable, then resets
     * the host activity's flag that onCreateView set to 8.
     */
    override fun onDestroy() {
        profileDisposables.clear()
        searchDisposables.clear()
        resultsAdapter?.clear()
        (activity as MainActivity).setFlag(0)
        super.onDestroy()
    }

    /**
     * Hides the keyboard whenever the screen leaves the foreground, so it does not stay up over
     * the next screen.
     */
    override fun onPause() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(binding?.searchInput?.windowToken, 0)

        super.onPause()
    }

    /**
     * Nothing happens unless user id, company id and company code are all non-empty; in that case
     * the progress bar and the current results stay as they are.
     */
    private fun performSearch(searchText: String) {
        val user_id = loggedUserProvider.user?.user_id
        val company_id = loggedUserProvider.currentProfile?.challenge?.company_id
        val company_code = loggedUserProvider.currentProfile?.challenge?.code
        if (!user_id.isNullOrEmpty() && !company_id.isNullOrEmpty() && !company_code.isNullOrEmpty()) {
            val params = hashMapOf(
                    "user_id" to user_id,
                    "company_id" to company_id,
                    "search_text" to searchText,
                    "company_code" to company_code)
            binding?.progressBar?.visibility = View.VISIBLE
            // Disposing the previous request drops its late result, so typing "abc" then "abcd"
            // shows only the results for "abcd".
            searchDisposables.clear()
            // ALL searches through getSearch; every other mode searches only users through
            // searchUsers.
            if (typeSearch == TypeSearch.ALL) {
                srRouter.getSearch(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = {
                                    it.log("search")
                                    resultsAdapter?.updateResults(null)
                                    binding?.progressBar?.visibility = View.GONE
                                },
                                onSuccess = {
                                    if (it != null) {
                                        // A null success leaves the previous results in place, but
                                        // the progress bar is still hidden.
                                        resultsAdapter?.updateResults(it)
                                    }
                                    binding?.progressBar?.visibility = View.GONE
                                })
                        .addTo(searchDisposables)
            } else {
                srRouter.searchUsers(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = {
                                    it.log("search2")
                                    resultsAdapter?.updateResults(null)
                                    binding?.progressBar?.visibility = View.GONE
                                },
                                onSuccess = {
                                    if (it != null) {
                                        // Same as the getSearch branch: a null success keeps the
                                        // old list and only hides the progress bar.
                                        resultsAdapter?.updateResults(it)
                                    }
                                    binding?.progressBar?.visibility = View.GONE
                                })
                        .addTo(searchDisposables)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchBinding.inflate(layoutInflater, container, false)
        // Non-null cast: a missing or foreign argument throws here.
        typeSearch = arguments?.getSerializable("type search") as TypeSearch
        resultsAdapter = SearchResultsAdapter(this,
                loggedUserProvider.user,
                navigationManager,
                challengeProfile,
                typeSearch)
        // Only ALL replaces the hint; the other modes keep the hint set in the layout.
        if (typeSearch == TypeSearch.ALL) {
            binding?.searchInput?.setHint(R.string.search_home_placeholder)
        }
        binding?.resultsList?.layoutManager = LinearLayoutManager(context)
        binding?.resultsList?.adapter = resultsAdapter
        clearButtonVisible = false
        // The two fades are built once and shared by every call of the text listener below.
        val fadeInAnimation = AlphaAnimation(0.0f,
                1.0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 200
        }
        val fadeOutAnimation = AlphaAnimation(1.0f,
                0.0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 200
        }
        context?.let { binding?.searchInput?.setTextColor(ContextCompat.getColor(it, R.color.colorAccent)) }
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
                // clearButtonVisible keeps the fade from restarting on every keystroke: the button
                // fades in on the change that first leaves some text and fades out when the
                // text becomes empty.
                if (s.isEmpty() && clearButtonVisible) {
                    clearButtonVisible = false
                    binding?.clearButton?.startAnimation(fadeOutAnimation)
                    binding?.clearButton?.visibility = View.GONE
                } else if (s.isNotEmpty() && !clearButtonVisible) {
                    clearButtonVisible = true
                    binding?.clearButton?.visibility = View.VISIBLE
                    binding?.clearButton?.startAnimation(fadeInAnimation)
                }
                // Below three characters the search is cancelled, so "ab" cancels and empties
                // while "abc" searches; each later change of three or more characters starts a new
                // request at once.
                if (s.length < 3) {
                    searchDisposables.clear()
                    binding?.progressBar?.visibility = View.GONE
                    resultsAdapter?.updateResults(null)
                } else {
                    performSearch(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {}
        })
        binding?.searchInput?.setOnTouchListener { _: View?, event: MotionEvent ->
            if (MotionEvent.ACTION_UP == event.action) {
                // Show the cursor only once the field has been touched
                binding?.searchInput?.isCursorVisible = true
            }
            // Returning false lets the EditText handle the touch itself, so focus and cursor
            // placement still work.
            false
        }
        binding?.searchInput?.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                (context?.getSystemService(
                        Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                        binding?.searchInput?.windowToken,
                        0)
                // The field loses focus and hides its cursor until the next touch brings it back
                // through the touch listener.
                binding?.searchInput?.clearFocus()
                binding?.searchInput?.isCursorVisible = false
            }
            // Returning false leaves the action unconsumed, so default editor handling still runs
            // after the keyboard is hidden.
            false
        }
        binding?.clearButton?.setOnClickListener { clearSearch() }
        (activity as MainActivity).setFlag(8)
        // Applies the helper's typefaces to the whole inflated view tree before it is returned.
        TypefaceHelper.typeface(binding?.root)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The brown header is used only when the challenge profile reports isChallengeALM.
        setupToolbar(challengeProfile.isChallengeALM)
        // Posting defers focus and showSoftInput until the field is attached to a window; asking
        // for the keyboard earlier can have no effect.
        binding?.searchInput?.post {
            binding?.searchInput?.requestFocus()
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.showSoftInput(binding?.searchInput,
                            0)
        }
        // Reset the search whenever the current profile changes
        profileDisposables.clear()
        // A BehaviorSubject replays its current value to each new subscriber, and skip(1) drops
        // that replay, so only later profile changes clear the search.
        loggedUserProvider.currentUserProfileBehaviorSubject
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { it.log("constructor") },
                        onNext = {
                            if (it != null) {
                                // A null profile is ignored, so the current query and its results
                                // stay.
                                clearSearch()
                            }
                        })
                .addTo(profileDisposables)
    }
}
