/*
 * Groups a run, its user and an error; each defaults to null so the mapper can build an empty
 * instance and assign fields.
 */
package co.seldarel.squadr.models.combined

import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.runner.User

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class RunResponse(
    @JsonField var run: Run? = null,
    @JsonField var user: User? = null,
    @JsonField var err: Error? = null
)
