package co.seldarel.squadr.forecast;

public final class HostMembersInjector implements dagger.MembersInjector<WeatherFragment> {
  /**
   * Overwrites any presenter already set; a null argument is stored as is.
   */
  public static void inject(WeatherFragment instance, WeatherPresenter presenter) {
    instance.presenter = presenter;
  }
}
