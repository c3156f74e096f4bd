/*
 * Presents a quiz screen: it listens to the repository's quiz subject and fills the view with the
 * sponsor, the question, the bonus title, a countdown, and either the answer buttons or the
 * result. The quiz is rendered from each runner the subject emits, and the latest one is cached in
 * currentRunner for sharing. Submitting an answer sends selectedAnswer through the router, and the
 * returned runner is rendered as the result. A successful save sets ratingPrompted, which the next
 * onViewResumed reads to decide whether to open the rating dialog. onViewResumed disposes every
 * subscription made earlier, so loadQuiz has to subscribe again after it.
 */
package co.seldarel.squadr.injection.presenters

import android.graphics.Bitmap
import android.graphics.Typeface
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.QuizRepository
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.data.models.quiz.QuizRunner
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.quizrunner.QuizRunnerFragment
import co.seldarel.squadr.quizrunner.SettingsListener
import co.seldarel.squadr.rating.dialog.RatingDialogFragment
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Locale

class QuizPresenter constructor(
  private val view:QuizRunnerFragment,
  private val loggedUserProvider: LoggedUserProvider,
  private val srRouter: SRRouter,
  val challengeProfile:ChallengeProfile,
  val resourceManager: ResourceResolver,
  private val preferences: PreferencesHelper,
  private val quizFetcher:QuizRepository,
  private val analyticsManager: AnalyticsHelper,
  private val navigationManager: ViewPagerNavigator
):SettingsListener{
  /**
   * Holds the quiz-subject subscription from loadQuiz; onViewResumed clears it, which disposes the
   * subscription.
   */
  private val subscriptions = CompositeDisposable()
  /**
   * Holds only pending answer saves, kept apart from the quiz subscription; a save still in flight
   * when onViewResumed runs is disposed, so none of its callbacks run.
   */
  private val saveSubscriptions = CompositeDisposable()
  /**
   * '0' is the "nothing chosen" sentinel: the submit click does nothing while it holds. The field
   * is public, and nothing in this class assigns it after initialisation.
   */
  var selectedAnswer:Char = '0' //temporarily hold value until save button is clicked
  /**
   * Last runner emitted by the quiz subject; shareResult reads the bonus from it, so a share
   * before the first emission takes the error-toast path.
   */
  private var currentRunner: QuizRunner?=null
  /**
   * Becomes true only in the save onSuccess callback and is never reset, so every later resume
   * that meets the other rating conditions can open the dialog again.
   */
  private var ratingPrompted:Boolean = false

  //region tracking
  override fun trackSeeWebsite() {
    analyticsManager.logContentSelection("quiz","See website", "event_quiz_page_results", 1)
  }
  //endregion

  //region lifecycle
  override fun onViewResumed() {
    subscriptions.clear()
    saveSubscriptions.clear()
    quizFetcher.clear()
    // The dialog opens only if the fragment still has an activity, that activity is not finishing,
    // the profile enables ratings, an answer was saved by this presenter, and the preferences
    // allow it.
    view.activity?.takeIf { (!it.isFinishing) && challengeProfile.ratings && ratingPrompted && preferences.shouldShowRating() }?.let {
      navigationManager.showDialog(RatingDialogFragment())
    }
  }
  //endregion

  //region ui
  override fun loadQuiz(quizRunnerId:String,firstQuizFetch:Boolean) {
    // Work is subscribed on the io scheduler and observed on the main thread, so every view call
    // below runs on the UI thread. Emissions whose value is null are ignored.
    quizFetcher.quizBehaviorSubject.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onNext = {
          it.value?.let { quizRunner: QuizRunner ->
            this.currentRunner= quizRunner
            //init view
            view.setImages(
              quizRunner.quizz?.image?.imageId,
              quizRunner.quizz?.sponsor?.logoId
            )
            view.setSponsorName(quizRunner.quizz?.sponsor?.name)
            view.setSponsorVisibility(
              quizRunner.quizz?.sponsor?.sponsored,quizRunner.quizz
            )
            // All translated text and the buttons-or-result branch depend on the user's language;
            // with no user or language, only the images, sponsor name and visibility, toolbar and
            // countdown are set.
            loggedUserProvider.user?.language?.let { userLang->
              view.setSponsorDescription(
                quizRunner.quizz?.sponsor?.name,
                UiHelper.findTranslation(quizRunner.quizz?.sponsor?.desc, userLang)
              )

              view.setFirstInfo(
                UiHelper.findTranslation(
                  quizRunner.quizz?.question, userLang
                )
              )
              // A null bonus becomes the string "null" through toString, so the null branch of
              // showPointsAndSquad is not reached from here. The translated extraBonus text is
              // passed as the squad name.
              showPointsAndSquad(
                quizRunner.quizz?.bonus.toString(),
                UiHelper.findTranslation(
                  quizRunner.quizz?.extraBonus,
                  userLang
                )
              )

              // A runner with no answer has not been answered yet, so the choices are shown;
              // otherwise the stored outcome is rendered.
              if(quizRunner.answer==null){
                bindAnswerButtons(quizRunner,userLang)
              }else{
                showResult(quizRunner,userLang)
              }

            }

            //It is a valid case to not add time notice
            quizRunner.quizz?.endDate?.let {
              view.setSecondInfo(
                UiHelper.formatCountdown(
                  resourceManager,
                  it.time
                )
              )
            }

          }
        },
        onError = { throwable ->
          Timber.e(throwable, "initViewPresenter")
        }
      )
      .addTo(subscriptions)
    //always configure toolbar
    view.configureToolbar(challengeProfile.isChallengeALM())
    // The subscription above is made before the fetch, so the runner produced by fetchQuiz reaches
    // onNext. Later calls only resubscribe and rely on the subject to emit again.
    if (firstQuizFetch) {
      quizFetcher.fetchQuiz(quizRunnerId)
      analyticsManager.trackScreen(
        view.activity,
        "quiz_popup_page_activities"
      )
      // quiz is only requested here on the first load...
    }
  }

  override fun shareResult(screenshot:Bitmap) {
    val ifContextPresent = view.context
    val ifPointsPresent = currentRunner?.quizz?.bonus?.toString()
    val ifSquadPresent = loggedUserProvider.currentProfile?.squad?.name
    // The block runs only when the context, the bonus text and the squad name are all present. It
    // yields Unit only when both the sharing image and its uri are created, and null otherwise.
    val boolean = UiHelper.ifAllNotNull(
      ifContextPresent,
      ifPointsPresent,
      ifSquadPresent
    ) { contextSafe, pointsSafe, squadNameSafe ->
      UiHelper.createSharingImage(
        contextSafe,
        resourceManager,
        pointsSafe,
        squadNameSafe,
        screenshot
      )?.let { bitmap ->
        lateinit var bmpUri: Uri
        UiHelper.saveBitmapToUri(
          contextSafe,
          bitmap
        )?.let { uri ->
          bmpUri = uri
          val shareIntent = Intent()
          shareIntent.action = Intent.ACTION_SEND

          // The saved image is sent as a stream with a JPEG type, and a chooser titled with the
          // share string lets the user pick the target app.
          shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri)
          shareIntent.type = "image/jpeg"
          view.startActivity(
            Intent.createChooser(
              shareIntent,
              resourceManager.getString(R.string.settings_aboutus_share)
            )
          )
        }
      }
    }
    // A null outcome from ifAllNotNull shows the error toast, but only while the fragment is
    // added, because the toast needs its context.
    boolean ?: run {
      if (view.isAdded) {
        Toast
          .makeText(
            view.context,
            resourceManager.getString(R.string.error_occurred),
            Toast.LENGTH_SHORT
          )
          .show()
      }
    }
  }
  //endregion

  private fun bindAnswerButtons(quizRunner:QuizRunner,lang:String){
    analyticsManager.trackScreen(
      view.activity,
      "quiz_popup_choices"
    )
    view.setTranslatedText(
      lang,
      view.binding?.option1Button,
      quizRunner.quizz?.answerA
    )

    view.setTranslatedText(
      lang,
      view.binding?.option2Button,
      quizRunner.quizz?.answerB
    )

    // When the first entries of both answerC and answerD have empty names, the third and fourth
    // options are left unset and hideSponsorLayout is called instead.
    if (TextUtils.isEmpty(quizRunner.quizz?.answerC?.get(0)?.name) && TextUtils.isEmpty(
        quizRunner.quizz?.answerD?.get(0)?.name
      )
    ) {
      view.hideSponsorLayout()
    } else {
      view.setTranslatedText(
        lang,
        view.binding?.option3Button,
        quizRunner.quizz?.answerC
      )

      view.setTranslatedText(
        lang,
        view.binding?.option4Button,
        quizRunner.quizz?.answerD
      )
    }
    // The submit button starts disabled each time the choices are bound; this class never enables
    // it.
    view.binding?.answerButton1?.apply {
      isEnabled = false

      setOnClickListener {
        if (selectedAnswer != '0') {
          val jsonParams = HashMap<String, String>()
          // The also block runs whether or not a user id was found, so the quiz id (when present)
          // and the answer are always sent, and user_id may be missing.
          loggedUserProvider.user?.user_id?.let { user_id ->
            jsonParams["user_id"] = user_id
          }.also {
            if (quizRunner.quizz != null && quizRunner.quizz!!.id != null) {
              jsonParams["quizz_id"] = quizRunner.quizz!!.id!!
            }
            jsonParams["answer"] = selectedAnswer.toString()
          }

          view.showLoading()
          // saveQuizz gives a Maybe: only onSuccess renders the result. onComplete (empty) and
          // onError just log the problem and restore the content, leaving the choices in place for
          // another try.
          srRouter.saveQuizz(
            jsonParams
          )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableMaybeObserver<QuizRunner>() {
              override fun onSuccess(result: QuizRunner) {
                ratingPrompted = true
                // The language passed here is the one captured when the buttons were bound.
                showResult(result,lang)
                view.showContent()
              }

              override fun onComplete() {
                Timber.e(Exception("Maybe onComplete"), "initQuestionView")
                view.showContent()
              }

              override fun onError(error: Throwable) {
                Timber.e(error, "initQuestionView2")
                view.showContent()
              }
            })
            .addTo(saveSubscriptions)
        }
      }
    }


  }

  private fun showResult(quizRunner: QuizRunner,lang:String){
    // A null goodAnswer counts as a wrong answer.
    if(quizRunner.goodAnswer==true){
      analyticsManager.trackScreen(
        view.activity,
        "quiz_popup_results_true"
      )
      view.setQuestion(resourceManager.getString(R.string.congrats))

      // These two profile names keep the answers area laid out but invisible; every other profile
      // shows it.
      if (challengeProfile.name.contentEquals("Safran") || challengeProfile.name.contentEquals("Occitane")) {
        view.setAnswersVisibility(View.INVISIBLE)
      } else {
        view.setAnswersVisibility(View.VISIBLE)
      }

      view.showSponsorMask()


      view.context?.let {context->
        quizRunner?.quizz?.bonus?.toInt()?.let { points:Int ->
          val congrats: String = resourceManager.getString(R.string.congratulations)
          // The first occurrence of the points digits in the joined text is bolded and coloured.
          // For example, "Bravo!" and "You earned 50 points" give "Bravo! You earned 50 points",
          // with start 17 and end 19. If the digits are not found, start is -1, setSpan throws,
          // and the catch below keeps the title unstyled.
          val missionPointSuccess: String = String.format(resourceManager.getString(R.string.popup_mission_success_description),points)
          val finalText = congrats + " " + missionPointSuccess

          val highlightedWord: String = points.toString()
          val str= SpannableString(finalText)
          val strString=str.toString()
          //find start of highlighted word
          val start: Int = strString.indexOf(highlightedWord, 0, false)
          val end: Int = start +highlightedWord.length
          var sofar = SpannableString(str)
          try {
            sofar.setSpan(
              StyleSpan(Typeface.BOLD), start, end,
              Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            sofar.setSpan(
              ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), start, end,
              Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
          } catch (e: IndexOutOfBoundsException) {
            Timber.e(e, "initAnswerView")
          }
          view.setTitle(sofar)

        }
        // The win message is translated with the provider's current language, not the lang
        // argument; a missing translation clears the description.
        UiHelper.findTranslation(
          quizRunner.quizz?.winMsg, loggedUserProvider.user?.language
        )?.let {
          view.setDescription(it)
        } ?: run {
          view.setDescription(null)
        }
      }

    }else{
      analyticsManager.trackScreen(
        view.activity,
        "quiz_popup_results_false"
      )
      view.setQuestion(resourceManager.getString(R.string.popup_quiz_fail_title))
      view.setTitle(SpannableString(resourceManager.getString(R.string.popup_quiz_fail_result)))
      view.setAnswersVisibility(View.GONE)
      UiHelper.findTranslation(
        quizRunner.quizz?.loseMsg, loggedUserProvider.user?.language
      )?.let {
        view.setDescription(it)
      }

    }
    view.showResultsLayout()

    // The stored letter A to D picks the matching option, translated; any other letter shows no
    // correct-answer line. The option text is bolded at its first occurrence in the formatted
    // sentence.
    if(!TextUtils.isEmpty(quizRunner.quizz?.goodAnswer)){
      quizRunner.quizz?.goodAnswer?.let {goodAnswerString->
        val correctAnswer=when(goodAnswerString){
          "A"->UiHelper.findTranslation(quizRunner.quizz?.answerA, loggedUserProvider.user?.language)
          "B"->UiHelper.findTranslation(quizRunner.quizz?.answerB, loggedUserProvider.user?.language)
          "C"->UiHelper.findTranslation(quizRunner.quizz?.answerC, loggedUserProvider.user?.language)
          "D"->UiHelper.findTranslation(quizRunner.quizz?.answerD, loggedUserProvider.user?.language)
          else->null
        }
        correctAnswer?.let { answer->
          val formatted=String.format(resourceManager.getString(R.string.popup_quiz_fail_answer),answer)
          var newStr2= SpannableString(formatted)
          //find start of highlighted word
          val str2=newStr2.toString()
          var start2: Int = str2.indexOf(answer, 0, false)
          var end2: Int = start2 + answer.length
          val spannableString2 = SpannableString(newStr2)
          spannableString2.setSpan(StyleSpan(Typeface.BOLD),start2, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
          view.setSubmittedAnswer(spannableString2)
        }
      }
    }

    // The headline uses the lang argument, while the messages above use the provider's language.
    view.setHeadline(
      UiHelper.findTranslation(
        quizRunner.quizz?.answer, lang
      )
    )

  }

  /**
   * Builds "<alert title>\n<points> pts <for-your-squad, lowercased>". For example, with "New
   * quiz", "50" and "For your squad", this gives "New quiz\n50 pts for your squad", where "50 pts"
   * runs from 9 to 15. That span is always bold; it is coloured grey for MMH challenges, a
   * secondary accent otherwise, and only while the view has a context.
   */
  private fun showPointsAndSquad(bonusPoints:String?,squadName:String?) {
    bonusPoints?.let {
      val str: String = it + " pts"
      val newStr: String = resourceManager.getString(R.string.popup_new_alert_title) + "\n" + str + " " + resourceManager.getString(R.string.foryoursquad_word).lowercase(Locale.getDefault())
      var spannableString = SpannableString(newStr)
      //find start of highlighted word
      val spannableText=spannableString.toString()
      var start: Int = spannableText.indexOf(str, 0, false)
      var end: Int = start + str.length
      val spanBody = SpannableString(spannableString)
      view.context?.let { context ->
        if (challengeProfile.isChallengeMMH()) {
          spanBody.setSpan(
            ForegroundColorSpan(
              ContextCompat.getColor(
                context,
                R.color.main_grey
              )
            ), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
          )

        } else {
          spanBody.setSpan(
            ForegroundColorSpan(
              ContextCompat.getColor(
                context,
                R.color.secondaryColorAccent
              )
            ), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
          )
        }
      }
      spanBody.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
      // With no squad name, the title is the points line alone and the method returns early.
      squadName?: run {
        view.setTitle(spanBody)
        return
      }

      if (!TextUtils.isEmpty(squadName)) {
        val squadStr = " " + resourceManager.getString(R.string.and_word).lowercase(Locale.getDefault()) + " " + squadName
        val squadSpanStr = SpannableString(squadStr)
        //find start of highlighted word
        start = squadSpanStr.toString().indexOf(squadName, 0, false)
        end = start + squadName.length!!
        val spanStr = SpannableString(squadSpanStr)
        view.context?.let {context->
          spanStr.setSpan(
            ForegroundColorSpan(
              ContextCompat.getColor(
                context,
                R.color.colorAccent
              )
            ), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
          )
        }
        spanStr.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // concat keeps the spans of both parts, so the points and squad highlights both survive in
        // the final title.
        val finalSpan = SpannableString(TextUtils.concat(spanBody, spanStr))

        view.setTitle(finalSpan)
      } else {
        view.setTitle(spanBody)
      }
    } ?: run {
      // With no bonus text, the title is cleared to an empty span.
      view.setTitle(SpannableString(""))
    }
  }
}
