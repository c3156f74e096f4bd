/*
 * Holds the data of one company challenge as it comes from JSON, along with a date check that ends
 * the challenge on screen. The LoganSquare annotations give the JSON key of each property, and the
 * mapper reads and writes these keys. Because every constructor parameter has a default, the
 * mapper can call Company() and then fill in only the keys that are present.
 */
package co.seldarel.squadr.models.company

import android.content.Intent
import android.widget.Toast
import androidx.databinding.BaseObservable
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.BaseActivity
import co.seldarel.squadr.ChallengeEndActivity
import co.seldarel.squadr.data.models.company.CompanyActivities
import co.seldarel.squadr.data.models.company.CompanyOptions
import co.seldarel.squadr.data.models.company.Sharing
import co.seldarel.squadr.data.models.company.Support
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.league.Battle
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable
import java.util.Date

/**
 * Several JSON keys differ from the property names: "_id" maps to company_id, "battle_id" holds a
 * Battle object, "rs" maps to sharing, and "is_public" maps to publicChallenge. Booleans default
 * to false and every other property to null.
 */
@JsonObject
data class Company(

        @field:JsonField(name = ["_id"])
        var company_id: String? = null,

        @field:JsonField
        var code: String? = null,

        @field:JsonField(name = ["battle_id"])
        var battle: Battle? = null,

        @field:JsonField
        var description: String? = null,

        @field:JsonField
        var emails: List<String>? = null,

        @field:JsonField
        var logoid: String? = null,

        @field:JsonField
        var passcode: String? = null,

        @field:JsonField
        var color: String? = null,

        @field:JsonField(name = ["is_public"])
        var publicChallenge: Boolean = false,

        @field:JsonField
        var options: CompanyOptions? = null,

        @field:JsonField
        var activities: CompanyActivities? = null,

        @field:JsonField(name = ["start_challenge"])
        var challengeStart: Date? = null,

        @field:JsonField(name = ["end_challenge"])
        var challengeEnd: Date? = null,

        @field:JsonField(name = ["rs"])
        var sharing: Sharing? = null,

        @field:JsonField
        var support: Support? = null,

        @field:JsonField(name = ["mail_activation"])
        var mailActivation: Boolean = false,

        @field:JsonField(name = ["mail_checklist"])
        var mailChecklist: List<String>? = null

) : BaseObservable(), Serializable {

    // Shows a long toast and opens ChallengeEndActivity once the challenge end date has passed.
    fun checkChallengeEnd(activity: BaseActivity, resourceManager: ResourceResolver) {
        // Copying the mutable property into a local val lets the null check smart-cast it for the
        // comparison below.
        val challengeEnd = this.challengeEnd
        // Date() is the current instant and after() is strict, so the branch runs only once the
        // end has passed. A null end date never triggers it.
        if (challengeEnd != null && Date().after(challengeEnd)) {
            val deadlineToast = Toast.makeText(activity, resourceManager.getString(R.string.challenge_end), Toast.LENGTH_LONG)
            deadlineToast.show()
            // Nothing records that this has happened, so every call made after the deadline shows
            // the toast and starts the activity again.
            activity.startActivity(Intent(activity, ChallengeEndActivity::class.java))
        }
    }

    /**
     * Gives an empty string in place of a null description.
     */
    fun getDescriptionName(): String = description ?: ""
}
