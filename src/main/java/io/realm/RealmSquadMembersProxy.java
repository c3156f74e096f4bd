/*
 * Maps RealmSquadMembers objects onto a Realm table with four columns: the string key squad_id, a
 * link to a RealmSquad, a list of links to RealmUser and a long cacheTimestamp. The static schema
 * and column-index classes describe that table, and the instance getters and setters read and
 * write the row held in proxyState, which d() fills from the context in BaseRealm.n. copyOrUpdate
 * chooses between copy, which builds a new row, and update, which rewrites a row found by
 * squad_id, while insert writes straight through the native table. Each path threads an identity
 * cache so an object met twice, including one reached again through its own links, is written
 * once.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.runner.RealmSquad;
import co.seldarel.squadr.realmmodels.runner.RealmSquadMembers;
import co.seldarel.squadr.realmmodels.runner.RealmUser;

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

public class RealmSquadMembersProxy extends RealmSquadMembers
        implements RealmObjectProxy, RealmSquadMembersInterface {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    @SuppressWarnings("all")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 4 matches the four properties added below, and each property name here must match a
        // name that RealmSquadMembersColumnInfo looks up.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmSquadMembers", 4, 0);
        builder.a("squad_id", RealmFieldType.STRING, true, true, false);
        // The link and list properties name their target tables by class name, RealmSquad and
        // RealmUser.
        builder.a("squad", RealmFieldType.OBJECT, "RealmSquad");
        builder.a("members", RealmFieldType.LIST, "RealmUser");
        builder.a("cacheTimestamp", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Holds the native column index of each property, resolved by name from the live schema rather
     * than assumed from declaration order.
     */
    static final class RealmSquadMembersColumnInfo extends ColumnInfo {
        long squadIdIndex;
        long squadIndex;
        long membersIndex;
        long cacheTimestampIndex;
        /**
         * Read from the object schema and passed to OsObjectBuilder in copy and update.
         */
        long maxColumnIndex;

        RealmSquadMembersColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmSquadMembers");
            this.squadIdIndex = this.a("squad_id", "squad_id", objectSchemaInfo);
            this.squadIndex = this.a("squad", "squad", objectSchemaInfo);
            this.membersIndex = this.a("members", "members", objectSchemaInfo);
            this.cacheTimestampIndex = this.a("cacheTimestamp", "cacheTimestamp", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final RealmSquadMembersColumnInfo srcInfo = (RealmSquadMembersColumnInfo) src;
            final RealmSquadMembersColumnInfo dstInfo = (RealmSquadMembersColumnInfo) dst;
            dstInfo.squadIdIndex = srcInfo.squadIdIndex;
            dstInfo.squadIndex = srcInfo.squadIndex;
            dstInfo.membersIndex = srcInfo.membersIndex;
            dstInfo.cacheTimestampIndex = srcInfo.cacheTimestampIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    public static RealmSquadMembersColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmSquadMembersColumnInfo(schemaInfo);
    }

    /**
     * Both this field and proxyState are set by d(), and every getter and setter below
     * dereferences them.
     */
    private RealmSquadMembersColumnInfo columnInfo;
    private ProxyState<RealmSquadMembers> proxyState;
    /**
     * Lazily built wrapper over the members column, kept so later realmGet$members calls return
     * the same RealmList instance.
     */
    private RealmList<RealmUser> membersList;

    RealmSquadMembersProxy() {
        proxyState.i();
    }

    /**
     * Returns early once proxyState exists, so a second call keeps the first state; otherwise it
     * takes the column info and four further values from the context in BaseRealm.n and puts them
     * into a new ProxyState.
     */
    @Override
    public void d() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        this.columnInfo = (RealmSquadMembersColumnInfo) context.c();
        this.proxyState = new ProxyState<RealmSquadMembers>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @SuppressWarnings("cast")
    public String realmGet$squad_id() {
        proxyState.c().c();
        return (java.lang.String) proxyState.d().n(columnInfo.squadIdIndex);
    }

    /**
     * squad_id cannot be rewritten through this setter: when proxyState.f() is true the value is
     * ignored, and otherwise the call always ends in a RealmException.
     */
    public void realmSet$squad_id(String value) {
        if (proxyState.f()) {
            return;
        }
        proxyState.c().c();
        throw new io.realm.exceptions.RealmException("Primary key field 'squad_id' cannot be changed after object was created.");
    }

    /**
     * Returns null when h reports the squad column for this row; otherwise the linked row index
     * read by l is handed to the Realm to obtain a RealmSquad.
     */
    public RealmSquad realmGet$squad() {
        proxyState.c().c();
        if (proxyState.d().h(columnInfo.squadIndex)) {
            return null;
        }
        return proxyState.c().a(RealmSquad.class, proxyState.d().l(columnInfo.squadIndex), false, Collections.<String>emptyList());
    }

    /**
     * The first branch, taken when proxyState.f() is true, writes through the row's table; the
     * second writes through the row itself.
     */
    public void realmSet$squad(RealmSquad value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            // Field names listed in proxyState.b() are skipped, so a caller can exclude squad from
            // this write.
            if (proxyState.b().contains("squad")) {
                return;
            }
            // An unmanaged RealmSquad has no row to link to, so it is first copied into the Realm,
            // and the managed instance returned is linked instead.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) proxyState.c()).a(value, new ImportFlag[]{});
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.g(columnInfo.squadIndex);
            } else {
                proxyState.a(value);
                // The link stores the target's row index r(), which is why the value must be a
                // managed proxy at this point.
                row.s().a(columnInfo.squadIndex, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
            }
            return;
        }
        proxyState.c().c();
        if (value == null) {
            proxyState.d().g(columnInfo.squadIndex);
        } else {
            // proxyState.a runs on the value before its row index is read, in both branches of
            // this setter.
            proxyState.a(value);
            proxyState.d().a(columnInfo.squadIndex, ((RealmObjectProxy) value).f().d().r());
        }
    }

    @SuppressWarnings("cast")
    public RealmList<RealmUser> realmGet$members() {
        proxyState.c().c();
        if (membersList != null) {
            return membersList;
        } else {
            OsList osList = proxyState.d().c(columnInfo.membersIndex);
            membersList = new RealmList<RealmUser>(RealmUser.class, osList, proxyState.c());
            return membersList;
        }
    }

    public void realmSet$members(RealmList<RealmUser> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("members")) {
                return;
            }
            // An unmanaged list is rebuilt into a new one in which each unmanaged RealmUser is
            // replaced by its managed copy, while null entries and managed items pass through
            // unchanged.
            if (value != null && !value.a()) {
                final Realm realm = (Realm) proxyState.c();
                RealmList<RealmUser> original = value;
                value = new RealmList<RealmUser>();
                for (RealmUser item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a((RealmUser) item, new ImportFlag[]{}));
                    }
                }
            }
        }

        proxyState.c().c();
        OsList osList = proxyState.d().c(columnInfo.membersIndex);
        // Example: replacing a 3-member list with another 3-member list overwrites positions 0 to
        // 2 one by one, while a 2-member source goes through osList.c() and then appends both row
        // indexes.
        if (value != null && value.size() == osList.d()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            osList.c();
            // A null value ends the call right after osList.c(), so nothing is appended.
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

    public long realmGet$cacheTimestamp() {
        proxyState.c().c();
        return (long) proxyState.d().b(columnInfo.cacheTimestampIndex);
    }

    /**
     * Same two-branch pattern as realmSet$squad, minus the field-exclusion check and null
     * handling, since a long cannot be null.
     */
    public void realmSet$cacheTimestamp(long value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.s().b(columnInfo.cacheTimestampIndex, row.r(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().b(columnInfo.cacheTimestampIndex, value);
        }
    }

    /**
     * Managed objects from this same Realm are returned unchanged and cached objects are reused;
     * anything else is either matched by squad_id and updated, or copied as a new row.
     */
    public static RealmSquadMembers copyOrUpdate(Realm realm, RealmSquadMembersColumnInfo columnInfo, RealmSquadMembers object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.f().c() != null) {
                final BaseRealm otherRealm = objectProxy.f().c();
                // Objects whose realm has a different f value than this realm are rejected with an
                // IllegalArgumentException.
                if (otherRealm.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Equal t() values mean the object already belongs to this Realm, so no copy is
                // made.
                if (otherRealm.t().equals(realm.t())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (RealmSquadMembers) realmObject;
        }

        boolean canUpdate = update;
        // With update requested, squad_id is looked up in the table; a null key uses the
        // one-argument table.a lookup.
        if (canUpdate) {
            RealmSquadMembers realmSource = object;
            Table table = realm.b(RealmSquadMembers.class);
            long pkColumnIndex = columnInfo.squadIdIndex;
            String value = ((RealmSquadMembersInterface) realmSource).realmGet$squad_id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            // No matching row turns the update into a plain copy.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The finally block makes objectContext.a() run even when the proxy constructor or
                // cache.put throws.
                try {
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new RealmSquadMembersProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        // Example: update is true and squad_id "x" already has a row, so that row's proxy is
        // rewritten by update; with no such row, copy creates one.
        return canUpdate ? update(realm, columnInfo, (RealmSquadMembers) realmObject, object, cache, flags)
                : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Sets up the shared object context around the proxy constructor, then resets it with
     * objectContext.a() once the proxy exists.
     */
    private static RealmSquadMembersProxy newInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row, realm.u().a(RealmSquadMembers.class), false, Collections.<String>emptyList());
        RealmSquadMembersProxy proxyObject = new RealmSquadMembersProxy();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Builds a new row from the key and timestamp first, then fills in the squad link and member
     * list.
     */
    public static RealmSquadMembers copy(Realm realm, RealmSquadMembersColumnInfo columnInfo, RealmSquadMembers newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (RealmSquadMembers) realmObjectProxy;
        }

        final Table table = realm.b(RealmSquadMembers.class);
        // Only the two plain columns go into the builder here; links are set afterwards through
        // the new proxy's setters.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.a(columnInfo.squadIdIndex, ((RealmSquadMembersInterface) newObject).realmGet$squad_id());
        builder.a(columnInfo.cacheTimestampIndex, ((RealmSquadMembersInterface) newObject).realmGet$cacheTimestamp());

        RealmSquadMembersProxy realmCopy = newInstance(realm, builder.a());
        // Caching the copy before following links lets a recursive copyOrUpdate that reaches
        // newObject again reuse this row instead of creating a second one.
        cache.put(newObject, realmCopy);

        RealmSquad squadObj = ((RealmSquadMembersInterface) newObject).realmGet$squad();
        if (squadObj == null) {
            realmCopy.realmSet$squad(null);
        } else {
            RealmSquad cachesquad = (RealmSquad) cache.get(squadObj);
            if (cachesquad != null) {
                realmCopy.realmSet$squad(cachesquad);
            } else {
                // An uncached squad is passed to RealmSquadProxy.copyOrUpdate with the same update
                // flag, cache and flags.
                realmCopy.realmSet$squad(RealmSquadProxy.copyOrUpdate(realm, (RealmSquadProxy.RealmSquadColumnInfo) realm.u().a(RealmSquad.class), squadObj, update, cache, flags));
            }
        }

        RealmList<RealmUser> membersList = ((RealmSquadMembersInterface) newObject).realmGet$members();
        // A null source list leaves the new row's members untouched; otherwise the managed list is
        // cleared and refilled in source order.
        if (membersList != null) {
            RealmList<RealmUser> membersRealmList = realmCopy.realmGet$members();
            membersRealmList.clear();
            for (int i = 0; i < membersList.size(); i++) {
                RealmUser membersItem = membersList.get(i);
                RealmUser cachemembers = (RealmUser) cache.get(membersItem);
                if (cachemembers != null) {
                    membersRealmList.add(cachemembers);
                } else {
                    membersRealmList.add(RealmUserProxy.copyOrUpdate(realm, (RealmUserProxy.RealmUserColumnInfo) realm.u().a(RealmUser.class), membersItem, update, cache, flags));
                }
            }
        }

        return realmCopy;
    }

    /**
     * Writes the object through native table calls and returns its row index, reusing the existing
     * row when squad_id already exists and creating one otherwise.
     */
    public static long insert(Realm realm, RealmSquadMembers object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm with the same t() is not written again; its current
        // row index is returned.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).f().c() != null
                && ((RealmObjectProxy) object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy) object).f().d().r();
        }
        final Table table = realm.b(RealmSquadMembers.class);
        long tableNativePtr = table.getNativePtr();
        final RealmSquadMembersColumnInfo columnInfo = (RealmSquadMembersColumnInfo) realm.u().a(RealmSquadMembers.class);
        long pkColumnIndex = columnInfo.squadIdIndex;
        String primaryKeyValue = ((RealmSquadMembersInterface) object).realmGet$squad_id();
        long rowIndex = Table.NO_MATCH;
        // A null key is matched with nativeFindFirstNull, any other key with
        // nativeFindFirstString.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Recording the row index before following links lets a linked object that points back
        // here get this index from the cache instead of being inserted again.
        cache.put(object, rowIndex);

        RealmSquad squadObj = ((RealmSquadMembersInterface) object).realmGet$squad();
        if (squadObj != null) {
            // Linked objects are inserted at most once per cache: a cached row index is reused,
            // and otherwise RealmUserProxy.insert or RealmSquadProxy.insert adds it to the cache.
            Long cachesquad = cache.get(squadObj);
            if (cachesquad == null) {
                cachesquad = RealmSquadProxy.insert(realm, squadObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.squadIndex, rowIndex, cachesquad, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.squadIndex, rowIndex);
        }

        OsList membersOsList = new OsList(table.f(rowIndex), columnInfo.membersIndex);
        RealmList<RealmUser> membersList = ((RealmSquadMembersInterface) object).realmGet$members();
        // Same equal-length rule as realmSet$members: matching sizes overwrite positions in place,
        // any other case clears the native list and appends; a null source leaves it cleared.
        if (membersList != null && membersList.size() == membersOsList.d()) {
            int objectsCount = membersList.size();
            for (int i = 0; i < objectsCount; i++) {
                RealmUser membersItem = membersList.get(i);
                Long cacheItemIndexmembers = cache.get(membersItem);
                if (cacheItemIndexmembers == null) {
                    cacheItemIndexmembers = RealmUserProxy.insert(realm, membersItem, cache);
                }
                membersOsList.d(i, cacheItemIndexmembers);
            }
        } else {
            membersOsList.c();
            if (membersList != null) {
                for (RealmUser membersItem : membersList) {
                    Long cacheItemIndexmembers = cache.get(membersItem);
                    if (cacheItemIndexmembers == null) {
                        cacheItemIndexmembers = RealmUserProxy.insert(realm, membersItem, cache);
                    }
                    membersOsList.b(cacheItemIndexmembers);
                }
            }
        }
        // The timestamp is written last, after the links and list are in place.
        Table.nativeSetLong(tableNativePtr, columnInfo.cacheTimestampIndex, rowIndex, ((RealmSquadMembersInterface) object).realmGet$cacheTimestamp(), false);
        return rowIndex;
    }

    /**
     * Rewrites every column of the existing row behind realmObject from newObject through one
     * OsObjectBuilder, then returns realmObject itself rather than a new proxy.
     */
    static RealmSquadMembers update(Realm realm, RealmSquadMembersColumnInfo columnInfo, RealmSquadMembers realmObject, RealmSquadMembers newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.b(RealmSquadMembers.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.a(columnInfo.squadIdIndex, ((RealmSquadMembersInterface) newObject).realmGet$squad_id());

        RealmSquad squadObj = ((RealmSquadMembersInterface) newObject).realmGet$squad();
        if (squadObj == null) {
            // A null squad is written as a cleared link, so update always overwrites the old
            // squad.
            builder.h(columnInfo.squadIndex);
        } else {
            RealmSquad cachesquad = (RealmSquad) cache.get(squadObj);
            if (cachesquad != null) {
                builder.a(columnInfo.squadIndex, cachesquad);
            } else {
                // Linked objects are always copied with update set to true, so a squad with an
                // existing key is updated as well.
                builder.a(columnInfo.squadIndex, RealmSquadProxy.copyOrUpdate(realm, (RealmSquadProxy.RealmSquadColumnInfo) realm.u().a(RealmSquad.class), squadObj, true, cache, flags));
            }
        }

        RealmList<RealmUser> membersList = ((RealmSquadMembersInterface) newObject).realmGet$members();
        if (membersList != null) {
            // The builder receives a fresh list holding only managed users, taken from the cache
            // or from RealmUserProxy.copyOrUpdate.
            RealmList<RealmUser> membersRealmList = new RealmList<RealmUser>();
            for (int i = 0; i < membersList.size(); i++) {
                RealmUser membersItem = membersList.get(i);
                RealmUser cachemembers = (RealmUser) cache.get(membersItem);
                if (cachemembers != null) {
                    membersRealmList.add(cachemembers);
                } else {
                    membersRealmList.add(RealmUserProxy.copyOrUpdate(realm, (RealmUserProxy.RealmUserColumnInfo) realm.u().a(RealmUser.class), membersItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.membersIndex, membersRealmList);
        } else {
            // A null members value is written as an empty list, which removes any old members from
            // the row.
            builder.a(columnInfo.membersIndex, new RealmList<RealmUser>());
        }
        builder.a(columnInfo.cacheTimestampIndex, ((RealmSquadMembersInterface) newObject).realmGet$cacheTimestamp());

        // No column is written until builder.b() runs, so every value above must be set before
        // this call.
        builder.b();
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmSquadMembers = proxy[");
        stringBuilder.append("{squad_id:");
        stringBuilder.append(realmGet$squad_id() != null ? realmGet$squad_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{squad:");
        stringBuilder.append(realmGet$squad() != null ? "RealmSquad" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{members:");
        stringBuilder.append("RealmList<RealmUser>[").append(realmGet$members().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cacheTimestamp:");
        stringBuilder.append(realmGet$cacheTimestamp());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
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
        // The long row index is folded into an int by xoring its high and low halves; for example,
        // 4294967297 gives 1 xor 1, so it contributes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (RealmSquadMembersProxy.class != o.getClass()) {
            return false;
        }

        RealmSquadMembersProxy aRealmSquadMembers = (RealmSquadMembersProxy) o;

        String path = proxyState.c().t();
        String otherPath = aRealmSquadMembers.proxyState.c().t();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = proxyState.d().s().d();
        String otherTableName = aRealmSquadMembers.proxyState.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        if (proxyState.d().r() != aRealmSquadMembers.proxyState.d().r()) {
            return false;
        }

        return true;
    }
}
