/*
 * Reads and writes an Event JSON object, mapping keys such as max_users and nb_users onto the
 * model's properties. parse loops over the keys and sends each value to parseField. parseField
 * hands images, addresses and points to their own LoganSquare mappers, dates to one shared
 * DateConverter, and string arrays to strings. serialize mirrors this and writes only non-null
 * properties, so a property left null comes back absent rather than as JSON null.
 */
package co.seldarel.squadr.data.models.event

import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.data.models.Point
import co.seldarel.squadr.util2.DateConverter
import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds the mapper by the "$$JsonObjectMapper" class name
class `Event$$JsonObjectMapper` : JsonMapper<Event>() {
    /**
     * Looked up once for the class and shared by every parse and serialize call, so nested objects
     * need no mapper lookup per event.
     */
    companion object {
        private val imageInfoMapper = LoganSquare.mapperFor(ImageInfo::class.java)
        private val addressMapper = LoganSquare.mapperFor(Address::class.java)
        private val pointMapper = LoganSquare.mapperFor(Point::class.java)
        private val dateConverter = DateConverter()
    }

    override fun parse(parser: JsonParser): Event? {
        val instance = Event()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // A top-level value that is not an object gives null, after skipChildren steps over an
        // array.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            // Moves from the key to its value, so parseField starts on the value's first token.
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Nested mappers and strings finish on the value's closing token, where this call does
            // nothing. It only skips objects or arrays given for unknown keys, or ones a branch
            // left unread, such as an object given for title.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Event, fieldName: String?, parser: JsonParser) {
        // Checked before the branch because getValueAsInt, getValueAsDouble and getValueAsBoolean
        // turn JSON null into 0, 0.0 or false. With the check, "score": null leaves score null
        // instead of 0, and the date converter is never handed a null token.
        val isNull = parser.currentToken == JsonToken.VALUE_NULL
        // Keys not listed are ignored. A null or non-array value for tags replaces the model's
        // empty-list default with null, while a missing tags key keeps the empty list.
        when (fieldName) {
            "_id" -> instance.id = parser.getValueAsString(null)
            "company_id" -> instance.companyId = parser.getValueAsString(null)
            "code" -> instance.code = parser.getValueAsString(null)
            "title" -> instance.title = parser.getValueAsString(null)
            "subtitle" -> instance.subtitle = parser.getValueAsString(null)
            "label" -> instance.label = parser.getValueAsString(null)
            "description" -> instance.description = parser.getValueAsString(null)
            "note" -> instance.note = parser.getValueAsString(null)
            "kind" -> instance.kind = parser.getValueAsString(null)
            "image" -> instance.image = imageInfoMapper.parse(parser)
            "address" -> instance.address = addressMapper.parse(parser)
            "location" -> instance.location = pointMapper.parse(parser)
            "tags" -> instance.tags = strings(parser)
            "bike_types" -> instance.bikeTypes = strings(parser)
            "date" -> instance.date = if (isNull) null else dateConverter.parse(parser)
            "start_date" -> instance.startDate = if (isNull) null else dateConverter.parse(parser)
            "end_date" -> instance.endDate = if (isNull) null else dateConverter.parse(parser)
            "duration" -> instance.duration = if (isNull) null else parser.valueAsDouble
            "distance" -> instance.distance = if (isNull) null else parser.valueAsInt
            "max_users" -> instance.maxParticipants = if (isNull) null else parser.valueAsInt
            "nb_users" -> instance.participants = if (isNull) null else parser.valueAsInt
            "score" -> instance.score = if (isNull) null else parser.valueAsInt
            "position" -> instance.position = if (isNull) null else parser.valueAsInt
            "rank" -> instance.rank = if (isNull) null else parser.valueAsInt
            "count" -> instance.count = if (isNull) null else parser.valueAsInt
            "is_enabled" -> instance.isEnabled = if (isNull) null else parser.valueAsBoolean
            "is_active" -> instance.isActive = if (isNull) null else parser.valueAsBoolean
        }
    }

    /** A JSON array of strings; any other value gives null. */
    private fun strings(parser: JsonParser): MutableList<String>? {
        // The parser sits on the value's first token. For an object, null is returned without
        // reading it, and the skipChildren in parse then steps over the object.
        if (parser.currentToken != JsonToken.START_ARRAY) return null
        val list = ArrayList<String>()
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            // Null elements are dropped, and numbers or booleans come in as their text, so ["a",
            // null, 3] gives ["a", "3"].
            parser.getValueAsString(null)?.let { list.add(it) }
        }
        return list
    }

    override fun serialize(obj: Event, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        obj.id?.let { generator.writeStringField("_id", it) }
        obj.companyId?.let { generator.writeStringField("company_id", it) }
        obj.code?.let { generator.writeStringField("code", it) }
        obj.title?.let { generator.writeStringField("title", it) }
        obj.subtitle?.let { generator.writeStringField("subtitle", it) }
        obj.label?.let { generator.writeStringField("label", it) }
        obj.description?.let { generator.writeStringField("description", it) }
        obj.note?.let { generator.writeStringField("note", it) }
        obj.kind?.let { generator.writeStringField("kind", it) }
        // A nested object needs its field name written first. The mapper then writes its own
        // braces because writeStartAndEnd is true.
        obj.image?.let { generator.writeFieldName("image"); imageInfoMapper.serialize(it, generator, true) }
        obj.address?.let { generator.writeFieldName("address"); addressMapper.serialize(it, generator, true) }
        obj.location?.let { generator.writeFieldName("location"); pointMapper.serialize(it, generator, true) }
        obj.tags?.let { writeStrings(generator, "tags", it) }
        obj.bikeTypes?.let { writeStrings(generator, "bike_types", it) }
        // The true flag makes the converter write the "date" key itself, so no writeFieldName call
        // comes before it.
        obj.date?.let { dateConverter.serialize(it, "date", true, generator) }
        obj.startDate?.let { dateConverter.serialize(it, "start_date", true, generator) }
        obj.endDate?.let { dateConverter.serialize(it, "end_date", true, generator) }
        obj.duration?.let { generator.writeNumberField("duration", it) }
        obj.distance?.let { generator.writeNumberField("distance", it) }
        obj.maxParticipants?.let { generator.writeNumberField("max_users", it) }
        obj.participants?.let { generator.writeNumberField("nb_users", it) }
        obj.score?.let { generator.writeNumberField("score", it) }
        obj.position?.let { generator.writeNumberField("position", it) }
        obj.rank?.let { generator.writeNumberField("rank", it) }
        obj.count?.let { generator.writeNumberField("count", it) }
        obj.isEnabled?.let { generator.writeBooleanField("is_enabled", it) }
        obj.isActive?.let { generator.writeBooleanField("is_active", it) }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    private fun writeStrings(generator: JsonGenerator, name: String, values: List<String>) {
        // An empty list still writes the key with [], unlike a null list, which writes nothing.
        generator.writeFieldName(name)
        generator.writeStartArray()
        values.forEach { generator.writeString(it) }
        generator.writeEndArray()
    }
}
