/*
 * Assigns a ChartPresenter to a ChartFragment's presenter field, replacing whatever the field
 * held.
 */
package co.seldarel.squadr.chart;

public final class NetworkServiceMembersInjector {

    public static void injectNetworkService(ChartFragment instance, ChartPresenter networkService) {
        instance.presenter = networkService;
    }
}
