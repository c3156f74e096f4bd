package co.seldarel.squadr.socialwall

/**
 * Empty interface that declares nothing for implementers to provide.
 */
interface SocialWallContract
