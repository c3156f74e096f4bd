package co.seldarel.squadr.util

/**
 * Runs the block only when every argument is non-null; otherwise gives null.
 */
object NullSafe {

    inline fun <A : Any, B : Any, R> safeLet(a: A?, b: B?, block: (A, B) -> R): R? =
            if (a != null && b != null) block(a, b) else null

    inline fun <A : Any, B : Any, C : Any, R> letAll(a: A?, b: B?, c: C?, block: (A, B, C) -> R): R? =
            if (a != null && b != null && c != null) block(a, b, c) else null
}
