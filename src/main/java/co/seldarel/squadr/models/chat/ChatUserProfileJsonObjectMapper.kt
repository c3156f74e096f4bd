/*
 * Reads and writes ChatUserProfile as JSON through a streaming parser and generator. The squad,
 * challenge and image objects go to their own mappers, and the boost_regenerated value goes to a
 * Date type converter. parse checks for an opening object, then feeds each key and its value to
 * parseField. serialize writes every non-null property back under the same snake_case keys, so a
 * null property is absent rather than written as JSON null.
 */
package co.seldarel.squadr.models.chat

import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.models.company.Company
import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.util.Date

class `ChatUserProfile$$JsonObjectMapper` : JsonMapper<ChatUserProfile>() {
    /**
     * Fetched on first use by getDateConverter and reused afterwards, while the other mappers are
     * looked up when this mapper is built.
     */
    private var dateConverter: TypeConverter<Date>? = null
    private val companyMapper = LoganSquare.mapperFor(Company::class.java)
    private val imageInfoMapper = LoganSquare.mapperFor(ImageInfo::class.java)
    private val chatSquadMapper = LoganSquare.mapperFor(ChatSquad::class.java)

    private fun getDateConverter(): TypeConverter<Date> {
        if (this.dateConverter == null) {
            this.dateConverter =
                LoganSquare.typeConverterFor(Date::class.java)
        }
        return this.dateConverter!!
    }

    override fun parse(parser: JsonParser): ChatUserProfile? {
        var `object`: ChatUserProfile? = ChatUserProfile()
        // Advances onto the first token when the parser has not been read yet.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // A non-object value, such as a JSON null, is skipped and gives null.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(`object`!!, fieldName, parser)
            // Skips the nested content of any value parseField did not consume, keeping the loop
            // positioned on field names.
            parser.skipChildren()
        }
        return `object`
    }

    override fun parseField(`object`: ChatUserProfile, fieldName: String?, parser: JsonParser) {
        // Keys not listed here are ignored. A JSON null boost_value stays null here instead of
        // being read as zero, as happens for ChatUser's boost_value.
        when (fieldName) {
            "boost_regenerated" -> `object`.boostRegenerated = getDateConverter().parse(parser)
            "boost_value" -> `object`.boostValue = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsInt else null
            "challenge" -> `object`.challenge = companyMapper.parse(parser)
            "first_name" -> `object`.firstName = parser.getValueAsString(null)
            "image" -> `object`.image = imageInfoMapper.parse(parser)
            "last_name" -> `object`.lastName = parser.getValueAsString(null)
            "squad" -> `object`.squad = chatSquadMapper.parse(parser)
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, for a caller that opens and closes
     * the object itself.
     */
    override fun serialize(`object`: ChatUserProfile, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (`object`.boostRegenerated != null) {
            // Passing true makes the converter write the key as well as the value, so no
            // writeFieldName call precedes it.
            getDateConverter().serialize(`object`.boostRegenerated!!, "boost_regenerated", true, generator)
        }
        if (`object`.boostValue != null) {
            generator.writeNumberField("boost_value", `object`.boostValue!!.toInt())
        }
        if (`object`.challenge != null) {
            generator.writeFieldName("challenge")
            companyMapper.serialize(`object`.challenge!!, generator, true)
        }
        if (`object`.firstName != null) {
            generator.writeStringField("first_name", `object`.firstName)
        }
        if (`object`.image != null) {
            generator.writeFieldName("image")
            imageInfoMapper.serialize(`object`.image!!, generator, true)
        }
        if (`object`.lastName != null) {
            generator.writeStringField("last_name", `object`.lastName)
        }
        if (`object`.squad != null) {
            generator.writeFieldName("squad")
            chatSquadMapper.serialize(`object`.squad!!, generator, true)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
