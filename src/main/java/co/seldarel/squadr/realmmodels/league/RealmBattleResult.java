/*
 * Caches BattleResult rankings in Realm and rebuilds them. createFromBattleResult copies one
 * result, its medals and the caller's company id and sorting method into a row keyed by company
 * and rank, then writes it with insertOrUpdate; transformToBattleResult reads a stored row back
 * into a BattleResult. RealmBattleResultType turns the stored type text into the enum on the way
 * back.
 */
package co.seldarel.squadr.realmmodels.league;

import co.seldarel.squadr.data.models.team.MedalAmount;
import co.seldarel.squadr.models.league.BattleResult;
import co.seldarel.squadr.realmmodels.runner.RealmMedalAmount;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;

public class RealmBattleResult extends RealmObject {
    /**
     * Primary key built in createFromBattleResult from company id, rank family and rank, so
     * insertOrUpdate replaces the earlier row for the same company and rank position rather than
     * adding a duplicate.
     */
    @PrimaryKey
    private String key;
    private String result_id;
    private String company_id;
    /**
     * The sorting method passed at save time; only "rank_league" changes how the key is built.
     */
    private String sortingMethod;

    private int rank;
    private int rank_yesterday;
    private String image_id;
    private String name;
    private int members_count;
    private int nb_fb_friends;
    private int nb_locs;
    private String result_type;
    private double points;
    /**
     * Copied from the result as given, not set to the time of saving.
     */
    private long cacheTimestamp;
    /**
     * Filled from the result's points_league and read back into it, so it holds the league value.
     */
    private double points_month;
    /**
     * Likewise holds rank_league.
     */
    private int rank_month;
    private RealmList<RealmMedalAmount> medals;

    /**
     * Gives the key and the two id fields non-null defaults before createFromBattleResult
     * overwrites them.
     */
    public RealmBattleResult() {
        setKey("");
        setResult_id("");
        setCompany_id("");
    }

    /**
     * Must run inside a write transaction; result and sortingMethod must be non-null, since both
     * are dereferenced.
     */
    public static void createFromBattleResult(Realm realm, BattleResult result, String company_id,
                                              String sortingMethod) {
        // For example, company "c1", rank_league 3 and "rank_league" give key "c1-3league", and
        // rank 5 with any other method gives "c1-5all". Two results with the same company and the
        // same family rank (rank_league or rank) produce the same key.
        RealmBattleResult realmResult = new RealmBattleResult();
        // The key is scoped by sorting method: league ranking or overall ranking
        if (sortingMethod.contentEquals("rank_league"))
            realmResult.setKey(company_id + "-" + result.rank_league + "league");
        else
            realmResult.setKey(company_id + "-" + result.rank + "all");
        // result_id is kept separately from the key and is also passed to createFromMedalAmount
        // for each medal.
        realmResult.setResult_id(result.result_id);
        realmResult.setCompany_id(company_id);
        // rank is stored even when the key uses rank_league, so both rankings survive on the row.
        realmResult.setRank(result.rank);
        realmResult.setRank_yesterday(result.rank_yesterday);
        realmResult.setImage_id(result.image_id);
        realmResult.setName(result.name);
        realmResult.setMembers_count(result.members_count);
        realmResult.setNb_fb_friends(result.nb_fb_friends);
        realmResult.setNb_locs(result.nb_locs);
        // A null result_type throws here. Its type text ("squad") is stored and parsed back by
        // RealmBattleResultType.getEnum.
        realmResult.setResult_type(result.result_type.getType());
        realmResult.setPoints(result.points);
        realmResult.setCacheTimestamp(result.cacheTimestamp);
        realmResult.setPoints_month(result.points_league);
        realmResult.setRank_month(result.rank_league);
        // A null medal list on the result is stored as an empty list, so rows saved here always
        // have a non-null medals list.
        RealmList<RealmMedalAmount> realmMedals = new RealmList<>();
        if (result.medals != null)
            for (MedalAmount medal : result.medals)
                realmMedals.add(RealmMedalAmount.Companion.createFromMedalAmount(realm, medal, result.result_id));
        realmResult.setMedals(realmMedals);
        realmResult.setSortingMethod(sortingMethod);
        // Because a primary key is set, this overwrites any row whose key matches, including one
        // from another result that shares the company and rank.
        realm.insertOrUpdate(realmResult);
    }

    /**
     * Key, company id and sorting method are not copied back; points_league and rank_league come
     * from the points_month and rank_month columns.
     */
    public static BattleResult transformToBattleResult(RealmBattleResult realmResult) {
        BattleResult result = new BattleResult();
        result.result_id = realmResult.getResult_id();
        result.rank = realmResult.getRank();
        result.rank_yesterday = realmResult.getRank_yesterday();
        result.image_id = realmResult.getImage_id();
        result.name = realmResult.getName();
        result.members_count = realmResult.getMembers_count();
        result.nb_fb_friends = realmResult.getNb_fb_friends();
        result.nb_locs = realmResult.getNb_locs();
        // Unknown type text becomes Solo; a null stored value throws, since getEnum calls equals
        // on it.
        result.result_type = RealmBattleResultType.getEnum(realmResult.getResult_type());
        result.points = realmResult.getPoints();
        result.cacheTimestamp = realmResult.getCacheTimestamp();
        result.points_league = realmResult.getPoints_month();
        result.rank_league = realmResult.getRank_month();
        // Medals are always returned as a fresh list, empty when the row has none, so callers
        // never receive null medals.
        ArrayList<MedalAmount> mamounts = new ArrayList<>();
        if (realmResult.getMedals() != null)
            for (RealmMedalAmount amount : realmResult.getMedals())
                mamounts.add(RealmMedalAmount.Companion.transformToMedalAmount(amount));
        result.medals = mamounts;
        return result;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSortingMethod() {
        return sortingMethod;
    }

    public void setSortingMethod(String sortingMethod) {
        this.sortingMethod = sortingMethod;
    }

    public int getRank_month() {
        return rank_month;
    }

    public void setRank_month(int rank_month) {
        this.rank_month = rank_month;
    }

    public double getPoints_month() {
        return points_month;
    }

    public void setPoints_month(double points_month) {
        this.points_month = points_month;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getResult_id() {
        return result_id;
    }

    public void setResult_id(String result_id) {
        this.result_id = result_id;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank_yesterday() {
        return rank_yesterday;
    }

    public void setRank_yesterday(int rank_yesterday) {
        this.rank_yesterday = rank_yesterday;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMembers_count() {
        return members_count;
    }

    public void setMembers_count(int members_count) {
        this.members_count = members_count;
    }

    public int getNb_fb_friends() {
        return nb_fb_friends;
    }

    public void setNb_fb_friends(int nb_fb_friends) {
        this.nb_fb_friends = nb_fb_friends;
    }

    public int getNb_locs() {
        return nb_locs;
    }

    public void setNb_locs(int nb_locs) {
        this.nb_locs = nb_locs;
    }

    public String getResult_type() {
        return result_type;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public RealmList<RealmMedalAmount> getMedals() {
        return medals;
    }

    public void setMedals(RealmList<RealmMedalAmount> medals) {
        this.medals = medals;
    }

    public long getCacheTimestamp() {
        return cacheTimestamp;
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        this.cacheTimestamp = cacheTimestamp;
    }
}
