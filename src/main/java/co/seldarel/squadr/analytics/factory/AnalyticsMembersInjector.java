/*
 * Writes a ProfilePresenter straight into a LoginFragment's presenter field, overwriting any value
 * already there.
 */
package co.seldarel.squadr.analytics.factory;

public final class AnalyticsMembersInjector {

    public static void injectAnalyticsState(LoginFragment instance, ProfilePresenter analyticsState) {
        instance.presenter = analyticsState;
    }
}
