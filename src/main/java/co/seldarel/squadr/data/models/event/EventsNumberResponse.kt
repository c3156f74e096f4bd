/*
 * Pairs a month date, parsed from "MM-yyyy" text by MonthEventDateConverter, with an nbEvents
 * count.
 */
package co.seldarel.squadr.data.models.event

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.util.Date

@JsonObject
class EventsNumberResponse(
        @JsonField(typeConverter = MonthEventDateConverter::class) var date: Date? = null,
        @JsonField var nbEvents: Int? = null
)
