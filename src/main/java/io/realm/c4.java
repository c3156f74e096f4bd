/*
 * Declares the three getters that b4 implements: key, medal and nbMedals.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.medal.RealmMedal;

public interface c4 {
    public String realmGet$key();
    public RealmMedal realmGet$medal();
    public Integer realmGet$nbMedals();
}
