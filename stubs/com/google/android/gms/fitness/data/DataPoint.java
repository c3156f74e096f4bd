// Stand-in for play-services-fitness 18.0.0 (com.google.android.gms.fitness), not served by any registry: one reading:
// its interval and one value per field of its type.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource source;
    private final Map<Field, Value> values = new HashMap<>();
    private long start, end;

    DataPoint(DataSource source) {
        this.source = source;
    }

    public DataPoint setTimeInterval(long start, long end, TimeUnit unit) {
        this.start = unit.toMillis(start);
        this.end = unit.toMillis(end);
        return this;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(start, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(end, TimeUnit.MILLISECONDS);
    }

    /**
     * Any field gets a value here, even one not of the point's type, for which the library throws
     * IllegalArgumentException.
     */
    public Value getValue(Field field) {
        return values.computeIfAbsent(field, f -> new Value());
    }

    public DataType getDataType() {
        return source.getDataType();
    }

    public DataSource getOriginalDataSource() {
        return source;
    }
}
