/*
 * Makes a RealmTranslation object stand in for a row of the "RealmTranslation" table, with the
 * three string fields id, language and name each mapped to a column. The nested a_2 resolves those
 * column indexes from the schema. d() fills this instance's column info and ProxyState from the
 * context returned by BaseRealm.n.get(), and every getter and setter goes through that state. The
 * static methods build the schema description once, copy a plain object into a Realm through an
 * OsObjectBuilder with an identity cache, or insert a row through native Table calls and return
 * its key. Equality and hashing use realm, table and row key, not field values.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.RealmTranslation;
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

public class p0 extends RealmTranslation
    implements RealmObjectProxy, q0 {

    /**
     * Holds the column indexes for this table in one Realm schema, so accessors address columns by
     * long index instead of by name.
     */
    static final class a_2 extends ColumnInfo {
        // column indexes of "id", "language" and "name"
        long f;
        long g;
        long h;
        // value read from the object schema info, handed to OsObjectBuilder
        long e;

        /**
         * Sizes the base for three columns, then resolves each property of the "RealmTranslation"
         * object schema to an index by name.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmTranslation");
            this.f = a("id", "id", objectSchemaInfo);
            this.g = a("language", "language", objectSchemaInfo);
            this.h = a("name", "name", objectSchemaInfo);
            this.e = objectSchemaInfo.a();
        }

        /**
         * Copies every index, e included, from one a_2 to another; both arguments must really be
         * a_2 or the casts throw ClassCastException.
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
     * Built once when the class loads and shared by all instances; F0() hands out this same
     * object.
     */
    private static final OsObjectSchemaInfo l = E0();

    // column info and proxy state, set up in d()
    private a_2 j;
    private ProxyState<RealmTranslation> k;

    p0() {
        k.i();
    }

    /**
     * Runs once per instance: once k is set, later calls return early and keep the first context.
     * The column info and four further values are read from BaseRealm.n.get(), so that context
     * must already be filled when d() runs.
     */
    @Override
    public void d() {
        if (k != null) { return; }
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        j = (a_2)context.c();
        k = new ProxyState<>(this);
        k.a(context.e());
        k.b(context.f());
        k.a(context.b());
        k.a(context.d());
    }

    /**
     * Calls k.c().c() before each read, then returns the string in column j.f of the row held by
     * k.
     */
    @Override
    public String realmGet$id() {
        k.c().c();
        return k.d().n(j.f);
    }

    /**
     * Two paths chosen by k.f(). When it is true, the write happens only if k.a() is also true,
     * and it goes through the row's table s() at row key r() with a final true flag, using the
     * value-less overload for null. Otherwise k.c().c() runs first and the row is set directly:
     * i(column) for null, a(column, value) for text.
     */
    @Override
    public void realmSet$id(String value) {
        if (k.f()) {
            if (!k.a()) { return; }
            Row row = k.d();
            if (value == null) {
                row.s().a(j.f, row.r(), true);
            } else {
                row.s().a(j.f, row.r(), value, true);
            }
        } else {
            k.c().c();
            if (value == null) {
                k.d().i(j.f);
            } else {
                k.d().a(j.f, value);
            }
        }
    }

    /**
     * Reads column j.g the same way realmGet$id reads j.f.
     */
    @Override
    public String realmGet$language() {
        k.c().c();
        return k.d().n(j.g);
    }

    /**
     * Same two paths as realmSet$id, applied to column j.g.
     */
    @Override
    public void realmSet$language(String value) {
        if (k.f()) {
            if (!k.a()) { return; }
            Row row = k.d();
            if (value == null) {
                row.s().a(j.g, row.r(), true);
            } else {
                row.s().a(j.g, row.r(), value, true);
            }
        } else {
            k.c().c();
            if (value == null) {
                k.d().i(j.g);
            } else {
                k.d().a(j.g, value);
            }
        }
    }

    /**
     * Reads column j.h the same way realmGet$id reads j.f.
     */
    @Override
    public String realmGet$name() {
        k.c().c();
        return k.d().n(j.h);
    }

    /**
     * Same two paths as realmSet$id, applied to column j.h.
     */
    @Override
    public void realmSet$name(String value) {
        if (k.f()) {
            if (!k.a()) { return; }
            Row row = k.d();
            if (value == null) {
                row.s().a(j.h, row.r(), true);
            } else {
                row.s().a(j.h, row.r(), value, true);
            }
        } else {
            k.c().c();
            if (value == null) {
                k.d().i(j.h);
            } else {
                k.d().a(j.h, value);
            }
        }
    }

    /**
     * Declares three STRING properties, all flags false, with builder counts 3 and 0; the names
     * must stay identical to the ones a_2 looks up.
     */
    private static OsObjectSchemaInfo E0() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmTranslation", 3, 0);
        builder.a("id", RealmFieldType.STRING, false, false, false);
        builder.a("language", RealmFieldType.STRING, false, false, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo F0() {
        return l;
    }

    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * A proxy whose realm differs in f from the target throws IllegalArgumentException, and one
     * whose realm t() equals the target's is returned as is, without a copy. Anything else is
     * looked up in the cache, so an object reached twice yields the same copy, and only then
     * handed to a(...) to create a row.
     */
    public static RealmTranslation b(Realm realm, a_2 columnInfo, RealmTranslation object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
        BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmTranslation) cachedRealmObject;
        }

        return a(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Fills an OsObjectBuilder with the three current field values and lets builder.a() create the
     * row, which a new proxy wraps. The source is cached only after the row exists, mapping it to
     * its copy.
     */
    public static RealmTranslation a(Realm realm, a_2 columnInfo, RealmTranslation newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmTranslation) cachedRealmObject;
        }

        Table table = realm.b(RealmTranslation.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.f, newObject.realmGet$id());
        builder.a(columnInfo.g, newObject.realmGet$language());
        builder.a(columnInfo.h, newObject.realmGet$name());

        p0 realmObjectCopy = a(realm, builder.a());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Returns the existing row key without writing when the object is already a proxy in a realm
     * with equal t(). Otherwise it creates a new row with no lookup first and caches the key
     * before writing; the cache is written but not read here. Each column gets nativeSetString, or
     * nativeSetNull for a null field. Example: inserting one unmanaged object twice gives two
     * rows.
     */
    public static long a(Realm realm, RealmTranslation object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).f().c() != null && ((RealmObjectProxy)object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy)object).f().d().r();
        }
        Table table = realm.b(RealmTranslation.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(RealmTranslation.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$id = object.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }
        String realmGet$language = object.realmGet$language();
        if (realmGet$language != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, realmGet$language, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
        }
        return objKey;
    }

    /**
     * Returns the ProxyState set by d(); it is null until d() has run.
     */
    @Override
    public ProxyState<?> f() {
        return k;
    }

    /**
     * Checks RealmObject.isValid first so no field is read from an invalid object. For id "a",
     * language "b" and name null the result is RealmTranslation =
     * proxy[{id:a},{language:b},{name:null}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmTranslation = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{language:");
        stringBuilder.append(realmGet$language() != null ? realmGet$language() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm's t() string, the table's s().d() string and the row key r() with the
     * 17/31 scheme, null strings counting as 0. The long key is folded by xoring its upper and
     * lower 32 bits, so key 5 adds 5 and key 2^32 adds 1. Uses the same inputs as equals.
     */
    @Override
    public int hashCode() {
        String realmName = k.c().t();
        String tableName = k.d().s().d();
        long rowIndex = k.d().r();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Requires the exact class p0, so a plain RealmTranslation never equals a proxy; two proxies
     * are equal when realm t() strings, table s().d() strings and row keys all match, two nulls
     * counting as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (p0.class != o.getClass()) return false;

        p0 aTranslation = (p0)o;

        String path = k.c().t();
        String otherPath = aTranslation.k.c().t();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = k.d().s().d();
        String otherTableName = aTranslation.k.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (k.d().r() != aTranslation.k.d().r()) return false;

        return true;
    }

    /**
     * Loads the context with the realm, the row, this class's column info from realm.u(), false
     * and an empty list, constructs the proxy while those are set, then calls objectContext.a().
     */
    private static p0 a(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row, realm.u().a(RealmTranslation.class), false, Collections.<String> emptyList());
        p0 obj = new p0();
        objectContext.a();
        return obj;
    }
}
