// Stand-in for play-services-fitness 18.0.0 (com.google.android.gms.fitness), not served by any registry: the step
// history: inserted data sets are kept; daily totals and day buckets are summed from their step points.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    private final List<DataPoint> steps = new CopyOnWriteArrayList<>();

    public Task<Void> insertData(DataSet dataSet) {
        // Points of every type go into one list, and total later reads their steps field, unlike
        // the library, which keeps data by type.
        steps.addAll(dataSet.getDataPoints());
        return Tasks.forResult(null);
    }

    public Task<DataSet> readDailyTotal(DataType type) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        // The type argument is ignored and steps are always totalled, whereas the library returns
        // the daily total of the type asked for.
        return Tasks.forResult(total(DataType.AGGREGATE_STEP_COUNT_DELTA, start, start + TimeUnit.DAYS.toMillis(1)));
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<Bucket> buckets = new ArrayList<>();
        for (long start = request.start; start < request.end; start += request.bucketMillis) {
            long end = Math.min(start + request.bucketMillis, request.end);
            buckets.add(new Bucket(total(request.aggregate, start, end)));
        }
        return Tasks.forResult(new DataReadResponse(buckets));
    }

    /** One point holding the steps of the points that start in [start, end); an empty set when there are none. */
    private DataSet total(DataType type, long start, long end) {
        DataSet set = DataSet.create(new DataSource.Builder().setDataType(type).build());
        int sum = 0;
        for (DataPoint point : steps) {
            long at = point.getStartTime(TimeUnit.MILLISECONDS);
            if (at >= start && at < end) {
                sum += point.getValue(Field.FIELD_STEPS).asInt();
            }
        }
        if (sum > 0) {
            DataPoint point = set.createDataPoint();
            point.setTimeInterval(start, end - 1, TimeUnit.MILLISECONDS);
            point.getValue(Field.FIELD_STEPS).setInt(sum);
            set.add(point);
        }
        return set;
    }
}
