/*
 * Implements the object that stands for one RealmCurrentWeather row: a string id, a nullable
 * string icon and a nullable float temperature. It also provides static helpers that declare the
 * schema, copy unmanaged objects in, and insert or update rows by id. Schema l and the a_2 offsets
 * use the same three property names, and every accessor finds its column through j. b() updates
 * the row already holding the object's id, or falls back to inserting a fresh copy built with
 * OsObjectBuilder. Each z1 built here is constructed only while the BaseRealm.n context is filled,
 * and d() takes j and k from it.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.weather.CurrentWeatherRealm;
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

public class z1 extends CurrentWeatherRealm
        implements RealmObjectProxy, a2 {

    /**
     * Stores one offset per column of RealmCurrentWeather, resolved once by property name so the
     * accessors can use plain longs.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * e is not a column offset looked up by name; it comes from the schema's a() call and is
         * handed to OsObjectBuilder alongside the table.
         */
        long e;
        long f;
        long g;
        long h;


        a_2(@SuppressWarnings("unused") OsSchemaInfo schemaInfo) {
            // 3 matches the three properties resolved below and declared in G0().
            super(3);
            final OsObjectSchemaInfo osObjectSchemaInfo = schemaInfo.a("RealmCurrentWeather");
            f = a("id", "id", osObjectSchemaInfo);
            g = a("icon", "icon",  osObjectSchemaInfo);
            h = a("temperature", "temperature",  osObjectSchemaInfo);
            e = osObjectSchemaInfo.a();
        }

        /**
         * Copies all four offsets, e included. Both arguments must be a_2 or the casts fail.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.e = src.e;
        }
    }

    /**
     * Assigned once in d() and used by every accessor and builder call for column offsets.
     */
    private a_2 j;
    private ProxyState<CurrentWeatherRealm> k;
    private static final OsObjectSchemaInfo l = G0();

    /**
     * Dereferences k, which must already be set at this point; only d() assigns it in the code
     * shown.
     */
    z1() {
        k.i();
    }

    /**
     * Returns at once once k exists, so the row state is fixed by the first call. That call fills
     * a new ProxyState from four values of the thread's current context.
     */
    @Override
    public void d() {
        if (k != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        this.j = (a_2) context.c();
        this.k =
            new ProxyState<CurrentWeatherRealm>(this);
        k.a(context.e());
        k.b(context.f());
        k.a(context.b());
        k.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        k.c().c();
        return (java.lang.String) k.d().n(j.f);
    }

    @Override
    public void realmSet$id(String value) {
        // Primary Key cannot be changed after object was created.
        if (!k.f()) {
            // When k.f() is true the id setter does nothing. Otherwise it always throws, after
            // calling k.c().c().
            k.c().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Returns the icon string from column g, which may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String e() {
        k.c().c();
        return (java.lang.String) k.d().n(j.g);
    }

    @Override
    public void a(String value) {
        // Under k.f(), the write is skipped when k.a() is false; otherwise it goes through the
        // row's table with a trailing true. Null and non-null values use separate calls.
        if (k.f()) {
            if (!k.a()) {
                return;
            }
            io.realm.internal.Row row = k.d();
            if (value == null) {
                row.s().a(j.g, row.r(), true);
            } else {
                row.s().a(j.g, row.r(), value, true);
            }
            return;
        }

        // Outside k.f(), k.c().c() runs before the direct row write. Null goes through the row's
        // i(), and a string through a().
        k.c().c();
        if (value == null) {
            k.d().i(j.g);
        } else {
            k.d().a(j.g, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Float q() {
        k.c().c();
        // The row's e() check decides whether null is returned; otherwise m() reads the value,
        // which is cast to float and boxed.
        if (k.d().e(j.h)) {
            return null;
        }
        return (float) k.d().m(j.h);
    }

    /**
     * Same two-branch write as the icon setter, for the float column h.
     */
    @Override
    public void a(Float value) {
        if (k.f()) {
            if (!k.a()) {
                return;
            }
            io.realm.internal.Row row = k.d();
            if (value == null) {
                row.s().a(j.h, row.r(), true);
            } else {
                row.s().a(j.h, row.r(), value, true);
            }
            return;
        }

        k.c().c();
        if (value == null) {
            k.d().i(j.h);
        } else {
            k.d().a(j.h, value);
        }
    }

    private static OsObjectSchemaInfo G0() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmCurrentWeather", 3, 0);
        // id alone gets true flags and is treated as the primary key by its setter. icon and
        // temperature get false for every flag.
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("icon", RealmFieldType.STRING, false, false, false);
        builder.a("temperature", RealmFieldType.FLOAT, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo H0() {
        return l;
    }

    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * For an attached object, this throws if its Realm's f differs and returns it unchanged when
     * t() matches. It then checks the cache. With update true and id "x1" already present, the
     * existing row is bound to a proxy and overwritten. Otherwise, or when update is false, a new
     * row is inserted.
     */
    public static CurrentWeatherRealm b(Realm realm, a_2 columnInfo, CurrentWeatherRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (CurrentWeatherRealm) cachedRealmObject;
        }

        CurrentWeatherRealm realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(CurrentWeatherRealm.class);
            long pkColumnIndex = columnInfo.f;
            String value = object.realmGet$id();
            long rowIndex = Table.NO_MATCH;
            // A null id is searched with the one-argument a(), so a stored null id can still
            // match.
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The finally block clears the context even if building the proxy throws, so no
                // stale row is left for the next proxy made on this thread.
                try {
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new z1();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        return (canUpdate) ? a(realm, columnInfo, realmObject, object, cache, flags) : a(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Loads the context with the row and with the column info from realm.u() for this class,
     * constructs the proxy, then clears the context.
     */
    private static z1 a(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row,
            realm.u().a(CurrentWeatherRealm.class),
            false, Collections.<String> emptyList());
        z1 obj = new z1();
        objectContext.a();
        return obj;
    }

    /**
     * A cached entry for newObject is returned as is. Otherwise id, icon and temperature go into
     * one builder call, and the row it yields is wrapped.
     */
    public static CurrentWeatherRealm a(Realm realm, a_2 columnInfo, CurrentWeatherRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CurrentWeatherRealm) cachedRealmObject;
        }

        Table table = realm.b(CurrentWeatherRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.f, newObject.realmGet$id());
        builder.a(columnInfo.g, newObject.e());
        builder.a(columnInfo.h, newObject.q());

        z1 realmObjectCopy = a(realm, builder.a());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Caches row values (r()) as longs rather than proxies. An object already attached to a Realm
     * with equal t() returns its own row's r() and writes nothing.
     */
    public static long a(Realm realm, CurrentWeatherRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).f().c() != null && ((RealmObjectProxy) object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy) object).f().d().r();
        }
        Table table = realm.b(CurrentWeatherRealm.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(CurrentWeatherRealm.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // An unknown id creates a new row holding it, and the two field writes below then run in
        // either case.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // Each value is set as is, or null is set instead. For example, icon "cloud" with a null
        // temperature stores "cloud" and null.
        String realmGet$icon = object.e();
        if (realmGet$icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$icon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Float realmGet$temperature = object.q();
        if (realmGet$temperature != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.h, rowIndex, realmGet$temperature, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Rewrites id, icon and temperature on the row that realmObject is bound to, then returns that
     * same proxy.
     */
    static CurrentWeatherRealm a(Realm realm, a_2 columnInfo, CurrentWeatherRealm realmObject, CurrentWeatherRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b(CurrentWeatherRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.a(columnInfo.f, newObject.realmGet$id());
        builder.a(columnInfo.g, newObject.e());
        builder.a(columnInfo.h, newObject.q());
        builder.b();
        return realmObject;
    }

    /**
     * Gives "Invalid object" when isValid fails. Otherwise it yields, for example,
     * RealmCurrentWeather = proxy[{id:x1},{icon:null},{temperature:21.5}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmCurrentWeather = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{icon:");
        stringBuilder.append(e() != null ? e() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperature:");
        stringBuilder.append(q() != null ? q() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> f() {
        return k;
    }

    /**
     * Built from the realm t(), the table name and the row r(), the same three values equals
     * checks, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = k.c().t();
        String tableName = k.d().s().d();
        long rowIndex = k.d().r();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XORs the high and low halves of the 64-bit r() into one int.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison: only another z1 can be equal.
        if (o == null || z1.class != o.getClass()) {
            return false;
        }
        z1 other = (z1) o;

        String path = k.c().t();
        String otherPath = other.k.c().t();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = k.d().s().d();
        String otherTableName = other.k.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // True only when the realm t() values, the table names and the row r() values all match,
        // with nulls treated as equal.
        return k.d().r() == other.k.d().r();
    }
}
