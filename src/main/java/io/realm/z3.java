/*
 * Backs the RealmFacebookFriend model with a proxy for a single string property, facebookID, which
 * the code treats as the primary key. Rows are found by that key, and the setter throws unless
 * proxyState.f() is true. a_2 holds the property's column index, and the getter reads it from the
 * row held in proxyState. copyOrUpdate chooses between a cached proxy, updating the row that
 * already holds the key, and inserting a new row. insertRow does a lookup-or-create for the key
 * through Table's native calls. Equality and hashing depend on the realm's t() string, the table
 * name and the row index.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.runner.RealmFacebookFriend;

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
public class z3 extends RealmFacebookFriend
    implements RealmObjectProxy, a4 {

    /**
     * Holds the facebookID column index, resolved by name from the schema, plus the
     * objectSchemaInfo.a() value that insert and update pass to OsObjectBuilder.
     */
    static final class a_2 extends ColumnInfo {
        long facebookIDIndex;
        long maxColumnIndex;

        a_2(OsSchemaInfo schemaInfo) {
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmFacebookFriend");
            this.facebookIDIndex = addColumnDetails("facebookID", "facebookID", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        /**
         * Copies both indices. Both arguments are cast to a_2, so another ColumnInfo subtype
         * throws ClassCastException.
         */
        @Override
        protected final void copyColumnInfoFrom(ColumnInfo src, ColumnInfo dst) {
            final a_2 src_ = (a_2) src;
            final a_2 dst_ = (a_2) dst;
            dst_.facebookIDIndex = src_.facebookIDIndex;
            dst_.maxColumnIndex = src_.maxColumnIndex;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private a_2 columnInfo;
    private ProxyState<RealmFacebookFriend> proxyState;

    z3() {
        proxyState.i();
    }

    /**
     * Runs only once per instance because of the null check. It reads BaseRealm.n.get(), the
     * context that copyOrUpdate and newProxyInstance fill around each new z3().
     */
    @Override
    public void d() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<RealmFacebookFriend>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$facebookID() {
        proxyState.c().c();
        return (java.lang.String) proxyState.d().n(columnInfo.facebookIDIndex);
    }

    /**
     * When proxyState.f() is false, the call always ends in RealmException after
     * proxyState.c().c() has run. This method never rewrites the key of an existing row.
     */
    @Override
    public void realmSet$facebookID(String value) {
        // The primary key may only be set while the object is under construction
        if (!proxyState.f()) {
            proxyState.c().c();
            throw new RealmException("Primary key field 'facebookID' cannot be changed after object was created.");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmFacebookFriend", 1, 0);
        // Registered with different flags from z2's user_id column. a_2's constructor must resolve
        // this same name.
        builder.a("facebookID", RealmFieldType.STRING, true, true, false);
        return builder.a();
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * An attached proxy is screened first: differing f fields raise IllegalArgumentException, and
     * a matching t() string returns the object unchanged. After that, a proxy cached earlier in
     * the same operation is returned.
     */
    public static RealmFacebookFriend copyOrUpdate(Realm realm, a_2 columnInfo, RealmFacebookFriend object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (RealmFacebookFriend) cachedRealmObject;
        } else {
            RealmFacebookFriend realmObject = null;
            // canUpdate starts as the caller's update flag and is cleared when no row holds the
            // key, which sends the object to insert. With update false, the lookup is skipped and
            // insert runs directly.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.b(RealmFacebookFriend.class);
                long pkColumnIndex = columnInfo.facebookIDIndex;
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = object.realmGet$facebookID();
                // A null key is searched with the one-argument table.a, and a non-null key with
                // its value.
                if (primaryKeyValue == null) {
                    rowIndex = table.a(pkColumnIndex);
                } else {
                    rowIndex = table.a(pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex != Table.NO_MATCH) {
                    // The context holds the found row only while the z3 is constructed, and the
                    // finally block runs objectContext.a() even if construction throws. Caching
                    // before update lets a repeat of the same object in this operation receive
                    // this proxy.
                    try {
                        objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new z3();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                } else {
                    canUpdate = false;
                }
            }

            // Example with update true and facebookID "42": if a row holds "42", update receives
            // the proxy for that row; if none does, insert creates one.
            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return insert(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    // Wraps an existing row in a new proxy bound to the given realm.
    private static z3 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row, realm.u().a(RealmFacebookFriend.class), false, Collections.<String>emptyList());
        z3 proxyObject = new z3();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Builds a new row holding only facebookID and wraps it in a proxy. The cache check before and
     * the put after give one proxy per source object in an operation. Unlike copyOrUpdate with
     * update true, this method searches for no existing row.
     */
    public static RealmFacebookFriend insert(Realm realm, a_2 columnInfo, RealmFacebookFriend object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmFacebookFriend) cachedRealmObject;
        }

        Table table = realm.b(RealmFacebookFriend.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.a(columnInfo.facebookIDIndex, object.realmGet$facebookID());

        z3 realmObjectCopy = newProxyInstance(realm, builder.a());
        cache.put(object, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Returns the current row index directly for a proxy whose t() string equals this realm's.
     * Otherwise it creates a row only when no row holds the same key, so two calls with key "42"
     * return the same index. No other column is written, since the key is the only property.
     */
    public static long insertRow(Realm realm, RealmFacebookFriend object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).f().c() != null && ((RealmObjectProxy)object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy)object).f().d().r();
        }

        Table table = realm.b(RealmFacebookFriend.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(RealmFacebookFriend.class);
        long pkColumnIndex = columnInfo.facebookIDIndex;
        String realmGet$facebookID = object.realmGet$facebookID();
        long rowIndex = Table.NO_MATCH;
        if (realmGet$facebookID == null) {
            // A null key is matched by nativeFindFirstNull, and any other key by
            // nativeFindFirstString.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, realmGet$facebookID);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmGet$facebookID);
        }
        // Maps the source object to the found or created row index.
        cache.put(object, rowIndex);
        return rowIndex;
    }

    /**
     * Loads newObject's key into an OsObjectBuilder for this table and calls builder.b(). It then
     * returns the realmObject passed in, which is the proxy copyOrUpdate built for the matching
     * row.
     */
    static RealmFacebookFriend update(Realm realm, a_2 columnInfo, RealmFacebookFriend realmObject, RealmFacebookFriend newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.b(RealmFacebookFriend.class), columnInfo.maxColumnIndex, flags);
        builder.a(columnInfo.facebookIDIndex, newObject.realmGet$facebookID());
        builder.b();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // With facebookID "42" the text is RealmFacebookFriend = proxy[{facebookID:42}]. A null
        // key prints as null, and an invalid object gives Invalid object.
        StringBuilder stringBuilder = new StringBuilder("RealmFacebookFriend = proxy[");
            stringBuilder.append("{facebookID:");
            stringBuilder.append(realmGet$facebookID() != null ? realmGet$facebookID() : "null");
            stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> f() {
        return proxyState;
    }

    /**
     * Uses the same 17/31 combination of the realm's t() string, table name and row index that
     * equals compares. Row index 7 contributes 7, because its high 32 bits are zero.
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
     * Two z3 proxies of exactly this class are equal when they share the t() string, table name
     * and row index. Proxies created separately for the same row are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (z3.class != o.getClass()) return false;

        z3 aRealmFacebookFriend = (z3)o;

        String path = proxyState.c().t();
        String otherPath = aRealmFacebookFriend.proxyState.c().t();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().s().d();
        String otherTableName = aRealmFacebookFriend.proxyState.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().r() != aRealmFacebookFriend.proxyState.d().r()) return false;

        return true;
    }
}
