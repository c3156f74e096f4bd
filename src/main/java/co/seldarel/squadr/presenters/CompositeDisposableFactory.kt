/*
 * Supplies a fresh CompositeDisposable on each call, usable as a lazy initializer.
 */
package co.seldarel.squadr.presenters

import io.reactivex.disposables.CompositeDisposable

internal object CompositeDisposableFactory : () -> CompositeDisposable {
        override fun invoke(): CompositeDisposable = CompositeDisposable()

    }
