/*
 * Mirrors a Squad into a Realm object graph and back. createFromSquad converts the nested image,
 * each medal amount and the company through their own Realm helpers before it saves the squad
 * itself with insertOrUpdate, so the whole call belongs inside one write transaction.
 * transformToSquad walks the same graph in the other direction. The fields keep the model's
 * snake_case names, and the class declares no primary key. A round trip changes only two edge
 * cases: a null medal list comes back as an empty list, and a missing company stays null.
 */
package co.seldarel.squadr.realmmodels.runner;

import co.seldarel.squadr.data.models.team.MedalAmount;
import co.seldarel.squadr.data.realmmodels.RealmImageInfo;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Squad;
import co.seldarel.squadr.realmmodels.company.RealmCompany;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;

public class RealmSquad extends RealmObject {

    private String squad_id;
    private String name;
    private RealmImageInfo image;
    private int members_count;
    private int members_slots;
    private int rank;
    /**
     * Holds the model's rank_league_yesterday, not an earlier value of rank. Both conversions map
     * it to and from that model field.
     */
    private int rank_yesterday;
    private int rank_league;

    private boolean is_open;
    private boolean is_full;
    private boolean is_max_capacity;

    /**
     * Each element is built by RealmMedalAmount with this squad's squad_id passed as an extra
     * argument.
     */
    private RealmList<RealmMedalAmount> medals;
    private RealmCompany company;

    private int activated;
    private int level;

    /**
     * Only squad_id gets a default here. Object fields such as name, image, medals and company
     * stay null until a setter runs.
     */
    public RealmSquad() {
        this.squad_id = "";
    }

    /**
     * squad must be non-null. The image, medals and company are converted first, and realm.insertOrUpdate runs
     * on the squad only after all of them are attached.
     */
    public static RealmSquad createFromSquad(Realm realm, Squad squad) {
        RealmSquad realmSquad = new RealmSquad();
        realmSquad.setSquad_id(squad.squad_id);
        realmSquad.setName(squad.name);
        realmSquad.setImage(RealmImageInfo.Companion.createFromImageInfo(realm, squad.image));
        realmSquad.setMembers_count(squad.members_count);
        realmSquad.setMembers_slots(squad.members_slots);
        realmSquad.setRank(squad.rank);
        realmSquad.setRank_yesterday(squad.rank_league_yesterday);
        realmSquad.setRank_league(squad.rank_league);
        realmSquad.setIs_open(squad.is_open);
        realmSquad.setIs_full(squad.is_full);
        realmSquad.setIs_max_capacity(squad.is_max_capacity);
        realmSquad.setActivated(squad.activated);
        realmSquad.setLevel(squad.level);
        // A null medal list on the model is stored as an empty RealmList, so reading it back gives
        // an empty ArrayList rather than null.
        RealmList<RealmMedalAmount> realmMedals = new RealmList<>();
        ArrayList<MedalAmount> medals = squad.medals;
        if(medals!=null){
            for(MedalAmount m : medals){
                realmMedals.add(RealmMedalAmount.Companion.createFromMedalAmount(realm, m, squad.squad_id ));
            }
        }
        realmSquad.setMedals(realmMedals);
        // The company is optional. When it is absent, the field stays null and no company row is
        // written.
        Company company = squad.company;
        if(company!=null){
            realmSquad.setCompany(RealmCompany.Companion.createFromCompany(realm, company));
        }
        realm.insertOrUpdate(realmSquad);
        return realmSquad;
    }

    /**
     * realmSquad must be non-null, since its getters are called at once. Medals always come back
     * as a new ArrayList, empty when none were stored, and company is set only when one was
     * stored. For example, a squad saved with null medals and no company returns medals as an
     * empty list and company as null.
     */
    public static Squad transformToSquad(RealmSquad realmSquad) {
        Squad squad = new Squad();
        squad.squad_id = realmSquad.getSquad_id();
        squad.name = realmSquad.getName();
        squad.image = RealmImageInfo.Companion.transformToImageInfo(realmSquad.getImage());
        squad.members_slots = realmSquad.getMembers_slots();
        squad.members_count = realmSquad.getMembers_count();
        squad.rank = realmSquad.getRank();
        squad.rank_league_yesterday = realmSquad.getRank_yesterday();
        squad.rank_league = realmSquad.getRank_league();
        squad.is_open = realmSquad.is_open();
        squad.is_full = realmSquad.is_full();
        squad.is_max_capacity = realmSquad.is_max_capacity();
        squad.activated = realmSquad.getActivated();
        squad.level = realmSquad.getLevel();
        ArrayList<MedalAmount> medals = new ArrayList<>();
        if(realmSquad.getMedals()!=null){
            for(RealmMedalAmount realmMedalAmount : realmSquad.getMedals()){
                medals.add(RealmMedalAmount.Companion.transformToMedalAmount(realmMedalAmount));
            }
        }
        squad.medals = medals;
        if(realmSquad.getCompany()!=null){
            squad.company = RealmCompany.Companion.transformToCompany(realmSquad.getCompany());
        }
        return squad;
    }

    public String getSquad_id() {
        return squad_id;
    }

    public String getName() {
        return name;
    }

    public RealmImageInfo getImage() {
        return image;
    }

    public int getMembers_count() {
        return members_count;
    }

    public int getMembers_slots() {
        return members_slots;
    }

    public int getRank() {
        return rank;
    }

    public int getRank_league() {
        return rank_league;
    }

    public int getRank_yesterday() {
        return rank_yesterday;
    }

    public boolean is_full() {
        return is_full;
    }

    public boolean is_max_capacity() {
        return is_max_capacity;
    }

    public boolean is_open() {
        return is_open;
    }

    public RealmList<RealmMedalAmount> getMedals() {
        return medals;
    }

    public RealmCompany getCompany() {
        return company;
    }

    public int getActivated() {
        return activated;
    }

    public int getLevel() {
        return level;
    }

    public void setActivated(int activated) {
        this.activated = activated;
    }

    public void setCompany(RealmCompany company) {
        this.company = company;
    }

    public void setImage(RealmImageInfo image) {
        this.image = image;
    }

    public void setIs_full(boolean is_full) {
        this.is_full = is_full;
    }

    public void setIs_max_capacity(boolean is_max_capacity) {
        this.is_max_capacity = is_max_capacity;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMedals(RealmList<RealmMedalAmount> medals) {
        this.medals = medals;
    }

    public void setMembers_count(int members_count) {
        this.members_count = members_count;
    }

    public void setMembers_slots(int members_slots) {
        this.members_slots = members_slots;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRank_league(int rank_league) {
        this.rank_league = rank_league;
    }

    public void setRank_yesterday(int rank_yesterday) {
        this.rank_yesterday = rank_yesterday;
    }

    public void setSquad_id(String squad_id) {
        this.squad_id = squad_id;
    }
}
