/*
 * Declares an empty interface in the forecast package; it has no members.
 */
package co.seldarel.squadr.forecast

interface ViewContract
