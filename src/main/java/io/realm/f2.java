/*
 * Implements the stored form of WeatherRealm over a "RealmWeather" table row with six fields: an
 * id, nullable latitude and longitude, a timezone string, and links to one current and one daily
 * weather object. a_2 resolves the column keys from the schema. d() binds an instance to a row and
 * to those keys through the shared BaseRealm.n context, and the accessors then read or write that
 * row. The static copy, update and insert methods write a WeatherRealm into a Realm, find rows by
 * the id primary key, and use a cache keyed by source object so objects already handled and
 * looping links are reused. equals, hashCode and toString work from the bound row, not from field
 * values.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("all")
public class f2 extends co.seldarel.squadr.data.realmmodels.weather.WeatherRealm
    implements RealmObjectProxy, g2 {

    /**
     * Holds this table's column keys, looked up by field name from the "RealmWeather" object
     * schema, so accessors index columns by key instead of by name; copy() lets one instance take
     * over another's keys.
     */
    static final class a_2 extends ColumnInfo {
        // Column keys: f id, g latitude, h longitude, i timezone, j currently, k daily
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        // Value read from the object schema and handed to OsObjectBuilder
        long e;

        a_2(OsSchemaInfo schemaInfo) {
            // The 6 equals the number of fields added below.
            super(6);
            // The class name "RealmWeather" must match the one H0 registers.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmWeather");
            this.f = addColumnDetails("id", "id", objectSchemaInfo);
            this.g = addColumnDetails("latitude", "latitude", objectSchemaInfo);
            this.h = addColumnDetails("longitude", "longitude", objectSchemaInfo);
            this.i = addColumnDetails("timezone", "timezone", objectSchemaInfo);
            this.j = addColumnDetails("currently", "currently", objectSchemaInfo);
            this.k = addColumnDetails("daily", "daily", objectSchemaInfo);
            this.e = objectSchemaInfo.a();
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be a_2 or the casts throw ClassCastException; every key, e
            // included, is copied, so dst becomes interchangeable with src.
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.e = src.e;
        }
    }

    // Expected schema of the "RealmWeather" table
    private static final OsObjectSchemaInfo o = H0();

    // Column keys of this table
    private a_2 m;
    // Realm state of this proxy
    private ProxyState<co.seldarel.squadr.data.realmmodels.weather.WeatherRealm> n;

    /**
     * n has no initializer, so this body needs n to have been assigned through d() before it runs;
     * otherwise n is null here.
     */
    f2() {
        n.i();
    }

    @Override
    public void d() {
        // Returns early once bound, so repeated calls keep the first row and column keys.
        if (this.n != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        // The context's column info must be this table's a_2, or the cast fails.
        m = (a_2) context.c();
        // The four values passed next come from the same context that a(BaseRealm, Row) and b(...)
        // fill before they construct a proxy.
        this.n = new ProxyState<co.seldarel.squadr.data.realmmodels.weather.WeatherRealm>(this);
        n.a(context.e());
        n.b(context.f());
        n.a(context.b());
        n.a(context.d());
    }

    @SuppressWarnings("cast")
    public String realmGet$id() {
        // n.c().c() runs before every row read or write in this class.
        n.c().c();
        return (java.lang.String) n.d().n(m.f);
    }

    public void realmSet$id(String value) {
        // When n.f() is true the call is ignored; otherwise it always throws, so id is only set
        // when a row is created, as the copy and insert paths do through the builder and
        // createRowWithPrimaryKey.
        if (n.f()) {
            return;
        } else {
            n.c().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public Float realmGet$latitude() {
        n.c().c();
        // e(m.g) is tested first so a stored null comes back as null; only a non-null value is
        // read with m(...), cast to float and boxed.
        if (n.d().e(m.g)) {
            return null;
        }
        return (float) n.d().m(m.g);
    }

    public void a(Float value) {
        // There are two write paths. When n.f() is true, the value goes to the row's table s() by
        // row key r() with a trailing true flag, and the write is dropped when n.a() is false.
        // Otherwise the Row's own setter is used after n.c().c().
        if (n.f()) {
            if (!n.a()) {
                return;
            }
            Row row = n.d();
            // null is written as an explicit null through the null-setting overload rather than
            // skipped, so any earlier value is cleared.
            if (value == null) {
                row.s().a(m.g, row.r(), true);
            } else {
                row.s().a(m.g, row.r(), value, true);
            }
        } else {
            n.c().c();
            // On this path i(...) writes the null and a(...) writes the value.
            if (value == null) {
                n.d().i(m.g);
            } else {
                n.d().a(m.g, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public Float realmGet$longitude() {
        n.c().c();
        if (n.d().e(m.h)) {
            return null;
        }
        return (float) n.d().m(m.h);
    }

    /**
     * Same as the latitude setter, but for column h.
     */
    public void b(Float value) {
        if (n.f()) {
            if (!n.a()) {
                return;
            }
            Row row = n.d();
            if (value == null) {
                row.s().a(m.h, row.r(), true);
            } else {
                row.s().a(m.h, row.r(), value, true);
            }
        } else {
            n.c().c();
            if (value == null) {
                n.d().i(m.h);
            } else {
                n.d().a(m.h, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String p0() {
        n.c().c();
        return (java.lang.String) n.d().n(m.i);
    }

    /**
     * Setter for column i, following the same two-path pattern as the Float setters.
     */
    public void a(String value) {
        if (n.f()) {
            if (!n.a()) {
                return;
            }
            Row row = n.d();
            if (value == null) {
                row.s().a(m.i, row.r(), true);
            } else {
                row.s().a(m.i, row.r(), value, true);
            }
        } else {
            n.c().c();
            if (value == null) {
                n.d().i(m.i);
            } else {
                n.d().a(m.i, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public co.seldarel.squadr.data.realmmodels.weather.CurrentWeatherRealm Q() {
        n.c().c();
        // h(m.j) is tested before the link is followed, so an unset link returns null without a
        // lookup.
        if (n.d().h(m.j)) {
            return null;
        }
        // The linked key from l(m.j) and the target class are passed to n.c().a(...), with false
        // and an empty list, and its result is returned.
        return n.c().a(co.seldarel.squadr.data.realmmodels.weather.CurrentWeatherRealm.class, n.d().l(m.j), false, Collections.<String> emptyList());
    }

    public void a(co.seldarel.squadr.data.realmmodels.weather.CurrentWeatherRealm value) {
        // In this branch the link is left unchanged when n.a() is false or when n.b() lists
        // "currently"; an unmanaged value is copied into this Realm first so there is a row to
        // link to.
        if (n.f()) {
            if (!n.a()) {
                return;
            }
            if (n.b().contains("currently")) {
                return;
            }
            // For an object that RealmObject.isManaged reports as unmanaged, the value returned by
            // Realm.a(...) replaces value, and its row is what gets linked.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((io.realm.Realm) this.n.c()).a(value, new ImportFlag[0]);
            }
            Row row = n.d();
            if (value == null) {
                // A null value clears the link with g(...).
                row.g(m.j);
            } else {
                // n.a(value) runs before the value's row is read; that row comes from the value's
                // own proxy state f(), and its key r() becomes the link target.
                this.n.a(value);
                Row valuerow = ((RealmObjectProxy) value).f().d();
                row.s().a(m.j, row.r(), valuerow.r(), true);
            }
        } else {
            n.c().c();
            if (value == null) {
                n.d().g(m.j);
            } else {
                this.n.a(value);
                Row valuerow = ((RealmObjectProxy) value).f().d();
                n.d().a(m.j, valuerow.r());
            }
        }
    }

    @SuppressWarnings("cast")
    public co.seldarel.squadr.data.realmmodels.weather.DailyWeatherRealm k() {
        n.c().c();
        if (n.d().h(m.k)) {
            return null;
        }
        return n.c().a(co.seldarel.squadr.data.realmmodels.weather.DailyWeatherRealm.class, n.d().l(m.k), false, Collections.<String> emptyList());
    }

    /**
     * Same as the currently setter, but for column k and the field name "daily".
     */
    public void a(co.seldarel.squadr.data.realmmodels.weather.DailyWeatherRealm value) {
        if (n.f()) {
            if (!n.a()) {
                return;
            }
            if (n.b().contains("daily")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((io.realm.Realm) this.n.c()).a(value, new ImportFlag[0]);
            }
            Row row = n.d();
            if (value == null) {
                row.g(m.k);
            } else {
                this.n.a(value);
                Row valuerow = ((RealmObjectProxy) value).f().d();
                row.s().a(m.k, row.r(), valuerow.r(), true);
            }
        } else {
            n.c().c();
            if (value == null) {
                n.d().g(m.k);
            } else {
                this.n.a(value);
                Row valuerow = ((RealmObjectProxy) value).f().d();
                n.d().a(m.k, valuerow.r());
            }
        }
    }

    /**
     * Runs once, when field o is initialised. It registers the six fields in the order a_2 looks
     * them up: id as STRING with its flags, latitude and longitude as FLOAT, timezone as STRING,
     * and two OBJECT links that target "RealmCurrentWeather" and "RealmDailyWeather".
     */
    private static OsObjectSchemaInfo H0() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmWeather", 6, 0);
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("latitude", RealmFieldType.FLOAT, false, false, false);
        builder.a("longitude", RealmFieldType.FLOAT, false, false, false);
        builder.a("timezone", RealmFieldType.STRING, false, false, false);
        builder.a("currently", RealmFieldType.OBJECT, "RealmCurrentWeather");
        builder.a("daily", RealmFieldType.OBJECT, "RealmDailyWeather");
        return builder.a();
    }

    /**
     * Returns the schema held in o, so every caller gets the same instance.
     */
    public static OsObjectSchemaInfo I0() {
        return o;
    }

    /**
     * Builds new column info from the given schema on each call; nothing is cached here.
     */
    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Wraps a newly created row in a fresh proxy
    private static f2 a(BaseRealm realm, Row row) {
        // Fills the shared context with the realm, the row and this class's column info before
        // construction, so it holds what d() reads; objectContext.a() runs after the proxy exists.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row, realm.u().a(co.seldarel.squadr.data.realmmodels.weather.WeatherRealm.class), false, Collections.<String> emptyList());
        f2 obj = new f2();
        objectContext.a();
        return obj;
    }

    public static co.seldarel.squadr.data.realmmodels.weather.WeatherRealm b(Realm realm, a_2 columnInfo, co.seldarel.squadr.data.realmmodels.weather.WeatherRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already bound to a Realm is checked first. A different threadId throws
        // IllegalArgumentException, a Realm with the same path returns the object unchanged, and
        // any other Realm falls through to a copy.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.f().c() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).f().c();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        // A source already handled in this pass returns its cached proxy, which also ends
        // recursion when links loop back.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (co.seldarel.squadr.data.realmmodels.weather.WeatherRealm) cachedRealmObject;
        }

        co.seldarel.squadr.data.realmmodels.weather.WeatherRealm realmObject = null;
        boolean canUpdate = update;
        // With update set, the id decides between update and create. A null id uses the
        // one-argument lookup and any other id the value lookup. For example, id "a1" not in the
        // table gives NO_MATCH, so canUpdate becomes false and the object is created instead.
        if (canUpdate) {
            Table table = realm.b(co.seldarel.squadr.data.realmmodels.weather.WeatherRealm.class);
            long pkColumnKey = columnInfo.f;
            long colKey = Table.NO_MATCH;
            String value = object.realmGet$id();
            if (value == null) {
                colKey = table.a(pkColumnKey);
            } else {
                colKey = table.a(pkColumnKey, value);
            }
            if (colKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds a proxy to the found row through the context; the finally block calls
                    // objectContext.a() even if construction throws. The proxy is cached under the
                    // source before the update, so links that lead back here reuse it.
                    objectContext.a(realm, table.f(colKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.f2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // A found row is updated through the overload that takes the existing proxy; otherwise the
        // object is created, and the caller's original update flag is passed on to nested copies.
        return (canUpdate) ? a(realm, columnInfo, realmObject, object, cache, flags) : a(realm, columnInfo, object, update, cache, flags);
    }

    public static co.seldarel.squadr.data.realmmodels.weather.WeatherRealm a(Realm realm, a_2 columnInfo, co.seldarel.squadr.data.realmmodels.weather.WeatherRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache is consulted here too, so a direct call also returns the proxy already created
        // for newObject.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (co.seldarel.squadr.data.realmmodels.weather.WeatherRealm) cachedRealmObject;
        }

        co.seldarel.squadr.data.realmmodels.weather.WeatherRealm realmObjectSource = newObject;

        a_2 colInfo = (a_2) columnInfo;

        // colInfo.e, read from the object schema in a_2, is passed to the builder along with the
        // caller's flags.
        OsObjectBuilder builder = new OsObjectBuilder(realm.b(co.seldarel.squadr.data.realmmodels.weather.WeatherRealm.class), colInfo.e, flags);

        // Add all non-"object reference" fields
        builder.a(colInfo.f, realmObjectSource.realmGet$id());
        builder.a(colInfo.g, realmObjectSource.realmGet$latitude());
        builder.a(colInfo.h, realmObjectSource.realmGet$longitude());
        builder.a(colInfo.i, realmObjectSource.p0());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.a();
        // The new proxy, not newObject, is what gets cached and returned.
        f2 proxy = a(realm, row);
        cache.put(newObject, proxy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        co.seldarel.squadr.data.realmmodels.weather.CurrentWeatherRealm currentlyObj = realmObjectSource.Q();
        // A null link is set to null through the proxy's setter. A linked object already in the
        // cache is linked directly. Any other is passed to z1.b with the same update flag, and the
        // result is linked.
        if (currentlyObj == null) {
            proxy.a((co.seldarel.squadr.data.realmmodels.weather.CurrentWeatherRealm) null);
        } else {
            co.seldarel.squadr.data.realmmodels.weather.CurrentWeatherRealm cachecurrently = (co.seldarel.squadr.data.realmmodels.weather.CurrentWeatherRealm) cache.get(currentlyObj);
            if (cachecurrently != null) {
                proxy.a(cachecurrently);
            } else {
                proxy.a(z1.b(realm, (z1.a_2) realm.u().a(co.seldarel.squadr.data.realmmodels.weather.CurrentWeatherRealm.class), currentlyObj, update, cache, flags));
            }
        }

        // The same three cases apply for daily, with d2.b for an uncached object.
        co.seldarel.squadr.data.realmmodels.weather.DailyWeatherRealm dailyObj = realmObjectSource.k();
        if (dailyObj == null) {
            proxy.a((co.seldarel.squadr.data.realmmodels.weather.DailyWeatherRealm) null);
        } else {
            co.seldarel.squadr.data.realmmodels.weather.DailyWeatherRealm cachedaily = (co.seldarel.squadr.data.realmmodels.weather.DailyWeatherRealm) cache.get(dailyObj);
            if (cachedaily != null) {
                proxy.a(cachedaily);
            } else {
                proxy.a(d2.b(realm, (d2.a_2) realm.u().a(co.seldarel.squadr.data.realmmodels.weather.DailyWeatherRealm.class), dailyObj, update, cache, flags));
            }
        }

        return proxy;
    }

    public static long a(Realm realm, co.seldarel.squadr.data.realmmodels.weather.WeatherRealm object, Map<RealmModel,Long> cache) {
        // A source managed by a Realm with the same path is not written; its existing row key is
        // returned and the cache is left unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).f().c() != null && ((RealmObjectProxy)object).f().c().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).f().d().r();
        }
        Table table = realm.b(co.seldarel.squadr.data.realmmodels.weather.WeatherRealm.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(co.seldarel.squadr.data.realmmodels.weather.WeatherRealm.class);
        long pkColumnKey = columnInfo.f;
        long colKey = Table.NO_MATCH;
        // The id finds the row to overwrite; a null id searches for a null key.
        String primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            colKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            colKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A missing row is created with the id already set, so the writes below never touch the
        // primary key column.
        if (colKey == Table.NO_MATCH) {
            colKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Stored before the links are written, so a later cache.get for this object in the same
        // pass yields this row key instead of writing it again.
        cache.put(object, colKey);
        // Every remaining column is written, nulls included, so an existing row takes all its
        // values from object; each native setter gets a trailing false.
        Float realmGet$latitude = object.realmGet$latitude();
        if (realmGet$latitude != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.g, colKey, realmGet$latitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, colKey, false);
        }
        Float realmGet$longitude = object.realmGet$longitude();
        if (realmGet$longitude != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.h, colKey, realmGet$longitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, colKey, false);
        }
        String realmGet$timezone = object.p0();
        if (realmGet$timezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, colKey, realmGet$timezone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, colKey, false);
        }

        co.seldarel.squadr.data.realmmodels.weather.CurrentWeatherRealm currentlyObj = object.Q();
        // A cached linked object reuses its row key; otherwise the key returned by z1.a is linked.
        // A null link is cleared with nativeNullifyLink.
        if (currentlyObj != null) {
            Long cachecurrently = cache.get(currentlyObj);
            if (cachecurrently == null) {
                cachecurrently = z1.a(realm, currentlyObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.j, colKey, cachecurrently, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.j, colKey);
        }

        co.seldarel.squadr.data.realmmodels.weather.DailyWeatherRealm dailyObj = object.k();
        if (dailyObj != null) {
            Long cachedaily = cache.get(dailyObj);
            if (cachedaily == null) {
                cachedaily = d2.a(realm, dailyObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.k, colKey, cachedaily, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.k, colKey);
        }

        // Returns the row key of the written object, whether the row is new or existing.
        return colKey;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject in one builder pass.
     * Nested objects not in the cache go through z1.b or d2.b with update always true, whatever
     * flag was first passed to b(...).
     */
    static co.seldarel.squadr.data.realmmodels.weather.WeatherRealm a(Realm realm, a_2 columnInfo, co.seldarel.squadr.data.realmmodels.weather.WeatherRealm realmObject, co.seldarel.squadr.data.realmmodels.weather.WeatherRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        a_2 colInfo = (a_2) columnInfo;

        co.seldarel.squadr.data.realmmodels.weather.WeatherRealm realmObjectSource = newObject;

        OsObjectBuilder builder = new OsObjectBuilder(realm.b(co.seldarel.squadr.data.realmmodels.weather.WeatherRealm.class), colInfo.e, flags);

        // Add all non-"object reference" fields
        builder.a(colInfo.f, realmObjectSource.realmGet$id());
        builder.a(colInfo.g, realmObjectSource.realmGet$latitude());
        builder.a(colInfo.h, realmObjectSource.realmGet$longitude());
        builder.a(colInfo.i, realmObjectSource.p0());

        // Add all remaining "object reference" fields
        co.seldarel.squadr.data.realmmodels.weather.CurrentWeatherRealm currentlyObj = realmObjectSource.Q();
        if (currentlyObj == null) {
            // A null link is written as an explicit null with h(...), which clears any earlier
            // link.
            builder.h(colInfo.j);
        } else {
            co.seldarel.squadr.data.realmmodels.weather.CurrentWeatherRealm cachecurrently = (co.seldarel.squadr.data.realmmodels.weather.CurrentWeatherRealm) cache.get(currentlyObj);
            if (cachecurrently != null) {
                builder.a(colInfo.j, cachecurrently);
            } else {
                builder.a(colInfo.j, z1.b(realm, (z1.a_2) realm.u().a(co.seldarel.squadr.data.realmmodels.weather.CurrentWeatherRealm.class), currentlyObj, true, cache, flags));
            }
        }

        co.seldarel.squadr.data.realmmodels.weather.DailyWeatherRealm dailyObj = realmObjectSource.k();
        if (dailyObj == null) {
            builder.h(colInfo.k);
        } else {
            co.seldarel.squadr.data.realmmodels.weather.DailyWeatherRealm cachedaily = (co.seldarel.squadr.data.realmmodels.weather.DailyWeatherRealm) cache.get(dailyObj);
            if (cachedaily != null) {
                builder.a(colInfo.k, cachedaily);
            } else {
                builder.a(colInfo.k, d2.b(realm, (d2.a_2) realm.u().a(co.seldarel.squadr.data.realmmodels.weather.DailyWeatherRealm.class), dailyObj, true, cache, flags));
            }
        }

        // Returns realmObject, the proxy bound to the existing row in b(...), rather than a new
        // proxy.
        builder.b();

        return realmObject;
    }

    @Override
    public ProxyState<?> f() {
        return n;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is sameness of the stored row: same class, same Realm path, same table name and
        // same row key; field values are never compared, and two null paths or names count as
        // equal.
        if (this == o) return true;
        if (o == null || f2.class != o.getClass()) return false;

        f2 aWeather = (f2)o;

        String path = n.c().getPath();
        String otherPath = aWeather.n.c().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = n.d().s().d();
        String otherTableName = aWeather.n.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (n.d().r() != aWeather.n.d().r()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = n.c().getPath();
        String tableName = n.d().s().d();
        long rowIndex = n.d().r();

        // Mixes the same three values equals compares, so equal proxies hash alike. The row key is
        // folded to an int by XOR of its halves; for example 0x100000002 gives 2 ^ 1 = 3.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid object prints "Invalid object" without touching its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmWeather = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(realmGet$latitude() != null ? realmGet$latitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(realmGet$longitude() != null ? realmGet$longitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timezone:");
        stringBuilder.append(p0() != null ? p0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currently:");
        // Links print only the target type name or "null", never the linked object's fields.
        stringBuilder.append(Q() != null ? "RealmCurrentWeather" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{daily:");
        stringBuilder.append(k() != null ? "RealmDailyWeather" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
