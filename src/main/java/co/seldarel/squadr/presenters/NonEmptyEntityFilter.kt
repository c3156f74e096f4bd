/*
 * Lets an entity result through only when its wrapped list is present and holds at least one item.
 */
package co.seldarel.squadr.presenters

import co.seldarel.squadr.data.models.league.EntityResult
import co.seldarel.squadr.models.Optional
import io.reactivex.functions.Predicate

object NonEmptyEntityFilter : Predicate<Optional<List<EntityResult>?>> {
    override fun test(it: Optional<List<EntityResult>?>): Boolean {
        return !it.value.isNullOrEmpty()
    }

}
