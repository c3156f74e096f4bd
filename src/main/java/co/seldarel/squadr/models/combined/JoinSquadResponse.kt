/*
 * Groups the user and squad read from one JSON object; each stays null when its key is absent.
 */
package co.seldarel.squadr.models.combined

import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.User
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class JoinSquadResponse(
        @JsonField
        var user: User? = null,
        @JsonField
        var squad: Squad? = null
)
