package co.seldarel.squadr.analytics.factory;

public final class AnalyticsMembersInjector implements dagger.MembersInjector<LoginFragment> {

    /**
     * The LoginFragment field receives a ProfilePresenter, stored directly without checks.
     */
    public static void injectAnalyticsState(LoginFragment instance, ProfilePresenter analyticsState) {
        instance.presenter = analyticsState;
    }
}
