// Stand-in for play-services-fitness 18.0.0 (com.google.android.gms.fitness), not served by any registry: the points of
// one data source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public final class DataSet {
    private final DataSource source;
    private final List<DataPoint> points = new ArrayList<>();

    private DataSet(DataSource source) {
        this.source = source;
    }

    public static DataSet create(DataSource source) {
        return new DataSet(source);
    }

    public DataPoint createDataPoint() {
        return new DataPoint(source);
    }

    /**
     * Any point is added without checks, while the library rejects one whose data source differs
     * from the set's.
     */
    public void add(DataPoint point) {
        points.add(point);
    }

    public List<DataPoint> getDataPoints() {
        return points;
    }

    public DataType getDataType() {
        return source.getDataType();
    }
}
