/*
 * Writes each run in the list into Realm as a RealmRun inside one transaction, passing false to
 * createFromRun for every run.
 */
package co.seldarel.squadr.accessmodels

import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.realmmodels.run.RealmRun
import io.realm.Realm

internal class CacheRunsTransaction(private val runs: List<Run>): Realm.Transaction {
    override fun execute(realm: Realm) {
        for (run in runs) {
            RealmRun.createFromRun(realm, run, false)
        }
    }
}
