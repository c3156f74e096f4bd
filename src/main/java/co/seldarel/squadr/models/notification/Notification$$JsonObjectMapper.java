/*
 * Converts Notification objects to and from JSON with LoganSquare over Jackson's streaming parser
 * and generator. parse checks that the input is an object and then walks it one key at a time. It
 * hands each key, with the parser sitting on its value, to parseField, which fills the matching
 * Notification field. The nested chat object goes to the Chat mapper, and both timestamp keys go
 * to one shared DateConverter. serialize writes the same keys back, omitting the chat and string
 * fields when they are null.
 */
package co.seldarel.squadr.models.notification;

import co.seldarel.squadr.models.chat.Chat;
import co.seldarel.squadr.util2.DateConverter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Notification$$JsonObjectMapper extends JsonMapper<Notification> {
    /**
     * One converter instance handles both date keys, "timestamp" and "updateTimestamp", when
     * parsing and when serializing.
     */
    protected static final DateConverter CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER = new DateConverter();
    /**
     * Looked up once when the class loads and reused for every nested chat value.
     */
    private static final JsonMapper<Chat> CHAT_MAPPER = LoganSquare.mapperFor(
            Chat.class);

    @Override
    public Notification parse(JsonParser jsonParser) throws IOException {
        Notification instance = new Notification();
        // A parser that has not been advanced yet has no current token, so it steps onto the first
        // token before the START_OBJECT check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // An array, scalar or JSON null is skipped in full and yields null instead of an empty
        // Notification.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // On each pass the current token is a key. The parser advances to its value and parseField
        // reads it. skipChildren then moves past any object or array value that parseField left
        // unread, such as one under an unknown key, so the loop resumes at the next key.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Notification instance, String fieldName,
                           JsonParser jsonParser) throws IOException {
        // A key matching no branch is ignored. The JSON keys "_id", "unreadNotifs" and
        // "updateTimestamp" map to differently named fields.
        if ("active".equals(fieldName)) {
            instance.active = jsonParser.getValueAsBoolean();
        } else if ("chat".equals(fieldName)) {
            instance.chat = CHAT_MAPPER.parse(jsonParser);
        } else if ("timestamp".equals(fieldName)) {
            instance.datetime = CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.parse(jsonParser);
        } else if ("_id".equals(fieldName)) {
            // getValueAsString(null) gives null for JSON null and for values that are not scalars.
            instance.notification_id = jsonParser.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString(null);
        } else if ("unreadNotifs".equals(fieldName)) {
            // getValueAsInt gives 0 when the value cannot be read as a number.
            instance.unread_notifs = jsonParser.getValueAsInt();
        } else if ("updateTimestamp".equals(fieldName)) {
            instance.update_datetime = CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.parse(jsonParser);
        } else if ("user_id".equals(fieldName)) {
            instance.user_id = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(Notification object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        generator.writeBooleanField("active", object.active);
        if (object.chat != null) {
            generator.writeFieldName("chat");
            CHAT_MAPPER.serialize(object.chat, generator, true);
        }
        // The converter takes the key name and writes the whole field itself.
        CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.serialize(object.datetime, "timestamp", true, generator);
        if (object.notification_id != null) {
            generator.writeStringField("_id", object.notification_id);
        }
        if (object.status != null) {
            generator.writeStringField("status", object.status);
        }
        if (object.getType() != null) {
            generator.writeStringField("type", object.getType());
        }
        generator.writeNumberField("unreadNotifs", object.unread_notifs);
        CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.serialize(object.update_datetime, "updateTimestamp", true, generator);
        if (object.user_id != null) {
            generator.writeStringField("user_id", object.user_id);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
