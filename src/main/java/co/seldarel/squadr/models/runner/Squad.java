/*
 * Holds a squad and exposes its values to data-binding views as display strings. The JSON-mapped
 * fields are filled by the Squad mapper, while the other constructors build partial squads from a
 * search result or from just an id and a name. The display getters read the nested statistics and
 * convert meters to kilometers or miles according to the stored distance unit preference. The
 * distance getters share one NumberFormat and set its digit limits before each use. imageUri and
 * nbFbFriends are not JSON fields, and imageUri is also skipped by Java serialization.
 */
package co.seldarel.squadr.models.runner;

import android.net.Uri;

import co.seldarel.squadr.customs.search.IndexResult;
import co.seldarel.squadr.data.models.ImageInfo;
import co.seldarel.squadr.data.models.team.MedalAmount;
import co.seldarel.squadr.models.chat.ChatSquad;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.search.SearchResult;
import co.seldarel.squadr.units.DistanceUnit;
import co.seldarel.squadr.util2.FormatUtils;
import co.seldarel.squadr.util2.PreferencesHelper;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

@JsonObject
public class Squad extends androidx.databinding.BaseObservable implements Serializable {

    @JsonField
    public ImageInfo image;
    @JsonField(name = "_id")
    public String squad_id;
    @JsonField
    public int rank;
    @JsonField
    public int members_count;
    @JsonField(name = "members_slots")
    public int members_slots;
    @JsonField
    public String name;
    @JsonField
    public boolean is_full;
    @JsonField
    public ArrayList<MedalAmount> medals;
    @JsonField
    public List<FacebookFriend> facebookFriends;
    @JsonField(name = "is_open")
    public boolean is_open;
    @JsonField
    public SquadStats statistics;
    @JsonField
    public Company company;
    @JsonField
    public int level;
    @JsonField
    public int rank_league_yesterday;
    @JsonField
    public int rank_league;
    @JsonField
    public int activated;
    @JsonField
    public boolean is_max_capacity;
    /**
     * Transient, so it is lost when a Squad is Java-serialized; only setImageUri assigns it.
     */
    private transient Uri imageUri;

    public int nbFbFriends;

    /**
     * Shared by the distance getters, which reset its fraction digits on each call; its decimal
     * separator follows the default locale.
     */
    private NumberFormat nf = java.text.NumberFormat.getInstance();

    public Squad(){}

    /**
     * members_count arrives as text and must parse as a decimal int, or NumberFormatException is
     * thrown. Fields that are not copied, such as statistics and image, stay null or zero.
     */
    public Squad(SearchResult sd) {
        this.squad_id = sd.result_id;
        this.name = sd.name;
        this.members_count = Integer.parseInt(sd.members_count);
        this.members_slots = sd.members_slots;
        this.is_open = sd.is_open;
        this.nbFbFriends = sd.nbFbFriends;

    }

    public Squad(String squadID, String squadName){
        this.squad_id = squadID;
        this.name = squadName;
    }

    public String getRank(){
        return "" + rank;
    }

    public int getRankInt() {
        return rank;
    }

    public String getRankLeague(){ return ""+ rank_league; }

    public String getSquadName() {
        return (name != null ? name : "");
    }

    public String getMemberCount() {
        return "" + members_count;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public String getImageId() {
        if (image == null) {
            return null;
        }
        return image.getImageId();
    }

    /**
     * Does nothing when the squad has no image, so an id cannot be stored until image exists.
     */
    public void setImageId(String imageId) {
        if (image != null) {
            image.setImageId(imageId);
        }
    }

    public void setImageUri(Uri imgUri) {
        imageUri = imgUri;
    }

    public String getId() {
        return squad_id;
    }

    public boolean isOpen() {
        return is_open;
    }

    public boolean isFull() {
        return is_full;
    }

    public boolean isMaxCapacity() { return is_max_capacity; }

    public int getYesterdayRank(){
        return rank_league_yesterday;
    }

    public int getCurrentRank(){
        return rank_league;
    }

    public String getUserUnit() {
        return PreferencesHelper.Companion.getDistanceUnit();
    }

    public String getUserSpeedUnit() {
        return FormatUtils.Companion.getSpeedUnitLabel();
    }

    /**
     * Integer division by 100 drops the remainder, so 1234 league points display as "12". Returns
     * an empty string when statistics is absent.
     */
    public String getPoints(){
        if(statistics==null)
            return "";
        return ""+(statistics.points_league/100);
    }

    public String getTotalPoints(){
        if(statistics==null)
            return "";
        return ""+(statistics.total_points/100);
    }

    /**
     * Converts meters to kilometers, then to miles when the preference is miles, and formats with
     * at most one decimal: 5000 m gives "5" km, or 3.106855 mi shown as "3.1". statistics must be
     * non-null here.
     */
    public String getDistance(){
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(1);
        Double d = statistics.distance_league;
        d/=1000.0;
        if(co.seldarel.squadr.util2.PreferencesHelper.Companion.getDistanceUnit().contentEquals(DistanceUnit.MILES.getValue())) {
            d = d * 0.621371;
        }
        return ""+nf.format(d);
    }

    public String getTotalDistance(){
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(1);
        Double d = statistics.total_distance;
        d/=1000.0;
        if(co.seldarel.squadr.util2.PreferencesHelper.Companion.getDistanceUnit().contentEquals(DistanceUnit.MILES.getValue())) {
            d = d * 0.621371;
        }
        return ""+nf.format(d);
    }

    public String getLongestDistance(){
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(1);
        Double d = statistics.longest_distance;
        d/=1000.0;
        if(co.seldarel.squadr.util2.PreferencesHelper.Companion.getDistanceUnit().contentEquals(DistanceUnit.MILES.getValue())) {
            d = d * 0.621371;
        }
        return ""+nf.format(d);
    }

    public String getMaxSpeed(){
        return FormatUtils.Companion.formatSpeed((float)statistics.max_speed);
    }

    /**
     * The cast applies to total_distance, so the division runs in float rather than integer
     * arithmetic; formatting and units are left to FormatUtils.
     */
    public String getTotalAverageSpeed(){
        return FormatUtils.Companion.formatSpeed((float)statistics.total_distance / statistics.total_duration);
    }

    public String getAverageSpeed(){
        return FormatUtils.Companion.formatSpeed((float)statistics.distance_league / statistics.total_duration_league);
    }

    public String getLongestDuration(){
        return FormatUtils.Companion.formatDuration(statistics.longest_duration);
    }

    /**
     * Linear scan that matches squads by id and returns the first match's position. With no match,
     * it returns not-found and team.size(), the index a new entry would take at the end. Every id
     * in the list, and squad's id, must be non-null.
     */
    public static IndexResult indexOf(List<Squad> team, Squad squad) {
        for (int i =0; i< team.size(); i++) {
            Squad s = team.get(i);
            if (s.getId().contentEquals(squad.getId())) {
                return new IndexResult(true, i);
            }
        }
        return new IndexResult(false, team.size());
    }

    /**
     * Builds a ChatSquad from the id, image, name and member count, with the friend count set to 0
     * rather than to nbFbFriends.
     */
    public ChatSquad transformToSquadChat() {
        ChatSquad cs = new ChatSquad();
        cs.setSquad_id(this.squad_id);
        cs.setImage(this.image);
        cs.setName(this.name);
        cs.setMembers_count(this.members_count);
        cs.setNb_friends(0);
        return cs;
    }
}
