/*
 * Lets LoganSquare convert Date fields to and from month-year text in the "MM-yyyy" pattern.
 */
package co.seldarel.squadr.data.models.event

import com.bluelinelabs.logansquare.typeconverters.DateTypeConverter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class MonthEventDateConverter : DateTypeConverter() {

    /**
     * Created on first use, then reused.
     */
    private val mDateFormat: SimpleDateFormat by lazy { SimpleDateFormat("MM-yyyy", Locale.getDefault()) }

    override fun getDateFormat(): DateFormat = mDateFormat

}
