/*
 * Reads and writes a RunCity as a JSON object with a single "city" string, through a Jackson
 * streaming parser or generator. parse walks each field of the object, hands it to parseField, and
 * then skips any nested value that the field left unread.
 */
package co.seldarel.squadr.models.run

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name
class `RunCity$$JsonObjectMapper`: JsonMapper<RunCity>() {
    override fun parse(parser: JsonParser): RunCity? {
        val city = RunCity()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Any value that is not an object, including JSON null, is skipped whole, and the result
        // is null rather than an empty RunCity.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val s = parser.currentName
            parser.nextToken()
            parseField(city, s, parser)
            parser.skipChildren()
        }
        return city
    }

    override fun parseField(`object`: RunCity, fieldName: String?, parser: JsonParser) {
        if ("city" == fieldName)
        `object`.city = parser.getValueAsString(null)
    }

    override fun serialize(`object`: RunCity, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // A null city is left out of the output rather than written as JSON null.
        if (`object`.city != null) {
            generator.writeStringField("city", `object`.city)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
