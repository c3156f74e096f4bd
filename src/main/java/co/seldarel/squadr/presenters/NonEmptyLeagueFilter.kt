/*
 * Lets a battle result list through only when the wrapped value is non-null and non-empty.
 */
package co.seldarel.squadr.presenters

import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.league.BattleResult
import io.reactivex.functions.Predicate

object NonEmptyLeagueFilter : Predicate<Optional<MutableList<BattleResult>?>> {
    override fun test(it: Optional<MutableList<BattleResult>?>): Boolean {
        return !it.value.isNullOrEmpty()
    }

}
