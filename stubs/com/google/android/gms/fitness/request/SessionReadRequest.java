// Stand-in for play-services-fitness 18.0.0 (com.google.android.gms.fitness), not served by any registry: a sessions
// read over a time interval.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class SessionReadRequest {
    public long start, end;

    public static final class Builder {
        private final SessionReadRequest request = new SessionReadRequest();

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            request.start = unit.toMillis(start);
            request.end = unit.toMillis(end);
            return this;
        }

        /**
         * The type is ignored here, as is the all-apps call, while the library returns data sets
         * only for the types asked for.
         */
        public Builder read(DataType type) {
            return this;
        }

        public Builder readSessionsFromAllApps() {
            return this;
        }

        public SessionReadRequest build() {
            return request;
        }
    }
}
