/*
 * Sets the two injected fields of SettingsPasswordFragment, its presenter and its AnalyticsHelper,
 * each by direct assignment in its own static method, so callers may run them in either order.
 */
package co.seldarel.squadr.changepassword;

import co.seldarel.squadr.util2.AnalyticsHelper;

public final class SessionMembersInjector {

    public static void injectSessionState(SettingsPasswordFragment instance, SettingsPasswordPresenter sessionState) {
        instance.presenter = sessionState;
    }

    public static void injectChallengeRepository(SettingsPasswordFragment instance, AnalyticsHelper challengeRepository) {
        instance.analyticsManager = challengeRepository;
    }
}
