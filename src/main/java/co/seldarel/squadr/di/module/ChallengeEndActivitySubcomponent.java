package co.seldarel.squadr.di.module;

import co.seldarel.squadr.ChallengeEndActivity;
import dagger.android.AndroidInjector;

/**
 * This is the subcomponent for the ChallengeEnd Activity
 */
public interface ChallengeEndActivitySubcomponent extends AndroidInjector<ChallengeEndActivity> {
    /**
     * Creates the injector for one ChallengeEndActivity; all behaviour comes from
     * AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<ChallengeEndActivity> {}

}
