/*
 * Wraps a two-argument function as a Comparator, converting its numeric result to Int.
 */
package co.seldarel.squadr.accessmodels

import java.util.Comparator

internal class FunctionComparator2(private val function: (Any?, Any?) -> Any): Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int { return (function.invoke(o1, o2) as Number).toInt() }
}
