/*
 * Binds a DailyWeatherDataRealm object to one row of the RealmDailyWeatherData table, which has
 * four columns: an integer primary key time, a string icon, and two floats, temperatureMin and
 * temperatureMax. The nested column-info class looks up each column's index once from the schema.
 * d() builds the ProxyState from the per-thread object context, and after that every getter and
 * setter reads or writes the bound row through that state and those indexes. copyOrUpdate chooses
 * between returning the object unchanged, reusing a cached copy, updating the row found by primary
 * key, and creating a new row through copy. insertOrUpdate writes an object's values straight into
 * the table through its native pointer.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.weather.DailyWeatherDataRealm;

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

public class b2 extends DailyWeatherDataRealm implements RealmObjectProxy, c2 {

    /**
     * Holds the column indexes looked up by name in the RealmDailyWeatherData schema; super(4)
     * matches the four columns that createExpectedObjectSchemaInfo declares. maxColumnIndexValue
     * comes from the schema and sizes the OsObjectBuilder used by copy and update.
     */
    static final class a_2 extends ColumnInfo  {
        long timeIndex;
        long iconIndex;
        long temperatureMinIndex;
        long temperatureMaxIndex;
        long maxColumnIndexValue;

        a_2(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmDailyWeatherData");
            this.timeIndex = addColumnDetails("time", "time", objectSchemaInfo);
            this.iconIndex = addColumnDetails("icon", "icon", objectSchemaInfo);
            this.temperatureMinIndex = addColumnDetails("temperatureMin", "temperatureMin", objectSchemaInfo);
            this.temperatureMaxIndex = addColumnDetails("temperatureMax", "temperatureMax", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        /**
         * Copies every index from src to dst; both must be a_2 instances, or the casts throw
         * ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.timeIndex = srcInfo.timeIndex;
            dstInfo.iconIndex = srcInfo.iconIndex;
            dstInfo.temperatureMinIndex = srcInfo.temperatureMinIndex;
            dstInfo.temperatureMaxIndex = srcInfo.temperatureMaxIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until d() runs, and the accessors dereference them without checks, so
     * d() must run before any getter or setter.
     */
    private a_2 columnInfo;
    private ProxyState<DailyWeatherDataRealm> proxyState;

    b2() {
        proxyState.i();
    }

    /**
     * Does nothing once proxyState exists, so repeated calls keep the first binding. Otherwise it
     * takes the column info and four values from the current thread's BaseRealm.n context, which
     * copyOrUpdate and newProxyInstance fill with context.a(...) just before constructing a b2 and
     * clear afterward.
     */
    @Override
    public void d() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<DailyWeatherDataRealm>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Reads the temperatureMax column and returns null on the e(...) branch. copy, update,
     * insertOrUpdate and toString all take that column's value from this getter.
     */
    @Override
    public Float getScore() {
        proxyState.c().c();
        if (proxyState.d().e(columnInfo.temperatureMaxIndex)) {
            return null;
        }
        return proxyState.d().m(columnInfo.temperatureMaxIndex);
    }

    /**
     * Writes the temperatureMin column, which getAverage reads. When proxyState.f() is true, the
     * write proceeds only if proxyState.a() is also true, and it goes through the row's table
     * using the row index from r(). Otherwise it writes to the row directly, with i(...) for null
     * and the float value otherwise.
     */
    @Override
    public void setMaxTemperature(Float value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            io.realm.internal.Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.temperatureMinIndex, row.r(), true);
            } else {
                row.s().a(columnInfo.temperatureMinIndex, row.r(), value.floatValue(), true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.temperatureMinIndex);
            } else {
                proxyState.d().a(columnInfo.temperatureMinIndex, value.floatValue());
            }
        }
    }

    /**
     * Reads the temperatureMin column; copy, update, insertOrUpdate and toString take that
     * column's value from here.
     */
    @Override
    public Float getAverage() {
        proxyState.c().c();
        if (proxyState.d().e(columnInfo.temperatureMinIndex)) {
            return null;
        }
        return proxyState.d().m(columnInfo.temperatureMinIndex);
    }

    /**
     * Writes the temperatureMax column, which getScore reads. It uses the same two branches and
     * the same null handling as setMaxTemperature.
     */
    @Override
    public void setMinTemperature(Float value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            io.realm.internal.Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.temperatureMaxIndex, row.r(), true);
            } else {
                row.s().a(columnInfo.temperatureMaxIndex, row.r(), value.floatValue(), true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.temperatureMaxIndex);
            } else {
                proxyState.d().a(columnInfo.temperatureMaxIndex, value.floatValue());
            }
        }
    }

    /**
     * Reads the icon column as a string; setSummary writes the same column.
     */
    @Override
    public String getTitle() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.iconIndex);
    }

    /**
     * Writes the icon column with the same f()/a() gating as the float setters. A null value goes
     * through the null-writing call, not the string overload.
     */
    @Override
    public void setSummary(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            io.realm.internal.Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.iconIndex, row.r(), true);
            } else {
                row.s().a(columnInfo.iconIndex, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.iconIndex);
            } else {
                proxyState.d().a(columnInfo.iconIndex, value);
            }
        }
    }

    /**
     * Reads the integer primary-key column time and narrows the long from b(...) to int. A stored
     * value outside int range wraps: for example, 4294967297 becomes 1. copyOrUpdate and
     * insertOrUpdate use this value as the key for row lookup.
     */
    @Override
    public Integer getCount() {
        proxyState.c().c();
        if (proxyState.d().e(columnInfo.timeIndex)) {
            return null;
        }
        return (int) proxyState.d().b(columnInfo.timeIndex);
    }

    /**
     * Never changes the stored key. On the f() branch it returns silently; otherwise it calls
     * proxyState.c().c() and then always throws RealmException.
     */
    @Override
    public void setTime(Integer value) {
        if (proxyState.f()) {
            // Primary Key
            return;
        }
        proxyState.c().c();
        throw new RealmException("Primary key field 'time' cannot be changed after object was created.");
    }

    /**
     * Declares the four columns in the same order a_2 looks them up, and the Builder's 4 is that
     * column count. Only time passes true for the two middle flags.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmDailyWeatherData", 4, 0);
        builder.a("time", RealmFieldType.INTEGER, true, true, false);
        builder.a("icon", RealmFieldType.STRING, false, false, false);
        builder.a("temperatureMin", RealmFieldType.FLOAT, false, false, false);
        builder.a("temperatureMax", RealmFieldType.FLOAT, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new a_2 from the given schema.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * An object already bound to a realm whose t() is equal is returned unchanged, while one whose
     * BaseRealm f differs from this realm's causes a throw. Next, a cached copy for the same
     * source object is returned. When update is true, the row is looked up by the object's time
     * value, and a null key searches for a null cell. A hit wraps that row in a new b2, caches it
     * and hands off to update; a miss falls through to copy.
     */
    @SuppressWarnings("cast")
    public static DailyWeatherDataRealm copyOrUpdate(Realm realm, a_2 columnInfo, DailyWeatherDataRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DailyWeatherDataRealm) cachedRealmObject;
        }

        DailyWeatherDataRealm realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(DailyWeatherDataRealm.class);
            long pkColumnIndex = columnInfo.timeIndex;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.getCount();
            if (primaryKeyValue == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, ((Number) primaryKeyValue).longValue());
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context holds the found row only while the b2 constructor runs, so that
                    // d() binds to it. The finally block clears the context even if construction
                    // throws.
                    context.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new b2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    context.a();
                }
            }
        }

        // canUpdate is true only when update was requested and a row with the same key exists.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Returns an existing cached copy for newObject if there is one. Otherwise it gathers the four
     * values from newObject's getters, creates the row with builder.a(), wraps it through
     * newProxyInstance, and caches the result under newObject so that later calls sharing this
     * cache reuse it.
     */
    public static DailyWeatherDataRealm copy(Realm realm, a_2 columnInfo, DailyWeatherDataRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DailyWeatherDataRealm) cachedRealmObject;
        }

        OsObjectBuilder builder = new OsObjectBuilder(realm.b(DailyWeatherDataRealm.class), columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.timeIndex, newObject.getCount());
        builder.a(columnInfo.iconIndex, newObject.getTitle());
        builder.a(columnInfo.temperatureMinIndex, newObject.getAverage());
        builder.a(columnInfo.temperatureMaxIndex, newObject.getScore());

        b2 realmCopy = newProxyInstance(realm, builder.a());
        cache.put(newObject, realmCopy);
        return realmCopy;
    }

    /**
     * Sets the thread's object context to the given row and to this class's column info from the
     * realm, constructs the proxy so that d() binds to that row, and then clears the context with
     * objectContext.a().
     */
    private static b2 newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row, realm.u().a(DailyWeatherDataRealm.class), false, Collections.<String>emptyList());
        b2 obj = new b2();
        objectContext.a();
        return obj;
    }

    /**
     * For an object already bound to a realm whose t() is equal, it returns that row index at
     * once. Otherwise it finds the row whose time matches the object's key, or whose time is null
     * for a null key, and creates one with that key on a miss. It records the row index in cache
     * and then overwrites icon, temperatureMin and temperatureMax. Each null getter value writes a
     * null cell, so a null in the source clears the stored value instead of leaving it.
     */
    public static long insertOrUpdate(Realm realm, DailyWeatherDataRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).f().c() != null && ((RealmObjectProxy)object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy)object).f().d().r();
        }
        Table table = realm.b(DailyWeatherDataRealm.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(DailyWeatherDataRealm.class);
        long pkColumnIndex = columnInfo.timeIndex;
        Object primaryKeyValue = object.getCount();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((Number) primaryKeyValue).longValue());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);

        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconIndex, rowIndex, false);
        }

        Float realmGet$average = object.getAverage();
        if (realmGet$average != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.temperatureMinIndex, rowIndex, realmGet$average, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.temperatureMinIndex, rowIndex, false);
        }

        Float realmGet$score = object.getScore();
        if (realmGet$score != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.temperatureMaxIndex, rowIndex, realmGet$score, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.temperatureMaxIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Loads all four values from newObject into a builder, including the key, and then calls
     * builder.b(). It returns realmObject, the proxy that copyOrUpdate bound to the row with the
     * matching key.
     */
    static DailyWeatherDataRealm update(Realm realm, a_2 columnInfo, DailyWeatherDataRealm realmObject, DailyWeatherDataRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.b(DailyWeatherDataRealm.class), columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.timeIndex, newObject.getCount());
        builder.a(columnInfo.iconIndex, newObject.getTitle());
        builder.a(columnInfo.temperatureMinIndex, newObject.getAverage());
        builder.a(columnInfo.temperatureMaxIndex, newObject.getScore());

        builder.b();

        return realmObject;
    }

    /**
     * An object that fails RealmObject.isValid prints as Invalid object. Otherwise it lists the
     * four columns by schema name, each read through its getter. For example, time 5, icon null,
     * temperatureMin 1.5 and temperatureMax 9.0 give RealmDailyWeatherData =
     * proxy[{time:5},{icon:null},{temperatureMin:1.5},{temperatureMax:9.0}].
     */
    @Override
    @SuppressWarnings("cast")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmDailyWeatherData = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("time:");
        stringBuilder.append(getCount() != null ? getCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("icon:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("temperatureMin:");
        stringBuilder.append(getAverage() != null ? getAverage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("temperatureMax:");
        stringBuilder.append(getScore() != null ? getScore() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the proxy state, which is null before d() runs; copyOrUpdate and insertOrUpdate read
     * a source object's state through this method.
     */
    @Override
    public ProxyState<?> f() {
        return proxyState;
    }

    /**
     * Combines the t() string, the table name from d() and the row index using the 17/31 scheme,
     * drawing on the same three values equals compares. The long row index is folded to an int by
     * XOR of its high and low halves, so index 3 contributes 3.
     */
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

    /**
     * Two objects are equal only if both are exactly b2 and their t() strings, table names and row
     * indexes all match. For the strings, null on both sides counts as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || b2.class != o.getClass()) return false;

        b2 aDailyWeatherData = (b2)o;

        String path = proxyState.c().t();
        String otherPath = aDailyWeatherData.proxyState.c().t();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().s().d();
        String otherTableName = aDailyWeatherData.proxyState.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().r() != aDailyWeatherData.proxyState.d().r()) return false;

        return true;
    }
}
