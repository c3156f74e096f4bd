/*
 * Fills ProfileSettingsFragment's analyticsManager and presenter fields through two independent
 * static assignments. Neither method checks for null or depends on the other running first.
 */
package co.seldarel.squadr.presenter.factory.injection;

import co.seldarel.squadr.util2.AnalyticsHelper;

public final class ProfileMembersInjector {

    public static void injectProfileRepository(ProfileSettingsFragment instance, AnalyticsHelper profileRepository) {
        instance.analyticsManager = profileRepository;
    }

    public static void injectProfileState(ProfileSettingsFragment instance, ChallengeProfilePresenter profileState) {
        instance.presenter = profileState;
    }
}
