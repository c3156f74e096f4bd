/*
 * Lets ranking results through only when the wrapped list is non-null and has at least one item.
 */
package co.seldarel.squadr.presenters

import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.league.BattleResult
import io.reactivex.functions.Predicate

object NonEmptyRankFilter : Predicate<Optional<MutableList<BattleResult>?>> {
    override fun test(it: Optional<MutableList<BattleResult>?>): Boolean {
        return !it.value.isNullOrEmpty()
    }

}
