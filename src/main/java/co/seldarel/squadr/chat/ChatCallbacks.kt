/*
 * Marker interface with no members, implemented by ChatFragment; it adds no behaviour.
 */
package co.seldarel.squadr.chat

interface ChatCallbacks
