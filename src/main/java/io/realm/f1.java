/*
 * Maps the RealmEvent model onto a stored table of 25 columns: each f1 instance wraps one row and
 * turns the model's getters and setters into reads and writes of that row. a_2 resolves the column
 * keys by property name, F keeps them for this instance, and G keeps the per-object state that d()
 * fills from the context returned by BaseRealm.n.get(). The static methods copy a RealmEvent into
 * a Realm. b() either rewrites a row found by id or creates a new one, while long a(...) writes
 * straight through native Table calls. Callers fill the object context before constructing f1 and
 * clear it afterwards, and every copy routine passes one cache map through the nested address and
 * photo copies.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.RealmImageInfo;
import co.seldarel.squadr.data.realmmodels.address.AddressRealm;
import co.seldarel.squadr.data.realmmodels.address.RealmEvent;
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
import java.util.Date;
import java.util.Map;
import java.util.Set;

public class f1 extends RealmEvent
    implements RealmObjectProxy, g1 {

    /**
     * Built once during class initialisation by E0(). F0() returns this same instance on every
     * call.
     */
    private static final OsObjectSchemaInfo I = E0();

    // Column indices of the "RealmEvent" table
    static final class a_2 extends ColumnInfo {
        /**
         * Each long holds the key of one column, assigned in the constructor in schema order. f is
         * id, the column that b() and long a(...) search for an existing row before deciding
         * whether to update or insert.
         */
        long f;
        /**
         * g is companyId, h is code, i is startDate and j is endDate.
         */
        long g;
        long h;
        long i;
        long j;
        /**
         * k is the address link, l is latitude, m is longitude and n is the bikeTypes string list.
         */
        long k;
        long l;
        long m;
        long n;
        /**
         * o is difficulty, p is distance, q is duration, r is description and s is the photo link.
         */
        long o;
        long p;
        long q;
        long r;
        long s;
        /**
         * t is maxParticipants, u is maxInvitations, v is lastSubscriptionDate, w is isPublished,
         * x is isCanceled and y is organizer.
         */
        long t;
        long u;
        long v;
        long w;
        long x;
        long y;
        /**
         * z is organizerPhoneNumber, A is organizerEmail, B is club, C is distanceFromUser and D
         * is nbSubscription.
         */
        long z;
        long A;
        long B;
        long C;
        long D;
        /**
         * Not a column key. It is read from the object schema itself and later passed as the
         * second argument to every OsObjectBuilder this class creates.
         */
        long e;

        a_2(OsSchemaInfo schemaInfo) {
            // The 25 passed to super equals the number of a(...) calls below and the property
            // count in E0(). Adding a column means changing this number, the list of lookups, E0()
            // and the copy method together.
            super(25);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmEvent");
            // Each a(name, name, info) resolves one key by the property name declared in E0(). A
            // name that differs from E0() would not match its column.
            this.f = a("id", "id", objectSchemaInfo);
            this.g = a("companyId", "companyId", objectSchemaInfo);
            this.h = a("code", "code", objectSchemaInfo);
            this.i = a("startDate", "startDate", objectSchemaInfo);
            this.j = a("endDate", "endDate", objectSchemaInfo);
            this.k = a("address", "address", objectSchemaInfo);
            this.l = a("latitude", "latitude", objectSchemaInfo);
            this.m = a("longitude", "longitude", objectSchemaInfo);
            this.n = a("bikeTypes", "bikeTypes", objectSchemaInfo);
            this.o = a("difficulty", "difficulty", objectSchemaInfo);
            this.p = a("distance", "distance", objectSchemaInfo);
            this.q = a("duration", "duration", objectSchemaInfo);
            this.r = a("description", "description", objectSchemaInfo);
            this.s = a("photo", "photo", objectSchemaInfo);
            this.t = a("maxParticipants", "maxParticipants", objectSchemaInfo);
            this.u = a("maxInvitations", "maxInvitations", objectSchemaInfo);
            this.v = a("lastSubscriptionDate", "lastSubscriptionDate", objectSchemaInfo);
            this.w = a("isPublished", "isPublished", objectSchemaInfo);
            this.x = a("isCanceled", "isCanceled", objectSchemaInfo);
            this.y = a("organizer", "organizer", objectSchemaInfo);
            this.z = a("organizerPhoneNumber", "organizerPhoneNumber", objectSchemaInfo);
            this.A = a("organizerEmail", "organizerEmail", objectSchemaInfo);
            this.B = a("club", "club", objectSchemaInfo);
            this.C = a("distanceFromUser", "distanceFromUser", objectSchemaInfo);
            this.D = a("nbSubscription", "nbSubscription", objectSchemaInfo);
            // e has to be set after the schema lookup above, because it comes from the same
            // objectSchemaInfo object.
            this.e = objectSchemaInfo.a();
        }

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
            dst.w = src.w;
            dst.x = src.x;
            dst.y = src.y;
            dst.z = src.z;
            dst.A = src.A;
            dst.B = src.B;
            dst.C = src.C;
            dst.D = src.D;
            dst.e = src.e;
        }
    }

    /**
     * The column keys for this instance, taken from context.c() in d(). Every accessor indexes the
     * row with one of these fields.
     */
    private a_2 F;
    /**
     * Null until d() runs. Every accessor, as well as f(), hashCode() and equals(), dereferences
     * it.
     */
    private ProxyState<RealmEvent> G;
    /**
     * The cache behind s0(). It is created on the first call and then returned unchanged on every
     * later call.
     */
    private RealmList<String> H;

    f1() {
        // G is dereferenced here, so it must already be non-null when this body runs. d() is the
        // only method in this class that assigns it.
        G.i();
    }

    @Override
    public void d() {
        if (G != null) {
            return;
        }
        // The context must be filled before new f1() is called, as b() and a(BaseRealm, Row) do.
        // Without that, this method would pick up whatever the context holds at that moment.
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        this.F = (a_2) context.c();
        this.G = new ProxyState<RealmEvent>(this);
        G.a(context.e());
        G.b(context.f());
        G.a(context.b());
        G.a(context.d());
    }

    @Override
    public String realmGet$id() {
        // Every getter calls G.c().c() before touching the row, then reads through G.d() using the
        // column key from F.
        G.c().c();
        return G.d().n(F.f);
    }

    @Override
    public void realmSet$id(String value) {
        // value is never stored. When G.f() is false the call throws after G.c().c(), and when
        // G.f() is true it returns without doing anything.
        if (!G.f()) {
            G.c().c();
            // Primary Key
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$companyId() {
        G.c().c();
        return G.d().n(F.g);
    }

    @Override
    public void realmSet$companyId(String value) {
        // All scalar setters share this shape. When G.f() is true, the write is skipped unless
        // G.a() holds, and it then goes through row.s() with the row index r() and a final true.
        // When G.f() is false, G.c().c() runs and the write goes straight to G.d(). A null value
        // always takes the null-writing call: a(key, index, true) in the first branch and i(key)
        // in the second.
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.g, row.r(), true);
            } else {
                row.s()
                        .a(F.g, row.r(), value, true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.g);
            } else {
                G.d().a(F.g, value);
            }
        }
    }

    @Override
    public String realmGet$code() {
        G.c().c();
        return G.d().n(F.h);
    }

    @Override
    public void realmSet$code(String value) {
        // Writes the code column, key F.h, following the same two-branch pattern as the companyId
        // setter.
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.h, row.r(), true);
            } else {
                row.s()
                        .a(F.h, row.r(), value, true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.h);
            } else {
                G.d().a(F.h, value);
            }
        }
    }

    @Override
    public Date realmGet$startDate() {
        G.c().c();
        // Date, number and boolean getters test e(key) first and return null when it holds,
        // skipping the typed read. That way a stored null reaches the caller as null.
        if (G.d().e(F.i)) {
            return null;
        }
        return G.d().d(F.i);
    }

    @Override
    public void realmSet$startDate(Date value) {
        // The Date object is passed unchanged to both write paths, and null takes the same
        // null-writing calls that the string setters use.
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.i, row.r(), true);
            } else {
                row.s()
                        .a(F.i, row.r(), value, true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.i);
            } else {
                G.d().a(F.i, value);
            }
        }
    }

    @Override
    public Date realmGet$endDate() {
        // Reads endDate through the same e(key) null test as startDate, using key F.j.
        G.c().c();
        if (G.d().e(F.j)) {
            return null;
        }
        return G.d().d(F.j);
    }

    @Override
    public void realmSet$endDate(Date value) {
        // Writes endDate, key F.j, following the startDate setter step for step.
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.j, row.r(), true);
            } else {
                row.s()
                        .a(F.j, row.r(), value, true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.j);
            } else {
                G.d().a(F.j, value);
            }
        }
    }

    @Override
    public AddressRealm a0() {
        // When h(F.k) is true the event has no address and the getter returns null. Otherwise the
        // target row index from l(F.k) is passed to G.c().a(...) together with the AddressRealm
        // class, false and an empty list.
        G.c().c();
        if (G.d().h(F.k)) {
            return null;
        }
        return G.c().a(AddressRealm.class, G.d().l(F.k), false, Collections.<String>emptyList());
    }

    @Override
    public void a(AddressRealm value) {
        // Link setter for address, key F.k. It differs from the scalar setters in three ways: it
        // returns early when "address" is listed in G.b(), it can import the value, and it always
        // calls G.a(value) before the link is written.
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            if (G.b().contains("address")) {
                return;
            }
            // An unmanaged value is first passed to ((Realm) G.c()).a(...) with no import flags,
            // and the object that call returns is linked instead. In this branch G.c() must be a
            // Realm, or the cast throws ClassCastException.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) G.c()).a(value, new ImportFlag[0]);
            }
            final Row row = G.d();
            if (value == null) {
                // A null value goes to row.g(F.k) rather than through row.s().
                row.g(F.k);
            } else {
                G.a(value);
                row.s()
                        .a(F.k, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().g(F.k);
            } else {
                G.a(value);
                // No import happens in this branch, so value is cast straight to RealmObjectProxy.
                // An unmanaged object that is not a proxy throws ClassCastException here.
                G.d().a(F.k, ((RealmObjectProxy) value).f().d().r());
            }
        }
    }

    @Override
    public RealmList<String> s0() {
        // G.c().c() still runs when H is already cached, so each call goes through it.
        G.c().c();
        // use the cached value if available
        if (H != null) {
            return H;
        } else {
            // The list is opened on column F.n as a STRING_LIST and wrapped once. Later calls
            // reuse H instead of opening the column again.
            OsList osList = G.d().a(F.n, RealmFieldType.STRING_LIST);
            H = new RealmList<String>(String.class, osList, G.c());
            return H;
        }
    }

    @Override
    public void a(RealmList<String> value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            if (G.b().contains("bikeTypes")) {
                return;
            }
        }
        G.c().c();
        OsList osList = G.d().a(F.n, RealmFieldType.STRING_LIST);
        osList.c();
        if (value == null) {
            return;
        }
        // Items are appended in iteration order, and null items use the no-argument a(). For
        // example, ["road", null, "gravel"] becomes a("road"), a(), a("gravel").
        for (String item : value) {
            if (item == null) {
                osList.a();
            } else {
                osList.a(item);
            }
        }
    }

    @Override
    public String O() {
        G.c().c();
        return G.d().n(F.o);
    }

    @Override
    public void b(String value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.o, row.r(), true);
            } else {
                row.s()
                        .a(F.o, row.r(), value, true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.o);
            } else {
                G.d().a(F.o, value);
            }
        }
    }

    @Override
    public Integer realmGet$distance() {
        G.c().c();
        if (G.d().e(F.p)) {
            return null;
        }
        // The (int) cast keeps only the low 32 bits of the stored long. For example, 4294967297
        // comes back as 1.
        return (int) G.d().b(F.p);
    }

    @Override
    public void a(Integer value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.p, row.r(), true);
            } else {
                row.s()
                        .b(F.p, row.r(), value.intValue(), true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.p);
            } else {
                G.d().b(F.p, value.intValue());
            }
        }
    }

    @Override
    public Double realmGet$duration() {
        G.c().c();
        if (G.d().e(F.q)) {
            return null;
        }
        return G.d().k(F.q);
    }

    @Override
    public void a(Double value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.q, row.r(), true);
            } else {
                row.s()
                        .a(F.q, row.r(), value.doubleValue(), true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.q);
            } else {
                G.d().a(F.q, value.doubleValue());
            }
        }
    }

    @Override
    public String realmGet$description() {
        G.c().c();
        return G.d().n(F.r);
    }

    @Override
    public void realmSet$description(String value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.r, row.r(), true);
            } else {
                row.s()
                        .a(F.r, row.r(), value, true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.r);
            } else {
                G.d().a(F.r, value);
            }
        }
    }

    @Override
    public RealmImageInfo C0() {
        G.c().c();
        if (G.d().h(F.s)) {
            return null;
        }
        return G.c().a(RealmImageInfo.class, G.d().l(F.s), false, Collections.<String>emptyList());
    }

    @Override
    public void a(RealmImageInfo value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            if (G.b().contains("photo")) {
                return;
            }
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) G.c()).a(value, new ImportFlag[0]);
            }
            final Row row = G.d();
            if (value == null) {
                row.g(F.s);
            } else {
                G.a(value);
                row.s()
                        .a(F.s, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().g(F.s);
            } else {
                G.a(value);
                G.d().a(F.s, ((RealmObjectProxy) value).f().d().r());
            }
        }
    }

    @Override
    public Integer i0() {
        G.c().c();
        if (G.d().e(F.t)) {
            return null;
        }
        return (int) G.d().b(F.t);
    }

    @Override
    public void d(Integer value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.t, row.r(), true);
            } else {
                row.s()
                        .b(F.t, row.r(), value.intValue(), true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.t);
            } else {
                G.d().b(F.t, value.intValue());
            }
        }
    }

    @Override
    public Integer i() {
        G.c().c();
        if (G.d().e(F.u)) {
            return null;
        }
        return (int) G.d().b(F.u);
    }

    @Override
    public void c(Integer value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.u, row.r(), true);
            } else {
                row.s()
                        .b(F.u, row.r(), value.intValue(), true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.u);
            } else {
                G.d().b(F.u, value.intValue());
            }
        }
    }

    @Override
    public Date F() {
        G.c().c();
        if (G.d().e(F.v)) {
            return null;
        }
        return G.d().d(F.v);
    }

    @Override
    public void a(Date value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.v, row.r(), true);
            } else {
                row.s()
                        .a(F.v, row.r(), value, true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.v);
            } else {
                G.d().a(F.v, value);
            }
        }
    }

    @Override
    public Boolean V() {
        G.c().c();
        if (G.d().e(F.w)) {
            return null;
        }
        return G.d().a(F.w);
    }

    @Override
    public void b(Boolean value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.w, row.r(), true);
            } else {
                row.s()
                        .a(F.w, row.r(), value.booleanValue(), true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.w);
            } else {
                G.d().a(F.w, value.booleanValue());
            }
        }
    }

    @Override
    public Boolean X() {
        G.c().c();
        if (G.d().e(F.x)) {
            return null;
        }
        return G.d().a(F.x);
    }

    @Override
    public void a(Boolean value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.x, row.r(), true);
            } else {
                row.s()
                        .a(F.x, row.r(), value.booleanValue(), true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.x);
            } else {
                G.d().a(F.x, value.booleanValue());
            }
        }
    }

    @Override
    public String Z() {
        G.c().c();
        return G.d().n(F.y);
    }

    @Override
    public void c(String value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.y, row.r(), true);
            } else {
                row.s()
                        .a(F.y, row.r(), value, true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.y);
            } else {
                G.d().a(F.y, value);
            }
        }
    }

    @Override
    public String w0() {
        G.c().c();
        return G.d().n(F.z);
    }

    @Override
    public void e(String value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.z, row.r(), true);
            } else {
                row.s()
                        .a(F.z, row.r(), value, true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.z);
            } else {
                G.d().a(F.z, value);
            }
        }
    }

    @Override
    public String D0() {
        G.c().c();
        return G.d().n(F.A);
    }

    @Override
    public void d(String value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.A, row.r(), true);
            } else {
                row.s()
                        .a(F.A, row.r(), value, true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.A);
            } else {
                G.d().a(F.A, value);
            }
        }
    }

    @Override
    public String q0() {
        G.c().c();
        return G.d().n(F.B);
    }

    @Override
    public void a(String value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.B, row.r(), true);
            } else {
                row.s()
                        .a(F.B, row.r(), value, true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.B);
            } else {
                G.d().a(F.B, value);
            }
        }
    }

    @Override
    public Integer E() {
        G.c().c();
        if (G.d().e(F.C)) {
            return null;
        }
        return (int) G.d().b(F.C);
    }

    @Override
    public void b(Integer value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.C, row.r(), true);
            } else {
                row.s()
                        .b(F.C, row.r(), value.intValue(), true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.C);
            } else {
                G.d().b(F.C, value.intValue());
            }
        }
    }

    @Override
    public Integer N() {
        G.c().c();
        if (G.d().e(F.D)) {
            return null;
        }
        return (int) G.d().b(F.D);
    }

    @Override
    public void e(Integer value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.D, row.r(), true);
            } else {
                row.s()
                        .b(F.D, row.r(), value.intValue(), true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.D);
            } else {
                G.d().b(F.D, value.intValue());
            }
        }
    }

    @Override
    public Double realmGet$latitude() {
        G.c().c();
        if (G.d().e(F.l)) {
            return null;
        }
        return G.d().k(F.l);
    }

    @Override
    public void b(Double value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.l, row.r(), true);
            } else {
                row.s()
                        .a(F.l, row.r(), value.doubleValue(), true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.l);
            } else {
                G.d().a(F.l, value.doubleValue());
            }
        }
    }

    @Override
    public Double realmGet$longitude() {
        G.c().c();
        if (G.d().e(F.m)) {
            return null;
        }
        return G.d().k(F.m);
    }

    @Override
    public void c(Double value) {
        if (G.f()) {
            if (!G.a()) {
                return;
            }
            final Row row = G.d();
            if (value == null) {
                row.s()
                        .a(F.m, row.r(), true);
            } else {
                row.s()
                        .a(F.m, row.r(), value.doubleValue(), true);
            }
        } else {
            G.c().c();
            if (value == null) {
                G.d().i(F.m);
            } else {
                G.d().a(F.m, value.doubleValue());
            }
        }
    }

    private static OsObjectSchemaInfo E0() {
        // The 25 matches the builder.a calls below, and their order matches the keys resolved in
        // a_2. id is the only property given true for its first two flags, and realmSet$id treats
        // that column as the primary key.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmEvent", 25, 0);
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("companyId", RealmFieldType.STRING, false, false, false);
        builder.a("code", RealmFieldType.STRING, false, false, false);
        builder.a("startDate", RealmFieldType.DATE, false, false, false);
        builder.a("endDate", RealmFieldType.DATE, false, false, false);
        // Link properties name their target by stored class name. Here that name is
        // "RealmAddress", while the Java type used in the getters is AddressRealm.
        builder.a("address", RealmFieldType.OBJECT, "RealmAddress");
        builder.a("latitude", RealmFieldType.DOUBLE, false, false, false);
        builder.a("longitude", RealmFieldType.DOUBLE, false, false, false);
        // The list property uses a three-argument form, with no second and third flag.
        builder.a("bikeTypes", RealmFieldType.STRING_LIST, false);
        builder.a("difficulty", RealmFieldType.STRING, false, false, false);
        builder.a("distance", RealmFieldType.INTEGER, false, false, false);
        builder.a("duration", RealmFieldType.DOUBLE, false, false, false);
        builder.a("description", RealmFieldType.STRING, false, false, false);
        builder.a("photo", RealmFieldType.OBJECT, "RealmImageInfo");
        builder.a("maxParticipants", RealmFieldType.INTEGER, false, false, false);
        builder.a("maxInvitations", RealmFieldType.INTEGER, false, false, false);
        builder.a("lastSubscriptionDate", RealmFieldType.DATE, false, false, false);
        builder.a("isPublished", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("isCanceled", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("organizer", RealmFieldType.STRING, false, false, false);
        builder.a("organizerPhoneNumber", RealmFieldType.STRING, false, false, false);
        builder.a("organizerEmail", RealmFieldType.STRING, false, false, false);
        builder.a("club", RealmFieldType.STRING, false, false, false);
        builder.a("distanceFromUser", RealmFieldType.INTEGER, false, false, false);
        builder.a("nbSubscription", RealmFieldType.INTEGER, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo F0() {
        // Always returns the same instance built by E0(), so callers share one schema description.
        return I;
    }

    public static a_2 a(OsSchemaInfo schemaInfo) {
        // Builds a new a_2 on every call, which resolves all keys against the given schemaInfo at
        // that moment.
        return new a_2(schemaInfo);
    }

    public static RealmEvent b(Realm realm, a_2 columnInfo, RealmEvent object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the object itself when it is already a proxy whose G.c() is non-null and whose
        // t() equals realm.t(). If the two realms' f values differ, it throws
        // IllegalArgumentException instead.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.f().c() != null) {
                final BaseRealm otherRealm = objectProxy.f().c();
                if (otherRealm.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.t().equals(realm.t())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        // An object already copied during this pass is returned from the cache. This also ends
        // cycles that come back to the same object through its links.
        RealmObjectProxy realmObjectProxy = cache.get(object);
        if (realmObjectProxy != null) {
            return (RealmEvent) realmObjectProxy;
        }

        f1 realmObject = null;
        boolean canUpdate = update;
        // With update set, the row is found by id. A null id uses table.a(key), which searches for
        // a null value, and any other id uses table.a(key, value).
        if (canUpdate) {
            Table table = realm.b(RealmEvent.class);
            long pkColumnIndex = columnInfo.f;
            String value = object.realmGet$id();
            long rowIndex;
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            // A result of -1 means no matching row exists. canUpdate then turns false and the
            // object is inserted instead. For example, update=true with an id that is absent from
            // the table ends in the insert path.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled before new f1() so that d() binds the proxy to the
                    // found row. The finally block clears it even if the constructor throws.
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new f1();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // The update path rewrites the found row through realmObject. The insert path receives the
        // caller's original update flag and passes it on to the nested link copies.
        return (canUpdate) ? a(realm, columnInfo, realmObject, object, cache, flags) : a(realm, columnInfo, object, update, cache, flags);
    }

    // Creates a proxy bound to the given row
    private static f1 a(BaseRealm realm, Row row) {
        // The column info comes from realm.u().a(RealmEvent.class) rather than from a parameter.
        // objectContext.a() runs after the constructor to clear the context set just above.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row, realm.u().a(RealmEvent.class), false, Collections.<String>emptyList());
        f1 proxy = new f1();
        objectContext.a();
        return proxy;
    }

    /**
     * Insert path. It writes every scalar and list column into a builder, creates the row, and
     * then sets the two link columns through the new proxy's setters.
     */
    public static RealmEvent a(Realm realm, a_2 columnInfo, RealmEvent newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because this method is also reached directly, without going through
        // b().
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (RealmEvent) realmObjectProxy;
        }

        Table table = realm.b(RealmEvent.class);
        // The flags are passed through to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.f, newObject.realmGet$id());
        builder.a(columnInfo.g, newObject.realmGet$companyId());
        builder.a(columnInfo.h, newObject.realmGet$code());
        builder.a(columnInfo.i, newObject.realmGet$startDate());
        builder.a(columnInfo.j, newObject.realmGet$endDate());
        // Address (k) and photo (s) are skipped here. They are set through the proxy setters once
        // the row exists.
        builder.a(columnInfo.l, newObject.realmGet$latitude());
        builder.a(columnInfo.m, newObject.realmGet$longitude());
        // builder.b is used only for the bikeTypes list. Every scalar column uses builder.a with
        // the nullable value the getter returns.
        builder.b(columnInfo.n, newObject.s0());
        builder.a(columnInfo.o, newObject.O());
        builder.a(columnInfo.p, newObject.realmGet$distance());
        builder.a(columnInfo.q, newObject.realmGet$duration());
        builder.a(columnInfo.r, newObject.realmGet$description());
        builder.a(columnInfo.t, newObject.i0());
        builder.a(columnInfo.u, newObject.i());
        builder.a(columnInfo.v, newObject.F());
        builder.a(columnInfo.w, newObject.V());
        builder.a(columnInfo.x, newObject.X());
        builder.a(columnInfo.y, newObject.Z());
        builder.a(columnInfo.z, newObject.w0());
        builder.a(columnInfo.A, newObject.D0());
        builder.a(columnInfo.B, newObject.q0());
        builder.a(columnInfo.C, newObject.E());
        builder.a(columnInfo.D, newObject.N());

        // Create the underlying object and cache it before setting any object references
        f1 realmObjectCopy = a(realm, builder.a());
        // Caching before the links are copied means that any nested copy reaching newObject again
        // through b() or this method finds this copy at its first cache lookup.
        cache.put(newObject, realmObjectCopy);

        // Finally set the fields that reference other Realm objects
        AddressRealm addressObj = newObject.a0();
        if (addressObj == null) {
            // The cast selects the AddressRealm overload, because a bare null would be ambiguous
            // among the a(...) overloads.
            realmObjectCopy.a((AddressRealm) null);
        } else {
            // An address already copied in this pass is linked directly, so two events sharing one
            // address link to the same copy.
            AddressRealm cacheaddress = (AddressRealm) cache.get(addressObj);
            if (cacheaddress != null) {
                realmObjectCopy.a(cacheaddress);
            } else {
                // Otherwise the address is copied with d1.b, using AddressRealm's column info, the
                // same update flag and the shared cache. Its result is then linked.
                realmObjectCopy.a(d1.b(realm, (d1.a_2) realm.u().a(AddressRealm.class), addressObj, update, cache, flags));
            }
        }

        // The photo follows the same three cases as the address: null, cached, or copied with
        // n0.b.
        RealmImageInfo photoObj = newObject.C0();
        if (photoObj == null) {
            realmObjectCopy.a((RealmImageInfo) null);
        } else {
            RealmImageInfo cachephoto = (RealmImageInfo) cache.get(photoObj);
            if (cachephoto != null) {
                realmObjectCopy.a(cachephoto);
            } else {
                realmObjectCopy.a(n0.b(realm, (n0.a_2) realm.u().a(RealmImageInfo.class), photoObj, update, cache, flags));
            }
        }

        // The returned proxy is bound to the new row, not to newObject.
        return realmObjectCopy;
    }

    /**
     * Writes the object's row directly through native calls and returns the row index. It looks
     * the row up by id, creates it if needed, and then writes every column, including nulls, so
     * existing values are overwritten.
     */
    public static long a(Realm realm, RealmEvent object, Map<RealmModel, Long> cache) {
        // A proxy that already belongs to this realm is not rewritten. Its own row index is
        // returned as is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).f().c() != null && ((RealmObjectProxy)object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy)object).f().d().r();
        }
        Table table = realm.b(RealmEvent.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(RealmEvent.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        // A null id is searched with nativeFindFirstNull and any other id with
        // nativeFindFirstString, both on the id column f.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // When no row matches, one is created with the id as its primary key, so every later write
        // has a valid row index.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is cached before the links are followed, so nested calls that receive this
        // same object find its index.
        cache.put(object, rowIndex);
        String realmGet$companyId = object.realmGet$companyId();
        if (realmGet$companyId != null) {
            // Each scalar column follows one shape: a non-null value goes through the typed native
            // setter, and null goes through nativeSetNull. Every one of these calls passes false
            // as the last argument.
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$companyId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$code = object.realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        Date realmGet$startDate = object.realmGet$startDate();
        if (realmGet$startDate != null) {
            // Dates are stored as getTime() milliseconds. For example, new Date(1500L) is written
            // as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, rowIndex, realmGet$startDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        Date realmGet$endDate = object.realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.j, rowIndex, realmGet$endDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }

        AddressRealm addressObj = object.a0();
        if (addressObj != null) {
            // A cached index is reused. Otherwise d1.a writes the address and returns its row
            // index, which becomes the link target.
            Long cacheaddress = cache.get(addressObj);
            if (cacheaddress == null) {
                cacheaddress = d1.a(realm, addressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, cacheaddress, false);
        } else {
            // A null address removes the link with nativeNullifyLink instead of nativeSetNull.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.k, rowIndex);
        }
        Double realmGet$latitude = object.realmGet$latitude();
        if (realmGet$latitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.l, rowIndex, realmGet$latitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        Double realmGet$longitude = object.realmGet$longitude();
        if (realmGet$longitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.m, rowIndex, realmGet$longitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }

        // The list is opened on the row at rowIndex. c() runs before any items are added, and null
        // items use the no-argument a().
        OsList bikeTypesOsList = new OsList(table.f(rowIndex), columnInfo.n);
        bikeTypesOsList.c();
        RealmList<String> bikeTypesRealmList = object.s0();
        if (bikeTypesRealmList != null) {
            for (String item : bikeTypesRealmList) {
                if (item == null) {
                    bikeTypesOsList.a();
                } else {
                    bikeTypesOsList.a(item);
                }
            }
        }

        String realmGet$difficulty = object.O();
        if (realmGet$difficulty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$difficulty, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        Number realmGet$distance = object.realmGet$distance();
        if (realmGet$distance != null) {
            // Integer values are widened with longValue() before nativeSetLong, so for example 42
            // is stored as 42L.
            Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, realmGet$distance.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        Double realmGet$duration = object.realmGet$duration();
        if (realmGet$duration != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.q, rowIndex, realmGet$duration, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }

        RealmImageInfo photoObj = object.C0();
        if (photoObj != null) {
            Long cachephoto = cache.get(photoObj);
            // A photo not cached yet is written by n0.a, which returns the row index to link.
            if (cachephoto == null) {
                cachephoto = n0.a(realm, photoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.s, rowIndex, cachephoto, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.s, rowIndex);
        }
        Number realmGet$maxParticipants = object.i0();
        if (realmGet$maxParticipants != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, realmGet$maxParticipants.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
        }
        Number realmGet$maxInvitations = object.i();
        if (realmGet$maxInvitations != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, realmGet$maxInvitations.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
        }
        Date realmGet$lastSubscriptionDate = object.F();
        if (realmGet$lastSubscriptionDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.v, rowIndex, realmGet$lastSubscriptionDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
        }
        Boolean realmGet$isPublished = object.V();
        if (realmGet$isPublished != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, realmGet$isPublished, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
        }
        Boolean realmGet$isCanceled = object.X();
        if (realmGet$isCanceled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, realmGet$isCanceled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
        }
        String realmGet$organizer = object.Z();
        if (realmGet$organizer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$organizer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
        }
        String realmGet$organizerPhoneNumber = object.w0();
        if (realmGet$organizerPhoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$organizerPhoneNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.z, rowIndex, false);
        }
        String realmGet$organizerEmail = object.D0();
        if (realmGet$organizerEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, realmGet$organizerEmail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.A, rowIndex, false);
        }
        String realmGet$club = object.q0();
        if (realmGet$club != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.B, rowIndex, realmGet$club, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.B, rowIndex, false);
        }
        Number realmGet$distanceFromUser = object.E();
        if (realmGet$distanceFromUser != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.C, rowIndex, realmGet$distanceFromUser.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.C, rowIndex, false);
        }
        Number realmGet$nbSubscription = object.N();
        if (realmGet$nbSubscription != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.D, rowIndex, realmGet$nbSubscription.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.D, rowIndex, false);
        }
        // The same index that was cached, so callers can link to this row.
        return rowIndex;
    }

    /**
     * Update path for a row that b() has already found and bound to realmObject. Every column is
     * put into one builder, links included, and builder.b() then applies them.
     */
    static RealmEvent a(Realm realm, a_2 columnInfo, RealmEvent realmObject, RealmEvent newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b(RealmEvent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.f, newObject.realmGet$id());
        // The id is written again with the same value that was used to find the row.
        builder.a(columnInfo.g, newObject.realmGet$companyId());
        builder.a(columnInfo.h, newObject.realmGet$code());
        builder.a(columnInfo.i, newObject.realmGet$startDate());
        builder.a(columnInfo.j, newObject.realmGet$endDate());

        AddressRealm addressObj = newObject.a0();
        if (addressObj == null) {
            // A null address is passed as builder.h on column k, instead of a value.
            builder.h(columnInfo.k);
        } else {
            AddressRealm cacheaddress = (AddressRealm) cache.get(addressObj);
            if (cacheaddress != null) {
                builder.a(columnInfo.k, cacheaddress);
            } else {
                // An uncached address is copied with d1.b, with update forced to true rather than
                // the caller's flag.
                builder.a(columnInfo.k, d1.b(realm, (d1.a_2) realm.u().a(AddressRealm.class), addressObj, true, cache, flags));
            }
        }

        builder.a(columnInfo.l, newObject.realmGet$latitude());
        builder.a(columnInfo.m, newObject.realmGet$longitude());
        builder.b(columnInfo.n, newObject.s0());
        builder.a(columnInfo.o, newObject.O());
        builder.a(columnInfo.p, newObject.realmGet$distance());
        builder.a(columnInfo.q, newObject.realmGet$duration());
        builder.a(columnInfo.r, newObject.realmGet$description());

        // The photo uses the same three cases as the address, on column s.
        RealmImageInfo photoObj = newObject.C0();
        if (photoObj == null) {
            builder.h(columnInfo.s);
        } else {
            RealmImageInfo cachephoto = (RealmImageInfo) cache.get(photoObj);
            if (cachephoto != null) {
                builder.a(columnInfo.s, cachephoto);
            } else {
                builder.a(columnInfo.s, n0.b(realm, (n0.a_2) realm.u().a(RealmImageInfo.class), photoObj, true, cache, flags));
            }
        }

        builder.a(columnInfo.t, newObject.i0());
        builder.a(columnInfo.u, newObject.i());
        builder.a(columnInfo.v, newObject.F());
        builder.a(columnInfo.w, newObject.V());
        builder.a(columnInfo.x, newObject.X());
        builder.a(columnInfo.y, newObject.Z());
        builder.a(columnInfo.z, newObject.w0());
        builder.a(columnInfo.A, newObject.D0());
        builder.a(columnInfo.B, newObject.q0());
        builder.a(columnInfo.C, newObject.E());
        builder.a(columnInfo.D, newObject.N());
        // builder.b() applies the collected values. Unlike the insert path, no new proxy is
        // created here.
        builder.b();
        // Returns the proxy that b() created for the found row, which is now rewritten from
        // newObject.
        return realmObject;
    }

    @Override
    public String toString() {
        // Only an object that RealmObject.isValid accepts is read. Otherwise the fixed text
        // "Invalid object" is returned and no getter is called.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmEvent = proxy[");
        stringBuilder.append("{id:");
        // Non-null fields call their getter twice, once for the test and once to append. Each call
        // goes through G.c().c() again.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyId:");
        stringBuilder.append(realmGet$companyId() != null ? realmGet$companyId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDate:");
        stringBuilder.append(realmGet$startDate() != null ? realmGet$startDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDate:");
        stringBuilder.append(realmGet$endDate() != null ? realmGet$endDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        // Links show only the target class name or null, never their content. The output starts
        // like "RealmEvent = proxy[{id:e1},{companyId:null},".
        stringBuilder.append(a0() != null ? "RealmAddress" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(realmGet$latitude() != null ? realmGet$latitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(realmGet$longitude() != null ? realmGet$longitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bikeTypes:");
        // The list is shown only by its size, for example "RealmList<String>[3]". This call also
        // creates H if it is not cached yet.
        stringBuilder.append("RealmList<String>[").append(s0().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{difficulty:");
        stringBuilder.append(O() != null ? O() : "null");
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
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo:");
        stringBuilder.append(C0() != null ? "RealmImageInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxParticipants:");
        stringBuilder.append(i0() != null ? i0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxInvitations:");
        stringBuilder.append(i() != null ? i() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastSubscriptionDate:");
        stringBuilder.append(F() != null ? F() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPublished:");
        stringBuilder.append(V() != null ? V() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCanceled:");
        stringBuilder.append(X() != null ? X() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organizer:");
        stringBuilder.append(Z() != null ? Z() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organizerPhoneNumber:");
        stringBuilder.append(w0() != null ? w0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organizerEmail:");
        stringBuilder.append(D0() != null ? D0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{club:");
        stringBuilder.append(q0() != null ? q0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distanceFromUser:");
        stringBuilder.append(E() != null ? E() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nbSubscription:");
        stringBuilder.append(N() != null ? N() : "null");
        stringBuilder.append("}");
        // Closes the bracket opened by the "proxy[" prefix. Every field entry sits in braces,
        // separated by commas.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> f() {
        return G;
    }

    @Override
    public int hashCode() {
        String realmName = G.c().t();
        String tableName = G.d().s().d();
        long rowIndex = G.d().r();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. For rowIndex 5 the result is 5. For rowIndex
        // 4294967296, 4294967296 ^ 1 gives 4294967297, which casts to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The exact class must be f1, so a subclass or a plain RealmEvent is never equal to a
        // proxy.
        if (f1.class != o.getClass()) return false;

        f1 aRealmEvent = (f1)o;

        String path = G.c().t();
        String otherPath = aRealmEvent.G.c().t();
        // A null t() on both sides counts as equal, and a null t() on only one side does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = G.d().s().d();
        String otherTableName = aRealmEvent.G.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after the realm and table checks have already passed.
        if (G.d().r() != aRealmEvent.G.d().r()) return false;

        return true;
    }
}
