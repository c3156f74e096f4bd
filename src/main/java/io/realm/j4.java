/*
 * Serves as the proxy for the RealmUser model: each realmGet$/realmSet$ accessor reads or writes a
 * column of the row held in proxyState, using the column keys kept in an a_2 instance. d() takes
 * the realm, the row and the a_2 keys from the context object at BaseRealm.n, and b() and
 * newProxyInstance hand that same context the values just before constructing a proxy. Copying
 * starts in b(), which returns a proxy already in the same realm, finds the row by user_id when
 * update is set, or builds a new row, and then fills in linked objects and lists through n0, h4,
 * x1 and z3. All of these paths share one cache map, which is checked before each nested call. The
 * static a(Realm, RealmUser, Map) writes the row through native Table calls and returns a row
 * index rather than a proxy.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.runner.RealmFacebookFriend;
import co.seldarel.squadr.realmmodels.runner.RealmUser;
import co.seldarel.squadr.realmmodels.runner.RealmUserProfile;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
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

/**
 * Extends RealmUser so a proxy can be used wherever the model type is expected; every accessor
 * here is overridden to go through proxyState and the row returned by its d().
 */
public class j4 extends RealmUser 
    implements RealmObjectProxy, k4 {

    /**
     * Holds one column key per RealmUser property, f through t in schema order, plus e from the
     * object schema itself; copy must be extended along with any new field, or that key in dst
     * keeps its old value.
     */
    static final class a_2 extends ColumnInfo {
        long f; // user_id
        long g; // facebook_id
        long h; // activated
        long i; // date_joined
        long j; // email
        long k; // stats_privacy
        long l; // speech_on
        long m; // speed_style
        long n; // unit_system
        long o; // language
        long p; // image
        long q; // profiles
        long r; // statistics
        long s; // facebookFriends
        long t; // currentUser
        long e;

        a_2(OsSchemaInfo schemaInfo) {
            // The 15 matches the 15 addColumnDetails calls below and the 15 given to the schema
            // builder in createExpectedObjectSchemaInfo, so a new property needs all three changed
            // together.
            super(15);
            // Keys are looked up under "RealmUser", the same class name used by
            // createExpectedObjectSchemaInfo and printed as the prefix in toString().
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmUser");
            this.f = addColumnDetails("user_id", "user_id", objectSchemaInfo);
            this.g = addColumnDetails("facebook_id", "facebook_id", objectSchemaInfo);
            this.h = addColumnDetails("activated", "activated", objectSchemaInfo);
            this.i = addColumnDetails("date_joined", "date_joined", objectSchemaInfo);
            this.j = addColumnDetails("email", "email", objectSchemaInfo);
            this.k = addColumnDetails("stats_privacy", "stats_privacy", objectSchemaInfo);
            this.l = addColumnDetails("speech_on", "speech_on", objectSchemaInfo);
            this.m = addColumnDetails("speed_style", "speed_style", objectSchemaInfo);
            this.n = addColumnDetails("unit_system", "unit_system", objectSchemaInfo);
            this.o = addColumnDetails("language", "language", objectSchemaInfo);
            this.p = addColumnDetails("image", "image", objectSchemaInfo);
            this.q = addColumnDetails("profiles", "profiles", objectSchemaInfo);
            this.r = addColumnDetails("statistics", "statistics", objectSchemaInfo);
            this.s = addColumnDetails("facebookFriends", "facebookFriends", objectSchemaInfo);
            this.t = addColumnDetails("currentUser", "currentUser", objectSchemaInfo);
            // e does not come from a column; it is passed as the second argument of every
            // OsObjectBuilder this class creates.
            this.e = objectSchemaInfo.a();
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is column info for another
            // model.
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
            dst.e = src.e;
        }
    }

    /**
     * Built once when the class is initialised; F0() returns this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned only in d(); every getter and setter reads its column key from here.
     */
    private a_2 columnInfo;
    /**
     * Stays null until d() runs, and d() uses that null as its run-once guard.
     */
    private ProxyState<RealmUser> proxyState;
    /**
     * Created by the first realmGet$profiles() call and returned by every later call, so callers
     * share one RealmList per proxy.
     */
    private RealmList<RealmUserProfile> profilesCache;
    /**
     * Filled lazily by realmGet$facebookFriends() under the same rule as profilesCache.
     */
    private RealmList<RealmFacebookFriend> facebookFriendsCache;

    /**
     * Precondition: proxyState must already be set when this body runs, since it is dereferenced
     * at once; d() is the only member here that assigns it.
     */
    j4() {
        proxyState.i();
    }

    @Override
    public void d() {
        // A second call returns here, so the realm, row and column info captured the first time
        // are never replaced.
        if (proxyState != null) {
            return;
        }

        // b() and newProxyInstance pass the realm, the row and the column info to this same
        // context object immediately before new j4(), and this method copies that state into the
        // proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        // The cast requires the context to carry an a_2; column info of any other model throws
        // ClassCastException here.
        columnInfo = (a_2) context.c();
        proxyState = new ProxyState<RealmUser>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    public ProxyState<?> f() {
        return proxyState;
    }

    @Override
    public String realmGet$user_id() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.f);
    }

    @Override
    public void realmSet$user_id(String value) {
        // When proxyState.f() is true the value is silently dropped; otherwise the call always
        // ends in RealmException. user_id can therefore be set only while the row is being built,
        // as the OsObjectBuilder paths and createRowWithPrimaryKey do.
        if (proxyState.f()) {
            return;
        }
        proxyState.c().c();
        throw new RealmException("Primary key field 'user_id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$facebook_id() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.g);
    }

    @Override
    public void realmSet$facebook_id(String value) {
        // In the proxyState.f() branch nothing is written when proxyState.a() is false; otherwise
        // the write goes through row.s() with row.r() and a trailing true, instead of through the
        // row itself as in the other branch.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            // A null value uses the three-argument form that carries no value; a non-null String
            // is passed through as given.
            if (value == null) {
                row.s().a(columnInfo.g, row.r(), true);
                return;
            }
            row.s().a(columnInfo.g, row.r(), value, true);
            return;
        }
        proxyState.c().c();
        // Null and non-null values take different row calls, i(...) and a(...), so the setter
        // accepts null.
        if (value == null) {
            proxyState.d().i(columnInfo.g);
            return;
        }
        proxyState.d().a(columnInfo.g, value);
    }

    @Override
    public boolean realmGet$activated() {
        proxyState.c().c();
        return proxyState.d().a(columnInfo.h);
    }

    @Override
    public void realmSet$activated(boolean value) {
        // Same two branches as the String setters, with no null case because a primitive boolean
        // cannot be null.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.s().a(columnInfo.h, row.r(), value, true);
            return;
        }
        proxyState.c().c();
        proxyState.d().a(columnInfo.h, value);
    }

    @Override
    public Date realmGet$date_joined() {
        proxyState.c().c();
        // e(...) is checked before d(...), and a true result gives null, so callers of this getter
        // must handle a null Date.
        if (proxyState.d().e(columnInfo.i)) {
            return null;
        }
        return proxyState.d().d(columnInfo.i);
    }

    @Override
    public void realmSet$date_joined(Date value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.i, row.r(), true);
                return;
            }
            row.s().a(columnInfo.i, row.r(), value, true);
            return;
        }
        proxyState.c().c();
        if (value == null) {
            proxyState.d().i(columnInfo.i);
            return;
        }
        proxyState.d().a(columnInfo.i, value);
    }

    @Override
    public String realmGet$email() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.j);
    }

    @Override
    public void realmSet$email(String value) {
        // Follows realmSet$facebook_id step for step, on the email column key j.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.j, row.r(), true);
                return;
            }
            row.s().a(columnInfo.j, row.r(), value, true);
            return;
        }
        proxyState.c().c();
        if (value == null) {
            proxyState.d().i(columnInfo.j);
            return;
        }
        proxyState.d().a(columnInfo.j, value);
    }

    @Override
    public int realmGet$stats_privacy() {
        proxyState.c().c();
        // b(...) returns a long and the cast keeps only its low 32 bits: a stored 4294967301 (2^32
        // + 5) reads back as 5. Values written through the int setter always fit.
        return (int) proxyState.d().b(columnInfo.k);
    }

    @Override
    public void realmSet$stats_privacy(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            // The int widens to long with its sign kept, so -1 is stored as -1.
            row.s().b(columnInfo.k, row.r(), value, true);
            return;
        }
        proxyState.c().c();
        proxyState.d().b(columnInfo.k, value);
    }

    @Override
    public int realmGet$speech_on() {
        proxyState.c().c();
        // Declared INTEGER in the schema and read through the same int cast as stats_privacy, so a
        // stored value outside the int range wraps the same way.
        return (int) proxyState.d().b(columnInfo.l);
    }

    @Override
    public void realmSet$speech_on(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.s().b(columnInfo.l, row.r(), value, true);
            return;
        }
        proxyState.c().c();
        proxyState.d().b(columnInfo.l, value);
    }

    @Override
    public String realmGet$speed_style() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.m);
    }

    @Override
    public void realmSet$speed_style(String value) {
        // Same pattern as the facebook_id setter, on column key m.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.m, row.r(), true);
                return;
            }
            row.s().a(columnInfo.m, row.r(), value, true);
            return;
        }
        proxyState.c().c();
        if (value == null) {
            proxyState.d().i(columnInfo.m);
            return;
        }
        proxyState.d().a(columnInfo.m, value);
    }

    @Override
    public String realmGet$unit_system() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.n);
    }

    @Override
    public void realmSet$unit_system(String value) {
        // Same pattern as the facebook_id setter, on column key n.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.n, row.r(), true);
                return;
            }
            row.s().a(columnInfo.n, row.r(), value, true);
            return;
        }
        proxyState.c().c();
        if (value == null) {
            proxyState.d().i(columnInfo.n);
            return;
        }
        proxyState.d().a(columnInfo.n, value);
    }

    @Override
    public String realmGet$language() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.o);
    }

    @Override
    public void realmSet$language(String value) {
        // Same pattern as the facebook_id setter, on column key o.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.o, row.r(), true);
                return;
            }
            row.s().a(columnInfo.o, row.r(), value, true);
            return;
        }
        proxyState.c().c();
        if (value == null) {
            proxyState.d().i(columnInfo.o);
            return;
        }
        proxyState.d().a(columnInfo.o, value);
    }

    @Override
    public co.seldarel.squadr.data.realmmodels.RealmImageInfo realmGet$image() {
        proxyState.c().c();
        // When h(...) is true the result is null and proxyState.c().a(...) is never called;
        // otherwise the row from l(...) is passed to it as a RealmImageInfo, with false and an
        // empty String list.
        if (proxyState.d().h(columnInfo.p)) {
            return null;
        }
        return proxyState.c().a(co.seldarel.squadr.data.realmmodels.RealmImageInfo.class, proxyState.d().l(columnInfo.p), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$image(co.seldarel.squadr.data.realmmodels.RealmImageInfo value) {
        // In the proxyState.f() branch the call returns early, leaving the link as it was, when
        // proxyState.a() is false or when the collection from proxyState.b() contains "image".
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("image")) {
                return;
            }

            // A value that RealmObject.isManaged reports as unmanaged is first replaced by
            // ((Realm) proxyState.c()).a(value, ...). The value linked below must implement
            // RealmObjectProxy because its row is read through f().d().r(), and the Realm cast
            // throws ClassCastException if proxyState.c() is not a Realm.
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.c()).a(value, new ImportFlag[0]);
                }
            }

            final Row row = proxyState.d();
            if (value == null) {
                row.g(columnInfo.p);
            } else {
                // proxyState.a(value) is called on each non-null value before its row is linked,
                // in this branch and in the one below.
                proxyState.a(value);
                row.s().a(columnInfo.p, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
            }
            return;
        }
        proxyState.c().c();
        if (value == null) {
            // A null value goes to g(...) on the row; a non-null one must implement
            // RealmObjectProxy for the cast in the else branch.
            proxyState.d().g(columnInfo.p);
        } else {
            proxyState.a(value);
            proxyState.d().a(columnInfo.p, ((RealmObjectProxy) value).f().d().r());
        }
    }

    @Override
    public RealmList<RealmUserProfile> realmGet$profiles() {
        proxyState.c().c();
        // use the cached value if available
        if (profilesCache != null) {
            return profilesCache;
        } else {
            // c(...) gives the OsList for column q, and the RealmList wraps it together with
            // proxyState.c(); the pair is built once and then kept in profilesCache.
            OsList osList = proxyState.d().c(columnInfo.q);
            profilesCache = new RealmList<RealmUserProfile>(RealmUserProfile.class, osList, proxyState.c());
            return profilesCache;
        }
    }

    @Override
    public void realmSet$profiles(RealmList<RealmUserProfile> value) {
        // Unlike the scalar and link setters, this branch has no return at its end: after the
        // optional copy of unmanaged items, control falls through to the list update below.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("profiles")) {
                return;
            }
            // Copy unmanaged items into the Realm before linking them
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<RealmUserProfile> original = value;
                value = new RealmList<RealmUserProfile>();
                for (RealmUserProfile item : original) {
                    // Null items and managed items are kept as they are and only unmanaged ones
                    // are replaced, in the original order, so index i of the new list still
                    // matches index i of the caller's list.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[0]));
                    }
                }
            }
        }

        proxyState.c().c();
        OsList osList = proxyState.d().c(columnInfo.q);
        // Equal sizes overwrite each slot in place through osList.d(i, ...), and any other size or
        // a null value takes the else branch. Example: with 3 stored entries, a 3-item list runs
        // this loop for i = 0..2, while a 2- or 4-item list goes through osList.c() and then
        // appends each item.
        if (value != null && value.size() == osList.d()) {
            // Update all objects
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmUserProfile linkedObject = (RealmUserProfile) value.get(i);
                // Each item is passed to proxyState.a(...) before its row is read and must
                // implement RealmObjectProxy for the cast on the next line.
                proxyState.a((RealmModel) linkedObject);
                osList.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            // New list, remove all
            osList.c();
            // A null value returns right after osList.c(), so nothing is appended.
            if (value == null) {
                return;
            }
            // Add all objects
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmUserProfile linkedObject = (RealmUserProfile) value.get(i);
                proxyState.a((RealmModel) linkedObject);
                osList.b(((RealmObjectProxy) linkedObject).f().d().r());
            }
        }
    }

    @Override
    public co.seldarel.squadr.data.realmmodels.user.UserStatsRealm realmGet$statistics() {
        proxyState.c().c();
        // Same steps as realmGet$image on column r; the Java type is UserStatsRealm, while the
        // schema names the target class "RealmUserStats".
        if (proxyState.d().h(columnInfo.r)) {
            return null;
        }
        return proxyState.c().a(co.seldarel.squadr.data.realmmodels.user.UserStatsRealm.class, proxyState.d().l(columnInfo.r), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$statistics(co.seldarel.squadr.data.realmmodels.user.UserStatsRealm value) {
        // Same steps as realmSet$image, with "statistics" checked in proxyState.b() and r as the
        // column key.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("statistics")) {
                return;
            }

            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.c()).a(value, new ImportFlag[0]);
                }
            }

            final Row row = proxyState.d();
            if (value == null) {
                row.g(columnInfo.r);
            } else {
                proxyState.a(value);
                row.s().a(columnInfo.r, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
            }
            return;
        }
        proxyState.c().c();
        if (value == null) {
            proxyState.d().g(columnInfo.r);
        } else {
            proxyState.a(value);
            proxyState.d().a(columnInfo.r, ((RealmObjectProxy) value).f().d().r());
        }
    }

    @Override
    public RealmList<RealmFacebookFriend> realmGet$facebookFriends() {
        proxyState.c().c();
        // use the cached value if available
        if (facebookFriendsCache != null) {
            return facebookFriendsCache;
        } else {
            // Built once on column s and kept in facebookFriendsCache, as with profiles.
            OsList osList = proxyState.d().c(columnInfo.s);
            facebookFriendsCache = new RealmList<RealmFacebookFriend>(RealmFacebookFriend.class, osList, proxyState.c());
            return facebookFriendsCache;
        }
    }

    @Override
    public void realmSet$facebookFriends(RealmList<RealmFacebookFriend> value) {
        // Same fall-through as realmSet$profiles: after the unmanaged items are copied, control
        // continues into the common list update below.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("facebookFriends")) {
                return;
            }
            // Copy unmanaged items into the Realm before linking them
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<RealmFacebookFriend> original = value;
                value = new RealmList<RealmFacebookFriend>();
                for (RealmFacebookFriend item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[0]));
                    }
                }
            }
        }

        proxyState.c().c();
        OsList osList = proxyState.d().c(columnInfo.s);
        // Same rule as for profiles: equal sizes overwrite by index, and any other size or a null
        // value goes through osList.c() and then appends.
        if (value != null && value.size() == osList.d()) {
            // Update all objects
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmFacebookFriend linkedObject = (RealmFacebookFriend) value.get(i);
                proxyState.a((RealmModel) linkedObject);
                osList.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            // New list, remove all
            osList.c();
            if (value == null) {
                return;
            }
            // Add all objects
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmFacebookFriend linkedObject = (RealmFacebookFriend) value.get(i);
                proxyState.a((RealmModel) linkedObject);
                osList.b(((RealmObjectProxy) linkedObject).f().d().r());
            }
        }
    }

    @Override
    public boolean realmGet$currentUser() {
        proxyState.c().c();
        return proxyState.d().a(columnInfo.t);
    }

    @Override
    public void realmSet$currentUser(boolean value) {
        // Same shape as realmSet$activated, on column key t.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.s().a(columnInfo.t, row.r(), value, true);
            return;
        }
        proxyState.c().c();
        proxyState.d().a(columnInfo.t, value);
    }

    /**
     * Declares 15 properties under "RealmUser" in the same order as the keys in a_2; scalar
     * columns use the five-argument form, and the four link and list columns name their target
     * class instead.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmUser", 15, 0);
        // user_id is the only property whose second and third flags are true; it is the column
        // that b() and the static insert method search by value.
        builder.a("user_id", RealmFieldType.STRING, true, true, false);
        builder.a("facebook_id", RealmFieldType.STRING, false, false, false);
        builder.a("activated", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("date_joined", RealmFieldType.DATE, false, false, false);
        builder.a("email", RealmFieldType.STRING, false, false, false);
        builder.a("stats_privacy", RealmFieldType.INTEGER, false, false, true);
        builder.a("speech_on", RealmFieldType.INTEGER, false, false, true);
        builder.a("speed_style", RealmFieldType.STRING, false, false, false);
        builder.a("unit_system", RealmFieldType.STRING, false, false, false);
        builder.a("language", RealmFieldType.STRING, false, false, false);
        // Link targets are given by class name: "RealmImageInfo" for image, "RealmUserStats" for
        // statistics, and "RealmUserProfile" and "RealmFacebookFriend" for the two lists.
        builder.a("image", RealmFieldType.OBJECT, "RealmImageInfo");
        builder.a("profiles", RealmFieldType.LIST, "RealmUserProfile");
        builder.a("statistics", RealmFieldType.OBJECT, "RealmUserStats");
        builder.a("facebookFriends", RealmFieldType.LIST, "RealmFacebookFriend");
        builder.a("currentUser", RealmFieldType.BOOLEAN, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo F0() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns fresh column keys for the given schema on each call; nothing is cached here.
     */
    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Copies the object into the Realm, or updates the row with the same primary key when update is set
    public static RealmUser b(Realm realm, a_2 columnInfo, RealmUser object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy that already has a realm is checked first: if that realm's f field differs from
        // this realm's, the call throws IllegalArgumentException, and if the t() values are equal
        // the object is returned unchanged, with no copy.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.f().c() != null) {
                final BaseRealm otherRealm = proxy.f().c();
                if (otherRealm.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.t().equals(realm.t())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        // The cache is checked only after the realm checks, so a source already handled in this
        // run returns its earlier result, which also ends recursion on cyclic links.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmUser) cachedRealmObject;
        }

        j4 realmObject = null;
        boolean canUpdate;
        // With update set, the row is looked up by user_id: a null key uses
        // table.a(pkColumnIndex), a non-null key uses table.a(pkColumnIndex, value), and a result
        // of -1 clears canUpdate. Example: update true with no row for "u1" gives -1 and a new row
        // through the create path; update false skips the lookup entirely.
        if (update) {
            Table table = realm.b(RealmUser.class);
            long pkColumnIndex = columnInfo.f;
            String value = object.realmGet$user_id();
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
                    // The found row and columnInfo go to the shared context object before new
                    // j4(), which is the state d() reads; the finally block calls
                    // objectContext.a() even if construction throws.
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new j4();
                    // Cached under the source object before any column is written, so nested
                    // copies that reach the same object reuse this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        RealmUser result = realmObject;
        // canUpdate selects the overload that takes both the existing proxy and the source and
        // sends every source value to an OsObjectBuilder for the table; otherwise the create
        // overload builds a new row and passes update on to its nested copies.
        if (canUpdate) {
            a(realm, columnInfo, result, object, cache, flags);
        } else {
            result = a(realm, columnInfo, object, update, cache, flags);
        }
        return result;
    }

    private static j4 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        // The RealmUser column info here comes from realm.u(), not from a caller; the context
        // receives it along with the row just before the constructor runs and is handed
        // objectContext.a() after it.
        objectContext.a(realm, row, realm.u().a(RealmUser.class), false, Collections.<String>emptyList());
        j4 proxy = new j4();
        objectContext.a();
        return proxy;
    }

    /**
     * A cache hit for newObject returns the earlier copy without writing anything; otherwise the
     * scalar values build the row first, and the links and lists are then set on the new proxy
     * through its own setters.
     */
    public static RealmUser a(Realm realm, a_2 columnInfo, RealmUser newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmUser) cachedRealmObject;
        }

        Table table = realm.b(RealmUser.class);
        // Every scalar column, user_id included, is added to this builder before builder.a()
        // creates the row.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.f, newObject.realmGet$user_id());
        builder.a(columnInfo.g, newObject.realmGet$facebook_id());
        builder.a(columnInfo.h, newObject.realmGet$activated());
        builder.a(columnInfo.i, newObject.realmGet$date_joined());
        builder.a(columnInfo.j, newObject.realmGet$email());
        builder.a(columnInfo.k, newObject.realmGet$stats_privacy());
        builder.a(columnInfo.l, newObject.realmGet$speech_on());
        builder.a(columnInfo.m, newObject.realmGet$speed_style());
        builder.a(columnInfo.n, newObject.realmGet$unit_system());
        builder.a(columnInfo.o, newObject.realmGet$language());
        // currentUser is added here with the other scalars, even though it is the last column; the
        // four link and list columns can only be set once the row exists.
        builder.a(columnInfo.t, newObject.realmGet$currentUser());

        // The row from builder.a() is wrapped by newProxyInstance and cached before the deep
        // copies, so a cycle that leads back to newObject finds this proxy.
        j4 realmObjectCopy = newProxyInstance(realm, builder.a());
        cache.put(newObject, realmObjectCopy);

        // Deep copy of image
        co.seldarel.squadr.data.realmmodels.RealmImageInfo imageObj = newObject.realmGet$image();
        // A cached RealmImageInfo is reused as it is; otherwise n0.b(...) is called with the
        // RealmImageInfo column info from realm.u() and the same update, cache and flags.
        if (imageObj == null) {
            realmObjectCopy.realmSet$image(null);
        } else {
            co.seldarel.squadr.data.realmmodels.RealmImageInfo cachedimage = (co.seldarel.squadr.data.realmmodels.RealmImageInfo) cache.get(imageObj);
            if (cachedimage != null) {
                realmObjectCopy.realmSet$image(cachedimage);
            } else {
                realmObjectCopy.realmSet$image(n0.b(realm, (n0.a_2) realm.u().a(co.seldarel.squadr.data.realmmodels.RealmImageInfo.class), imageObj, update, cache, flags));
            }
        }

        // Deep copy of profiles
        RealmList<RealmUserProfile> profilesList = newObject.realmGet$profiles();
        // A null source list leaves the new row's list untouched; otherwise the list is cleared
        // and refilled in source order, each item taken from the cache or from h4.b(...).
        if (profilesList != null) {
            RealmList<RealmUserProfile> profilesRealmList = realmObjectCopy.realmGet$profiles();
            profilesRealmList.clear();
            for (int i = 0; i < profilesList.size(); i++) {
                RealmUserProfile profilesItem = profilesList.get(i);
                RealmUserProfile cacheprofiles = (RealmUserProfile) cache.get(profilesItem);
                if (cacheprofiles != null) {
                    profilesRealmList.add(cacheprofiles);
                } else {
                    profilesRealmList.add(h4.b(realm, (h4.a_2) realm.u().a(RealmUserProfile.class), profilesItem, update, cache, flags));
                }
            }
        }

        // Deep copy of statistics
        co.seldarel.squadr.data.realmmodels.user.UserStatsRealm statisticsObj = newObject.realmGet$statistics();
        // Same rules as image, with x1.b(...) used for uncached statistics.
        if (statisticsObj == null) {
            realmObjectCopy.realmSet$statistics(null);
        } else {
            co.seldarel.squadr.data.realmmodels.user.UserStatsRealm cachedstatistics = (co.seldarel.squadr.data.realmmodels.user.UserStatsRealm) cache.get(statisticsObj);
            if (cachedstatistics != null) {
                realmObjectCopy.realmSet$statistics(cachedstatistics);
            } else {
                realmObjectCopy.realmSet$statistics(x1.b(realm, (x1.a_2) realm.u().a(co.seldarel.squadr.data.realmmodels.user.UserStatsRealm.class), statisticsObj, update, cache, flags));
            }
        }

        // Deep copy of facebookFriends
        RealmList<RealmFacebookFriend> facebookFriendsList = newObject.realmGet$facebookFriends();
        // Same rules as profiles, with z3.b(...) used for uncached friends.
        if (facebookFriendsList != null) {
            RealmList<RealmFacebookFriend> facebookFriendsRealmList = realmObjectCopy.realmGet$facebookFriends();
            facebookFriendsRealmList.clear();
            for (int i = 0; i < facebookFriendsList.size(); i++) {
                RealmFacebookFriend facebookFriendsItem = facebookFriendsList.get(i);
                RealmFacebookFriend cachefacebookFriends = (RealmFacebookFriend) cache.get(facebookFriendsItem);
                if (cachefacebookFriends != null) {
                    facebookFriendsRealmList.add(cachefacebookFriends);
                } else {
                    facebookFriendsRealmList.add(z3.b(realm, (z3.a_2) realm.u().a(RealmFacebookFriend.class), facebookFriendsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * A proxy whose realm t() equals this realm's returns its own r() and writes nothing; any
     * other object is written into the RealmUser table through native Table calls, and its row
     * index is returned.
     */
    public static long a(Realm realm, RealmUser object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).f().c() != null && ((RealmObjectProxy)object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy)object).f().d().r();
        }
        Table table = realm.b(RealmUser.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(RealmUser.class);
        long primaryKeyColumnIndex = columnInfo.f;
        long rowIndex;
        String primaryKeyValue = object.realmGet$user_id();
        // A null key is searched with nativeFindFirstNull. When nothing matches (-1), a row is
        // created with that key, so an existing row with the same user_id is overwritten rather
        // than duplicated.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        // Stored before the link and list columns, so a later lookup of this object in the same
        // map during this call returns rowIndex.
        cache.put(object, rowIndex);

        // Add all non-"object reference" fields
        String realmGet$facebook_id = object.realmGet$facebook_id();
        if (realmGet$facebook_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$facebook_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$activated(), false);
        Date realmGet$date_joined = object.realmGet$date_joined();
        if (realmGet$date_joined != null) {
            // Dates are stored as getTime() milliseconds; a Date one second after the epoch is
            // written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, rowIndex, realmGet$date_joined.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$email = object.realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        // Both int values widen to long, so negative values keep their sign.
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$stats_privacy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$speech_on(), false);
        String realmGet$speed_style = object.realmGet$speed_style();
        if (realmGet$speed_style != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$speed_style, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        String realmGet$unit_system = object.realmGet$unit_system();
        if (realmGet$unit_system != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$unit_system, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        String realmGet$language = object.realmGet$language();
        if (realmGet$language != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$language, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }

        co.seldarel.squadr.data.realmmodels.RealmImageInfo imageObj = object.realmGet$image();
        if (imageObj != null) {
            // A cached image row index is reused, otherwise n0.a(...) supplies one; a null image
            // calls nativeNullifyLink, so any link the row had is removed.
            Long cacheimage = cache.get(imageObj);
            if (cacheimage == null) {
                cacheimage = n0.a(realm, imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cacheimage, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.p, rowIndex);
        }

        // The list is opened on the row just found or created. Example: with 2 stored profiles, an
        // object holding 2 overwrites slots 0 and 1, while one holding 3, or a null list, clears
        // the list and then appends.
        OsList profilesOsList = new OsList(table.f(rowIndex), columnInfo.q);
        RealmList<RealmUserProfile> profilesList = object.realmGet$profiles();
        if (profilesList != null && profilesList.size() == profilesOsList.d()) {
            // For lists of equal lengths we must update the existing rows
            int objectCount = profilesList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmUserProfile profilesItem = profilesList.get(i);
                Long cacheItemIndexprofiles = cache.get(profilesItem);
                if (cacheItemIndexprofiles == null) {
                    cacheItemIndexprofiles = h4.a(realm, profilesItem, cache);
                }
                profilesOsList.d(i, cacheItemIndexprofiles);
            }
        } else {
            // Otherwise rebuild the list
            profilesOsList.c();
            if (profilesList != null) {
                for (RealmUserProfile profilesItem : profilesList) {
                    Long cacheItemIndexprofiles = cache.get(profilesItem);
                    if (cacheItemIndexprofiles == null) {
                        cacheItemIndexprofiles = h4.a(realm, profilesItem, cache);
                    }
                    profilesOsList.b(cacheItemIndexprofiles);
                }
            }
        }

        // Same rules as image, with x1.a(...) supplying uncached statistics rows.
        co.seldarel.squadr.data.realmmodels.user.UserStatsRealm statisticsObj = object.realmGet$statistics();
        if (statisticsObj != null) {
            Long cachestatistics = cache.get(statisticsObj);
            if (cachestatistics == null) {
                cachestatistics = x1.a(realm, statisticsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.r, rowIndex, cachestatistics, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.r, rowIndex);
        }

        // Same rules as profiles, with z3.a(...) supplying uncached friend rows.
        OsList facebookFriendsOsList = new OsList(table.f(rowIndex), columnInfo.s);
        RealmList<RealmFacebookFriend> facebookFriendsList = object.realmGet$facebookFriends();
        if (facebookFriendsList != null && facebookFriendsList.size() == facebookFriendsOsList.d()) {
            // For lists of equal lengths we must update the existing rows
            int objectCount = facebookFriendsList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmFacebookFriend facebookFriendsItem = facebookFriendsList.get(i);
                Long cacheItemIndexfacebookFriends = cache.get(facebookFriendsItem);
                if (cacheItemIndexfacebookFriends == null) {
                    cacheItemIndexfacebookFriends = z3.a(realm, facebookFriendsItem, cache);
                }
                facebookFriendsOsList.d(i, cacheItemIndexfacebookFriends);
            }
        } else {
            // Otherwise rebuild the list
            facebookFriendsOsList.c();
            if (facebookFriendsList != null) {
                for (RealmFacebookFriend facebookFriendsItem : facebookFriendsList) {
                    Long cacheItemIndexfacebookFriends = cache.get(facebookFriendsItem);
                    if (cacheItemIndexfacebookFriends == null) {
                        cacheItemIndexfacebookFriends = z3.a(realm, facebookFriendsItem, cache);
                    }
                    facebookFriendsOsList.b(cacheItemIndexfacebookFriends);
                }
            }
        }
        // currentUser is written after both lists; rowIndex is returned whether the row was found
        // or newly created.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$currentUser(), false);
        return rowIndex;
    }

    /**
     * Sends every column of newObject to one OsObjectBuilder and returns realmObject unchanged,
     * the proxy b() created over the found row. Nested copies here always pass true for update,
     * whatever the caller gave b().
     */
    static RealmUser a(Realm realm, a_2 columnInfo, RealmUser realmObject, RealmUser newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b(RealmUser.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.f, newObject.realmGet$user_id());
        builder.a(columnInfo.g, newObject.realmGet$facebook_id());
        builder.a(columnInfo.h, newObject.realmGet$activated());
        builder.a(columnInfo.i, newObject.realmGet$date_joined());
        builder.a(columnInfo.j, newObject.realmGet$email());
        builder.a(columnInfo.k, newObject.realmGet$stats_privacy());
        builder.a(columnInfo.l, newObject.realmGet$speech_on());
        builder.a(columnInfo.m, newObject.realmGet$speed_style());
        builder.a(columnInfo.n, newObject.realmGet$unit_system());
        builder.a(columnInfo.o, newObject.realmGet$language());

        co.seldarel.squadr.data.realmmodels.RealmImageInfo imageObj = newObject.realmGet$image();
        if (imageObj == null) {
            // A null image goes to builder.h(...), a cached one is passed as is, and any other is
            // first sent through n0.b(...) with update true.
            builder.h(columnInfo.p);
        } else {
            co.seldarel.squadr.data.realmmodels.RealmImageInfo cacheimage = (co.seldarel.squadr.data.realmmodels.RealmImageInfo) cache.get(imageObj);
            if (cacheimage != null) {
                builder.a(columnInfo.p, cacheimage);
            } else {
                builder.a(columnInfo.p, n0.b(realm, (n0.a_2) realm.u().a(co.seldarel.squadr.data.realmmodels.RealmImageInfo.class), imageObj, true, cache, flags));
            }
        }

        RealmList<RealmUserProfile> profilesList = newObject.realmGet$profiles();
        // A non-null list is rebuilt as a new RealmList of cached or h4.b(...) results in source
        // order; a null list is sent as an empty RealmList rather than skipped, as the create path
        // does.
        if (profilesList != null) {
            RealmList<RealmUserProfile> profilesManagedCopy = new RealmList<RealmUserProfile>();
            for (int i = 0; i < profilesList.size(); i++) {
                RealmUserProfile profilesItem = profilesList.get(i);
                RealmUserProfile cacheprofiles = (RealmUserProfile) cache.get(profilesItem);
                if (cacheprofiles != null) {
                    profilesManagedCopy.add(cacheprofiles);
                } else {
                    profilesManagedCopy.add(h4.b(realm, (h4.a_2) realm.u().a(RealmUserProfile.class), profilesItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.q, profilesManagedCopy);
        } else {
            builder.a(columnInfo.q, new RealmList<RealmUserProfile>());
        }

        co.seldarel.squadr.data.realmmodels.user.UserStatsRealm statisticsObj = newObject.realmGet$statistics();
        if (statisticsObj == null) {
            // Same three cases as image, with x1.b(...) for uncached statistics.
            builder.h(columnInfo.r);
        } else {
            co.seldarel.squadr.data.realmmodels.user.UserStatsRealm cachestatistics = (co.seldarel.squadr.data.realmmodels.user.UserStatsRealm) cache.get(statisticsObj);
            if (cachestatistics != null) {
                builder.a(columnInfo.r, cachestatistics);
            } else {
                builder.a(columnInfo.r, x1.b(realm, (x1.a_2) realm.u().a(co.seldarel.squadr.data.realmmodels.user.UserStatsRealm.class), statisticsObj, true, cache, flags));
            }
        }

        RealmList<RealmFacebookFriend> facebookFriendsList = newObject.realmGet$facebookFriends();
        // Same handling as profiles, using z3.b(...), and an empty RealmList when the source list
        // is null.
        if (facebookFriendsList != null) {
            RealmList<RealmFacebookFriend> facebookFriendsManagedCopy = new RealmList<RealmFacebookFriend>();
            for (int i = 0; i < facebookFriendsList.size(); i++) {
                RealmFacebookFriend facebookFriendsItem = facebookFriendsList.get(i);
                RealmFacebookFriend cachefacebookFriends = (RealmFacebookFriend) cache.get(facebookFriendsItem);
                if (cachefacebookFriends != null) {
                    facebookFriendsManagedCopy.add(cachefacebookFriends);
                } else {
                    facebookFriendsManagedCopy.add(z3.b(realm, (z3.a_2) realm.u().a(RealmFacebookFriend.class), facebookFriendsItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.s, facebookFriendsManagedCopy);
        } else {
            builder.a(columnInfo.s, new RealmList<RealmFacebookFriend>());
        }
        // currentUser is added last, and builder.b() is called only after every column has been
        // added.
        builder.a(columnInfo.t, newObject.realmGet$currentUser());
        builder.b();
        return realmObject;
    }

    /**
     * Two objects are equal only if both are exactly j4 and share a realm t() (two nulls count as
     * equal), a table name from s().d() and the same r() value; property values are never
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || j4.class != o.getClass()) return false;
        j4 aRealmUser = (j4)o;

        String  path = proxyState.c().t();
        String oPath = aRealmUser.proxyState.c().t();
        if (path != null ? !path.equals(oPath) : oPath != null) return false;

        String  tableName = proxyState.d().s().d();
        String oTableName = aRealmUser.proxyState.d().s().d();
        if (tableName != null ? !tableName.equals(oTableName) : oTableName != null) return false;

        if (proxyState.d().r() != aRealmUser.proxyState.d().r())
            return false;

        return true;
    }


    @Override
    public int hashCode() {
        String  realmName = proxyState.c().t();
        String tableName = proxyState.d().s().d();
        long rowIndex = proxyState.d().r();

        // 17 is the seed and 31 the multiplier for each step; a null name or table name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }


    @Override
    public String toString() {
        // An object that RealmObject.isValid rejects prints "Invalid object" without any getter
        // being called.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmUser = proxy[");
        stringBuilder.append("{").append("user_id").append(":");
        // Each nullable value is read twice, once for the null test and once for printing, and a
        // null prints as the text "null".
        stringBuilder.append(realmGet$user_id() != null ? realmGet$user_id() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("facebook_id").append(":");
        stringBuilder.append(realmGet$facebook_id() != null ? realmGet$facebook_id() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("activated").append(":");
        stringBuilder.append(realmGet$activated()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("date_joined").append(":");
        stringBuilder.append(realmGet$date_joined() != null ? realmGet$date_joined() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("email").append(":");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("stats_privacy").append(":");
        stringBuilder.append(realmGet$stats_privacy()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("speech_on").append(":");
        stringBuilder.append(realmGet$speech_on()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("speed_style").append(":");
        stringBuilder.append(realmGet$speed_style() != null ? realmGet$speed_style() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("unit_system").append(":");
        stringBuilder.append(realmGet$unit_system() != null ? realmGet$unit_system() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("language").append(":");
        stringBuilder.append(realmGet$language() != null ? realmGet$language() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("image").append(":");
        // Links print only a type label, never their contents: a set image prints
        // "RealmImageInfo", and statistics prints "RealmUserStats".
        stringBuilder.append(realmGet$image() != null ? "RealmImageInfo" : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("profiles").append(":");
        // Lists print their size, for example "RealmList<RealmUserProfile>[2]" for two profiles;
        // the getter never returns null because it returns the cached list or builds one.
        stringBuilder.append("RealmList<RealmUserProfile>[").append(realmGet$profiles().size()).append("]").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("statistics").append(":");
        stringBuilder.append(realmGet$statistics() != null ? "RealmUserStats" : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("facebookFriends").append(":");
        stringBuilder.append("RealmList<RealmFacebookFriend>[").append(realmGet$facebookFriends().size()).append("]").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("currentUser").append(":");
        stringBuilder.append(realmGet$currentUser()).append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
