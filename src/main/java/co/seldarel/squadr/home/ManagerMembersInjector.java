/*
 * Fills two HomeFragment fields. injectCallback stores the ViewPagerNavigator in
 * navigationManager, and injectHandler stores the ResourceResolver in resourceManager, so the two
 * calls are independent of each other.
 */
package co.seldarel.squadr.home;

import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import dagger.MembersInjector;

public final class ManagerMembersInjector {
  public static void injectCallback(HomeFragment instance, ViewPagerNavigator callback) {
    instance.navigationManager = callback;
  }

  public static void injectHandler(HomeFragment instance, ResourceResolver handler) {
    instance.resourceManager = handler;
  }
}
