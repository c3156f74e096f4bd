/*
 * Stores CompanyOptionsRealm objects in the "RealmCompanyOptions" table, which holds a string key
 * and eleven boolean flags. A nested column-info class looks up each property's column index in
 * the schema. Every getter and setter then reads or writes the Row held by proxyState at those
 * indexes. Static helpers copy an object into a realm (copy, copyOrUpdate, update) or write it
 * straight to the native table (insertOrUpdate), matching rows by key and recording each source in
 * a cache the caller passes in. Instance state is columnInfo and proxyState, both filled by d()
 * from a context that the caller prepares before constructing a proxy.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.company.CompanyOptionsRealm;
import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Extends the model class so a proxy can stand wherever CompanyOptionsRealm is expected, while its
 * realmGet$/realmSet$ overrides go to the row held by proxyState.
 */
public class RealmCompanyOptionsRealmProxy extends CompanyOptionsRealm
    implements RealmObjectProxy, RealmCompanyOptionsRealmProxyInterface {

  /**
   * Holds the column index of each of the twelve properties. The fields are declared
   * alphabetically, but the lookups and copies run in schema order. Adding a property means
   * changing this constructor, the copy method a and createExpectedObjectSchemaInfo together.
   */
  static final class CompanyOptionsRealmColumnInfo extends ColumnInfo {
    long boostIndex;
    long keyIndex;
    long newsfeedIndex;
    long missionsIndex;
    long oneMonthChallengeIndex;
    long quizIndex;
    long shareIndex;
    long socialWallIndex;
    long sponsoredRankingIndex;
    long squadCreationIndex;
    long squadInvitationIndex;
    long trackersIndex;
    /**
     * Read from the schema after all the lookups, and passed as the second OsObjectBuilder
     * argument in both copy and update.
     */
    long maxColumnIndex;

    CompanyOptionsRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // The 12 given to super matches the twelve properties looked up below.
      super(12);
      // Each index is resolved by property name against the "RealmCompanyOptions" schema entry,
      // with the same name passed twice.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmCompanyOptions");
      this.keyIndex = a("key", "key", objectSchemaInfo);
      this.missionsIndex = a("missions", "missions", objectSchemaInfo);
      this.newsfeedIndex = a("newsfeed", "newsfeed", objectSchemaInfo);
      this.trackersIndex = a("trackers", "trackers", objectSchemaInfo);
      this.boostIndex = a("boost", "boost", objectSchemaInfo);
      this.shareIndex = a("share", "share", objectSchemaInfo);
      this.quizIndex = a("quiz", "quiz", objectSchemaInfo);
      this.squadCreationIndex = a("squadCreation", "squadCreation", objectSchemaInfo);
      this.sponsoredRankingIndex = a("sponsoredRanking", "sponsoredRanking", objectSchemaInfo);
      this.squadInvitationIndex = a("squadInvitation", "squadInvitation", objectSchemaInfo);
      this.socialWallIndex = a("socialWall", "socialWall", objectSchemaInfo);
      this.oneMonthChallengeIndex = a("oneMonthChallenge", "oneMonthChallenge", objectSchemaInfo);
      this.maxColumnIndex = objectSchemaInfo.a();
    }

    @Override
    protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final CompanyOptionsRealmColumnInfo src = (CompanyOptionsRealmColumnInfo) rawSrc;
      final CompanyOptionsRealmColumnInfo dst = (CompanyOptionsRealmColumnInfo) rawDst;
      dst.keyIndex = src.keyIndex;
      dst.missionsIndex = src.missionsIndex;
      dst.newsfeedIndex = src.newsfeedIndex;
      dst.trackersIndex = src.trackersIndex;
      dst.boostIndex = src.boostIndex;
      dst.shareIndex = src.shareIndex;
      dst.quizIndex = src.quizIndex;
      dst.squadCreationIndex = src.squadCreationIndex;
      dst.sponsoredRankingIndex = src.sponsoredRankingIndex;
      dst.squadInvitationIndex = src.squadInvitationIndex;
      dst.socialWallIndex = src.socialWallIndex;
      dst.oneMonthChallengeIndex = src.oneMonthChallengeIndex;
      dst.maxColumnIndex = src.maxColumnIndex;
    }
  }

  /**
   * Built once when the class loads and then shared, so getExpectedObjectSchemaInfo returns this
   * same instance each time.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Both this field and proxyState stay null until d() runs. Every accessor dereferences them, so
   * a proxy used before d() throws NullPointerException.
   */
  private CompanyOptionsRealmColumnInfo columnInfo;
  private ProxyState<CompanyOptionsRealm> proxyState;

  RealmCompanyOptionsRealmProxy() {
    // proxyState must already be set when this runs, because d() is the only shown code that
    // assigns it. newProxyInstance and copyOrUpdate fill the context before they call new.
    proxyState.i();
  }

  @Override
  public void d() {
    // Returns at once when proxyState is already set, so repeated calls keep the first context and
    // never replace columnInfo.
    if (this.proxyState != null) {
      return;
    }
    // Takes the column info and the remaining context values from BaseRealm.n into a fresh
    // ProxyState. The caller must have filled that context with objectContext.a(...) before
    // construction.
    final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
    this.columnInfo = (CompanyOptionsRealmColumnInfo) context.c();
    this.proxyState = new ProxyState<CompanyOptionsRealm>(this);
    proxyState.a(context.e());
    proxyState.b(context.f());
    proxyState.a(context.b());
    proxyState.a(context.d());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$key() {
    // Each getter calls proxyState.c().c() before touching the row, then reads the column at the
    // index from columnInfo. Every boolean getter below follows this same two-step pattern.
    proxyState.c().c();
    return (java.lang.String) proxyState.d().n(columnInfo.keyIndex);
  }

  @Override
  public void realmSet$key(String value) {
    // While proxyState.f() is true the call is ignored. Otherwise every call throws, even one that
    // passes the current key, so the key cannot change through this setter.
    if (proxyState.f()) {
      // Primary Key
      return;
    }
    proxyState.c().c();
    throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
  }

  @Override
  public boolean realmGet$quiz() {
    proxyState.c().c();
    return (boolean) proxyState.d().a(columnInfo.quizIndex);
  }

  @Override
  public void realmSet$quiz(boolean value) {
    // The boolean setters all share two paths. When proxyState.f() is true, they write only if
    // proxyState.a() also holds, going through the row's table s() at row index r() with a
    // trailing true. Otherwise they call proxyState.c().c() and set the value on the row directly.
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      row.s().a(columnInfo.quizIndex, row.r(), value, true);
      return;
    }

    proxyState.c().c();

    proxyState.d().a(columnInfo.quizIndex, value);
  }

  @Override
  public boolean realmGet$missions() {
    proxyState.c().c();
    return (boolean) proxyState.d().a(columnInfo.missionsIndex);
  }

  @Override
  public void realmSet$missions(boolean value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      row.s().a(columnInfo.missionsIndex, row.r(), value, true);
      return;
    }

    proxyState.c().c();

    proxyState.d().a(columnInfo.missionsIndex, value);
  }

  @Override
  public boolean realmGet$newsfeed() {
    proxyState.c().c();
    return (boolean) proxyState.d().a(columnInfo.newsfeedIndex);
  }

  @Override
  public void realmSet$newsfeed(boolean value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      row.s().a(columnInfo.newsfeedIndex, row.r(), value, true);
      return;
    }

    proxyState.c().c();

    proxyState.d().a(columnInfo.newsfeedIndex, value);
  }

  @Override
  public boolean realmGet$boost() {
    proxyState.c().c();
    return (boolean) proxyState.d().a(columnInfo.boostIndex);
  }

  @Override
  public void realmSet$boost(boolean value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      row.s().a(columnInfo.boostIndex, row.r(), value, true);
      return;
    }

    proxyState.c().c();

    proxyState.d().a(columnInfo.boostIndex, value);
  }

  @Override
  public boolean realmGet$trackers() {
    proxyState.c().c();
    return (boolean) proxyState.d().a(columnInfo.trackersIndex);
  }

  @Override
  public void realmSet$trackers(boolean value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      row.s().a(columnInfo.trackersIndex, row.r(), value, true);
      return;
    }

    proxyState.c().c();

    proxyState.d().a(columnInfo.trackersIndex, value);
  }

  @Override
  public boolean realmGet$share() {
    proxyState.c().c();
    return (boolean) proxyState.d().a(columnInfo.shareIndex);
  }

  @Override
  public void realmSet$share(boolean value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      row.s().a(columnInfo.shareIndex, row.r(), value, true);
      return;
    }

    proxyState.c().c();

    proxyState.d().a(columnInfo.shareIndex, value);
  }

  @Override
  public boolean realmGet$squadCreation() {
    proxyState.c().c();
    return (boolean) proxyState.d().a(columnInfo.squadCreationIndex);
  }

  @Override
  public void realmSet$squadCreation(boolean value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      row.s().a(columnInfo.squadCreationIndex, row.r(), value, true);
      return;
    }

    proxyState.c().c();

    proxyState.d().a(columnInfo.squadCreationIndex, value);
  }

  @Override
  public boolean realmGet$oneMonthChallenge() {
    proxyState.c().c();
    return (boolean) proxyState.d().a(columnInfo.oneMonthChallengeIndex);
  }

  @Override
  public void realmSet$oneMonthChallenge(boolean value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      row.s().a(columnInfo.oneMonthChallengeIndex, row.r(), value, true);
      return;
    }

    proxyState.c().c();

    proxyState.d().a(columnInfo.oneMonthChallengeIndex, value);
  }

  @Override
  public boolean realmGet$squadInvitation() {
    proxyState.c().c();
    return (boolean) proxyState.d().a(columnInfo.squadInvitationIndex);
  }

  @Override
  public void realmSet$squadInvitation(boolean value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      row.s().a(columnInfo.squadInvitationIndex, row.r(), value, true);
      return;
    }

    proxyState.c().c();

    proxyState.d().a(columnInfo.squadInvitationIndex, value);
  }

  @Override
  public boolean realmGet$socialWall() {
    proxyState.c().c();
    return (boolean) proxyState.d().a(columnInfo.socialWallIndex);
  }

  @Override
  public void realmSet$socialWall(boolean value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      row.s().a(columnInfo.socialWallIndex, row.r(), value, true);
      return;
    }

    proxyState.c().c();

    proxyState.d().a(columnInfo.socialWallIndex, value);
  }

  @Override
  public boolean realmGet$sponsoredRanking() {
    proxyState.c().c();
    return (boolean) proxyState.d().a(columnInfo.sponsoredRankingIndex);
  }

  @Override
  public void realmSet$sponsoredRanking(boolean value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      row.s().a(columnInfo.sponsoredRankingIndex, row.r(), value, true);
      return;
    }

    proxyState.c().c();

    proxyState.d().a(columnInfo.sponsoredRankingIndex, value);
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Declares twelve properties in the same order the column-info constructor resolves them. Only
    // key is STRING, with flags true, true, false; every other property is BOOLEAN with false,
    // false, true. The 12 is the property count.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmCompanyOptions", 12, 0);
    builder.a("key", RealmFieldType.STRING, true, true, false);
    builder.a("missions", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("newsfeed", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("trackers", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("boost", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("share", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("quiz", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("squadCreation", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("sponsoredRanking", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("squadInvitation", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("socialWall", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("oneMonthChallenge", RealmFieldType.BOOLEAN, false, false, true);
    return builder.a();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Returns a new column-info object on each call, resolved against the given schema; unlike the
   * expected schema, it is not kept.
   */
  public static CompanyOptionsRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new CompanyOptionsRealmColumnInfo(schemaInfo);
  }

  // Builds a proxy bound to the given row.
  private static RealmCompanyOptionsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // Fills the context with the realm, the row and this type's column info from realm.u(),
    // constructs the proxy while the context is filled, and calls objectContext.a() afterwards.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
    objectContext.a(realm, row, realm.u().a(CompanyOptionsRealm.class), false, Collections.<String> emptyList());
    RealmCompanyOptionsRealmProxy proxyObject = new RealmCompanyOptionsRealmProxy();
    objectContext.a();
    return proxyObject;
  }

  @SuppressWarnings("cast")
  public static CompanyOptionsRealm copy(Realm realm,
      CompanyOptionsRealmColumnInfo columnInfo, CompanyOptionsRealm object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A source that was already copied with this cache returns its earlier copy, so one source
    // object never yields two rows through the same cache.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CompanyOptionsRealm) cachedRealmObject;
    }

    Table table = realm.b(CompanyOptionsRealm.class);
    // Stages all twelve values on the builder, key included, and creates the row in one call. The
    // values come from the source's getters, so a source that is itself a proxy is read through
    // its own row.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
    builder.a(columnInfo.keyIndex, object.realmGet$key());
    builder.a(columnInfo.missionsIndex, object.realmGet$missions());
    builder.a(columnInfo.newsfeedIndex, object.realmGet$newsfeed());
    builder.a(columnInfo.trackersIndex, object.realmGet$trackers());
    builder.a(columnInfo.boostIndex, object.realmGet$boost());
    builder.a(columnInfo.shareIndex, object.realmGet$share());
    builder.a(columnInfo.quizIndex, object.realmGet$quiz());
    builder.a(columnInfo.squadCreationIndex, object.realmGet$squadCreation());
    builder.a(columnInfo.sponsoredRankingIndex, object.realmGet$sponsoredRanking());
    builder.a(columnInfo.squadInvitationIndex, object.realmGet$squadInvitation());
    builder.a(columnInfo.socialWallIndex, object.realmGet$socialWall());
    builder.a(columnInfo.oneMonthChallengeIndex, object.realmGet$oneMonthChallenge());

    Row row = builder.a();
    // Cached under the source object, so later copies of that source with this cache return this
    // proxy.
    RealmCompanyOptionsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    cache.put(object, realmObjectCopy);

    return realmObjectCopy;
  }

  public static CompanyOptionsRealm copyOrUpdate(Realm realm, CompanyOptionsRealmColumnInfo columnInfo,
      CompanyOptionsRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Proxies tied to a realm are handled first. One whose realm f differs from this realm's
    // throws IllegalArgumentException. One whose realm t() equals this realm's is returned
    // unchanged, without a copy.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.f().c() != null) {
        BaseRealm otherRealm = proxy.f().c();
        if (otherRealm.f != realm.f) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.t().equals(realm.t())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CompanyOptionsRealm) cachedRealmObject;
    } else {
      CompanyOptionsRealm realmObject = null;
      boolean canUpdate = update;
      // The key lookup runs only when update is true: a null key uses table.a(pkColumnIndex), any
      // other key the string form. Example: with update true and key "abc" found at row 7, a proxy
      // is bound to row 7 and update overwrites its values. If the key is absent, canUpdate
      // becomes false and copy creates a new row.
      if (canUpdate) {
        Table table = realm.b(CompanyOptionsRealm.class);
        final long pkColumnIndex = columnInfo.keyIndex;
        String value = object.realmGet$key();
        long rowIndex = Table.NO_MATCH;
        if (value == null) {
          rowIndex = table.a(pkColumnIndex);
        } else {
          rowIndex = table.a(pkColumnIndex, value);
        }
        if (rowIndex == Table.NO_MATCH) {
          canUpdate = false;
        } else {
          try {
            // The proxy is cached before update runs. The finally makes objectContext.a() run even
            // if construction throws.
            objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
            realmObject = new RealmCompanyOptionsRealmProxy();
            cache.put(object, (RealmObjectProxy) realmObject);
          } finally {
            objectContext.a();
          }
        }
      }

      return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }
  }

  public static long insertOrUpdate(Realm realm, CompanyOptionsRealm object,
      Map<RealmModel, Long> cache) {
    // An object already bound to a realm with the same t() is not rewritten; its current row index
    // is returned as is.
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).f().c() != null
        && ((RealmObjectProxy) object).f().c().t().equals(realm.t())) {
      return ((RealmObjectProxy) object).f().d().r();
    }
    Table table = realm.b(CompanyOptionsRealm.class);
    long tableNativePtr = table.getNativePtr();
    CompanyOptionsRealmColumnInfo columnInfo = (CompanyOptionsRealmColumnInfo) realm.u().a(CompanyOptionsRealm.class);
    long pkColumnIndex = columnInfo.keyIndex;
    String primaryKeyValue = object.realmGet$key();
    long rowIndex = Table.NO_MATCH;
    // Uses the same null/string split as copyOrUpdate, but through the native table pointer. A
    // missing key creates a row that already carries that key, so the key column is never written
    // below.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // In this cache the source maps to a row index, not to a proxy.
    cache.put(object, rowIndex);
    // The eleven booleans are written on every call, whether the row was found or just created. A
    // row that already existed therefore ends with the source's values.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.missionsIndex, rowIndex, object.realmGet$missions(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.newsfeedIndex, rowIndex, object.realmGet$newsfeed(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.trackersIndex, rowIndex, object.realmGet$trackers(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.boostIndex, rowIndex, object.realmGet$boost(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.shareIndex, rowIndex, object.realmGet$share(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.quizIndex, rowIndex, object.realmGet$quiz(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.squadCreationIndex, rowIndex, object.realmGet$squadCreation(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.sponsoredRankingIndex, rowIndex, object.realmGet$sponsoredRanking(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.squadInvitationIndex, rowIndex, object.realmGet$squadInvitation(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.socialWallIndex, rowIndex, object.realmGet$socialWall(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.oneMonthChallengeIndex, rowIndex, object.realmGet$oneMonthChallenge(), false);
    return rowIndex;
  }

  @SuppressWarnings("cast")
  static CompanyOptionsRealm update(Realm realm, CompanyOptionsRealmColumnInfo columnInfo,
      CompanyOptionsRealm realmObject, CompanyOptionsRealm newObject, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Rewrites every column of the bound row from newObject, key included, finishing with
    // builder.b() where copy uses builder.a(). It returns the existing realmObject, not newObject.
    Table table = realm.b(CompanyOptionsRealm.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
    builder.a(columnInfo.keyIndex, newObject.realmGet$key());
    builder.a(columnInfo.missionsIndex, newObject.realmGet$missions());
    builder.a(columnInfo.newsfeedIndex, newObject.realmGet$newsfeed());
    builder.a(columnInfo.trackersIndex, newObject.realmGet$trackers());
    builder.a(columnInfo.boostIndex, newObject.realmGet$boost());
    builder.a(columnInfo.shareIndex, newObject.realmGet$share());
    builder.a(columnInfo.quizIndex, newObject.realmGet$quiz());
    builder.a(columnInfo.squadCreationIndex, newObject.realmGet$squadCreation());
    builder.a(columnInfo.sponsoredRankingIndex, newObject.realmGet$sponsoredRanking());
    builder.a(columnInfo.squadInvitationIndex, newObject.realmGet$squadInvitation());
    builder.a(columnInfo.socialWallIndex, newObject.realmGet$socialWall());
    builder.a(columnInfo.oneMonthChallengeIndex, newObject.realmGet$oneMonthChallenge());
    builder.b();
    return realmObject;
  }

  @Override
  public String toString() {
    // An object that fails RealmObject.isValid prints only "Invalid object". Otherwise, for key
    // "abc" with all flags false, the output is RealmCompanyOptions =
    // proxy[{key:abc},{missions:false},...,{oneMonthChallenge:false}], with fields in schema
    // order.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("RealmCompanyOptions = proxy[");
    stringBuilder.append("{");
    stringBuilder.append("key:");
    stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{missions:");
    stringBuilder.append(realmGet$missions());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{newsfeed:");
    stringBuilder.append(realmGet$newsfeed());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{trackers:");
    stringBuilder.append(realmGet$trackers());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{boost:");
    stringBuilder.append(realmGet$boost());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{share:");
    stringBuilder.append(realmGet$share());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{quiz:");
    stringBuilder.append(realmGet$quiz());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{squadCreation:");
    stringBuilder.append(realmGet$squadCreation());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sponsoredRanking:");
    stringBuilder.append(realmGet$sponsoredRanking());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{squadInvitation:");
    stringBuilder.append(realmGet$squadInvitation());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{socialWall:");
    stringBuilder.append(realmGet$socialWall());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{oneMonthChallenge:");
    stringBuilder.append(realmGet$oneMonthChallenge());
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
    // Hashes the same three parts that equals compares: the realm's t(), the table name and the
    // row index. Equal proxies therefore always hash alike. The long index is folded as rowIndex ^
    // (rowIndex >>> 32), so 5 stays 5 while 4294967297 (2^32+1) folds to 0.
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
    // Only an exact RealmCompanyOptionsRealmProxy can be equal. After that, the realm t() values,
    // the table names and the row indexes must all match, and for the two strings null is equal
    // only to null.
    if (o == null || RealmCompanyOptionsRealmProxy.class != o.getClass()) return false;

    RealmCompanyOptionsRealmProxy aCompanyOptionsRealm = (RealmCompanyOptionsRealmProxy)o;

    String path = proxyState.c().t();
    String otherPath = aCompanyOptionsRealm.proxyState.c().t();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.d().s().d();
    String otherTableName = aCompanyOptionsRealm.proxyState.d().s().d();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    return proxyState.d().r() == aCompanyOptionsRealm.proxyState.d().r();
  }
}
