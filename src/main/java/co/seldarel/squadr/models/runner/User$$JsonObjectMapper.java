/*
 * Converts a User to and from JSON using Jackson's streaming parser and generator. parse walks the
 * tokens of one JSON object and passes each key, with the parser already on its value, to
 * parseField. parseField matches the key and either reads a scalar directly or hands nested
 * objects and arrays to the mappers held in the static fields. serialize writes the fields back in
 * a fixed order, always writing primitives and writing references only when they are non-null.
 * Date fields use a Date converter fetched lazily from the LoganSquare registry, except
 * date_joined_timestamp, which uses its own DateConverter instance.
 */
package co.seldarel.squadr.models.runner;

import co.seldarel.squadr.data.models.ImageInfo;
import co.seldarel.squadr.data.models.user.UserStats;
import co.seldarel.squadr.util2.DateConverter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class User$$JsonObjectMapper extends JsonMapper<User> {
  /**
   * Nested mappers are looked up once when the class loads and are reused by every parse and
   * serialize call for profiles, image, friends and statistics.
   */
  private static final JsonMapper<UserProfile> USER_PROFILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserProfile.class);
  private static final JsonMapper<ImageInfo> IMAGE_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImageInfo.class);
  private static final JsonMapper<FacebookFriend> FACEBOOK_FRIEND__JSONOBJECTMAPPER = LoganSquare.mapperFor(FacebookFriend.class);
  private static final JsonMapper<UserStats> USER_STATS__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserStats.class);

  /**
   * Only the date_joined_timestamp key uses this converter; the other three Date fields go through
   * the registry converter below.
   */
  protected static final DateConverter CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER = new DateConverter();

  private static TypeConverter<Date> java_util_Date_type_converter;

  /**
   * The registry lookup happens on the first call and the result is cached in the static field, so
   * later calls skip the lookup.
   */
  private static final TypeConverter<Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public User parse(JsonParser jsonParser) throws IOException {
    User instance = new User();
    // A parser that has not yet read anything has no current token, so it is advanced once. A
    // parser that is already on an element, as when another mapper's array loop calls in, is left
    // where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or a number, yields null. skipChildren
    // moves past the contents of an array value and does nothing for a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass moves onto a FIELD_NAME, reads the key, and steps onto its value before
    // dispatching. The trailing skipChildren moves past an object or array under a key that
    // parseField ignored. When a nested mapper has already consumed the value, the parser sits on
    // its END token and skipChildren does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(User instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activated".equals(fieldName)) {
      instance.activated = jsonParser.getValueAsBoolean();
    } else if ("cgu_date".equals(fieldName)) {
      instance.cgu_date = (Date) getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("cgu_validated".equals(fieldName)) {
      instance.cgu_validated = jsonParser.getValueAsBoolean();
    } else if ("charter_validated".equals(fieldName)) {
      instance.charter_validated = jsonParser.getValueAsBoolean();
    } else if ("coupon_code".equals(fieldName)) {
      instance.coupon_code = jsonParser.getValueAsString(null);
    } else if ("date_joined_timestamp".equals(fieldName)) {
      instance.date_joined = CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.parse(jsonParser);
    } else if ("email".equals(fieldName)) {
      // Unlike most other keys, email goes through the setter rather than direct field assignment.
      instance.setEmail(jsonParser.getValueAsString(null));
    } else if ("err".equals(fieldName)) {
      instance.err = jsonParser.getValueAsString(null);
    } else if ("facebookFriends".equals(fieldName)) {
      // A value that is not an array, including JSON null, leaves the list null rather than empty.
      // Inside the loop, each nextToken lands on the start of an element, and the friend mapper
      // returns null for a JSON null element; that null is added to the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FacebookFriend> list = new ArrayList<FacebookFriend>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(FACEBOOK_FRIEND__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.facebookFriends = list;
      } else {
        instance.facebookFriends = null;
      }
    } else if ("facebookID".equals(fieldName)) {
      instance.facebookID = jsonParser.getValueAsString(null);
    } else if ("first_name".equals(fieldName)) {
      instance.first_name = jsonParser.getValueAsString(null);
    } else if ("image".equals(fieldName)) {
      instance.image = IMAGE_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.last_name = jsonParser.getValueAsString(null);
    } else if ("localisation_agreement_date".equals(fieldName)) {
      instance.localisation_agreement_date = (Date) getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("localisation_agreement_validated".equals(fieldName)) {
      instance.localisation_agreement_validated = jsonParser.getValueAsBoolean();
    } else if ("mail_activated".equals(fieldName)) {
      instance.mailActivated = jsonParser.getValueAsBoolean();
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("newsletter_validated".equals(fieldName)) {
      instance.newsletter_validated = jsonParser.getValueAsBoolean();
    } else if ("profiles".equals(fieldName)) {
      // The same array handling as facebookFriends applies: a non-array value gives a null list,
      // and JSON null elements become null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserProfile> list2 = new ArrayList<UserProfile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list2.add(USER_PROFILE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.profiles = list2;
      } else {
        instance.profiles = null;
      }
    } else if ("rgpd_date".equals(fieldName)) {
      instance.rgpd_date = (Date) getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("rgpd_validated".equals(fieldName)) {
      instance.rgpd_validated = jsonParser.getValueAsBoolean();
    } else if ("speechOn".equals(fieldName)) {
      instance.speech_on = jsonParser.getValueAsInt();
    } else if ("speedStyle".equals(fieldName)) {
      instance.speed_style = jsonParser.getValueAsString(null);
    } else if ("statistics".equals(fieldName)) {
      instance.statistics = USER_STATS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("stats_privacy".equals(fieldName)) {
      instance.stats_privacy = jsonParser.getValueAsInt();
    } else if ("unitSystem".equals(fieldName)) {
      instance.unit_system = jsonParser.getValueAsString(null);
    } else if ("_id".equals(fieldName)) {
      instance.user_id = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("activated", object.activated);
    if (object.cgu_date != null) {
      getjava_util_Date_type_converter().serialize(object.cgu_date, "cgu_date", true, jsonGenerator);
    }
    jsonGenerator.writeBooleanField("cgu_validated", object.cgu_validated);
    jsonGenerator.writeBooleanField("charter_validated", object.charter_validated);
    // The value is read through getCoupon_code, which returns the field unchanged.
    if (object.getCoupon_code() != null) {
      jsonGenerator.writeStringField("coupon_code", object.getCoupon_code());
    }
    // There is no null check here, so the converter receives date_joined even when it is null.
    CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.serialize(object.date_joined, "date_joined_timestamp", true, jsonGenerator);
    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("email", object.getEmail());
    }
    if (object.err != null) {
      jsonGenerator.writeStringField("err", object.err);
    }
    List<FacebookFriend> lOfFacebookFriend = object.facebookFriends;
    if (lOfFacebookFriend != null) {
      jsonGenerator.writeFieldName("facebookFriends");
      jsonGenerator.writeStartArray();
      // Null elements are dropped from the output array, so serializing a list that contains nulls
      // writes fewer elements than the list holds.
      for (FacebookFriend facebookFriendItem : lOfFacebookFriend) {
        if (facebookFriendItem != null) {
          FACEBOOK_FRIEND__JSONOBJECTMAPPER.serialize(facebookFriendItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.facebookID != null) {
      jsonGenerator.writeStringField("facebookID", object.facebookID);
    }
    if (object.first_name != null) {
      jsonGenerator.writeStringField("first_name", object.first_name);
    }
    if (object.image != null) {
      // The key is written first; the nested mapper, called with writeStartAndEnd true, then
      // writes the object's braces and fields as that key's value.
      jsonGenerator.writeFieldName("image");
      IMAGE_INFO__JSONOBJECTMAPPER.serialize(object.image, jsonGenerator, true);
    }
    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }
    if (object.last_name != null) {
      jsonGenerator.writeStringField("last_name", object.last_name);
    }
    if (object.localisation_agreement_date != null) {
      getjava_util_Date_type_converter().serialize(object.localisation_agreement_date, "localisation_agreement_date", true, jsonGenerator);
    }
    jsonGenerator.writeBooleanField("localisation_agreement_validated", object.localisation_agreement_validated);
    jsonGenerator.writeBooleanField("mail_activated", object.mailActivated);
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    jsonGenerator.writeBooleanField("newsletter_validated", object.newsletter_validated);
    List<UserProfile> lOfUserProfile = object.profiles;
    if (lOfUserProfile != null) {
      jsonGenerator.writeFieldName("profiles");
      jsonGenerator.writeStartArray();
      for (UserProfile userProfileItem : lOfUserProfile) {
        if (userProfileItem != null) {
          USER_PROFILE__JSONOBJECTMAPPER.serialize(userProfileItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.rgpd_date != null) {
      getjava_util_Date_type_converter().serialize(object.rgpd_date, "rgpd_date", true, jsonGenerator);
    }
    jsonGenerator.writeBooleanField("rgpd_validated", object.rgpd_validated);
    // speech_on and stats_privacy are ints, so they are always written, with 0 when unset.
    jsonGenerator.writeNumberField("speechOn", object.speech_on);
    if (object.speed_style != null) {
      jsonGenerator.writeStringField("speedStyle", object.speed_style);
    }
    if (object.statistics != null) {
      jsonGenerator.writeFieldName("statistics");
      USER_STATS__JSONOBJECTMAPPER.serialize(object.statistics, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("stats_privacy", object.stats_privacy);
    if (object.unit_system != null) {
      jsonGenerator.writeStringField("unitSystem", object.unit_system);
    }
    // getId returns user_id, which is emitted under the _id key.
    if (object.getId() != null) {
      jsonGenerator.writeStringField("_id", object.getId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
