/*
 * Lets medal sections through only when the wrapped list is present and holds at least one medal.
 */
package co.seldarel.squadr.presenters

import co.seldarel.squadr.data.models.referentials.Medal
import co.seldarel.squadr.models.Optional
import io.reactivex.functions.Predicate

object NonEmptyMedalsFilter : Predicate<Optional<List<Medal>?>> {
    override fun test(it: Optional<List<Medal>?>): Boolean {
        return !it.value.isNullOrEmpty()
    }

}
