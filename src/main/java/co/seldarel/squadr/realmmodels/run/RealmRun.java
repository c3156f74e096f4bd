/*
 * Maps a Run to a Realm row and back, including its mission, quiz, path locations, achievements
 * and profiles. createFromRun builds a RealmRun and has each nested model's own factory create its
 * child objects. It attaches only the non-empty lists, then writes the run with insertOrUpdate,
 * keyed on the user id followed by the run id. transformToRun walks the same structure in reverse,
 * calling each nested type's transform method and building plain Java lists. Some fields travel
 * only one way: key, endRun and currentSession are never copied into a Run, and isStopped is read
 * back but never set from a Run.
 */
package co.seldarel.squadr.realmmodels.run;

import android.text.TextUtils;

import co.seldarel.squadr.data.models.run.RunAchievement;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunLocation;
import co.seldarel.squadr.models.run.RunProfile;
import co.seldarel.squadr.realmmodels.missions.RealmMission;
import co.seldarel.squadr.realmmodels.quiz.RealmQuiz;
import co.seldarel.squadr.realmmodels.quiz.RealmQuizRunner;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealmRun extends RealmObject {

    public final static String ID_END_RUN = "2";

    /**
     * Primary key built in createFromRun as user_id followed by run_id, so saving the same run for
     * the same user replaces the earlier row.
     */
    @PrimaryKey
    private String key;
    private String run_id;
    private String external_id;
    private String user_id;
    private int points;
    private double speed;
    private double distance;
    private int duration;
    /**
     * Set only from createFromRun's createEndRun argument; transformToRun does not return it.
     */
    private boolean endRun;
    private boolean currentSession;
    private boolean has_cheated;
    private boolean isStopped;
    private int points_run;
    private String reason_cheating;
    private Date start_time;
    private Date start_time_timestamp;
    private Date end_time;
    private Date end_time_timestamp;
    private String type;
    private RealmMission mission;
    private RealmList<RealmRunLocation> path;
    private RealmList<RealmRunAchievement> achievements;
    /**
     * Public, and both conversion methods read and write it directly rather than through
     * accessors, as they also do for quiz.
     */
    public RealmList<RealmRunProfile> profiles;
    private String activity_type;
    private int steps;
    private int diskSizeStart;
    private int diskSizeEnd;
    private RealmQuiz quiz;
    private RealmQuizRunner quizRunner;

    /**
     * These defaults matter because createFromRun never sets currentSession or isStopped. Every
     * row it writes therefore carries false for both, and insertOrUpdate overwrites an earlier
     * true value in a row with the same key.
     */
    public RealmRun() {
        this.run_id = "";
        this.user_id = "";
        this.currentSession = false;
        this.endRun = false;
        this.isStopped = false;
    }

    /**
     * Needs an open write transaction on realm, since each nested factory and the final
     * insertOrUpdate write to it. The run's own row is written last, after the nested factories
     * have built its child objects. Returns the unmanaged instance rather than a live managed
     * object.
     */
    public static RealmRun createFromRun(Realm realm, Run run, boolean createEndRun) {
        RealmRun realmRun = new RealmRun();

        // Plain string concatenation with no separator: user "u7" and run "42" give the key
        // "u742". A null user_id becomes the text "null", giving "null42".
        String key = run.user_id + run.run_id;

        realmRun.setKey(key);
        realmRun.setRun_id(run.run_id);
        realmRun.setExternal_id(run.external_id);
        realmRun.setPoints(run.points);
        realmRun.setSpeed(run.speed);
        realmRun.setDistance(run.distance);
        realmRun.setDuration(run.duration);
        realmRun.setEnd_time(run.end_time);
        realmRun.setEnd_time_timestamp(run.end_time_timestamp);
        realmRun.setHas_cheated(run.has_cheated);
        realmRun.setPoints_run(run.points_run);
        realmRun.setReason_cheating(run.reason_cheating);
        realmRun.setStart_time(run.start_time);
        realmRun.setStart_time_timestamp(run.start_time_timestamp);
        realmRun.setType(run.type);
        realmRun.setUser_id(run.user_id);
        realmRun.setActivity_type(run.activity_type);
        realmRun.setSteps(run.steps);
        realmRun.setDiskSizeStart(run.diskSizeStart);
        realmRun.setDiskSizeEnd(run.diskSizeEnd);
        // The endRun flag comes from the caller's createEndRun argument, not from the Run being
        // copied.
        realmRun.setEndRun(createEndRun);

        if(run.mission != null){
            realmRun.setMission(RealmMission.createFromMission(realm, null, null, run.mission));
        }

        if(run.quiz != null){
            realmRun.quiz = RealmQuiz.Companion.createFromQuiz(realm,  run.quiz);
        }

        if(run.path != null){
            RealmList<RealmRunLocation> realmLocationList = new RealmList<>();
            for(RunLocation location : run.path){
                // Each location's factory receives run.run_id, not the composite key used for the
                // run itself.
                realmLocationList.add(RealmRunLocation.createFromRunLocation(realm, location, run.run_id));
            }
            // An empty path leaves the path field unset rather than assigning an empty list. The
            // achievements and profiles blocks below follow the same pattern.
            if(realmLocationList.size() > 0){
                realmRun.setPath(realmLocationList);
            }
        }

        if(run.achievements != null){
            RealmList<RealmRunAchievement> realmAchievementList = new RealmList<>();
            for(RunAchievement achievement : run.achievements){
                // Achievement keys are built from run_id plus the achievement code, so the same
                // code listed twice in one run is stored as a single row.
                realmAchievementList.add(RealmRunAchievement.createFromRunAchievement(realm, achievement, run.run_id));
            }
            if(realmAchievementList.size() > 0){
                realmRun.setAchievements(realmAchievementList);
            }
        }

        // TextUtils.isEmpty treats null and "" alike, so profiles are stored only when both ids
        // have text. For example, a run whose run_id is "" keeps its profiles out of Realm even
        // when the list is non-empty.
        if (run.profiles != null && !run.profiles.isEmpty() && !TextUtils.isEmpty(run.user_id) && !TextUtils.isEmpty(run.run_id)) {
            RealmList<RealmRunProfile> realmProfiles = new RealmList<>();

            for (RunProfile profile : run.profiles) {
                realmProfiles.add(RealmRunProfile.Companion.createFromRunProfile(realm, profile, run.user_id, run.run_id));
            }

            if (!realmProfiles.isEmpty()) {
                realmRun.profiles = realmProfiles;
            }
        }

        // Writes the run together with the objects it references. A row with the same key is
        // replaced field by field, not merged.
        realm.insertOrUpdate(realmRun);
        return realmRun;
    }

    /**
     * Copies the scalar fields, then converts each nested object through its own type's transform
     * method. Key, endRun and currentSession are not carried over. A run read back and saved again
     * therefore gets its key rebuilt from user_id and run_id, and its endRun from the caller's
     * flag.
     */
    public static Run transformToRun(RealmRun realmRun) {
        Run run = new Run();

        run.run_id = realmRun.getRun_id();
        run.external_id = realmRun.getExternal_id();
        run.points = realmRun.getPoints();
        run.speed = realmRun.getSpeed();
        run.distance = realmRun.getDistance();
        run.duration = realmRun.getDuration();
        run.end_time = realmRun.getEnd_time();
        run.end_time_timestamp = realmRun.getEnd_time_timestamp();
        run.has_cheated = realmRun.isHas_cheated();
        run.points_run = realmRun.getPoints_run();
        run.reason_cheating = realmRun.getReason_cheating();
        run.start_time = realmRun.getStart_time();
        run.start_time_timestamp = realmRun.getStart_time_timestamp();
        run.type = realmRun.getType();
        run.user_id = realmRun.getUser_id();
        run.activity_type = realmRun.getActivity_type();
        // isStopped is the one flag read back here, although createFromRun never writes it from a
        // Run.
        run.isStopped = realmRun.isStopped();
        run.steps = realmRun.getSteps();
        run.diskSizeStart = realmRun.getDiskSizeStart();
        run.diskSizeEnd = realmRun.getDiskSizeEnd();

        // When the row has no linked mission or quiz, these null checks leave the corresponding
        // Run fields untouched.
        if(realmRun.getMission() != null){
            run.mission = RealmMission.transformToMission(realmRun.getMission());
        }

        if(realmRun.quiz != null){
            run.quiz = RealmQuiz.Companion.transformToQuiz(realmRun.quiz);
        }

        if(realmRun.getPath() != null){
            List<RunLocation> runLocations = new ArrayList<>();
            for (RealmRunLocation realmLocation: realmRun.getPath()) {
                runLocations.add(RealmRunLocation.transformToRunLocation(realmLocation));
            }
            // Empty lists are not assigned, so run.path, run.achievements and run.profiles keep
            // whatever Run's constructor gave them when the stored list has no items.
            if(runLocations.size() > 0){
                run.path = runLocations;
            }
        }

        if(realmRun.getAchievements() != null){
            ArrayList<RunAchievement> achievements = new ArrayList<>();
            for(RealmRunAchievement realmAchievement : realmRun.getAchievements()){
                achievements.add(RealmRunAchievement.transformToRunAchievement(realmAchievement));
            }
            if(achievements.size() > 0){
                run.achievements = achievements;
            }
        }

        // Unlike path and achievements, profiles are checked for emptiness before the loop, so no
        // unused list is created.
        if (realmRun.profiles != null && !realmRun.profiles.isEmpty()) {
            List<RunProfile> runProfiles = new ArrayList<>();

            for (RealmRunProfile realmRunProfile : realmRun.profiles) {
                runProfiles.add(RealmRunProfile.Companion.transformToRunProfile(realmRunProfile));
            }

            if (!runProfiles.isEmpty()) {
                run.profiles = runProfiles;
            }
        }

        return run;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getRun_id() {
        return run_id;
    }

    public void setRun_id(String run_id) {
        this.run_id = run_id;
    }

    public String getExternal_id() {
        return external_id;
    }

    public void setExternal_id(String external_id) {
        this.external_id = external_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isEndRun() {
        return endRun;
    }

    public void setEndRun(boolean endRun) {
        this.endRun = endRun;
    }

    public boolean isCurrentSession() {
        return currentSession;
    }

    public void setCurrentSession(boolean currentSession) {
        this.currentSession = currentSession;
    }

    public boolean isHas_cheated() {
        return has_cheated;
    }

    public void setHas_cheated(boolean has_cheated) {
        this.has_cheated = has_cheated;
    }

    public void setStopped(boolean stopped) {
        isStopped = stopped;
    }

    public boolean isStopped() {
        return isStopped;
    }

    public int getPoints_run() {
        return points_run;
    }

    public void setPoints_run(int points_run) {
        this.points_run = points_run;
    }

    public String getReason_cheating() {
        return reason_cheating;
    }

    public void setReason_cheating(String reason_cheating) {
        this.reason_cheating = reason_cheating;
    }

    public Date getStart_time() {
        return start_time;
    }

    public void setStart_time(Date start_time) {
        this.start_time = start_time;
    }

    public Date getStart_time_timestamp() {
        return start_time_timestamp;
    }

    public void setStart_time_timestamp(Date start_time_timestamp) {
        this.start_time_timestamp = start_time_timestamp;
    }

    public Date getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Date end_time) {
        this.end_time = end_time;
    }

    public Date getEnd_time_timestamp() {
        return end_time_timestamp;
    }

    public void setEnd_time_timestamp(Date end_time_timestamp) {
        this.end_time_timestamp = end_time_timestamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RealmMission getMission() {
        return mission;
    }

    public void setMission(RealmMission mission) {
        this.mission = mission;
    }

    public RealmList<RealmRunLocation> getPath() {
        return path;
    }

    public void setPath(RealmList<RealmRunLocation> path) {
        this.path = path;
    }

    public RealmList<RealmRunAchievement> getAchievements() {
        return achievements;
    }

    public void setAchievements(RealmList<RealmRunAchievement> achievements) {
        this.achievements = achievements;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getDiskSizeStart() {
        return diskSizeStart;
    }

    public void setDiskSizeStart(int diskSizeStart) {
        this.diskSizeStart = diskSizeStart;
    }

    public int getDiskSizeEnd() {
        return diskSizeEnd;
    }

    public void setDiskSizeEnd(int diskSizeEnd) {
        this.diskSizeEnd = diskSizeEnd;
    }
}
