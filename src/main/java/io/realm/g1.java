/*
 * Declares getters only, no setters: ten realmGet$ getters for identity, dates, coordinates and
 * similar values, and fifteen short-named getters, among them ones returning a Target, an
 * AddressRealm and a RealmList of strings.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.Target;
import co.seldarel.squadr.data.realmmodels.address.AddressRealm;

import java.util.Date;

public interface g1 {
    String realmGet$id();
    String realmGet$code();
    Date realmGet$startDate();
    Date realmGet$endDate();
    Double realmGet$latitude();
    Double realmGet$longitude();
    Double realmGet$duration();
    Integer realmGet$distance();
    String realmGet$description();
    String realmGet$companyId();

    Target C0();
    String D0();
    Integer E();
    Date F();
    Integer N();
    String O();
    Boolean V();
    Boolean X();
    String Z();
    AddressRealm a0();
    Integer i();
    Integer i0();
    String q0();
    RealmList<String> s0();
    String w0();

}
