// Stand-in for play-services-fitness 18.0.0 (com.google.android.gms.fitness), not served by any registry: activity names.
package com.google.android.gms.fitness;

public final class FitnessActivities {
    public static final String RUNNING = "running";
    public static final String RUNNING_JOGGING = "running.jogging";
    public static final String RUNNING_SAND = "running.sand";
    public static final String BIKING = "biking";
    public static final String BIKING_ROAD = "biking.road";
    public static final String BIKING_MOUNTAIN = "biking.mountain";

    private FitnessActivities() {
    }
}
