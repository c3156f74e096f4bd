/*
 * Stores one achievement of a run as a Realm row keyed by the run id plus the achievement code,
 * and converts it back to a RunAchievement. createFromRunAchievement writes the row with
 * insertOrUpdate and returns the unmanaged object it built. transformToRunAchievement copies code,
 * title and points, but not the key.
 */
package co.seldarel.squadr.realmmodels.run;

import co.seldarel.squadr.data.models.run.RunAchievement;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmRunAchievement extends RealmObject {
    @PrimaryKey
    private String key;
    private String code;
    private String title;
    private int points;

    public static RealmRunAchievement createFromRunAchievement(Realm realm, RunAchievement runAchievement, String runId) {
        // No separator is used: run "42" and code "FIRST_KM" give "42FIRST_KM", so repeating a
        // code within one run overwrites the earlier row. A null runId yields the prefix "null".
        String key = runId + runAchievement.getCode();

        RealmRunAchievement realmRunAchievement = new RealmRunAchievement();

        realmRunAchievement.setKey(key);
        realmRunAchievement.setCode(runAchievement.getCode());
        realmRunAchievement.setTitle(runAchievement.getTitle());

        // A null points value is skipped instead of unboxed, leaving 0, which
        // transformToRunAchievement then returns as the points.
        if (runAchievement.getPoints() != null) {
            realmRunAchievement.setPoints(runAchievement.getPoints());
        }

        realm.insertOrUpdate(realmRunAchievement);
        return realmRunAchievement;
    }

    public static RunAchievement transformToRunAchievement(RealmRunAchievement realmRunAchievement){
        RunAchievement runAchievement = new RunAchievement();

        runAchievement.setCode(realmRunAchievement.getCode());
        runAchievement.setTitle(realmRunAchievement.getTitle());
        runAchievement.setPoints(realmRunAchievement.getPoints());

        return runAchievement;
    }

    public RealmRunAchievement() {
        this.key = "";
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
