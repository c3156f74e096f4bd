/*
 * When a transaction fails, closes its realm first and then logs the error under the tag
 * removeRunFromCache.
 */
package co.seldarel.squadr.accessmodels

import io.realm.Realm
import logging.errors.ErrorLogger

internal class RemoveRunErrorHandler(private val realm: Realm): Realm.Transaction.OnError {
    override fun onError(error: Throwable) {
        realm.close()

        ErrorLogger.logError(error, "removeRunFromCache")
    }
}
