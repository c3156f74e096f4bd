/*
 * Converts SponsorRankings objects to and from JSON using Jackson tokens. parse moves the parser
 * onto an object and passes each key to parseField, with the parser on its value, and parseField
 * fills the matching property. serialize writes the keys back and omits null properties. The four
 * Translation lists share one mapper. Both dates go through a Date type converter that is fetched
 * from LoganSquare on first use and then cached in the companion. The JSON keys desc and how feed
 * descText and howText.
 */
package co.seldarel.squadr.data.models.company

import co.seldarel.squadr.data.models.Translation

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.util.Date

// LoganSquare resolves mappers by the "$$JsonObjectMapper" class name suffix
class `SponsorRankings$$JsonObjectMapper` : JsonMapper<SponsorRankings>() {

    companion object {

        /**
         * Starts null and is filled by getjavaUtilDateTypeConverter; read it only through that
         * method.
         */
        private var javaUtilDateTypeConverter: TypeConverter<Date>? = null

        private val TRANSLATION_MAPPER: JsonMapper<Translation> = LoganSquare.mapperFor(Translation::class.java)

        /**
         * Asks LoganSquare for the Date converter on the first date read or write and returns the
         * cached instance afterwards, so startDate and endDate share one converter.
         */
        private fun getjavaUtilDateTypeConverter(): TypeConverter<Date> {
            if (javaUtilDateTypeConverter == null) {
                javaUtilDateTypeConverter = LoganSquare.typeConverterFor(Date::class.java)
            }
            return javaUtilDateTypeConverter!!
        }
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): SponsorRankings? {
        val sponsor = SponsorRankings()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A non-object value such as JSON null yields null; when it is an array, skipChildren
        // passes over it, keeping the outer parser in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(sponsor, fieldName, jsonParser)
            // Moves past any object or array value that parseField left unread, so unknown keys
            // with nested values do not derail the loop.
            jsonParser.skipChildren()
        }
        return sponsor
    }

    @Throws(IOException::class)
    override fun parseField(instance: SponsorRankings, fieldName: String?, jsonParser: JsonParser) {

        if ("desc" == fieldName) {

            // Array parsing is the same for desc, explanation, how and title. Each element goes to
            // TRANSLATION_MAPPER in order, and the loop stops on END_ARRAY, which skipChildren in
            // parse then leaves alone.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {

                val collection = ArrayList<Translation>()

                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {

                    val translation = `SponsorRankings$$JsonObjectMapper`.TRANSLATION_MAPPER.parse(jsonParser)

                    collection.add(translation)

                }
                instance.descText = collection

            } else {
                // A JSON null or other non-array stores null, whereas an absent key keeps the
                // empty-list default from the constructor.
                instance.descText = null
            }
        }
        else if ("end_date" == fieldName) {
            // How the date text is read depends on the converter LoganSquare supplies; a JSON null
            // value is handed to it as well.
            instance.endDate = getjavaUtilDateTypeConverter().parse(jsonParser)
            return
        }
        else if ("explanation" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val explanationList = ArrayList<Translation>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    explanationList.add(TRANSLATION_MAPPER.parse(jsonParser))
                }
                instance.explanation = explanationList
            } else {
                instance.explanation = null
            }
            return
        }
        else if ("how" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val hashSet3 = ArrayList<Translation>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    hashSet3.add(TRANSLATION_MAPPER.parse(jsonParser))
                }
                instance.howText = hashSet3
            } else {
                instance.howText = null
            }

        }
        else if ("sponsor_logo_id" == fieldName) {
            // getValueAsString returns null for JSON null, objects and arrays, and text for other
            // scalars, so a numeric id 42 is stored as "42".
            instance.logoId = jsonParser.getValueAsString(null)
            return
        }
        else if ("sponsor_name" == fieldName) {
            instance.name = jsonParser.getValueAsString(null)
            return
        }
        else if ("primary_logo_id" == fieldName) {
            instance.primaryLogoId = jsonParser.getValueAsString(null)
            return
        }
        else if ("secondary_logo_id" == fieldName) {
            instance.secondaryLogoId = jsonParser.getValueAsString(null)
            return
        }
        else if ("start_date" == fieldName) {
            instance.startDate = getjavaUtilDateTypeConverter().parse(jsonParser)
            return
        }
        else if ("title" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val hashSet4 = ArrayList<Translation>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    hashSet4.add(TRANSLATION_MAPPER.parse(jsonParser))
                }
                instance.title = hashSet4
            } else {
                instance.title = null
            }
            return
        }
        else if ("url" == fieldName) {
            instance.url = jsonParser.getValueAsString(null)
            return
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: SponsorRankings, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // With writeStartAndEnd false, the caller has already opened the object, and only this
        // object's fields are written into it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val arrayList3 = `object`.descText
        // Each list is written only when non-null, so a null list comes back from a round trip as
        // the empty-list default. An empty list is written as [], and null elements are skipped.
        if (arrayList3 != null) {
            jsonGenerator.writeFieldName("desc")
            jsonGenerator.writeStartArray()

            for (translation in arrayList3) {
                if (translation != null) {
                    TRANSLATION_MAPPER.serialize(translation, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()

        }
        if (`object`.endDate != null) {
            // The true argument asks the converter to write the end_date field name along with the
            // value.
            getjavaUtilDateTypeConverter().serialize(`object`.endDate, "end_date", true, jsonGenerator)
        }
        val list2 = `object`.explanation
        if (list2 != null) {
            jsonGenerator.writeFieldName("explanation")
            jsonGenerator.writeStartArray()

            for (translation in list2) {
                if (translation != null) {
                    TRANSLATION_MAPPER.serialize(translation, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()

        }
        val arrayList2 = `object`.howText
        if (arrayList2 != null) {
            jsonGenerator.writeFieldName("how")
            jsonGenerator.writeStartArray()

            for (translation in arrayList2) {
                if (translation != null) {
                    TRANSLATION_MAPPER.serialize(translation, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()

        }
        if (`object`.logoId != null) {
            jsonGenerator.writeStringField("sponsor_logo_id", `object`.logoId)
        }
        if (`object`.name != null) {
            jsonGenerator.writeStringField("sponsor_name", `object`.name)
        }
        if (`object`.primaryLogoId != null) {
            jsonGenerator.writeStringField("primary_logo_id", `object`.primaryLogoId)
        }
        if (`object`.secondaryLogoId != null) {
            jsonGenerator.writeStringField("secondary_logo_id", `object`.secondaryLogoId)
        }
        if (`object`.startDate != null) {
            getjavaUtilDateTypeConverter().serialize(`object`.startDate, "start_date", true, jsonGenerator)
        }
        val list4 = `object`.title
        if (list4 != null) {
            jsonGenerator.writeFieldName("title")
            jsonGenerator.writeStartArray()

            for (translation in list4) {
                if (translation != null) {
                    TRANSLATION_MAPPER.serialize(translation, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()

        }
        // url is written under the plain key url, unlike the sponsor_ prefixed name and logo id.
        if (`object`.url != null) {
            jsonGenerator.writeStringField("url", `object`.url)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
