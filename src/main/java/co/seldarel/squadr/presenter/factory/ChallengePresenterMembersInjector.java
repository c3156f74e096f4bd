/*
 * Hands a ChallengesPresenter to a SettingsChallengesFragment by writing its presenter field
 * directly, overwriting any previous value.
 */
package co.seldarel.squadr.presenter.factory;

public final class ChallengePresenterMembersInjector {

    public static void injectChallengePresenter(SettingsChallengesFragment instance, ChallengesPresenter challengePresenter) {
        instance.presenter = challengePresenter;
    }
}
