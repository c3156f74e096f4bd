/*
 * JSON model pairing a Facebook ID with a user ID; userId is read from and written to the key
 * user_id.
 */
package co.seldarel.squadr.models.runner;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class FacebookFriend{
    @JsonField(name = "facebookID")
    public String facebookID;
    @JsonField(name = "user_id")
    public String userId;

}
