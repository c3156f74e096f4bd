/*
 * Converts CompanyOptions to and from JSON with Jackson's streaming parser and generator. parse
 * checks that the current token opens an object, creates an empty CompanyOptions, then walks each
 * key, moving the parser onto the value and handing it to parseField, which sets the property
 * matching that JSON key. serialize writes the properties back under the same keys. The two sides
 * differ: parse turns a non-array list value into null and keeps null list entries, while
 * serialize omits null properties and null list entries.
 */
package co.seldarel.squadr.data.models.company

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CompanyOptions$$JsonObjectMapper` : JsonMapper<CompanyOptions>() {

    /**
     * Returns null when the value is not an object, such as JSON null or an array. Otherwise it
     * returns a new instance whose missing keys keep the constructor defaults, so a missing list
     * key stays empty while a missing boolean stays null.
     */
    override fun parse(jsonParser: JsonParser): CompanyOptions? {
        val instance = CompanyOptions()
        // A parser that has not been advanced yet has no current token. For a nested value the
        // parser already sits on START_OBJECT, so no step is taken.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        // skipChildren consumes a whole array or object so the caller resumes after this value.
        // For a scalar such as null it does nothing.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        // Each pass starts on a FIELD_NAME token. The loop stops at this object's own END_OBJECT
        // because nested values are fully consumed before the next pass.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String = jsonParser.currentName
            // Step from the key onto its value, which is where parseField expects the parser to
            // be.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Keys that parseField ignores may hold an object or array, and skipping them keeps
            // the loop on the next key. After a list is read the parser sits on END_ARRAY, and
            // after a scalar it sits on the scalar, so in those cases this does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }


    /**
     * Unknown keys fall through the when untouched. Boolean and number keys map VALUE_NULL to
     * null, but any other wrong token makes booleanValue or intValue throw. For example, "boost":
     * "yes" fails the whole parse.
     */
    override fun parseField(instance: CompanyOptions, fieldName: String, jsonParser: JsonParser) {
        when (fieldName) {
            "boost" -> instance.boost = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue

            "boost_mode" -> instance.boostMode = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.intValue

            "extra_fields" -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                // Each element is read as text: a string stays as is, a number such as 3 becomes
                // "3", and null becomes a null entry. So ["a", null] gives a two-item list.
                val collection = ArrayList<String?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getValueAsString(null))
                }
                instance.extraFields = collection
            } else {
                // Any non-array value, JSON null included, sets the list to null rather than to
                // the constructor's empty default.
                instance.extraFields = null
            }

            "global_challenge" -> instance.globalMission = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue

            "languages" -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<String?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getValueAsString(null))
                }
                instance.languages = collection
            } else {
                instance.languages = null
            }

            "mail_checklist" -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<String?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getValueAsString(null))
                }
                instance.mailChecklist = collection
            } else {
                instance.mailChecklist = null
            }

            "medal_referential" -> instance.medalReferential = jsonParser.getValueAsString(null)

            "medals_mode" -> instance.medalsMode = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.intValue

            "missions" -> instance.missions = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue

            "newsfeed" -> instance.newsfeed = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue

            "one_time_challenge" -> instance.oneMonthChallenge = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue

            "otherrankings" -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<String?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getValueAsString(null))
                }
                instance.otherRankings = collection
            } else {
                instance.otherRankings = null
            }

            "quizz" -> instance.quizz = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue

            "share" -> instance.share = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue

            "smallranking" -> instance.smallRanking = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue

            "social_wall" -> instance.socialWall = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue

            "sponsoredranking" -> instance.sponsoredRanking = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue

            "squadcreation" -> instance.squadCreation = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue

            "squadinvitation" -> instance.squadInvitation = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue

            "trackers" -> instance.trackers = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue

        }

    }

    /**
     * When writeStartAndEnd is false, only the fields are written, into an object the caller has
     * already opened. Null properties are left out rather than written as JSON null, so on reparse
     * a null boolean comes back null and a null list comes back empty.
     */
    override fun serialize(instance: CompanyOptions, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (instance.boost != null) {
            jsonGenerator.writeBooleanField("boost", instance.boost!!)
        }

        if (instance.boostMode != null) {
            jsonGenerator.writeNumberField("boost_mode", instance.boostMode!!)
        }

        // Copying to a local lets the null check smart-cast the var property, which the !! on the
        // scalar fields works around instead.
        val lsExtraFields = instance.extraFields
        if (lsExtraFields != null) {
            jsonGenerator.writeFieldName("extra_fields")
            jsonGenerator.writeStartArray()
            for (valExtraFields in lsExtraFields) {
                // Null entries are dropped, so ["a", null, "b"] is written as ["a","b"] and an
                // all-null list as [].
                if (valExtraFields != null) {
                jsonGenerator.writeString(valExtraFields)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (instance.globalMission != null) {
            jsonGenerator.writeBooleanField("global_challenge", instance.globalMission!!)
        }

        val lsLanguages = instance.languages
        if (lsLanguages != null) {
            jsonGenerator.writeFieldName("languages")
            jsonGenerator.writeStartArray()
            for (valLanguages in lsLanguages) {
                if (valLanguages != null) {
                jsonGenerator.writeString(valLanguages)
                }
            }
            jsonGenerator.writeEndArray()
        }

        val lsMailChecklist = instance.mailChecklist
        if (lsMailChecklist != null) {
            jsonGenerator.writeFieldName("mail_checklist")
            jsonGenerator.writeStartArray()
            for (valMailChecklist in lsMailChecklist) {
                if (valMailChecklist != null) {
                jsonGenerator.writeString(valMailChecklist)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (instance.medalReferential != null) {
            jsonGenerator.writeStringField("medal_referential", instance.medalReferential!!)
        }

        if (instance.medalsMode != null) {
            jsonGenerator.writeNumberField("medals_mode", instance.medalsMode!!)
        }

        if (instance.missions != null) {
            jsonGenerator.writeBooleanField("missions", instance.missions!!)
        }

        if (instance.newsfeed != null) {
            jsonGenerator.writeBooleanField("newsfeed", instance.newsfeed!!)
        }

        if (instance.oneMonthChallenge != null) {
            // oneMonthChallenge is written under one_time_challenge, the same key parseField reads
            // it from.
            jsonGenerator.writeBooleanField("one_time_challenge", instance.oneMonthChallenge!!)
        }

        val lsOtherRankings = instance.otherRankings
        if (lsOtherRankings != null) {
            jsonGenerator.writeFieldName("otherrankings")
            jsonGenerator.writeStartArray()
            for (valOtherRankings in lsOtherRankings) {
                if (valOtherRankings != null) {
                jsonGenerator.writeString(valOtherRankings)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (instance.quizz != null) {
            jsonGenerator.writeBooleanField("quizz", instance.quizz!!)
        }

        if (instance.share != null) {
            jsonGenerator.writeBooleanField("share", instance.share!!)
        }

        if (instance.smallRanking != null) {
            jsonGenerator.writeBooleanField("smallranking", instance.smallRanking!!)
        }

        if (instance.socialWall != null) {
            jsonGenerator.writeBooleanField("social_wall", instance.socialWall!!)
        }

        if (instance.sponsoredRanking != null) {
            jsonGenerator.writeBooleanField("sponsoredranking", instance.sponsoredRanking!!)
        }

        if (instance.squadCreation != null) {
            jsonGenerator.writeBooleanField("squadcreation", instance.squadCreation!!)
        }

        if (instance.squadInvitation != null) {
            jsonGenerator.writeBooleanField("squadinvitation", instance.squadInvitation!!)
        }

        if (instance.trackers != null) {
            jsonGenerator.writeBooleanField("trackers", instance.trackers!!)
        }

        // Closes only the object this call opened, so start and end stay paired.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }

    }
}
