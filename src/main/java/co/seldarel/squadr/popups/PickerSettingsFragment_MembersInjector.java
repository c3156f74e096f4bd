package co.seldarel.squadr.popups;

import dagger.MembersInjector;

import co.seldarel.squadr.accessmodels.ReferentialsAccessModel;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;

/**
 * These static setters assign the package-private fields that onCreateView() reads, so all three must be set
 * before the fragment's view is built.
 */
public final class PickerSettingsFragment_MembersInjector {
    public static void injectReferentialService(PickerSettingsFragment instance, ReferentialsAccessModel referentialService) {
        instance.referentialService = referentialService;
    }

    public static void injectUserProvider(PickerSettingsFragment instance, LoggedUserProvider userProvider) {
        instance.userProvider = userProvider;
    }

    public static void injectChallengeProfile(PickerSettingsFragment instance, ChallengeProfile challengeProfile) {
        instance.challengeProfile = challengeProfile;
    }
}
