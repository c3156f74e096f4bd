/*
 * Makes a RealmMissionTemplate object stand in for a row of the "RealmMissionTemplate" table,
 * mapping six string fields to columns, with missionTemplateId used as the primary key. Setup and
 * accessors follow one pattern: a_2 resolves the column indexes, d() fills the ProxyState from
 * BaseRealm.n.get(), and reads and writes go through that state. Copying into a Realm either
 * creates a row through an OsObjectBuilder or, when update is requested and a row with the same
 * key exists, overwrites that row's columns. Insertion looks the key up with native Table calls
 * and reuses or creates the row before setting the other five columns.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.missiontemplate.RealmMissionTemplate;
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

public class p1 extends RealmMissionTemplate
    implements RealmObjectProxy, q1 {

    /**
     * Column indexes for the six properties in one Realm schema; f is the column the copy and
     * insert paths search as the primary key.
     */
    static final class a_2 extends ColumnInfo {
        // column indexes of "missionTemplateId", "labelGain", "typeGain", "activityType", "mode" and "valueType"
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        // value read from the object schema info, handed to OsObjectBuilder
        long e;

        /**
         * Sizes the base for six columns and resolves each property of the "RealmMissionTemplate"
         * object schema to an index by name.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmMissionTemplate");
            this.f = a("missionTemplateId", "missionTemplateId", objectSchemaInfo);
            this.g = a("labelGain", "labelGain", objectSchemaInfo);
            this.h = a("typeGain", "typeGain", objectSchemaInfo);
            this.i = a("activityType", "activityType", objectSchemaInfo);
            this.j = a("mode", "mode", objectSchemaInfo);
            this.k = a("valueType", "valueType", objectSchemaInfo);
            this.e = objectSchemaInfo.a();
        }

        /**
         * Copies all six indexes and e from one a_2 to another; both must be a_2 or the casts
         * throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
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

    /**
     * Built once at class load by K0() and returned unchanged by L0().
     */
    private static final OsObjectSchemaInfo o = K0();

    // column info and proxy state, set up in d()
    private a_2 m;
    private ProxyState<RealmMissionTemplate> n;

    p1() {
        n.i();
    }

    /**
     * Runs once per instance: once n is set, later calls return early and keep the first context.
     * The column info and four further values come from BaseRealm.n.get(), so that context must be
     * filled beforehand.
     */
    @Override
    public void d() {
        if (n != null) { return; }
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        m = (a_2)context.c();
        n = new ProxyState<>(this);
        n.a(context.e());
        n.b(context.f());
        n.a(context.b());
        n.a(context.d());
    }

    /**
     * Returns missionTemplateId from the key column m.f after calling n.c().c().
     */
    @Override
    public String R() {
        n.c().c();
        return n.d().n(m.f);
    }

    /**
     * The key cannot be changed through the proxy: when n.f() is true the call is silently
     * ignored, otherwise n.c().c() runs and a RealmException is always thrown.
     */
    @Override
    public void c(String value) {
        if (n.f()) {
            // Primary Key
            return;
        }

        n.c().c();
        throw new RealmException("Primary key field 'missionTemplateId' cannot be changed after object was created.");
    }

    /**
     * Returns labelGain from column m.g.
     */
    @Override
    public String A0() {
        n.c().c();
        return n.d().n(m.g);
    }

    /**
     * Writes labelGain to m.g. When n.f() is true, the write happens only if n.a() is also true
     * and goes through the row's table s() at row key r() with a final true flag, using the
     * value-less overload for null. Otherwise n.c().c() runs first and the row is set directly:
     * i(column) for null, a(column, value) otherwise.
     */
    @Override
    public void b(String value) {
        if (n.f()) {
            if (!n.a()) { return; }
            Row row = n.d();
            if (value == null) {
                row.s().a(m.g, row.r(), true);
            } else {
                row.s().a(m.g, row.r(), value, true);
            }
        } else {
            n.c().c();
            if (value == null) {
                n.d().i(m.g);
            } else {
                n.d().a(m.g, value);
            }
        }
    }

    /**
     * Returns typeGain from column m.h.
     */
    @Override
    public String S() {
        n.c().c();
        return n.d().n(m.h);
    }

    /**
     * Writes typeGain to m.h with the same two paths as b(String).
     */
    @Override
    public void e(String value) {
        if (n.f()) {
            if (!n.a()) { return; }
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

    /**
     * Returns activityType from column m.i.
     */
    @Override
    public String T() {
        n.c().c();
        return n.d().n(m.i);
    }

    /**
     * Writes activityType to m.i with the same two paths as b(String).
     */
    @Override
    public void a(String value) {
        if (n.f()) {
            if (!n.a()) { return; }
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

    /**
     * Returns mode from column m.j.
     */
    @Override
    public String c() {
        n.c().c();
        return n.d().n(m.j);
    }

    /**
     * Writes mode to m.j with the same two paths as b(String).
     */
    @Override
    public void d(String value) {
        if (n.f()) {
            if (!n.a()) { return; }
            Row row = n.d();
            if (value == null) {
                row.s().a(m.j, row.r(), true);
            } else {
                row.s().a(m.j, row.r(), value, true);
            }
        } else {
            n.c().c();
            if (value == null) {
                n.d().i(m.j);
            } else {
                n.d().a(m.j, value);
            }
        }
    }

    /**
     * Returns valueType from column m.k.
     */
    @Override
    public String g() {
        n.c().c();
        return n.d().n(m.k);
    }

    /**
     * Writes valueType to m.k with the same two paths as b(String).
     */
    @Override
    public void f(String value) {
        if (n.f()) {
            if (!n.a()) { return; }
            Row row = n.d();
            if (value == null) {
                row.s().a(m.k, row.r(), true);
            } else {
                row.s().a(m.k, row.r(), value, true);
            }
        } else {
            n.c().c();
            if (value == null) {
                n.d().i(m.k);
            } else {
                n.d().a(m.k, value);
            }
        }
    }

    /**
     * Declares six STRING properties with builder counts 6 and 0; only missionTemplateId has its
     * first two flags true, matching its use as the key column. The names must match the ones a_2
     * looks up.
     */
    private static OsObjectSchemaInfo K0() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmMissionTemplate", 6, 0);
        builder.a("missionTemplateId", RealmFieldType.STRING, true, true, false);
        builder.a("labelGain", RealmFieldType.STRING, false, false, false);
        builder.a("typeGain", RealmFieldType.STRING, false, false, false);
        builder.a("activityType", RealmFieldType.STRING, false, false, false);
        builder.a("mode", RealmFieldType.STRING, false, false, false);
        builder.a("valueType", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo L0() {
        return o;
    }

    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * A proxy whose realm differs in f throws IllegalArgumentException, one whose realm t() equals
     * the target's is returned as is, and a cached source returns its earlier copy. With update
     * set, the key is searched in m.f, using the null lookup for a null key; -1 means no row, so
     * creation follows. A found row gets a proxy built inside the context, which is cleared in
     * finally even if construction throws, and is then overwritten by the update helper. Example:
     * update true with key "m1" already stored rewrites that row instead of adding one.
     */
    public static RealmMissionTemplate b(Realm realm, a_2 columnInfo, RealmMissionTemplate object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (RealmMissionTemplate) cachedRealmObject;
        }

        RealmMissionTemplate realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(RealmMissionTemplate.class);
            long pkColumnIndex = columnInfo.f;
            String value = object.R();
            long objKey = value == null ? table.a(pkColumnIndex) : table.a(pkColumnIndex, value);
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.a(realm, table.f(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new p1();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? a(realm, columnInfo, realmObject, object, cache, flags) : a(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a row: checks the cache, fills an OsObjectBuilder with all six values including the
     * key, lets builder.a() create the row, wraps it in a new proxy and caches source to copy.
     */
    public static RealmMissionTemplate a(Realm realm, a_2 columnInfo, RealmMissionTemplate newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmMissionTemplate) cachedRealmObject;
        }

        Table table = realm.b(RealmMissionTemplate.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.f, newObject.R());
        builder.a(columnInfo.g, newObject.A0());
        builder.a(columnInfo.h, newObject.S());
        builder.a(columnInfo.i, newObject.T());
        builder.a(columnInfo.j, newObject.c());
        builder.a(columnInfo.k, newObject.g());

        p1 realmObjectCopy = a(realm, builder.a());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Returns the existing row key unchanged when the object is already a proxy in a realm with
     * equal t(). Otherwise the key is searched with nativeFindFirstNull or nativeFindFirstString,
     * and a row is created with that key only when the search gives -1. The key is cached before
     * the five other columns are overwritten, null fields becoming nulls. Example: inserting two
     * unmanaged objects with key "m1" leaves one row holding the second object's values.
     */
    public static long a(Realm realm, RealmMissionTemplate object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).f().c() != null && ((RealmObjectProxy)object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy)object).f().d().r();
        }
        Table table = realm.b(RealmMissionTemplate.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(RealmMissionTemplate.class);
        long pkColumnIndex = columnInfo.f;
        long objKey;
        String primaryKeyValue = object.R();
        if (primaryKeyValue == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, objKey);
        String labelGain = object.A0();
        if (labelGain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, labelGain, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
        }
        String typeGain = object.S();
        if (typeGain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, typeGain, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
        }
        String activityType = object.T();
        if (activityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, activityType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
        }
        String mode = object.c();
        if (mode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, mode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
        }
        String valueType = object.g();
        if (valueType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, valueType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
        }
        return objKey;
    }

    /**
     * Rebuilds all six values, key included, into an OsObjectBuilder and applies them with
     * builder.b() instead of builder.a(); realmObject is returned as given, so the caller must
     * pass the proxy over the row that holds newObject's key. The cache is not touched here, since
     * b(...) already stored the entry.
     */
    static RealmMissionTemplate a(Realm realm, a_2 columnInfo, RealmMissionTemplate realmObject, RealmMissionTemplate newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b(RealmMissionTemplate.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.a(columnInfo.f, newObject.R());
        builder.a(columnInfo.g, newObject.A0());
        builder.a(columnInfo.h, newObject.S());
        builder.a(columnInfo.i, newObject.T());
        builder.a(columnInfo.j, newObject.c());
        builder.a(columnInfo.k, newObject.g());
        builder.b();
        return realmObject;
    }

    /**
     * Returns the ProxyState set by d(); it is null until d() has run.
     */
    @Override
    public ProxyState<?> f() {
        return n;
    }

    /**
     * Prints all six fields in declaration order, a null field as the word null; an invalid object
     * gives only Invalid object. Each getter of a non-null field runs twice, once for the test and
     * once for the text.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmMissionTemplate = proxy[");
        stringBuilder.append("{missionTemplateId:");
        stringBuilder.append(R() != null ? R() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{labelGain:");
        stringBuilder.append(A0() != null ? A0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeGain:");
        stringBuilder.append(S() != null ? S() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activityType:");
        stringBuilder.append(T() != null ? T() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mode:");
        stringBuilder.append(c() != null ? c() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{valueType:");
        stringBuilder.append(g() != null ? g() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the realm t() string, the table s().d() string and the row key r() with the 17/31
     * scheme, null strings counting as 0. The key's high and low 32 bits are xored, so key 7 adds
     * 7. Uses the same inputs as equals.
     */
    @Override
    public int hashCode() {
        String realmName = n.c().t();
        String tableName = n.d().s().d();
        long rowIndex = n.d().r();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Matches the exact class p1 only; two proxies are equal when realm t() strings, table s().d()
     * strings and row keys all match, two nulls counting as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (p1.class != o.getClass()) return false;

        p1 aRealmMissionTemplate = (p1)o;

        String path = n.c().t();
        String otherPath = aRealmMissionTemplate.n.c().t();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = n.d().s().d();
        String otherTableName = aRealmMissionTemplate.n.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (n.d().r() != aRealmMissionTemplate.n.d().r()) return false;

        return true;
    }

    /**
     * Loads the context with the realm, the row, this class's column info from realm.u(), false
     * and an empty list, constructs the proxy while those are set, then calls objectContext.a().
     */
    private static p1 a(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row, realm.u().a(RealmMissionTemplate.class), false, Collections.<String> emptyList());
        p1 obj = new p1();
        objectContext.a();
        return obj;
    }
}
