/*
 * Backs RealmRunProfile with one row of the "RealmRunProfile" table. Each getter and setter reads
 * or writes a column of the row held in the proxy state g, using column keys cached in f. The
 * static helpers do the rest: E0 builds the expected schema, a(OsSchemaInfo) resolves column keys,
 * and b copies an unmanaged object into a Realm, then hands off to either the create overload or
 * the overwrite overload. The a overload with a Long cache writes an object straight into the
 * table and returns its row index. Achievements link to RealmRunAchievement rows through r3's
 * matching helpers, sharing one identity cache so an object reached twice maps to one row. A proxy
 * is only built inside a filled object context: the context is set, new v3() pulls it in through
 * d(), then the context is cleared.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.run.RealmRunAchievement;
import co.seldarel.squadr.realmmodels.run.RealmRunProfile;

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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Managed proxy for RealmRunProfile.
public class v3 extends RealmRunProfile
    implements RealmObjectProxy, w3 {

    // Expected schema of the RealmRunProfile table.
    private static final OsObjectSchemaInfo i = E0();

    // Column keys of this object's table.
    private v3.a_2 f;
    /**
     * Holds the owning Realm, the bound row and the construction-time flags. It stays null until
     * d() runs, and every accessor below dereferences it.
     */
    private ProxyState<RealmRunProfile> g;
    // Cached managed achievements list.
    private RealmList<RealmRunAchievement> h;

    /**
     * Maps each RealmRunProfile field to its column key, looked up by name in the schema the Realm
     * reports. Accessors therefore never depend on column positions.
     */
    static final class a_2 extends ColumnInfo {
        // Column keys in schema order.
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        // Passed to OsObjectBuilder.
        long e;

        a_2(OsSchemaInfo schemaInfo) {
            // 8 matches the number of fields E0 declares and the number of lookups below; a new
            // field has to change both.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmRunProfile");
            this.f = this.a("id", "id", objectSchemaInfo);
            this.g = this.a("squadId", "squadId", objectSchemaInfo);
            this.h = this.a("challengeId", "challengeId", objectSchemaInfo);
            this.i = this.a("points", "points", objectSchemaInfo);
            this.j = this.a("pointsRun", "pointsRun", objectSchemaInfo);
            this.k = this.a("boosted", "boosted", objectSchemaInfo);
            this.l = this.a("nbBoosts", "nbBoosts", objectSchemaInfo);
            this.m = this.a("achievements", "achievements", objectSchemaInfo);
            this.e = objectSchemaInfo.a();
        }

        /**
         * Copies every key from src into dst, including e. Both arguments must really be a_2
         * instances, or the casts throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            v3.a_2 srcInfo = (v3.a_2)src;
            v3.a_2 dstInfo = (v3.a_2)dst;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.e = srcInfo.e;
        }
    }

    /**
     * g must already be non-null when this body runs, which means d() has filled it from the
     * object context first; i() is then called on that state.
     */
    v3() {
        this.g.i();
    }

    // Takes the column info and proxy state from the current object context.
    @Override
    public void d() {
        // The null guard makes d() run once. A second call keeps the context captured the first
        // time.
        if (this.g == null) {
            BaseRealm.RealmObjectContext context = BaseRealm.n.get();
            // The column info, realm, row and flags read here are the ones stored by
            // objectContext.a(realm, row, columnInfo, false, emptyList) in b or in the private
            // a(BaseRealm, Row) just before new v3().
            this.f = (v3.a_2)context.c();
            this.g = new ProxyState(this);
            this.g.a(context.e());
            this.g.b(context.f());
            this.g.a(context.b());
            this.g.a(context.d());
        }
    }

    @Override
    public ProxyState<?> f() {
        return this.g;
    }

    @Override
    public String realmGet$id() {
        // Every getter and setter calls c() on the owning Realm before it touches the row; keep
        // that call first when adding a field.
        this.g.c().c();
        return this.g.d().n(this.f.f);
    }

    // The primary key cannot change; during construction the call is ignored.
    @Override
    public void realmSet$id(String value) {
        // When g.f() is false, any call throws, even one passing the current id, because id is the
        // primary key.
        if (!this.g.f()) {
            this.g.c().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$squadId() {
        this.g.c().c();
        return this.g.d().n(this.f.g);
    }

    @Override
    public void realmSet$squadId(String value) {
        // Normal path: write straight into the bound row. A null value clears the column through
        // i(key) instead of storing a string.
        if (!this.g.f()) {
            this.g.c().c();
            if (value == null) {
                this.g.d().i(this.f.g);
            } else {
                this.g.d().a(this.f.g, value);
            }
        } else if (this.g.a()) {
            Row row = this.g.d();
            if (value == null) {
                // Writes go through the table with the row index r(), not through the row object;
                // null values use the a(key, row, true) form.
                row.s().a(this.f.g, row.r(), true);
            } else {
                row.s().a(this.f.g, row.r(), value, true);
            }
        }

    }

    @Override
    public String realmGet$challengeId() {
        this.g.c().c();
        return this.g.d().n(this.f.h);
    }

    @Override
    public void realmSet$challengeId(String value) {
        // Same three-way choice as the squadId setter: direct write when not constructing, table
        // write when constructing and g.a() is true, otherwise ignored.
        if (!this.g.f()) {
            this.g.c().c();
            if (value == null) {
                this.g.d().i(this.f.h);
            } else {
                this.g.d().a(this.f.h, value);
            }
        } else if (this.g.a()) {
            Row row = this.g.d();
            if (value == null) {
                row.s().a(this.f.h, row.r(), true);
            } else {
                row.s().a(this.f.h, row.r(), value, true);
            }
        }

    }

    @Override
    public Integer realmGet$points() {
        this.g.c().c();
        // The column is checked for null first, so a null column yields null rather than 0. The
        // stored long is narrowed to int, so a stored 4294967297 would read back as 1.
        return this.g.d().e(this.f.i) ? null : (int)this.g.d().b(this.f.i);
    }

    @Override
    public void realmSet$points(Integer value) {
        if (!this.g.f()) {
            this.g.c().c();
            if (value == null) {
                this.g.d().i(this.f.i);
            } else {
                // The int is widened to long for storage; for example, 7 is stored as 7L.
                this.g.d().b(this.f.i, (long)value.intValue());
            }
        } else if (this.g.a()) {
            Row row = this.g.d();
            if (value == null) {
                row.s().a(this.f.i, row.r(), true);
            } else {
                // Construction-time write passes the int value, and the table call takes it as the
                // column's integer.
                row.s().b(this.f.i, row.r(), value.intValue(), true);
            }
        }

    }

    @Override
    public Integer realmGet$pointsRun() {
        this.g.c().c();
        // Same null-then-narrow read as points: null column gives null, otherwise (int) of the
        // stored long.
        return this.g.d().e(this.f.j) ? null : (int)this.g.d().b(this.f.j);
    }

    @Override
    public void realmSet$pointsRun(Integer value) {
        if (!this.g.f()) {
            this.g.c().c();
            if (value == null) {
                this.g.d().i(this.f.j);
            } else {
                this.g.d().b(this.f.j, (long)value.intValue());
            }
        } else if (this.g.a()) {
            Row row = this.g.d();
            if (value == null) {
                row.s().a(this.f.j, row.r(), true);
            } else {
                row.s().b(this.f.j, row.r(), value.intValue(), true);
            }
        }

    }

    @Override
    public Boolean realmGet$boosted() {
        this.g.c().c();
        // A null column yields null, so "never set" stays distinct from false.
        return this.g.d().e(this.f.k) ? null : this.g.d().a(this.f.k);
    }

    @Override
    public void realmSet$boosted(Boolean value) {
        if (!this.g.f()) {
            this.g.c().c();
            if (value == null) {
                this.g.d().i(this.f.k);
            } else {
                // The Boolean is unboxed only on this branch, after the null case has been handled
                // separately.
                this.g.d().a(this.f.k, (boolean)value);
            }
        } else if (this.g.a()) {
            Row row = this.g.d();
            if (value == null) {
                row.s().a(this.f.k, row.r(), true);
            } else {
                row.s().a(this.f.k, row.r(), (boolean)value, true);
            }
        }

    }

    @Override
    public Integer realmGet$nbBoosts() {
        this.g.c().c();
        // nbBoosts follows the same nullable integer read as points and pointsRun.
        return this.g.d().e(this.f.l) ? null : (int)this.g.d().b(this.f.l);
    }

    @Override
    public void realmSet$nbBoosts(Integer value) {
        if (!this.g.f()) {
            this.g.c().c();
            if (value == null) {
                this.g.d().i(this.f.l);
            } else {
                // Stored as a long like the other integer columns; the setter never rejects
                // negative counts.
                this.g.d().b(this.f.l, (long)value.intValue());
            }
        } else if (this.g.a()) {
            Row row = this.g.d();
            if (value == null) {
                row.s().a(this.f.l, row.r(), true);
            } else {
                row.s().b(this.f.l, row.r(), value.intValue(), true);
            }
        }

    }

    @Override
    public RealmList<RealmRunAchievement> realmGet$achievements() {
        this.g.c().c();
        // h caches the list wrapper, so repeated calls return the same RealmList backed by the
        // row's OsList. Nothing in this class resets it.
        if (this.h != null) {
            return this.h;
        } else {
            OsList osList = this.g.d().c(this.f.m);
            this.h = new RealmList(RealmRunAchievement.class, osList, this.g.c());
            return this.h;
        }
    }

    @Override
    public void realmSet$achievements(RealmList<RealmRunAchievement> value) {
        // During construction the list is skipped when g.a() is false or when "achievements" is in
        // g.b(), leaving the builder's list as it is.
        if (this.g.f()) {
            if (!this.g.a() || this.g.b().contains("achievements")) {
                return;
            }

            // Unmanaged items are copied into the Realm before they are linked.
            if (value != null && !value.a()) {
                Realm realm = (Realm)this.g.c();
                RealmList<RealmRunAchievement> original = value;
                value = new RealmList<RealmRunAchievement>();
                for (RealmRunAchievement item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        // Items are copied with no import flags. The cast above assumes the owning
                        // Realm is a Realm instance.
                        value.add(realm.a(item, new ImportFlag[0]));
                    } else {
                        value.add(item);
                    }
                }
            }
        }

        this.g.c().c();
        OsList osList = this.g.d().c(this.f.m);
        // A list of the same length is overwritten position by position with d(i, rowIndex); any
        // other length clears and appends. For example, 3 old links and 3 new items give three
        // in-place sets, while 3 old and 2 new give a clear and two appends. A null value leaves
        // the list cleared.
        if (value != null && value.size() == osList.d()) {
            int objectCount = value.size();

            for(int i = 0; i < objectCount; ++i) {
                RealmModel linkedObject = (RealmModel)value.get(i);
                // Each item goes through g.a before its row index r() is read. The cast to
                // RealmObjectProxy needs the item to be managed by this point.
                this.g.a((RealmModel)linkedObject);
                osList.d(i, ((RealmObjectProxy)linkedObject).f().d().r());
            }
        } else {
            osList.c();
            if (value == null) {
                return;
            }

            int objectCount = value.size();

            for(int i = 0; i < objectCount; ++i) {
                RealmModel linkedObject = (RealmModel)value.get(i);
                // Append path: links are added in the order of value, so list order is preserved.
                this.g.a((RealmModel)linkedObject);
                osList.b(((RealmObjectProxy)linkedObject).f().d().r());
            }
        }
    }

    // Builds the expected schema of the RealmRunProfile table.
    private static OsObjectSchemaInfo E0() {
        // 8 must equal the number of fields added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmRunProfile", 8, 0);
        // id is the only field passed true, true. It is the field the code looks rows up by
        // (columnInfo.f) and refuses to change once created.
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("squadId", RealmFieldType.STRING, false, false, false);
        builder.a("challengeId", RealmFieldType.STRING, false, false, false);
        builder.a("points", RealmFieldType.INTEGER, false, false, false);
        builder.a("pointsRun", RealmFieldType.INTEGER, false, false, false);
        builder.a("boosted", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("nbBoosts", RealmFieldType.INTEGER, false, false, false);
        // The list column names its target table "RealmRunAchievement", which must match the
        // schema built by r3.
        builder.a("achievements", RealmFieldType.LIST, "RealmRunAchievement");
        return builder.a();
    }

    /**
     * Returns the schema built once by E0 when the class was initialised; it is not rebuilt per
     * call.
     */
    public static OsObjectSchemaInfo F0() {
        return i;
    }

    public static v3.a_2 a(OsSchemaInfo schemaInfo) {
        return new v3.a_2(schemaInfo);
    }

    // Copies the object into the Realm, or updates the row with the same primary key.
    public static RealmRunProfile b(Realm realm, v3.a_2 columnInfo, RealmRunProfile object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by this same Realm path t() is returned as is. One owned by a
        // realm with a different f throws. One with the same f but another path falls through and
        // is copied.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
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
        // The cache maps each source object to the proxy made for it during one copy, so shared or
        // cyclic references resolve to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmRunProfile)cachedRealmObject;
        } else {
            RealmRunProfile realmObject = null;
            boolean canUpdate = update;
            // With update on, the row is found by primary key; a null id looks for the first row
            // whose id is null. A result of -1 means no row exists, and the code falls back to
            // creating one.
            if (canUpdate) {
                Table table = realm.b(RealmRunProfile.class);
                long pkColumnIndex = columnInfo.f;
                String primaryKeyValue = object.realmGet$id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = table.a(pkColumnIndex);
                } else {
                    rowIndex = table.a(pkColumnIndex, primaryKeyValue);
                }

                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // The context is filled just before new v3() so d() binds the proxy to
                        // that row. The finally clears it even if construction throws.
                        objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.emptyList());
                        realmObject = new v3();
                        cache.put(object, (RealmObjectProxy)realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }

            // An existing row is overwritten through the overwrite overload; otherwise a new row
            // is made. update is still passed on so nested achievements use the same mode.
            return canUpdate ? a(realm, columnInfo, realmObject, object, cache, flags) : a(realm, columnInfo, object, update, cache, flags);
        }
    }

    // Creates a new managed copy of the object.
    public static RealmRunProfile a(Realm realm, v3.a_2 columnInfo, RealmRunProfile newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache is checked again because this overload can be called directly, not only from
        // b.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmRunProfile)cachedRealmObject;
        } else {
            Table table = realm.b(RealmRunProfile.class);
            // The builder gathers the scalar columns, id included, before any row exists.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
            builder.a(columnInfo.f, newObject.realmGet$id());
            builder.a(columnInfo.g, newObject.realmGet$squadId());
            builder.a(columnInfo.h, newObject.realmGet$challengeId());
            builder.a(columnInfo.i, newObject.realmGet$points());
            builder.a(columnInfo.j, newObject.realmGet$pointsRun());
            builder.a(columnInfo.k, newObject.realmGet$boosted());
            builder.a(columnInfo.l, newObject.realmGet$nbBoosts());
            // builder.a() creates the row, and the private a(BaseRealm, Row) binds a new proxy to
            // it.
            v3 realmObjectCopy = a(realm, builder.a());
            // The copy is cached before achievements are walked, so an achievement that leads back
            // to this profile reuses the copy instead of recursing.
            cache.put(newObject, realmObjectCopy);
            RealmList achievementsList = newObject.realmGet$achievements();
            if (achievementsList != null) {
                RealmList achievementsRealmList = realmObjectCopy.realmGet$achievements();
                // The new row's list is cleared before items are added.
                achievementsRealmList.clear();

                for(int i = 0; i < achievementsList.size(); ++i) {
                    RealmRunAchievement achievementsItem = (RealmRunAchievement)achievementsList.get(i);
                    RealmRunAchievement cacheachievements = (RealmRunAchievement)cache.get(achievementsItem);
                    if (cacheachievements != null) {
                        achievementsRealmList.add(cacheachievements);
                    } else {
                        // An uncached item is copied through r3.b with the same update flag, flags
                        // and shared cache, and its managed copy is linked.
                        achievementsRealmList.add(r3.b(realm, (r3.a_2)realm.u().a(RealmRunAchievement.class), achievementsItem, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }
    }

    // Writes the object into its table, inserting or overwriting the row, and returns the row index.
    public static long a(Realm realm, RealmRunProfile object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm path is not rewritten; its existing row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).f().c() != null && ((RealmObjectProxy)object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy)object).f().d().r();
        } else {
            Table table = realm.b(RealmRunProfile.class);
            long tableNativePtr = table.getNativePtr();
            v3.a_2 columnInfo = (v3.a_2)realm.u().a(RealmRunProfile.class);
            long pkColumnIndex = columnInfo.f;
            String primaryKeyValue = object.realmGet$id();
            long rowIndex;
            if (primaryKeyValue == null) {
                // Finds the row by primary key, or the first null-id row when id is null. A miss
                // (-1) creates a row with that key, so the method inserts or overwrites.
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }

            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }

            // The row index is cached before the list is written, so a cycle through achievements
            // gets this index instead of recursing.
            cache.put(object, rowIndex);
            String realmGet$squadId = object.realmGet$squadId();
            if (realmGet$squadId != null) {
                // Every non-key column is written, null included, so the row ends up matching the
                // object exactly.
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$squadId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }

            String realmGet$challengeId = object.realmGet$challengeId();
            if (realmGet$challengeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$challengeId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }

            Number realmGet$points = object.realmGet$points();
            if (realmGet$points != null) {
                // The integer is widened with longValue(); the native call stores a long.
                Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmGet$points.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }

            Number realmGet$pointsRun = object.realmGet$pointsRun();
            if (realmGet$pointsRun != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmGet$pointsRun.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }

            Boolean realmGet$boosted = object.realmGet$boosted();
            if (realmGet$boosted != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, realmGet$boosted, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }

            Number realmGet$nbBoosts = object.realmGet$nbBoosts();
            if (realmGet$nbBoosts != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGet$nbBoosts.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }

            // The list is opened on the row found or created above, and updated with the same rule
            // as the setter: same length means in-place sets, otherwise clear and append.
            OsList osList = new OsList(table.f(rowIndex), columnInfo.m);
            RealmList achievementsList = object.realmGet$achievements();
            if (achievementsList != null && achievementsList.size() == osList.d()) {
                int objectCount = achievementsList.size();

                for(int i = 0; i < objectCount; ++i) {
                    RealmRunAchievement achievementsItem = (RealmRunAchievement)achievementsList.get(i);
                    Long cacheItemIndexachievements = cache.get(achievementsItem);
                    if (cacheItemIndexachievements == null) {
                        // An achievement not yet written is stored through r3.a with the shared
                        // cache, which returns its row index for linking.
                        cacheItemIndexachievements = r3.a(realm, achievementsItem, cache);
                    }

                    osList.d(i, (long)cacheItemIndexachievements);
                }
            } else {
                osList.c();
                if (achievementsList != null) {
                    Iterator iterator = achievementsList.iterator();

                    while(iterator.hasNext()) {
                        RealmRunAchievement achievementsItem = (RealmRunAchievement)iterator.next();
                        Long cacheItemIndexachievements = cache.get(achievementsItem);
                        if (cacheItemIndexachievements == null) {
                            cacheItemIndexachievements = r3.a(realm, achievementsItem, cache);
                        }

                        osList.b((long)cacheItemIndexachievements);
                    }
                }
            }

            return rowIndex;
        }
    }

    // Overwrites the existing managed object with the values of newObject.
    static RealmRunProfile a(Realm realm, v3.a_2 columnInfo, RealmRunProfile realmObject, RealmRunProfile newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Overwrites the row bound to realmObject, which b located by primary key. The builder
        // carries id so the same row is targeted.
        Table table = realm.b(RealmRunProfile.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.a(columnInfo.f, newObject.realmGet$id());
        builder.a(columnInfo.g, newObject.realmGet$squadId());
        builder.a(columnInfo.h, newObject.realmGet$challengeId());
        builder.a(columnInfo.i, newObject.realmGet$points());
        builder.a(columnInfo.j, newObject.realmGet$pointsRun());
        builder.a(columnInfo.k, newObject.realmGet$boosted());
        builder.a(columnInfo.l, newObject.realmGet$nbBoosts());
        RealmList achievementsList = newObject.realmGet$achievements();
        RealmList<RealmRunAchievement> achievementsRealmList;
        int i;
        RealmRunAchievement achievementsItem;
        RealmRunAchievement cacheachievements;
        // The list is rebuilt as a RealmList of managed items. A null source list becomes an empty
        // list, so overwriting removes all existing links.
        if (achievementsList != null) {
            achievementsRealmList = new RealmList();

            for(i = 0; i < achievementsList.size(); ++i) {
                achievementsItem = (RealmRunAchievement)achievementsList.get(i);
                cacheachievements = (RealmRunAchievement)cache.get(achievementsItem);
                if (cacheachievements != null) {
                    achievementsRealmList.add(cacheachievements);
                } else {
                    // Nested items are always copied in update mode here, whatever mode the caller
                    // started with.
                    achievementsRealmList.add(r3.b(realm, (r3.a_2)realm.u().a(RealmRunAchievement.class), achievementsItem, true, cache, flags));
                }
            }

            builder.a(columnInfo.m, achievementsRealmList);
        } else {
            builder.a(columnInfo.m, new RealmList());
        }

        // b() writes the gathered values into the existing row instead of creating a new one, so
        // no new proxy is made. The proxy passed in is returned.
        builder.b();
        return realmObject;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only when they share the Realm path, the table name and the row
        // index.
        if (this == o) {
            return true;
        }
        if (o == null || v3.class != o.getClass()) {
            return false;
        }

        v3 other = (v3)o;
        String path = this.g.c().t();
        String otherPath = other.g.c().t();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = this.g.d().s().d();
        String otherTableName = other.g.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // Row index is the last check, after path and table name have already matched.
        return this.g.d().r() == other.g.d().r();
    }

    @Override
    public int hashCode() {
        String path = this.g.c().t();
        String tableName = this.g.d().s().d();
        long rowIndex = this.g.d().r();
        // Standard 17/31 hash over the same three parts equals compares. The long row index is
        // folded with (int)(rowIndex >>> 32 ^ rowIndex), so index 5 contributes 5.
        int result = 17;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int)(rowIndex >>> 32 ^ rowIndex);
        return result;
    }

    @Override
    public String toString() {
        // An invalid object returns fixed text and reads no columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        } else {
            StringBuilder stringBuilder = new StringBuilder("RealmRunProfile = proxy[");
            stringBuilder.append("{id:");
            stringBuilder.append(this.realmGet$id() != null ? this.realmGet$id() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{squadId:");
            stringBuilder.append(this.realmGet$squadId() != null ? this.realmGet$squadId() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{challengeId:");
            stringBuilder.append(this.realmGet$challengeId() != null ? this.realmGet$challengeId() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{points:");
            stringBuilder.append(this.realmGet$points() != null ? this.realmGet$points() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{pointsRun:");
            stringBuilder.append(this.realmGet$pointsRun() != null ? this.realmGet$pointsRun() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{boosted:");
            stringBuilder.append(this.realmGet$boosted() != null ? this.realmGet$boosted() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{nbBoosts:");
            stringBuilder.append(this.realmGet$nbBoosts() != null ? this.realmGet$nbBoosts() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{achievements:");
            // Only the list size is printed, for example "RealmList<RealmRunAchievement>[3]"; the
            // linked objects themselves are not listed.
            stringBuilder.append("RealmList<RealmRunAchievement>[").append(this.realmGet$achievements().size()).append("]");
            stringBuilder.append("}");
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
    }

    // Creates a proxy bound to the given row.
    private static v3 a(BaseRealm realm, Row row) {
        // Column info comes from realm.u() for RealmRunProfile, not from a caller. The context is
        // filled, the proxy is constructed (d() reads the context), then the context is cleared.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row, realm.u().a(RealmRunProfile.class), false, Collections.emptyList());
        v3 obj = new v3();
        objectContext.a();
        return obj;
    }
}
