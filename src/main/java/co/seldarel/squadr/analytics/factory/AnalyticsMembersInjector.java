package co.seldarel.squadr.analytics.factory;

public final class AnalyticsMembersInjector implements c.b_2<LoginFragment> {

    /**
     * The LoginFragment field receives a ProfilePresenter, stored directly without checks.
     */
    public static void injectAnalyticsState(LoginFragment instance, ProfilePresenter analyticsState) {
        instance.presenter = analyticsState;
    }
}
