/*
 * Converts Date fields to and from epoch numbers in JSON.
 */
package co.seldarel.squadr.util2

import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import java.util.Date

class DateConverter : TypeConverter<Date> {

    override fun serialize(date: Date?, fieldName: String?, writeFieldNameForObject: Boolean, jsonGenerator: JsonGenerator) {
        // A null date is written as 0.
        val timeInMillis = date?.time ?: 0L
        if (fieldName != null) {
            jsonGenerator.writeNumberField(fieldName, timeInMillis)
        } else {
            jsonGenerator.writeNumber(timeInMillis)
        }
    }

    // Values that look like seconds are converted to milliseconds
    override fun parse(jsonParser: JsonParser): Date {
        val timeInMillis = jsonParser.getValueAsLong()
        // Example: 1500000000 divided by 1000 is 1500000, not above 10000000, so it is multiplied
        // by 1000.
        return if (timeInMillis / 1000 > 10000000) {
            Date(timeInMillis)
        } else Date(timeInMillis * 1000)

    }
}
