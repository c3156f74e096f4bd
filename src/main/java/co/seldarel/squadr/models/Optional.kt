package co.seldarel.squadr.models

/**
 * Rx streams cannot carry null: a subject holds Optional(null) for "no value yet" or "cleared".
 */
class Optional<T>(val value: T?)
