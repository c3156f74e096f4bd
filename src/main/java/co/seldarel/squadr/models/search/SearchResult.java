/*
 * Holds one search hit for data binding, filled from JSON by its LoganSquare mapper. The getters
 * return "" instead of null for the display strings, except getImageId, which passes null through.
 */
package co.seldarel.squadr.models.search;

import androidx.databinding.BaseObservable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SearchResult extends BaseObservable {
    @JsonField(name = "result_id")
    public String result_id;
    @JsonField(name = "imageid")
    public String image_id;
    @JsonField
    public String name;
    @JsonField
    public String members_count;
    @JsonField
    public String result_type;
    @JsonField
    public String favorite_location;
    @JsonField
    public boolean is_open;
    @JsonField
    public int members_slots;
    @JsonField(name = "is_FB_friend")
    public boolean isFbFriend;
    @JsonField(name = "nb_FB_friends")
    public int nbFbFriends;

    public String getFavoriteLocation() {
        return favorite_location == null ? "" : favorite_location;
    }

    public String getImageId() {
        return image_id;
    }

    public String getMemberCount() {
        return members_count == null ? "" : members_count;

    }

    public String getName() {
        return name == null ? "" : name;

    }

    /**
     * Only the exact result_type "squad" gives 1; any other value, including null or "Squad",
     * gives 2.
     */
    public int getType() {
        return "squad".equals(result_type) ? 1 : 2;
    }

}
