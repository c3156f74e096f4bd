/*
 * Deletes every cached RealmRun whose run_id equals the given id; when nothing matches, the
 * transaction returns without deleting anything.
 */
package co.seldarel.squadr.accessmodels

import co.seldarel.squadr.realmmodels.run.RealmRun
import io.realm.Realm

internal class RemoveRunTransaction(private val runId: String): Realm.Transaction {
    override fun execute(realm: Realm) {
        val query = realm.where(RealmRun::class.java)

        query.equalTo("run_id", runId)

        val results = query.findAll()

        if (results.isNullOrEmpty())
            return

        results.deleteAllFromRealm()
    }
}
