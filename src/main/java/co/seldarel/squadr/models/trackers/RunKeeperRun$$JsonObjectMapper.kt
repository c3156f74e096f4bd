/*
 * Converts RunKeeperRun objects to and from JSON with a streaming Jackson parser and generator.
 * The JSON keys climb, total_distance and duration map onto altitude, distance and durationSec,
 * and the other keys map onto properties of the same name. parse walks one object's fields and
 * hands each value to parseField, while serialize writes each non-null property in turn. Path
 * elements go through the shared RunLocation mapper in both directions.
 */
package co.seldarel.squadr.models.trackers

import co.seldarel.squadr.models.run.RunLocation
import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RunKeeperRun$$JsonObjectMapper` : JsonMapper<RunKeeperRun>() {

	companion object {
		/**
		 * Looked up once and reused for every path element in both parseField and serialize.
		 */
		private val runLocationMapper = LoganSquare.mapperFor(RunLocation::class.java)
	}

	@Throws(IOException::class)
	override fun parse(parser: JsonParser): RunKeeperRun? {
        val util = RunKeeperRun()
	    // A fresh parser has no current token yet, so it is advanced onto the first token before
	    // checking for an object start.
	    if (parser.currentToken == null) {
			parser.nextToken()
		}
	    if (parser.currentToken != JsonToken.START_OBJECT) {
			// Anything other than an object, such as an array or a scalar, is skipped and yields
			// null rather than a partly filled run.
			parser.skipChildren()
			return null
		}
	    while (parser.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = parser.currentName
			parser.nextToken()
			parseField(util, fieldName, parser)
			// Discards any nested object or array the field handler left unread, for example an
			// unknown key whose value is an object, so the next loop step lands on the next field
			// name.
			parser.skipChildren()
		}
	    return util
	}

	@Throws(IOException::class)
	override fun parseField(instance: RunKeeperRun, fieldName: String?, parser: JsonParser) {
        if ("climb" == fieldName) {
            // A JSON null leaves the property null; numbers are read as double and then narrowed,
            // so 12.5 becomes 12.5f.
            instance.altitude = if (parser.currentToken != JsonToken.VALUE_NULL) java.lang.Float.valueOf(parser.valueAsDouble.toFloat()) else null
        } else if ("total_distance" == fieldName) {
            instance.distance = if (parser.currentToken != JsonToken.VALUE_NULL) java.lang.Double.valueOf(parser.valueAsDouble) else null
        } else if ("duration" == fieldName) {
            instance.durationSec = if (parser.currentToken != JsonToken.VALUE_NULL) java.lang.Long.valueOf(parser.valueAsLong) else null
        } else if ("path" == fieldName) {
            // A value that is not an array, including null, sets path to null instead of keeping
            // the default empty list.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<RunLocation?>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Whatever the element mapper returns, including null, is added to the list.
                    collection.add(runLocationMapper.parse(parser))
                }
                instance.path = collection
            } else {
                instance.path = null
            }
        } else if ("start_time" == fieldName) {
            // With a null default, a JSON null gives a null property.
            instance.start_time = parser.getValueAsString(null)
        } else if ("type" == fieldName) {
            instance.type = parser.getValueAsString(null)
        } else if ("utc_offset" == fieldName) {
            instance.utc_offset = if (parser.currentToken != JsonToken.VALUE_NULL) Integer.valueOf(parser.valueAsInt) else null
        }
    }

	@Throws(IOException::class)
	override fun serialize(`object`: RunKeeperRun, generator: JsonGenerator, writeStartAndEnd: Boolean) {
	    // Passing false lets a caller embed these fields inside an object it has already opened.
	    if (writeStartAndEnd) {
			generator.writeStartObject()
		}

		val altitude = `object`.altitude
	    if (altitude != null) {
			// Null properties are omitted rather than written as JSON null, so parsing the output
			// leaves them null again.
			generator.writeNumberField("climb", altitude)
		}

		val distance = `object`.distance
	    if (distance != null) {
			generator.writeNumberField("total_distance", distance)
		}
        val durationSec = `object`.durationSec
	    if (durationSec != null) {
			generator.writeNumberField("duration", durationSec)
		}

        val path = `object`.path
	    if (path != null) {
			generator.writeFieldName("path")

			generator.writeStartArray()

			for (runLocation in path) {
	            // Null entries are dropped, so a path of [a, null, b] is written as two elements
	            // and parses back as a two-item list.
	            if (runLocation != null) {
					runLocationMapper.serialize(runLocation, generator, true)
				}
			}

			generator.writeEndArray()
		}

        val start_time = `object`.start_time
	    if (start_time != null) {
			generator.writeStringField("start_time", start_time)
		}
        val type = `object`.type
	    if (type != null) {
			generator.writeStringField("type", type)
		}

		val utc_offset = `object`.utc_offset
	    if (utc_offset != null) {
			generator.writeNumberField("utc_offset", utc_offset)
		}

	    if (writeStartAndEnd) {
			generator.writeEndObject()
		}
	}
}
