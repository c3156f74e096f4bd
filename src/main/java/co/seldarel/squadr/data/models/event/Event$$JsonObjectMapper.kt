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
    companion object {
        private val dateConverter = DateConverter()
    }

    override fun parse(parser: JsonParser): Event? {
        val instance = Event()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Event, fieldName: String?, parser: JsonParser) {
        val isNull = parser.currentToken == JsonToken.VALUE_NULL
        when (fieldName) {
            "_id" -> instance.id = parser.getValueAsString(null)
            "company_id" -> instance.companyId = parser.getValueAsString(null)
            "code" -> instance.code = parser.getValueAsString(null)
            "title" -> instance.title = parser.getValueAsString(null)
            "subtitle" -> instance.subtitle = parser.getValueAsString(null)
            "label" -> instance.label = parser.getValueAsString(null)
            "description" -> instance.description = parser.getValueAsString(null)
            "kind" -> instance.kind = parser.getValueAsString(null)
            "note" -> instance.note = parser.getValueAsString(null)
            "image" -> instance.image = LoganSquare.mapperFor(ImageInfo::class.java).parse(parser)
            "address" -> instance.address = LoganSquare.mapperFor(Address::class.java).parse(parser)
            "location" -> instance.location = LoganSquare.mapperFor(Point::class.java).parse(parser)
            "tags" -> instance.tags = strings(parser)
            "bike_types" -> instance.bikeTypes = strings(parser)
            "date" -> instance.date = if (isNull) null else dateConverter.parse(parser)
            "start_date" -> instance.startDate = if (isNull) null else dateConverter.parse(parser)
            "end_date" -> instance.endDate = if (isNull) null else dateConverter.parse(parser)
            "distance" -> instance.distance = if (isNull) null else parser.valueAsInt
            "duration" -> instance.duration = if (isNull) null else parser.valueAsDouble
            "goal_distance" -> instance.goalDistance = if (isNull) null else parser.valueAsDouble
            "max_participants" -> instance.maxParticipants = if (isNull) null else parser.valueAsDouble
            "participants" -> instance.participants = if (isNull) null else parser.valueAsDouble
            "score" -> instance.score = if (isNull) null else parser.valueAsInt
            "position" -> instance.position = if (isNull) null else parser.valueAsInt
            "rank" -> instance.rank = if (isNull) null else parser.valueAsInt
            "count" -> instance.count = if (isNull) null else parser.valueAsInt
            "is_enabled" -> instance.isEnabled = if (isNull) null else parser.valueAsBoolean
            "is_active" -> instance.isActive = if (isNull) null else parser.valueAsBoolean
        }
    }

    /** A JSON array of strings; null for JSON null or a non-array. */
    private fun strings(parser: JsonParser): MutableList<String>? {
        if (parser.currentToken != JsonToken.START_ARRAY) {
            return null
        }
        val list = mutableListOf<String>()
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            parser.getValueAsString(null)?.let { list.add(it) }
        }
        return list
    }

    override fun serialize(obj: Event, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val texts = listOf("_id" to obj.id, "company_id" to obj.companyId, "code" to obj.code, "title" to obj.title,
                "subtitle" to obj.subtitle, "label" to obj.label, "description" to obj.description, "kind" to obj.kind,
                "note" to obj.note)
        texts.forEach { (name, value) -> value?.let { generator.writeStringField(name, it) } }
        obj.image?.let {
            generator.writeFieldName("image")
            LoganSquare.mapperFor(ImageInfo::class.java).serialize(it, generator, true)
        }
        obj.address?.let {
            generator.writeFieldName("address")
            LoganSquare.mapperFor(Address::class.java).serialize(it, generator, true)
        }
        obj.location?.let {
            generator.writeFieldName("location")
            LoganSquare.mapperFor(Point::class.java).serialize(it, generator, true)
        }
        listOf("tags" to obj.tags, "bike_types" to obj.bikeTypes).forEach { (name, values) ->
            values?.let {
                generator.writeArrayFieldStart(name)
                it.forEach { value -> generator.writeString(value) }
                generator.writeEndArray()
            }
        }
        listOf("date" to obj.date, "start_date" to obj.startDate, "end_date" to obj.endDate).forEach { (name, value) ->
            value?.let { dateConverter.serialize(it, name, true, generator) }
        }
        listOf("distance" to obj.distance, "score" to obj.score, "position" to obj.position, "rank" to obj.rank,
                "count" to obj.count).forEach { (name, value) -> value?.let { generator.writeNumberField(name, it) } }
        listOf("duration" to obj.duration, "goal_distance" to obj.goalDistance, "max_participants" to obj.maxParticipants,
                "participants" to obj.participants).forEach { (name, value) -> value?.let { generator.writeNumberField(name, it) } }
        obj.isEnabled?.let { generator.writeBooleanField("is_enabled", it) }
        obj.isActive?.let { generator.writeBooleanField("is_active", it) }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
