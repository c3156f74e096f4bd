/*
 * Declares the quiz screen as its presenter drives it. The screen is filled with nullable texts
 * for the question, infos, headline and sponsor, and moves through loading, content and results
 * states. The title and the submitted answer arrive as SpannableString, so their styling is built
 * before the call.
 */
package co.seldarel.squadr.quizrunner

import android.text.SpannableString
import android.widget.TextView
import co.seldarel.squadr.data.models.Translation
import co.seldarel.squadr.data.models.quiz.Quiz

/**
 * The quiz screen (QuizRunnerFragment) as QuizPresenter sees it.
 */
interface SettingsCallback {
    fun setTitle(title: SpannableString)
    fun setDescription(description: String?)
    fun setQuestion(question: String?)
    fun setFirstInfo(info: String?)
    fun setSecondInfo(info: String?)
    fun setSponsorName(name: String?)
    fun configureToolbar(hideUserCommands: Boolean)
    fun showContent()
    fun showResultsLayout()
    fun hideSponsorLayout()
    fun showSponsorMask()
    fun showLoading()
    fun setImages(imageId: String?, title: String?)
    fun setSponsorDescription(sponsorName: String?, description: String?)
    fun setAnswersVisibility(visibility: Int)
    fun setHeadline(headline: String?)
    /**
     * The target view and the translation list may both be null, and the language is passed as a
     * plain string.
     */
    fun setTranslatedText(language: String, view: TextView?, list: List<Translation>?)
    fun setSubmittedAnswer(answ: SpannableString)
    fun setSponsorVisibility(visible: Boolean?, quiz: Quiz?)
}
