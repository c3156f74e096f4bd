package co.seldarel.squadr.customs.search

/**
 * Where an item stands in a sorted list: found at index, or not found and index is where it
 * belongs.
 */
data class IndexResult(val found: Boolean, val index: Int)
