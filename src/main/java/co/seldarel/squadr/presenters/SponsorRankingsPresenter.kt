/*
 * Shows a sponsor's ranking card. A subscription made at construction takes the repository's
 * sponsor rankings, drops the first item, keeps at most the latest one per second, and binds it
 * only when a user is logged in and the end date is still ahead. Binding stores the rankings,
 * which the countdown and the sponsor link then read. dispose ends the subscription for good.
 */
package co.seldarel.squadr.presenters

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import co.seldarel.squadr.accessmodels.SponsorRankingsRepository
import co.seldarel.squadr.data.models.company.SponsorRankings
import co.seldarel.squadr.leaderboard.SponsorFragment
import co.seldarel.squadr.leaderboard.SponsorNavigator
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.UiHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import logging.errors.ErrorLogger
import org.joda.time.DateTime
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class SponsorRankingsPresenter(
    private val view: SponsorFragment,
    private  val loggedUserProvider: LoggedUserProvider,
    sponsorFetcher: SponsorRankingsRepository,
    private val analyticsManager: AnalyticsHelper
) : SponsorNavigator {

    private val disposables = CompositeDisposable()
    /**
     * Last bound rankings; null until the first bind, which makes onSponsorClick show the error
     * toast.
     */
    private var sponsorRankings:SponsorRankings? = null
    init{
        // sample emits only the newest item of each one-second window and nothing for a window
        // without items.
        disposables.add(sponsorFetcher.sponsorRankingsSubject
            .skip(1)
            .sample(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // only bind while the sponsor's end date is still ahead
                UiHelper.ifBothNotNull(it, loggedUserProvider.user, { sponsorRankings, user ->
                    val today = DateTime()
                    // A missing or past end date leaves the earlier binding on screen.
                    if (sponsorRankings.endDate != null && sponsorRankings.endDate!!.after(today.toDate())) {
                        bindSponsor(sponsorRankings)
                    }
                })
            }, InitErrorLogger))
    }

    object InitErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
             ErrorLogger.log(t, "init2")
        }
    }

    // days, hours and minutes left until the end date
    private fun updateCountdown() {
        val now = Date()
        if(sponsorRankings?.endDate == null) {
            return
        }
        // The difference is in whole seconds. Example: 93,784 gives 1 day (86,400), remainder
        // 7,384 gives 2 hours, remainder 184 gives 3 minutes, and the 4 leftover seconds are
        // dropped.
        val millis = (sponsorRankings?.endDate!!.time - now.time)/1000
        // An end date at or before now shows zeros rather than negative parts.
        if(millis <= 0) {
            view.setTimeRemaining(arrayOf("0","0","0"))
            return
        }
        var tmp = millis
        var days = tmp/(3600*24)
        tmp %= (3600*24)
        var hours = tmp/3600
        tmp %= 3600
        var minutes = tmp/60
        view.setTimeRemaining(arrayOf(days.toString(),hours.toString(),minutes.toString()))
    }

    override fun trackLeaderboardClick() {
        analyticsManager.trackScreen( view.activity,"leaderboard_page_ranking_challenge")
    }

    override fun onSponsorClick() {
        // With a url the link opens in whatever app handles ACTION_VIEW; otherwise an error toast
        // is shown.
        val sponsorUrl = sponsorRankings?.url
        sponsorUrl?.let {
            view.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            return
        }
        Toast.makeText(view.context, view.getString(co.seldarel.SquadR.skema.R.string.error_occurred), Toast.LENGTH_SHORT).show()
    }

    override fun bindSponsor(sponsor: SponsorRankings?) {
        val language = loggedUserProvider.user?.language ?: "en"
        // The month is the current one, spelled in the user's language.
        val month = DateTime().toString("MMMM", Locale(language))
        // Stored first because updateCountdown reads this field, not its argument; a null sponsor
        // passes nulls to the view and leaves the countdown untouched.
        sponsorRankings = sponsor
        // binding variable ids from the generated BR class
        view.binding?.setVariable(30, sponsor?.primaryLogoId)
        view.binding?.setVariable(2, sponsor?.secondaryLogoId)
        view.binding?.setVariable(58, sponsor?.logoId)
        view.setMonth(month)
        view.setPresentation(sponsor?.name)
        view.setFooter(UiHelper.findTranslation(sponsor?.title, language))
        view.setDescription(UiHelper.findTranslation(sponsor?.descText, language))
        view.setDetails(UiHelper.findTranslation(sponsor?.explanation, language), sponsor?.name)
        updateCountdown()
    }

    override fun dispose() {
        disposables.dispose()
    }


}
