/*
 * Maps BattleResultType to and from its JSON string, delegating string lookup to
 * BattleResultType.from.
 */
package co.seldarel.squadr.models.league

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter

class BattleResultTypeConverter : StringBasedTypeConverter<BattleResultType?>() {
    override fun getFromString(string: String?): BattleResultType? {
        return BattleResultType.from(string)
    }

    override fun convertToString(`object`: BattleResultType?): String? {
        // Lowercasing the constant name gives "solo" or "squad", which equals type, so a written
        // value reads back as the same constant. Null stays null.
        return `object`?.name?.lowercase()
    }
}
