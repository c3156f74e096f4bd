/*
 * Aggregate squad statistics, marked deprecated and mapped from JSON; distances and max speed are
 * doubles, and durations and points are ints.
 */
package co.seldarel.squadr.models.runner;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@Deprecated
@JsonObject
public class SquadStats implements Serializable{

    /**
     * JSON names differ from field names only for the two mission_ keys.
     */
    @JsonField(name = "mission_distance_league")
    public double distance_league;
    @JsonField
    public double longest_distance;
    @JsonField
    public int longest_duration;
    @JsonField(name = "mission_points_league")
    public int points_league;
    @JsonField
    public double total_distance;
    @JsonField
    public int total_duration;
    @JsonField
    public int total_duration_league;
    @JsonField
    public int total_points;
    @JsonField
    public double max_speed;

    public SquadStats(){}
}
