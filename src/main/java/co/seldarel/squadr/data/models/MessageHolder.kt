/*
 * Holds one read-only message string, fixed when the holder is built.
 */
package co.seldarel.squadr.data.models

class MessageHolder(unused: Int, val message: String)
