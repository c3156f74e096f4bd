/*
 * Closes the given realm once the transaction it is attached to succeeds.
 */
package co.seldarel.squadr.accessmodels

import io.realm.Realm

internal class CloseOnSuccessRemove(private val realm: Realm): Realm.Transaction.OnSuccess {
    override fun onSuccess() {
        realm.close()
    }
}
