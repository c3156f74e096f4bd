/*
 * Getters that n3 implements by reading its table row: string key and ids, linked RealmQuiz,
 * answer date, answer, correctness flag and reward.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.quiz.RealmQuiz;

import java.util.Date;

public interface o3 {

    /**
     * n3 reads this from the primary-key column and uses it to find existing rows when updating or
     * inserting.
     */
    public String realmGet$key();

    public String realmGet$challengeId();

    public RealmQuiz realmGet$quiz();

    public String realmGet$userId();

    public Date realmGet$dateAnswered();

    public String realmGet$answer();

    public Boolean realmGet$goodAnswer();

    public Integer realmGet$rewardGained();
}
