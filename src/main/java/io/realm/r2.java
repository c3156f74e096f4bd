/*
 * Maps one row of the RealmCompany table to the RealmCompany model type: each instance reads and
 * writes its row through the proxy state g, using column indices held in an a_2 instance f. Scalar
 * accessors work on the current row, the three object references go through linked rows, and
 * emails is a string list whose wrapper is cached in h. The static methods build the expected
 * schema. They also copy an object into a Realm, either as a new row or over the row with the same
 * company_id, or write it straight into the table with native calls. Each path shares a cache map,
 * so a source object reached twice maps to one result.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.company.CompanyActivitiesRealm;
import co.seldarel.squadr.data.realmmodels.company.CompanyOptionsRealm;
import co.seldarel.squadr.realmmodels.company.RealmCompany;
import co.seldarel.squadr.realmmodels.league.RealmBattle;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsList;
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
 * Extends RealmCompany so callers keep using the model type, while every accessor is overridden to
 * go to storage instead of inherited Java fields.
 */
public class r2 extends RealmCompany
    implements RealmObjectProxy, s2 {

  // Column indices of the RealmCompany table
  static final class a_2 extends ColumnInfo {
    long f; // company_id
    long g; // code
    long h; // description
    long i; // emails
    long j; // logoid
    long k; // passcode
    long l; // color
    long m; // activities
    long n; // options
    long o; // battle
    long e; // read from the object schema info, passed to OsObjectBuilder

    a_2(OsSchemaInfo schemaInfo) {
      // The 10 matches the ten columns read below and the field count given to the schema builder
      // in E0.
      super(10);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmCompany");
      this.f = a("company_id", "company_id", objectSchemaInfo);
      this.g = a("code", "code", objectSchemaInfo);
      this.h = a("description", "description", objectSchemaInfo);
      this.i = a("emails", "emails", objectSchemaInfo);
      this.j = a("logoid", "logoid", objectSchemaInfo);
      this.k = a("passcode", "passcode", objectSchemaInfo);
      this.l = a("color", "color", objectSchemaInfo);
      this.m = a("activities", "activities", objectSchemaInfo);
      this.n = a("options", "options", objectSchemaInfo);
      this.o = a("battle", "battle", objectSchemaInfo);
      this.e = objectSchemaInfo.a();
    }

    // copies all column indices from src to dst
    @Override
    protected final void a(ColumnInfo src, ColumnInfo dst) {
      // Both arguments must be a_2 instances, or the casts throw ClassCastException; e is copied
      // along with the ten column indices.
      final a_2 srcInfo = (a_2) src;
      final a_2 dstInfo = (a_2) dst;
      dstInfo.f = srcInfo.f;
      dstInfo.g = srcInfo.g;
      dstInfo.h = srcInfo.h;
      dstInfo.i = srcInfo.i;
      dstInfo.j = srcInfo.j;
      dstInfo.k = srcInfo.k;
      dstInfo.l = srcInfo.l;
      dstInfo.m = srcInfo.m;
      dstInfo.n = srcInfo.n;
      dstInfo.o = srcInfo.o;
      dstInfo.e = srcInfo.e;
    }
  }

  // expected schema of RealmCompany
  private static final OsObjectSchemaInfo i = E0();

  // column indices
  private a_2 f;
  // proxy state
  private ProxyState<RealmCompany> g;
  // cached emails list
  private RealmList<String> h;

  r2() {
    g.i();
  }

  // takes realm, row and column info from the current object context
  @SuppressWarnings("cast")
  @Override
  public void d() {
    // A non-null g means the proxy is already bound, so only the first call fills f and g.
    if (g != null) {
      //REDUNDANT CALL
      return;
    }

    // The context is the per-thread BaseRealm.n. The static factories below call
    // objectContext.a(realm, row, columnInfo, false, emptyList) just before new r2(), and
    // objectContext.a() afterwards, so this method sees the values they set.
    final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
    this.f = (a_2) context.c();
    this.g = new ProxyState<RealmCompany>(this);
    g.a(context.e());
    g.b(context.f());
    g.a(context.b());
    g.a(context.d());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$company_id() {
    // Every accessor first runs g.c().c() on the proxy's Realm; it then reads column f.f of row
    // g.d() and casts the result to String.
    g.c().c();
    return (java.lang.String) g.d().n(f.f);
  }

  @Override
  public void realmSet$company_id(String value) {
    if (g.f()) {
      // the primary key is left untouched while under construction
      return;
    }

    // Outside the g.f() case the setter never writes: it runs the same g.c().c() call as the other
    // accessors and then throws RealmException for any value, even the current one or null.
    g.c().c();
    throw new RealmException("Primary key field 'company_id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$code() {
    g.c().c();
    return (java.lang.String) g.d().n(f.g);
  }

  @Override
  public void realmSet$code(String value) {
    // There are two paths. When g.f() holds, the value is dropped unless g.a() is true, and it is
    // written through the row's table row.s() with a trailing true. Otherwise it is written to the
    // row directly, with null going through i(f.g) instead of a(f.g, value).
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      final Row row = g.d();
      if (value == null) {
        row.s().a(f.g, row.r(), true);
        return;
      }
      row.s().a(f.g, row.r(), value, true);
      return;
    }

    g.c().c();
    if (value == null) {
      g.d().i(f.g);
      return;
    }
    g.d().a(f.g, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$description() {
    g.c().c();
    return (java.lang.String) g.d().n(f.h);
  }

  @Override
  public void realmSet$description(String value) {
    // Same two-path pattern as realmSet$code, applied to column f.h.
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      final Row row = g.d();
      if (value == null) {
        row.s().a(f.h, row.r(), true);
        return;
      }
      row.s().a(f.h, row.r(), value, true);
      return;
    }

    g.c().c();
    if (value == null) {
      g.d().i(f.h);
      return;
    }
    g.d().a(f.h, value);
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<String> realmGet$emails() {
    // h is created on the first read from the STRING_LIST column f.i and reused afterwards, so
    // repeated calls return the same RealmList instance.
    g.c().c();
    // use the cached value if available
    if (h != null) {
      return h;
    } else {
      OsList osList = g.d().a(f.i, RealmFieldType.STRING_LIST);
      h = new RealmList<String>(String.class, osList, g.c());
      return h;
    }
  }

  @Override
  public void realmSet$emails(RealmList<String> value) {
    // In the g.f() branch the method returns when g.a() is false or when g.b() contains "emails";
    // otherwise it falls through to the normal write below.
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      if (g.b().contains("emails")) {
      return;
      }
    }

    g.c().c();
    OsList osList = g.d().a(f.i, RealmFieldType.STRING_LIST);
    // osList.c() runs before the null check, so a null value still reaches it and then nothing is
    // added.
    osList.c();
    if (value == null) {
      return;
    }
    // Elements are written in order: a null element calls a() and any other calls a(String). For
    // example, ["x", null] gives a("x") followed by a().
    for (String linkedObject : value) {
      if (linkedObject == null) {
        osList.a();
      } else {
        osList.a(linkedObject);
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$logoid() {
    g.c().c();
    return (java.lang.String) g.d().n(f.j);
  }

  @Override
  public void realmSet$logoid(String value) {
    // Same two-path pattern as realmSet$code, applied to column f.j.
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      final Row row = g.d();
      if (value == null) {
        row.s().a(f.j, row.r(), true);
        return;
      }
      row.s().a(f.j, row.r(), value, true);
      return;
    }

    g.c().c();
    if (value == null) {
      g.d().i(f.j);
      return;
    }
    g.d().a(f.j, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$passcode() {
    g.c().c();
    return (java.lang.String) g.d().n(f.k);
  }

  @Override
  public void realmSet$passcode(String value) {
    // Same two-path pattern as realmSet$code, applied to column f.k.
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      final Row row = g.d();
      if (value == null) {
        row.s().a(f.k, row.r(), true);
        return;
      }
      row.s().a(f.k, row.r(), value, true);
      return;
    }

    g.c().c();
    if (value == null) {
      g.d().i(f.k);
      return;
    }
    g.d().a(f.k, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$color() {
    g.c().c();
    return (java.lang.String) g.d().n(f.l);
  }

  @Override
  public void realmSet$color(String value) {
    // Same two-path pattern as realmSet$code, applied to column f.l.
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      final Row row = g.d();
      if (value == null) {
        row.s().a(f.l, row.r(), true);
        return;
      }
      row.s().a(f.l, row.r(), value, true);
      return;
    }

    g.c().c();
    if (value == null) {
      g.d().i(f.l);
      return;
    }
    g.d().a(f.l, value);
  }

  @Override
  @SuppressWarnings("cast")
  public CompanyActivitiesRealm realmGet$activities() {
    g.c().c();
    // Returns null when h(f.m) holds for the row. Otherwise the Realm builds a
    // CompanyActivitiesRealm for the row index from l(f.m), passing false and an empty column
    // list.
    if (g.d().h(f.m)) {
      return null;
    }
    return g.c().a(CompanyActivitiesRealm.class, g.d().l(f.m), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$activities(CompanyActivitiesRealm value) {
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      if (g.b().contains("activities")) {
      return;
      }
      // In the g.f() branch, a value that is not managed is first passed to the Realm's a(value)
      // with no import flags, and the returned object is used from here on.
      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) g.c()).a(value, new ImportFlag[0]);
      }
      final Row row = g.d();
      if (value == null) {
        row.g(f.m);
      } else {
        g.a(value);
        // The link stores the row index r() of the target proxy's row, which needs value to be a
        // RealmObjectProxy at this point.
        row.s().a(f.m, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
      }
      return;
    }

    g.c().c();
    if (value == null) {
      g.d().g(f.m);
    } else {
      // This path has no conversion of an unmanaged value: if g.a(value) returns, the cast to
      // RealmObjectProxy throws ClassCastException for any value that is not a proxy.
      g.a(value);
      g.d().a(f.m, ((RealmObjectProxy) value).f().d().r());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public CompanyOptionsRealm realmGet$options() {
    g.c().c();
    // Same as realmGet$activities, for column f.n and CompanyOptionsRealm.
    if (g.d().h(f.n)) {
      return null;
    }
    return g.c().a(CompanyOptionsRealm.class, g.d().l(f.n), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$options(CompanyOptionsRealm value) {
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      if (g.b().contains("options")) {
      return;
      }
      // Same steps as realmSet$activities, applied to column f.n.
      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) g.c()).a(value, new ImportFlag[0]);
      }
      final Row row = g.d();
      if (value == null) {
        row.g(f.n);
      } else {
        g.a(value);
        row.s().a(f.n, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
      }
      return;
    }

    g.c().c();
    if (value == null) {
      g.d().g(f.n);
    } else {
      g.a(value);
      g.d().a(f.n, ((RealmObjectProxy) value).f().d().r());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public RealmBattle realmGet$battle() {
    g.c().c();
    // Same as realmGet$activities, for column f.o and RealmBattle.
    if (g.d().h(f.o)) {
      return null;
    }
    return g.c().a(RealmBattle.class, g.d().l(f.o), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$battle(RealmBattle value) {
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      if (g.b().contains("battle")) {
      return;
      }
      // Same steps as realmSet$activities, applied to column f.o.
      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) g.c()).a(value, new ImportFlag[0]);
      }
      final Row row = g.d();
      if (value == null) {
        row.g(f.o);
      } else {
        g.a(value);
        row.s().a(f.o, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
      }
      return;
    }

    g.c().c();
    if (value == null) {
      g.d().g(f.o);
    } else {
      g.a(value);
      g.d().a(f.o, ((RealmObjectProxy) value).f().d().r());
    }
  }

  // builds the expected schema of RealmCompany
  private static OsObjectSchemaInfo E0() {
    // The 10 matches the ten fields added below.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmCompany", 10, 0);
    // company_id is the only field given true for the two flags after its type; the rest of this
    // class uses its column as pkColumnIndex.
    builder.a("company_id", RealmFieldType.STRING, true, true, false);
    builder.a("code", RealmFieldType.STRING, false, false, false);
    builder.a("description", RealmFieldType.STRING, false, false, false);
    builder.a("emails", RealmFieldType.STRING_LIST, false);
    builder.a("logoid", RealmFieldType.STRING, false, false, false);
    builder.a("passcode", RealmFieldType.STRING, false, false, false);
    builder.a("color", RealmFieldType.STRING, false, false, false);
    // The link targets use the schema names RealmCompanyActivities and RealmCompanyOptions, not
    // the Java class names; toString prints these schema names.
    builder.a("activities", RealmFieldType.OBJECT, "RealmCompanyActivities");
    builder.a("options", RealmFieldType.OBJECT, "RealmCompanyOptions");
    builder.a("battle", RealmFieldType.OBJECT, "RealmBattle");
    return builder.a();
  }

  // returns the expected schema of RealmCompany
  public static OsObjectSchemaInfo F0() {
    // Returns the single instance built by E0 when the class is loaded.
    return i;
  }

  // creates the column info of RealmCompany
  public static a_2 a(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  // copies the object into the realm, or updates the stored object with the same primary key
  public static RealmCompany b(Realm realm, a_2 columnInfo,
      RealmCompany object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // An object that is already a proxy with a Realm is checked first. If field f of the two
    // Realms differs, it throws; if both Realms have equal t(), the object is returned unchanged.
    if (object instanceof RealmObjectProxy) {
      final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      if (cachedRealmObject.f().c() != null) {
        final BaseRealm otherRealm = ((RealmObjectProxy)object).f().c();
        if (otherRealm.f != realm.f) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other"
              + " threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.t().equals(realm.t())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
    // A cache hit returns the earlier result, so a source object reached twice during one copy
    // maps to one managed object.
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
    if (cachedRealmObject != null) {
      return (RealmCompany) cachedRealmObject;
    }

    RealmCompany realmObject = null;
    boolean canUpdate = update;
    // With update, the row is looked up by company_id, using the one-argument search for a null
    // key; -1 means no row, so the method falls back to creating a new one.
    if (canUpdate) {
      Table table = realm.b(RealmCompany.class);
      long pkColumnIndex = columnInfo.f;
      String value = object.realmGet$company_id();
      long rowIndex;
      if (value == null) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, value);
      }
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        // The proxy for the found row is built between objectContext.a(...) and objectContext.a(),
        // so that d() can pick up realm, row and columnInfo. The finally block runs the closing
        // call even if construction throws, and the proxy is cached before any field is
        // overwritten.
        try {
          objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new r2();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.a();
        }
      }
    }

    // For example, with update true and a stored row whose company_id is "c1", the overwrite
    // method below updates that row through the new proxy. If there is no such row, or update is
    // false, the create method makes a new row.
    return (canUpdate) ? a(realm, columnInfo, realmObject, object, cache, flags) : a(realm, columnInfo, object, update, cache, flags);
  }

  // creates a new proxy bound to the given row
  private static r2 a(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
    // Column info is taken from realm.u() for RealmCompany rather than passed in; the same
    // objectContext set-up wraps the constructor as in b().
    objectContext.a(realm, row, realm.u().a(RealmCompany.class), false, Collections.<String>emptyList());
    r2 proxy = new r2();
    objectContext.a();
    return proxy;
  }

  // copies the object into the realm as a new object
  public static RealmCompany a(Realm realm, a_2 columnInfo,
      RealmCompany newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
    if (cachedRealmObject != null) {
      return (RealmCompany) cachedRealmObject;
    }

    Table table = realm.b(RealmCompany.class);
    // columnInfo.e and the import flags go to the builder. The seven non-link columns are added by
    // column index, emails through b(...) and the strings through a(...).
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

    // Add all non-"object reference" fields
    builder.a(columnInfo.f, newObject.realmGet$company_id());
    builder.a(columnInfo.g, newObject.realmGet$code());
    builder.a(columnInfo.h, newObject.realmGet$description());
    builder.b(columnInfo.i, newObject.realmGet$emails());
    builder.a(columnInfo.j, newObject.realmGet$logoid());
    builder.a(columnInfo.k, newObject.realmGet$passcode());
    builder.a(columnInfo.l, newObject.realmGet$color());

    // Create the underlying object and cache it before setting any object references
    r2 realmObjectCopy = a(realm, builder.a());
    cache.put(newObject, realmObjectCopy);

    // Finally add all fields that reference other Realm Objects
    CompanyActivitiesRealm activitiesObj = newObject.realmGet$activities();
    // For each link, null clears it through the setter and a cached copy is reused. Otherwise z0.b
    // receives the linked object with the same update, cache and flags, and its result is set;
    // options and battle follow with b1 and v2.
    if (activitiesObj == null) {
      realmObjectCopy.realmSet$activities(null);
    } else {
      CompanyActivitiesRealm cacheactivities = (CompanyActivitiesRealm) cache.get(activitiesObj);
      if (cacheactivities != null) {
        realmObjectCopy.realmSet$activities(cacheactivities);
      } else {
        realmObjectCopy.realmSet$activities(z0.b(realm, (z0.a_2) realm.u().a(CompanyActivitiesRealm.class), activitiesObj, update, cache, flags));
      }
    }

    CompanyOptionsRealm optionsObj = newObject.realmGet$options();
    if (optionsObj == null) {
      realmObjectCopy.realmSet$options(null);
    } else {
      CompanyOptionsRealm cacheoptions = (CompanyOptionsRealm) cache.get(optionsObj);
      if (cacheoptions != null) {
        realmObjectCopy.realmSet$options(cacheoptions);
      } else {
        realmObjectCopy.realmSet$options(b1.b(realm, (b1.a_2) realm.u().a(CompanyOptionsRealm.class), optionsObj, update, cache, flags));
      }
    }

    RealmBattle battleObj = newObject.realmGet$battle();
    if (battleObj == null) {
      realmObjectCopy.realmSet$battle(null);
    } else {
      RealmBattle cachebattle = (RealmBattle) cache.get(battleObj);
      if (cachebattle != null) {
        realmObjectCopy.realmSet$battle(cachebattle);
      } else {
        realmObjectCopy.realmSet$battle(v2.b(realm, (v2.a_2) realm.u().a(RealmBattle.class), battleObj, update, cache, flags));
      }
    }
    return realmObjectCopy;
  }

  // writes the object straight into the table and returns its row index
  public static long a(Realm realm, RealmCompany object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      // A proxy whose Realm has the same t() is already stored, so its own row index is returned
      // and nothing is written.
      if (proxy.f().c() != null && proxy.f().c().t().equals(realm.t())) {
        return proxy.f().d().r();
      }
    }
    Table table = realm.b(RealmCompany.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.u().a(RealmCompany.class);
    long pkColumnIndex = columnInfo.f;
    String primaryKeyValue = object.realmGet$company_id();
    long rowIndex;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // A row is created only when no row has this company_id, so an existing row is overwritten
    // column by column below.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // The row index is cached before links are followed, so later lookups in this cache for the
    // same object get this row.
    cache.put(object, rowIndex);
    String realmGet$code = object.realmGet$code();
    if (realmGet$code != null) {
      // Each string column is written with nativeSetString, or with nativeSetNull when the value
      // is null, so a null field replaces any stored value; the trailing false is passed on every
      // write.
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$code, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
    }
    String realmGet$description = object.realmGet$description();
    if (realmGet$description != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$description, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
    }

    // A new OsList is opened over the row's emails column, and c() runs before the source list is
    // read, so it also runs when that list is null.
    OsList emailsOsList = new OsList(table.f(rowIndex), columnInfo.i);
    emailsOsList.c();
    RealmList<String> emailsRealmList = object.realmGet$emails();
    if (emailsRealmList != null) {
      for (String emailsItem : emailsRealmList) {
        if (emailsItem == null) {
          emailsOsList.a();
        } else {
          emailsOsList.a(emailsItem);
        }
      }
    }

    String realmGet$logoid = object.realmGet$logoid();
    if (realmGet$logoid != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$logoid, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
    }
    String realmGet$passcode = object.realmGet$passcode();
    if (realmGet$passcode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$passcode, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
    }
    String realmGet$color = object.realmGet$color();
    if (realmGet$color != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$color, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
    }

    CompanyActivitiesRealm activitiesObj = object.realmGet$activities();
    if (activitiesObj != null) {
      // Links reuse a cached row index when present; otherwise z0.a supplies one. A null link is
      // removed with nativeNullifyLink, and the same steps follow for options (b1.a) and battle
      // (v2.a).
      Long cacheactivities = cache.get(activitiesObj);
      if (cacheactivities == null) {
        cacheactivities = z0.a(realm, activitiesObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.m, rowIndex, cacheactivities, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.m, rowIndex);
    }

    CompanyOptionsRealm optionsObj = object.realmGet$options();
    if (optionsObj != null) {
      Long cacheoptions = cache.get(optionsObj);
      if (cacheoptions == null) {
        cacheoptions = b1.a(realm, optionsObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.n, rowIndex, cacheoptions, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.n, rowIndex);
    }

    RealmBattle battleObj = object.realmGet$battle();
    if (battleObj != null) {
      Long cachebattle = cache.get(battleObj);
      if (cachebattle == null) {
        cachebattle = v2.a(realm, battleObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.o, rowIndex, cachebattle, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.o, rowIndex);
    }
    return rowIndex;
  }

  // overwrites the stored object with the values of newObject
  @SuppressWarnings("cast")
  static RealmCompany a(Realm realm, a_2 columnInfo,
      RealmCompany realmObject, RealmCompany newObject, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // All columns go into one builder, including company_id, which holds the same value that found
    // the row in b().
    Table table = realm.b(RealmCompany.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
    builder.a(columnInfo.f, newObject.realmGet$company_id());
    builder.a(columnInfo.g, newObject.realmGet$code());
    builder.a(columnInfo.h, newObject.realmGet$description());
    builder.b(columnInfo.i, newObject.realmGet$emails());
    builder.a(columnInfo.j, newObject.realmGet$logoid());
    builder.a(columnInfo.k, newObject.realmGet$passcode());
    builder.a(columnInfo.l, newObject.realmGet$color());

    CompanyActivitiesRealm activitiesObj = newObject.realmGet$activities();
    if (activitiesObj == null) {
      // A null link calls h(column). A cached copy is passed as is; otherwise the object goes
      // through z0.b with update forced to true, and b1.b and v2.b do the same for the other
      // links.
      builder.h(columnInfo.m);
    } else {
      CompanyActivitiesRealm cacheactivities = (CompanyActivitiesRealm) cache.get(activitiesObj);
      if (cacheactivities != null) {
        builder.a(columnInfo.m, cacheactivities);
      } else {
        builder.a(columnInfo.m, z0.b(realm, (z0.a_2) realm.u().a(CompanyActivitiesRealm.class), activitiesObj, true, cache, flags));
      }
    }

    CompanyOptionsRealm optionsObj = newObject.realmGet$options();
    if (optionsObj == null) {
      builder.h(columnInfo.n);
    } else {
      CompanyOptionsRealm cacheoptions = (CompanyOptionsRealm) cache.get(optionsObj);
      if (cacheoptions != null) {
        builder.a(columnInfo.n, cacheoptions);
      } else {
        builder.a(columnInfo.n, b1.b(realm, (b1.a_2) realm.u().a(CompanyOptionsRealm.class), optionsObj, true, cache, flags));
      }
    }

    RealmBattle battleObj = newObject.realmGet$battle();
    if (battleObj == null) {
      builder.h(columnInfo.o);
    } else {
      RealmBattle cachebattle = (RealmBattle) cache.get(battleObj);
      if (cachebattle != null) {
        builder.a(columnInfo.o, cachebattle);
      } else {
        builder.a(columnInfo.o, v2.b(realm, (v2.a_2) realm.u().a(RealmBattle.class), battleObj, true, cache, flags));
      }
    }

    // builder.b() runs once after every column is set, and the method returns realmObject, the
    // proxy that b() created for the found row.
    builder.b();
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object prints only "Invalid object".
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Links print only their schema class name and emails only its size, for example RealmCompany
    // = proxy[{company_id:c1},{code:null},...,{emails:RealmList<String>[2]},...,{battle:null}].
    // Each non-null string getter is called twice.
    StringBuilder stringBuilder = new StringBuilder("RealmCompany = proxy[");
    stringBuilder.append("{company_id:");
    stringBuilder.append(realmGet$company_id() != null ? realmGet$company_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{code:");
    stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{emails:");
    stringBuilder.append("RealmList<String>[").append(realmGet$emails().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{logoid:");
    stringBuilder.append(realmGet$logoid() != null ? realmGet$logoid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{passcode:");
    stringBuilder.append(realmGet$passcode() != null ? realmGet$passcode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{color:");
    stringBuilder.append(realmGet$color() != null ? realmGet$color() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{activities:");
    stringBuilder.append(realmGet$activities() != null ? "RealmCompanyActivities" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{options:");
    stringBuilder.append(realmGet$options() != null ? "RealmCompanyOptions" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{battle:");
    stringBuilder.append(realmGet$battle() != null ? "RealmBattle" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  // returns the proxy state
  @Override
  public ProxyState<?> f() {
    // Returns g directly; it stays null until d() has run.
    return g;
  }

  @Override
  public int hashCode() {
    // Combines the Realm's t(), the table name and the row index, the same three values that
    // equals compares, so equal proxies produce the same hash.
    String realmName = g.c().t();
    String tableName = g.d().s().d();
    long rowIndex = g.d().r();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into an int; for example, rowIndex 5 gives 5 ^ (5 >>> 32) = 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // Only the exact class r2 can be equal, so subclasses and unmanaged RealmCompany objects never
    // match.
    if (r2.class != o.getClass()) return false;

    r2 aRealmCompany = (r2)o;

    String path = g.c().t();
    String otherPath = aRealmCompany.g.c().t();
    // Two null paths count as equal, as do two null table names below; the row indices must match
    // exactly.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = g.d().s().d();
    String otherTableName = aRealmCompany.g.d().s().d();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (g.d().r() != aRealmCompany.g.d().r()) return false;

    return true;
  }
}
