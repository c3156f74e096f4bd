package co.seldarel.squadr.models.combined

import co.seldarel.squadr.data.models.referentials.Enhancement
import co.seldarel.squadr.models.runner.User

/**
 * Holds a list of enhancements together with a user
 */
class EnhancementsAndUser(
        val enhancements: List<Enhancement>? = null,
        val user: User
)
