/*
 * Maps a RealmChatUser onto a table row with six columns: a string user_id that serves as the
 * primary key, a string first_name, two int fields, a link to a RealmImageInfo and a list of
 * RealmChatUserProfile links. The static methods copyOrUpdate, copy, update and insert move an
 * unmanaged object's values into the table. They recurse into linked objects through n0 and l2 and
 * share an identity cache that stops endless recursion on circular references. Instance getters
 * and setters read and write the backing Row through the column indexes held in a_2. Each proxy
 * holds columnInfo and proxyState, both filled once by d() from the thread-local BaseRealm.n
 * context, plus a lazily built profiles list.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.RealmImageInfo;
import co.seldarel.squadr.realmmodels.chat.RealmChatUser;
import co.seldarel.squadr.realmmodels.chat.RealmChatUserProfile;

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

public class n2 extends RealmChatUser implements RealmObjectProxy, o2 {

    /**
     * Column indexes for the six fields, each resolved by name from the "RealmChatUser" object
     * schema. The count of six given to super must match the fields looked up.
     */
    static final class a_2 extends ColumnInfo {
        long userIdIndex;
        long firstNameIndex;
        long statsPrivacyIndex;
        long boostValueIndex;
        long imageIndex;
        long profilesIndex;
        /**
         * Passed as the size to every OsObjectBuilder this class creates, so it must cover the
         * highest column index used.
         */
        long maxColumnIndexValue;

        /**
         * Each column is looked up under the same name twice, so the Java-side name and the schema
         * name used here are identical.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmChatUser");
            this.userIdIndex = this.a("user_id", "user_id", objectSchemaInfo);
            this.firstNameIndex = this.a("first_name", "first_name", objectSchemaInfo);
            this.statsPrivacyIndex = this.a("stats_privacy", "stats_privacy", objectSchemaInfo);
            this.boostValueIndex = this.a("boostValue", "boostValue", objectSchemaInfo);
            this.imageIndex = this.a("image", "image", objectSchemaInfo);
            this.profilesIndex = this.a("profiles", "profiles", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;

            dstInfo.userIdIndex = srcInfo.userIdIndex;
            dstInfo.firstNameIndex = srcInfo.firstNameIndex;
            dstInfo.statsPrivacyIndex = srcInfo.statsPrivacyIndex;
            dstInfo.boostValueIndex = srcInfo.boostValueIndex;
            dstInfo.imageIndex = srcInfo.imageIndex;
            dstInfo.profilesIndex = srcInfo.profilesIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads, and shared by every call to getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private a_2 columnInfo;
    /**
     * Stays null until d() runs. d() returns early once it is set, so it is assigned at most once
     * per proxy.
     */
    private ProxyState<RealmChatUser> proxyState;
    /**
     * Filled on the first call to realmGet$profiles and returned unchanged on every later call.
     */
    private RealmList<RealmChatUserProfile> profilesCache;

    /**
     * proxyState must already be non-null here, and d() is the only method in this class that
     * assigns it.
     */
    n2() {
        proxyState.i();
    }

    static private OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The names, types and order here must agree with the lookups in a_2 and with the getters.
        // stats_privacy and boostValue are INTEGER columns that the getters narrow to int.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmChatUser", 6, 0);
        builder.a("user_id", RealmFieldType.STRING, true, true, false);
        builder.a("first_name", RealmFieldType.STRING, false, false, false);
        builder.a("stats_privacy", RealmFieldType.INTEGER, false, false, true);
        builder.a("boostValue", RealmFieldType.INTEGER, false, false, true);
        builder.a("image", RealmFieldType.OBJECT, "RealmImageInfo");
        builder.a("profiles", RealmFieldType.LIST, "RealmChatUserProfile");
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    @SuppressWarnings("cast") 
    public static RealmChatUser copyOrUpdate(Realm realm, a_2 columnInfo, RealmChatUser object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            if (cachedRealmObject.f().c() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)cachedRealmObject).f().c();
                // The f fields of the two realms are compared first, so an object bound to a realm
                // instance with a different f is rejected before the path check.
                if (otherRealm.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.t().equals(realm.t())) {
                    return object;
                }
            }
        }
        // The thread-local context is loaded right before new n2() so that d(), which reads the
        // context, can pick up the realm, row and column info. The finally call runs even if
        // construction throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmChatUser) cachedRealmObject;
        }

        RealmChatUser realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(RealmChatUser.class);
            final long pkColumnIndex = columnInfo.userIdIndex;
            String value = object.realmGet$user_id();
            long rowIndex;
            if (value == null) {
                // A null key is looked up with the single-argument overload, so a row stored with
                // a null user_id can still be matched.
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            // Example: update is true but no row holds user_id "u1", so rowIndex is -1, canUpdate
            // turns false, and copy inserts a fresh row instead.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new n2();
                    // The new proxy is cached before update runs, so nested objects that point
                    // back at this object resolve to this proxy and do not copy it again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes the four scalar fields, creates the row and caches its proxy, and only then resolves
     * the image and profiles links. A null profiles list leaves the new row's list as created. A
     * null image stores a null link.
     */
    public static RealmChatUser copy(Realm realm, a_2 columnInfo, RealmChatUser newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmChatUser) cachedRealmObject;
        }

        Table table = realm.b(RealmChatUser.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.userIdIndex, newObject.realmGet$user_id());
        builder.a(columnInfo.firstNameIndex, newObject.realmGet$first_name());
        builder.a(columnInfo.statsPrivacyIndex, newObject.realmGet$stats_privacy());
        builder.a(columnInfo.boostValueIndex, newObject.realmGet$boostValue());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.a();
        n2 realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmImageInfo imageObj = newObject.realmGet$image();
        if (imageObj == null) {
            realmObjectCopy.realmSet$image(null);
        } else {
            RealmImageInfo cacheimage = (RealmImageInfo) cache.get(imageObj);
            if (cacheimage != null) {
                realmObjectCopy.realmSet$image(cacheimage);
            } else {
                // Uses the same update flag as the caller, so a nested image with an existing key
                // is updated only when this copy was asked to update.
                realmObjectCopy.realmSet$image(n0.copyOrUpdate(realm, (n0.a_2) realm.u().a(RealmImageInfo.class), imageObj, update, cache, flags));
            }
        }

        RealmList<RealmChatUserProfile> profilesList = newObject.realmGet$profiles();
        if (profilesList != null) {
            RealmList<RealmChatUserProfile> profilesRealmList = realmObjectCopy.realmGet$profiles();
            // The list is cleared before appending, so the result holds exactly the items of
            // profilesList, in order.
            profilesRealmList.clear();
            for (int i = 0; i < profilesList.size(); i++) {
                RealmChatUserProfile profilesItem = profilesList.get(i);
                // Items already copied during this operation are reused from the cache, so an item
                // that appears twice links to one row and is not copied twice.
                RealmChatUserProfile cacheprofiles = (RealmChatUserProfile) cache.get(profilesItem);
                if (cacheprofiles != null) {
                    profilesRealmList.add(cacheprofiles);
                } else {
                    profilesRealmList.add(l2.copyOrUpdate(realm, (l2.a_2) realm.u().a(RealmChatUserProfile.class), profilesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Returns the row index written. An object that is already a proxy from a realm with the same
     * path is not written again; its existing row index is returned. Otherwise the row is found by
     * user_id or created with that key, and every column is then overwritten.
     */
    public static long insert(Realm realm, RealmChatUser object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).f().c() != null
                && ((RealmObjectProxy)object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy)object).f().d().r();
        }
        Table table = realm.b(RealmChatUser.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(RealmChatUser.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        String primaryKeyValue = object.realmGet$user_id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is cached before any links are written, so a linked object that refers
        // back to this one reuses this row and does not recurse forever.
        cache.put(object, rowIndex);

        // Add all non-"object reference" fields
        String realmGet$first_name = object.realmGet$first_name();
        // A null first_name is written as an explicit null, so a value stored earlier in an
        // existing row does not survive.
        if (realmGet$first_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$first_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statsPrivacyIndex, rowIndex, object.realmGet$stats_privacy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.boostValueIndex, rowIndex, object.realmGet$boostValue(), false);

        RealmImageInfo imageObj = object.realmGet$image();
        if (imageObj != null) {
            Long cacheimage = cache.get(imageObj);
            if (cacheimage == null) {
                cacheimage = n0.insert(realm, imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageIndex, rowIndex, cacheimage, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.imageIndex, rowIndex);
        }

        OsList profilesOsList = new OsList(table.f(rowIndex), columnInfo.profilesIndex);
        RealmList<RealmChatUserProfile> profilesList = object.realmGet$profiles();
        // Example: the stored list has 3 entries. An incoming list of 3 sets positions 0 to 2 in
        // place; an incoming list of 2 clears the list and appends 2; a null list only clears it.
        if (profilesList != null && profilesList.size() == profilesOsList.d()) {
            // For lists of equal lengths, set each element directly
            int objectCount = profilesList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmChatUserProfile profilesItem = profilesList.get(i);
                Long cacheItemIndexprofiles = cache.get(profilesItem);
                if (cacheItemIndexprofiles == null) {
                    cacheItemIndexprofiles = l2.insert(realm, profilesItem, cache);
                }
                profilesOsList.d(i, cacheItemIndexprofiles);
            }
        } else {
            // Remove all current references and add new ones
            profilesOsList.c();
            if (profilesList != null) {
                for (RealmChatUserProfile profilesItem : profilesList) {
                    Long cacheItemIndexprofiles = cache.get(profilesItem);
                    if (cacheItemIndexprofiles == null) {
                        cacheItemIndexprofiles = l2.insert(realm, profilesItem, cache);
                    }
                    profilesOsList.b(cacheItemIndexprofiles);
                }
            }
        }

        return rowIndex;
    }

    @Override
    @SuppressWarnings("cast") 
    public void d() {    if (this.proxyState != null) { return; }
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        this.columnInfo = (a_2)context.c();
        this.proxyState = new ProxyState<RealmChatUser>(this);

        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || n2.class != o.getClass()) return false;

        n2 aRealmChatUser = (n2)o;

        String path = proxyState.c().t();
        String otherPath = aRealmChatUser.proxyState.c().t();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().s().d();
        String otherTableName = aRealmChatUser.proxyState.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().r() != aRealmChatUser.proxyState.d().r()) return false;

        return true;
    }

    @Override
    public ProxyState<?> f() { return proxyState; }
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
    @SuppressWarnings("cast") 
    public int realmGet$boostValue() {
        proxyState.c().c();
        // The stored value is narrowed to int by a plain cast, which keeps only its low 32 bits.
        return (int) proxyState.d().b(this.columnInfo.boostValueIndex);
    }

    @Override
    @SuppressWarnings("cast") 
    public String realmGet$first_name() {
        proxyState.c().c();
        return proxyState.d().n(this.columnInfo.firstNameIndex);
    }

    @Override
    @SuppressWarnings("cast") 
    public RealmImageInfo realmGet$image() {
        proxyState.c().c();
        // When h() is true for the image column, null is returned without building a
        // RealmImageInfo. Otherwise the linked row key from l() is resolved into an object.
        if (proxyState.d().h(this.columnInfo.imageIndex)) {
            return null;
        }
        return proxyState.c().a(RealmImageInfo.class, proxyState.d().l(this.columnInfo.imageIndex), false, Collections.<String>emptyList());
    }

    @Override
    @SuppressWarnings("cast") 
    public RealmList<RealmChatUserProfile> realmGet$profiles() {
        proxyState.c().c();
        // use the cached value if available
        if (profilesCache != null) {
            return profilesCache;
        } else {
            OsList osList = proxyState.d().c(columnInfo.profilesIndex);
            profilesCache = new RealmList<RealmChatUserProfile>(RealmChatUserProfile.class, osList, proxyState.c());
            return profilesCache;
        }
    }

    @Override
    @SuppressWarnings("cast") 
    public int realmGet$stats_privacy() {
        proxyState.c().c();
        return (int) proxyState.d().b(this.columnInfo.statsPrivacyIndex);
    }

    @Override
    @SuppressWarnings("cast") 
    public String realmGet$user_id() {
        proxyState.c().c();
        return proxyState.d().n(this.columnInfo.userIdIndex);
    }

    @Override
    public void realmSet$boostValue(int value) {
        // This branch runs when proxyState.f() is true, the same state that realmSet$user_id
        // treats as under construction. When a() is false the value is dropped silently; otherwise
        // it is written through the table using the row's index.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.s().b(columnInfo.boostValueIndex, row.r(), value, true);
            return;
        }

        proxyState.c().c();
        proxyState.d().b(columnInfo.boostValueIndex, value);
    }

    @Override
    public void realmSet$first_name(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                // A null name is stored through the null-setting overload and not as a string.
                row.s().a(columnInfo.firstNameIndex, row.r(), true);
            } else {
                row.s().a(columnInfo.firstNameIndex, row.r(), value, true);
            }
            return;
        }

        proxyState.c().c();
        if (value == null) {
            proxyState.d().i(columnInfo.firstNameIndex);
        } else {
            proxyState.d().a(columnInfo.firstNameIndex, value);
        }
    }

    @Override
    public void realmSet$image(RealmImageInfo value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            // Fields whose names appear in proxyState.b() are left untouched during construction.
            // Proxies built in this file are given an empty list.
            if (proxyState.b().contains("image")) {
                return;
            }
            // An unmanaged image is first copied into the realm with no import flags, so the link
            // below always points at a managed row.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.c()).a(value, new ImportFlag[0]);
            }
            final Row row = proxyState.d();
            if (value == null) {
                // Passing null removes the link; no RealmImageInfo row is deleted here.
                row.g(columnInfo.imageIndex);
            } else {
                proxyState.a(value);
                row.s().a(columnInfo.imageIndex, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
            }
            return;
        }

        proxyState.c().c();
        if (value == null) {
            proxyState.d().g(columnInfo.imageIndex);
            return;
        }
        // proxyState.a(value) runs before the link is stored. value must be a RealmObjectProxy,
        // because its row index is read through f().
        proxyState.a(value);
        proxyState.d().a(columnInfo.imageIndex, ((RealmObjectProxy) value).f().d().r());
    }

    @Override
    public void realmSet$profiles(RealmList<RealmChatUserProfile> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("profiles")) {
                return;
            }
            // An unmanaged list is rebuilt: managed items and nulls are kept as they are, and
            // unmanaged items are copied into the realm. Unlike the other setters, this branch
            // does not return, so it falls through to the write below.
            if (value != null && !value.a()) {
                final Realm realm = (Realm) proxyState.c();
                final RealmList<RealmChatUserProfile> original = value;
                value = new RealmList<RealmChatUserProfile>();
                for (RealmChatUserProfile item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[0]));
                    }
                }
            }
        }

        proxyState.c().c();
        OsList links = proxyState.d().c(columnInfo.profilesIndex);
        // Uses the same equal-length rule as insert. A list of the same size is overwritten
        // position by position; any other size clears the links and appends, and a null value only
        // clears them.
        if (value != null && value.size() == links.d()) {
            // For lists of equal lengths, set each element directly
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = (RealmChatUserProfile) value.get(i);
                proxyState.a(linkedObject);
                // Each element is cast to RealmObjectProxy to read its row index, so every element
                // must be managed by this point.
                links.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            // Remove all current links and add new ones
            links.c();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = (RealmChatUserProfile) value.get(i);
                proxyState.a(linkedObject);
                links.b(((RealmObjectProxy) linkedObject).f().d().r());
            }
        }
    }

    @Override
    public void realmSet$stats_privacy(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.s().b(columnInfo.statsPrivacyIndex, row.r(), value, true);
            return;
        }

        proxyState.c().c();
        proxyState.d().b(columnInfo.statsPrivacyIndex, value);
    }

    @Override
    public void realmSet$user_id(String value) {
        // The key can be assigned only while the object is being constructed; any later call
        // throws.
        if (proxyState.f()) {
            // Nothing to do while the object is under construction
            return;
        }

        // Primary Key fields are not allowed to be changed once set
        proxyState.c().c();
        throw new RealmException("Primary key field 'user_id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Example output: RealmChatUser =
        // proxy[{user_id:u1},{first_name:null},{stats_privacy:0},{boostValue:3},{image:null},{profiles:RealmList<RealmChatUserProfile>[2]}].
        // A linked image is shown only by its type name.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmChatUser = proxy[");
        stringBuilder.append("{user_id:");
        stringBuilder.append(realmGet$user_id() != null ? realmGet$user_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{first_name:");
        stringBuilder.append(realmGet$first_name() != null ? realmGet$first_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stats_privacy:");
        stringBuilder.append(realmGet$stats_privacy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{boostValue:");
        stringBuilder.append(realmGet$boostValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? "RealmImageInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profiles:");
        stringBuilder.append("RealmList<RealmChatUserProfile>[").append(realmGet$profiles().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Loads the thread-local context with the row and this class's column info looked up from
     * realm.u(), constructs the proxy, and then clears the context.
     */
    private static n2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row, realm.u().a(RealmChatUser.class), false, Collections.<String>emptyList());
        n2 obj = new n2();
        objectContext.a();
        return obj;
    }

    /**
     * Rewrites every column of the row already behind realmObject, using newObject's values, and
     * commits them all in one builder.b() call. It returns realmObject unchanged as a reference. A
     * null profiles list is written as an empty list.
     */
    static RealmChatUser update(Realm realm, a_2 columnInfo, RealmChatUser realmObject, RealmChatUser newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b(RealmChatUser.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.userIdIndex, newObject.realmGet$user_id());
        builder.a(columnInfo.firstNameIndex, newObject.realmGet$first_name());
        builder.a(columnInfo.statsPrivacyIndex, newObject.realmGet$stats_privacy());
        builder.a(columnInfo.boostValueIndex, newObject.realmGet$boostValue());

        RealmImageInfo imageObj = newObject.realmGet$image();
        if (imageObj == null) {
            builder.h(columnInfo.imageIndex);
        } else {
            RealmImageInfo cacheimage = (RealmImageInfo) cache.get(imageObj);
            if (cacheimage != null) {
                builder.a(columnInfo.imageIndex, cacheimage);
            } else {
                // Nested objects are always copied with update set to true, even though the
                // caller's update flag is not passed along here.
                builder.a(columnInfo.imageIndex, n0.copyOrUpdate(realm, (n0.a_2) realm.u().a(RealmImageInfo.class), imageObj, true, cache, flags));
            }
        }

        RealmList<RealmChatUserProfile> profilesList = newObject.realmGet$profiles();
        if (profilesList != null) {
            RealmList<RealmChatUserProfile> profilesManagedCopy = new RealmList<RealmChatUserProfile>();
            for (int i = 0; i < profilesList.size(); i++) {
                RealmChatUserProfile profilesItem = profilesList.get(i);
                RealmChatUserProfile cacheprofiles = (RealmChatUserProfile) cache.get(profilesItem);
                if (cacheprofiles != null) {
                    profilesManagedCopy.add(cacheprofiles);
                } else {
                    profilesManagedCopy.add(l2.copyOrUpdate(realm, (l2.a_2) realm.u().a(RealmChatUserProfile.class), profilesItem, true, cache, flags));
                }
            }
            // The list is built from cached or newly copied managed items before being handed to
            // the builder, so the items keep newObject's order.
            builder.a(columnInfo.profilesIndex, profilesManagedCopy);
        } else {
            builder.a(columnInfo.profilesIndex, new RealmList<RealmChatUserProfile>());
        }

        builder.b();
        return realmObject;
    }
}
