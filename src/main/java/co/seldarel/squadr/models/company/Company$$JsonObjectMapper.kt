/*
 * Reads and writes Company objects as JSON for LoganSquare, by walking a Jackson token stream by
 * hand. parse opens the top-level object and, for each key, moves the parser onto the value and
 * hands it to parseField, which either fills one Company property or ignores the key. Nested
 * objects are handed to the mappers of their own types, which are looked up once in the companion
 * object. Dates go through the Date converter registered with LoganSquare, which is fetched on
 * first use and then kept.
 */
package co.seldarel.squadr.models.company

import co.seldarel.squadr.data.models.company.CompanyActivities
import co.seldarel.squadr.data.models.company.CompanyOptions
import co.seldarel.squadr.data.models.company.Sharing
import co.seldarel.squadr.data.models.company.Support
import co.seldarel.squadr.models.league.Battle
import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.util.ArrayList
import java.util.Date

// LoganSquare finds this mapper by the model's class name plus "$$JsonObjectMapper".
class `Company$$JsonObjectMapper` : JsonMapper<Company>() {

    companion object {
        /**
         * Each nested mapper is looked up once, when the companion object is first initialised,
         * and is then shared by every parse and serialize call.
         */
        private val CO_SELDAREL_SQUADR_DATA_MODELS_COMPANY_COMPANYOPTIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(CompanyOptions::class.java)
        private val CO_SELDAREL_SQUADR_DATA_MODELS_COMPANY_COMPANYACTIVITIES__JSONOBJECTMAPPER = LoganSquare.mapperFor(CompanyActivities::class.java)
        private val CO_SELDAREL_SQUADR_MODELS_LEAGUE_BATTLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Battle::class.java)
        private val CO_SELDAREL_SQUADR_DATA_MODELS_COMPANY_SHARING__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sharing::class.java)
        private val CO_SELDAREL_SQUADR_DATA_MODELS_COMPANY_SUPPORT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Support::class.java)

        /**
         * Starts empty and is filled by the first call to the getter below, so the converter is
         * only looked up once a Date field is actually read or written.
         */
        private var java_util_Date_type_converter: TypeConverter<Date>? = null
        private fun getjava_util_Date_type_converter(): TypeConverter<Date> {
            if (java_util_Date_type_converter == null) {
                java_util_Date_type_converter = LoganSquare.typeConverterFor(Date::class.java)
            }
            return java_util_Date_type_converter!!
        }
    }


    /**
     * Returns null without building a result when the value is not an object, for example a JSON
     * null or an array; skipChildren then moves past that value.
     */
    override fun parse(jsonParser: JsonParser): Company? {
        val company = Company()
        // A freshly created parser has no current token yet, so it is advanced once; a parser that
        // a caller has already placed on the value is used as it stands.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass starts on a FIELD_NAME token; the second nextToken moves onto its value, so
        // parseField always sees the value token and never the key.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(company, fieldName, jsonParser)
            // Moves past the whole object or array of any key that parseField ignored. After a
            // value that was consumed, or a scalar, the parser is not on a start token, so this
            // call does nothing.
            jsonParser.skipChildren()
        }
        return company
    }

    /**
     * Keys that match no branch change nothing; parse then skips their value. The caller must pass
     * a non-null company.
     */
    override fun parseField(company: Company?, fieldName: String?, jsonParser: JsonParser) {
        if ("activities" == fieldName) {
            company!!.activities = CO_SELDAREL_SQUADR_DATA_MODELS_COMPANY_COMPANYACTIVITIES__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("battle_id" == fieldName) {
            // The "battle_id" key holds a whole Battle object, not an id string, so it is read
            // with the Battle mapper.
            company!!.battle = CO_SELDAREL_SQUADR_MODELS_LEAGUE_BATTLE__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("end_challenge" == fieldName) {
            company!!.challengeEnd = getjava_util_Date_type_converter().parse(jsonParser)
        } else if ("start_challenge" == fieldName) {
            company!!.challengeStart = getjava_util_Date_type_converter().parse(jsonParser)
        } else if ("code" == fieldName) {
            // Strings are read with a null default, so a JSON null sets the property to null.
            company!!.code = jsonParser.getValueAsString(null)
        } else if ("color" == fieldName) {
            company!!.color = jsonParser.getValueAsString(null)
        } else if ("_id" == fieldName) {
            company!!.company_id = jsonParser.getValueAsString(null)
        } else if ("description" == fieldName) {
            company!!.description = jsonParser.getValueAsString(null)
        } else if ("emails" == fieldName) {
            // Any value other than an array, including JSON null, clears the list. A non-empty
            // list only comes from an actual array such as ["a","b"], which gives a two-element
            // list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jsonParser.getValueAsString(null))
                }
                company!!.emails = list
            } else {
                company!!.emails = null
            }
        } else if ("logoid" == fieldName) {
            company!!.logoid = jsonParser.getValueAsString(null)
        } else if ("mail_activation" == fieldName) {
            // getValueAsBoolean returns false for JSON null, so a null here leaves the flag false.
            company!!.mailActivation = jsonParser.getValueAsBoolean()
        } else if ("mail_checklist" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jsonParser.getValueAsString(null))
                }
                company!!.mailChecklist = list
            } else {
                company!!.mailChecklist = null
            }
        } else if ("options" == fieldName) {
            company!!.options = CO_SELDAREL_SQUADR_DATA_MODELS_COMPANY_COMPANYOPTIONS__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("passcode" == fieldName) {
            company!!.passcode = jsonParser.getValueAsString(null)
        } else if ("is_public" == fieldName) {
            company!!.publicChallenge = jsonParser.getValueAsBoolean()
        } else if ("rs" == fieldName) {
            // The "rs" key maps to the sharing property.
            company!!.sharing = CO_SELDAREL_SQUADR_DATA_MODELS_COMPANY_SHARING__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("support" == fieldName) {
            company!!.support = CO_SELDAREL_SQUADR_DATA_MODELS_COMPANY_SUPPORT__JSONOBJECTMAPPER.parse(jsonParser)
        }
    }

    /**
     * writeStartAndEnd decides whether this call writes the enclosing braces. Nested values below
     * pass true so that each one becomes its own object. The company must be non-null. Properties
     * are written in alphabetical order of their Kotlin names, not of their JSON keys.
     */
    override fun serialize(company: Company?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Any nullable property that is null is left out of the output entirely, rather than being
        // written as a JSON null.
        if (company!!.activities != null) {
            jsonGenerator.writeFieldName("activities")
            CO_SELDAREL_SQUADR_DATA_MODELS_COMPANY_COMPANYACTIVITIES__JSONOBJECTMAPPER.serialize(company.activities, jsonGenerator, true)
        }
        if (company.battle != null) {
            jsonGenerator.writeFieldName("battle_id")
            CO_SELDAREL_SQUADR_MODELS_LEAGUE_BATTLE__JSONOBJECTMAPPER.serialize(company.battle, jsonGenerator, true)
        }
        if (company.challengeEnd != null) {
            // The converter writes the field name itself, because its third argument is true, so
            // no writeFieldName call comes before it.
            getjava_util_Date_type_converter().serialize(company.challengeEnd, "end_challenge", true, jsonGenerator)
        }
        if (company.challengeStart != null) {
            getjava_util_Date_type_converter().serialize(company.challengeStart, "start_challenge", true, jsonGenerator)
        }
        if (company.code != null) {
            jsonGenerator.writeStringField("code", company.code)
        }
        if (company.color != null) {
            jsonGenerator.writeStringField("color", company.color)
        }
        if (company.company_id != null) {
            jsonGenerator.writeStringField("_id", company.company_id)
        }
        if (company.description != null) {
            jsonGenerator.writeStringField("description", company.description)
        }
        val list = company.emails
        if (list != null) {
            jsonGenerator.writeFieldName("emails")
            jsonGenerator.writeStartArray()
            for (stringElement in list) {
                // Null elements are dropped, so a list of ["a", null] is written as ["a"].
                if (stringElement != null) {
                    jsonGenerator.writeString(stringElement)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (company.logoid != null) {
            jsonGenerator.writeStringField("logoid", company.logoid)
        }
        // Booleans are always written. A company parsed from JSON that had no "mail_activation"
        // key comes back out with "mail_activation": false.
        jsonGenerator.writeBooleanField("mail_activation", company.mailActivation)
        val list2 = company.mailChecklist
        if (list2 != null) {
            jsonGenerator.writeFieldName("mail_checklist")
            jsonGenerator.writeStartArray()
            for (stringElement in list2) {
                if (stringElement != null) {
                    jsonGenerator.writeString(stringElement)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (company.options != null) {
            jsonGenerator.writeFieldName("options")
            CO_SELDAREL_SQUADR_DATA_MODELS_COMPANY_COMPANYOPTIONS__JSONOBJECTMAPPER.serialize(company.options, jsonGenerator, true)
        }
        if (company.passcode != null) {
            jsonGenerator.writeStringField("passcode", company.passcode)
        }
        // Like mail_activation, this key is always written, with false as its default.
        jsonGenerator.writeBooleanField("is_public", company.publicChallenge)
        if (company.sharing != null) {
            jsonGenerator.writeFieldName("rs")
            CO_SELDAREL_SQUADR_DATA_MODELS_COMPANY_SHARING__JSONOBJECTMAPPER.serialize(company.sharing, jsonGenerator, true)
        }
        if (company.support != null) {
            jsonGenerator.writeFieldName("support")
            CO_SELDAREL_SQUADR_DATA_MODELS_COMPANY_SUPPORT__JSONOBJECTMAPPER.serialize(company.support, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
