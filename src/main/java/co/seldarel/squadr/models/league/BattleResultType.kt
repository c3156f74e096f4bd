/*
 * Battle result kinds keyed by lowercase strings; from returns null for null or unknown values.
 */
package co.seldarel.squadr.models.league

enum class BattleResultType(val type: String) {
    Solo("solo"),
    Squad("squad");

    companion object {
        fun from(value: String?): BattleResultType? {
            return BattleResultType.values().find { it.type == value }
        }
    }
}
