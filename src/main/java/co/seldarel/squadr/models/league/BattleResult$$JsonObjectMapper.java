/*
 * Converts BattleResult objects to and from JSON through Jackson's streaming parser and generator,
 * acting as LoganSquare's mapper for that class. parse walks one JSON object token by token and
 * hands each key and value to parseField. parseField maps keys such as "imageid", "_id",
 * "nbFBFriends" and "rank_league_yesterday" onto fields with different Java names, and ignores
 * keys it does not know. Medal entries go through the shared MedalAmount mapper and result_type
 * goes through BattleResultTypeConverter. serialize writes the same keys back, leaving out null
 * strings and lists but always writing the numeric fields.
 */
package co.seldarel.squadr.models.league;

import co.seldarel.squadr.data.models.team.MedalAmount;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BattleResult$$JsonObjectMapper extends JsonMapper<BattleResult> {
  private static final JsonMapper<MedalAmount> MEDAL_AMOUNT_MAPPER = LoganSquare.mapperFor(MedalAmount.class);
  protected static final BattleResultTypeConverter RESULT_TYPE_CONVERTER = new BattleResultTypeConverter();

  @Override
  public BattleResult parse(JsonParser jp) throws IOException {
    BattleResult instance = new BattleResult();
    // A fresh parser has no current token yet, so it is advanced once; a parser already sitting on
    // an object, as inside the medals array loop of another mapper, is used as it is.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A value that is not an object, such as JSON null or a number, is skipped together with any
    // children and yields null rather than an empty instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // skipChildren consumes any object or array value that parseField did not read, such as an
      // unknown key holding a nested object, so the loop resumes at the next key. It does nothing
      // on scalars or on a medals array already read up to END_ARRAY.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BattleResult instance, String fieldName, JsonParser jp) throws IOException {
    if ("imageid".equals(fieldName)) {
      instance.image_id = jp.getValueAsString(null);
    }
    else if ("medals".equals(fieldName)) {
      // A value that is not an array, including JSON null, leaves medals null instead of an empty
      // list; an element that is not an object is added to the list as null.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MedalAmount> collection1 = new ArrayList<MedalAmount>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          MedalAmount instance1 = MEDAL_AMOUNT_MAPPER.parse(jp);
          collection1.add(instance1);
        }
        instance.medals = collection1;
      } else {
        instance.medals = null;
      }
    }
    else if ("members_count".equals(fieldName)) {
      // getValueAsInt yields 0 for a null or non-numeric value, so a null count reads the same as
      // zero.
      instance.members_count = jp.getValueAsInt();
    }
    else if ("name".equals(fieldName)) {
      instance.name = jp.getValueAsString(null);
    }
    else if ("nbFBFriends".equals(fieldName)) {
      instance.nb_fb_friends = jp.getValueAsInt();
    }
    else if ("nb_locs".equals(fieldName)) {
      instance.nb_locs = jp.getValueAsInt();
    }
    else if ("points".equals(fieldName)) {
      instance.points = jp.getValueAsDouble();
    }
    else if ("points_league".equals(fieldName)) {
      instance.points_league = jp.getValueAsDouble();
    }
    else if ("rank".equals(fieldName)) {
      instance.rank = jp.getValueAsInt();
    }
    else if ("rank_league".equals(fieldName)) {
      instance.rank_league = jp.getValueAsInt();
    }
    else if ("rank_league_yesterday".equals(fieldName)) {
      instance.rank_yesterday = jp.getValueAsInt();
    }
    else if ("_id".equals(fieldName)) {
      instance.result_id = jp.getValueAsString(null);
    }
    else if ("result_type".equals(fieldName)) {
      instance.result_type = RESULT_TYPE_CONVERTER.parse(jp);
    }
  }

  @Override
  public void serialize(BattleResult object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.image_id != null) {
      jgen.writeStringField("imageid", object.image_id);
    }
    List<MedalAmount> lslocalmedals = object.medals;
    if (lslocalmedals != null) {
      jgen.writeFieldName("medals");
      jgen.writeStartArray();
      // Null entries are dropped from the output, so a list of [a, null, b] is written as a
      // two-element array.
      for (MedalAmount lslocalMedalAmount : lslocalmedals) {
        if (lslocalMedalAmount != null) {
          MEDAL_AMOUNT_MAPPER.serialize(lslocalMedalAmount, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    // Primitive fields are written unconditionally, so a field absent from the parsed JSON comes
    // back out as an explicit 0.
    jgen.writeNumberField("members_count", object.members_count);
    if (object.getName() != null) {
      jgen.writeStringField("name", object.getName());
    }
    jgen.writeNumberField("nbFBFriends", object.nb_fb_friends);
    jgen.writeNumberField("nb_locs", object.nb_locs);
    jgen.writeNumberField("points", object.points);
    jgen.writeNumberField("points_league", object.points_league);
    jgen.writeNumberField("rank", object.getRank());
    jgen.writeNumberField("rank_league", object.rank_league);
    jgen.writeNumberField("rank_league_yesterday", object.getRankYesterday());
    if (object.getId() != null) {
      jgen.writeStringField("_id", object.getId());
    }
    // The converter is called even when result_type is null and is asked to write the
    // "result_type" key itself.
    RESULT_TYPE_CONVERTER.serialize(object.result_type, "result_type", true, jgen);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
