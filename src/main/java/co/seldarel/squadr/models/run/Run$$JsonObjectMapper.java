/*
 * Converts a Run to and from JSON with Jackson's streaming parser and generator, following
 * LoganSquare's mapper contract. parse positions the parser on an object, then hands each key and
 * its value token to parseField, which fills the matching Run field. Nested objects and arrays are
 * passed to per-type mappers that LoganSquare supplies once and that are kept in static fields.
 * serialize writes the same keys in a fixed order. It leaves out null references and null list
 * elements, but always writes the primitive fields and the two timestamp fields.
 */
package co.seldarel.squadr.models.run;

import co.seldarel.squadr.data.models.ImageInfo;
import co.seldarel.squadr.data.models.quiz.Quiz;
import co.seldarel.squadr.data.models.quiz.QuizRunner;
import co.seldarel.squadr.data.models.run.RunAchievement;
import co.seldarel.squadr.models.league.Season;
import co.seldarel.squadr.models.missions.Mission;
import co.seldarel.squadr.util2.DateConverter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Run$$JsonObjectMapper extends JsonMapper<Run> {
  /**
   * One DateConverter instance handles both *_timestamp keys in both directions. serialize passes
   * those fields to it without the null check used for start_time and end_time.
   */
  protected static final DateConverter CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER = new DateConverter();
  /**
   * Each nested mapper is looked up once, when the class loads. The Mission mapper is shared by
   * the "mission" and "mission_runner" keys.
   */
  private static final JsonMapper<Season> CO_SELDAREL_SQUADR_MODELS_LEAGUE_SEASON__JSONOBJECTMAPPER = LoganSquare.mapperFor(Season.class);
  private static final JsonMapper<RunCity> CO_SELDAREL_SQUADR_MODELS_RUN_RUNCITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(RunCity.class);
  private static final JsonMapper<Mission> CO_SELDAREL_SQUADR_MODELS_MISSIONS_MISSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Mission.class);
  private static final JsonMapper<RunAchievement> CO_SELDAREL_SQUADR_DATA_MODELS_RUN_RUNACHIEVEMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(RunAchievement.class);
  private static final JsonMapper<ImageInfo> CO_SELDAREL_SQUADR_DATA_MODELS_IMAGEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImageInfo.class);
  private static final JsonMapper<Quiz> CO_SELDAREL_SQUADR_DATA_MODELS_QUIZ_QUIZ__JSONOBJECTMAPPER = LoganSquare.mapperFor(Quiz.class);
  private static final JsonMapper<QuizRunner> CO_SELDAREL_SQUADR_DATA_MODELS_QUIZ_QUIZRUNNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(QuizRunner.class);
  private static final JsonMapper<RunProfile> CO_SELDAREL_SQUADR_MODELS_RUN_RUNPROFILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RunProfile.class);
  private static final JsonMapper<RunLocation> CO_SELDAREL_SQUADR_MODELS_RUN_RUNLOCATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RunLocation.class);

  /**
   * Holds the converter that LoganSquare has registered for plain Date values, used for start_time
   * and end_time. It is resolved on first use rather than at class load, then cached.
   */
  private static TypeConverter<Date> java_util_Date_type_converter;

  private static final TypeConverter<Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public Run parse(JsonParser jsonParser) throws IOException {
    Run instance = new Run();
    // A parser that has not yet been advanced has no current token, so it is stepped onto the
    // first one before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null, is skipped as a whole subtree and
    // yields null instead of a partly filled Run.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token. The name is read, the parser moves onto the value,
    // and parseField consumes it. skipChildren then jumps past an object or array under an
    // unrecognised key, so the next nextToken lands on the following key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Run instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly, and unrecognised keys are ignored so the field keeps its default.
    // A list key whose value is not an array, for example null, sets the field to null rather than
    // an empty list.
    if ("achievements".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RunAchievement> collection;
        collection = new ArrayList<RunAchievement>();
        // Each element is parsed by the nested mapper starting on its first token. The result is
        // appended as returned, so element order follows the JSON.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RunAchievement item = CO_SELDAREL_SQUADR_DATA_MODELS_RUN_RUNACHIEVEMENT__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.achievements = collection;
      } else {
        instance.achievements = null;
      }
    } else if ("activity_type".equals(fieldName)) {
      instance.activity_type = jsonParser.getValueAsString(null);
    } else if ("altitude".equals(fieldName)) {
      // The JSON number is read as a double and narrowed to float to fit the field.
      instance.altitude = (float) jsonParser.getValueAsDouble();
    } else if ("disk_size_end".equals(fieldName)) {
      // Jackson's getValueAsInt gives 0 when the value cannot be converted, for example null or
      // non-numeric text, so a bad value reads as 0 rather than failing.
      instance.diskSizeEnd = jsonParser.getValueAsInt();
    } else if ("disk_size_start".equals(fieldName)) {
      instance.diskSizeStart = jsonParser.getValueAsInt();
    } else if ("distance".equals(fieldName)) {
      instance.distance = jsonParser.getValueAsDouble();
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsInt();
    } else if ("end_time".equals(fieldName)) {
      // Plain dates go through the Date converter registered with LoganSquare, whereas the
      // *_timestamp keys use DateConverter.
      instance.end_time = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("end_time_timestamp".equals(fieldName)) {
      instance.end_time_timestamp = CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.parse(jsonParser);
    } else if ("external_id".equals(fieldName)) {
      instance.external_id = jsonParser.getValueAsString(null);
    } else if ("has_cheated".equals(fieldName)) {
      instance.has_cheated = jsonParser.getValueAsBoolean();
    } else if ("image".equals(fieldName)) {
      instance.image = CO_SELDAREL_SQUADR_DATA_MODELS_IMAGEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("location".equals(fieldName)) {
      instance.location = CO_SELDAREL_SQUADR_MODELS_RUN_RUNCITY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mission".equals(fieldName)) {
      instance.mission = CO_SELDAREL_SQUADR_MODELS_MISSIONS_MISSION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mission_runner".equals(fieldName)) {
      // The "mission_runner" key is stored in mission2, with the same Mission mapper as "mission".
      instance.mission2 = CO_SELDAREL_SQUADR_MODELS_MISSIONS_MISSION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("path".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RunLocation> collection;
        collection = new ArrayList<RunLocation>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RunLocation item = CO_SELDAREL_SQUADR_MODELS_RUN_RUNLOCATION__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.path = collection;
      } else {
        instance.path = null;
      }
    } else if ("points".equals(fieldName)) {
      instance.points = jsonParser.getValueAsInt();
    } else if ("points_run".equals(fieldName)) {
      instance.points_run = jsonParser.getValueAsInt();
    } else if ("profiles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RunProfile> collection;
        collection = new ArrayList<RunProfile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RunProfile item = CO_SELDAREL_SQUADR_MODELS_RUN_RUNPROFILE__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.profiles = collection;
      } else {
        instance.profiles = null;
      }
    } else if ("quizz".equals(fieldName)) {
      // The JSON key is spelled "quizz" and fills the quiz field; "quizz_runner" below fills
      // quizRunner.
      instance.quiz = CO_SELDAREL_SQUADR_DATA_MODELS_QUIZ_QUIZ__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("quizz_runner".equals(fieldName)) {
      instance.quizRunner = CO_SELDAREL_SQUADR_DATA_MODELS_QUIZ_QUIZRUNNER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("reason_cheating".equals(fieldName)) {
      instance.reason_cheating = jsonParser.getValueAsString(null);
    } else if ("_id".equals(fieldName)) {
      // The "_id" key fills run_id, which equals and indexOf in Run compare on.
      instance.run_id = jsonParser.getValueAsString(null);
    } else if ("season".equals(fieldName)) {
      instance.season = CO_SELDAREL_SQUADR_MODELS_LEAGUE_SEASON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("speed".equals(fieldName)) {
      instance.speed = jsonParser.getValueAsDouble();
    } else if ("start_time".equals(fieldName)) {
      instance.start_time = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("start_time_timestamp".equals(fieldName)) {
      instance.start_time_timestamp = CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.parse(jsonParser);
    } else if ("steps".equals(fieldName)) {
      instance.steps = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("user_id".equals(fieldName)) {
      instance.user_id = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Run object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are written, so a caller can place them
    // inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list leaves out the key entirely, while an empty list writes []. Null elements are
    // skipped, so the written array can be shorter than the list.
    List<RunAchievement> lslocalachievements = object.achievements;
    if (lslocalachievements != null) {
      jsonGenerator.writeFieldName("achievements");
      jsonGenerator.writeStartArray();
      for (RunAchievement runachievement : lslocalachievements) {
        if (runachievement != null) {
          CO_SELDAREL_SQUADR_DATA_MODELS_RUN_RUNACHIEVEMENT__JSONOBJECTMAPPER.serialize(runachievement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // activity_type is read through its getter here, unlike the other fields, which are read
    // directly.
    if (object.getActivity_type() != null) {
      jsonGenerator.writeStringField("activity_type", object.getActivity_type());
    }
    // Primitive fields are always written. A Run parsed from JSON that lacked these keys is
    // therefore written back with 0 or false for them.
    jsonGenerator.writeNumberField("altitude", object.altitude);
    jsonGenerator.writeNumberField("disk_size_end", object.diskSizeEnd);
    jsonGenerator.writeNumberField("disk_size_start", object.diskSizeStart);
    jsonGenerator.writeNumberField("distance", object.distance);
    jsonGenerator.writeNumberField("duration", object.duration);
    if (object.end_time != null) {
      // The converter is given the key name and told to write it, so it emits both the "end_time"
      // key and its value.
      getjava_util_Date_type_converter().serialize(object.end_time, "end_time", true, jsonGenerator);
    }
    // This call is made whatever the value of end_time_timestamp, so how a null is written depends
    // on DateConverter.
    CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.serialize(object.end_time_timestamp, "end_time_timestamp", true, jsonGenerator);
    String lslocalexternal_id = object.external_id;
    if (lslocalexternal_id != null) {
      jsonGenerator.writeStringField("external_id", lslocalexternal_id);
    }
    jsonGenerator.writeBooleanField("has_cheated", object.has_cheated);
    if (object.image != null) {
      jsonGenerator.writeFieldName("image");
      CO_SELDAREL_SQUADR_DATA_MODELS_IMAGEINFO__JSONOBJECTMAPPER.serialize(object.image, jsonGenerator, true);
    }
    if (object.location != null) {
      jsonGenerator.writeFieldName("location");
      CO_SELDAREL_SQUADR_MODELS_RUN_RUNCITY__JSONOBJECTMAPPER.serialize(object.location, jsonGenerator, true);
    }
    if (object.mission != null) {
      jsonGenerator.writeFieldName("mission");
      CO_SELDAREL_SQUADR_MODELS_MISSIONS_MISSION__JSONOBJECTMAPPER.serialize(object.mission, jsonGenerator, true);
    }
    if (object.mission2 != null) {
      jsonGenerator.writeFieldName("mission_runner");
      CO_SELDAREL_SQUADR_MODELS_MISSIONS_MISSION__JSONOBJECTMAPPER.serialize(object.mission2, jsonGenerator, true);
    }
    List<RunLocation> lslocalpath = object.path;
    if (lslocalpath != null) {
      jsonGenerator.writeFieldName("path");
      jsonGenerator.writeStartArray();
      for (RunLocation runlocation : lslocalpath) {
        if (runlocation != null) {
          CO_SELDAREL_SQUADR_MODELS_RUN_RUNLOCATION__JSONOBJECTMAPPER.serialize(runlocation, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // points, points_run and season are still written even though the Run fields are marked
    // deprecated.
    jsonGenerator.writeNumberField("points", object.points);
    jsonGenerator.writeNumberField("points_run", object.points_run);
    List<RunProfile> lslocalprofiles = object.profiles;
    if (lslocalprofiles != null) {
      jsonGenerator.writeFieldName("profiles");
      jsonGenerator.writeStartArray();
      for (RunProfile runprofile : lslocalprofiles) {
        if (runprofile != null) {
          CO_SELDAREL_SQUADR_MODELS_RUN_RUNPROFILE__JSONOBJECTMAPPER.serialize(runprofile, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.quiz != null) {
      jsonGenerator.writeFieldName("quizz");
      CO_SELDAREL_SQUADR_DATA_MODELS_QUIZ_QUIZ__JSONOBJECTMAPPER.serialize(object.quiz, jsonGenerator, true);
    }
    if (object.quizRunner != null) {
      jsonGenerator.writeFieldName("quizz_runner");
      CO_SELDAREL_SQUADR_DATA_MODELS_QUIZ_QUIZRUNNER__JSONOBJECTMAPPER.serialize(object.quizRunner, jsonGenerator, true);
    }
    String lslocalreason_cheating = object.reason_cheating;
    if (lslocalreason_cheating != null) {
      jsonGenerator.writeStringField("reason_cheating", lslocalreason_cheating);
    }
    String lslocalrun_id = object.run_id;
    if (lslocalrun_id != null) {
      // run_id is written under "_id", matching the key that parseField reads.
      jsonGenerator.writeStringField("_id", lslocalrun_id);
    }
    if (object.season != null) {
      jsonGenerator.writeFieldName("season");
      CO_SELDAREL_SQUADR_MODELS_LEAGUE_SEASON__JSONOBJECTMAPPER.serialize(object.season, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("speed", object.speed);
    if (object.start_time != null) {
      getjava_util_Date_type_converter().serialize(object.start_time, "start_time", true, jsonGenerator);
    }
    CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.serialize(object.start_time_timestamp, "start_time_timestamp", true, jsonGenerator);
    jsonGenerator.writeNumberField("steps", object.steps);
    String lslocaltype = object.type;
    if (lslocaltype != null) {
      jsonGenerator.writeStringField("type", lslocaltype);
    }
    String lslocaluser_id = object.user_id;
    if (lslocaluser_id != null) {
      jsonGenerator.writeStringField("user_id", lslocaluser_id);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
