package co.seldarel.squadr.quizrunner

import android.graphics.Bitmap

/**
 * What QuizRunnerFragment asks of its presenter (QuizPresenter).
 */
interface SettingsListener {
    fun trackSeeWebsite()
    fun onViewResumed()
    fun loadQuiz(quizRunnerId: String, firstQuizFetch: Boolean)
    fun shareResult(screenshot: Bitmap)
}
