/*
 * Stores one user's answer to a quiz within a challenge, and converts it back to a QuizRunner.
 * createFromQuizRunner saves the linked quiz through RealmQuiz.createFromQuiz, then upserts the
 * runner by its key, so it needs an open write transaction.
 */
package co.seldarel.squadr.realmmodels.quiz

import co.seldarel.squadr.data.models.quiz.QuizRunner
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Every field is private, so the companion's two methods are the only way to fill or read them;
 * key holds the QuizRunner id and is the primary key.
 */
open class RealmQuizRunner(
        @PrimaryKey
        private var key: String? =null,
        private var challengeId: String? = null,
        private var quiz: RealmQuiz? = null,
        private var userId: String? = null,
        private var dateAnswered: Date? = null,
        private var answer: String? = null,
        private var goodAnswer: Boolean? = null,
        private var rewardGained: Int? = null
) : RealmObject() {

    companion object {
        fun createFromQuizRunner(realm: Realm, quizRunner: QuizRunner, challengeId: String): RealmQuizRunner {
            val temp = RealmQuizRunner()
            temp.key = quizRunner.id
            temp.challengeId = challengeId
            val quiz = quizRunner.quizz
            if (quiz != null)
                // The quiz is upserted here, then written again as part of this object's graph at
                // the insertOrUpdate below, matched by its id.
                temp.quiz = RealmQuiz.createFromQuiz(realm, quiz)
            temp.userId = quizRunner.userId
            temp.dateAnswered = quizRunner.dateAnswered
            temp.answer = quizRunner.answer
            temp.goodAnswer = quizRunner.goodAnswer
            temp.rewardGained = quizRunner.rewardGained
            realm.insertOrUpdate(temp)
            return temp
        }

        /**
         * challengeId is not copied back, so the QuizRunner returned has no challenge link from
         * this row.
         */
        fun transformToQuizRunner(realmQuizRunner: RealmQuizRunner): QuizRunner {
            val quizRunner = QuizRunner()
            val quiz = realmQuizRunner.quiz
            if (quiz != null) quizRunner.quizz = RealmQuiz.transformToQuiz(quiz)
            quizRunner.id = realmQuizRunner.key
            quizRunner.userId = realmQuizRunner.userId
            quizRunner.dateAnswered = realmQuizRunner.dateAnswered
            quizRunner.answer = realmQuizRunner.answer
            quizRunner.goodAnswer = realmQuizRunner.goodAnswer
            quizRunner.rewardGained = realmQuizRunner.rewardGained
            return quizRunner
        }
    }
}
