/*
 * Converts a Squad to and from JSON, handing the nested company, image and statistics objects and
 * the facebookFriends and medals arrays to the mappers for those types. parse walks the top-level
 * keys and calls parseField for each one. parseField reads a scalar, passes an object to a nested
 * mapper, or loops over an array. serialize writes primitives unconditionally and references only
 * when they are non-null, using the key _id for squad_id. The nested mappers are looked up once,
 * when the class loads, and every call shares them.
 */
package co.seldarel.squadr.models.runner;

import co.seldarel.squadr.data.models.ImageInfo;
import co.seldarel.squadr.data.models.team.MedalAmount;
import co.seldarel.squadr.models.company.Company;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Squad$$JsonObjectMapper extends JsonMapper<Squad> {
  private static final JsonMapper<MedalAmount> CO_SELDAREL_SQUADR_DATA_MODELS_TEAM_MEDALAMOUNT__JSONOBJECTMAPPER = LoganSquare.mapperFor(MedalAmount.class);
  private static final JsonMapper<Company> CO_SELDAREL_SQUADR_MODELS_COMPANY_COMPANY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Company.class);
  private static final JsonMapper<SquadStats> CO_SELDAREL_SQUADR_MODELS_RUNNER_SQUADSTATS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SquadStats.class);
  private static final JsonMapper<ImageInfo> CO_SELDAREL_SQUADR_DATA_MODELS_IMAGEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImageInfo.class);
  private static final JsonMapper<FacebookFriend> CO_SELDAREL_SQUADR_MODELS_RUNNER_FACEBOOKFRIEND__JSONOBJECTMAPPER = LoganSquare.mapperFor(FacebookFriend.class);
  @Override
  public Squad parse(JsonParser jsonParser) throws IOException {
    Squad instance = new Squad();
    // Advances a fresh parser to its first token; a parser handed in by a caller already sits on
    // the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as a JSON null returns null rather than a default Squad.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under keys parseField does not know, so the loop resumes at
      // the next key. After a nested mapper has parsed an object, the parser sits on that object's
      // end token and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Squad instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activated".equals(fieldName)) {
      // Numeric and boolean reads fall back to 0 or false when the value cannot be converted. Keys
      // absent from the input leave their field at its default.
      instance.activated = jsonParser.getValueAsInt();
    }
    else if ("company".equals(fieldName)) {
      // The company mapper consumes the whole object and returns null when the value is JSON null.
      instance.company = CO_SELDAREL_SQUADR_MODELS_COMPANY_COMPANY__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("facebookFriends".equals(fieldName)) {
      // A JSON array becomes a new ArrayList; any other value, including null, sets the field to
      // null. Each element is parsed by the FacebookFriend mapper, so a null element is stored as
      // a null entry: [{"user_id":"a"}, null] gives a two-entry list whose second entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FacebookFriend> roomsList = new ArrayList<FacebookFriend>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FacebookFriend rooms = CO_SELDAREL_SQUADR_MODELS_RUNNER_FACEBOOKFRIEND__JSONOBJECTMAPPER.parse(jsonParser);
          roomsList.add(rooms);
        }
        instance.facebookFriends = roomsList;
      } else {
        instance.facebookFriends = null;
      }
    }
    else if ("image".equals(fieldName)) {
      instance.image = CO_SELDAREL_SQUADR_DATA_MODELS_IMAGEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("is_full".equals(fieldName)) {
      instance.is_full = jsonParser.getValueAsBoolean();
    }
    else if ("is_max_capacity".equals(fieldName)) {
      instance.is_max_capacity = jsonParser.getValueAsBoolean();
    }
    else if ("is_open".equals(fieldName)) {
      instance.is_open = jsonParser.getValueAsBoolean();
    }
    else if ("level".equals(fieldName)) {
      instance.level = jsonParser.getValueAsInt();
    }
    else if ("medals".equals(fieldName)) {
      // Same array handling as facebookFriends, so non-object elements become null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MedalAmount> roomsList = new ArrayList<MedalAmount>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MedalAmount rooms = CO_SELDAREL_SQUADR_DATA_MODELS_TEAM_MEDALAMOUNT__JSONOBJECTMAPPER.parse(jsonParser);
          roomsList.add(rooms);
        }
        instance.medals = roomsList;
      } else {
        instance.medals = null;
      }
    }
    else if ("members_count".equals(fieldName)) {
      instance.members_count = jsonParser.getValueAsInt();
    }
    else if ("members_slots".equals(fieldName)) {
      instance.members_slots = jsonParser.getValueAsInt();
    }
    else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
    else if ("rank".equals(fieldName)) {
      instance.rank = jsonParser.getValueAsInt();
    }
    else if ("rank_league".equals(fieldName)) {
      instance.rank_league = jsonParser.getValueAsInt();
    }
    else if ("rank_league_yesterday".equals(fieldName)) {
      instance.rank_league_yesterday = jsonParser.getValueAsInt();
    }
    else if ("_id".equals(fieldName)) {
      // The squad's identifier arrives under the key _id.
      instance.squad_id = jsonParser.getValueAsString(null);
    }
    else if ("statistics".equals(fieldName)) {
      instance.statistics = CO_SELDAREL_SQUADR_MODELS_RUNNER_SQUADSTATS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(Squad object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields have no null state, so they are always written, zeros included; a reader
    // cannot tell a written zero from a value that was never set.
    jsonGenerator.writeNumberField("activated", object.activated);
    // The nested object is written with its own braces, because writeStartAndEnd is true, after
    // the field name has been emitted.
    if (object.company != null) {
      jsonGenerator.writeFieldName("company");
      CO_SELDAREL_SQUADR_MODELS_COMPANY_COMPANY__JSONOBJECTMAPPER.serialize(object.company, jsonGenerator, true);
    }
    List<FacebookFriend> lslist = object.facebookFriends;
    if (lslist != null) {
      jsonGenerator.writeFieldName("facebookFriends");
      jsonGenerator.writeStartArray();
      // Null list entries are skipped, so a list read with null entries serializes shorter than it
      // was read: two entries, one of them null, come out as a one-element array.
      for (FacebookFriend lslistElement : lslist) {
        if (lslistElement != null) {
          CO_SELDAREL_SQUADR_MODELS_RUNNER_FACEBOOKFRIEND__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.image != null) {
      jsonGenerator.writeFieldName("image");
      CO_SELDAREL_SQUADR_DATA_MODELS_IMAGEINFO__JSONOBJECTMAPPER.serialize(object.image, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("is_full", object.is_full);
    jsonGenerator.writeBooleanField("is_max_capacity", object.is_max_capacity);
    jsonGenerator.writeBooleanField("is_open", object.is_open);
    jsonGenerator.writeNumberField("level", object.level);
    // medals follows the same rule: the key is omitted when the list is null, and null entries are
    // dropped.
    List<MedalAmount> lslist1 = object.medals;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("medals");
      jsonGenerator.writeStartArray();
      for (MedalAmount lslist1Element : lslist1) {
        if (lslist1Element != null) {
          CO_SELDAREL_SQUADR_DATA_MODELS_TEAM_MEDALAMOUNT__JSONOBJECTMAPPER.serialize(lslist1Element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("members_count", object.members_count);
    jsonGenerator.writeNumberField("members_slots", object.members_slots);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("rank", object.rank);
    jsonGenerator.writeNumberField("rank_league", object.rank_league);
    jsonGenerator.writeNumberField("rank_league_yesterday", object.rank_league_yesterday);
    if (object.squad_id != null) {
      jsonGenerator.writeStringField("_id", object.squad_id);
    }
    if (object.statistics != null) {
      jsonGenerator.writeFieldName("statistics");
      CO_SELDAREL_SQUADR_MODELS_RUNNER_SQUADSTATS__JSONOBJECTMAPPER.serialize(object.statistics, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
