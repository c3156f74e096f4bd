/*
 * A season record with a code plus start and end dates; the @JsonField names tie the dates to the
 * "_timestamp" keys that DateConverter turns into Date values.
 */
package co.seldarel.squadr.models.league;

import co.seldarel.squadr.util2.DateConverter;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Date;

@Deprecated
@JsonObject
public class Season {

    @JsonField
    public String code;
    @JsonField(name = "startDate_timestamp", typeConverter = DateConverter.class)
    public Date start_date;
    @JsonField(name = "endDate_timestamp", typeConverter = DateConverter.class)
    public Date end_date;

}
