/*
 * Maps ServerDateSteps to and from JSON, with start_time handled by the Date converter that
 * LoganSquare has registered and steps read as a plain int. Because the fields are private,
 * parseField goes through the setters and serialize through the getters. The parse loop follows
 * the same object walk as the league mappers.
 */
package co.seldarel.squadr.models.localsteps;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Date;

public final class ServerDateSteps$$JsonObjectMapper extends JsonMapper<ServerDateSteps> {
  private static TypeConverter<Date> DATE_TYPE_CONVERTER;

  /**
   * The converter is looked up on first use and then kept in the static field for later calls.
   */
  private static final TypeConverter<Date> getDateTypeConverter() {
    if (DATE_TYPE_CONVERTER == null) {
      DATE_TYPE_CONVERTER = LoganSquare.typeConverterFor(Date.class);
    }
    return DATE_TYPE_CONVERTER;
  }

  @Override
  public ServerDateSteps parse(JsonParser jp) throws IOException {
    ServerDateSteps instance = new ServerDateSteps();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ServerDateSteps instance, String fieldName, JsonParser jp) throws IOException {
    if ("start_time".equals(fieldName)) {
      instance.setStart_time(getDateTypeConverter().parse(jp));
    }
    else if ("steps".equals(fieldName)) {
      // A null or non-numeric steps value reads as 0.
      instance.setSteps(jp.getValueAsInt());
    }
  }

  @Override
  public void serialize(ServerDateSteps object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // A null start_time leaves the key out, while steps is always written, as 0 when never set.
    if (object.getStart_time() != null) {
      getDateTypeConverter().serialize(object.getStart_time(), "start_time", true, jgen);
    }
    jgen.writeNumberField("steps", object.getSteps());
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
