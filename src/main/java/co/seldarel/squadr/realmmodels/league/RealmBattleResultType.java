/*
 * Turns stored result-type text back into a BattleResultType, defaulting to Solo.
 */
package co.seldarel.squadr.realmmodels.league;

import co.seldarel.squadr.models.league.BattleResultType;

public class RealmBattleResultType {

  private static final String solo = "solo";
  private static final String squad = "squad";

  public static BattleResultType getEnum(String rawValue) {
    if (rawValue.equals(solo))
      return BattleResultType.Solo;
    else if (rawValue.equals(squad))
      return BattleResultType.Squad;
    // Any text other than the two known values also lands here and yields Solo.
    return BattleResultType.Solo;
  }
}
