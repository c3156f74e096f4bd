/*
 * Backs the RealmLocalDailySteps model with a proxy whose three properties, user_id,
 * date_timestamp and steps, live in a table row rather than in Java fields. Nested a_2 records
 * each property's column index, resolved by name from the schema, and every accessor uses those
 * indices against the row held in proxyState. To copy a plain object in, copyOrUpdate screens
 * proxies and the cache, and insert builds a row through OsObjectBuilder and wraps it via
 * newProxyInstance. insertRow instead writes the columns directly with Table's native setters.
 * Equality and hashing depend on the t() string of the realm, the table name and the row index,
 * never on field values.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.localsteps.RealmLocalDailySteps;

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
public class z2 extends RealmLocalDailySteps
    implements RealmObjectProxy, a3 {

    /**
     * Maps each property name to the column index addColumnDetails returns for it, so accessors
     * and writers never resolve columns by name at run time.
     */
    static final class a_2 extends ColumnInfo {
        long userIdIndex;
        long dateTimestampIndex;
        long stepsIndex;
        long maxColumnIndex;

        a_2(OsSchemaInfo schemaInfo) {
            super(3);
            // The name matches the one createExpectedObjectSchemaInfo registers, and the three
            // column names below match its three add calls.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmLocalDailySteps");
            this.userIdIndex = addColumnDetails("user_id", "user_id", objectSchemaInfo);
            this.dateTimestampIndex = addColumnDetails("date_timestamp", "date_timestamp", objectSchemaInfo);
            this.stepsIndex = addColumnDetails("steps", "steps", objectSchemaInfo);
            // Kept so insert can pass it to each OsObjectBuilder it creates.
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        /**
         * Copies all four indices field by field. Both arguments are cast to a_2, so another
         * ColumnInfo subtype throws ClassCastException. A new property needs a line here as well
         * as in the constructor.
         */
        @Override
        protected final void copyColumnInfoFrom(ColumnInfo src, ColumnInfo dst) {
            final a_2 src_ = (a_2) src;
            final a_2 dst_ = (a_2) dst;
            dst_.userIdIndex = src_.userIdIndex;
            dst_.dateTimestampIndex = src_.dateTimestampIndex;
            dst_.stepsIndex = src_.stepsIndex;
            dst_.maxColumnIndex = src_.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private a_2 columnInfo;
    private ProxyState<RealmLocalDailySteps> proxyState;

    z2() {
        proxyState.i();
    }

    /**
     * The null check makes every call after the first a no-op, so the first call fixes the column
     * info and proxy settings. They are read from BaseRealm.n.get(), the context newProxyInstance
     * fills around each new z2().
     */
    @Override
    public void d() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        // A context holding another class's column info fails here with ClassCastException.
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<RealmLocalDailySteps>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$user_id() {
        proxyState.c().c();
        return (java.lang.String) proxyState.d().n(columnInfo.userIdIndex);
    }

    /**
     * There are two write paths. When proxyState.f() is true, the value goes through row.s() at
     * row.r(), and nothing is written if proxyState.a() is false. Otherwise proxyState.c().c()
     * runs first and the value is set on proxyState.d().
     */
    @Override
    public void realmSet$user_id(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            // Both branches pass a null string through a separate call rather than as the value
            // argument.
            if (value == null) {
                row.s().a(columnInfo.userIdIndex, row.r(), true);
            } else {
                row.s().a(columnInfo.userIdIndex, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.userIdIndex);
            } else {
                proxyState.d().a(columnInfo.userIdIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$date_timestamp() {
        proxyState.c().c();
        return (long) proxyState.d().b(columnInfo.dateTimestampIndex);
    }

    /**
     * Same two write paths as realmSet$user_id, with no null case because the value is a primitive
     * long.
     */
    @Override
    public void realmSet$date_timestamp(long value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.s().b(columnInfo.dateTimestampIndex, row.r(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().b(columnInfo.dateTimestampIndex, value);
        }
    }

    /**
     * If the stored value is wider than int, the cast keeps only its low 32 bits. realmSet$steps
     * writes only int values.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$steps() {
        proxyState.c().c();
        return (int) proxyState.d().b(columnInfo.stepsIndex);
    }

    @Override
    public void realmSet$steps(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.s().b(columnInfo.stepsIndex, row.r(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().b(columnInfo.stepsIndex, value);
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The three add calls must stay in step with a_2's constructor. user_id is registered with
     * different flags from the two INTEGER columns.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmLocalDailySteps", 3, 0);
        builder.a("user_id", RealmFieldType.STRING, false, false, false);
        builder.a("date_timestamp", RealmFieldType.INTEGER, false, false, true);
        builder.a("steps", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    /**
     * Produces the a_2 that copyOrUpdate and insert take as their columnInfo argument.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * A proxy already attached to a realm is screened first. Differing f fields raise
     * IllegalArgumentException, and an equal t() string returns the object itself. Otherwise a
     * copy already cached in this operation is reused, and anything else goes to insert. No
     * existing row is looked up, so each uncached object becomes a new row.
     */
    public static RealmLocalDailySteps copyOrUpdate(Realm realm, a_2 columnInfo, RealmLocalDailySteps object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).f().c() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).f().c();
            if (otherRealm.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.t().equals(realm.t())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmLocalDailySteps) cachedRealmObject;
        }


        return insert(realm, columnInfo, object, update, cache, flags);
    }

    // Wraps an existing row in a new proxy bound to the given realm.
    private static z2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        // Column info comes from realm.u() for this class, so the proxy's indices match the realm
        // it is bound to. new z2() is created while the context holds this row, and
        // objectContext.a() follows it.
        objectContext.a(realm, row, realm.u().a(RealmLocalDailySteps.class), false, Collections.<String>emptyList());
        z2 proxyObject = new z2();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Copies the three getter values of object into a new row and wraps the row returned by
     * builder.a() in a proxy. The cache is checked first and filled afterwards, so a source object
     * met twice in one operation yields one row and one proxy.
     */
    public static RealmLocalDailySteps insert(Realm realm, a_2 columnInfo, RealmLocalDailySteps object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmLocalDailySteps) cachedRealmObject;
        }

        Table table = realm.b(RealmLocalDailySteps.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.a(columnInfo.userIdIndex, object.realmGet$user_id());
        builder.a(columnInfo.dateTimestampIndex, object.realmGet$date_timestamp());
        builder.a(columnInfo.stepsIndex, object.realmGet$steps());

        z2 realmObjectCopy = newProxyInstance(realm, builder.a());
        cache.put(object, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Returns the existing row index at once for a proxy whose realm t() string equals this
     * realm's. Otherwise it creates a row and writes all three columns. The cache is written but
     * not read here, so two calls with the same plain object create two rows.
     */
    public static long insertRow(Realm realm, RealmLocalDailySteps object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).f().c() != null && ((RealmObjectProxy)object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy)object).f().d().r();
        }

        Table table = realm.b(RealmLocalDailySteps.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(RealmLocalDailySteps.class);
        long rowIndex = OsObject.createRow(table);
        // Records the source object against its new row index before any column is written.
        cache.put(object, rowIndex);
        String realmGet$user_id = object.realmGet$user_id();
        // A null user_id is stored as an explicit null instead of a string.
        if (realmGet$user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$user_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dateTimestampIndex, rowIndex, object.realmGet$date_timestamp(), false);
        // steps is an int and is widened to long for nativeSetLong.
        Table.nativeSetLong(tableNativePtr, columnInfo.stepsIndex, rowIndex, object.realmGet$steps(), false);
        return rowIndex;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns here, before any getter reads its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For user_id "u1", date_timestamp 1000 and steps 42 the text is RealmLocalDailySteps =
        // proxy[{user_id:u1},{date_timestamp:1000},{steps:42}]. A null user_id prints as null.
        StringBuilder stringBuilder = new StringBuilder("RealmLocalDailySteps = proxy[");
            stringBuilder.append("{user_id:");
            stringBuilder.append(realmGet$user_id() != null ? realmGet$user_id() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{date_timestamp:");
            stringBuilder.append(realmGet$date_timestamp());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{steps:");
            stringBuilder.append(realmGet$steps());
            stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> f() {
        return proxyState;
    }

    /**
     * Combines the realm's t() string, the table name and the row index with the 17/31 scheme.
     * These are the same three values equals compares, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().t();
        String tableName = proxyState.d().s().d();
        long rowIndex = proxyState.d().r();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves. For index 5
        // the high half is 0, so the term is 5 and the result becomes 31 * previous + 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the t() string, table name and row index, whatever
     * their field values. Because of the exact-class test, a subclass instance never equals a z2.
     * A null path or table name on both sides counts as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (z2.class != o.getClass()) return false;

        z2 aRealmLocalDailySteps = (z2)o;

        String path = proxyState.c().t();
        String otherPath = aRealmLocalDailySteps.proxyState.c().t();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().s().d();
        String otherTableName = aRealmLocalDailySteps.proxyState.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().r() != aRealmLocalDailySteps.proxyState.d().r()) return false;

        return true;
    }
}
