/*
 * Reads and writes Season JSON objects. parse loops over the fields of one object and hands each
 * to parseField, which fills code and turns the two timestamp keys into Date values through one
 * shared DateConverter. serialize writes code only when it is non-null, then passes both dates to
 * the converter along with the JSON key names, which differ from the Java field names.
 */
package co.seldarel.squadr.models.league;

import co.seldarel.squadr.util2.DateConverter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Season$$JsonObjectMapper extends JsonMapper<Season> {
  protected static final DateConverter DATE_CONVERTER = new DateConverter();

  @Override
  public Season parse(JsonParser jp) throws IOException {
    Season instance = new Season();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A value that is not an object yields null.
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
  public void parseField(Season instance, String fieldName, JsonParser jp) throws IOException {
    // Unknown keys match no branch and are left for skipChildren in parse.
    if ("code".equals(fieldName)) {
      instance.code = jp.getValueAsString(null);
    }
    else if ("endDate_timestamp".equals(fieldName)) {
      instance.end_date = DATE_CONVERTER.parse(jp);
    }
    else if ("startDate_timestamp".equals(fieldName)) {
      instance.start_date = DATE_CONVERTER.parse(jp);
    }
  }

  @Override
  public void serialize(Season object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.code != null) {
      jgen.writeStringField("code", object.code);
    }
    // Both dates go to the converter even when null, with the key name and a flag telling it to
    // write that key itself.
    DATE_CONVERTER.serialize(object.end_date, "endDate_timestamp", true, jgen);
    DATE_CONVERTER.serialize(object.start_date, "startDate_timestamp", true, jgen);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
