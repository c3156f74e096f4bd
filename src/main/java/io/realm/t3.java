/*
 * Maps RealmRunLocation objects onto rows of the "RealmRunLocation" table. The table has eleven
 * typed columns: a string key, seven doubles, a string pathType and two booleans, whose positions
 * a_2 resolves from the schema. Each accessor reads or writes the bound row through proxyState at
 * those positions, and proxyState and columnInfo are only assigned in d(), so d() has to run
 * before any accessor. copyOrUpdate returns an object that already lives in this realm as is;
 * otherwise it finds the row with the same key and overwrites it through update, or creates a new
 * row through copy. insert skips proxies and writes straight to the native table by row index, and
 * the copy, update and insert paths record their results in the caller's cache map.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.run.RealmRunLocation;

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

/**
 * Subclasses RealmRunLocation, so a t3 can be returned wherever the model type is expected, as
 * copyOrUpdate and copy do.
 */
public class t3 extends RealmRunLocation implements RealmObjectProxy, u3 {

    /**
     * Holds the table column position of each field, looked up by name from the schema. Adding a
     * field means adding a member here, a lookup in the constructor, a line in the copy method and
     * a property in createExpectedObjectSchema.
     */
    static final class a_2 extends ColumnInfo {
        long keyIndex;
        long timestampIndex;
        long longitudeIndex;
        long latitudeIndex;
        long altitudeIndex;
        long distanceIndex;
        long durationIndex;
        long speedIndex;
        long pathTypeIndex;
        long drawnIndex;
        long pointSynchronizedIndex;
        /**
         * Not one of the named lookups but taken from objectSchemaInfo.a(); copy and update pass
         * it to each OsObjectBuilder along with the table and flags.
         */
        long maxColumnIndex;

        a_2(OsSchemaInfo schemaInfo) {
            // The 11 passed up matches the eleven lookups below and the eleven properties declared
            // in createExpectedObjectSchema.
            super(11);
            // Resolved by the same table name string that createExpectedObjectSchema gives to
            // OsObjectSchemaInfo.Builder.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmRunLocation");
            this.keyIndex = this.a("key", "key", objectSchemaInfo);
            this.timestampIndex = this.a("timestamp", "timestamp", objectSchemaInfo);
            this.longitudeIndex = this.a("longitude", "longitude", objectSchemaInfo);
            this.latitudeIndex = this.a("latitude", "latitude", objectSchemaInfo);
            this.altitudeIndex = this.a("altitude", "altitude", objectSchemaInfo);
            this.distanceIndex = this.a("distance", "distance", objectSchemaInfo);
            this.durationIndex = this.a("duration", "duration", objectSchemaInfo);
            this.speedIndex = this.a("speed", "speed", objectSchemaInfo);
            this.pathTypeIndex = this.a("pathType", "pathType", objectSchemaInfo);
            this.drawnIndex = this.a("drawn", "drawn", objectSchemaInfo);
            this.pointSynchronizedIndex = this.a("pointSynchronized", "pointSynchronized", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.keyIndex = srcInfo.keyIndex;
            dstInfo.timestampIndex = srcInfo.timestampIndex;
            dstInfo.longitudeIndex = srcInfo.longitudeIndex;
            dstInfo.latitudeIndex = srcInfo.latitudeIndex;
            dstInfo.altitudeIndex = srcInfo.altitudeIndex;
            dstInfo.distanceIndex = srcInfo.distanceIndex;
            dstInfo.durationIndex = srcInfo.durationIndex;
            dstInfo.speedIndex = srcInfo.speedIndex;
            dstInfo.pathTypeIndex = srcInfo.pathTypeIndex;
            dstInfo.drawnIndex = srcInfo.drawnIndex;
            dstInfo.pointSynchronizedIndex = srcInfo.pointSynchronizedIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchema.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchema();

    /**
     * Column positions taken from the object context in d(); every getter and setter indexes the
     * bound row with them.
     */
    private a_2 columnInfo;
    /**
     * Stays null until d() runs; the accessors, hashCode and equals all dereference it, so they
     * need the binding first.
     */
    private ProxyState<RealmRunLocation> proxyState;

    t3() {
        this.proxyState.i();
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public void d() {
        // A second call returns here and leaves the existing binding untouched.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        // The cast expects the context to hold an a_2, which copyOrUpdate supplies by passing its
        // columnInfo argument to objectContext.a.
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<RealmRunLocation>(this);
        this.proxyState.a(context.e());
        this.proxyState.b(context.f());
        this.proxyState.a(context.b());
        this.proxyState.a(context.d());
    }

    public static OsObjectSchemaInfo getExpectedObjectSchema() {
        return schemaInfo;
    }

    /**
     * Picks, in order: newObject itself if it already belongs to this realm, a proxy cached
     * earlier under the same source, the existing row with the same key when update is true, or a
     * new row built by copy.
     */
    public static RealmRunLocation copyOrUpdate(Realm realm, a_2 columnInfo, RealmRunLocation newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies whose f().c() is non-null take this check; unmanaged objects go straight to
        // the cache lookup.
        if (newObject instanceof RealmObjectProxy && ((RealmObjectProxy) newObject).f().c() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) newObject).f().c();
            // A mismatch in the f fields raises the cross-thread error before anything is read or
            // written.
            if (otherRealm.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            } else if (otherRealm.t().equals(realm.t())) {
                return newObject;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        // The cache maps source objects to the proxies already produced for them, so a source
        // reached twice yields one proxy.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmRunLocation) cachedRealmObject;
        }

        RealmRunLocation realmObject = null;
        // Starts from update and drops to false when no row holds the key, which turns the request
        // into a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(RealmRunLocation.class);
            long pkColumnIndex = columnInfo.keyIndex;
            String value = newObject.realmGet$key();
            long rowIndex;
            // A null key is looked up with the one-argument table.a and a non-null key with the
            // two-argument form; -1 from either is treated as no match.
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled before new t3() because d() takes its realm, row and
                    // column info from BaseRealm.n.get(); the finally block runs objectContext.a()
                    // even if the lookup or construction throws.
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new t3();
                    // Cached before update is called, so later lookups of newObject in the same
                    // cache return this proxy.
                    cache.put(newObject, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // For example, update=true with key "k1" and no row for "k1" leaves canUpdate false and
        // ends in copy; with a matching row it ends in update, which returns the proxy created
        // above.
        return (canUpdate) ? update(realm, columnInfo, realmObject, newObject, cache, flags) : copy(realm, columnInfo, newObject, update, cache, flags);
    }

    @Override
    public ProxyState<?> f() {
        return proxyState;
    }

    @Override
    public double realmGet$altitude() {
        // Like every getter here, calls proxyState.c().c() first, then reads the double at
        // altitudeIndex from the bound row with k; the other double getters follow the same
        // pattern.
        this.proxyState.c().c();
        return (double) proxyState.d().k(columnInfo.altitudeIndex);
    }

    @Override
    public void realmSet$altitude(double value) {
        // Two paths. When proxyState.f() is true, the value is written only if proxyState.a() is
        // also true, through the object from row.s() with row.r() and a trailing true, and is
        // dropped without error otherwise. When f() is false, proxyState.c().c() runs and the
        // value goes straight to the row. The other primitive setters repeat this shape.
        if (this.proxyState.f()) {
            if (this.proxyState.a()) {
                Row row = this.proxyState.d();
                row.s().a(columnInfo.altitudeIndex, row.r(), value, true);
            }
        }
        else {
            this.proxyState.c().c();
            this.proxyState.d().a(columnInfo.altitudeIndex, (double) value);
        }
    }

    @Override
    public double realmGet$distance() {
        this.proxyState.c().c();
        return (double) proxyState.d().k(columnInfo.distanceIndex);
    }

    @Override
    public void realmSet$distance(double value) {
        if (this.proxyState.f()) {
            if (this.proxyState.a()) {
                Row row = this.proxyState.d();
                row.s().a(columnInfo.distanceIndex, row.r(), value, true);
            }
        }
        else {
            this.proxyState.c().c();
            this.proxyState.d().a(columnInfo.distanceIndex, (double) value);
        }
    }

    @Override
    public boolean realmGet$drawn() {
        this.proxyState.c().c();
        // Boolean columns are read with the row's a method, while the double columns use k.
        return (boolean) proxyState.d().a(columnInfo.drawnIndex);
    }

    @Override
    public void realmSet$drawn(boolean value) {
        if (this.proxyState.f()) {
            if (this.proxyState.a()) {
                Row row = this.proxyState.d();
                // The boolean overload of the same call is chosen by the value's static type; no
                // conversion to double takes place.
                row.s().a(columnInfo.drawnIndex, row.r(), value, true);
            }
        }
        else {
            this.proxyState.c().c();
            this.proxyState.d().a(columnInfo.drawnIndex, (boolean) value);
        }
    }

    @Override
    public double realmGet$duration() {
        this.proxyState.c().c();
        return (double) proxyState.d().k(columnInfo.durationIndex);
    }

    @Override
    public void realmSet$duration(double value) {
        if (this.proxyState.f()) {
            if (this.proxyState.a()) {
                Row row = this.proxyState.d();
                row.s().a(columnInfo.durationIndex, row.r(), value, true);
            }
        }
        else {
            this.proxyState.c().c();
            this.proxyState.d().a(columnInfo.durationIndex, (double) value);
        }
    }

    @Override
    public String realmGet$key() {
        this.proxyState.c().c();
        // Read with n, the same call the other string column, pathType, uses.
        return (String) proxyState.d().n(columnInfo.keyIndex);
    }

    // The primary key may only be set while the object is being constructed.
    @Override
    public void realmSet$key(String value) {
        // A true f() makes this a no-op, so the key given to copy or insert stays the row's key.
        if (this.proxyState.f()) {
            return;
        }
        // Runs before the throw, in the same order the other setters use.
        this.proxyState.c().c();
        throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
    }

    @Override
    public double realmGet$latitude() {
        this.proxyState.c().c();
        return (double) proxyState.d().k(columnInfo.latitudeIndex);
    }

    @Override
    public void realmSet$latitude(double value) {
        if (this.proxyState.f()) {
            if (this.proxyState.a()) {
                Row row = this.proxyState.d();
                row.s().a(columnInfo.latitudeIndex, row.r(), value, true);
            }
        }
        else {
            this.proxyState.c().c();
            this.proxyState.d().a(columnInfo.latitudeIndex, (double) value);
        }
    }

    @Override
    public double realmGet$longitude() {
        this.proxyState.c().c();
        return (double) proxyState.d().k(columnInfo.longitudeIndex);
    }

    @Override
    public void realmSet$longitude(double value) {
        if (this.proxyState.f()) {
            if (this.proxyState.a()) {
                Row row = this.proxyState.d();
                row.s().a(columnInfo.longitudeIndex, row.r(), value, true);
            }
        }
        else {
            this.proxyState.c().c();
            this.proxyState.d().a(columnInfo.longitudeIndex, (double) value);
        }
    }

    @Override
    public String realmGet$pathType() {
        this.proxyState.c().c();
        return (String) proxyState.d().n(columnInfo.pathTypeIndex);
    }

    @Override
    public void realmSet$pathType(String value) {
        if (this.proxyState.f()) {
            if (this.proxyState.a()) {
                Row row = this.proxyState.d();
                // pathType is the one setter with a null branch: null goes to the overload without
                // a value argument here and to the row's i method on the direct path, instead of
                // being stored as a string.
                if (value == null) {
                    row.s().a(columnInfo.pathTypeIndex, row.r(), true);
                } else {
                    row.s().a(columnInfo.pathTypeIndex, row.r(), value, true);
                }
            }
        }
        else {
            this.proxyState.c().c();
            if (value == null) {
                this.proxyState.d().i(columnInfo.pathTypeIndex);
            } else {
                this.proxyState.d().a(columnInfo.pathTypeIndex, (String) value);
            }
        }
    }

    @Override
    public boolean realmGet$pointSynchronized() {
        this.proxyState.c().c();
        // Read with a like drawn; both boolean columns share this call.
        return (boolean) proxyState.d().a(columnInfo.pointSynchronizedIndex);
    }

    @Override
    public void realmSet$pointSynchronized(boolean value) {
        if (this.proxyState.f()) {
            if (this.proxyState.a()) {
                Row row = this.proxyState.d();
                // Same two-path write as drawn, with pointSynchronizedIndex as the column.
                row.s().a(columnInfo.pointSynchronizedIndex, row.r(), value, true);
            }
        }
        else {
            this.proxyState.c().c();
            this.proxyState.d().a(columnInfo.pointSynchronizedIndex, (boolean) value);
        }
    }

    @Override
    public double realmGet$speed() {
        this.proxyState.c().c();
        return (double) proxyState.d().k(columnInfo.speedIndex);
    }

    @Override
    public void realmSet$speed(double value) {
        if (this.proxyState.f()) {
            if (this.proxyState.a()) {
                Row row = this.proxyState.d();
                row.s().a(columnInfo.speedIndex, row.r(), value, true);
            }
        }
        else {
            this.proxyState.c().c();
            this.proxyState.d().a(columnInfo.speedIndex, (double) value);
        }
    }

    @Override
    public double realmGet$timestamp() {
        this.proxyState.c().c();
        // timestamp is a DOUBLE column like the coordinates, so toString prints it in Java double
        // form, for example 1.0E9.
        return (double) proxyState.d().k(columnInfo.timestampIndex);
    }

    @Override
    public void realmSet$timestamp(double value) {
        if (this.proxyState.f()) {
            if (this.proxyState.a()) {
                Row row = this.proxyState.d();
                row.s().a(columnInfo.timestampIndex, row.r(), value, true);
            }
        }
        else {
            this.proxyState.c().c();
            this.proxyState.d().a(columnInfo.timestampIndex, (double) value);
        }
    }

    /**
     * Declares eleven properties in the order the a_2 lookups use. key is the only one whose third
     * argument is true; key and pointSynchronized have the fourth argument true; only the two
     * STRING columns, key and pathType, have the last argument false, and these are the columns
     * whose null values insert and the setters handle.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchema() {
        // The count 11 matches the properties added below and super(11) in a_2.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmRunLocation", 11, 0);
        builder.a("key", RealmFieldType.STRING, true, true, false);
        builder.a("timestamp", RealmFieldType.DOUBLE, false, false, true);
        builder.a("longitude", RealmFieldType.DOUBLE, false, false, true);
        builder.a("latitude", RealmFieldType.DOUBLE, false, false, true);
        builder.a("altitude", RealmFieldType.DOUBLE, false, false, true);
        builder.a("distance", RealmFieldType.DOUBLE, false, false, true);
        builder.a("duration", RealmFieldType.DOUBLE, false, false, true);
        builder.a("speed", RealmFieldType.DOUBLE, false, false, true);
        builder.a("pathType", RealmFieldType.STRING, false, false, false);
        builder.a("drawn", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("pointSynchronized", RealmFieldType.BOOLEAN, false, true, true);
        return builder.a();
    }

    /**
     * Each call builds a fresh a_2 by resolving every column against the given schemaInfo.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Fills the object context with the realm, the row and the column info that otherRealm.u()
     * returns for RealmRunLocation, constructs the proxy and then runs objectContext.a().
     */
    private static t3 newProxyInstance(BaseRealm otherRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(otherRealm, row, otherRealm.u().a(RealmRunLocation.class), false, Collections.<String>emptyList());
        t3 proxy = new t3();
        objectContext.a();
        return proxy;
    }

    public static RealmRunLocation copy(Realm realm, a_2 columnInfo, RealmRunLocation newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit returns the earlier proxy, so one source never produces two rows within the
        // same cache.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmRunLocation) cachedRealmObject;
        }

        Table table = realm.b(RealmRunLocation.class);
        // Each builder.a below pairs a column position with the value from the matching getter,
        // key included.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.a(columnInfo.keyIndex, newObject.realmGet$key());
        builder.a(columnInfo.timestampIndex, newObject.realmGet$timestamp());
        builder.a(columnInfo.longitudeIndex, newObject.realmGet$longitude());
        builder.a(columnInfo.latitudeIndex, newObject.realmGet$latitude());
        builder.a(columnInfo.altitudeIndex, newObject.realmGet$altitude());
        builder.a(columnInfo.distanceIndex, newObject.realmGet$distance());
        builder.a(columnInfo.durationIndex, newObject.realmGet$duration());
        builder.a(columnInfo.speedIndex, newObject.realmGet$speed());
        builder.a(columnInfo.pathTypeIndex, newObject.realmGet$pathType());
        builder.a(columnInfo.drawnIndex, newObject.realmGet$drawn());
        builder.a(columnInfo.pointSynchronizedIndex, newObject.realmGet$pointSynchronized());

        // builder.a() yields the row handed to newProxyInstance, and the proxy is cached under
        // newObject.
        t3 realmObjectCopy = newProxyInstance(realm, builder.a());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes object straight into the native table and returns a row index without creating a
     * proxy. An object already managed by a realm with the same t() is not rewritten: its current
     * row.r() is returned and the cache is left alone.
     */
    public static long insert(Realm realm, RealmRunLocation object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).f().c() != null && ((RealmObjectProxy) object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy) object).f().d().r();
        }
        Table table = realm.b(RealmRunLocation.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(RealmRunLocation.class);
        long pkColumnIndex = columnInfo.keyIndex;
        String primaryKeyValue = object.realmGet$key();
        long rowIndex;
        // A null key is found with nativeFindFirstNull. If no row matches (-1), one is created
        // with the key, so inserting two objects with key "k1" writes both into one row, and the
        // second one's values remain.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The cache entry, object to row index, is recorded before the column writes.
        cache.put(object, rowIndex);
        // Each native set passes false as its last argument, where the setters' row.s() path
        // passes true.
        Table.nativeSetDouble(tableNativePtr, columnInfo.timestampIndex, rowIndex, object.realmGet$timestamp(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, object.realmGet$longitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, object.realmGet$latitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.altitudeIndex, rowIndex, object.realmGet$altitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.distanceIndex, rowIndex, object.realmGet$distance(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.durationIndex, rowIndex, object.realmGet$duration(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.speedIndex, rowIndex, object.realmGet$speed(), false);
        // pathType is the only column that needs a null check; null sets the cell to null instead
        // of writing a string.
        String realmGet$pathType = object.realmGet$pathType();
        if (realmGet$pathType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathTypeIndex, rowIndex, realmGet$pathType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pathTypeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.drawnIndex, rowIndex, object.realmGet$drawn(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.pointSynchronizedIndex, rowIndex, object.realmGet$pointSynchronized(), false);
        return rowIndex;
    }

    /**
     * Overwrites the columns of the row behind realmObject with newObject's values and returns
     * realmObject itself, not a new proxy. The key written is the one copyOrUpdate used to find
     * the row.
     */
    static RealmRunLocation update(Realm realm, a_2 columnInfo, RealmRunLocation realmObject, RealmRunLocation newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b(RealmRunLocation.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.a(columnInfo.keyIndex, newObject.realmGet$key());
        builder.a(columnInfo.timestampIndex, newObject.realmGet$timestamp());
        builder.a(columnInfo.longitudeIndex, newObject.realmGet$longitude());
        builder.a(columnInfo.latitudeIndex, newObject.realmGet$latitude());
        builder.a(columnInfo.altitudeIndex, newObject.realmGet$altitude());
        builder.a(columnInfo.distanceIndex, newObject.realmGet$distance());
        builder.a(columnInfo.durationIndex, newObject.realmGet$duration());
        builder.a(columnInfo.speedIndex, newObject.realmGet$speed());
        builder.a(columnInfo.pathTypeIndex, newObject.realmGet$pathType());
        builder.a(columnInfo.drawnIndex, newObject.realmGet$drawn());
        builder.a(columnInfo.pointSynchronizedIndex, newObject.realmGet$pointSynchronized());
        // Called once after all eleven values are added, where copy calls builder.a() instead to
        // get a new row.
        builder.b();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object prints only this text, and no getter runs on it.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example for key "k1", pathType null, all doubles 0 and both flags false:
        // RealmRunLocation =
        // proxy[{key:k1},{timestamp:0.0},{longitude:0.0},{latitude:0.0},{altitude:0.0},{distance:0.0},{duration:0.0},{speed:0.0},{pathType:null},{drawn:false},{pointSynchronized:false}].
        StringBuilder stringBuilder = new StringBuilder("RealmRunLocation = proxy[");
        stringBuilder.append("{key:");
        // The string getter is called twice, once for the null test and once to append; null
        // prints as the text null.
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(realmGet$longitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(realmGet$latitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{altitude:");
        stringBuilder.append(realmGet$altitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distance:");
        stringBuilder.append(realmGet$distance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speed:");
        stringBuilder.append(realmGet$speed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pathType:");
        stringBuilder.append(realmGet$pathType() != null ? realmGet$pathType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{drawn:");
        stringBuilder.append(realmGet$drawn());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointSynchronized:");
        stringBuilder.append(realmGet$pointSynchronized());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Hash over realm path, table name and row index, matching equals.
    @Override
    public int hashCode() {
        String realmName = proxyState.c().t();
        String tableName = proxyState.d().s().d();
        long rowIndex = proxyState.d().r();

        // The 17/31 scheme folds the long row index into an int by XORing its two halves, so row 5
        // contributes 5 and row 2^32 contributes 1.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    // Two proxies are equal when they point to the same row of the same table in the same realm.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means only exact t3 instances can be
        // equal.
        if (o == null || t3.class != o.getClass()) return false;
        t3 aRealmRunLocation = (t3) o;

        String path = proxyState.c().t();
        String otherPath = aRealmRunLocation.proxyState.c().t();
        // Two null values count as equal; a null on one side only does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().s().d();
        String otherTableName = aRealmRunLocation.proxyState.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compares the r() values of both rows only after path and table name have matched.
        return proxyState.d().r() == aRealmRunLocation.proxyState.d().r();
    }
}
