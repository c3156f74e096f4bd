/*
 * Implements the object that stands for one RealmCompanyActivities row, reading and writing its
 * string key and three nullable booleans: walking, running and cycling. It also provides the
 * static helpers that declare that table's schema, copy unmanaged objects into a Realm, and insert
 * or update rows by key. The static schema in m and the offsets in a_2 are built from the same
 * four property names. Every accessor finds its column through k. b() either updates the row
 * already holding the object's key or inserts a new copy through OsObjectBuilder. Each new z0 here
 * is built only after the context from BaseRealm.n is filled, and d() reads k and l from that
 * context.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.company.CompanyActivitiesRealm;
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
import java.util.Map;
import java.util.Set;

public class z0 extends CompanyActivitiesRealm
        implements RealmObjectProxy, a1 {

    /**
     * Holds one column offset per property of RealmCompanyActivities, looked up by name in the
     * schema, so the accessors never search for columns by name.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Unlike f to i, e comes from the schema's own a() call rather than a column lookup, and
         * both builder paths pass it to OsObjectBuilder along with the table.
         */
        long e;
        long f;
        long g;
        long h;
        long i;


        a_2(@SuppressWarnings("unused") OsSchemaInfo schemaInfo) {
            // The 4 matches the four properties looked up below, and the builder in E0() declares
            // the same four.
            super(4);
            final OsObjectSchemaInfo osObjectSchemaInfo = schemaInfo.a("RealmCompanyActivities");
            f = a("key", "key", osObjectSchemaInfo);
            g = a("walking", "walking",  osObjectSchemaInfo);
            h = a("running", "running",  osObjectSchemaInfo);
            i = a("cycling", "cycling", osObjectSchemaInfo);
            e = osObjectSchemaInfo.a();
        }

        /**
         * Copies all five offsets, including e, so a reused a_2 matches its source exactly. Both
         * arguments must be a_2 or the casts throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.e = src.e;
        }
    }

    /**
     * Set once in d() from the context, and read by every getter, setter and builder call to find
     * columns.
     */
    private a_2 k;
    private ProxyState<CompanyActivitiesRealm> l;
    /**
     * Built once when the class loads and returned unchanged by F0() on each call.
     */
    private static final OsObjectSchemaInfo m = E0();

    /**
     * l must already be set when this runs, since it is dereferenced here, and d() is the only
     * method shown that assigns it.
     */
    z0() {
        l.i();
    }

    /**
     * Returns at once if l is already set, so later calls cannot swap the row or the column info
     * under a live object. The first call copies four values out of the thread's current context
     * into a new ProxyState.
     */
    @Override
    public void d() {
        if (l != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        this.k = (a_2) context.c();
        this.l =
            new ProxyState<CompanyActivitiesRealm>(this);
        l.a(context.e());
        l.b(context.f());
        l.a(context.b());
        l.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$key() {
        l.c().c();
        return (java.lang.String) l.d().n(k.f);
    }

    @Override
    public void realmSet$key(String value) {
        // Primary Key cannot be changed after object was created.
        if (!l.f()) {
            // When l.f() is true the key setter does nothing at all. Otherwise it calls l.c().c()
            // and then always throws, so a stored key is never rewritten through this method.
            l.c().c();
            throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean u0() {
        l.c().c();
        // The row's e() check decides whether null is returned. Only when it is false is the
        // stored value read as a boolean and boxed.
        if (l.d().e(k.g)) {
            return null;
        }
        return (boolean) l.d().a(k.g);
    }

    @Override
    public void c(Boolean value) {
        // Under l.f(), the write is skipped entirely when l.a() is false; otherwise it goes
        // through the row's table with a trailing true. Null and non-null values use separate
        // table calls.
        if (l.f()) {
            if (!l.a()) {
                return;
            }
            io.realm.internal.Row row = l.d();
            if (value == null) {
                row.s().a(k.g, row.r(), true);
            } else {
                row.s().a(k.g, row.r(), value, true);
            }
            return;
        }

        // Outside l.f(), l.c().c() runs before the direct row write. Null goes through the row's
        // i() call, and any other value through a().
        l.c().c();
        if (value == null) {
            l.d().i(k.g);
        } else {
            l.d().a(k.g, value);
        }
    }

    /**
     * Same pattern as the walking getter, applied to the running column h.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean B0() {
        l.c().c();
        if (l.d().e(k.h)) {
            return null;
        }
        return (boolean) l.d().a(k.h);
    }

    /**
     * Same two-branch write as c(Boolean), applied to the running column h.
     */
    @Override
    public void b(Boolean value) {
        if (l.f()) {
            if (!l.a()) {
                return;
            }
            io.realm.internal.Row row = l.d();
            if (value == null) {
                row.s().a(k.h, row.r(), true);
            } else {
                row.s().a(k.h, row.r(), value, true);
            }
            return;
        }

        l.c().c();
        if (value == null) {
            l.d().i(k.h);
        } else {
            l.d().a(k.h, value);
        }
    }

    /**
     * Same pattern as the walking getter, applied to the cycling column i.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean v0() {
        l.c().c();
        if (l.d().e(k.i)) {
            return null;
        }
        return (boolean) l.d().a(k.i);
    }

    /**
     * Same two-branch write as c(Boolean), applied to the cycling column i.
     */
    @Override
    public void a(Boolean value) {
        if (l.f()) {
            if (!l.a()) {
                return;
            }
            io.realm.internal.Row row = l.d();
            if (value == null) {
                row.s().a(k.i, row.r(), true);
            } else {
                row.s().a(k.i, row.r(), value, true);
            }
            return;
        }

        l.c().c();
        if (value == null) {
            l.d().i(k.i);
        } else {
            l.d().a(k.i, value);
        }
    }

    private static OsObjectSchemaInfo E0() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmCompanyActivities", 4, 0);
        // The key is the only property given true flags, and the setter above treats it as the
        // primary key. All three booleans get false for every flag.
        builder.a("key", RealmFieldType.STRING, true, true, false);
        builder.a("walking", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("running", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("cycling", RealmFieldType.BOOLEAN, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo F0() {
        return m;
    }

    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * For an object already attached to a Realm, this throws if that Realm's f differs from this
     * one's, and returns the object unchanged when both t() values are equal. Otherwise the cache
     * is checked first. With update true and key "abc" already stored, a proxy is bound to that
     * row and its fields are overwritten. If the key is absent, or update is false, a new row is
     * inserted instead.
     */
    public static CompanyActivitiesRealm b(Realm realm, a_2 columnInfo, CompanyActivitiesRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.f().c() != null) {
                final BaseRealm otherRealm = objProxy.f().c();
                if (otherRealm.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.t().equals(realm.t())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CompanyActivitiesRealm) cachedRealmObject;
        }

        CompanyActivitiesRealm realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(CompanyActivitiesRealm.class);
            long pkColumnIndex = columnInfo.f;
            String value = object.realmGet$key();
            long rowIndex = Table.NO_MATCH;
            // A null key is looked up with the one-argument a(), so a row whose key is null can
            // also be matched.
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The finally block empties the context even if building the proxy throws, so
                // later proxy construction on this thread cannot pick up this row.
                try {
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new z0();
                    // Caching before the fields are written makes a repeat visit to the same
                    // object, within one call tree, return this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        return (canUpdate) ? a(realm, columnInfo, realmObject, object, cache, flags) : a(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Loads the context with the row and this class's column info taken from realm.u(), builds the
     * proxy, then empties the context again.
     */
    private static z0 a(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row,
            realm.u().a(CompanyActivitiesRealm.class),
            false, Collections.<String> emptyList());
        z0 obj = new z0();
        objectContext.a();
        return obj;
    }

    /**
     * Writes the key and all three booleans into a new row in one builder call and wraps that row
     * in a proxy. A cached entry for newObject short-circuits all of this and returns the earlier
     * copy.
     */
    public static CompanyActivitiesRealm a(Realm realm, a_2 columnInfo, CompanyActivitiesRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CompanyActivitiesRealm) cachedRealmObject;
        }

        Table table = realm.b(CompanyActivitiesRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.f, newObject.realmGet$key());
        builder.a(columnInfo.g, newObject.u0());
        builder.a(columnInfo.h, newObject.B0());
        builder.a(columnInfo.i, newObject.v0());

        z0 realmObjectCopy = a(realm, builder.a());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Returns a row value (r()) instead of a proxy, and its cache maps objects to those longs. An
     * object already attached to a Realm with the same t() is returned as its own row's r()
     * without any write.
     */
    public static long a(Realm realm, CompanyActivitiesRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).f().c() != null && ((RealmObjectProxy) object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy) object).f().d().r();
        }
        Table table = realm.b(CompanyActivitiesRealm.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(CompanyActivitiesRealm.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = object.realmGet$key();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No row holds this key, so one is created with it. Both outcomes then receive the same
        // three field writes below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // Each boolean is written as is, or null is set in its place. For example, walking=true,
        // running=null, cycling=false stores true, null and false.
        Boolean realmGet$walking = object.u0();
        if (realmGet$walking != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, realmGet$walking, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Boolean realmGet$running = object.B0();
        if (realmGet$running != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, realmGet$running, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        Boolean realmGet$cycling = object.v0();
        if (realmGet$cycling != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, realmGet$cycling, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Overwrites every field of the row that realmObject is bound to, including the key, which
     * holds the same value used to find the row. Returns that same proxy, not a new one.
     */
    static CompanyActivitiesRealm a(Realm realm, a_2 columnInfo, CompanyActivitiesRealm realmObject, CompanyActivitiesRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b(CompanyActivitiesRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.a(columnInfo.f, newObject.realmGet$key());
        builder.a(columnInfo.g, newObject.u0());
        builder.a(columnInfo.h, newObject.B0());
        builder.a(columnInfo.i, newObject.v0());
        builder.b();
        return realmObject;
    }

    /**
     * Returns "Invalid object" when isValid fails. Otherwise it produces, for example,
     * RealmCompanyActivities = proxy[{key:abc},{walking:true},{running:null},{cycling:false}],
     * calling each getter up to twice.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmCompanyActivities = proxy[");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{walking:");
        stringBuilder.append(u0() != null ? u0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{running:");
        stringBuilder.append(B0() != null ? B0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cycling:");
        stringBuilder.append(v0() != null ? v0() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> f() {
        return l;
    }

    /**
     * Hashes the same three values that equals compares, so equal proxies always get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = l.c().t();
        String tableName = l.d().s().d();
        long rowIndex = l.d().r();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit r() into an int by XORing its high and low halves; a small value such
        // as 5 contributes 5 unchanged.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class z0, so an instance of any other class, subclasses included, is
        // never equal even when it refers to the same row.
        if (o == null || z0.class != o.getClass()) {
            return false;
        }
        z0 other = (z0) o;

        String path = l.c().t();
        String otherPath = other.l.c().t();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = l.d().s().d();
        String otherTableName = other.l.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // Equal only when the realm t() values, the table names and the row r() values all match,
        // with nulls compared as equal.
        return l.d().r() == other.l.d().r();
    }
}
