/*
 * Assigns the given presenter to a WeatherFragment's presenter field, storing null unchanged.
 */
package co.seldarel.squadr.forecast;

public final class HostMembersInjector {
  public static void inject(WeatherFragment instance, WeatherPresenter presenter) {
    instance.presenter = presenter;
  }
}
