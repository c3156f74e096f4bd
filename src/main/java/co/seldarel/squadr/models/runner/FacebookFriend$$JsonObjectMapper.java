/*
 * Converts a FacebookFriend to and from a JSON object with two string keys, facebookID and
 * user_id, the latter stored in userId. parse steps through the object's keys and delegates each
 * one to parseField. serialize writes only non-null fields, so a null field is absent from the
 * output and stays null when read back.
 */
package co.seldarel.squadr.models.runner;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FacebookFriend$$JsonObjectMapper extends JsonMapper<FacebookFriend> {
  @Override
  public FacebookFriend parse(JsonParser jsonParser) throws IOException {
    FacebookFriend instance = new FacebookFriend();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a non-object token; Squad's list parsing adds such nulls to its list
    // unchanged.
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
  public void parseField(FacebookFriend instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("facebookID".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a nested value instead of throwing.
      instance.facebookID = jsonParser.getValueAsString(null);
    }
    else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FacebookFriend object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.facebookID != null) {
      jsonGenerator.writeStringField("facebookID", object.facebookID);
    }
    if (object.userId != null) {
      jsonGenerator.writeStringField("user_id", object.userId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
