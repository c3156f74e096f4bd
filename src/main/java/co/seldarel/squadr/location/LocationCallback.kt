package co.seldarel.squadr.location

/**
 * Body is empty, so implementing classes gain no required methods.
 */
interface LocationCallback {
}
