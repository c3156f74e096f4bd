/*
 * Closes the realm it was given once its transaction succeeds.
 */
package co.seldarel.squadr.accessmodels

import io.realm.Realm

internal class CloseOnSuccess(private val realm: Realm): Realm.Transaction.OnSuccess {
    override fun onSuccess() {
        realm.close()
    }
}
