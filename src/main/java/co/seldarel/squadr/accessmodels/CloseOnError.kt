/*
 * When a Realm transaction fails, closes the realm first and then logs the error under the tag
 * cacheRuns.
 */
package co.seldarel.squadr.accessmodels

import io.realm.Realm
import logging.errors.ErrorLogger

internal class CloseOnError(private val realm: Realm): Realm.Transaction.OnError {
    override fun onError(error: Throwable) {
        realm.close()

        ErrorLogger.logError(error, "cacheRuns")
    }
}
