// Stand-in for play-services-fitness 18.0.0 (com.google.android.gms.fitness), not served by any registry: recording
// subscriptions, kept as a set of data types.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class RecordingClient {
    private final Set<DataType> subscribed = new CopyOnWriteArraySet<>();

    public Task<Void> subscribe(DataType type) {
        subscribed.add(type);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribe(DataType type) {
        subscribed.remove(type);
        return Tasks.forResult(null);
    }
}
