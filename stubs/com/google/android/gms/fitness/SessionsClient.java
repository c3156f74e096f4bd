// Stand-in for play-services-fitness 18.0.0 (com.google.android.gms.fitness), not served by any registry: sessions:
// the recorded sessions (none are recorded outside Google Fit here) that fall in the requested interval.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SessionsClient {
    private final Map<Session, List<DataSet>> sessions = new LinkedHashMap<>();

    public synchronized Task<SessionReadResponse> readSession(SessionReadRequest request) {
        Map<Session, List<DataSet>> found = new LinkedHashMap<>();
        sessions.forEach((session, sets) -> {
            if (session.getStartTime(TimeUnit.MILLISECONDS) >= request.start && session.getEndTime(TimeUnit.MILLISECONDS) <= request.end) {
                found.put(session, sets);
            }
        });
        return Tasks.forResult(new SessionReadResponse(found));
    }
}
