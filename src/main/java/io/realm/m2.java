/*
 * Declares realmGet$ accessors for a record's first and last names, key and challenge, image info,
 * linked RealmChatSquad, and boost value with its regeneration date.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.RealmImageInfo;
import co.seldarel.squadr.realmmodels.chat.RealmChatSquad;

import java.util.Date;

public interface m2 {
  public String realmGet$challenge();
  public String realmGet$firstName();
  public RealmImageInfo realmGet$image();
  public String realmGet$key();
  public String realmGet$lastName();
  public RealmChatSquad realmGet$squad();
  public Date realmGet$boostRegenerated();
  public Integer realmGet$boostValue();
}
