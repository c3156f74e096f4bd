/*
 * Reads and writes a RunLocation as a flat JSON object using Jackson's streaming parser and
 * generator. parse walks the object's keys and hands each value to parseField, which fills the
 * matching public field. serialize writes those fields back under the same eight key names, so its
 * output parses back into the same field values.
 */
package co.seldarel.squadr.models.run;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RunLocation$$JsonObjectMapper extends JsonMapper<RunLocation> {
  @Override
  public RunLocation parse(JsonParser jsonParser) throws IOException {
    RunLocation instance = new RunLocation();
    // A fresh parser has no current token yet, so it is advanced once; a parser already sitting on
    // a value, as when a parent mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, is skipped and yields null instead of an
    // empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes a nested object or array under an unrecognised key, so the next nextToken lands
      // on the following key; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RunLocation instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are ignored. An absent key leaves its field at
    // 0.0, or at null for pathType.
    if ("altitude".equals(fieldName)) {
      instance.altitude = (double) jsonParser.getValueAsDouble();
    }
    else if ("distance".equals(fieldName)) {
      instance.distance = (double) jsonParser.getValueAsDouble();
    }
    else if ("duration".equals(fieldName)) {
      instance.duration = (double) jsonParser.getValueAsDouble();
    }
    else if ("latitude".equals(fieldName)) {
      instance.latitude = (double) jsonParser.getValueAsDouble();
    }
    else if ("longitude".equals(fieldName)) {
      instance.longitude = (double) jsonParser.getValueAsDouble();
    }
    else if ("pathType".equals(fieldName)) {
      instance.pathType = jsonParser.getValueAsString(null);
    }
    else if ("speed".equals(fieldName)) {
      instance.speed = (double) jsonParser.getValueAsDouble();
    }
    else if ("timestamp".equals(fieldName)) {
      instance.timestamp = (double) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(RunLocation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Writes the raw altitude field, unrounded and in meters, so reading the output back gives the
    // same value.
    jsonGenerator.writeNumberField("altitude", object.altitude);
    jsonGenerator.writeNumberField("distance", object.distance);
    jsonGenerator.writeNumberField("duration", object.duration);
    jsonGenerator.writeNumberField("latitude", object.latitude);
    jsonGenerator.writeNumberField("longitude", object.longitude);
    if (object.pathType != null) {
      jsonGenerator.writeStringField("pathType", object.pathType);
    }
    jsonGenerator.writeNumberField("speed", object.speed);
    jsonGenerator.writeNumberField("timestamp", object.timestamp);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
