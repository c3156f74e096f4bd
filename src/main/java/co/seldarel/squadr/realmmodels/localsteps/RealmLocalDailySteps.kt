/*
 * Converts one user's daily step count between the UserCount model and a Realm row.
 * transformToLocalDailySteps reads a row into a fresh UserCount, and createFromLocalDailySteps
 * builds a row and inserts it when a Realm is supplied; the day timestamp travels in
 * UserCount.groupId.
 */
package co.seldarel.squadr.realmmodels.localsteps

import co.seldarel.squadr.data.models.stepcache.UserCount
import logging.errors.ErrorLogger
import io.realm.Realm
import io.realm.RealmObject

open class RealmLocalDailySteps : RealmObject(){

        var user_id: String? = null
        var date_timestamp: Long = 0L
        var steps: Int = 0



    companion object {

        /**
         * A null argument is logged and still yields a UserCount with its default values, so
         * callers never receive null.
         */
        fun transformToLocalDailySteps(realmLocalDailySteps: RealmLocalDailySteps?): UserCount{
            val userCount = UserCount()

            if(realmLocalDailySteps != null){
                userCount.count = realmLocalDailySteps.steps
                userCount.userId = realmLocalDailySteps.user_id
                userCount.groupId = realmLocalDailySteps.date_timestamp


            }else{
                ErrorLogger.logError(Exception("RealmLocalDailySteps is null"), "transformToLocalDailySteps")

            }



            return userCount
        }

        fun createFromLocalDailySteps(realm: Realm?, userCount: UserCount?): RealmLocalDailySteps{



            val localStep = RealmLocalDailySteps()

            if(userCount != null){
                localStep.steps = userCount.count
                // A null groupId leaves date_timestamp at 0L instead of failing.
                userCount.groupId?.let { localStep.date_timestamp = it.toLong() }
                localStep.user_id = userCount.userId

                // With a null realm the row is built and returned but nothing is stored.
                realm?.insertOrUpdate(localStep)

            }else{

                ErrorLogger.logError(Exception("LocalDailySteps is null"), "createFromLocalDailySteps")
            }

            return localStep
        }

    }
}
