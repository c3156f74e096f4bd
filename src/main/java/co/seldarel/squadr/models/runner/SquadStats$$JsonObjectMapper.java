/*
 * Converts SquadStats to and from JSON. parse walks the object's keys and routes each one to
 * parseField. parseField maps the two keys with a mission_ prefix onto distance_league and
 * points_league, and the other keys onto fields of the same name. serialize writes all nine values
 * unconditionally, since every field is a primitive.
 */
package co.seldarel.squadr.models.runner;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SquadStats$$JsonObjectMapper extends JsonMapper<SquadStats> {
  @Override
  public SquadStats parse(JsonParser jsonParser) throws IOException {
    SquadStats instance = new SquadStats();
    // A fresh parser is advanced to its first token; one passed in from the Squad mapper already
    // sits on the statistics value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or other non-object returns null, which leaves Squad.statistics null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested structure under an unknown key so the loop stays on key tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SquadStats instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mission_distance_league".equals(fieldName)) {
      instance.distance_league = (double) jsonParser.getValueAsDouble();
    }
    else if ("longest_distance".equals(fieldName)) {
      instance.longest_distance = (double) jsonParser.getValueAsDouble();
    }
    else if ("longest_duration".equals(fieldName)) {
      // Duration and points keys are read as ints, while distances and speed are read as doubles.
      // Unconvertible values become 0, and absent keys leave the field at 0.
      instance.longest_duration = jsonParser.getValueAsInt();
    }
    else if ("max_speed".equals(fieldName)) {
      instance.max_speed = (double) jsonParser.getValueAsDouble();
    }
    else if ("mission_points_league".equals(fieldName)) {
      instance.points_league = jsonParser.getValueAsInt();
    }
    else if ("total_distance".equals(fieldName)) {
      instance.total_distance = (double) jsonParser.getValueAsDouble();
    }
    else if ("total_duration".equals(fieldName)) {
      instance.total_duration = jsonParser.getValueAsInt();
    }
    else if ("total_duration_league".equals(fieldName)) {
      instance.total_duration_league = jsonParser.getValueAsInt();
    }
    else if ("total_points".equals(fieldName)) {
      instance.total_points = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SquadStats object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written under their JSON names, so mission_distance_league and
    // mission_points_league read back into the same fields.
    jsonGenerator.writeNumberField("mission_distance_league", object.distance_league);
    jsonGenerator.writeNumberField("longest_distance", object.longest_distance);
    jsonGenerator.writeNumberField("longest_duration", object.longest_duration);
    jsonGenerator.writeNumberField("max_speed", object.max_speed);
    jsonGenerator.writeNumberField("mission_points_league", object.points_league);
    jsonGenerator.writeNumberField("total_distance", object.total_distance);
    jsonGenerator.writeNumberField("total_duration", object.total_duration);
    jsonGenerator.writeNumberField("total_duration_league", object.total_duration_league);
    jsonGenerator.writeNumberField("total_points", object.total_points);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
