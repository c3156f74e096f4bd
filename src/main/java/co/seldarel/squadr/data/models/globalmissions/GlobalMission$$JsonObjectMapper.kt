/*
 * Converts GlobalMission objects to and from JSON using Jackson's streaming parser and generator
 * under the LoganSquare JsonMapper contract. parse walks one JSON object token by token. For each
 * key it hands the parser, positioned on that key's value, to parseField, which matches the key
 * against a fixed set of names and writes the matching property; unknown keys are skipped.
 * serialize writes the properties back under the same keys and leaves out any that are null. Lists
 * of Translation and GlobalMissionLevel and the two Date fields go to other mappers and a type
 * converter held in the companion and shared by all instances.
 */
package co.seldarel.squadr.data.models.globalmissions

import co.seldarel.squadr.data.models.Translation

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.util.Date

// LoganSquare finds this mapper through its class name, so the name must stay as it is.
class `GlobalMission$$JsonObjectMapper` : JsonMapper<GlobalMission>() {
    /**
     * Shared by every instance of this mapper. The two nested mappers are looked up once, when the
     * companion is initialized, while the Date converter is fetched on first use by
     * getDateTypeConverter.
     */
    companion object {
        private var dateTypeConverter: TypeConverter<Date>? = null
        private val globalMissionLevelMapper: JsonMapper<GlobalMissionLevel> = LoganSquare.mapperFor(GlobalMissionLevel::class.java)
        private val translationMapper: JsonMapper<Translation> = LoganSquare.mapperFor(Translation::class.java)

        /**
         * Returns the cached Date converter and asks LoganSquare for it only while the cache is
         * still null. Both date fields are read and written through this converter, so its format
         * decides how start_date and end_date look in JSON.
         */
        private fun getDateTypeConverter(): TypeConverter<Date> {
            if (dateTypeConverter == null) {
                dateTypeConverter = LoganSquare.typeConverterFor(Date::class.java)
            }
            return dateTypeConverter!!
        }
    }

    /**
     * Returns null when the input is not a JSON object, for example a top-level array or a string;
     * an array is skipped first so the parser ends up past it. Fields missing from the JSON keep
     * the defaults of the GlobalMission constructor.
     */
    override fun parse(jsonParser: JsonParser): GlobalMission? {
        var instance: GlobalMission? = GlobalMission()
        // A freshly created parser has no current token yet, so it is moved to the first one. A
        // parser that a caller has already positioned is left where it is, as in the element loops
        // below that call another mapper's parse.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass starts on a field name: the name is read, the parser is moved onto the value,
        // and parseField consumes what it understands.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Leaves the parser on the last token of the value, so the next nextToken reaches the
            // next key or the closing brace. For an unknown key such as "extra": {"a": 1},
            // parseField reads nothing and this call jumps from the START_OBJECT to its matching
            // END_OBJECT. For scalars, and for arrays already read to END_ARRAY, it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Expects the parser on the value token of fieldName and a non-null objectInstance, which is
     * dereferenced for every known key. Numeric fields become null on JSON null and otherwise go
     * through getValueAsInt, so "7" gives 7 and text that is not a number gives 0. String fields
     * use getValueAsString(null), which yields null for JSON null, objects and arrays.
     */
    override fun parseField(objectInstance: GlobalMission?, fieldName: String?, jsonParser: JsonParser) {
        // A list field that is present differs from one that is absent: "title": null or "title":
        // "x" sets title to null, while JSON without a title key keeps the empty list the
        // constructor gives.
        if ("activities_type" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jsonParser.getValueAsString(null))
                }
                objectInstance!!.activitiesType = list
            } else {
                objectInstance!!.activitiesType = null
            }
        } else if ("company" == fieldName) {
            objectInstance!!.companyId = jsonParser.getValueAsString(null)
        } else if ("current_level" == fieldName) {
            objectInstance!!.currentLevel = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("desc" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val list2 = ArrayList<Translation>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The Translation mapper reads each element starting on its opening token;
                    // after it returns, nextToken moves to the next element or to END_ARRAY.
                    list2.add(translationMapper.parse(jsonParser))
                }
                objectInstance!!.desc = list2
            } else {
                objectInstance!!.desc = null
            }
        } else if ("end_date" == fieldName) {
            // The converter reads the current value token, and it alone decides how text or a
            // number becomes a Date.
            objectInstance!!.endDate = getDateTypeConverter().parse(jsonParser)
        } else if ("goal" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val list3 = ArrayList<Translation>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list3.add(translationMapper.parse(jsonParser))
                }
                objectInstance!!.goal = list3
            } else {
                objectInstance!!.goal = null
            }
        } else if ("_id" == fieldName) {
            objectInstance!!.id = jsonParser.getValueAsString(null)
        } else if ("levels" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val list4 = ArrayList<GlobalMissionLevel>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list4.add(globalMissionLevelMapper.parse(jsonParser))
                }
                objectInstance!!.levels = list4
            } else {
                // levels may not be null, so a value that is not an array gives an empty list
                objectInstance!!.levels = ArrayList<GlobalMissionLevel>()
            }
        } else if ("number_levels" == fieldName) {
            objectInstance!!.levelsCount = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("mode" == fieldName) {
            objectInstance!!.mode = jsonParser.getValueAsString(null)
        } else if ("nb_users" == fieldName) {
            objectInstance!!.nbUsers = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("offset" == fieldName) {
            objectInstance!!.offset = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("primary_logo_id" == fieldName) {
            objectInstance!!.primaryLogoId = jsonParser.getValueAsString(null)
        } else if ("progress" == fieldName) {
            objectInstance!!.progress = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("reward" == fieldName) {
            objectInstance!!.reward = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("reward_progress" == fieldName) {
            objectInstance!!.rewardProgress = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("reward_progress_percent" == fieldName) {
            objectInstance!!.rewardProgressPercent = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("secondary_logo_id" == fieldName) {
            objectInstance!!.secondaryLogoId = jsonParser.getValueAsString(null)
        } else if ("start_date" == fieldName) {
            objectInstance!!.startDate = getDateTypeConverter().parse(jsonParser)
        } else if ("title" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val list5 = ArrayList<Translation>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list5.add(translationMapper.parse(jsonParser))
                }
                objectInstance!!.title = list5
            } else {
                objectInstance!!.title = null
            }
        } else if ("progress_user" == fieldName) {
            objectInstance!!.userContribution = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("value" == fieldName) {
            objectInstance!!.value = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("value_type" == fieldName) {
            objectInstance!!.valueType = jsonParser.getValueAsString(null)
        } else if ("you_loose" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val list6 = ArrayList<Translation>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list6.add(translationMapper.parse(jsonParser))
                }
                objectInstance!!.youLose = list6
            } else {
                objectInstance!!.youLose = null
            }
        } else if ("you_win" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val list7 = ArrayList<Translation>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list7.add(translationMapper.parse(jsonParser))
                }
                objectInstance!!.youWin = list7
            } else {
                objectInstance!!.youWin = null
            }
        }
    }

    /**
     * Writes the mission's non-null properties under the same keys parseField reads, in a fixed
     * order that does not depend on the order they were parsed in. Passing writeStartAndEnd as
     * false lets a caller that has already opened an object write these fields into it. A null
     * mission throws at the first property access.
     */
    override fun serialize(globalMission: GlobalMission?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null elements inside any list are dropped, so ["a", null, "b"] is written as ["a","b"].
        if (globalMission!!.activitiesType != null) {
            jsonGenerator.writeFieldName("activities_type")
            jsonGenerator.writeStartArray()
            for (element in globalMission.activitiesType!!) {
                if (element != null) {
                    jsonGenerator.writeString(element)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (globalMission.companyId != null) {
            jsonGenerator.writeStringField("company", globalMission.companyId)
        }
        if (globalMission.currentLevel != null) {
            jsonGenerator.writeNumberField("current_level", globalMission.currentLevel!!)
        }
        if (globalMission.desc != null) {
            jsonGenerator.writeFieldName("desc")
            jsonGenerator.writeStartArray()
            for (element in globalMission.desc!!) {
                if (element != null) {
                    // Passing true makes each Translation write its own braces, which gives an
                    // array of objects.
                    translationMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (globalMission.endDate != null) {
            // Passing the field name and true lets the converter write the "end_date" key together
            // with its value.
            getDateTypeConverter().serialize(globalMission.endDate, "end_date", true, jsonGenerator)
        }
        if (globalMission.goal != null) {
            jsonGenerator.writeFieldName("goal")
            jsonGenerator.writeStartArray()
            for (element in globalMission.goal!!) {
                if (element != null) {
                    translationMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (globalMission.id != null) {
            jsonGenerator.writeStringField("_id", globalMission.id)
        }
        // levels is non-nullable in GlobalMission, so this block always runs, and an empty list
        // comes out as "levels": [].
        if (globalMission.levels != null) {
            jsonGenerator.writeFieldName("levels")
            jsonGenerator.writeStartArray()
            for (element in globalMission.levels!!) {
                if (element != null) {
                    globalMissionLevelMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (globalMission.levelsCount != null) {
            jsonGenerator.writeNumberField("number_levels", globalMission.levelsCount!!)
        }
        if (globalMission.mode != null) {
            jsonGenerator.writeStringField("mode", globalMission.mode)
        }
        if (globalMission.nbUsers != null) {
            jsonGenerator.writeNumberField("nb_users", globalMission.nbUsers!!)
        }
        if (globalMission.offset != null) {
            jsonGenerator.writeNumberField("offset", globalMission.offset!!)
        }
        if (globalMission.primaryLogoId != null) {
            jsonGenerator.writeStringField("primary_logo_id", globalMission.primaryLogoId)
        }
        if (globalMission.progress != null) {
            jsonGenerator.writeNumberField("progress", globalMission.progress!!)
        }
        if (globalMission.reward != null) {
            jsonGenerator.writeNumberField("reward", globalMission.reward!!)
        }
        if (globalMission.rewardProgress != null) {
            jsonGenerator.writeNumberField("reward_progress", globalMission.rewardProgress!!)
        }
        if (globalMission.rewardProgressPercent != null) {
            jsonGenerator.writeNumberField("reward_progress_percent", globalMission.rewardProgressPercent!!)
        }
        if (globalMission.secondaryLogoId != null) {
            jsonGenerator.writeStringField("secondary_logo_id", globalMission.secondaryLogoId)
        }
        if (globalMission.startDate != null) {
            getDateTypeConverter().serialize(globalMission.startDate, "start_date", true, jsonGenerator)
        }
        if (globalMission.title != null) {
            jsonGenerator.writeFieldName("title")
            jsonGenerator.writeStartArray()
            for (element in globalMission.title!!) {
                if (element != null) {
                    translationMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (globalMission.userContribution != null) {
            jsonGenerator.writeNumberField("progress_user", globalMission.userContribution!!)
        }
        if (globalMission.value != null) {
            jsonGenerator.writeNumberField("value", globalMission.value!!)
        }
        if (globalMission.valueType != null) {
            jsonGenerator.writeStringField("value_type", globalMission.valueType)
        }
        if (globalMission.youLose != null) {
            jsonGenerator.writeFieldName("you_loose")
            jsonGenerator.writeStartArray()
            for (element in globalMission.youLose!!) {
                if (element != null) {
                    translationMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (globalMission.youWin != null) {
            jsonGenerator.writeFieldName("you_win")
            jsonGenerator.writeStartArray()
            for (element in globalMission.youWin!!) {
                if (element != null) {
                    translationMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Closes the object only when this call opened it, which keeps braces balanced for callers
        // that pass false.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
