/*
 * Proxy for RealmChatSquad that reads and writes the five fields squadId, name, image,
 * membersCount and nbFriends through a database row instead of Java fields. Column keys are
 * resolved by field name into a_2 and held in f; g is where every accessor gets its row, through
 * g.d(). d() fills both from the shared context that b and a(realm,row) set just before new j2()
 * and clear just after. Static helpers copy an unmanaged object in, inserting it by primary key or
 * updating an existing row, and link its image through n0.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.chat.RealmChatSquad;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class j2 extends RealmChatSquad implements io.realm.internal.n, k2 {

    /**
     * Column keys for the five fields, looked up by name in the RealmChatSquad object schema; e
     * keeps the value of objectSchemaInfo.a(), which OsObjectBuilder receives alongside the table.
     */
    static final class a_2 extends io.realm.internal.c_2 {
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;

        a_2(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmChatSquad");
            this.f = a("squadId", "squadId", objectSchemaInfo);
            this.g = a("name", "name", objectSchemaInfo);
            this.h = a("image", "image", objectSchemaInfo);
            this.i = a("membersCount", "membersCount", objectSchemaInfo);
            this.j = a("nbFriends", "nbFriends", objectSchemaInfo);
            this.e = objectSchemaInfo.a();
        }

        @Override
        protected final void a(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.e = src.e;
        }
    }

    /**
     * Built once by E0 when the class loads and returned by F0, so every caller shares the same
     * schema object.
     */
    private static final OsObjectSchemaInfo h = E0();

    /**
     * Column keys read by every accessor; assigned only in d(), from the context's column info.
     */
    private a_2 f;
    /**
     * Stays null until d() runs; d() returns early once it is set, so repeated calls keep the
     * first state.
     */
    private v<RealmChatSquad> g;

    /**
     * Calls g.i(), so g must already have been assigned by d() before this body runs.
     */
    j2() {
        g.i();
    }

    @Override
    public void d() {
        if (this.g != null) {
            return;
        }
        // The context is filled by b and a(realm,row) right before new j2() and cleared right
        // after, so d() must run within that window to pick up the intended row and column info.
        final io.realm.a_2.e_2 context = io.realm.a_2.n.get();
        this.f = (a_2) context.c();
        this.g = new v<>(this);
        g.a(context.e());
        g.b(context.f());
        g.a(context.b());
        g.a(context.d());
    }

    @Override
    public String realmGet$squadId() {
        // Every getter in this class calls g.c().c() first, then reads g.d() at the column key a_2
        // resolved for that field.
        g.c().c();
        return g.d().n(f.f);
    }

    @Override
    public void realmSet$squadId(String value) {
        // The primary key cannot be changed once construction has finished
        if (!g.f()) {
            // While g.f() is true the setter does nothing, so the key stays whatever the row was
            // built with; afterwards any call throws RealmException.
            g.c().c();
            throw new RealmException("Primary key field 'squadId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        g.c().c();
        return g.d().n(f.g);
    }

    @Override
    public void realmSet$name(String value) {
        // Two paths: while g.f() is true the write goes through the row's table with row.r() and
        // is dropped when g.a() is false; otherwise it goes straight to the row after g.c().c(). A
        // null name clears the column in both paths.
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            io.realm.internal.p row = g.d();
            if (value == null) {
                row.s().a(f.g, row.r(), true);
            } else {
                row.s().a(f.g, row.r(), value, true);
            }
            return;
        }
        g.c().c();
        if (value == null) {
            g.d().i(f.g);
        } else {
            g.d().a(f.g, value);
        }
    }

    @Override
    public co.seldarel.squadr.data.realmmodels.RealmImageInfo realmGet$image() {
        g.c().c();
        // A null link yields null; otherwise g.c().a builds a RealmImageInfo for the row key that
        // g.d().l(f.h) returns.
        if (g.d().h(f.h)) {
            return null;
        }
        return g.c().a(co.seldarel.squadr.data.realmmodels.RealmImageInfo.class, g.d().l(f.h), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$image(co.seldarel.squadr.data.realmmodels.RealmImageInfo value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            // When "image" is listed in g.b(), the assignment is ignored entirely.
            if (!g.b().contains("image")) {
                // An unmanaged value is first copied through g.c(), and the link then points at
                // that copy rather than the caller's object.
                if (value != null && !f0.isManaged(value)) {
                    value = ((w) g.c()).a(value, new m[0]);
                }

                io.realm.internal.p row = g.d();
                if (value == null) {
                    row.g(f.h);
                } else {
                    g.a(value);
                    // The link stores the target's row index, read through the proxy interface, so
                    // value must be an io.realm.internal.n by this point.
                    row.s().a(f.h, row.r(), ((io.realm.internal.n) value).f().d().r(), true);
                }
            }
            return;
        }
        g.c().c();
        if (value == null) {
            g.d().g(f.h);
            return;
        }
        // Outside the g.f() branch no copy is made: value is cast to io.realm.internal.n directly,
        // so it must already be a proxy.
        g.a(value);
        g.d().a(f.h, ((io.realm.internal.n) value).f().d().r());
    }

    @Override
    public Integer realmGet$membersCount() {
        g.c().c();
        if (g.d().e(f.i)) {
            return null;
        }
        // The stored long is narrowed with an int cast, so a stored 4294967301 (2^32 + 5) comes
        // back as 5.
        return (int) g.d().b(f.i);
    }

    @Override
    public void realmSet$membersCount(Integer value) {
        // Same two-path pattern as realmSet$name, writing the Integer as a long cell; null clears
        // the column.
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            io.realm.internal.p row = g.d();
            if (value == null) {
                row.s().a(f.i, row.r(), true);
            } else {
                row.s().b(f.i, row.r(), value, true);
            }
            return;
        }
        g.c().c();
        if (value == null) {
            g.d().i(f.i);
        } else {
            g.d().b(f.i, value);
        }
    }

    @Override
    public Integer realmGet$nbFriends() {
        g.c().c();
        if (g.d().e(f.j)) {
            return null;
        }
        // Same int narrowing as membersCount.
        return (int) g.d().b(f.j);
    }

    @Override
    public void realmSet$nbFriends(Integer value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            io.realm.internal.p row = g.d();
            if (value == null) {
                row.s().a(f.j, row.r(), true);
            } else {
                row.s().b(f.j, row.r(), value, true);
            }
            return;
        }
        g.c().c();
        if (value == null) {
            g.d().i(f.j);
        } else {
            g.d().b(f.j, value);
        }
    }

    private static OsObjectSchemaInfo E0() {
        // squadId alone gets both true flags and is the column that b and the insert helper search
        // by value; image is an OBJECT property pointing at the RealmImageInfo class.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("RealmChatSquad", 5, 0);
        builder.a("squadId", RealmFieldType.STRING, true, true, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("image", RealmFieldType.OBJECT, "RealmImageInfo");
        builder.a("membersCount", RealmFieldType.INTEGER, false, false, false);
        builder.a("nbFriends", RealmFieldType.INTEGER, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo F0() {
        return h;
    }

    /**
     * Creates a fresh a_2 on each call; nothing is cached here.
     */
    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    @SuppressWarnings("cast")
    public static RealmChatSquad b(w realm, a_2 columnInfo, RealmChatSquad object, boolean update, Map<d0, io.realm.internal.n> cache, Set<m> flags) {
        // An object already held by a realm with the same t() is returned as is, but one whose
        // realm has a different f is refused before the cache is consulted.
        if (object instanceof io.realm.internal.n) {
            io.realm.internal.n proxy = (io.realm.internal.n) object;
            if (proxy.f().c() != null) {
                io.realm.a_2 otherRealm = ((io.realm.a_2) proxy.f().c());
                if (otherRealm.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (otherRealm.t().equals(realm.t())) {
                    return object;
                }
            }
        }
        final io.realm.a_2.e_2 objectContext = io.realm.a_2.n.get();
        // A source object already copied in this pass maps to its copy, which also stops reference
        // cycles.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmChatSquad) cachedRealmObject;
        }

        RealmChatSquad realmObject = null;
        boolean canUpdate = update;
        // With update set, the row is found by squadId (a null key finds the first row whose key
        // is null); rowIndex -1 means no such row, so canUpdate turns false and the object is
        // created instead.
        if (canUpdate) {
            Table table = realm.b(RealmChatSquad.class);
            long pkColumnIndex = columnInfo.f;
            String value = ((k2) object).realmGet$squadId();
            long rowIndex;
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The proxy for the found row is made while the context holds that row and column
                // info; the finally block clears the context even if construction throws.
                try {
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new j2();
                    cache.put(object, (io.realm.internal.n) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // For example update=true with an existing squadId goes to the update helper, while
        // update=false or an unknown squadId goes to the create helper, which still gets the
        // original update flag for its image copy.
        return (canUpdate) ? a(realm, columnInfo, realmObject, object, cache, flags) : a(realm, columnInfo, object, update, cache, flags);
    }

    private static j2 a(io.realm.a_2 realm, io.realm.internal.p row) {
        io.realm.a_2.e_2 objectContext = io.realm.a_2.n.get();
        objectContext.a(realm, row, realm.u().a(RealmChatSquad.class), false, Collections.<String>emptyList());
        j2 proxy = new j2();
        objectContext.a();
        return proxy;
    }

    /**
     * Creates a new row from newObject's plain fields, caches the new proxy, then sets the image
     * link; returns the cached copy when newObject was already copied in this pass.
     */
    public static RealmChatSquad a(w realm, a_2 columnInfo, RealmChatSquad newObject, boolean update, Map<d0, io.realm.internal.n> cache, Set<m> flags) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmChatSquad) cachedRealmObject;
        }

        Table table = realm.b(RealmChatSquad.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.f, ((k2) newObject).realmGet$squadId());
        builder.a(columnInfo.g, ((k2) newObject).realmGet$name());
        builder.a(columnInfo.i, ((k2) newObject).realmGet$membersCount());
        builder.a(columnInfo.j, ((k2) newObject).realmGet$nbFriends());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        io.realm.internal.p row = builder.a();
        j2 realmObjectCopy = a(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        co.seldarel.squadr.data.realmmodels.RealmImageInfo imageObj = ((k2) newObject).realmGet$image();
        // image is resolved last: null clears the link, an object already copied in this pass is
        // reused, and anything else is copied recursively through n0.b with the same update flag.
        if (imageObj == null) {
            realmObjectCopy.realmSet$image(null);
        } else {
            co.seldarel.squadr.data.realmmodels.RealmImageInfo cache_image = (co.seldarel.squadr.data.realmmodels.RealmImageInfo) cache.get(imageObj);
            if (cache_image != null) {
                realmObjectCopy.realmSet$image(cache_image);
            } else {
                realmObjectCopy.realmSet$image(n0.b(realm, (n0.a_2) realm.u().a(co.seldarel.squadr.data.realmmodels.RealmImageInfo.class), imageObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Writes the object into its table, creating the row by primary key if needed.
     * @return row index of the object
     */
    public static long a(w realm, RealmChatSquad object, Map<d0, Long> cache) {
        // An object already managed by a realm with the same t() is not rewritten; its existing
        // row index is returned.
        if (object instanceof io.realm.internal.n && ((io.realm.internal.n) object).f().c() != null && ((io.realm.internal.n) object).f().c().t().equals(realm.t())) {
            return ((io.realm.internal.n) object).f().d().r();
        }
        Table table = realm.b(RealmChatSquad.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(RealmChatSquad.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = ((k2) object).realmGet$squadId();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A missing row (-1) is created with the key, so the writes below always have a row to
        // target.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is cached before the image is inserted, so a later lookup of this object
        // in the same cache finds the row even while its linked image is still being inserted.
        cache.put(object, rowIndex);
        String realmGet$name = ((k2)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }

        co.seldarel.squadr.data.realmmodels.RealmImageInfo imageObj = ((k2)object).realmGet$image();
        // The image row comes from the cache or from n0.a; a null image nullifies any existing
        // link.
        if (imageObj != null) {
            Long cache_image = cache.get(imageObj);
            if (cache_image == null) {
                cache_image = n0.a(realm, imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.h, rowIndex, cache_image, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.h, rowIndex);
        }
        // Integers are written as longs and null as a null cell, so the existing value is
        // overwritten either way.
        Number membersCountObj = ((k2)object).realmGet$membersCount();
        if (membersCountObj != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, membersCountObj.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        Number nbFriendsObj = ((k2)object).realmGet$nbFriends();
        if (nbFriendsObj != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, nbFriendsObj.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Rewrites every field of the row behind realmObject with newObject's values and returns
     * realmObject itself, not a new proxy. A null image goes through builder.h; otherwise a cached
     * copy is reused or the image is copied via n0.b with update forced to true regardless of the
     * caller's flag.
     */
    static RealmChatSquad a(w realm, a_2 columnInfo, RealmChatSquad realmObject, RealmChatSquad newObject, Map<d0, io.realm.internal.n> cache, Set<m> flags) {
        Table table = realm.b(RealmChatSquad.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.f, ((k2) newObject).realmGet$squadId());
        builder.a(columnInfo.g, ((k2) newObject).realmGet$name());

        // Add all "object reference" fields
        co.seldarel.squadr.data.realmmodels.RealmImageInfo imageObj = ((k2) newObject).realmGet$image();
        if (imageObj == null) {
            builder.h(columnInfo.h);
        } else {
            co.seldarel.squadr.data.realmmodels.RealmImageInfo cache_image = (co.seldarel.squadr.data.realmmodels.RealmImageInfo) cache.get(imageObj);
            if (cache_image != null) {
                builder.a(columnInfo.h, cache_image);
            } else {
                builder.a(columnInfo.h, n0.b(realm, (n0.a_2) realm.u().a(co.seldarel.squadr.data.realmmodels.RealmImageInfo.class), imageObj, true, cache, flags));
            }
        }
        builder.a(columnInfo.i, ((k2) newObject).realmGet$membersCount());
        builder.a(columnInfo.j, ((k2) newObject).realmGet$nbFriends());
        // All values are collected in the builder first and handed over in this single builder.b()
        // call.
        builder.b();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object prints only "Invalid object"; otherwise each field is shown, with the
        // image reduced to its type name. For squadId s1, no name or image, membersCount 3 and
        // nbFriends null the result is RealmChatSquad =
        // proxy[{squadId:s1},{name:null},{image:null},{membersCount:3},{nbFriends:null}].
        if (!f0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmChatSquad = proxy[");
        stringBuilder.append("{squadId:");
        stringBuilder.append(realmGet$squadId() != null ? realmGet$squadId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? "RealmImageInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{membersCount:");
        stringBuilder.append(realmGet$membersCount() != null ? realmGet$membersCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nbFriends:");
        stringBuilder.append(realmGet$nbFriends() != null ? realmGet$nbFriends() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns g, which is null until d() has run.
     */
    @Override
    public v<?> f() {
        return g;
    }

    @Override
    public int hashCode() {
        String realmName = g.c().t();
        String tableName = g.d().s().d();
        long rowIndex = g.d().r();

        // Hashes the same three values equals compares: realm t(), table name and row index, with
        // the 64-bit index folded as high XOR low, so row 5 contributes 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Only another j2 can be equal, so a plain RealmChatSquad never is; two proxies match when
        // realm t(), table name and row index all agree, even if they are different Java objects.
        if (getClass() != o.getClass()) return false;
        j2 aRealmChatSquad = (j2)o;

        String path = g.c().t();
        String otherPath = aRealmChatSquad.g.c().t();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = g.d().s().d();
        String otherTableName = aRealmChatSquad.g.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (g.d().r() != aRealmChatSquad.g.d().r()) return false;

        return true;
    }
}
