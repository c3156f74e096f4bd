/*
 * Reads a month given as a six-digit "yyyyMM" string into a Date, and never writes it back out.
 */
package co.seldarel.squadr.data.models.run

import com.bluelinelabs.logansquare.typeconverters.DateTypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MonthlyStatsDateConverter : DateTypeConverter() {
	/**
	 * For example, "201903" reads as the first of March 2019 at midnight in the device's default
	 * time zone.
	 */
	override fun getDateFormat(): DateFormat = SimpleDateFormat("yyyyMM", Locale.getDefault())

	// The month is only read, never written out.
	override fun serialize(date: Date?, fieldName: String, writeFieldNameForObject: Boolean, jsonGenerator: JsonGenerator) {
	}
}
