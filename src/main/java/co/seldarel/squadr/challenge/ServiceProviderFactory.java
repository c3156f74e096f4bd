/*
 * Dagger factory that builds a WhoPresenter from a Context, a WhoFragment, a ResourceResolver and
 * a ChallengeProfile, each read from its provider only when get() runs. The presenter receives the
 * fragment here, and ServiceInjector puts a presenter into the fragment.
 */
package co.seldarel.squadr.challenge;

import android.content.Context;

import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<WhoPresenter> {
    private final Provider<Context> contextProvider;

    private final Provider<WhoFragment> dependencyProvider;

    private final Provider<ResourceResolver> helperProvider;

    private final Provider<ChallengeProfile> profileProvider;

    public ServiceProviderFactory(
            Provider<Context> contextProvider,
            Provider<WhoFragment> dependencyProvider,
            Provider<ResourceResolver> helperProvider,
            Provider<ChallengeProfile> profileProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
        this.helperProvider = helperProvider;
        this.profileProvider = profileProvider;
    }

    /**
     * Every call builds a new WhoPresenter, passing arguments in the constructor order Context,
     * WhoFragment, ResourceResolver, ChallengeProfile.
     */
    @Override public WhoPresenter get() {
        return new WhoPresenter(contextProvider.get(), dependencyProvider.get(), helperProvider.get(), profileProvider.get());
    }

    /**
     * Static shorthand for the constructor that takes the same four providers in the same order.
     */
    public static ServiceProviderFactory create(
            Provider<Context> contextProvider,
            Provider<WhoFragment> dependencyProvider,
            Provider<ResourceResolver> helperProvider,
            Provider<ChallengeProfile> profileProvider) {
        return new ServiceProviderFactory(contextProvider, dependencyProvider, helperProvider, profileProvider);
    }
}
