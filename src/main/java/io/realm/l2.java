/*
 * Binds a RealmChatUserProfile model to one row of the RealmChatUserProfile table. Each realmGet$
 * and realmSet$ override reads or writes one column of the Row held by proxyState, using column
 * indices that a_2 resolves from the schema. The static side moves objects into a Realm.
 * copyOrUpdate searches the key column and routes either to update, which rewrites an existing row
 * through an OsObjectBuilder, or to copy, which creates a row and then fills the squad and image
 * links. insert writes the same eight fields through native table calls and returns the row index.
 * A cache map is threaded through copyOrUpdate, copy, update and insert, and on into j2 and n0, so
 * an object already handled is reused rather than written again.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.RealmImageInfo;
import co.seldarel.squadr.realmmodels.chat.RealmChatSquad;
import co.seldarel.squadr.realmmodels.chat.RealmChatUserProfile;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * An instance holds no field values of its own. proxyState and columnInfo are filled by d() from
 * the thread's BaseRealm.n context, which createFromRow and copyOrUpdate set around new l2() and
 * clear afterwards.
 */
public class l2 extends RealmChatUserProfile
    implements RealmObjectProxy, m2 {

  /**
   * Holds the column index of each of the eight persisted fields, found by name in the
   * RealmChatUserProfile schema, plus maxColumnIndex. Every accessor and static writer addresses
   * cells through these numbers rather than through names.
   */
  static final class a_2 extends ColumnInfo {
    long keyIndex;
    long squadIndex;
    long boostRegeneratedIndex;
    long boostValueIndex;
    long firstNameIndex;
    long lastNameIndex;
    long challengeIndex;
    long imageIndex;
    long maxColumnIndex;

    a_2(OsSchemaInfo schemaInfo) {
      // The 8 passed to the superclass matches the eight a(...) lookups below and the eight
      // properties declared in createExpectedObjectSchemaInfo, so adding a field means changing
      // all three.
      super(8);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmChatUserProfile");
      this.keyIndex = a("key", "key", objectSchemaInfo);
      this.squadIndex = a("squad", "squad", objectSchemaInfo);
      this.boostRegeneratedIndex = a("boostRegenerated", "boostRegenerated", objectSchemaInfo);
      this.boostValueIndex = a("boostValue", "boostValue", objectSchemaInfo);
      this.firstNameIndex = a("firstName", "firstName", objectSchemaInfo);
      this.lastNameIndex = a("lastName", "lastName", objectSchemaInfo);
      this.challengeIndex = a("challenge", "challenge", objectSchemaInfo);
      this.imageIndex = a("image", "image", objectSchemaInfo);
      // maxColumnIndex is read from the schema rather than counted here, and copy and update pass
      // it to each new OsObjectBuilder.
      this.maxColumnIndex = objectSchemaInfo.a();
    }

    @Override
    protected final void a(ColumnInfo src, ColumnInfo dst) {
      final a_2 src_ = (a_2) src;
      final a_2 dst_ = (a_2) dst;
      dst_.keyIndex = src_.keyIndex;
      dst_.squadIndex = src_.squadIndex;
      dst_.boostRegeneratedIndex = src_.boostRegeneratedIndex;
      dst_.boostValueIndex = src_.boostValueIndex;
      dst_.firstNameIndex = src_.firstNameIndex;
      dst_.lastNameIndex = src_.lastNameIndex;
      dst_.challengeIndex = src_.challengeIndex;
      dst_.imageIndex = src_.imageIndex;
      dst_.maxColumnIndex = src_.maxColumnIndex;
    }
  }

  /**
   * Built once when the class loads, and getExpectedObjectSchemaInfo returns this same instance on
   * every call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  private a_2 columnInfo;
  private ProxyState<RealmChatUserProfile> proxyState;

  l2() {
    proxyState.i();
  }

  @Override
  public void d() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
    this.columnInfo = (a_2) context.c();
    this.proxyState = new ProxyState<RealmChatUserProfile>(this);
    proxyState.a(context.e());
    proxyState.b(context.f());
    proxyState.a(context.b());
    proxyState.a(context.d());
  }

  @Override
  public String realmGet$key() {
    // Every getter calls c() on the proxy's realm before touching the row. The string getters then
    // return whatever n() gives for the column, null included.
    proxyState.c().c();
    return proxyState.d().n(columnInfo.keyIndex);
  }

  @Override
  public void realmSet$key(String value) {
    // The key is never rewritten here. When f() is false the setter throws RealmException, and
    // when f() is true it returns without writing, so a key is only stored through OsObjectBuilder
    // in copy and update or through createRowWithPrimaryKey in insert.
    if (!proxyState.f()) {
      // The primary key cannot be changed once the object exists
      proxyState.c().c();
      throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
    }
  }

  @Override
  public RealmChatSquad realmGet$squad() {
    proxyState.c().c();
    // A link cell for which h() is true yields null. Otherwise the linked row index from l() is
    // turned into a RealmChatSquad object by the realm's a(), with an empty list as the last
    // argument.
    if (proxyState.d().h(columnInfo.squadIndex)) {
      return null;
    }
    return proxyState.c().a(RealmChatSquad.class, proxyState.d().l(columnInfo.squadIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$squad(RealmChatSquad value) {
    // There are two write paths. When f() is true, a write happens only if a() is also true, and
    // it goes through the row's table s() with a trailing true argument. When f() is false, the
    // realm's c() runs first and the row is written directly.
    if (proxyState.f()) {
      if (proxyState.a()) {
        // If b() contains "squad", the link is left unchanged and value is dropped.
        if (proxyState.b().contains("squad")) {
          return;
        }
        // Copy an unmanaged object into the Realm first
        if (value != null && !RealmObject.isManaged(value)) {
          value = ((Realm) proxyState.c()).a(value, new ImportFlag[]{});
        }
        Row row = proxyState.d();
        if (value == null) {
          row.g(columnInfo.squadIndex);
        } else {
          // proxyState.a is given the linked object before that object's row index r() is stored
          // in the link column.
          proxyState.a(value);
          row.s().a(columnInfo.squadIndex, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
        }
      }
    } else {
      proxyState.c().c();
      if (value == null) {
        proxyState.d().g(columnInfo.squadIndex);
      } else {
        proxyState.a(value);
        proxyState.d().a(columnInfo.squadIndex, ((RealmObjectProxy) value).f().d().r());
      }
    }
  }

  @Override
  public Date realmGet$boostRegenerated() {
    proxyState.c().c();
    // For nullable scalars the null test is e(), not the h() used on link columns; a null cell is
    // returned as null rather than a default Date.
    if (proxyState.d().e(columnInfo.boostRegeneratedIndex)) {
      return null;
    }
    return proxyState.d().d(columnInfo.boostRegeneratedIndex);
  }

  @Override
  public void realmSet$boostRegenerated(Date value) {
    if (proxyState.f()) {
      if (proxyState.a()) {
        Row row = proxyState.d();
        if (value == null) {
          // Null goes to the table's three-argument a(), which carries no value, and a Date goes
          // to the four-argument overload. Both paths target the same row index r().
          row.s().a(columnInfo.boostRegeneratedIndex, row.r(), true);
        } else {
          row.s().a(columnInfo.boostRegeneratedIndex, row.r(), value, true);
        }
      }
    } else {
      proxyState.c().c();
      if (value == null) {
        proxyState.d().i(columnInfo.boostRegeneratedIndex);
      } else {
        proxyState.d().a(columnInfo.boostRegeneratedIndex, value);
      }
    }
  }

  @Override
  public Integer realmGet$boostValue() {
    proxyState.c().c();
    if (proxyState.d().e(columnInfo.boostValueIndex)) {
      return null;
    }
    // The cell is read as a long through b() and narrowed to int. A stored 7 therefore comes back
    // as Integer 7, and a null cell comes back as null, not 0.
    return (int) proxyState.d().b(columnInfo.boostValueIndex);
  }

  @Override
  public void realmSet$boostValue(Integer value) {
    if (proxyState.f()) {
      if (proxyState.a()) {
        Row row = proxyState.d();
        if (value == null) {
          row.s().a(columnInfo.boostValueIndex, row.r(), true);
        } else {
          // intValue() is reached only after the null branch, so a null Integer never gets unboxed
          // here.
          row.s().b(columnInfo.boostValueIndex, row.r(), value.intValue(), true);
        }
      }
    } else {
      proxyState.c().c();
      if (value == null) {
        proxyState.d().i(columnInfo.boostValueIndex);
      } else {
        proxyState.d().b(columnInfo.boostValueIndex, value.intValue());
      }
    }
  }

  @Override
  public String realmGet$firstName() {
    proxyState.c().c();
    return proxyState.d().n(columnInfo.firstNameIndex);
  }

  @Override
  public void realmSet$firstName(String value) {
    // Same shape as the other nullable setters: null goes to i() on the direct path and to the
    // three-argument table a() on the f() path, while a String is written with its value.
    if (proxyState.f()) {
      if (proxyState.a()) {
        Row row = proxyState.d();
        if (value == null) {
          row.s().a(columnInfo.firstNameIndex, row.r(), true);
        } else {
          row.s().a(columnInfo.firstNameIndex, row.r(), value, true);
        }
      }
    } else {
      proxyState.c().c();
      if (value == null) {
        proxyState.d().i(columnInfo.firstNameIndex);
      } else {
        proxyState.d().a(columnInfo.firstNameIndex, value);
      }
    }
  }

  @Override
  public String realmGet$lastName() {
    proxyState.c().c();
    return proxyState.d().n(columnInfo.lastNameIndex);
  }

  @Override
  public void realmSet$lastName(String value) {
    if (proxyState.f()) {
      if (proxyState.a()) {
        Row row = proxyState.d();
        if (value == null) {
          row.s().a(columnInfo.lastNameIndex, row.r(), true);
        } else {
          row.s().a(columnInfo.lastNameIndex, row.r(), value, true);
        }
      }
    } else {
      proxyState.c().c();
      if (value == null) {
        proxyState.d().i(columnInfo.lastNameIndex);
      } else {
        proxyState.d().a(columnInfo.lastNameIndex, value);
      }
    }
  }

  @Override
  public String realmGet$challenge() {
    proxyState.c().c();
    // challenge is a plain nullable string column like firstName and lastName, read with n() and
    // no null test of its own.
    return proxyState.d().n(columnInfo.challengeIndex);
  }

  @Override
  public void realmSet$challenge(String value) {
    if (proxyState.f()) {
      if (proxyState.a()) {
        Row row = proxyState.d();
        if (value == null) {
          row.s().a(columnInfo.challengeIndex, row.r(), true);
        } else {
          row.s().a(columnInfo.challengeIndex, row.r(), value, true);
        }
      }
    } else {
      proxyState.c().c();
      if (value == null) {
        proxyState.d().i(columnInfo.challengeIndex);
      } else {
        proxyState.d().a(columnInfo.challengeIndex, value);
      }
    }
  }

  @Override
  public RealmImageInfo realmGet$image() {
    proxyState.c().c();
    // Mirrors realmGet$squad, because image is also a link column, tested with h() and resolved by
    // the realm into a RealmImageInfo.
    if (proxyState.d().h(columnInfo.imageIndex)) {
      return null;
    }
    return proxyState.c().a(RealmImageInfo.class, proxyState.d().l(columnInfo.imageIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$image(RealmImageInfo value) {
    if (proxyState.f()) {
      if (proxyState.a()) {
        // As with squad, an "image" entry in b() makes this setter return without writing
        // anything.
        if (proxyState.b().contains("image")) {
          return;
        }
        // Copy an unmanaged object into the Realm first
        if (value != null && !RealmObject.isManaged(value)) {
          // The object returned by Realm.a, called with no import flags, replaces value, so the
          // link written below stores the row index r() of that returned object.
          value = ((Realm) proxyState.c()).a(value, new ImportFlag[]{});
        }
        Row row = proxyState.d();
        if (value == null) {
          row.g(columnInfo.imageIndex);
        } else {
          proxyState.a(value);
          row.s().a(columnInfo.imageIndex, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
        }
      }
    } else {
      proxyState.c().c();
      if (value == null) {
        proxyState.d().g(columnInfo.imageIndex);
      } else {
        proxyState.a(value);
        proxyState.d().a(columnInfo.imageIndex, ((RealmObjectProxy) value).f().d().r());
      }
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Declares the eight properties in the same order a_2 reads them, with 8 as the first count
    // and 0 as the second. Only key passes true for the two middle flags. The two OBJECT
    // properties name their target classes instead of taking flags.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmChatUserProfile", 8, 0);
    builder.a("key", RealmFieldType.STRING, true, true, false);
    builder.a("squad", RealmFieldType.OBJECT, "RealmChatSquad");
    builder.a("boostRegenerated", RealmFieldType.DATE, false, false, false);
    builder.a("boostValue", RealmFieldType.INTEGER, false, false, false);
    builder.a("firstName", RealmFieldType.STRING, false, false, false);
    builder.a("lastName", RealmFieldType.STRING, false, false, false);
    builder.a("challenge", RealmFieldType.STRING, false, false, false);
    builder.a("image", RealmFieldType.OBJECT, "RealmImageInfo");
    return builder.a();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  /**
   * Returns object unchanged when it is a proxy whose realm has the same t() as realm. It throws
   * IllegalArgumentException when that realm's f differs from realm.f. Otherwise a cached result
   * is returned if one exists. With update true, a key match is wrapped as a proxy and sent to
   * update, and no match falls back to copy. Example: update true with key "k1" absent gives
   * NO_MATCH, so canUpdate becomes false and copy builds a new row.
   */
  public static RealmChatUserProfile copyOrUpdate(Realm realm, a_2 columnInfo, RealmChatUserProfile object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.f().c() != null) {
        BaseRealm otherRealm = objectProxy.f().c();
        if (!(otherRealm.f == realm.f)) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.t().equals(realm.t())) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (RealmChatUserProfile) cachedRealmObject;
    }

    RealmChatUserProfile realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.b(RealmChatUserProfile.class);
      long pkColumnIndex = columnInfo.keyIndex;
      String value = object.realmGet$key();
      long rowIndex = Table.NO_MATCH;
      // A null key is searched with the one-argument a() on the key column, and a non-null key
      // with the overload that also takes the value.
      if (value == null) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, value);
      }
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // The context stays set only while new l2() and cache.put run and is cleared in finally,
          // so an exception there still resets the thread's context.
          objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new l2();
          // The match is cached before update runs. Nested copyOrUpdate calls made from update
          // that meet this same object therefore get this proxy back instead of searching again.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.a();
        }
      }
    }

    // update gets the proxy found above. copy still gets the caller's update flag, which it
    // forwards to j2 and n0 for linked objects even though this row is new.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  private static l2 createFromRow(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
    // Takes the column info that the realm holds for RealmChatUserProfile instead of an a_2 passed
    // in by the caller.
    objectContext.a(realm, row, realm.u().a(RealmChatUserProfile.class), false, Collections.<String>emptyList());
    l2 proxy = new l2();
    objectContext.a();
    return proxy;
  }

  /**
   * Scalar fields go into the builder first, and builder.a() returns the Row that the proxy wraps.
   * Links are then set through the proxy's own setters. A linked object found in cache is reused
   * as is. Otherwise it goes to j2 or n0 copyOrUpdate with the same update flag, cache and flags.
   */
  public static RealmChatUserProfile copy(Realm realm, a_2 columnInfo, RealmChatUserProfile newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (RealmChatUserProfile) cachedRealmObject;
    }

    Table table = realm.b(RealmChatUserProfile.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

    // Add all non-"object reference" fields
    builder.a(columnInfo.keyIndex, newObject.realmGet$key());
    builder.a(columnInfo.boostRegeneratedIndex, newObject.realmGet$boostRegenerated());
    builder.a(columnInfo.boostValueIndex, newObject.realmGet$boostValue());
    builder.a(columnInfo.firstNameIndex, newObject.realmGet$firstName());
    builder.a(columnInfo.lastNameIndex, newObject.realmGet$lastName());
    builder.a(columnInfo.challengeIndex, newObject.realmGet$challenge());

    // Create and cache the new object before setting links, so objects
    // that reference each other are found in the cache.
    Row row = builder.a();
    l2 realmObjectCopy = createFromRow(realm, row);
    cache.put(newObject, realmObjectCopy);

    // Then set the fields that link to other objects
    RealmChatSquad squadObj = newObject.realmGet$squad();
    if (squadObj == null) {
      realmObjectCopy.realmSet$squad(null);
    } else {
      RealmChatSquad cachesquad = (RealmChatSquad) cache.get(squadObj);
      if (cachesquad != null) {
        realmObjectCopy.realmSet$squad(cachesquad);
      } else {
        realmObjectCopy.realmSet$squad(j2.copyOrUpdate(realm, (j2.a_2) realm.u().a(RealmChatSquad.class), squadObj, update, cache, flags));
      }
    }

    RealmImageInfo imageObj = newObject.realmGet$image();
    if (imageObj == null) {
      realmObjectCopy.realmSet$image(null);
    } else {
      RealmImageInfo cacheimage = (RealmImageInfo) cache.get(imageObj);
      if (cacheimage != null) {
        realmObjectCopy.realmSet$image(cacheimage);
      } else {
        realmObjectCopy.realmSet$image(n0.copyOrUpdate(realm, (n0.a_2) realm.u().a(RealmImageInfo.class), imageObj, update, cache, flags));
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes object into its row through native table calls and returns the row index. An object
   * that is already a proxy of a realm with equal t() is not written at all, and its current row
   * index is returned.
   */
  public static long insert(Realm realm, RealmChatUserProfile object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).f().c() != null
        && ((RealmObjectProxy) object).f().c().t().equals(realm.t())) {
      return ((RealmObjectProxy) object).f().d().r();
    }
    Table table = realm.b(RealmChatUserProfile.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.u().a(RealmChatUserProfile.class);
    long pkColumnIndex = columnInfo.keyIndex;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = object.realmGet$key();
    // The row is found by key, null keys included, and created with that key only when none
    // matches. Inserting two objects with key "a" therefore writes both into one row, and the
    // second object's fields overwrite the first's.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // Caching before the links lets a linked object that points back to this one find this
    // rowIndex instead of being inserted again.
    cache.put(object, rowIndex);

    RealmChatSquad squadObj = object.realmGet$squad();
    if (squadObj != null) {
      Long cacheSquad = cache.get(squadObj);
      if (cacheSquad == null) {
        // A squad not yet in cache goes to j2.insert with the same cache, and the value it returns
        // becomes the link target.
        cacheSquad = j2.insert(realm, squadObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.squadIndex, rowIndex, cacheSquad, false);
    } else {
      // A null squad clears the link, so inserting over an existing row also removes a link it had
      // before.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.squadIndex, rowIndex);
    }

    java.util.Date realmGet$boostRegenerated = object.realmGet$boostRegenerated();
    if (realmGet$boostRegenerated != null) {
      // Dates are stored as getTime() milliseconds, so a Date 1500 ms after the epoch is written
      // as 1500.
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.boostRegeneratedIndex, rowIndex, realmGet$boostRegenerated.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.boostRegeneratedIndex, rowIndex, false);
    }

    Integer realmGet$boostValue = object.realmGet$boostValue();
    if (realmGet$boostValue != null) {
      // The Integer is widened with longValue(), so 42 is stored as 42L.
      Table.nativeSetLong(tableNativePtr, columnInfo.boostValueIndex, rowIndex, realmGet$boostValue.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.boostValueIndex, rowIndex, false);
    }

    String realmGet$firstName = object.realmGet$firstName();
    if (realmGet$firstName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
    }

    String realmGet$lastName = object.realmGet$lastName();
    if (realmGet$lastName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
    }

    String realmGet$challenge = object.realmGet$challenge();
    if (realmGet$challenge != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.challengeIndex, rowIndex, realmGet$challenge, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.challengeIndex, rowIndex, false);
    }

    RealmImageInfo imageObj = object.realmGet$image();
    if (imageObj != null) {
      Long cacheImage = cache.get(imageObj);
      if (cacheImage == null) {
        cacheImage = n0.insert(realm, imageObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.imageIndex, rowIndex, cacheImage, false);
    } else {
      // As with squad, a null image clears any link already in the row, and a non-null one reuses
      // the cached row index or inserts through n0.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.imageIndex, rowIndex);
    }
    return rowIndex;
  }

  /**
   * Rewrites every column of the existing row from newObject in one builder, key included; null
   * links go to builder.h() instead of being skipped. Linked objects not in cache go to j2 or n0
   * copyOrUpdate with update forced to true, whatever the caller passed. The builder's b() runs
   * after all fields are set, and realmObject is returned as given.
   */
  static RealmChatUserProfile update(Realm realm, a_2 columnInfo, RealmChatUserProfile realmObject, RealmChatUserProfile newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.b(RealmChatUserProfile.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

    builder.a(columnInfo.keyIndex, newObject.realmGet$key());
    RealmChatSquad squadObj = newObject.realmGet$squad();
    if (squadObj == null) {
      builder.h(columnInfo.squadIndex);
    } else {
      RealmChatSquad cachesquad = (RealmChatSquad) cache.get(squadObj);
      if (cachesquad != null) {
        builder.a(columnInfo.squadIndex, cachesquad);
      } else {
        builder.a(columnInfo.squadIndex, j2.copyOrUpdate(realm, (j2.a_2) realm.u().a(RealmChatSquad.class), squadObj, true, cache, flags));
      }
    }

    builder.a(columnInfo.boostRegeneratedIndex, newObject.realmGet$boostRegenerated());
    builder.a(columnInfo.boostValueIndex, newObject.realmGet$boostValue());
    builder.a(columnInfo.firstNameIndex, newObject.realmGet$firstName());
    builder.a(columnInfo.lastNameIndex, newObject.realmGet$lastName());
    builder.a(columnInfo.challengeIndex, newObject.realmGet$challenge());
    RealmImageInfo imageObj = newObject.realmGet$image();
    if (imageObj == null) {
      builder.h(columnInfo.imageIndex);
    } else {
      RealmImageInfo cacheimage = (RealmImageInfo) cache.get(imageObj);
      if (cacheimage != null) {
        builder.a(columnInfo.imageIndex, cacheimage);
      } else {
        builder.a(columnInfo.imageIndex, n0.copyOrUpdate(realm, (n0.a_2) realm.u().a(RealmImageInfo.class), imageObj, true, cache, flags));
      }
    }
    builder.b();
    return realmObject;
  }

  @Override
  public String toString() {
    // A proxy that RealmObject.isValid rejects prints as "Invalid object", and no field is read.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("RealmChatUserProfile = proxy[");
    stringBuilder.append("{key:");
    stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{squad:");
    // Links print only their class name, never their content. A profile keyed "k1" with no squad
    // starts RealmChatUserProfile = proxy[{key:k1},{squad:null}.
    stringBuilder.append(realmGet$squad() != null ? "RealmChatSquad" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{boostRegenerated:");
    stringBuilder.append(realmGet$boostRegenerated() != null ? realmGet$boostRegenerated() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{boostValue:");
    stringBuilder.append(realmGet$boostValue() != null ? realmGet$boostValue() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{firstName:");
    stringBuilder.append(realmGet$firstName() != null ? realmGet$firstName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lastName:");
    stringBuilder.append(realmGet$lastName() != null ? realmGet$lastName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{challenge:");
    stringBuilder.append(realmGet$challenge() != null ? realmGet$challenge() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{image:");
    stringBuilder.append(realmGet$image() != null ? "RealmImageInfo" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> f() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.c().t();
    String tableName = proxyState.d().s().d();
    long rowIndex = proxyState.d().r();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (l2.class != o.getClass()) return false;

    l2 aRealmChatUserProfile = (l2)o;

    String path = proxyState.c().t();
    String otherPath = aRealmChatUserProfile.proxyState.c().t();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.d().s().d();
    String otherTableName = aRealmChatUserProfile.proxyState.d().s().d();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    return proxyState.d().r() == aRealmChatUserProfile.proxyState.d().r();
  }

}
