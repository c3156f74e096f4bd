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
     * The nested-type mappers are looked up once, when this companion is initialised. The Date
     * converter is fetched on its first use instead.
     */
    companion object {
        private var dateTypeConverter: TypeConverter<Date>? = null
        private val globalMissionLevelMapper: JsonMapper<GlobalMissionLevel> = LoganSquare.mapperFor(GlobalMissionLevel::class.java)
        private val translationMapper: JsonMapper<Translation> = LoganSquare.mapperFor(Translation::class.java)

        /**
         * All date fields share this one converter, so the text format of start_date and end_date
         * is whatever LoganSquare has registered for Date.
         */
        private fun getDateTypeConverter(): TypeConverter<Date> {
            if (dateTypeConverter == null) {
                dateTypeConverter = LoganSquare.typeConverterFor(Date::class.java)
            }
            return dateTypeConverter!!
        }
    }

    /**
     * Returns null when the input does not open with an object. Keys not listed in parseField
     * leave the instance unchanged, so extra keys from the server are ignored.
     */
    override fun parse(jsonParser: JsonParser): GlobalMission? {
        // The mission is created before any input is read, so every property starts at its
        // constructor default.
        var instance: GlobalMission? = GlobalMission()
        if (jsonParser.e() == null) {
            jsonParser.B()
        }
        if (jsonParser.e() != JsonToken.START_OBJECT) {
            jsonParser.C()
            return null
        }
        // Each pass handles one key and its value, until END_OBJECT.
        while (jsonParser.B() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.d()
            jsonParser.B()
            parseField(instance, fieldName, jsonParser)
            jsonParser.C()
        }
        return instance
    }

    /**
     * Keys match exactly and are case-sensitive. Each matched key needs a non-null objectInstance,
     * because of the !! on it. An unmatched key never touches it. Keys are checked in a fixed
     * order, and the first match wins.
     */
    override fun parseField(objectInstance: GlobalMission?, fieldName: String?, jsonParser: JsonParser) {
        // When the value is not an array, the list is set to null, not to an empty list. This
        // holds for every list key except levels.
        if ("activities_type" == fieldName) {
            if (jsonParser.e() == JsonToken.START_ARRAY) {
                val list = ArrayList<String>()
                while (jsonParser.B() != JsonToken.END_ARRAY) {
                    list.add(jsonParser.c(null))
                }
                objectInstance!!.activitiesType = list
            } else {
                objectInstance!!.activitiesType = null
            }
        } else if ("company" == fieldName) {
            // String keys go through the same call with a null default.
            objectInstance!!.companyId = jsonParser.c(null)
        } else if ("current_level" == fieldName) {
            // For Int keys, JSON null gives null rather than 0, so "no value" and zero stay apart.
            // For example, {"current_level": null} leaves currentLevel null.
            objectInstance!!.currentLevel = if (jsonParser.e() != JsonToken.VALUE_NULL) jsonParser.z() else null
        } else if ("desc" == fieldName) {
            if (jsonParser.e() == JsonToken.START_ARRAY) {
                val list2 = ArrayList<Translation>()
                while (jsonParser.B() != JsonToken.END_ARRAY) {
                    list2.add(translationMapper.parse(jsonParser))
                }
                objectInstance!!.desc = list2
            } else {
                objectInstance!!.desc = null
            }
        } else if ("end_date" == fieldName) {
            // A date that the converter cannot read fails the whole parse.
            objectInstance!!.endDate = getDateTypeConverter().parse(jsonParser)
        } else if ("goal" == fieldName) {
            if (jsonParser.e() == JsonToken.START_ARRAY) {
                val list3 = ArrayList<Translation>()
                while (jsonParser.B() != JsonToken.END_ARRAY) {
                    list3.add(translationMapper.parse(jsonParser))
                }
                objectInstance!!.goal = list3
            } else {
                objectInstance!!.goal = null
            }
        } else if ("_id" == fieldName) {
            objectInstance!!.id = jsonParser.c(null)
        } else if ("levels" == fieldName) {
            if (jsonParser.e() == JsonToken.START_ARRAY) {
                val list4 = ArrayList<GlobalMissionLevel>()
                while (jsonParser.B() != JsonToken.END_ARRAY) {
                    list4.add(globalMissionLevelMapper.parse(jsonParser))
                }
                objectInstance!!.levels = list4
            } else {
                // levels may not be null, so a value that is not an array fails here
                objectInstance!!.levels = null!!
            }
        } else if ("number_levels" == fieldName) {
            objectInstance!!.levelsCount = if (jsonParser.e() != JsonToken.VALUE_NULL) jsonParser.z() else null
        } else if ("mode" == fieldName) {
            objectInstance!!.mode = jsonParser.c(null)
        } else if ("nb_users" == fieldName) {
            objectInstance!!.nbUsers = if (jsonParser.e() != JsonToken.VALUE_NULL) jsonParser.z() else null
        } else if ("offset" == fieldName) {
            objectInstance!!.offset = if (jsonParser.e() != JsonToken.VALUE_NULL) jsonParser.z() else null
        } else if ("primary_logo_id" == fieldName) {
            objectInstance!!.primaryLogoId = jsonParser.c(null)
        } else if ("progress" == fieldName) {
            objectInstance!!.progress = if (jsonParser.e() != JsonToken.VALUE_NULL) jsonParser.z() else null
        } else if ("reward" == fieldName) {
            objectInstance!!.reward = if (jsonParser.e() != JsonToken.VALUE_NULL) jsonParser.z() else null
        } else if ("reward_progress" == fieldName) {
            objectInstance!!.rewardProgress = if (jsonParser.e() != JsonToken.VALUE_NULL) jsonParser.z() else null
        } else if ("reward_progress_percent" == fieldName) {
            objectInstance!!.rewardProgressPercent = if (jsonParser.e() != JsonToken.VALUE_NULL) jsonParser.z() else null
        } else if ("secondary_logo_id" == fieldName) {
            objectInstance!!.secondaryLogoId = jsonParser.c(null)
        } else if ("start_date" == fieldName) {
            objectInstance!!.startDate = getDateTypeConverter().parse(jsonParser)
        } else if ("title" == fieldName) {
            if (jsonParser.e() == JsonToken.START_ARRAY) {
                val list5 = ArrayList<Translation>()
                while (jsonParser.B() != JsonToken.END_ARRAY) {
                    list5.add(translationMapper.parse(jsonParser))
                }
                objectInstance!!.title = list5
            } else {
                objectInstance!!.title = null
            }
        } else if ("progress_user" == fieldName) {
            objectInstance!!.userContribution = if (jsonParser.e() != JsonToken.VALUE_NULL) jsonParser.z() else null
        } else if ("value" == fieldName) {
            objectInstance!!.value = if (jsonParser.e() != JsonToken.VALUE_NULL) jsonParser.z() else null
        } else if ("value_type" == fieldName) {
            objectInstance!!.valueType = jsonParser.c(null)
        } else if ("you_loose" == fieldName) {
            // The wire key is "you_loose" while the property is youLose. The key must stay spelled
            // as the server sends it, both here and when writing.
            if (jsonParser.e() == JsonToken.START_ARRAY) {
                val list6 = ArrayList<Translation>()
                while (jsonParser.B() != JsonToken.END_ARRAY) {
                    list6.add(translationMapper.parse(jsonParser))
                }
                objectInstance!!.youLose = list6
            } else {
                objectInstance!!.youLose = null
            }
        } else if ("you_win" == fieldName) {
            if (jsonParser.e() == JsonToken.START_ARRAY) {
                val list7 = ArrayList<Translation>()
                while (jsonParser.B() != JsonToken.END_ARRAY) {
                    list7.add(translationMapper.parse(jsonParser))
                }
                objectInstance!!.youWin = list7
            } else {
                objectInstance!!.youWin = null
            }
        }
    }

    /**
     * globalMission must not be null, since the first check dereferences it with !!. A null
     * property is left out entirely instead of being written as JSON null. On a round trip, a null
     * title, desc, goal, youWin or youLose therefore comes back as an empty list. A null
     * activitiesType comes back as null.
     */
    override fun serialize(globalMission: GlobalMission?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.r()
        }
        if (globalMission!!.activitiesType != null) {
            jsonGenerator.c("activities_type")
            jsonGenerator.e()
            for (element in globalMission.activitiesType!!) {
                // Null elements in a list are dropped on write. A list of three with one null is
                // read back with two.
                if (element != null) {
                    jsonGenerator.d(element)
                }
            }
            jsonGenerator.b()
        }
        if (globalMission.companyId != null) {
            jsonGenerator.a("company", globalMission.companyId)
        }
        if (globalMission.currentLevel != null) {
            jsonGenerator.a("current_level", globalMission.currentLevel!!)
        }
        if (globalMission.desc != null) {
            jsonGenerator.c("desc")
            jsonGenerator.e()
            for (element in globalMission.desc!!) {
                if (element != null) {
                    translationMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.b()
        }
        if (globalMission.endDate != null) {
            // The date key name is handed to the converter, so the converter writes the key as
            // well as the value.
            getDateTypeConverter().serialize(globalMission.endDate, "end_date", true, jsonGenerator)
        }
        if (globalMission.goal != null) {
            jsonGenerator.c("goal")
            // Each nested Translation is written with writeStartAndEnd set to true, so every
            // element stands as its own object inside the array.
            jsonGenerator.e()
            for (element in globalMission.goal!!) {
                if (element != null) {
                    translationMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.b()
        }
        if (globalMission.id != null) {
            jsonGenerator.a("_id", globalMission.id)
        }
        if (globalMission.levels != null) {
            jsonGenerator.c("levels")
            jsonGenerator.e()
            for (element in globalMission.levels!!) {
                if (element != null) {
                    globalMissionLevelMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.b()
        }
        if (globalMission.levelsCount != null) {
            jsonGenerator.a("number_levels", globalMission.levelsCount!!)
        }
        if (globalMission.mode != null) {
            jsonGenerator.a("mode", globalMission.mode)
        }
        if (globalMission.nbUsers != null) {
            jsonGenerator.a("nb_users", globalMission.nbUsers!!)
        }
        if (globalMission.offset != null) {
            jsonGenerator.a("offset", globalMission.offset!!)
        }
        if (globalMission.primaryLogoId != null) {
            jsonGenerator.a("primary_logo_id", globalMission.primaryLogoId)
        }
        if (globalMission.progress != null) {
            jsonGenerator.a("progress", globalMission.progress!!)
        }
        if (globalMission.reward != null) {
            jsonGenerator.a("reward", globalMission.reward!!)
        }
        if (globalMission.rewardProgress != null) {
            jsonGenerator.a("reward_progress", globalMission.rewardProgress!!)
        }
        if (globalMission.rewardProgressPercent != null) {
            jsonGenerator.a("reward_progress_percent", globalMission.rewardProgressPercent!!)
        }
        if (globalMission.secondaryLogoId != null) {
            jsonGenerator.a("secondary_logo_id", globalMission.secondaryLogoId)
        }
        if (globalMission.startDate != null) {
            getDateTypeConverter().serialize(globalMission.startDate, "start_date", true, jsonGenerator)
        }
        if (globalMission.title != null) {
            jsonGenerator.c("title")
            jsonGenerator.e()
            for (element in globalMission.title!!) {
                if (element != null) {
                    translationMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.b()
        }
        if (globalMission.userContribution != null) {
            jsonGenerator.a("progress_user", globalMission.userContribution!!)
        }
        if (globalMission.value != null) {
            jsonGenerator.a("value", globalMission.value!!)
        }
        if (globalMission.valueType != null) {
            jsonGenerator.a("value_type", globalMission.valueType)
        }
        if (globalMission.youLose != null) {
            jsonGenerator.c("you_loose")
            jsonGenerator.e()
            for (element in globalMission.youLose!!) {
                if (element != null) {
                    translationMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.b()
        }
        if (globalMission.youWin != null) {
            jsonGenerator.c("you_win")
            jsonGenerator.e()
            for (element in globalMission.youWin!!) {
                if (element != null) {
                    translationMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.b()
        }
        if (writeStartAndEnd) {
            jsonGenerator.c()
        }
    }
}
