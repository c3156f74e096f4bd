// Stand-in for play-services-fitness 18.0.0 (com.google.android.gms.fitness), not served by any registry: one time bucket
// of an aggregate read.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class Bucket {
    private final List<DataSet> dataSets;

    public Bucket(DataSet dataSet) {
        dataSets = Collections.singletonList(dataSet);
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}
