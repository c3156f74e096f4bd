/*
 * Converts StravaRun objects to and from JSON with LoganSquare and Jackson streaming. Several keys
 * are renamed on the way: id maps to run_id, total_elevation_gain to altitude, moving_time to
 * duration, and start_date_local to start_time. The nested "path" array is handed element by
 * element to the RunLocation mapper in both directions. Parsing uses the same object loop as the
 * other mappers: step to each value, let parseField assign it, then skip any unread children.
 */
package co.seldarel.squadr.models.trackers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class StravaRun$$JsonObjectMapper extends JsonMapper<StravaRun> {
  /**
   * Looked up once when the class loads and reused for every path element, both when parsing and
   * when serializing.
   */
  private static final JsonMapper<co.seldarel.squadr.models.run.RunLocation> CO_SELDAREL_SQUADR_MODELS_RUN_RUNLOCATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(co.seldarel.squadr.models.run.RunLocation.class);

  @Override
  public StravaRun parse(JsonParser jsonParser) throws IOException {
    StravaRun instance = new StravaRun();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StravaRun instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("total_elevation_gain".equals(fieldName)) {
      // The value is read as a double and narrowed to float, so any precision beyond float range
      // is lost and is not restored by serialize.
      instance.altitude = (float)jsonParser.getValueAsDouble();
    } else if ("data_type".equals(fieldName)) {
      instance.data_type = jsonParser.getValueAsString(null);
    } else if ("distance".equals(fieldName)) {
      instance.distance = jsonParser.getValueAsDouble();
    } else if ("moving_time".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsInt();
    } else if ("manual".equals(fieldName)) {
      // manual is a Boolean, so a JSON null stays null instead of becoming false; serialize then
      // omits the key, which keeps the null across a round trip.
      instance.manual = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Boolean)jsonParser.getValueAsBoolean() : null;
    } else if ("path".equals(fieldName)) {
      // Any value other than an array, including JSON null, leaves path as null rather than an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<co.seldarel.squadr.models.run.RunLocation> collection1 = new ArrayList<co.seldarel.squadr.models.run.RunLocation>();
        // Each pass starts on the next element's first token, and the element mapper consumes the
        // element up to its end before the loop advances again.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          co.seldarel.squadr.models.run.RunLocation item1 = CO_SELDAREL_SQUADR_MODELS_RUN_RUNLOCATION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.path = collection1;
      } else {
        instance.path = null;
      }
    } else if ("id".equals(fieldName)) {
      instance.run_id = jsonParser.getValueAsString(null);
    } else if ("start_date_local".equals(fieldName)) {
      instance.start_time = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StravaRun object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The primitive fields are always written, so a missing elevation, distance or moving time
    // comes out as 0 after parsing and serializing.
    jsonGenerator.writeNumberField("total_elevation_gain", object.altitude);
    if (object.data_type != null) {
      jsonGenerator.writeStringField("data_type", object.data_type);
    }
    jsonGenerator.writeNumberField("distance", object.distance);
    jsonGenerator.writeNumberField("moving_time", object.duration);
    if (object.manual != null) {
      jsonGenerator.writeBooleanField("manual", object.manual.booleanValue());
    }
    java.util.List<co.seldarel.squadr.models.run.RunLocation> lslist1 = object.path;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("path");
      jsonGenerator.writeStartArray();
      for (co.seldarel.squadr.models.run.RunLocation lslistItem1 : lslist1) {
        // Null list entries are dropped on output, so the written array can be shorter than the
        // list held in memory.
        if (lslistItem1 != null) {
          CO_SELDAREL_SQUADR_MODELS_RUN_RUNLOCATION__JSONOBJECTMAPPER.serialize(lslistItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.run_id != null) {
      jsonGenerator.writeStringField("id", object.run_id);
    }
    if (object.start_time != null) {
      jsonGenerator.writeStringField("start_date_local", object.start_time);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
