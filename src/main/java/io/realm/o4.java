/*
 * Getters for a record identified by a string id and type that links to a squad, two users, a
 * mission, a run and a quiz. Distance, duration and points are returned as strings, alongside two
 * separate Date values and a query id.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.missions.RealmMission;
import co.seldarel.squadr.realmmodels.quiz.RealmQuiz;
import co.seldarel.squadr.realmmodels.run.RealmRun;
import co.seldarel.squadr.realmmodels.runner.RealmSquad;
import co.seldarel.squadr.realmmodels.runner.RealmUser;

import java.util.Date;

public interface o4 {

    public String realmGet$id();

    public String realmGet$type();

    public RealmSquad realmGet$squad();

    public RealmUser realmGet$user();

    public Integer realmGet$boostValue();

    public String realmGet$spell();

    public RealmUser realmGet$spellBy();

    public String realmGet$distance();

    public String realmGet$duration();

    public String realmGet$points();

    public RealmMission realmGet$mission();

    public RealmRun realmGet$run();

    public RealmQuiz realmGet$quiz();

    public Date realmGet$dateTimestamp();

    public Date realmGet$date();

    public String realmGet$queryId();

}
