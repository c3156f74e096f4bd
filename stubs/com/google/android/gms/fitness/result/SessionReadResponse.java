// Stand-in for play-services-fitness 18.0.0 (com.google.android.gms.fitness), not served by any registry: the sessions
// found and their data sets.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SessionReadResponse {
    private final Map<Session, List<DataSet>> sessions;

    public SessionReadResponse(Map<Session, List<DataSet>> sessions) {
        this.sessions = sessions;
    }

    public List<Session> getSessions() {
        return new ArrayList<>(sessions.keySet());
    }

    /**
     * This gives null for a session not in this response, where the library throws
     * IllegalArgumentException.
     */
    public List<DataSet> getDataSet(Session session) {
        return sessions.get(session);
    }

    public Status getStatus() {
        return Status.RESULT_SUCCESS;
    }
}
