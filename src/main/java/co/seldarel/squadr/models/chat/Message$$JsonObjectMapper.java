/*
 * Converts Message objects to and from JSON with LoganSquare on top of a Jackson streaming parser
 * and generator. parse() walks one JSON object field by field, passing each key to parseField(),
 * which maps keys such as _id, postedTimestamp and viewedTimestamp onto Message fields and ignores
 * unknown keys. Nested "from" objects go through the ChatUser mapper and both timestamps go
 * through one shared DateConverter. serialize() writes the same keys back, skipping null strings
 * and a null sender.
 */
package co.seldarel.squadr.models.chat;

import co.seldarel.squadr.util2.DateConverter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Message$$JsonObjectMapper extends JsonMapper<Message> {
  /**
   * Shared by both timestamp fields in parsing and in serialization.
   */
  protected static final DateConverter DATE_CONVERTER = new DateConverter();

  /**
   * Looked up once from LoganSquare's registry and reused for every nested sender object.
   */
  private static final JsonMapper<ChatUser> CHAT_USER_MAPPER = LoganSquare.mapperFor(ChatUser.class);

  @Override
  public Message parse(JsonParser jsonParser) throws IOException {
    Message instance = new Message();
    // A fresh parser has no current token yet, so it advances once. A parser already on this
    // object's START_OBJECT, as when this is called for a nested field, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than a Message.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each loop step lands on a FIELD_NAME token, and the nextToken below moves onto that field's
    // value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When the value is an object or array that parseField did not consume, such as an unknown
      // nested key, this skips it so the next nextToken reaches the following field name. On
      // scalars and on the END_OBJECT left by the ChatUser mapper it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Message instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("chat_id".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, object or array, and gives a number or
      // boolean back as its text.
      instance.chat_id = jsonParser.getValueAsString(null);
    } else if ("from".equals(fieldName)) {
      // The nested mapper reads from the START_OBJECT it is handed through to the matching
      // END_OBJECT.
      instance.from = CHAT_USER_MAPPER.parse(jsonParser);
    } else if ("invited_squad_id".equals(fieldName)) {
      instance.invitedSquadId = jsonParser.getValueAsString(null);
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString(null);
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("_id".equals(fieldName)) {
      instance.message_id = jsonParser.getValueAsString(null);
    } else if ("message_type".equals(fieldName)) {
      instance.message_type = jsonParser.getValueAsString(null);
    } else if ("postedTimestamp".equals(fieldName)) {
      // Date parsing rules live in DateConverter, not here.
      instance.posted_date = DATE_CONVERTER.parse(jsonParser);
    } else if ("read".equals(fieldName)) {
      // Anything not read as true, including JSON null, sets false, which matches the default when
      // the key is absent.
      instance.read = jsonParser.getValueAsBoolean();
    } else if ("to".equals(fieldName)) {
      instance.to = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("viewedTimestamp".equals(fieldName)) {
      instance.viewed_date = DATE_CONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(Message object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object append these fields into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.chat_id != null) {
      jsonGenerator.writeStringField("chat_id", object.chat_id);
    }

    if (object.from != null) {
      jsonGenerator.writeFieldName("from");
      // Passing true makes the ChatUser mapper write its own braces as the value of "from".
      CHAT_USER_MAPPER.serialize(object.from, jsonGenerator, true);
    }

    if (object.getInvitedSquadId() != null) {
      jsonGenerator.writeStringField("invited_squad_id", object.getInvitedSquadId());
    }

    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }

    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }

    if (object.message_id != null) {
      jsonGenerator.writeStringField("_id", object.message_id);
    }

    if (object.message_type != null) {
      jsonGenerator.writeStringField("message_type", object.message_type);
    }

    // Null handling for the two dates is left to DateConverter, which is given the JSON key to
    // write.
    DATE_CONVERTER.serialize(object.posted_date, "postedTimestamp", true, jsonGenerator);
    // read is a primitive, so it is written every time, false included.
    jsonGenerator.writeBooleanField("read", object.read);
    if (object.to != null) {
      jsonGenerator.writeStringField("to", object.to);
    }

    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }

    DATE_CONVERTER.serialize(object.viewed_date, "viewedTimestamp", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
