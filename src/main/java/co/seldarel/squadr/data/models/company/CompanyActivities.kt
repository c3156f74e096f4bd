/*
 * Holds three nullable activity flags of a company. The class is observable for data binding and
 * Serializable, and it can count or test which flags are enabled.
 */
package co.seldarel.squadr.data.models.company

import androidx.databinding.BaseObservable
import co.seldarel.squadr.util.NullSafe
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
data class CompanyActivities (
    @JsonField
    var running: Boolean? = null,
    @JsonField
    var walking: Boolean? = null,
    @JsonField
    var cycling: Boolean? = null): BaseObservable(), Serializable {
    fun countActive(): Int {
       // A null flag counts as disabled, so running=true, walking=null and cycling=false give 1.
       var out = 0
       if(running ?: false) out++
       if(walking ?: false) out++
       if(cycling ?: false) out++
       return out
    }

    // True only when all three are set and running is the single enabled activity
    fun isExactlyOne() = NullSafe.letAll(running, walking, cycling) { running, walking, cycling -> running && walking.not() && cycling.not() } ?: false
}
