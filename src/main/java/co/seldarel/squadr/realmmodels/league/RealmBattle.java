/*
 * Maps a Battle to a Realm-persisted row and back, storing its id, start and end dates, title and
 * the time it was cached; createFromBattle writes through the given Realm and transformToBattle
 * rebuilds a plain Battle from a stored row.
 */
package co.seldarel.squadr.realmmodels.league;

import co.seldarel.squadr.models.league.Battle;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Date;

public class RealmBattle extends RealmObject {
    /**
     * Holds the Battle's battle id, despite the field name.
     */
    private String league_id;

    private Date startDate;

    private Date endDate;

    private long cacheTimestamp;

    private String title;

    public RealmBattle() {}

    /**
     * Must run inside a write transaction on realm; the returned object is the unmanaged instance
     * built here, not the stored copy.
     */
    public static RealmBattle createFromBattle(Realm realm, Battle battle, long cacheTimestamp) {
        RealmBattle league = new RealmBattle();
        league.setLeague_id(battle.getBattleId());
        league.setStart_date(battle.getStartDate());
        league.setEnd_date(battle.getEndDate());
        league.setCacheTimestamp(cacheTimestamp);
        league.setTitle(battle.getTitle());
        realm.insertOrUpdate(league);
        return league;
    }

    /**
     * cacheTimestamp is not copied, so the returned Battle carries only id, dates and title.
     */
    public static Battle transformToBattle(RealmBattle league) {
        Battle battle = new Battle();
        battle.setBattleId(league.getLeague_id());
        battle.setStartDate(league.getStart_date());
        battle.setEndDate(league.getEnd_date());
        battle.setTitle(league.getTitle());
        return battle;
    }

    public long getCacheTimestamp() {
        return cacheTimestamp;
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        this.cacheTimestamp = cacheTimestamp;
    }

    public Date getStart_date() {
        return startDate;
    }

    public void setStart_date(Date start_date) {
        this.startDate = start_date;
    }

    public Date getEnd_date() {
        return endDate;
    }

    public void setEnd_date(Date end_date) {
        this.endDate = end_date;
    }

    public String getLeague_id() {
        return league_id;
    }

    public void setLeague_id(String league_id) {
        this.league_id = league_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
