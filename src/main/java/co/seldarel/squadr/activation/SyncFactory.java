/*
 * Builds ActivationPresenterImpl objects for Dagger from four injected providers. The constructor
 * only stores the providers. Each get() call pulls a fresh value from every provider and passes
 * them, in constructor order, to a new presenter, so no presenter is reused between calls.
 */
package co.seldarel.squadr.activation;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.session.LoggedUserProvider;

public final class SyncFactory implements dagger.internal.Factory<ActivationPresenterImpl> {
    private final javax.inject.Provider<ActivationFragment> factory;
    private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;
    private final javax.inject.Provider<SRRouter> router;
    private final javax.inject.Provider<ResourceResolver> syncManager;

    public SyncFactory(javax.inject.Provider<ActivationFragment> factory, javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> router, javax.inject.Provider<ResourceResolver> syncManager) {
        this.factory = factory;
        this.loggedUserProvider = loggedUserProvider;
        this.router = router;
        this.syncManager = syncManager;
    }

    /**
     * Calls the providers left to right: fragment, logged user, router, resolver. A null provider
     * stored by the constructor shows up here as a NullPointerException, not earlier.
     */
    @Override
    public ActivationPresenterImpl get() {
        return new ActivationPresenterImpl(factory.get(), loggedUserProvider.get(), router.get(), syncManager.get());
    }

    public static SyncFactory create(javax.inject.Provider<ActivationFragment> factory, javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> router, javax.inject.Provider<ResourceResolver> syncManager) {
        return new SyncFactory(factory, loggedUserProvider, router, syncManager);
    }
}
