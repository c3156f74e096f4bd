/*
 * Holds a list of daily step rows and converts it to and from a UserCountStore. Reading maps each
 * stored day through RealmLocalDailySteps.transformToLocalDailySteps. Writing maps each UserCount
 * through createFromLocalDailySteps, which stores every daily row, and then stores the list holder
 * itself.
 */
package co.seldarel.squadr.realmmodels.localsteps

import co.seldarel.squadr.data.models.stepcache.UserCount
import co.seldarel.squadr.data.models.stepcache.UserCountStore
import logging.errors.ErrorLogger
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

open class RealmLocalSteps : RealmObject(){

        var steps: RealmList<RealmLocalDailySteps>? = null

    companion object {

        fun tranformToLocalSteps(realmLocalSteps: RealmLocalSteps?): UserCountStore{
            val userCountStore = UserCountStore()

            val entries = ArrayList<UserCount?>()


            // Null entries are skipped, so [a, null, b] gives a store of two UserCounts. A missing
            // object or list is logged and yields an empty, non-null entries list.
            if(realmLocalSteps != null && realmLocalSteps.steps != null){
                for (entry in realmLocalSteps.steps!!){
                    if(entry != null){
                        entries.add(RealmLocalDailySteps.transformToLocalDailySteps(entry))
                    }
                }



            }else{
                ErrorLogger.logError(Exception("RealmLocalSteps is null"), "tranformToLocalSteps")

            }

            userCountStore.entries = entries

            return userCountStore
        }

        fun createFromLocalSteps(realm: Realm?, userCountStore: UserCountStore?): RealmLocalSteps{

            val localSteps = RealmLocalSteps()

            val localDailySteps = RealmList<RealmLocalDailySteps>()

            if(userCountStore != null && userCountStore.entries != null){
                for (userCount in userCountStore.entries!!){
                    if(userCount != null){
                        // Each daily row is inserted by this call before the list holder is
                        // inserted below.
                        localDailySteps.add(RealmLocalDailySteps.createFromLocalDailySteps(realm, userCount))
                    }
                }


            }else{
                // Even on null input, the holder with an empty list is still inserted when realm
                // is not null.
                ErrorLogger.logError(Exception("LocalSteps is null"), "createFromLocalSteps")
            }

            localSteps.steps = localDailySteps

            realm?.insertOrUpdate(localSteps)

            return localSteps
        }

    }
}
