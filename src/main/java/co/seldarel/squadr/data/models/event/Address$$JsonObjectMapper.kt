/*
 * Reads and writes an Address as a flat JSON object with four string keys: name, street,
 * address_line and city. parse walks the object one key at a time and hands each value to
 * parseField. serialize writes back only the fields that are set, so a null field comes back as a
 * missing key.
 */
package co.seldarel.squadr.data.models.event

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds the mapper by the "$$JsonObjectMapper" class name
class `Address$$JsonObjectMapper` : JsonMapper<Address>() {

    override fun parse(parser: JsonParser): Address? {
        val instance = Address()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // A value that is not an object, such as JSON null or an array, gives null. skipChildren
        // steps over an array so that the parser ends on its closing token.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Steps over an object or array value that parseField left unread, as for an unknown
            // key. After a string it does nothing.
            parser.skipChildren()
        }
        return instance
    }

    /**
     * getValueAsString(null) turns JSON null into null and a number or boolean into its text.
     */
    override fun parseField(instance: Address, fieldName: String?, parser: JsonParser) {
        when (fieldName) {
            "name" -> instance.name = parser.getValueAsString(null)
            "street" -> instance.street = parser.getValueAsString(null)
            "address_line" -> instance.addressLine = parser.getValueAsString(null)
            "city" -> instance.city = parser.getValueAsString(null)
        }
    }

    override fun serialize(obj: Address, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        obj.name?.let { generator.writeStringField("name", it) }
        obj.street?.let { generator.writeStringField("street", it) }
        obj.addressLine?.let { generator.writeStringField("address_line", it) }
        obj.city?.let { generator.writeStringField("city", it) }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
