package co.seldarel.squadr.location

/**
 * Has no members; implementing it imposes no methods on a class.
 */
interface LocationObserver
