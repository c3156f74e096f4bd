/*
 * Maps RealmNotification objects onto rows of the RealmNotification table and back. The nested
 * column-info class turns each of the 13 persisted field names into a column key, and every getter
 * and setter on the proxy reads or writes its row through those keys. copyOrUpdate picks one of
 * four results: the object unchanged, an earlier result from the cache, an overwrite of the row
 * holding the same notification_id, or a copy into a new row. insert writes through native Table
 * calls and returns a row index. The chat and to links go to h2 and n2, and a shared cache keeps
 * an object reached twice from being written twice.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.chat.RealmChat;
import co.seldarel.squadr.realmmodels.chat.RealmChatUser;
import co.seldarel.squadr.realmmodels.notification.RealmNotification;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * Each instance stands for one row. Its columnInfo and proxyState fields are assigned only in d(),
 * not in the constructor, so both are null until d() has run.
 */
public class j3 extends RealmNotification
        implements RealmObjectProxy, k3 {

    /**
     * Holds one column key per persisted field. Each key is looked up by name in the open Realm's
     * schema, so accessors never rely on a fixed column order.
     */
    static final class RealmNotificationColumnInfo extends ColumnInfo {
        /**
         * Every key below is filled in the constructor and copied field by field in a(src, dst); a
         * new column needs a field here and a line in both places.
         */
        long notificationIdColumn;
        long userIdColumn;
        long notifTypeColumn;
        long challengeIdColumn;
        long datetimeColumn;
        long updateDatetimeColumn;
        long typeColumn;
        long unreadNotifsColumn;
        long statusColumn;
        long activeColumn;
        long chatColumn;
        long toColumn;
        long cacheTimestampColumn;
        /**
         * Comes from objectSchemaInfo.a() rather than from the count of keys, and sizes each
         * OsObjectBuilder made in copy and update.
         */
        long maxColumnIndex;

        RealmNotificationColumnInfo(OsSchemaInfo schemaInfo) {
            // 13 is the number of columns resolved below and matches the count given to the
            // builder in createExpectedObjectSchema; the two must move together.
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmNotification");
            // Both name arguments are the same string for every column, and each must match the
            // property name declared in createExpectedObjectSchema exactly, e.g. "unread_notifs"
            // for unreadNotifsColumn.
            this.notificationIdColumn = a("notification_id", "notification_id", objectSchemaInfo);
            this.userIdColumn = a("user_id", "user_id", objectSchemaInfo);
            this.notifTypeColumn = a("notifType", "notifType", objectSchemaInfo);
            this.challengeIdColumn = a("challengeId", "challengeId", objectSchemaInfo);
            this.datetimeColumn = a("datetime", "datetime", objectSchemaInfo);
            this.updateDatetimeColumn = a("update_datetime", "update_datetime", objectSchemaInfo);
            this.typeColumn = a("type", "type", objectSchemaInfo);
            this.unreadNotifsColumn = a("unread_notifs", "unread_notifs", objectSchemaInfo);
            this.statusColumn = a("status", "status", objectSchemaInfo);
            this.activeColumn = a("active", "active", objectSchemaInfo);
            this.chatColumn = a("chat", "chat", objectSchemaInfo);
            this.toColumn = a("to", "to", objectSchemaInfo);
            this.cacheTimestampColumn = a("cacheTimestamp", "cacheTimestamp", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            RealmNotificationColumnInfo src_info = (RealmNotificationColumnInfo) src;
            RealmNotificationColumnInfo dst_info = (RealmNotificationColumnInfo) dst;
            dst_info.notificationIdColumn = src_info.notificationIdColumn;
            dst_info.userIdColumn = src_info.userIdColumn;
            dst_info.notifTypeColumn = src_info.notifTypeColumn;
            dst_info.challengeIdColumn = src_info.challengeIdColumn;
            dst_info.datetimeColumn = src_info.datetimeColumn;
            dst_info.updateDatetimeColumn = src_info.updateDatetimeColumn;
            dst_info.typeColumn = src_info.typeColumn;
            dst_info.unreadNotifsColumn = src_info.unreadNotifsColumn;
            dst_info.statusColumn = src_info.statusColumn;
            dst_info.activeColumn = src_info.activeColumn;
            dst_info.chatColumn = src_info.chatColumn;
            dst_info.toColumn = src_info.toColumn;
            dst_info.cacheTimestampColumn = src_info.cacheTimestampColumn;
            dst_info.maxColumnIndex = src_info.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();
    private RealmNotificationColumnInfo columnInfo;
    private ProxyState<RealmNotification> proxyState;

    j3() {
        proxyState.i();
    }

    @Override
    public void d() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        // The cast assumes the context was filled with RealmNotification column info, which both
        // callers in this class pass in.
        this.columnInfo = (RealmNotificationColumnInfo) context.c();
        this.proxyState = new ProxyState<RealmNotification>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Declares the expected shape: 13 properties. In the five-argument calls, only notification_id
     * has the first flag set. notification_id, user_id, notifType and challengeId have the second.
     * Only unread_notifs, active and cacheTimestamp, the fields read through primitive getters,
     * have the third.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchema() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmNotification", 13, 0);
        builder.a("notification_id", RealmFieldType.STRING, true, true, false);
        builder.a("user_id", RealmFieldType.STRING, false, true, false);
        builder.a("notifType", RealmFieldType.STRING, false, true, false);
        builder.a("challengeId", RealmFieldType.STRING, false, true, false);
        builder.a("datetime", RealmFieldType.DATE, false, false, false);
        builder.a("update_datetime", RealmFieldType.DATE, false, false, false);
        builder.a("type", RealmFieldType.STRING, false, false, false);
        builder.a("unread_notifs", RealmFieldType.INTEGER, false, false, true);
        builder.a("status", RealmFieldType.STRING, false, false, false);
        builder.a("active", RealmFieldType.BOOLEAN, false, false, true);
        // Link properties take the target class name in place of flags; chat points at RealmChat
        // and to at RealmChatUser.
        builder.a("chat", RealmFieldType.OBJECT, "RealmChat");
        builder.a("to", RealmFieldType.OBJECT, "RealmChatUser");
        builder.a("cacheTimestamp", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves a fresh set of column keys against the given schema, unlike the shared expected
     * schema above.
     */
    public static RealmNotificationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmNotificationColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed RealmNotification, checking in this order: the object itself, an earlier
     * result in cache, an update of the row with the same notification_id when update is true, or
     * a fresh copy. Example: update is true and an unmanaged object has id "n1". If a row with
     * "n1" is found, it is wrapped and update() overwrites its columns. If not, -1 comes back and
     * copy() runs.
     */
    public static RealmNotification copyOrUpdate(Realm realm, RealmNotificationColumnInfo columnInfo, RealmNotification object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.f().c() != null) {
                BaseRealm baseRealmProxy = proxy.f().c();
                // Compares the f fields of both realms. A mismatch throws IllegalArgumentException
                // before any lookup or write.
                if (baseRealmProxy.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Equal t() strings return the very same object, with no copy or cache entry.
                if (baseRealmProxy.t().equals(realm.t())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        // Cache keys are source objects and values are results already made during this call tree,
        // so an object reached through several links maps to one result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmNotification) cachedRealmObject;
        }

        RealmNotification realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(RealmNotification.class);
            long pkColumnIndex = columnInfo.notificationIdColumn;
            String value = object.realmGet$notification_id();
            // A null notification_id is looked up with the one-argument form and a string with the
            // two-argument form, so a null key can still match a row.
            long rowIndex = value == null ?
                    table.a(pkColumnIndex) :
                    table.a(pkColumnIndex, value);
            // No matching row turns the update into a copy, so update only overwrites rows that
            // already exist.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled just before new j3() so that d() can pick it up. The
                    // finally block runs the no-argument objectContext.a() even if construction
                    // throws.
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new j3();
                    // Cached before update() runs, so a link that leads back to object resolves to
                    // this proxy instead of starting another copy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // copy() still receives the caller's update flag, which it passes on when copying the
        // linked chat and to objects.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Uses the same fill, construct, no-argument a() sequence as copyOrUpdate, but without
     * try/finally. The column info comes from realm.u().a(RealmNotification.class).
     */
    private static j3 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row, realm.u().a(RealmNotification.class), false, Collections.<String>emptyList());
        j3 proxy = new j3();
        objectContext.a();
        return proxy;
    }

    /**
     * Creates a new row from the scalar fields, wraps it in a proxy, caches it, and only then sets
     * the links through realmSet$chat and realmSet$to. Those setters store the target's row index
     * in this row, so the row has to exist first.
     */
    public static RealmNotification copy(Realm realm, RealmNotificationColumnInfo columnInfo, RealmNotification newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmNotification) cachedRealmObject;
        }

        Table table = realm.b(RealmNotification.class);
        // Only scalar columns go into this builder; chat and to are set on the proxy after the row
        // is made.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.a(columnInfo.notificationIdColumn, newObject.realmGet$notification_id());
        builder.a(columnInfo.userIdColumn, newObject.realmGet$user_id());
        builder.a(columnInfo.notifTypeColumn, newObject.realmGet$notifType());
        builder.a(columnInfo.challengeIdColumn, newObject.realmGet$challengeId());
        builder.a(columnInfo.datetimeColumn, newObject.realmGet$datetime());
        builder.a(columnInfo.updateDatetimeColumn, newObject.realmGet$update_datetime());
        builder.a(columnInfo.typeColumn, newObject.realmGet$type());
        // The primitives are boxed to fit the builder: Integer for unread_notifs, Boolean for
        // active and Long for cacheTimestamp, matching the int, boolean and long getters.
        builder.a(columnInfo.unreadNotifsColumn, Integer.valueOf(newObject.realmGet$unread_notifs()));
        builder.a(columnInfo.statusColumn, newObject.realmGet$status());
        builder.a(columnInfo.activeColumn, Boolean.valueOf(newObject.realmGet$active()));
        builder.a(columnInfo.cacheTimestampColumn, Long.valueOf(newObject.realmGet$cacheTimestamp()));

        j3 realmObject = newProxyInstance(realm, builder.a());
        // Cached before the links are resolved, so a chain of links that returns to newObject
        // finds realmObject and stops.
        cache.put(newObject, realmObject);

        RealmChat chatObj = newObject.realmGet$chat();
        if (chatObj == null) {
            realmObject.realmSet$chat(null);
        } else {
            // A linked chat already handled in this call tree is reused. Otherwise h2.copyOrUpdate
            // receives the same update flag, cache and flags.
            RealmChat cachechat = (RealmChat) cache.get(chatObj);
            if (cachechat != null) {
                realmObject.realmSet$chat(cachechat);
            } else {
                realmObject.realmSet$chat(h2.copyOrUpdate(realm, (h2.RealmChatColumnInfo) realm.u().a(RealmChat.class), chatObj, update, cache, flags));
            }
        }

        RealmChatUser toObj = newObject.realmGet$to();
        if (toObj == null) {
            realmObject.realmSet$to(null);
        } else {
            // Same lookup as for chat, with n2.copyOrUpdate as the fallback for an uncached
            // RealmChatUser.
            RealmChatUser cacheto = (RealmChatUser) cache.get(toObj);
            if (cacheto != null) {
                realmObject.realmSet$to(cacheto);
            } else {
                realmObject.realmSet$to(n2.copyOrUpdate(realm, (io.realm.RealmChatUserColumnInfo) realm.u().a(RealmChatUser.class), toObj, update, cache, flags));
            }
        }

        return realmObject;
    }

    /**
     * Writes object into realm with native Table calls and returns its row index, without making a
     * proxy. An object whose realm has an equal t() returns the index its proxy state already
     * holds. Otherwise the row with the same notification_id is reused, or created if none exists,
     * and every column is then written. Example: inserting two objects with id "n1" returns the
     * same index, and the second object's values replace the first's.
     */
    public static long insert(Realm realm, RealmNotification object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).f().c() != null && ((RealmObjectProxy) object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy) object).f().d().r();
        }
        Table table = realm.b(RealmNotification.class);
        long tableNativePtr = table.getNativePtr();
        RealmNotificationColumnInfo columnInfo = (RealmNotificationColumnInfo) realm.u().a(RealmNotification.class);
        long pkColumnIndex = columnInfo.notificationIdColumn;
        String primaryKeyValue = object.realmGet$notification_id();
        long rowIndex;
        if (primaryKeyValue == null) {
            // A null primary key is searched with nativeFindFirstNull, so at most the first row
            // with a null key is reused.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // A key with no row gets a new row keyed by primaryKeyValue, which may be null.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Stores the row index before the links are written, as copy does, so a link back to
        // object finds its row instead of inserting again.
        cache.put(object, rowIndex);
        // Each nullable column has the same two branches: a non-null value is written, and null is
        // stored with nativeSetNull, not as an empty value.
        String realmGet$user_id = object.realmGet$user_id();
        if (realmGet$user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdColumn, rowIndex, realmGet$user_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdColumn, rowIndex, false);
        }
        String realmGet$notifType = object.realmGet$notifType();
        if (realmGet$notifType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notifTypeColumn, rowIndex, realmGet$notifType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notifTypeColumn, rowIndex, false);
        }
        String realmGet$challengeId = object.realmGet$challengeId();
        if (realmGet$challengeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.challengeIdColumn, rowIndex, realmGet$challengeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.challengeIdColumn, rowIndex, false);
        }
        Date realmGet$datetime = object.realmGet$datetime();
        if (realmGet$datetime != null) {
            // Dates are stored as getTime() milliseconds; a Date 1500 ms after the epoch is
            // written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeColumn, rowIndex, realmGet$datetime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.datetimeColumn, rowIndex, false);
        }
        Date realmGet$update_datetime = object.realmGet$update_datetime();
        if (realmGet$update_datetime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateDatetimeColumn, rowIndex, realmGet$update_datetime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updateDatetimeColumn, rowIndex, false);
        }
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColumn, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColumn, rowIndex, false);
        }
        // unread_notifs, active and cacheTimestamp have no null branch because their getters
        // return primitives.
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadNotifsColumn, rowIndex, object.realmGet$unread_notifs(), false);
        String realmGet$status = object.realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColumn, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusColumn, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.activeColumn, rowIndex, object.realmGet$active(), false);
        RealmChat realmGet$chat = object.realmGet$chat();
        if (realmGet$chat != null) {
            // A linked chat already inserted in this call tree reuses its cached row index.
            // Otherwise h2.insert supplies one, and nativeSetLink stores it in this row.
            Long cacheChat = cache.get(realmGet$chat);
            if (cacheChat == null) {
                cacheChat = h2.insert(realm, realmGet$chat, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.chatColumn, rowIndex, cacheChat, false);
        } else {
            // A null link is cleared with nativeNullifyLink rather than left pointing at an
            // earlier target.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.chatColumn, rowIndex);
        }
        RealmChatUser realmGet$to = object.realmGet$to();
        if (realmGet$to != null) {
            Long cacheto = cache.get(realmGet$to);
            if (cacheto == null) {
                cacheto = n2.insert(realm, realmGet$to, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.toColumn, rowIndex, cacheto, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.toColumn, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.cacheTimestampColumn, rowIndex, object.realmGet$cacheTimestamp(), false);
        return rowIndex;
    }

    /**
     * Overwrites every column of realmObject's row with newObject's values, the primary key
     * included, and returns realmObject. Unlike copy, this puts the links into the builder. Linked
     * objects that are not cached always go through copyOrUpdate with update set to true, whatever
     * flag the outer call had.
     */
    static RealmNotification update(Realm realm, RealmNotificationColumnInfo columnInfo, RealmNotification realmObject, RealmNotification newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b(RealmNotification.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.a(columnInfo.notificationIdColumn, newObject.realmGet$notification_id());
        builder.a(columnInfo.userIdColumn, newObject.realmGet$user_id());
        builder.a(columnInfo.notifTypeColumn, newObject.realmGet$notifType());
        builder.a(columnInfo.challengeIdColumn, newObject.realmGet$challengeId());
        builder.a(columnInfo.datetimeColumn, newObject.realmGet$datetime());
        builder.a(columnInfo.updateDatetimeColumn, newObject.realmGet$update_datetime());
        builder.a(columnInfo.typeColumn, newObject.realmGet$type());
        builder.a(columnInfo.unreadNotifsColumn, Integer.valueOf(newObject.realmGet$unread_notifs()));
        builder.a(columnInfo.statusColumn, newObject.realmGet$status());
        builder.a(columnInfo.activeColumn, Boolean.valueOf(newObject.realmGet$active()));

        RealmChat chatObj = newObject.realmGet$chat();
        if (chatObj == null) {
            // builder.h is used for a null link and builder.a for an object, so a null chat
            // replaces any link stored before.
            builder.h(columnInfo.chatColumn);
        } else {
            RealmChat cachechat = (RealmChat) cache.get(chatObj);
            if (cachechat != null) {
                builder.a(columnInfo.chatColumn, cachechat);
            } else {
                builder.a(columnInfo.chatColumn, h2.copyOrUpdate(realm, (h2.RealmChatColumnInfo) realm.u().a(RealmChat.class), chatObj, true, cache, flags));
            }
        }

        RealmChatUser toObj = newObject.realmGet$to();
        if (toObj == null) {
            builder.h(columnInfo.toColumn);
        } else {
            RealmChatUser cacheto = (RealmChatUser) cache.get(toObj);
            if (cacheto != null) {
                builder.a(columnInfo.toColumn, cacheto);
            } else {
                builder.a(columnInfo.toColumn, n2.copyOrUpdate(realm, (io.realm.RealmChatUserColumnInfo) realm.u().a(RealmChatUser.class), toObj, true, cache, flags));
            }
        }

        builder.a(columnInfo.cacheTimestampColumn, Long.valueOf(newObject.realmGet$cacheTimestamp()));
        // b() is called only after both link targets above have been resolved, so nested copies
        // finish before this row's values are applied.
        builder.b();
        return realmObject;
    }

    @Override
    public void realmSet$notification_id(String value) {
        if (!proxyState.f()) {
            proxyState.c().c();
            // Primary Key
            throw new RealmException("Primary key field 'notification_id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$notification_id() {
        // Every getter calls proxyState.c().c() before touching the row; a new accessor should
        // follow the same order.
        proxyState.c().c();
        return proxyState.d().n(columnInfo.notificationIdColumn);
    }

    @Override
    public ProxyState<?> f() {
        return proxyState;
    }

    @Override
    public String realmGet$user_id() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.userIdColumn);
    }

    @Override
    public void realmSet$user_id(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) return;
            Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.userIdColumn, row.r(), true);
            } else {
                row.s().a(columnInfo.userIdColumn, row.r(), value, true);
            }
        }
        else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.userIdColumn);
            } else {
                proxyState.d().a(columnInfo.userIdColumn, value);
            }
        }
    }

    @Override
    public String realmGet$notifType() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.notifTypeColumn);
    }

    @Override
    public void realmSet$notifType(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) return;
            Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.notifTypeColumn, row.r(), true);
            } else {
                row.s().a(columnInfo.notifTypeColumn, row.r(), value, true);
            }
        }
        else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.notifTypeColumn);
            } else {
                proxyState.d().a(columnInfo.notifTypeColumn, value);
            }
        }
    }

    @Override
    public String realmGet$challengeId() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.challengeIdColumn);
    }

    @Override
    public void realmSet$challengeId(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) return;
            Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.challengeIdColumn, row.r(), true);
            } else {
                row.s().a(columnInfo.challengeIdColumn, row.r(), value, true);
            }
        }
        else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.challengeIdColumn);
            } else {
                proxyState.d().a(columnInfo.challengeIdColumn, value);
            }
        }
    }

    @Override
    public Date realmGet$datetime() {
        proxyState.c().c();
        // Date columns can hold null, so e() is checked first and null is returned instead of
        // reading a timestamp.
        if (proxyState.d().e(columnInfo.datetimeColumn)) {
            return null;
        }
        return proxyState.d().d(columnInfo.datetimeColumn);
    }

    @Override
    public void realmSet$datetime(Date value) {
        if (proxyState.f()) {
            if (!proxyState.a()) return;
            Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.datetimeColumn, row.r(), true);
            } else {
                row.s().a(columnInfo.datetimeColumn, row.r(), value, true);
            }
        }
        else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.datetimeColumn);
            } else {
                proxyState.d().a(columnInfo.datetimeColumn, value);
            }
        }
    }

    @Override
    public Date realmGet$update_datetime() {
        proxyState.c().c();
        if (proxyState.d().e(columnInfo.updateDatetimeColumn)) {
            return null;
        }
        return proxyState.d().d(columnInfo.updateDatetimeColumn);
    }

    @Override
    public void realmSet$update_datetime(Date value) {
        if (proxyState.f()) {
            if (!proxyState.a()) return;
            Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.updateDatetimeColumn, row.r(), true);
            } else {
                row.s().a(columnInfo.updateDatetimeColumn, row.r(), value, true);
            }
        }
        else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.updateDatetimeColumn);
            } else {
                proxyState.d().a(columnInfo.updateDatetimeColumn, value);
            }
        }
    }

    @Override
    public String realmGet$type() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.typeColumn);
    }

    @Override
    public void realmSet$type(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) return;
            Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.typeColumn, row.r(), true);
            } else {
                row.s().a(columnInfo.typeColumn, row.r(), value, true);
            }
        }
        else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.typeColumn);
            } else {
                proxyState.d().a(columnInfo.typeColumn, value);
            }
        }
    }

    @Override
    public int realmGet$unread_notifs() {
        proxyState.c().c();
        // The value is stored as a long and narrowed to int, so a stored 2147483648 would read
        // back as -2147483648.
        return (int) proxyState.d().b(columnInfo.unreadNotifsColumn);
    }

    @Override
    public void realmSet$unread_notifs(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) return;
            Row row = proxyState.d();
            row.s().b(columnInfo.unreadNotifsColumn, row.r(), value, true);
        }
        else {
            proxyState.c().c();
            proxyState.d().b(columnInfo.unreadNotifsColumn, value);
        }
    }

    @Override
    public String realmGet$status() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.statusColumn);
    }

    @Override
    public void realmSet$status(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) return;
            Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.statusColumn, row.r(), true);
            } else {
                row.s().a(columnInfo.statusColumn, row.r(), value, true);
            }
        }
        else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.statusColumn);
            } else {
                proxyState.d().a(columnInfo.statusColumn, value);
            }
        }
    }

    @Override
    public boolean realmGet$active() {
        proxyState.c().c();
        return proxyState.d().a(columnInfo.activeColumn);
    }

    @Override
    public void realmSet$active(boolean value) {
        if (proxyState.f()) {
            if (!proxyState.a()) return;
            Row row = proxyState.d();
            row.s().a(columnInfo.activeColumn, row.r(), value, true);
        }
        else {
            proxyState.c().c();
            proxyState.d().a(columnInfo.activeColumn, value);
        }
    }

    @Override
    public RealmChat realmGet$chat() {
        proxyState.c().c();
        // A link reported by h() returns null. Otherwise the row index from l() is turned into a
        // RealmChat through c().a(...).
        if (proxyState.d().h(columnInfo.chatColumn)) {
            return null;
        }
        return proxyState.c().a(RealmChat.class, proxyState.d().l(columnInfo.chatColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$chat(RealmChat value) {
        if (proxyState.f()) {
            if (!proxyState.a()) return;
            if (proxyState.b().contains("chat")) return;
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm)proxyState.c()).a(value, new ImportFlag[]{});
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g(columnInfo.chatColumn);
            } else {
                proxyState.a(value);
                row.s().a(columnInfo.chatColumn, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
            }
        }
        else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().g(columnInfo.chatColumn);
            } else {
                proxyState.a(value);
                proxyState.d().a(columnInfo.chatColumn, ((RealmObjectProxy) value).f().d().r());
            }
        }
    }

    @Override
    public RealmChatUser realmGet$to() {
        proxyState.c().c();
        if (proxyState.d().h(columnInfo.toColumn)) {
            return null;
        }
        return proxyState.c().a(RealmChatUser.class, proxyState.d().l(columnInfo.toColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$to(RealmChatUser value) {
        if (proxyState.f()) {
            if (!proxyState.a()) return;
            if (proxyState.b().contains("to")) return;
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm)proxyState.c()).a(value, new ImportFlag[]{});
            }
            Row row = proxyState.d();
            if (value == null) {
                row.g(columnInfo.toColumn);
            } else {
                proxyState.a(value);
                row.s().a(columnInfo.toColumn, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
            }
        }
        else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().g(columnInfo.toColumn);
            } else {
                proxyState.a(value);
                proxyState.d().a(columnInfo.toColumn, ((RealmObjectProxy) value).f().d().r());
            }
        }
    }

    @Override
    public long realmGet$cacheTimestamp() {
        proxyState.c().c();
        return proxyState.d().b(columnInfo.cacheTimestampColumn);
    }

    @Override
    public void realmSet$cacheTimestamp(long value) {
        if (proxyState.f()) {
            if (!proxyState.a()) return;
            Row row = proxyState.d();
            row.s().b(columnInfo.cacheTimestampColumn, row.r(), value, true);
        }
        else {
            proxyState.c().c();
            proxyState.d().b(columnInfo.cacheTimestampColumn, value);
        }
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmNotification = proxy[");
        stringBuilder.append("{notification_id:");
        stringBuilder.append(realmGet$notification_id() != null ? realmGet$notification_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_id:");
        stringBuilder.append(realmGet$user_id() != null ? realmGet$user_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notifType:");
        stringBuilder.append(realmGet$notifType() != null ? realmGet$notifType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{challengeId:");
        stringBuilder.append(realmGet$challengeId() != null ? realmGet$challengeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{datetime:");
        stringBuilder.append(realmGet$datetime() != null ? realmGet$datetime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{update_datetime:");
        stringBuilder.append(realmGet$update_datetime() != null ? realmGet$update_datetime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unread_notifs:");
        stringBuilder.append(realmGet$unread_notifs());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{active:");
        stringBuilder.append(realmGet$active());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chat:");
        stringBuilder.append(realmGet$chat() != null ? "RealmChat" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{to:");
        stringBuilder.append(realmGet$to() != null ? "RealmChatUser" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cacheTimestamp:");
        stringBuilder.append(realmGet$cacheTimestamp());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.c().t();
        String tableName = proxyState.d().s().d();
        long rowIndex = proxyState.d().r();

        // Seed 17 and multiplier 31, with 0 for a null string. The long row index is folded by xor
        // of its halves: 4294967301 (high half 1, low half 5) contributes 4.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match: a subclass or a plain RealmNotification is never equal to a proxy.
        if (o == null || j3.class != o.getClass()) return false;
        j3 aRealmNotification = (j3)o;

        String path = proxyState.c().t();
        String otherPath = aRealmNotification.proxyState.c().t();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().s().d();
        String otherTableName = aRealmNotification.proxyState.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Realm and table are checked first, so matching row indexes in different tables or realms
        // do not count as equal.
        if (proxyState.d().r() != aRealmNotification.proxyState.d().r()) return false;

        return true;
    }
}
