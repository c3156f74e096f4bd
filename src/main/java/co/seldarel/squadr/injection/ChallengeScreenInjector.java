/*
 * Declares a Dagger Android injector for EventsFragment, with a nested factory type that creates
 * it.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.di.challenge.EventsFragment;

import dagger.android.AndroidInjector;

public interface ChallengeScreenInjector extends AndroidInjector<EventsFragment> {
    interface ChallengeScreenInjectorBuilder extends AndroidInjector.Factory<EventsFragment> {
    }
}
