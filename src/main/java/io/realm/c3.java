/*
 * Declares one accessor returning a RealmList of RealmLocalDailySteps, with no setter.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.localsteps.RealmLocalDailySteps;

public interface c3 {
    public RealmList<RealmLocalDailySteps> realmGet$steps();
}
