/*
 * Maps the RealmMedal model onto a Realm table through a proxy subclass whose accessors read and
 * write the bound row instead of Java fields. Column positions are resolved once per schema into
 * RealmMedalColumnInfo and shared by every accessor and static helper. copyOrUpdate decides among
 * returning the object itself, returning a cached proxy, overwriting an existing row found by the
 * "code" primary key, or copying into a new row. insertOrUpdate writes the same data straight to
 * native table calls and yields a row index. Translation list items go through t1 with the same
 * cache map, so a source object met twice is converted once.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.medal.RealmMedal;
import co.seldarel.squadr.data.realmmodels.medal.RealmMedalTranslation;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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

public class r1 extends RealmMedal implements RealmObjectProxy, s1 {

    /**
     * Holds the column index of each of the seven RealmMedal fields, looked up by name in the
     * schema, so accessors never search columns by name.
     */
    static final class RealmMedalColumnInfo extends ColumnInfo {
        long codeIndex;
        long imageIdIndex;
        long imageDisableIdIndex;
        long nameIndex;
        long minRankIndex;
        long maxRankIndex;
        long isRankingSectionIndex;
        /**
         * Taken from the object schema info's a() and passed to each OsObjectBuilder as its column
         * count.
         */
        long maxColumnIndexValue;

        RealmMedalColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 matches the seven addColumnDetails calls below; adding a field means raising
            // both.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmMedal");
            this.codeIndex = addColumnDetails("code", "code", objectSchemaInfo);
            this.imageIdIndex = addColumnDetails("imageId", "imageId", objectSchemaInfo);
            this.imageDisableIdIndex = addColumnDetails("imageDisableId", "imageDisableId", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.minRankIndex = addColumnDetails("minRank", "minRank", objectSchemaInfo);
            this.maxRankIndex = addColumnDetails("maxRank", "maxRank", objectSchemaInfo);
            this.isRankingSectionIndex = addColumnDetails("isRankingSection", "isRankingSection", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmMedalColumnInfo src = (RealmMedalColumnInfo) rawSrc;
            final RealmMedalColumnInfo dst = (RealmMedalColumnInfo) rawDst;
            dst.codeIndex = src.codeIndex;
            dst.imageIdIndex = src.imageIdIndex;
            dst.imageDisableIdIndex = src.imageDisableIdIndex;
            dst.nameIndex = src.nameIndex;
            dst.minRankIndex = src.minRankIndex;
            dst.maxRankIndex = src.maxRankIndex;
            dst.isRankingSectionIndex = src.isRankingSectionIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once at class load and handed out by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private RealmMedalColumnInfo columnInfo;
    private ProxyState<RealmMedal> proxyState;
    /**
     * Cached wrapper for the "name" link list, created on first read and reused afterwards.
     */
    private RealmList<RealmMedalTranslation> nameList;

    r1() {
        proxyState.i();
    }

    /**
     * Describes seven properties in declaration order; "code" is the primary key, as realmSet$code
     * shows, and "name" is a list linking to RealmMedalTranslation rows, so the builder is given
     * no computed properties.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmMedal", 7, 0);
        builder.a("code", RealmFieldType.STRING, true, true, false);
        builder.a("imageId", RealmFieldType.STRING, false, false, false);
        builder.a("imageDisableId", RealmFieldType.STRING, false, false, false);
        builder.a("name", RealmFieldType.LIST, "RealmMedalTranslation");
        builder.a("minRank", RealmFieldType.INTEGER, false, false, false);
        builder.a("maxRank", RealmFieldType.INTEGER, false, false, false);
        builder.a("isRankingSection", RealmFieldType.BOOLEAN, false, true, true);
        return builder.a();
    }

    @Override
    public void d() {
        if (proxyState != null) {
            return;
        }
        // The context must already hold the realm, row and column info, which newProxyInstance and
        // copyOrUpdate load before creating r1.
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        columnInfo = (RealmMedalColumnInfo) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$code() {
        proxyState.c().c();
        // Returns null when the stored string is null; the cast only narrows the Object from n().
        return (java.lang.String) proxyState.d().n(columnInfo.codeIndex);
    }

    @Override
    public void realmSet$code(String value) {
        if (proxyState.f()) {
            // Primary Key
            if (!proxyState.a()) {
                return;
            }
        } else {
            proxyState.c().c();
            throw new RealmException("Primary key field 'code' cannot be changed after object was created.");
        }
    }

    @Override
    public String getImageId() {
        proxyState.c().c();
        return (java.lang.String) proxyState.d().n(columnInfo.imageIdIndex);
    }

    @Override
    public void setImageId(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            // Null takes the overload without a value argument, since the string overload needs a
            // non-null value.
            if (value == null) {
                row.s().a(columnInfo.imageIdIndex, row.r(), true);
            } else {
                row.s().a(columnInfo.imageIdIndex, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.imageIdIndex);
            } else {
                proxyState.d().a(columnInfo.imageIdIndex, value);
            }
        }
    }

    @Override
    public String getImageDisableId() {
        proxyState.c().c();
        return (java.lang.String) proxyState.d().n(columnInfo.imageDisableIdIndex);
    }

    @Override
    public void setImageDisableId(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.imageDisableIdIndex, row.r(), true);
            } else {
                row.s().a(columnInfo.imageDisableIdIndex, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.imageDisableIdIndex);
            } else {
                proxyState.d().a(columnInfo.imageDisableIdIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<RealmMedalTranslation> realmGet$name() {
        // Runs before the cached list is returned, so even a cached read goes through c().c().
        proxyState.c().c();
        // use the cached value if available
        if (nameList != null) {
            return nameList;
        } else {
            // Wraps the row's list column for "name" together with the realm from c(); the wrapper
            // is stored so later reads return the same instance.
            OsList osList = proxyState.d().c(columnInfo.nameIndex);
            nameList = new RealmList<RealmMedalTranslation>(RealmMedalTranslation.class, osList, proxyState.c());
            return nameList;
        }
    }

    @Override
    public void setName(RealmList<RealmMedalTranslation> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            // When "name" appears in proxyState.b(), the list is left untouched.
            if (proxyState.b().contains("name")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.a()) {
                final Realm realm = (Realm) proxyState.c();
                final RealmList<RealmMedalTranslation> original = value;
                value = new RealmList<RealmMedalTranslation>();
                for (RealmMedalTranslation item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item));
                    }
                }
            }
        }

        proxyState.c().c();
        OsList osList = proxyState.d().c(columnInfo.nameIndex);
        // For lists of equal lengths, set each element directly instead of clearing the list.
        if (value != null && value.size() == osList.d()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each linked object is passed to proxyState.a() before its row index is read
                // through its own proxy state.
                proxyState.a(linkedObject);
                osList.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            // The list is cleared before the null check, so passing null leaves "name" empty.
            osList.c();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.b(((RealmObjectProxy) linkedObject).f().d().r());
            }
        }
    }

    @Override
    public Integer getMinRank() {
        proxyState.c().c();
        if (proxyState.d().e(columnInfo.minRankIndex)) {
            return null;
        }
        // The stored long is narrowed with a cast that keeps its low 32 bits; a stored 3 yields 3.
        return (int) proxyState.d().b(columnInfo.minRankIndex);
    }

    @Override
    public void setMinRank(Integer value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            // Null goes through a() with no value; a number goes through b(), the overload used
            // for the integer columns.
            if (value == null) {
                row.s().a(columnInfo.minRankIndex, row.r(), true);
            } else {
                row.s().b(columnInfo.minRankIndex, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.minRankIndex);
            } else {
                proxyState.d().b(columnInfo.minRankIndex, value);
            }
        }
    }

    @Override
    public Integer getMaxRank() {
        proxyState.c().c();
        if (proxyState.d().e(columnInfo.maxRankIndex)) {
            return null;
        }
        return (int) proxyState.d().b(columnInfo.maxRankIndex);
    }

    @Override
    public void setMaxRank(Integer value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.maxRankIndex, row.r(), true);
            } else {
                row.s().b(columnInfo.maxRankIndex, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.maxRankIndex);
            } else {
                proxyState.d().b(columnInfo.maxRankIndex, value);
            }
        }
    }

    @Override
    public boolean isRankingSection() {
        proxyState.c().c();
        return (boolean) proxyState.d().a(columnInfo.isRankingSectionIndex);
    }

    @Override
    public void setRankingSection(boolean value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.s().a(columnInfo.isRankingSectionIndex, row.r(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().a(columnInfo.isRankingSectionIndex, value);
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh index set for the given schema; each call looks the columns up again.
     */
    public static RealmMedalColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmMedalColumnInfo(schemaInfo);
    }

    /**
     * Wraps an existing row in a new proxy: the context is loaded with the realm, row and
     * RealmMedal column info, r1 is constructed, and the no-argument a() is called after.
     */
    private static r1 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row, realm.u().a(RealmMedal.class), false, Collections.<String>emptyList());
        r1 proxy = new r1();
        objectContext.a();
        return proxy;
    }

    /**
     * Rewrites every column of the existing row behind realmObject with newObject's values through
     * one builder call to b(), then returns realmObject itself rather than a new proxy.
     */
    static RealmMedal update(Realm realm, RealmMedalColumnInfo columnInfo, RealmMedal realmObject, RealmMedal newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b(RealmMedal.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.a(columnInfo.codeIndex, newObject.realmGet$code());
        builder.a(columnInfo.imageIdIndex, newObject.getImageId());
        builder.a(columnInfo.imageDisableIdIndex, newObject.getImageDisableId());

        RealmList<RealmMedalTranslation> nameList = newObject.realmGet$name();
        // Each translation is taken from the cache or passed to t1.copyOrUpdate with update fixed
        // to true, so nested rows are merged the same way.
        if (nameList != null) {
            RealmList<RealmMedalTranslation> nameManagedCopy = new RealmList<RealmMedalTranslation>();
            for (int i = 0; i < nameList.size(); i++) {
                RealmMedalTranslation nameItem = nameList.get(i);
                RealmMedalTranslation cachename = (RealmMedalTranslation) cache.get(nameItem);
                if (cachename != null) {
                    nameManagedCopy.add(cachename);
                } else {
                    nameManagedCopy.add(t1.copyOrUpdate(realm, (t1.RealmMedalTranslationColumnInfo) realm.u().a(RealmMedalTranslation.class), nameItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.nameIndex, nameManagedCopy);
        } else {
            // A null source list is written as an empty list, so the row ends with no
            // translations.
            builder.a(columnInfo.nameIndex, new RealmList<RealmMedalTranslation>());
        }
        builder.a(columnInfo.minRankIndex, newObject.getMinRank());
        builder.a(columnInfo.maxRankIndex, newObject.getMaxRank());
        // Boxing is needed because the builder takes object values for every column.
        builder.a(columnInfo.isRankingSectionIndex, Boolean.valueOf(newObject.isRankingSection()));
        builder.b();
        return realmObject;
    }

    /**
     * Turns object into a managed RealmMedal of this realm, reusing an equal row when update is
     * true and a row with the same code exists.
     */
    public static RealmMedal copyOrUpdate(Realm realm, RealmMedalColumnInfo columnInfo, RealmMedal object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.f().c() != null) {
                BaseRealm otherRealm = objectProxy.f().c();
                // Objects whose realm has a different f value from this realm's are rejected
                // rather than copied.
                if (otherRealm.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // When both realms share the same t() value the object is already managed here and
                // is returned unchanged.
                if (otherRealm.t().equals(realm.t())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        // A source object already converted during this same call tree maps straight to its proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmMedal) cachedRealmObject;
        }

        RealmMedal realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(RealmMedal.class);
            long pkColumnIndex = columnInfo.codeIndex;
            String value = object.realmGet$code();
            long rowIndex = Table.NO_MATCH;
            // A null code is looked up with the null search, since the string search takes a
            // value.
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            // With no matching row, canUpdate turns false and the object is copied into a new row,
            // even though update was requested.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context is loaded so that r1's setup can read the found row, and it is
                    // reset in finally even if construction throws.
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new r1();
                    // The new proxy is cached before update runs, so nested links back to object
                    // resolve to it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's scalar fields, then fills its translation list; returns
     * the cached proxy instead when newObject was already copied.
     */
    public static RealmMedal copy(Realm realm, RealmMedalColumnInfo columnInfo, RealmMedal newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmMedal) cachedRealmObject;
        }

        Table table = realm.b(RealmMedal.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.a(columnInfo.codeIndex, newObject.realmGet$code());
        builder.a(columnInfo.imageIdIndex, newObject.getImageId());
        builder.a(columnInfo.imageDisableIdIndex, newObject.getImageDisableId());
        builder.a(columnInfo.minRankIndex, newObject.getMinRank());
        builder.a(columnInfo.maxRankIndex, newObject.getMaxRank());
        builder.a(columnInfo.isRankingSectionIndex, Boolean.valueOf(newObject.isRankingSection()));
        // builder.a() yields the new row, which is wrapped in a proxy right away.
        r1 realmObject = newProxyInstance(realm, builder.a());
        // Caching before the list loop means a translation that links back to newObject gets this
        // proxy rather than a second copy.
        cache.put(newObject, realmObject);

        RealmList<RealmMedalTranslation> nameList = newObject.realmGet$name();
        if (nameList != null) {
            RealmList<RealmMedalTranslation> nameManagedCopy = realmObject.realmGet$name();
            // The new row's list is cleared before appending, so it holds exactly the source items
            // in source order.
            nameManagedCopy.clear();
            for (int i = 0; i < nameList.size(); i++) {
                RealmMedalTranslation nameItem = nameList.get(i);
                RealmMedalTranslation cachename = (RealmMedalTranslation) cache.get(nameItem);
                if (cachename != null) {
                    nameManagedCopy.add(cachename);
                } else {
                    // Unlike update, the caller's update flag is passed on to the nested copy.
                    nameManagedCopy.add(t1.copyOrUpdate(realm, (t1.RealmMedalTranslationColumnInfo) realm.u().a(RealmMedalTranslation.class), nameItem, update, cache, flags));
                }
            }
        }
        return realmObject;
    }

    /**
     * Writes object's fields to the row whose code matches, creating that row when none exists,
     * and returns its row index; no proxy is built.
     */
    public static long insertOrUpdate(Realm realm, RealmMedal object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm with the same t() value is not written again; its
        // own row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).f().c() != null && ((RealmObjectProxy) object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy) object).f().d().r();
        }
        Table table = realm.b(RealmMedal.class);
        long tableNativePtr = table.getNativePtr();
        RealmMedalColumnInfo columnInfo = (RealmMedalColumnInfo) realm.u().a(RealmMedal.class);
        long pkColumnIndex = columnInfo.codeIndex;
        String primaryKeyValue = object.realmGet$code();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            // A null primary key is searched with the null lookup, as the string search needs a
            // value.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The new row is created with its primary key set, so the field writes below only fill
            // the other columns.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The index is cached before the translation list is written, so nested calls that reach
        // this object again get this row.
        cache.put(object, rowIndex);
        String realmGet$imageId = object.getImageId();
        if (realmGet$imageId != null) {
            // Each native write passes false as its last argument.
            Table.nativeSetString(tableNativePtr, columnInfo.imageIdIndex, rowIndex, realmGet$imageId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageIdIndex, rowIndex, false);
        }
        String realmGet$imageDisableId = object.getImageDisableId();
        if (realmGet$imageDisableId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageDisableIdIndex, rowIndex, realmGet$imageDisableId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageDisableIdIndex, rowIndex, false);
        }

        OsList nameOsList = new OsList(table.f(rowIndex), columnInfo.nameIndex);
        RealmList<RealmMedalTranslation> nameList = object.realmGet$name();
        // Example: two source items over two stored links overwrite slots 0 and 1; a length
        // mismatch clears the list and appends, and a null source list leaves it empty.
        if (nameList != null && nameList.size() == nameOsList.d()) {
            int objectCount = nameList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmMedalTranslation nameItem = nameList.get(i);
                Long cacheItemIndexname = cache.get(nameItem);
                if (cacheItemIndexname == null) {
                    // Items not yet written in this call are inserted or updated through t1, which
                    // also caches their index.
                    cacheItemIndexname = t1.insertOrUpdate(realm, nameItem, cache);
                }
                nameOsList.d(i, cacheItemIndexname);
            }
        } else {
            nameOsList.c();
            if (nameList != null) {
                for (RealmMedalTranslation nameItem : nameList) {
                    Long cacheItemIndexname = cache.get(nameItem);
                    if (cacheItemIndexname == null) {
                        cacheItemIndexname = t1.insertOrUpdate(realm, nameItem, cache);
                    }
                    nameOsList.b(cacheItemIndexname);
                }
            }
        }

        Number realmGet$minRank = object.getMinRank();
        if (realmGet$minRank != null) {
            // The boxed Integer is widened with longValue() for the native long column; null
            // writes a null cell.
            Table.nativeSetLong(tableNativePtr, columnInfo.minRankIndex, rowIndex, realmGet$minRank.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minRankIndex, rowIndex, false);
        }
        Number realmGet$maxRank = object.getMaxRank();
        if (realmGet$maxRank != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxRankIndex, rowIndex, realmGet$maxRank.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxRankIndex, rowIndex, false);
        }
        // Written without a null branch, since isRankingSection returns a primitive.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRankingSectionIndex, rowIndex, object.isRankingSection(), false);
        return rowIndex;
    }

    @Override
    public ProxyState<?> f() {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a plain RealmMedal or another subclass never equals a
        // proxy.
        if (o == null || r1.class != o.getClass()) return false;

        r1 aRealmMedal = (r1)o;

        String path = proxyState.c().t();
        String otherPath = aRealmMedal.proxyState.c().t();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().s().d();
        String otherTableName = aRealmMedal.proxyState.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.d().r() == aRealmMedal.proxyState.d().r();
    }

    @Override
    public String toString() {
        // An object that RealmObject.isValid rejects gives "Invalid object" before any column is
        // read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmMedal = proxy[");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageId:");
        stringBuilder.append(getImageId() != null ? getImageId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageDisableId:");
        stringBuilder.append(getImageDisableId() != null ? getImageDisableId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // The list is shown by size only, for example "RealmList<RealmMedalTranslation>[2]", so
        // its translations are not loaded one by one.
        stringBuilder.append("RealmList<RealmMedalTranslation>[").append(realmGet$name().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minRank:");
        stringBuilder.append(getMinRank() != null ? getMinRank() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxRank:");
        stringBuilder.append(getMaxRank() != null ? getMaxRank() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRankingSection:");
        stringBuilder.append(isRankingSection());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
