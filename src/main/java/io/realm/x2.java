/*
 * Backs RealmBattleResult objects with rows of the RealmBattleResult Realm table. The nested a_2
 * finds the 17 column indices by name in the live schema, and E0 builds the expected schema. Each
 * realmGet$/realmSet$ accessor reads or writes the proxy's own row through the ProxyState in g, at
 * the indices held in f. The static methods copy an unmanaged object into a new row, overwrite the
 * row found by the key primary key, or insert through native table setters; they pass a cache map
 * along so objects already handled are reused, and they hand medal items not in the cache to b4.
 * The factories load the object context from BaseRealm.n before constructing an x2 and reset it
 * afterwards, and d() reads that context to build g.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.league.RealmBattleResult;
import co.seldarel.squadr.realmmodels.runner.RealmMedalAmount;

import io.realm.ColumnInfo;
import io.realm.internal.OsList;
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

/**
 * Subclasses the model so a managed object can be used wherever a RealmBattleResult is expected;
 * every realmGet$/realmSet$ accessor is overridden here to work on the backing row.
 */
public class x2 extends RealmBattleResult
        implements RealmObjectProxy, y2 {

    // Column indices of the RealmBattleResult table
    static final class a_2 extends ColumnInfo {
        long f; // key
        long g; // result_id
        long h; // company_id
        long i; // rank
        long j; // rank_yesterday
        long k; // image_id
        long l; // name
        long m; // members_count
        long n; // nb_fb_friends
        long o; // nb_locs
        long p; // result_type
        long q; // points
        long r; // cacheTimestamp
        long s; // points_month
        long t; // rank_month
        long u; // medals
        long v; // sortingMethod
        /**
         * Set from objectSchemaInfo.a() after the 17 column lookups; the copy and update paths
         * pass it to every OsObjectBuilder they create.
         */
        long e;

        /**
         * Resolves each column index by looking up its name in the schema fetched for
         * "RealmBattleResult". super(17) matches the 17 column fields f through v, so a new column
         * needs its own field, a lookup here and a line in the copy method below, kept in step
         * with that count.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmBattleResult");
            this.f = a("key", "key", objectSchemaInfo);
            this.g = a("result_id", "result_id", objectSchemaInfo);
            this.h = a("company_id", "company_id", objectSchemaInfo);
            this.i = a("rank", "rank", objectSchemaInfo);
            this.j = a("rank_yesterday", "rank_yesterday", objectSchemaInfo);
            this.k = a("image_id", "image_id", objectSchemaInfo);
            this.l = a("name", "name", objectSchemaInfo);
            this.m = a("members_count", "members_count", objectSchemaInfo);
            this.n = a("nb_fb_friends", "nb_fb_friends", objectSchemaInfo);
            this.o = a("nb_locs", "nb_locs", objectSchemaInfo);
            this.p = a("result_type", "result_type", objectSchemaInfo);
            this.q = a("points", "points", objectSchemaInfo);
            this.r = a("cacheTimestamp", "cacheTimestamp", objectSchemaInfo);
            this.s = a("points_month", "points_month", objectSchemaInfo);
            this.t = a("rank_month", "rank_month", objectSchemaInfo);
            this.u = a("medals", "medals", objectSchemaInfo);
            this.v = a("sortingMethod", "sortingMethod", objectSchemaInfo);
            this.e = objectSchemaInfo.a();
        }

        /**
         * Copies all 18 values, e included, from src to dst; both arguments are cast to a_2, so
         * passing any other ColumnInfo subclass throws ClassCastException.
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
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.q = src.q;
            dst.r = src.r;
            dst.s = src.s;
            dst.t = src.t;
            dst.u = src.u;
            dst.v = src.v;
            dst.e = src.e;
        }
    }

    // expected schema of the RealmBattleResult table
    private static final OsObjectSchemaInfo i = E0();

    // column info
    private a_2 f;
    // proxy state
    private ProxyState<RealmBattleResult> g;
    // cached medals list
    private RealmList<RealmMedalAmount> h;

    x2() {
        g.i();
    }

    /**
     * Returns at once if g is already set, so repeated calls keep the first ProxyState. Otherwise
     * it takes the column info and four more values from the object context of BaseRealm.n and
     * copies them into a new ProxyState. The factories a(BaseRealm, Row) and b(...) load that
     * context with the realm, row and column info just before `new x2()` and reset it right after.
     */
    @Override
    public void d() {
        if (this.g != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        this.f = (a_2) context.c();
        this.g = new ProxyState<>(this);
        g.a(context.e());
        g.b(context.f());
        g.a(context.b());
        g.a(context.d());
    }

    /**
     * Each getter in this class calls g.c().c() first, then reads its column from the row g.d() at
     * the index held in f; string getters return the stored value, null included.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$key() {
        g.c().c();
        return (java.lang.String) g.d().n(f.f);
    }

    /**
     * The key column is the primary key that b() and the insert path search by, so this setter
     * never changes it. In the g.f() branch it returns silently; otherwise it throws
     * RealmException after g.c().c() has run, whatever the value.
     */
    @Override
    public void realmSet$key(String value) {
        if (g.f()) {
            // Primary Key
            return;
        }
        g.c().c();
        throw new io.realm.exceptions.RealmException(
                "Primary key field 'key' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$result_id() {
        g.c().c();
        return (java.lang.String) g.d().n(f.g);
    }

    /**
     * String setters share two branches. Under g.f() they return without writing when g.a() is
     * false; otherwise they write through row.s() at row.r(), the same index the insert path
     * returns, with a trailing true. Outside that branch they call g.c().c() and then either null
     * the column with i(...) or store the string with a(...). company_id, image_id, name,
     * result_type and sortingMethod repeat this shape with their own index.
     */
    @Override
    public void realmSet$result_id(String value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            Row row = g.d();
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
    @SuppressWarnings("cast")
    public String realmGet$company_id() {
        g.c().c();
        return (java.lang.String) g.d().n(f.h);
    }

    @Override
    public void realmSet$company_id(String value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            Row row = g.d();
            if (value == null) {
                row.s().a(f.h, row.r(), true);
            } else {
                row.s().a(f.h, row.r(), value, true);
            }
            return;
        }
        g.c().c();
        if (value == null) {
            g.d().i(f.h);
        } else {
            g.d().a(f.h, value);
        }
    }

    /**
     * The row returns a long, and the cast keeps its low 32 bits: a stored 4294967297 (2^32 + 1)
     * would read back as 1, while any value written through realmSet$rank reads back unchanged.
     * The other int getters narrow the same way.
     */
    @Override
    public int realmGet$rank() {
        g.c().c();
        return (int) g.d().b(f.i);
    }

    /**
     * Integer setters keep the two branches of the string setters but have no null case, because
     * an int cannot be null; the value widens to long for row.b.
     */
    @Override
    public void realmSet$rank(int value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            Row row = g.d();
            row.s().b(f.i, row.r(), value, true);
            return;
        }
        g.c().c();
        g.d().b(f.i, value);
    }

    @Override
    public int realmGet$rank_yesterday() {
        g.c().c();
        return (int) g.d().b(f.j);
    }

    @Override
    public void realmSet$rank_yesterday(int value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            Row row = g.d();
            row.s().b(f.j, row.r(), value, true);
            return;
        }
        g.c().c();
        g.d().b(f.j, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$image_id() {
        g.c().c();
        return (java.lang.String) g.d().n(f.k);
    }

    @Override
    public void realmSet$image_id(String value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            Row row = g.d();
            if (value == null) {
                row.s().a(f.k, row.r(), true);
            } else {
                row.s().a(f.k, row.r(), value, true);
            }
            return;
        }
        g.c().c();
        if (value == null) {
            g.d().i(f.k);
        } else {
            g.d().a(f.k, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        g.c().c();
        return (java.lang.String) g.d().n(f.l);
    }

    @Override
    public void realmSet$name(String value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            Row row = g.d();
            if (value == null) {
                row.s().a(f.l, row.r(), true);
            } else {
                row.s().a(f.l, row.r(), value, true);
            }
            return;
        }
        g.c().c();
        if (value == null) {
            g.d().i(f.l);
        } else {
            g.d().a(f.l, value);
        }
    }

    @Override
    public int realmGet$members_count() {
        g.c().c();
        return (int) g.d().b(f.m);
    }

    @Override
    public void realmSet$members_count(int value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            Row row = g.d();
            row.s().b(f.m, row.r(), value, true);
            return;
        }
        g.c().c();
        g.d().b(f.m, value);
    }

    @Override
    public int realmGet$nb_fb_friends() {
        g.c().c();
        return (int) g.d().b(f.n);
    }

    @Override
    public void realmSet$nb_fb_friends(int value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            Row row = g.d();
            row.s().b(f.n, row.r(), value, true);
            return;
        }
        g.c().c();
        g.d().b(f.n, value);
    }

    @Override
    public int realmGet$nb_locs() {
        g.c().c();
        return (int) g.d().b(f.o);
    }

    @Override
    public void realmSet$nb_locs(int value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            Row row = g.d();
            row.s().b(f.o, row.r(), value, true);
            return;
        }
        g.c().c();
        g.d().b(f.o, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$result_type() {
        g.c().c();
        return (java.lang.String) g.d().n(f.p);
    }

    @Override
    public void realmSet$result_type(String value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            Row row = g.d();
            if (value == null) {
                row.s().a(f.p, row.r(), true);
            } else {
                row.s().a(f.p, row.r(), value, true);
            }
            return;
        }
        g.c().c();
        if (value == null) {
            g.d().i(f.p);
        } else {
            g.d().a(f.p, value);
        }
    }

    @Override
    public double realmGet$points() {
        g.c().c();
        return (double) g.d().k(f.q);
    }

    @Override
    public void realmSet$points(double value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            Row row = g.d();
            row.s().a(f.q, row.r(), value, true);
            return;
        }
        g.c().c();
        g.d().a(f.q, value);
    }

    /**
     * Unlike the int getters, this returns the row's long without narrowing, so the full 64-bit
     * range survives a round trip.
     */
    @Override
    public long realmGet$cacheTimestamp() {
        g.c().c();
        return (long) g.d().b(f.r);
    }

    @Override
    public void realmSet$cacheTimestamp(long value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            Row row = g.d();
            row.s().b(f.r, row.r(), value, true);
            return;
        }
        g.c().c();
        g.d().b(f.r, value);
    }

    @Override
    public double realmGet$points_month() {
        g.c().c();
        return (double) g.d().k(f.s);
    }

    @Override
    public void realmSet$points_month(double value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            Row row = g.d();
            row.s().a(f.s, row.r(), value, true);
            return;
        }
        g.c().c();
        g.d().a(f.s, value);
    }

    @Override
    public int realmGet$rank_month() {
        g.c().c();
        return (int) g.d().b(f.t);
    }

    @Override
    public void realmSet$rank_month(int value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            Row row = g.d();
            row.s().b(f.t, row.r(), value, true);
            return;
        }
        g.c().c();
        g.d().b(f.t, value);
    }

    /**
     * Built once: the first call wraps the row's list g.d().c(f.u) in a RealmList tied to g.c()
     * and stores it in h, and later calls return that same instance. h is assigned only here and
     * never cleared in this class.
     */
    @Override
    public RealmList<RealmMedalAmount> realmGet$medals() {
        g.c().c();
        // use the cached value if available
        if (h != null) {
            return h;
        } else {
            OsList osList = g.d().c(f.u);
            h = new RealmList<RealmMedalAmount>(RealmMedalAmount.class, osList, g.c());
            return h;
        }
    }

    /**
     * Replaces the whole medals list. In the g.f() branch it returns early when g.a() is false or
     * when g.b() contains "medals". Otherwise, for a non-null value whose value.a() is false, it
     * builds a new list in which null and managed items are kept and every other item is passed
     * through realm.a(...) first. It then falls through to the same write that the other branch
     * uses.
     */
    @Override
    public void realmSet$medals(RealmList<RealmMedalAmount> value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            if (g.b().contains("medals")) {
                return;
            }
            if (value != null && !value.a()) {
                // The cast means this path expects g.c() to be a Realm; any other BaseRealm
                // subtype throws ClassCastException here.
                Realm realm = (Realm) g.c();
                RealmList<RealmMedalAmount> original = value;
                value = new RealmList<RealmMedalAmount>();
                for (RealmMedalAmount item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[]{}));
                    }
                }
            }
        }

        // The write reuses the row's OsList when the sizes match and rebuilds it otherwise.
        // Example: if 3 items are stored, a new list of 3 gives three in-place sets by position
        // and no clear, while a new list of 2 or 4 gives a clear followed by 2 or 4 appends.
        g.c().c();
        OsList osList = g.d().c(f.u);
        // A null value short-circuits before size() is called and falls to the else branch, so the
        // stored list is emptied before returning.
        if (value != null && value.size() == osList.d()) {
            // For lists of equal lengths, set each element directly.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmMedalAmount linkedObject = value.get(i);
                // Each element goes through g.a(...) and is then cast to RealmObjectProxy to read
                // its row index, so every element must be a proxy by this point; the replacement
                // of unmanaged items above happens only in the g.f() branch.
                g.a(linkedObject);
                osList.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            osList.c();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmMedalAmount linkedObject = value.get(i);
                g.a(linkedObject);
                osList.b(((RealmObjectProxy) linkedObject).f().d().r());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$sortingMethod() {
        g.c().c();
        return (java.lang.String) g.d().n(f.v);
    }

    @Override
    public void realmSet$sortingMethod(String value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            Row row = g.d();
            if (value == null) {
                row.s().a(f.v, row.r(), true);
            } else {
                row.s().a(f.v, row.r(), value, true);
            }
            return;
        }
        g.c().c();
        if (value == null) {
            g.d().i(f.v);
        } else {
            g.d().a(f.v, value);
        }
    }

    /**
     * Builds the expected table layout for the static field i once, when the class loads: 17
     * properties, matching the count given to the builder. Of the three flags on each scalar
     * column, key has the first two set, company_id and sortingMethod have the second, each
     * INTEGER and DOUBLE column has the third, and the other strings have none.
     */
    private static OsObjectSchemaInfo E0() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmBattleResult", 17, 0);
        builder.a("key", RealmFieldType.STRING, true, true, false);
        builder.a("result_id", RealmFieldType.STRING, false, false, false);
        builder.a("company_id", RealmFieldType.STRING, false, true, false);
        builder.a("rank", RealmFieldType.INTEGER, false, false, true);
        builder.a("rank_yesterday", RealmFieldType.INTEGER, false, false, true);
        builder.a("image_id", RealmFieldType.STRING, false, false, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("members_count", RealmFieldType.INTEGER, false, false, true);
        builder.a("nb_fb_friends", RealmFieldType.INTEGER, false, false, true);
        builder.a("nb_locs", RealmFieldType.INTEGER, false, false, true);
        builder.a("result_type", RealmFieldType.STRING, false, false, false);
        builder.a("points", RealmFieldType.DOUBLE, false, false, true);
        builder.a("cacheTimestamp", RealmFieldType.INTEGER, false, false, true);
        builder.a("points_month", RealmFieldType.DOUBLE, false, false, true);
        builder.a("rank_month", RealmFieldType.INTEGER, false, false, true);
        // medals is a LIST column whose elements live in the RealmMedalAmount table; it uses a
        // separate overload that takes no flags.
        builder.a("medals", RealmFieldType.LIST, "RealmMedalAmount");
        builder.a("sortingMethod", RealmFieldType.STRING, false, true, false);
        return builder.a();
    }

    /**
     * Returns the schema that E0 built once, so each call gives the same instance.
     */
    public static OsObjectSchemaInfo F0() {
        return i;
    }

    /**
     * Builds new column info for the given schema; nothing is cached, so each call resolves all 17
     * columns again.
     */
    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Returns a managed RealmBattleResult for object. A proxy attached to a realm whose t() equals
     * this realm's is returned as is, and a proxy whose realm has a different f is rejected. An
     * object already in cache gets its earlier result. With update set, the key is looked up: a
     * hit wraps the existing row and overwrites it through the update method, while a miss, or
     * update set to false, creates a new row through the copy method.
     */
    public static RealmBattleResult b(Realm realm, a_2 columnInfo, RealmBattleResult object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.f().c() != null) {
                final BaseRealm otherRealm = proxy.f().c();
                // This check runs before the t() comparison, so an object from a realm with
                // another f throws IllegalArgumentException even when the t() strings would match.
                if (otherRealm.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                            + " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.t().equals(realm.t())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        // Checking cache before the table means an object passed again with the same cache gets
        // back the proxy made the first time, with no second lookup or row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmBattleResult) cachedRealmObject;
        }

        RealmBattleResult realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(RealmBattleResult.class);
            long pkColumnIndex = columnInfo.f;
            String value = ((y2) object).realmGet$key();
            long rowIndex = -1L;
            // A null key is searched with the one-argument overload. Either lookup yields -1L when
            // no row is found, and that value switches canUpdate off below.
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is loaded with the found row just before `new x2()`, so the
                    // proxy is built while it holds that row. The finally runs objectContext.a()
                    // even if construction throws, the same reset that a(BaseRealm, Row) performs.
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new x2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // canUpdate is true only when update was requested and a row was found, so the update
        // method always receives the non-null realmObject built above. Otherwise the original
        // update flag still goes to the copy method, which passes it on for the medal items.
        return (canUpdate) ? a(realm, columnInfo, realmObject, object, cache, flags) : a(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Wraps an existing row in a new proxy, using the column info registered for RealmBattleResult
     * in realm.u(). The context is loaded before construction and reset after it, the same order
     * b() uses.
     */
    private static x2 a(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row, realm.u().a(RealmBattleResult.class), false, Collections.<String> emptyList());
        x2 proxy = new x2();
        objectContext.a();
        return proxy;
    }

    /**
     * Creates a new row for newObject. The scalar columns go to an OsObjectBuilder, builder.a()
     * produces the row, a(BaseRealm, Row) wraps it, and the proxy is cached under newObject; only
     * then are the medals filled in. An object already in cache returns its earlier proxy
     * unchanged.
     */
    public static RealmBattleResult a(Realm realm, a_2 columnInfo, RealmBattleResult newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmBattleResult) cachedRealmObject;
        }

        Table table = realm.b(RealmBattleResult.class);
        // Built on the table with e and the caller's flags. The medals column u is left out here
        // and written only after the row exists.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.f, ((y2) newObject).realmGet$key());
        builder.a(columnInfo.g, ((y2) newObject).realmGet$result_id());
        builder.a(columnInfo.h, ((y2) newObject).realmGet$company_id());
        builder.a(columnInfo.i, ((y2) newObject).realmGet$rank());
        builder.a(columnInfo.j, ((y2) newObject).realmGet$rank_yesterday());
        builder.a(columnInfo.k, ((y2) newObject).realmGet$image_id());
        builder.a(columnInfo.l, ((y2) newObject).realmGet$name());
        builder.a(columnInfo.m, ((y2) newObject).realmGet$members_count());
        builder.a(columnInfo.n, ((y2) newObject).realmGet$nb_fb_friends());
        builder.a(columnInfo.o, ((y2) newObject).realmGet$nb_locs());
        builder.a(columnInfo.p, ((y2) newObject).realmGet$result_type());
        builder.a(columnInfo.q, ((y2) newObject).realmGet$points());
        builder.a(columnInfo.r, ((y2) newObject).realmGet$cacheTimestamp());
        builder.a(columnInfo.s, ((y2) newObject).realmGet$points_month());
        builder.a(columnInfo.t, ((y2) newObject).realmGet$rank_month());
        builder.a(columnInfo.v, ((y2) newObject).realmGet$sortingMethod());

        // Create the underlying object and cache it before setting any object/objectlist references
        Row row = builder.a();
        x2 realmObjectCopy = a(realm, row);
        // Caching before the medal loop means any lookup of newObject in this cache during that
        // loop already finds the new copy.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<RealmMedalAmount> medalsList = ((y2) newObject).realmGet$medals();
        // A null medals list leaves the new row's list as the builder made it, since nothing is
        // cleared or added.
        if (medalsList != null) {
            RealmList<RealmMedalAmount> medalsRealmList = ((y2) realmObjectCopy).realmGet$medals();
            // The new row's list is cleared before it is filled. Each item is taken from cache
            // when already handled, and otherwise passed to b4.b with the caller's update flag, so
            // items keep their source order.
            medalsRealmList.clear();
            for (int i = 0; i < medalsList.size(); i++) {
                RealmMedalAmount medalsItem = medalsList.get(i);
                RealmMedalAmount cacheitem = (RealmMedalAmount) cache.get(medalsItem);
                if (cacheitem != null) {
                    medalsRealmList.add(cacheitem);
                } else {
                    medalsRealmList.add(b4.b(realm, (b4.a_2) realm.u().a(RealmMedalAmount.class), medalsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object into its row and returns the row index without building a proxy. An object
     * already managed by a realm whose t() equals this realm's returns its current row index and
     * writes nothing. Otherwise the key finds the row or creates one, so an existing row with the
     * same key is overwritten rather than rejected, and each column is then set with a native
     * setter and a false flag.
     */
    public static long a(Realm realm, RealmBattleResult object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).f().c() != null && ((RealmObjectProxy)object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy)object).f().d().r();
        }
        Table table = realm.b(RealmBattleResult.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(RealmBattleResult.class);
        long pkColumnIndex = columnInfo.f;
        long rowIndex = -1L;
        Object primaryKeyValue = ((y2) object).realmGet$key();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // -1L means no row has this key, so a row is created holding only the key; the rest of the
        // columns are written below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The index is cached before the columns and medals are written, so any lookup of object
        // in this cache during the medal loop gets the index.
        cache.put(object, rowIndex);
        String realmGet$result_id = ((y2)object).realmGet$result_id();
        if (realmGet$result_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$result_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$company_id = ((y2)object).realmGet$company_id();
        if (realmGet$company_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$company_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        // Int fields widen to long for nativeSetLong, so together with the getters' narrowing
        // cast, a value set here reads back unchanged through realmGet$rank and the other int
        // getters.
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, ((y2)object).realmGet$rank(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, ((y2)object).realmGet$rank_yesterday(), false);
        String realmGet$image_id = ((y2)object).realmGet$image_id();
        if (realmGet$image_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$image_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String realmGet$name = ((y2)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, ((y2)object).realmGet$members_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, ((y2)object).realmGet$nb_fb_friends(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, ((y2)object).realmGet$nb_locs(), false);
        String realmGet$result_type = ((y2)object).realmGet$result_type();
        if (realmGet$result_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$result_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.q, rowIndex, ((y2)object).realmGet$points(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, ((y2)object).realmGet$cacheTimestamp(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.s, rowIndex, ((y2)object).realmGet$points_month(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, ((y2)object).realmGet$rank_month(), false);

        // Uses the same rule as realmSet$medals: equal sizes overwrite by position, any other size
        // clears and appends, and a null list leaves the column empty. Items not in cache are
        // inserted through b4.a, and its result is stored as the item's row index.
        OsList medalsOsList = new OsList(table.f(rowIndex), columnInfo.u);
        RealmList<RealmMedalAmount> medalsList = ((y2)object).realmGet$medals();
        if (medalsList != null && medalsList.size() == medalsOsList.d()) {
            // For lists of equal lengths, set each element directly.
            int objectsCount = medalsList.size();
            for (int i = 0; i < objectsCount; i++) {
                RealmMedalAmount medalsItem = medalsList.get(i);
                Long cacheItemIndexmedals = cache.get(medalsItem);
                if (cacheItemIndexmedals == null) {
                    cacheItemIndexmedals = b4.a(realm, medalsItem, cache);
                }
                medalsOsList.d(i, cacheItemIndexmedals);
            }
        } else {
            medalsOsList.c();
            if (medalsList != null) {
                for (RealmMedalAmount medalsItem : medalsList) {
                    Long cacheItemIndexmedals = cache.get(medalsItem);
                    if (cacheItemIndexmedals == null) {
                        cacheItemIndexmedals = b4.a(realm, medalsItem, cache);
                    }
                    medalsOsList.b(cacheItemIndexmedals);
                }
            }
        }

        String realmGet$sortingMethod = ((y2)object).realmGet$sortingMethod();
        if (realmGet$sortingMethod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$sortingMethod, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject, key included, using one
     * OsObjectBuilder finished by builder.b(). Unlike the copy path, no new row or proxy is made,
     * and realmObject is returned as given.
     */
    static RealmBattleResult a(Realm realm, a_2 columnInfo, RealmBattleResult realmObject, RealmBattleResult newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b(RealmBattleResult.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.f, ((y2) newObject).realmGet$key());
        builder.a(columnInfo.g, ((y2) newObject).realmGet$result_id());
        builder.a(columnInfo.h, ((y2) newObject).realmGet$company_id());
        builder.a(columnInfo.i, ((y2) newObject).realmGet$rank());
        builder.a(columnInfo.j, ((y2) newObject).realmGet$rank_yesterday());
        builder.a(columnInfo.k, ((y2) newObject).realmGet$image_id());
        builder.a(columnInfo.l, ((y2) newObject).realmGet$name());
        builder.a(columnInfo.m, ((y2) newObject).realmGet$members_count());
        builder.a(columnInfo.n, ((y2) newObject).realmGet$nb_fb_friends());
        builder.a(columnInfo.o, ((y2) newObject).realmGet$nb_locs());
        builder.a(columnInfo.p, ((y2) newObject).realmGet$result_type());
        builder.a(columnInfo.q, ((y2) newObject).realmGet$points());
        builder.a(columnInfo.r, ((y2) newObject).realmGet$cacheTimestamp());
        builder.a(columnInfo.s, ((y2) newObject).realmGet$points_month());
        builder.a(columnInfo.t, ((y2) newObject).realmGet$rank_month());

        // Add all "object reference" fields
        RealmList<RealmMedalAmount> medalsList = ((y2) newObject).realmGet$medals();
        // Medals are resolved before the builder runs. Cached items are reused, and the others go
        // to b4.b with update passed as true whatever flag the caller of b() gave.
        if (medalsList != null) {
            RealmList<RealmMedalAmount> medalsManagedList = new RealmList();
            for (int i = 0; i < medalsList.size(); i++) {
                RealmMedalAmount medalsItem = medalsList.get(i);
                RealmMedalAmount cacheitem = (RealmMedalAmount) cache.get(medalsItem);
                if (cacheitem != null) {
                    medalsManagedList.add(cacheitem);
                } else {
                    medalsManagedList.add(b4.b(realm, (b4.a_2) realm.u().a(RealmMedalAmount.class), medalsItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.u, medalsManagedList);
        } else {
            // A null medals list is written as an empty RealmList, so updating with null clears
            // the stored medals.
            builder.a(columnInfo.u, new RealmList<RealmMedalAmount>());
        }
        builder.a(columnInfo.v, ((y2) newObject).realmGet$sortingMethod());

        builder.b();
        return realmObject;
    }

    /**
     * Returns g, which stays null until d() has run.
     */
    @Override
    public ProxyState<?> f() {
        return g;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false. Otherwise it builds a line such
     * as RealmBattleResult =
     * proxy[{key:k1},{result_id:null},...,{medals:RealmList<RealmMedalAmount>[2]},...], in which
     * null strings print as null and medals shows only its size.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmBattleResult = proxy[");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{result_id:");
        stringBuilder.append(realmGet$result_id() != null ? realmGet$result_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company_id:");
        stringBuilder.append(realmGet$company_id() != null ? realmGet$company_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rank:");
        stringBuilder.append(realmGet$rank());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rank_yesterday:");
        stringBuilder.append(realmGet$rank_yesterday());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image_id:");
        stringBuilder.append(realmGet$image_id() != null ? realmGet$image_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{members_count:");
        stringBuilder.append(realmGet$members_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nb_fb_friends:");
        stringBuilder.append(realmGet$nb_fb_friends());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nb_locs:");
        stringBuilder.append(realmGet$nb_locs());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{result_type:");
        stringBuilder.append(realmGet$result_type() != null ? realmGet$result_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points:");
        stringBuilder.append(realmGet$points());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cacheTimestamp:");
        stringBuilder.append(realmGet$cacheTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points_month:");
        stringBuilder.append(realmGet$points_month());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rank_month:");
        stringBuilder.append(realmGet$rank_month());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medals:");
        stringBuilder.append("RealmList<RealmMedalAmount>[").append(realmGet$medals().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortingMethod:");
        stringBuilder.append(realmGet$sortingMethod() != null ? realmGet$sortingMethod() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the three values that equals also compares: the t() string, the table name from
     * g.d().s().d() and the row index. Example with both strings null and row index 5: start at
     * 17, then 31*17 = 527, then 31*527 = 16337, then 31*16337 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = g.c().t();
        String tableName = g.d().s().d();
        long rowIndex = g.d().r();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR with its upper half. For index 2^32 + 1 this
        // gives (2^32 + 1) ^ 1 = 2^32, whose int cast is 0, so it hashes like index 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if both are exactly x2, their t() strings match, their table
     * names match and they point at the same row index. Any object of another class, a subclass
     * included, never equals one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || x2.class != o.getClass()) return false;

        x2 aRealmBattleResult = (x2)o;

        String path = g.c().t();
        String otherPath = aRealmBattleResult.g.c().t();
        // The comparison handles null: two null strings count as equal, and null against non-null
        // does not; the table name check below works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = g.d().s().d();
        String otherTableName = aRealmBattleResult.g.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return g.d().r() == aRealmBattleResult.g.d().r();
    }
}
