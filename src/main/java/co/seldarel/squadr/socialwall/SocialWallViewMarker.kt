/*
 * Declares an empty marker interface that SocialWallFragment implements.
 */
package co.seldarel.squadr.socialwall

interface SocialWallViewMarker
