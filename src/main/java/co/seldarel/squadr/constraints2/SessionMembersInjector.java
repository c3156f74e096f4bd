/*
 * Sets a LevelGlobalMissionFragment's presenter field, replacing any earlier value.
 */
package co.seldarel.squadr.constraints2;

public final class SessionMembersInjector {


    public static void injectSessionProvider(LevelGlobalMissionFragment instance, LevelGlobalMissionPresenter presenter) {
        instance.presenter = presenter;
    }
}
