/*
 * Read accessors for an item with start and end dates, a url, three logo ids, a name and four
 * translated text lists held as RealmList of RealmTranslation.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.RealmTranslation;

import java.util.Date;

public interface u2 {
    String realmGet$id();
    Date realmGet$startDate();
    Date realmGet$endDate();
    String realmGet$url();
    String realmGet$logoId();
    String realmGet$primaryLogoId();
    String realmGet$secondaryLogoId();
    RealmList<RealmTranslation> realmGet$title();
    RealmList<RealmTranslation> realmGet$descText();
    RealmList<RealmTranslation> realmGet$explanation();
    RealmList<RealmTranslation> realmGet$howText();
    String realmGet$name();
}
