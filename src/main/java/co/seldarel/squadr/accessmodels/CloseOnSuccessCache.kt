/*
 * Closes its realm after a successful transaction, with the same body as CloseOnSuccess.
 */
package co.seldarel.squadr.accessmodels

import io.realm.Realm

internal class CloseOnSuccessCache(private val realm: Realm): Realm.Transaction.OnSuccess {
    override fun onSuccess() {
        realm.close()
    }
}
