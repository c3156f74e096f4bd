/*
 * Binds a RealmSocialWallTeamPost to one row of the table of that name, so each realmGet$ and
 * realmSet$ override reads or writes a column of that row instead of a Java field. Nested a_2
 * holds the column keys, each resolved by field name against the schema that E0 declares. d()
 * takes the realm, row and key set from a per-thread object context, which the static factories
 * fill around the construction of an n4. b copies an object into a realm: it either overwrites the
 * row holding the same id through the six-argument update method, or builds a new row through the
 * create method. Both recurse into the linked squad, user, spellBy, run, mission and quiz objects
 * through a shared identity cache, while the three-argument a writes through native Table calls
 * and returns the row key.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.missions.RealmMission;
import co.seldarel.squadr.realmmodels.quiz.RealmQuiz;
import co.seldarel.squadr.realmmodels.run.RealmRun;
import co.seldarel.squadr.realmmodels.runner.RealmSquad;
import co.seldarel.squadr.realmmodels.runner.RealmUser;
import co.seldarel.squadr.realmmodels.socialwall.RealmSocialWallTeamPost;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * The inherited model fields are bypassed: no override below calls super, so every value lives in
 * the bound row and is read again on each access.
 */
public class n4 extends RealmSocialWallTeamPost
    implements RealmObjectProxy, o4 {

    // Column keys of the "RealmSocialWallTeamPost" table.
    static final class a_2 extends ColumnInfo {
        /**
         * Each key below is resolved by the constructor from the schema; e is read from the schema
         * info itself rather than by field name, and OsObjectBuilder receives it whenever a row is
         * created or updated.
         */
        long f; // queryId
        long g; // id
        long h; // date
        long i; // dateTimestamp
        long j; // squad
        long k; // user
        long l; // type
        long m; // spellBy
        long n; // spell
        long o; // distance
        long p; // duration
        long q; // points
        long r; // run
        long s; // mission
        long t; // quiz
        long u; // boostValue
        long e; // highest column key

        a_2(OsSchemaInfo schemaInfo) {
            // The 16 passed to super equals the number of named keys f through u looked up below.
            // Adding a persisted field means adding a key here, in the copy method, in E0 (whose
            // builder also says 16) and in each copy and write routine further down.
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmSocialWallTeamPost");
            f = a("queryId", "queryId", objectSchemaInfo);
            g = a("id", "id", objectSchemaInfo);
            h = a("date", "date", objectSchemaInfo);
            i = a("dateTimestamp", "dateTimestamp", objectSchemaInfo);
            j = a("squad", "squad", objectSchemaInfo);
            k = a("user", "user", objectSchemaInfo);
            l = a("type", "type", objectSchemaInfo);
            m = a("spellBy", "spellBy", objectSchemaInfo);
            n = a("spell", "spell", objectSchemaInfo);
            o = a("distance", "distance", objectSchemaInfo);
            p = a("duration", "duration", objectSchemaInfo);
            q = a("points", "points", objectSchemaInfo);
            r = a("run", "run", objectSchemaInfo);
            s = a("mission", "mission", objectSchemaInfo);
            t = a("quiz", "quiz", objectSchemaInfo);
            u = a("boostValue", "boostValue", objectSchemaInfo);
            e = objectSchemaInfo.a();
        }

        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Copies every key, e included, from one key set to another; both arguments are cast
            // to a_2, so passing any other ColumnInfo subclass throws ClassCastException before
            // anything is copied.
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
            dst.e = src.e;
        }
    }

    /**
     * Assigned once by d() from the thread's object context and read by every accessor to pick the
     * column for its field; the state g below is created in that same call.
     */
    private a_2 f; // column keys
    private ProxyState<RealmSocialWallTeamPost> g; // proxy state

    n4() {
        g.i();
    }

    // Takes realm, row and column keys from the current thread's object context.
    @Override
    public void d() {
        // A non-null g means the proxy is already bound, so a second call leaves the existing
        // realm, row and keys untouched instead of reading the context again.
        if (g != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        // The cast assumes the context was filled with an a_2, as the factories in this class do
        // with realm.u().a(RealmSocialWallTeamPost.class) or with their columnInfo argument.
        this.f = (a_2) context.c();
        this.g = new ProxyState<>(this);

        // These four calls copy the rest of the context into the new state; together with f they
        // are everything the getters and setters below rely on.
        g.a(context.e());
        g.b(context.f());
        g.a(context.b());
        g.a(context.d());
    }

    @Override
    public ProxyState<?> f() {
        // Stays null until d() has run, since g is assigned nowhere else in this class.
        return g;
    }

    @Override
    public String realmGet$queryId() {
        // Every getter first calls c() on the realm held in g and only then reads from g's Row,
        // using the key that f holds for the field.
        g.c().c();
        return g.d().n(f.f);
    }

    @Override
    public void realmSet$queryId(String value) {
        // Two write paths. When g.f() is true, the value goes through the row's s() object,
        // addressed by the row key r() with a trailing true flag, and nothing is written at all if
        // g.a() is false. Otherwise c() is called on the realm and the value is written straight
        // into g's Row.
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            final Row row = g.d();
            // Null takes the three-argument overload rather than the value form, so the String
            // overload never receives null.
            if (value == null) {
                row.s().a(f.f, row.r(), true);
                return;
            }
            row.s().a(f.f, row.r(), value, true);
            return;
        }
        g.c().c();
        // Null clears the cell with i(); any other value is stored as given with a().
        if (value == null) {
            g.d().i(f.f);
            return;
        }
        g.d().a(f.f, value);
    }

    @Override
    public String realmGet$id() {
        g.c().c();
        return g.d().n(f.g);
    }

    @Override
    public void realmSet$id(String value) {
        if (g.f()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        g.c().c();
        // Outside the g.f() path every call throws, even when value equals the stored id. The id
        // must therefore be in place when the row is built, as the create method does by handing
        // it to OsObjectBuilder before the row exists.
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public Date realmGet$date() {
        g.c().c();
        // A cell for which e() is true yields null without calling d(); dateTimestamp below reads
        // its own column i the same way.
        if (g.d().e(f.h)) {
            return null;
        }
        return g.d().d(f.h);
    }

    @Override
    public void realmSet$date(Date value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            final Row row = g.d();
            if (value == null) {
                row.s().a(f.h, row.r(), true);
                return;
            }
            row.s().a(f.h, row.r(), value, true);
            return;
        }
        // Same null split as the String setters; the Date overload of a() is picked by the
        // argument type.
        g.c().c();
        if (value == null) {
            g.d().i(f.h);
            return;
        }
        g.d().a(f.h, value);
    }

    @Override
    public Date realmGet$dateTimestamp() {
        g.c().c();
        if (g.d().e(f.i)) {
            return null;
        }
        return g.d().d(f.i);
    }

    @Override
    public void realmSet$dateTimestamp(Date value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            final Row row = g.d();
            if (value == null) {
                row.s().a(f.i, row.r(), true);
                return;
            }
            row.s().a(f.i, row.r(), value, true);
            return;
        }
        g.c().c();
        if (value == null) {
            g.d().i(f.i);
            return;
        }
        g.d().a(f.i, value);
    }

    @Override
    public RealmSquad realmGet$squad() {
        g.c().c();
        // Links are tested with h() rather than the e() used for value columns. When a link is
        // set, the key read by l() goes to the realm's a() together with RealmSquad.class, false
        // and an empty list, and that call's result is returned.
        if (g.d().h(f.j)) {
            return null;
        }
        return g.c().a(RealmSquad.class, g.d().l(f.j), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$squad(RealmSquad value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            // In the g.f() path, a field whose name appears in the collection from g.b() is
            // skipped entirely, so listing "squad" there leaves the stored link as it was.
            if (g.b().contains("squad")) {
                return;
            }
            // An unmanaged squad is first passed through a() on the realm, cast to Realm, and the
            // result replaces value. The link written below needs the row key of a
            // RealmObjectProxy; a managed value is used as given.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) g.c()).a(value, new ImportFlag[0]);
            }
            final Row row = g.d();
            // Links are cleared with g() on the row, not with the i() used for value columns.
            if (value == null) {
                row.g(f.j);
                return;
            }
            // g.a(value) runs before the link is written, in both paths; the stored link is the
            // row key r() of value's own Row.
            g.a(value);
            row.s().a(f.j, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
            return;
        }

        // This path does no conversion, so a non-null value that is not a RealmObjectProxy fails
        // with ClassCastException at the cast below.
        g.c().c();
        if (value == null) {
            g.d().g(f.j);
            return;
        }
        g.a(value);
        g.d().a(f.j, ((RealmObjectProxy) value).f().d().r());
    }

    @Override
    public RealmUser realmGet$user() {
        g.c().c();
        // Same lookup as realmGet$squad, but with RealmUser.class on column k; spellBy further
        // down uses the same target class on its own column m.
        if (g.d().h(f.k)) {
            return null;
        }
        return g.c().a(RealmUser.class, g.d().l(f.k), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$user(RealmUser value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            // The literal "user" matches the name used for column k in a_2 and E0; renaming the
            // field means changing all three together, or the skip check stops matching.
            if (g.b().contains("user")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) g.c()).a(value, new ImportFlag[0]);
            }
            final Row row = g.d();
            if (value == null) {
                row.g(f.k);
                return;
            }
            g.a(value);
            row.s().a(f.k, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
            return;
        }

        g.c().c();
        if (value == null) {
            g.d().g(f.k);
            return;
        }
        g.a(value);
        g.d().a(f.k, ((RealmObjectProxy) value).f().d().r());
    }

    @Override
    public String realmGet$type() {
        g.c().c();
        return g.d().n(f.l);
    }

    @Override
    public void realmSet$type(String value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            final Row row = g.d();
            if (value == null) {
                row.s().a(f.l, row.r(), true);
                return;
            }
            row.s().a(f.l, row.r(), value, true);
            return;
        }
        g.c().c();
        if (value == null) {
            g.d().i(f.l);
            return;
        }
        g.d().a(f.l, value);
    }

    @Override
    public RealmUser realmGet$spellBy() {
        g.c().c();
        // spellBy has its own column, so it may name a different RealmUser row from user, or the
        // same one; nothing here ties the two together.
        if (g.d().h(f.m)) {
            return null;
        }
        return g.c().a(RealmUser.class, g.d().l(f.m), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$spellBy(RealmUser value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            if (g.b().contains("spellBy")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) g.c()).a(value, new ImportFlag[0]);
            }
            final Row row = g.d();
            if (value == null) {
                row.g(f.m);
                return;
            }
            g.a(value);
            row.s().a(f.m, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
            return;
        }

        g.c().c();
        if (value == null) {
            g.d().g(f.m);
            return;
        }
        g.a(value);
        g.d().a(f.m, ((RealmObjectProxy) value).f().d().r());
    }

    @Override
    public String realmGet$spell() {
        g.c().c();
        return g.d().n(f.n);
    }

    @Override
    public void realmSet$spell(String value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            final Row row = g.d();
            if (value == null) {
                row.s().a(f.n, row.r(), true);
                return;
            }
            row.s().a(f.n, row.r(), value, true);
            return;
        }
        g.c().c();
        if (value == null) {
            g.d().i(f.n);
            return;
        }
        g.d().a(f.n, value);
    }

    @Override
    public String realmGet$distance() {
        g.c().c();
        // distance, duration and points are STRING columns in E0, so these accessors store and
        // return text with no numeric parsing or range check.
        return g.d().n(f.o);
    }

    @Override
    public void realmSet$distance(String value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            final Row row = g.d();
            if (value == null) {
                row.s().a(f.o, row.r(), true);
                return;
            }
            row.s().a(f.o, row.r(), value, true);
            return;
        }
        g.c().c();
        if (value == null) {
            g.d().i(f.o);
            return;
        }
        g.d().a(f.o, value);
    }

    @Override
    public String realmGet$duration() {
        g.c().c();
        return g.d().n(f.p);
    }

    @Override
    public void realmSet$duration(String value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            final Row row = g.d();
            if (value == null) {
                row.s().a(f.p, row.r(), true);
                return;
            }
            row.s().a(f.p, row.r(), value, true);
            return;
        }
        g.c().c();
        if (value == null) {
            g.d().i(f.p);
            return;
        }
        g.d().a(f.p, value);
    }

    @Override
    public String realmGet$points() {
        g.c().c();
        return g.d().n(f.q);
    }

    @Override
    public void realmSet$points(String value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            final Row row = g.d();
            if (value == null) {
                row.s().a(f.q, row.r(), true);
                return;
            }
            row.s().a(f.q, row.r(), value, true);
            return;
        }
        g.c().c();
        if (value == null) {
            g.d().i(f.q);
            return;
        }
        g.d().a(f.q, value);
    }

    @Override
    public RealmRun realmGet$run() {
        g.c().c();
        // Same link pattern as squad, on column r with RealmRun.class; mission and quiz below
        // repeat it on columns s and t.
        if (g.d().h(f.r)) {
            return null;
        }
        return g.c().a(RealmRun.class, g.d().l(f.r), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$run(RealmRun value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            if (g.b().contains("run")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) g.c()).a(value, new ImportFlag[0]);
            }
            final Row row = g.d();
            if (value == null) {
                row.g(f.r);
                return;
            }
            g.a(value);
            row.s().a(f.r, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
            return;
        }

        g.c().c();
        if (value == null) {
            g.d().g(f.r);
            return;
        }
        g.a(value);
        g.d().a(f.r, ((RealmObjectProxy) value).f().d().r());
    }

    @Override
    public RealmMission realmGet$mission() {
        g.c().c();
        if (g.d().h(f.s)) {
            return null;
        }
        return g.c().a(RealmMission.class, g.d().l(f.s), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$mission(RealmMission value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            if (g.b().contains("mission")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) g.c()).a(value, new ImportFlag[0]);
            }
            final Row row = g.d();
            if (value == null) {
                row.g(f.s);
                return;
            }
            g.a(value);
            row.s().a(f.s, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
            return;
        }

        g.c().c();
        if (value == null) {
            g.d().g(f.s);
            return;
        }
        g.a(value);
        g.d().a(f.s, ((RealmObjectProxy) value).f().d().r());
    }

    @Override
    public RealmQuiz realmGet$quiz() {
        g.c().c();
        if (g.d().h(f.t)) {
            return null;
        }
        return g.c().a(RealmQuiz.class, g.d().l(f.t), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$quiz(RealmQuiz value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            if (g.b().contains("quiz")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) g.c()).a(value, new ImportFlag[0]);
            }
            final Row row = g.d();
            if (value == null) {
                row.g(f.t);
                return;
            }
            g.a(value);
            row.s().a(f.t, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
            return;
        }

        g.c().c();
        if (value == null) {
            g.d().g(f.t);
            return;
        }
        g.a(value);
        g.d().a(f.t, ((RealmObjectProxy) value).f().d().r());
    }

    @Override
    public Integer realmGet$boostValue() {
        g.c().c();
        // boostValue is the only numeric column. e() decides null first, then the value from b()
        // is cast to int, which keeps the low 32 bits, so a stored 4294967297 would read back as
        // 1.
        if (g.d().e(f.u)) {
            return null;
        }
        return (int) g.d().b(f.u);
    }

    @Override
    public void realmSet$boostValue(Integer value) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            final Row row = g.d();
            if (value == null) {
                row.s().a(f.u, row.r(), true);
                return;
            }
            // Both paths widen from intValue(): the g.f() path uses b() on the row's s() object
            // and the plain path uses b() on the Row. Any Integer written here therefore fits the
            // int cast in the getter.
            row.s().b(f.u, row.r(), value.intValue(), true);
            return;
        }
        g.c().c();
        if (value == null) {
            g.d().i(f.u);
            return;
        }
        g.d().b(f.u, value.intValue());
    }

    // Schema the "RealmSocialWallTeamPost" table is expected to have.
    private static OsObjectSchemaInfo E0() {
        // 16 matches the key count in a_2, and the entries below run in the same order as a_2's
        // keys f through u.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmSocialWallTeamPost", 16, 0);
        builder.a("queryId", RealmFieldType.STRING, false, false, false);
        // id is the only entry with true in the two flags after its type. This fits its use as the
        // column that realmSet$id refuses to change and that b and the three-argument a search by.
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("date", RealmFieldType.DATE, false, false, false);
        builder.a("dateTimestamp", RealmFieldType.DATE, false, false, false);
        // Link fields use the three-argument form naming the target class; user and spellBy both
        // point at RealmUser.
        builder.a("squad", RealmFieldType.OBJECT, "RealmSquad");
        builder.a("user", RealmFieldType.OBJECT, "RealmUser");
        builder.a("type", RealmFieldType.STRING, false, false, false);
        builder.a("spellBy", RealmFieldType.OBJECT, "RealmUser");
        builder.a("spell", RealmFieldType.STRING, false, false, false);
        builder.a("distance", RealmFieldType.STRING, false, false, false);
        builder.a("duration", RealmFieldType.STRING, false, false, false);
        builder.a("points", RealmFieldType.STRING, false, false, false);
        builder.a("run", RealmFieldType.OBJECT, "RealmRun");
        builder.a("mission", RealmFieldType.OBJECT, "RealmMission");
        builder.a("quiz", RealmFieldType.OBJECT, "RealmQuiz");
        builder.a("boostValue", RealmFieldType.INTEGER, false, false, false);
        return builder.a();
    }

    /**
     * Built once when the class is initialised, so every F0 call returns this same object.
     */
    private static final OsObjectSchemaInfo h = E0();

    public static OsObjectSchemaInfo F0() {
        return h;
    }

    public static a_2 a(OsSchemaInfo schemaInfo) {
        // Unlike F0, this makes a new a_2 on each call, resolving every key against the schema it
        // is given.
        return new a_2(schemaInfo);
    }

    // Creates a proxy for the given row.
    private static n4 a(BaseRealm realm, Row row) {
        // The context is filled with the realm, the row and the realm's key set for the class, an
        // n4 is constructed, and objectContext.a() is then called. d() takes its binding from this
        // context, which is why construction sits between the two context calls.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row, realm.u().a(RealmSocialWallTeamPost.class), false, Collections.<String>emptyList());
        n4 obj = new n4();
        objectContext.a();
        return obj;
    }

    // Copies the object into the realm, or updates the row with the same id when update is set.
    public static RealmSocialWallTeamPost b(Realm realm, a_2 columnInfo, RealmSocialWallTeamPost object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // For an object already tied to a realm, a differing f field throws
        // IllegalArgumentException. An equal t() means the object already lives in this realm, so
        // it is returned unchanged, with no copy and no cache entry.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).f().c() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).f().c();
            if (otherRealm.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.t().equals(realm.t())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        // The cache maps source objects to proxies already made during this copy. An object
        // reached twice within one copy therefore yields one proxy and one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmSocialWallTeamPost) cachedRealmObject;
        }

        RealmSocialWallTeamPost realmObject = null;
        boolean canUpdate = update;
        // With update set, the row is searched by id: a null id uses the one-argument table.a, any
        // other id the two-argument form, and -1 means no match. Example: id "p1" stored on row 7
        // gives a proxy bound to row 7 that is then overwritten; with no such row, canUpdate turns
        // false and a new row is created.
        if (canUpdate) {
            Table table = realm.b(RealmSocialWallTeamPost.class);
            long pkColumnIndex = columnInfo.g;
            String value = object.realmGet$id();
            long rowIndex;
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The finally block calls objectContext.a() even if constructing the proxy
                    // fails. The proxy is cached before its fields are overwritten, so links that
                    // lead back to this object reuse it.
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    n4 proxy = new n4();
                    realmObject = proxy;
                    cache.put(object, proxy);
                } finally {
                    objectContext.a();
                }
            }
        }
        RealmSocialWallTeamPost finalObject = realmObject;
        // canUpdate stays true only when a row was found, so finalObject is non-null on the update
        // branch; the create branch still passes the caller's update flag on to nested copies.
        if (canUpdate) {
            a(realm, columnInfo, finalObject, object, cache, flags);
        } else {
            finalObject = a(realm, columnInfo, object, update, cache, flags);
        }
        return finalObject;
    }

    // Creates a new managed copy of the object.
    public static RealmSocialWallTeamPost a(Realm realm, a_2 columnInfo, RealmSocialWallTeamPost newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the proxy already made for this source object earlier in the same copy, if there
        // is one.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmSocialWallTeamPost) cachedRealmObject;
        }
        Table table = realm.b(RealmSocialWallTeamPost.class);
        // Only value columns go into the builder; links are set after the row exists, through the
        // new proxy's setters.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.a(columnInfo.f, newObject.realmGet$queryId());
        builder.a(columnInfo.g, newObject.realmGet$id());
        builder.a(columnInfo.h, newObject.realmGet$date());
        builder.a(columnInfo.i, newObject.realmGet$dateTimestamp());
        builder.a(columnInfo.l, newObject.realmGet$type());
        builder.a(columnInfo.n, newObject.realmGet$spell());
        builder.a(columnInfo.o, newObject.realmGet$distance());
        builder.a(columnInfo.p, newObject.realmGet$duration());
        builder.a(columnInfo.q, newObject.realmGet$points());
        builder.a(columnInfo.u, newObject.realmGet$boostValue());
        // builder.a() yields the Row that the private factory wraps. The id has to go in here,
        // because realmSet$id throws once the row exists outside the g.f() path.
        n4 realmObject = a(realm, builder.a());
        // Caching before the links are copied lets a linked object that leads back to newObject
        // find this proxy instead of starting a second copy with the same id.
        cache.put(newObject, realmObject);

        // For each link: null clears it, and a source object already in the cache reuses that
        // proxy. Anything else goes, with the same update flag, cache and flags, to f4.b (or the
        // matching class below) with the key set the realm holds for the target type. The result
        // is stored through the link setter.
        RealmSquad squadObj = newObject.realmGet$squad();
        if (squadObj == null) {
            realmObject.realmSet$squad(null);
        } else {
            RealmSquad cachedSquad = (RealmSquad) cache.get(squadObj);
            if (cachedSquad != null) {
                realmObject.realmSet$squad(cachedSquad);
            } else {
                realmObject.realmSet$squad(f4.b(realm, (f4.a_2) realm.u().a(RealmSquad.class), squadObj, update, cache, flags));
            }
        }

        RealmUser userObj = newObject.realmGet$user();
        if (userObj == null) {
            realmObject.realmSet$user(null);
        } else {
            RealmUser cachedUser = (RealmUser) cache.get(userObj);
            if (cachedUser != null) {
                realmObject.realmSet$user(cachedUser);
            } else {
                // user and spellBy are copied separately through j4.b with RealmUser's key set,
                // each one checking the shared cache first.
                realmObject.realmSet$user(j4.b(realm, (j4.a_2) realm.u().a(RealmUser.class), userObj, update, cache, flags));
            }
        }

        RealmUser spellByObj = newObject.realmGet$spellBy();
        if (spellByObj == null) {
            realmObject.realmSet$spellBy(null);
        } else {
            RealmUser cachedSpellBy = (RealmUser) cache.get(spellByObj);
            if (cachedSpellBy != null) {
                realmObject.realmSet$spellBy(cachedSpellBy);
            } else {
                realmObject.realmSet$spellBy(j4.b(realm, (j4.a_2) realm.u().a(RealmUser.class), spellByObj, update, cache, flags));
            }
        }

        RealmRun runObj = newObject.realmGet$run();
        if (runObj == null) {
            realmObject.realmSet$run(null);
        } else {
            RealmRun cachedRun = (RealmRun) cache.get(runObj);
            if (cachedRun != null) {
                realmObject.realmSet$run(cachedRun);
            } else {
                realmObject.realmSet$run(x3.b(realm, (x3.a_2) realm.u().a(RealmRun.class), runObj, update, cache, flags));
            }
        }

        RealmMission missionObj = newObject.realmGet$mission();
        if (missionObj == null) {
            realmObject.realmSet$mission(null);
        } else {
            RealmMission cachedMission = (RealmMission) cache.get(missionObj);
            if (cachedMission != null) {
                realmObject.realmSet$mission(cachedMission);
            } else {
                realmObject.realmSet$mission(f3.b(realm, (f3.a_2) realm.u().a(RealmMission.class), missionObj, update, cache, flags));
            }
        }

        RealmQuiz quizObj = newObject.realmGet$quiz();
        if (quizObj == null) {
            realmObject.realmSet$quiz(null);
        } else {
            RealmQuiz cachedQuiz = (RealmQuiz) cache.get(quizObj);
            if (cachedQuiz != null) {
                realmObject.realmSet$quiz(cachedQuiz);
            } else {
                realmObject.realmSet$quiz(l3.b(realm, (l3.a_2) realm.u().a(RealmQuiz.class), quizObj, update, cache, flags));
            }
        }
        return realmObject;
    }

    // Writes the object into its row (found by id or newly created) and returns the row key.
    public static long a(Realm realm, RealmSocialWallTeamPost object, Map<RealmModel, Long> cache) {
        // A proxy already in a realm whose t() equals this one is not rewritten; its row key is
        // returned as is and nothing is cached.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).f().c() != null
                && ((RealmObjectProxy) object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy) object).f().d().r();
        }
        Table table = realm.b(RealmSocialWallTeamPost.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(RealmSocialWallTeamPost.class);
        long pkColumnIndex = columnInfo.g;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        // The row is looked up by id through the native find calls on the table pointer. -1 means
        // no row, and a row holding that id, null included, is then created.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The key is cached before the links are followed. Link code that consults the cache, like
        // the branches below, then finds this row instead of calling back into this method.
        cache.put(object, rowIndex);

        // Every column is written, including nulls (nativeSetNull for values, nativeNullifyLink
        // for links), so fields left null on the object clear whatever the row held before.
        String queryIdValue = object.realmGet$queryId();
        if (queryIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, queryIdValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        Date dateValue = object.realmGet$date();
        if (dateValue != null) {
            // Dates are stored as their getTime() milliseconds through nativeSetTimestamp.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, rowIndex, dateValue.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        Date dateTimestampValue = object.realmGet$dateTimestamp();
        if (dateTimestampValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, rowIndex, dateTimestampValue.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        RealmSquad squadObj = object.realmGet$squad();
        if (squadObj != null) {
            // A linked object already written in this pass reuses its cached key; otherwise f4.a
            // writes it, and the key it returns becomes the link target.
            Long cacheItemIndex = cache.get(squadObj);
            Long squadIndex = cacheItemIndex == null ? Long.valueOf(f4.a(realm, squadObj, cache)) : cacheItemIndex;
            Table.nativeSetLink(tableNativePtr, columnInfo.j, rowIndex, squadIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.j, rowIndex);
        }
        RealmUser userObj = object.realmGet$user();
        if (userObj != null) {
            Long cacheItemIndex = cache.get(userObj);
            Long userIndex = cacheItemIndex == null ? Long.valueOf(j4.a(realm, userObj, cache)) : cacheItemIndex;
            Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, userIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.k, rowIndex);
        }
        String typeValue = object.realmGet$type();
        if (typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, typeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        RealmUser spellByObj = object.realmGet$spellBy();
        if (spellByObj != null) {
            Long cacheItemIndex = cache.get(spellByObj);
            Long spellByIndex = cacheItemIndex == null ? Long.valueOf(j4.a(realm, spellByObj, cache)) : cacheItemIndex;
            Table.nativeSetLink(tableNativePtr, columnInfo.m, rowIndex, spellByIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.m, rowIndex);
        }
        String spellValue = object.realmGet$spell();
        if (spellValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, spellValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        String distanceValue = object.realmGet$distance();
        if (distanceValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, distanceValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        String durationValue = object.realmGet$duration();
        if (durationValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, durationValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        String pointsValue = object.realmGet$points();
        if (pointsValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, pointsValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }
        RealmRun runObj = object.realmGet$run();
        if (runObj != null) {
            Long cacheItemIndex = cache.get(runObj);
            Long runIndex = cacheItemIndex == null ? Long.valueOf(x3.a(realm, runObj, cache)) : cacheItemIndex;
            Table.nativeSetLink(tableNativePtr, columnInfo.r, rowIndex, runIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.r, rowIndex);
        }
        RealmMission missionObj = object.realmGet$mission();
        if (missionObj != null) {
            Long cacheItemIndex = cache.get(missionObj);
            Long missionIndex = cacheItemIndex == null ? Long.valueOf(f3.a(realm, missionObj, cache)) : cacheItemIndex;
            Table.nativeSetLink(tableNativePtr, columnInfo.s, rowIndex, missionIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.s, rowIndex);
        }
        RealmQuiz quizObj = object.realmGet$quiz();
        if (quizObj != null) {
            Long cacheItemIndex = cache.get(quizObj);
            Long quizIndex = cacheItemIndex == null ? Long.valueOf(l3.a(realm, quizObj, cache)) : cacheItemIndex;
            Table.nativeSetLink(tableNativePtr, columnInfo.t, rowIndex, quizIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.t, rowIndex);
        }
        Integer boostValueValue = object.realmGet$boostValue();
        if (boostValueValue != null) {
            // The Integer is widened with longValue() for nativeSetLong; null goes through
            // nativeSetNull like the other value columns.
            Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, boostValueValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
        }
        return rowIndex;
    }

    // Overwrites the existing managed object with the values of newObject.
    static RealmSocialWallTeamPost a(Realm realm, a_2 columnInfo, RealmSocialWallTeamPost realmObject,
            RealmSocialWallTeamPost newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Unlike the create method, links go into the same builder as the values, so every column,
        // id included, is handed to OsObjectBuilder and then applied by builder.b(). The
        // realmObject passed in is returned, not a new proxy.
        Table table = realm.b(RealmSocialWallTeamPost.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.a(columnInfo.f, newObject.realmGet$queryId());
        builder.a(columnInfo.g, newObject.realmGet$id());
        builder.a(columnInfo.h, newObject.realmGet$date());
        builder.a(columnInfo.i, newObject.realmGet$dateTimestamp());

        RealmSquad squadObj = newObject.realmGet$squad();
        if (squadObj == null) {
            // A null link is marked with builder.h() and a cached proxy is reused. Otherwise
            // nested copies are always requested with update true, whatever the caller passed to
            // b.
            builder.h(columnInfo.j);
        } else {
            RealmSquad cachedSquad = (RealmSquad) cache.get(squadObj);
            if (cachedSquad != null) {
                builder.a(columnInfo.j, cachedSquad);
            } else {
                builder.a(columnInfo.j, f4.b(realm, (f4.a_2) realm.u().a(RealmSquad.class), squadObj, true, cache, flags));
            }
        }

        RealmUser userObj = newObject.realmGet$user();
        if (userObj == null) {
            builder.h(columnInfo.k);
        } else {
            RealmUser cachedUser = (RealmUser) cache.get(userObj);
            if (cachedUser != null) {
                builder.a(columnInfo.k, cachedUser);
            } else {
                builder.a(columnInfo.k, j4.b(realm, (j4.a_2) realm.u().a(RealmUser.class), userObj, true, cache, flags));
            }
        }
        builder.a(columnInfo.l, newObject.realmGet$type());

        RealmUser spellByObj = newObject.realmGet$spellBy();
        if (spellByObj == null) {
            builder.h(columnInfo.m);
        } else {
            RealmUser cachedSpellBy = (RealmUser) cache.get(spellByObj);
            if (cachedSpellBy != null) {
                builder.a(columnInfo.m, cachedSpellBy);
            } else {
                builder.a(columnInfo.m, j4.b(realm, (j4.a_2) realm.u().a(RealmUser.class), spellByObj, true, cache, flags));
            }
        }
        builder.a(columnInfo.n, newObject.realmGet$spell());
        builder.a(columnInfo.o, newObject.realmGet$distance());
        builder.a(columnInfo.p, newObject.realmGet$duration());
        builder.a(columnInfo.q, newObject.realmGet$points());

        RealmRun runObj = newObject.realmGet$run();
        if (runObj == null) {
            builder.h(columnInfo.r);
        } else {
            RealmRun cachedRun = (RealmRun) cache.get(runObj);
            if (cachedRun != null) {
                builder.a(columnInfo.r, cachedRun);
            } else {
                builder.a(columnInfo.r, x3.b(realm, (x3.a_2) realm.u().a(RealmRun.class), runObj, true, cache, flags));
            }
        }

        RealmMission missionObj = newObject.realmGet$mission();
        if (missionObj == null) {
            builder.h(columnInfo.s);
        } else {
            RealmMission cachedMission = (RealmMission) cache.get(missionObj);
            if (cachedMission != null) {
                builder.a(columnInfo.s, cachedMission);
            } else {
                builder.a(columnInfo.s, f3.b(realm, (f3.a_2) realm.u().a(RealmMission.class), missionObj, true, cache, flags));
            }
        }

        RealmQuiz quizObj = newObject.realmGet$quiz();
        if (quizObj == null) {
            builder.h(columnInfo.t);
        } else {
            RealmQuiz cachedQuiz = (RealmQuiz) cache.get(quizObj);
            if (cachedQuiz != null) {
                builder.a(columnInfo.t, cachedQuiz);
            } else {
                builder.a(columnInfo.t, l3.b(realm, (l3.a_2) realm.u().a(RealmQuiz.class), quizObj, true, cache, flags));
            }
        }
        builder.a(columnInfo.u, newObject.realmGet$boostValue());

        // builder.b() runs only after all 16 columns are set, so the row is written from one
        // complete builder.
        builder.b();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid proxy returns fixed text without touching its row. Otherwise each value
        // column prints its value or "null", while a link prints only its target class name, so
        // nested objects are never expanded.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmSocialWallTeamPost = proxy[");
        stringBuilder.append("{queryId:");
        stringBuilder.append(realmGet$queryId() != null ? realmGet$queryId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateTimestamp:");
        stringBuilder.append(realmGet$dateTimestamp() != null ? realmGet$dateTimestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{squad:");
        stringBuilder.append(realmGet$squad() != null ? "RealmSquad" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        stringBuilder.append(realmGet$user() != null ? "RealmUser" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spellBy:");
        stringBuilder.append(realmGet$spellBy() != null ? "RealmUser" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spell:");
        stringBuilder.append(realmGet$spell() != null ? realmGet$spell() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distance:");
        stringBuilder.append(realmGet$distance() != null ? realmGet$distance() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration() != null ? realmGet$duration() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points:");
        stringBuilder.append(realmGet$points() != null ? realmGet$points() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{run:");
        stringBuilder.append(realmGet$run() != null ? "RealmRun" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mission:");
        stringBuilder.append(realmGet$mission() != null ? "RealmMission" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quiz:");
        stringBuilder.append(realmGet$quiz() != null ? "RealmQuiz" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{boostValue:");
        stringBuilder.append(realmGet$boostValue() != null ? realmGet$boostValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the realm's t(), the table name from the Row's s().d() and the row key, the
        // same three parts that equals compares, so equal proxies hash alike. Example: both
        // strings null and row key 5 give 17, then 527, then 16337, then 506447 + 5 = 506452.
        String realmName = g.c().t();
        String tableName = g.d().s().d();
        long rowIndex = g.d().r();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The upper and lower halves of the key are xored before the cast, so keys 0 and
        // 4294967297 both contribute 0 and are told apart only by equals.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class test means neither an unmanaged RealmSocialWallTeamPost nor any subclass
        // of n4 ever equals this proxy.
        if (o == null || n4.class != o.getClass()) {
            return false;
        }
        n4 other = (n4) o;

        String path = g.c().t();
        String otherPath = other.g.c().t();
        // Null-aware comparison: two null t() values count as equal, one null does not; the table
        // names below are compared the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = g.d().s().d();
        String otherTableName = other.g.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // The row key decides last, once realm and table agree; it is the same r() that the copy
        // and write methods use as a link target.
        return g.d().r() == other.g.d().r();
    }
}
