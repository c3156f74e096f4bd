// Stand-in for play-services-fitness 18.0.0 (com.google.android.gms.fitness), not served by any registry: a recorded
// activity session.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class Session {
    private final String identifier, activity;
    private final long start, end;

    /**
     * The library has no public constructor for sessions; they are built with Session.Builder.
     */
    public Session(String identifier, String activity, long start, long end) {
        this.identifier = identifier;
        this.activity = activity;
        this.start = start;
        this.end = end;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getActivity() {
        return activity;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(start, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(end, TimeUnit.MILLISECONDS);
    }
}
