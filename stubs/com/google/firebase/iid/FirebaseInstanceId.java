/*
 * Stand-in for Firebase Instance ID (firebase-iid): the real library registers the device with Google's
 * servers, which cannot be reached here. It hands out a random push token that lives until deleted.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (token == null) token = UUID.randomUUID().toString();
        final String id = token;
        return Tasks.forResult(new InstanceIdResult() {
            @Override public String getId() { return id; }
            @Override public String getToken() { return id; }
        });
    }

    public synchronized void deleteInstanceId() {
        token = null;
    }
}
