// Stand-in for play-services-fitness 18.0.0 (com.google.android.gms.fitness), not served by any registry: the
// Google Fit entry points GoogleFitTracker calls. History, recording and sessions share one in-memory
// store for the life of the process, for every account.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    private static final HistoryClient HISTORY = new HistoryClient();
    private static final RecordingClient RECORDING = new RecordingClient();
    private static final SessionsClient SESSIONS = new SessionsClient();

    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return HISTORY;
    }

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return RECORDING;
    }

    public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
        return SESSIONS;
    }
}
