/*
 * Singleton initializer that builds a new CompositeDisposable on every call, so it can be passed
 * straight to lazy.
 */
package co.seldarel.squadr

import io.reactivex.disposables.CompositeDisposable

object CompositeDisposableFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
