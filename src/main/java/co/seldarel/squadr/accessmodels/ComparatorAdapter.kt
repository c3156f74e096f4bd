package co.seldarel.squadr.accessmodels

// Wraps a comparison function as a Comparator.
internal class ComparatorAdapter<T>(private val comparator: (first: T, second: T) -> Int): Comparator<T> {
    /**
     * Delegates straight to the wrapped function and keeps its sign convention.
     */
    override fun compare(a: T, b: T): Int = comparator(a, b)
}
