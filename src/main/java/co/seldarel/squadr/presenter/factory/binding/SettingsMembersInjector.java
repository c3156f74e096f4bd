/*
 * Fills the two injected fields of TeamSettingsFragment, its SettingsChallengeTeamPresenter and
 * its AnalyticsHelper. Each has its own static method that assigns it directly, independent of the
 * other.
 */
package co.seldarel.squadr.presenter.factory.binding;

import co.seldarel.squadr.util2.AnalyticsHelper;

public final class SettingsMembersInjector {

    public static void injectSettingsState(TeamSettingsFragment instance, SettingsChallengeTeamPresenter settingsState) {
        instance.presenter = settingsState;
    }

    public static void injectSettingsRepository(TeamSettingsFragment instance, AnalyticsHelper settingsRepository) {
        instance.analyticsManager = settingsRepository;
    }
}
