/*
 * Declares an empty interface, usable only as a marker type.
 */
package co.seldarel.squadr.presenters

interface ActivityCallback
