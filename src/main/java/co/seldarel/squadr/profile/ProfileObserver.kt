package co.seldarel.squadr.profile

/**
 * Empty interface; implementers need provide nothing, it only tags types.
 */
interface ProfileObserver
