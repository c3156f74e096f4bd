/*
 * Backs RealmMedalAmount objects with a stored row of three columns (key, the medal link and
 * nbMedals). The getters and setters read and write through proxyState, using the column keys held
 * in a_2. The static methods build the expected schema, copy or update unmanaged objects into a
 * Realm, and insert them by primary key. copyOrUpdate returns objects already in the same Realm as
 * they are; otherwise it either binds a proxy to the row whose key matches and hands it to update,
 * or falls back to copy. copy, update and insert each take a cache keyed by source object, so a
 * source is written only once even when links lead back to it.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.medal.RealmMedal;
import co.seldarel.squadr.realmmodels.runner.RealmMedalAmount;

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

public class b4 extends RealmMedalAmount
    implements RealmObjectProxy, c4 {

    /**
     * Holds the column keys of the three fields, looked up by name in the "RealmMedalAmount"
     * schema entry; the 3 passed to super matches the three addColumnDetails calls.
     */
    static final class a_2 extends ColumnInfo {
        long keyIndex;
        long medalIndex;
        long nbMedalsIndex;
        long maxColumnIndexValue;

        a_2(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmMedalAmount");
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.medalIndex = addColumnDetails("medal", "medal", objectSchemaInfo);
            this.nbMedalsIndex = addColumnDetails("nbMedals", "nbMedals", objectSchemaInfo);
            // This value sizes every OsObjectBuilder that copy and update create for this table.
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final a_2 src1 = (a_2) src;
            final a_2 dst1 = (a_2) dst;
            dst1.keyIndex = src1.keyIndex;
            dst1.medalIndex = src1.medalIndex;
            dst1.nbMedalsIndex = src1.nbMedalsIndex;
            dst1.maxColumnIndexValue = src1.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads, and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private a_2 columnInfo;
    private ProxyState<RealmMedalAmount> proxyState;

    b4() {
        proxyState.i();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<RealmMedalAmount>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @SuppressWarnings("cast")
    public String realmGet$key() {
        proxyState.c().c();
        return (java.lang.String) proxyState.d().n(columnInfo.keyIndex);
    }

    /**
     * key is the primary key. When proxyState.f() is true the call returns without writing.
     * Otherwise it runs proxyState.c().c() and then always throws, so a stored key never changes
     * through this setter.
     */
    public void realmSet$key(String value) {
        if (proxyState.f()) {
            // Primary Key
            return;
        }

        proxyState.c().c();
        throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public RealmMedal realmGet$medal() {
        proxyState.c().c();
        if (proxyState.d().h(columnInfo.medalIndex)) {
            return null;
        }
        return proxyState.c().a(RealmMedal.class, proxyState.d().l(columnInfo.medalIndex), false, Collections.<String>emptyList());
    }

    public void realmSet$medal(RealmMedal value) {
        // When proxyState.f() is true, the write is skipped if a() is false or if "medal" is in
        // b(). An unmanaged medal is first passed through Realm.a, so the value cast to
        // RealmObjectProxy below has a proxy state to read. Otherwise c().c() runs first and the
        // link is set directly on the row.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("medal")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.c()).a(value, new ImportFlag[0]);
                }
            }

            final io.realm.internal.Row row = proxyState.d();
            if (value == null) {
                row.g(columnInfo.medalIndex);
                return;
            }

            // Runs before the value's row is read; a null value never gets here, because the null
            // case returns above.
            proxyState.a((RealmModel) value);
            row.s().a(columnInfo.medalIndex, row.r(), ((RealmObjectProxy) value).realmGet$proxyState().d().r(), true);
            return;
        }

        proxyState.c().c();
        if (value == null) {
            proxyState.d().g(columnInfo.medalIndex);
            return;
        }
        // Same order as the other path: proxyState.a(value) first, then the value's row from r()
        // is written into the medal column.
        proxyState.a((RealmModel) value);
        proxyState.d().a(columnInfo.medalIndex, ((RealmObjectProxy) value).realmGet$proxyState().d().r());
    }

    @SuppressWarnings("cast")
    public Integer realmGet$nbMedals() {
        proxyState.c().c();
        if (proxyState.d().e(columnInfo.nbMedalsIndex)) {
            return null;
        }
        return (int) proxyState.d().b(columnInfo.nbMedalsIndex);
    }

    public void realmSet$nbMedals(Integer value) {
        // Follows realmSet$medal without the field-name check or the object import. A null value
        // writes a null into the column instead of leaving the old number.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }

            final io.realm.internal.Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.nbMedalsIndex, row.r(), true);
            } else {
                row.s().b(columnInfo.nbMedalsIndex, row.r(), value, true);
            }
            return;
        }

        proxyState.c().c();
        if (value == null) {
            proxyState.d().i(columnInfo.nbMedalsIndex);
            return;
        }
        proxyState.d().b(columnInfo.nbMedalsIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the properties in the order key, medal, nbMedals. key is the primary key, as
        // the message in realmSet$key states, and medal links to the "RealmMedal" class.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmMedalAmount", 3, 0);
        builder.a("key", RealmFieldType.STRING, true, true, false);
        builder.a("medal", RealmFieldType.OBJECT, "RealmMedal");
        builder.a("nbMedals", RealmFieldType.INTEGER, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * An object whose Realm has an equal t() string comes back unchanged. One whose Realm has a
     * different f field throws IllegalArgumentException. After that the cache is checked, so a
     * source that was already handled returns its earlier copy.
     */
    public static RealmMedalAmount copyOrUpdate(Realm realm, a_2 columnInfo, RealmMedalAmount object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().c() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().c();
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
            return (RealmMedalAmount) cachedRealmObject;
        }

        b4 realmObject = null;
        boolean canUpdate = update;
        // With update set, the row is looked up by key, using the null lookup for a null key. No
        // match turns canUpdate off, so key "k1" missing from the table goes to copy even though
        // update was true.
        if (canUpdate) {
            Table table = realm.b(RealmMedalAmount.class);
            long pkColumnIndex = columnInfo.keyIndex;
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
                // The context is filled only around new b4() and cleared in finally, so it is not
                // left filled if construction throws. The proxy is cached before update runs, so a
                // nested reference back to object reuses it.
                try {
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new b4();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    @SuppressWarnings("boxing")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || b4.class != o.getClass()) return false;

        b4 aRealmMedalAmount = (b4)o;

        String path = proxyState.c().t();
        String otherPath = aRealmMedalAmount.proxyState.c().t();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().s().d();
        String otherTableName = aRealmMedalAmount.proxyState.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().r() != aRealmMedalAmount.proxyState.d().r()) return false;

        return true;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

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

    public String toString() {
        // An invalid object prints a fixed text. Otherwise the medal appears only as the word
        // RealmMedal or null, never its fields: key "k1", no medal and nbMedals 3 give
        // RealmMedalAmount = proxy[{key:k1},{medal:null},{nbMedals:3}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmMedalAmount = proxy[");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medal:");
        stringBuilder.append(realmGet$medal() != null ? "RealmMedal" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nbMedals:");
        stringBuilder.append(realmGet$nbMedals() != null ? realmGet$nbMedals() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    private static b4 newProxyInstance(BaseRealm realm, Row row) {
        // Wraps an existing row in a b4. The context is filled with that row and with the column
        // info that realm.u() holds for RealmMedalAmount, then cleared right after construction.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row, realm.u().a(RealmMedalAmount.class), false, Collections.<String>emptyList());
        b4 obj = new b4();
        objectContext.a();
        return obj;
    }

    public static RealmMedalAmount copy(Realm realm, a_2 columnInfo, RealmMedalAmount newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the cached copy when newObject was already handled, so a source shared by
        // several objects becomes one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmMedalAmount) cachedRealmObject;
        }

        Table table = realm.b(RealmMedalAmount.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.keyIndex, newObject.realmGet$key());
        builder.a(columnInfo.nbMedalsIndex, newObject.realmGet$nbMedals());

        // Create the underlying object and cache it before setting any object/objectlist references
        b4 realmObjectCopy = newProxyInstance(realm, builder.a());
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        RealmMedal medalObj = newObject.realmGet$medal();
        // A null medal still goes through the setter, so the link is cleared explicitly.
        if (medalObj == null) {
            realmObjectCopy.realmSet$medal(null);
        } else {
            // A medal that was already copied is found in the cache by its source object. Only an
            // uncached medal goes to r1.copyOrUpdate, which gets the same update flag, cache and
            // flags.
            RealmMedal cachemedal = (RealmMedal) cache.get(medalObj);
            if (cachemedal != null) {
                realmObjectCopy.realmSet$medal(cachemedal);
            } else {
                r1.a_2 medalColumnInfo = (r1.a_2) realm.u().a(RealmMedal.class);
                realmObjectCopy.realmSet$medal(r1.copyOrUpdate(realm, medalColumnInfo, medalObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    public static long insert(Realm realm, RealmMedalAmount object, Map<RealmModel, Long> cache) {
        // An object already in a Realm with an equal t() string is not written again; its row
        // value is returned as it is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().c() != null && ((RealmObjectProxy) object).realmGet$proxyState().c().t().equals(realm.t())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().d().r();
        }
        Table table = realm.b(RealmMedalAmount.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(RealmMedalAmount.class);
        long pkColumnIndex = columnInfo.keyIndex;
        String primaryKeyValue = object.realmGet$key();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A row with the same key is reused and all its columns are overwritten; otherwise a new
        // row is created with that key. Inserting key "k1" twice therefore leaves one row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row is cached before the medal is inserted, so a nested insert that reaches this
        // object again finds its row instead of creating another.
        cache.put(object, rowIndex);

        RealmMedal medalObj = object.realmGet$medal();
        if (medalObj != null) {
            // A medal already in the cache is linked by its cached row; only an uncached medal
            // goes through r1.insert.
            Long cachemedal = cache.get(medalObj);
            if (cachemedal == null) {
                cachemedal = r1.insert(realm, medalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.medalIndex, rowIndex, cachemedal, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.medalIndex, rowIndex);
        }

        Integer nbMedals = object.realmGet$nbMedals();
        // A null nbMedals writes a null into the column, so inserting over an existing row clears
        // the old number.
        if (nbMedals != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.nbMedalsIndex, rowIndex, nbMedals, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nbMedalsIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Rewrites all three columns of the row behind realmObject from newObject through one builder,
     * then calls builder.b(). The medal always goes through r1.copyOrUpdate with update true,
     * whatever flag the caller had. Returns the same realmObject proxy it was given.
     */
    static RealmMedalAmount update(Realm realm, a_2 columnInfo, RealmMedalAmount realmObject, RealmMedalAmount newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b(RealmMedalAmount.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.keyIndex, newObject.realmGet$key());

        RealmMedal medalObj = newObject.realmGet$medal();
        if (medalObj == null) {
            builder.h(columnInfo.medalIndex);
        } else {
            RealmMedal cachemedal = (RealmMedal) cache.get(medalObj);
            if (cachemedal != null) {
                builder.a(columnInfo.medalIndex, cachemedal);
            } else {
                r1.a_2 medalColumnInfo = (r1.a_2) realm.u().a(RealmMedal.class);
                builder.a(columnInfo.medalIndex, r1.copyOrUpdate(realm, medalColumnInfo, medalObj, true, cache, flags));
            }
        }
        builder.a(columnInfo.nbMedalsIndex, newObject.realmGet$nbMedals());
        builder.b();
        return realmObject;
    }

}
