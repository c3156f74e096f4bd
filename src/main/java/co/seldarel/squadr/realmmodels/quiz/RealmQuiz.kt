/*
 * Copies a quiz between the plain Quiz model and the Realm-stored RealmQuiz, in both directions.
 * createFromQuiz fills a new unmanaged RealmQuiz, converts the image and each translation list
 * through RealmImageInfo and RealmTranslation with the same realm, then upserts it.
 * transformToQuiz walks the same fields in reverse and builds a fresh Quiz. The two methods cover
 * the same field set, so a field added to one should be added to the other.
 */
package co.seldarel.squadr.realmmodels.quiz

import co.seldarel.squadr.data.models.quiz.Quiz
import co.seldarel.squadr.data.realmmodels.RealmImageInfo
import co.seldarel.squadr.data.realmmodels.RealmTranslation
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * id is private and is set or read only through the companion, and it is the primary key that
 * insertOrUpdate matches on.
 */
open class RealmQuiz(
        @PrimaryKey
        private var id: String? = null,
        var companyId: String? = null,
        var image: RealmImageInfo? = null,
        var code: String? = null,
        var question: RealmList<RealmTranslation>? = RealmList(),
        var answerA: RealmList<RealmTranslation>? = RealmList(),
        var answerB: RealmList<RealmTranslation>? = RealmList(),
        var answerC: RealmList<RealmTranslation>? = RealmList(),
        var answerD: RealmList<RealmTranslation>? = RealmList(),
        var answer: RealmList<RealmTranslation>? = RealmList(),
        var goodAnswer: String? = null,
        var bonus: Int? = 0,
        var extraBonus: RealmList<RealmTranslation>? = RealmList(),
        var startDate: Date? = null,
        var endDate: Date? = null,
        var winMsg: RealmList<RealmTranslation>? = RealmList(),
        var loseMsg: RealmList<RealmTranslation>? = RealmList()
) : RealmObject() {

    companion object {
        /**
         * Must run inside a Realm write transaction, as it calls realm.insertOrUpdate. The object
         * returned is the unmanaged instance built here, not a managed copy, so later changes to
         * it are not saved. A null or empty list in quiz leaves the matching list empty, and
         * translations keep their order.
         */
        fun createFromQuiz(realm: Realm, quiz: Quiz): RealmQuiz {
            // The new instance's lists start as empty RealmLists, so the safe calls below always
            // reach a list and appends start from nothing.
            val temp = RealmQuiz()
            temp.id = quiz.id
            temp.companyId = quiz.companyId
            temp.code = quiz.code
            temp.goodAnswer = quiz.goodAnswer
            // The default bonus of 0 is replaced here, so a null quiz.bonus is stored as null, not
            // 0.
            temp.bonus = quiz.bonus
            temp.startDate = quiz.startDate
            temp.endDate = quiz.endDate
            val imageInfo = quiz.image
            // With no image the field stays null; the nested conversion is given the same realm,
            // so it runs inside the caller's transaction.
            if (imageInfo != null) temp.image = RealmImageInfo.createFromImageInfo(realm, imageInfo)
            val question = quiz.question
            // Only the null check matters; an empty list would make forEach do nothing anyway. Two
            // translations in question give two RealmTranslations at indexes 0 and 1.
            if (question != null && !question.isEmpty())
                question.forEach { temp.question?.add(RealmTranslation.createFromTranslation(realm, it)) }
            val answerA = quiz.answerA
            if (answerA != null && !answerA.isEmpty())
                answerA.forEach { temp.answerA?.add(RealmTranslation.createFromTranslation(realm, it)) }
            val answerB = quiz.answerB
            if (answerB != null && !answerB.isEmpty())
                answerB.forEach { temp.answerB?.add(RealmTranslation.createFromTranslation(realm, it)) }
            val answerC = quiz.answerC
            if (answerC != null && !answerC.isEmpty())
                answerC.forEach { temp.answerC?.add(RealmTranslation.createFromTranslation(realm, it)) }
            val answerD = quiz.answerD
            if (answerD != null && !answerD.isEmpty())
                answerD.forEach { temp.answerD?.add(RealmTranslation.createFromTranslation(realm, it)) }
            val answer = quiz.answer
            if (answer != null && !answer.isEmpty())
                answer.forEach { temp.answer?.add(RealmTranslation.createFromTranslation(realm, it)) }
            val extraBonus = quiz.extraBonus
            if (extraBonus != null && !extraBonus.isEmpty())
                extraBonus.forEach { temp.extraBonus?.add(RealmTranslation.createFromTranslation(realm, it)) }
            val winMsg = quiz.winMsg
            if (winMsg != null && !winMsg.isEmpty())
                winMsg.forEach { temp.winMsg?.add(RealmTranslation.createFromTranslation(realm, it)) }
            val loseMsg = quiz.loseMsg
            if (loseMsg != null && !loseMsg.isEmpty())
                loseMsg.forEach { temp.loseMsg?.add(RealmTranslation.createFromTranslation(realm, it)) }
            // Because of the id primary key, calling this twice with the same quiz id replaces the
            // stored row's fields, including its lists, rather than adding a second row.
            realm.insertOrUpdate(temp)
            return temp
        }

        /**
         * Reads only properties and never touches a Realm, so it accepts managed or unmanaged
         * objects. A managed one must be read on its Realm's thread while that Realm is open.
         */
        fun transformToQuiz(realmQuiz: RealmQuiz): Quiz {
            val quiz = Quiz()
            quiz.id = realmQuiz.id
            quiz.companyId = realmQuiz.companyId
            quiz.code = realmQuiz.code
            quiz.goodAnswer = realmQuiz.goodAnswer
            quiz.bonus = realmQuiz.bonus
            quiz.startDate = realmQuiz.startDate
            quiz.endDate = realmQuiz.endDate

            val image = realmQuiz.image
            if (image != null) quiz.image = RealmImageInfo.transformToImageInfo(image)
            val question = realmQuiz.question
            // Adding goes through Quiz's own list, so if a new Quiz leaves this list null the safe
            // call skips it and these translations are not carried over.
            if (question != null && question.isNotEmpty())
                question.forEach { quiz.question?.add(RealmTranslation.transformToTranslation(it)) }
            val answerA = realmQuiz.answerA
            if (answerA != null && answerA.isNotEmpty())
                answerA.forEach { quiz.answerA?.add(RealmTranslation.transformToTranslation(it)) }
            val answerB = realmQuiz.answerB
            if (answerB != null && answerB.isNotEmpty())
                answerB.forEach { quiz.answerB?.add(RealmTranslation.transformToTranslation(it)) }
            val answerC = realmQuiz.answerC
            if (answerC != null && answerC.isNotEmpty())
                answerC.forEach { quiz.answerC?.add(RealmTranslation.transformToTranslation(it)) }
            val answerD = realmQuiz.answerD
            if (answerD != null && answerD.isNotEmpty())
                answerD.forEach { quiz.answerD?.add(RealmTranslation.transformToTranslation(it)) }
            val answer = realmQuiz.answer
            if (answer != null && answer.isNotEmpty())
                answer.forEach { quiz.answer?.add(RealmTranslation.transformToTranslation(it)) }
            val extraBonus = realmQuiz.extraBonus
            if (extraBonus != null && extraBonus.isNotEmpty())
                extraBonus.forEach { quiz.extraBonus?.add(RealmTranslation.transformToTranslation(it)) }
            val winMsg = realmQuiz.winMsg
            if (winMsg != null && winMsg.isNotEmpty())
                winMsg.forEach { quiz.winMsg?.add(RealmTranslation.transformToTranslation(it)) }
            val loseMsg = realmQuiz.loseMsg
            if (loseMsg != null && loseMsg.isNotEmpty())
                loseMsg.forEach { quiz.loseMsg?.add(RealmTranslation.transformToTranslation(it)) }

            // Each list entry here is whatever RealmTranslation.transformToTranslation returned,
            // not the Realm object itself.
            return quiz
        }
    }
}
