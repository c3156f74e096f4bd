/*
 * Binds a RealmLocalSteps object to a row of the RealmLocalSteps table, whose single column steps
 * is a list of links to RealmLocalDailySteps rows. d() builds the ProxyState from the per-thread
 * context, and the steps getter wraps that column's OsList in a RealmList that it keeps in a
 * field. copy creates and caches the new row before copying list items, so any item that leads
 * back to the source object gets the cached copy; each uncached item goes to z2.copyOrUpdate.
 * insertOrUpdate likewise sends uncached items to z2.insertOrUpdate. The schema declares no
 * primary key, so copyOrUpdate never looks up an existing row, and insertOrUpdate always creates a
 * new one for an object not already bound to this realm.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.localsteps.RealmLocalDailySteps;
import co.seldarel.squadr.realmmodels.localsteps.RealmLocalSteps;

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

public class b3 extends RealmLocalSteps implements RealmObjectProxy, c3 {

    /**
     * Holds the column indexes for the one-column schema; super(1) matches the single steps
     * column.
     */
    static final class a_2 extends ColumnInfo  {
        long stepsIndex;
        long maxColumnIndexValue;

        a_2(OsSchemaInfo schemaInfo) {
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmLocalSteps");
            this.stepsIndex = addColumnDetails("steps", "steps", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        /**
         * Copies both indexes from src to dst; both must be a_2 instances, or the casts throw.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.stepsIndex = srcInfo.stepsIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private a_2 columnInfo;
    private ProxyState<RealmLocalSteps> proxyState;
    /**
     * Built on the first read through realmGet$steps and returned on every later read from this
     * proxy.
     */
    private RealmList<RealmLocalDailySteps> stepsList;

    b3() {
        proxyState.i();
    }

    /**
     * Returns at once if already bound. Otherwise it binds to the row and column info placed in
     * the thread's BaseRealm.n context by newProxyInstance.
     */
    @Override
    public void d() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<RealmLocalSteps>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Only the first call wraps the steps column's OsList; later calls return the same RealmList,
     * so all callers share one view of the link list.
     */
    @Override
    public RealmList<RealmLocalDailySteps> realmGet$steps() {
        proxyState.c().c();
        if (stepsList != null) {
            return stepsList;
        }
        OsList osList = proxyState.d().c(columnInfo.stepsIndex);
        stepsList = new RealmList<RealmLocalDailySteps>(RealmLocalDailySteps.class, osList, proxyState.c());
        return stepsList;
    }

    /**
     * On the f() branch it returns early when proxyState.a() is false or when proxyState.b()
     * contains steps. Otherwise, a value for which a() is false is rebuilt item by item: null and
     * managed items are kept, and unmanaged ones are copied in through realm.a.
     */
    @Override
    public void realmSet$steps(RealmList<RealmLocalDailySteps> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("steps")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<RealmLocalDailySteps> original = value;
                value = new RealmList<RealmLocalDailySteps>();
                for (RealmLocalDailySteps item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[]{}));
                    }
                }
            }
        }
        proxyState.c().c();
        OsList osList = proxyState.d().c(columnInfo.stepsIndex);
        // When the new list has as many items as the stored one, each slot is overwritten in place
        // with the item's row index. For example, two stored links and a two-item value give two
        // d(i, ...) writes and no clear.
        if (value != null && value.size() == osList.d()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmLocalDailySteps linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
            return;
        }
        // Otherwise the stored list is cleared and then refilled in order, so a null value leaves
        // it empty.
        osList.c();
        if (value == null) {
            return;
        }
        int objects = value.size();
        for (int i = 0; i < objects; i++) {
            RealmLocalDailySteps linkedObject = value.get(i);
            proxyState.a(linkedObject);
            osList.b(((RealmObjectProxy) linkedObject).f().d().r());
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Applies the same realm and thread checks and the same cache lookup as the other proxies.
     * With no primary key there is no row to update, so update is only passed down through copy to
     * the linked items.
     */
    @SuppressWarnings("cast")
    public static RealmLocalSteps copyOrUpdate(Realm realm, a_2 columnInfo, RealmLocalSteps object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (RealmLocalSteps) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Returns a copy already in cache for newObject if there is one; otherwise it builds the row
     * with no field values, because the only column is the link list.
     */
    public static RealmLocalSteps copy(Realm realm, a_2 columnInfo, RealmLocalSteps newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmLocalSteps) cachedRealmObject;
        }

        Table table = realm.b(RealmLocalSteps.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.a();
        RealmLocalSteps realmObjectCopy = newProxyInstance(realm, row);
        b3 realmObjectCopyProxy = (b3) realmObjectCopy;
        cache.put(newObject, realmObjectCopyProxy);

        // Copies only a non-null source list. The new row's list is cleared first, and then each
        // item is added in order: a copy already in cache is used, or else one is made with
        // z2.copyOrUpdate under the RealmLocalDailySteps column info.
        RealmList<RealmLocalDailySteps> stepsList = newObject.realmGet$steps();
        if (stepsList != null) {
            RealmList<RealmLocalDailySteps> steps = realmObjectCopyProxy.realmGet$steps();
            steps.clear();
            for (int i = 0; i < stepsList.size(); i++) {
                RealmLocalDailySteps item = stepsList.get(i);
                RealmLocalDailySteps cacheitem = (RealmLocalDailySteps) cache.get(item);
                if (cacheitem != null) {
                    steps.add(cacheitem);
                } else {
                    steps.add(z2.copyOrUpdate(realm, (z2.a_2) realm.u().a(RealmLocalDailySteps.class), item, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * For an object bound to a realm whose t() is equal, it returns that row index. Otherwise it
     * always creates a new row and caches its index before the list is written, so cache lookups
     * during the item loop can find it.
     */
    @SuppressWarnings("cast")
    public static long insertOrUpdate(Realm realm, RealmLocalSteps object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).f().c() != null && ((RealmObjectProxy)object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy)object).f().d().r();
        }
        Table table = realm.b(RealmLocalSteps.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(RealmLocalSteps.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        OsList stepsOsList = new OsList(table.f(rowIndex), columnInfo.stepsIndex);
        RealmList<RealmLocalDailySteps> stepsList = object.realmGet$steps();
        // If the source and stored lists have the same size, each slot is overwritten in place;
        // two empty lists match and lead to no writes. Otherwise the stored list is cleared and
        // each item's row index is appended, with uncached items inserted first through
        // z2.insertOrUpdate.
        if (stepsList != null && stepsList.size() == stepsOsList.d()) {
            int objectCount = stepsList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmLocalDailySteps stepsItem = stepsList.get(i);
                Long cacheItemIndexsteps = cache.get(stepsItem);
                if (cacheItemIndexsteps == null) {
                    cacheItemIndexsteps = z2.insertOrUpdate(realm, stepsItem, cache);
                }
                stepsOsList.d(i, cacheItemIndexsteps.longValue());
            }
        } else {
            stepsOsList.c();
            if (stepsList != null) {
                for (RealmLocalDailySteps stepsItem : stepsList) {
                    Long cacheItemIndexsteps = cache.get(stepsItem);
                    if (cacheItemIndexsteps == null) {
                        cacheItemIndexsteps = z2.insertOrUpdate(realm, stepsItem, cache);
                    }
                    stepsOsList.b(cacheItemIndexsteps.longValue());
                }
            }
        }
        return rowIndex;
    }

    /**
     * Sets the thread's object context to the given row and this class's column info, constructs
     * the proxy so that d() binds to that row, and then clears the context.
     */
    private static b3 newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row, realm.u().a(RealmLocalSteps.class), false, Collections.<String>emptyList());
        b3 obj = new b3();
        objectContext.a();
        return obj;
    }

    /**
     * Declares steps as a LIST column that links to RealmLocalDailySteps; the builder's 1 is the
     * column count.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmLocalSteps", 1, 0);
        builder.a("steps", RealmFieldType.LIST, "RealmLocalDailySteps");
        return builder.a();
    }

    /**
     * Prints only the list size: for example, three linked items give RealmLocalSteps =
     * proxy[{steps:RealmList<RealmLocalDailySteps>[3]}]. The realmGet$steps call here also fills
     * the cached stepsList field.
     */
    @Override
    @SuppressWarnings("cast")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmLocalSteps = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("steps:");
        stringBuilder.append("RealmList<RealmLocalDailySteps>[").append(realmGet$steps().size()).append("]");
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
     * Mixes the t() string, the table name and the row index with the 17/31 scheme, drawing on the
     * same three values equals compares.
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
     * Two objects are equal only if both are exactly b3 and their t() strings, table names and row
     * indexes all match; for the strings, null on both sides counts as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || b3.class != o.getClass()) return false;

        b3 aRealmLocalSteps = (b3)o;

        String path = proxyState.c().t();
        String otherPath = aRealmLocalSteps.proxyState.c().t();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().s().d();
        String otherTableName = aRealmLocalSteps.proxyState.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().r() != aRealmLocalSteps.proxyState.d().r()) return false;

        return true;
    }
}
