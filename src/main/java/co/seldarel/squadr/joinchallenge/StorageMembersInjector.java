/*
 * Assigns a JoinChallengePresenter to a JoinChallengeFragment's presenter field, replacing any
 * earlier value.
 */
package co.seldarel.squadr.joinchallenge;

public final class StorageMembersInjector {

    public static void injectStorageState(JoinChallengeFragment instance, JoinChallengePresenter storageState) {
        instance.presenter = storageState;
    }
}
