/*
 * Declares an empty marker interface that PhotoFragment implements; it has no members.
 */
package co.seldarel.squadr.photo

interface PhotoViewMarker
