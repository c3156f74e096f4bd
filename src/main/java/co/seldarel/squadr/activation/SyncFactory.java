package co.seldarel.squadr.activation;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.session.LoggedUserProvider;

public final class SyncFactory implements c.c.c_2<ActivationPresenterImpl> {
    private final f.a.a_2<ActivationFragment> factory;
    private final f.a.a_2<LoggedUserProvider> loggedUserProvider;
    private final f.a.a_2<SRRouter> router;
    private final f.a.a_2<ResourceResolver> syncManager;

    public SyncFactory(f.a.a_2<ActivationFragment> factory, f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> router, f.a.a_2<ResourceResolver> syncManager) {
        this.factory = factory;
        this.loggedUserProvider = loggedUserProvider;
        this.router = router;
        this.syncManager = syncManager;
    }

    /**
     * Calls get() on each of the four fields per call, in constructor order. This class keeps no
     * presenter between calls.
     */
    @Override
    public ActivationPresenterImpl get() {
        return new ActivationPresenterImpl(factory.get(), loggedUserProvider.get(), router.get(), syncManager.get());
    }

    /**
     * A thin wrapper over the constructor that accepts null arguments.
     */
    public static SyncFactory create(f.a.a_2<ActivationFragment> factory, f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> router, f.a.a_2<ResourceResolver> syncManager) {
        return new SyncFactory(factory, loggedUserProvider, router, syncManager);
    }
}
