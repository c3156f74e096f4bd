/*
 * Declares read accessors for a record with ids for a company, a user and two logos, start and end
 * dates, progress, reward and value counts, several RealmTranslation lists including title and
 * description, a RealmGlobalMissionLevel list and a list of strings; several accessors have short
 * names such as A, B and x0.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.RealmTranslation;
import co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMissionLevel;

import java.util.Date;

public interface m1 {
  public Integer A();
  public Integer B();
  public RealmList<String> C();
  public Integer a();
  public String c();
  public String g();
  public Integer h();
  public Integer r0();
  public String realmGet$companyId();
  public RealmList<RealmTranslation> realmGet$desc();
  public Date realmGet$endDate();
  public String realmGet$id();
  public String realmGet$primaryLogoId();
  public Integer realmGet$progress();
  public Integer realmGet$reward();
  public String realmGet$secondaryLogoId();
  public Date realmGet$startDate();
  public RealmList<RealmTranslation> realmGet$title();
  public String realmGet$userId();
  public Integer realmGet$value();
  public RealmList<RealmTranslation> s();
  public Integer t0();
  public RealmList<RealmTranslation> x();
  public RealmList<RealmTranslation> x0();
  public RealmList<RealmGlobalMissionLevel> y0();
}
