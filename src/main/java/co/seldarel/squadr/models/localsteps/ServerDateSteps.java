/*
 * Pairs a start time with a step count. The JSON mapper creates instances with the no-argument
 * constructor and then fills them through the setters, while the two-argument constructor sets
 * both values directly.
 */
package co.seldarel.squadr.models.localsteps;

import androidx.databinding.BaseObservable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Date;

@JsonObject
public class ServerDateSteps extends BaseObservable {

    public ServerDateSteps() {

    }

    /**
     * The mapper reaches these private fields only through getStart_time, setStart_time, getSteps
     * and setSteps, so renaming those accessors breaks it.
     */
    @JsonField
    private Date start_time;
    @JsonField
    private int steps;

    public Date getStart_time() {
        return start_time;
    }

    public int getSteps() {
        return steps;
    }

    public void setStart_time(Date start_time) {
        this.start_time = start_time;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public ServerDateSteps(Date start_time, int steps) {

        this.start_time = start_time;
        this.steps = steps;
    }
}
