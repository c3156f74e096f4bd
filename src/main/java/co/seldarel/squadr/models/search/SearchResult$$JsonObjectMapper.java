/*
 * Reads and writes SearchResult objects as JSON through LoganSquare's JsonMapper contract, on top
 * of Jackson's streaming parser and generator. parse walks one JSON object token by token and
 * hands each key and its value to parseField, which copies the value into the matching
 * SearchResult field. serialize writes the fields back under the same keys. Three keys differ from
 * their field names (imageid, is_FB_friend, nb_FB_friends), and both directions must use the same
 * key for a value to survive a round trip.
 */
package co.seldarel.squadr.models.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchResult$$JsonObjectMapper extends JsonMapper<SearchResult> {
  @Override
  public SearchResult parse(JsonParser jsonParser) throws IOException {
    SearchResult instance = new SearchResult();
    // A parser that has not started yet has no current token, so it is advanced once; this lets
    // parse work both at the top level and mid-stream.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as an array, a number or null, is skipped whole and
    // yields null rather than an empty SearchResult.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the FIELD_NAME token to its value, which is what parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any nested object or array that parseField did not consume, such as an unknown
      // key with an object value, so that the loop resumes at the next field name; for scalar
      // values this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through with no effect, and a repeated key overwrites the earlier value. A
    // JSON null becomes null for String fields and false or 0 for the primitive fields.
    if ("favorite_location".equals(fieldName)) {
      instance.favorite_location = jsonParser.getValueAsString(null);
    } else if ("imageid".equals(fieldName)) {
      instance.image_id = jsonParser.getValueAsString(null);
    } else if ("is_FB_friend".equals(fieldName)) {
      instance.isFbFriend = jsonParser.getValueAsBoolean();
    } else if ("is_open".equals(fieldName)) {
      instance.is_open = jsonParser.getValueAsBoolean();
    } else if ("members_count".equals(fieldName)) {
      // Although members_count is stored as a String, a JSON number such as 5 is still accepted
      // and read as "5".
      instance.members_count = jsonParser.getValueAsString(null);
    } else if ("members_slots".equals(fieldName)) {
      instance.members_slots = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("nb_FB_friends".equals(fieldName)) {
      instance.nbFbFriends = jsonParser.getValueAsInt();
    } else if ("result_id".equals(fieldName)) {
      instance.result_id = jsonParser.getValueAsString(null);
    } else if ("result_type".equals(fieldName)) {
      instance.result_type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SearchResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null String fields are left out of the output, but the boolean and int fields are always
    // written, even when they hold their default false or 0.
    if (object.favorite_location != null) {
      jsonGenerator.writeStringField("favorite_location", object.favorite_location);
    }
    if (object.image_id != null) {
      jsonGenerator.writeStringField("imageid", object.image_id);
    }
    jsonGenerator.writeBooleanField("is_FB_friend", object.isFbFriend);
    jsonGenerator.writeBooleanField("is_open", object.is_open);
    if (object.members_count != null) {
      jsonGenerator.writeStringField("members_count", object.members_count);
    }
    jsonGenerator.writeNumberField("members_slots", object.members_slots);
    // getName() returns "" for a null name, so this check always passes and a null name is written
    // as an empty string instead of being omitted.
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    jsonGenerator.writeNumberField("nb_FB_friends", object.nbFbFriends);
    if (object.result_id != null) {
      jsonGenerator.writeStringField("result_id", object.result_id);
    }
    if (object.result_type != null) {
      jsonGenerator.writeStringField("result_type", object.result_type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
