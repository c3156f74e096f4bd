/*
 * Wraps a two-argument lambda as a java.util.Comparator, returning whatever the lambda returns.
 */
package co.seldarel.squadr.accessmodels

import java.util.Comparator

class FunctionComparator3<U>(
    private val compareFunction: (l: U, r: U) -> Int
):Comparator<U>{
    override fun compare(l: U, r: U): Int {
        return compareFunction.invoke(l, r)
    }
}
