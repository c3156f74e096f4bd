/*
 * Holds one ranked result, with overall and league ranks and points, medals, member counts and a
 * type that marks squads. BattleResult$$JsonObjectMapper fills the fields using the key names set
 * in the @JsonField annotations. The String getters expose numbers for data binding, with points
 * scaled down by 100. Ordering and equality look only at rank, while indexOf matches entries by
 * id.
 */
package co.seldarel.squadr.models.league;

import androidx.databinding.BaseObservable;

import co.seldarel.squadr.customs.search.IndexResult;
import co.seldarel.squadr.data.models.team.MedalAmount;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class BattleResult extends BaseObservable implements Comparable {

    public long cacheTimestamp;

    @JsonField
    public int members_count;
    @JsonField
    public String name;
    @JsonField
    public int rank_league;
    @JsonField(name = "rank_league_yesterday")
    public int rank_yesterday;
    @JsonField
    public int rank;
    @JsonField
    public double points_league;
    @JsonField
    public ArrayList<MedalAmount> medals;
    @JsonField(typeConverter = BattleResultTypeConverter.class)
    public BattleResultType result_type;
    @JsonField(name = "_id")
    public String result_id;
    @JsonField
    public double points;
    @JsonField(name = "nbFBFriends")
    public int nb_fb_friends;
    @JsonField(name = "imageid")
    public String image_id;
    @JsonField
    public int nb_locs;

    /**
     * Linear search by id; on a miss it returns false with an index equal to the list size. Every
     * entry and the given result must have a non-null id, because contentEquals is called on it.
     */
    public static IndexResult indexOf(List<BattleResult> results, BattleResult result) {
        for (int i = 0; i<results.size(); i++) {
            if (results.get(i).getId().contentEquals(result.getId())) {
                return new IndexResult(true, i);
            }
        }
        return new IndexResult(false, results.size());
    }

    public String getMemberCount() {
        return members_count + "";
    }

    public String getNbLocs() {
        return nb_locs + "";
    }

    public String getNbFBFriends() {
        return nb_fb_friends + "";
    }

    public String getName() { return name;}
    public int getRank() {return rank;}
    public String getRankString() {
        return rank + "";
    }
    public String getRankMonthString() {
        return rank_league + "";
    }
    public int getRankYesterday() {
        return rank_yesterday;
    }
    /**
     * The cast runs before the division, so points of 12345.9 become 12345 and then "123".
     */
    public String getPoints() {
        return (int) points / 100 + "";
    }
    public String getPointsMonth() {
        return (int) points_league / 100 + "";
    }
    public boolean isSquad() {
        return result_type == BattleResultType.Squad;
    }
    public String getId() {return result_id;}

    /**
     * Sorts by ascending rank: rank 1 against rank 3 gives 1 - 3 = -2, so rank 1 comes first.
     */
    @Override
    public int compareTo(Object o) {
        return this.rank - ((BattleResult) o).rank;
    }

    public int compareToRankMonth(Object o) {
        return this.rank_league - ((BattleResult) o).rank_league;
    }

    /**
     * Two results are equal whenever their ranks match, even when their ids differ, which agrees
     * with compareTo returning 0.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (o instanceof BattleResult) {
            BattleResult score = (BattleResult) o;
            return this.rank == score.rank;
        }

        return false;
    }
}
