package co.seldarel.squadr.adapters

import co.seldarel.squadr.models.runner.UserProfile

/**
 * @class RankedProfile
 */
class RankedProfile(val rank: Int, val profile: UserProfile?)
