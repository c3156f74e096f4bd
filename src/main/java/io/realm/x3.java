/*
 * Backs a RealmRun with one row of the "RealmRun" table: each realmGet$/realmSet$ pair reads or
 * writes one column, addressed by keys that the nested a_2 resolves from the open schema and that
 * d() attaches together with a ProxyState. copyOrUpdate moves an object into a Realm by searching
 * the "key" column, then hands a hit to update and a miss to copy, which builds the row, wraps it
 * with newInstance and then fills lists and links. insert writes through native Table calls and
 * returns a row index. All three take a cache keyed by the source object, checked before each
 * linked object is handled, so one already handled is reused.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.missions.RealmMission;
import co.seldarel.squadr.realmmodels.quiz.RealmQuiz;
import co.seldarel.squadr.realmmodels.quiz.RealmQuizRunner;
import co.seldarel.squadr.realmmodels.run.RealmRun;
import co.seldarel.squadr.realmmodels.run.RealmRunAchievement;
import co.seldarel.squadr.realmmodels.run.RealmRunLocation;
import co.seldarel.squadr.realmmodels.run.RealmRunProfile;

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
 * Proxy subclass of RealmRun that also implements RealmObjectProxy, whose f() hands out
 * proxyState. The static copy and insert code reads source objects only through realmGet$ calls,
 * so it behaves the same whether the source is a plain RealmRun or another x3.
 */
public class x3 extends RealmRun
        implements RealmObjectProxy, y3 {

    /**
     * Holds the column key of each of the 29 persisted fields, looked up by name once per schema
     * so that accessors can address columns by number. The 29 passed to super matches the count of
     * addColumnDetails calls below, the count of key fields here and the property count in
     * createSchemaInfo; adding a field means a new key field, a constructor line, a copy line and
     * a createSchemaInfo line.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Read from objectSchemaInfo.a() after all columns are registered and passed to every
         * OsObjectBuilder that copy and update create, so it reflects the schema actually opened
         * rather than the expected one.
         */
        long maxColumnIndexValue;
        long keyColumn;
        long runIdColumn;
        long external_idColumn;
        long user_idColumn;
        long distanceColumn;
        long durationColumn;
        long speedColumn;
        long pointsColumn;
        long points_runColumn;
        long start_time_timestampColumn;
        long end_time_timestampColumn;
        long start_timeColumn;
        long end_timeColumn;
        long typeColumn;
        long has_cheatedColumn;
        long reason_cheatingColumn;
        long pathColumn;
        long achievementsColumn;
        long missionColumn;
        long quizColumn;
        long quizRunnerColumn;
        long stepsColumn;
        long currentSessionColumn;
        long endRunColumn;
        long isStoppedColumn;
        long activity_typeColumn;
        long profilesColumn;
        long diskSizeStartColumn;
        long diskSizeEndColumn;

        /**
         * Resolves every column against the "RealmRun" entry of the schema passed in, so the keys
         * belong to that schema and may differ from one opened Realm to another. Both name
         * arguments are the same string for every field, and each string matches the property name
         * used in createSchemaInfo.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(29);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmRun");
            this.keyColumn = addColumnDetails("key", "key", objectSchemaInfo);
            this.runIdColumn = addColumnDetails("run_id", "run_id", objectSchemaInfo);
            this.external_idColumn = addColumnDetails("external_id", "external_id", objectSchemaInfo);
            this.user_idColumn = addColumnDetails("user_id", "user_id", objectSchemaInfo);
            this.distanceColumn = addColumnDetails("distance", "distance", objectSchemaInfo);
            this.durationColumn = addColumnDetails("duration", "duration", objectSchemaInfo);
            this.speedColumn = addColumnDetails("speed", "speed", objectSchemaInfo);
            this.pointsColumn = addColumnDetails("points", "points", objectSchemaInfo);
            this.points_runColumn = addColumnDetails("points_run", "points_run", objectSchemaInfo);
            this.start_time_timestampColumn = addColumnDetails("start_time_timestamp", "start_time_timestamp", objectSchemaInfo);
            this.end_time_timestampColumn = addColumnDetails("end_time_timestamp", "end_time_timestamp", objectSchemaInfo);
            this.start_timeColumn = addColumnDetails("start_time", "start_time", objectSchemaInfo);
            this.end_timeColumn = addColumnDetails("end_time", "end_time", objectSchemaInfo);
            this.typeColumn = addColumnDetails("type", "type", objectSchemaInfo);
            this.has_cheatedColumn = addColumnDetails("has_cheated", "has_cheated", objectSchemaInfo);
            this.reason_cheatingColumn = addColumnDetails("reason_cheating", "reason_cheating", objectSchemaInfo);
            this.pathColumn = addColumnDetails("path", "path", objectSchemaInfo);
            this.achievementsColumn = addColumnDetails("achievements", "achievements", objectSchemaInfo);
            this.missionColumn = addColumnDetails("mission", "mission", objectSchemaInfo);
            this.quizColumn = addColumnDetails("quiz", "quiz", objectSchemaInfo);
            this.quizRunnerColumn = addColumnDetails("quizRunner", "quizRunner", objectSchemaInfo);
            this.stepsColumn = addColumnDetails("steps", "steps", objectSchemaInfo);
            this.currentSessionColumn = addColumnDetails("currentSession", "currentSession", objectSchemaInfo);
            this.endRunColumn = addColumnDetails("endRun", "endRun", objectSchemaInfo);
            this.isStoppedColumn = addColumnDetails("isStopped", "isStopped", objectSchemaInfo);
            this.activity_typeColumn = addColumnDetails("activity_type", "activity_type", objectSchemaInfo);
            this.profilesColumn = addColumnDetails("profiles", "profiles", objectSchemaInfo);
            this.diskSizeStartColumn = addColumnDetails("diskSizeStart", "diskSizeStart", objectSchemaInfo);
            this.diskSizeEndColumn = addColumnDetails("diskSizeEnd", "diskSizeEnd", objectSchemaInfo);
            // Taken last, after all 29 columns are registered, and from the schema object itself
            // rather than from the constant given to super.
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.keyColumn = src.keyColumn;
            dst.runIdColumn = src.runIdColumn;
            dst.external_idColumn = src.external_idColumn;
            dst.user_idColumn = src.user_idColumn;
            dst.distanceColumn = src.distanceColumn;
            dst.durationColumn = src.durationColumn;
            dst.speedColumn = src.speedColumn;
            dst.pointsColumn = src.pointsColumn;
            dst.points_runColumn = src.points_runColumn;
            dst.start_time_timestampColumn = src.start_time_timestampColumn;
            dst.end_time_timestampColumn = src.end_time_timestampColumn;
            dst.start_timeColumn = src.start_timeColumn;
            dst.end_timeColumn = src.end_timeColumn;
            dst.typeColumn = src.typeColumn;
            dst.has_cheatedColumn = src.has_cheatedColumn;
            dst.reason_cheatingColumn = src.reason_cheatingColumn;
            dst.pathColumn = src.pathColumn;
            dst.achievementsColumn = src.achievementsColumn;
            dst.missionColumn = src.missionColumn;
            dst.quizColumn = src.quizColumn;
            dst.quizRunnerColumn = src.quizRunnerColumn;
            dst.stepsColumn = src.stepsColumn;
            dst.currentSessionColumn = src.currentSessionColumn;
            dst.endRunColumn = src.endRunColumn;
            dst.isStoppedColumn = src.isStoppedColumn;
            dst.activity_typeColumn = src.activity_typeColumn;
            dst.profilesColumn = src.profilesColumn;
            dst.diskSizeStartColumn = src.diskSizeStartColumn;
            dst.diskSizeEndColumn = src.diskSizeEndColumn;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Column keys for this proxy's table, assigned once in d() from the object context. Every
     * accessor reads its column number from here, so d() must have run before any realmGet$ or
     * realmSet$ call.
     */
    private a_2 columnInfo;
    /**
     * State shared by all accessors; d() treats a non-null value as already set up. f() hands out
     * this same instance, which is how copyOrUpdate, insert and the list setters reach another
     * proxy's Realm and row.
     */
    private ProxyState<RealmRun> proxyState;
    /**
     * Created on the first realmGet$achievements call and returned unchanged afterwards; pathList
     * and profilesList below follow the same rule for their own columns.
     */
    private RealmList<RealmRunAchievement> achievementsList;
    private RealmList<RealmRunLocation> pathList;
    private RealmList<RealmRunProfile> profilesList;

    x3() {
        proxyState.i();
    }

    /**
     * Fills columnInfo and proxyState from the context returned by BaseRealm.n.get(). The early
     * return means only the first call has any effect, even if the context has since been refilled
     * for another row. copyOrUpdate and newInstance fill that same context with a Realm, a row and
     * an a_2 immediately before calling new x3().
     */
    @Override
    public void d() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        // The context holds the column info as a plain ColumnInfo and it is cast here; a context
        // filled with another model's column info would fail at this cast.
        columnInfo = (a_2) context.c();
        proxyState = new ProxyState<RealmRun>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Every getter first calls proxyState.c().c() and then reads one column of proxyState.d()
     * using a key from columnInfo. String getters return the result of n() directly, with no
     * separate null test, unlike the Date getters further down.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$key() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.keyColumn);
    }

    /**
     * The primary key cannot be changed through a proxy. When proxyState.f() is true the call does
     * nothing. Otherwise it ends by throwing RealmException, whatever value is passed, including
     * the current value or null. In this class the key column is written only by the builder in
     * copy and update and by createRowWithPrimaryKey in insert.
     */
    @Override
    public void realmSet$key(String value) {
        if (proxyState.f()) {
            return;
        }

        proxyState.c().c();
        throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$run_id() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.runIdColumn);
    }

    /**
     * Setters take one of two paths depending on proxyState.f(). When f() is true, nothing is
     * written unless proxyState.a() is also true, and the write goes through the row's table,
     * row.s(), with row.r() and a trailing true. When f() is false, proxyState.c().c() runs first
     * and the write goes directly to the row. A null value uses a separate call on each path: the
     * a(column, row, true) overload on the first and i(column) on the second.
     */
    @Override
    public void realmSet$run_id(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.runIdColumn, row.r(), true);
            } else {
                row.s().a(columnInfo.runIdColumn, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.runIdColumn);
            } else {
                proxyState.d().a(columnInfo.runIdColumn, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$external_id() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.external_idColumn);
    }

    /**
     * Works like realmSet$run_id, and null is accepted on both paths. This matches
     * createSchemaInfo, which sets the third flag to false for every String and Date field.
     */
    @Override
    public void realmSet$external_id(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.external_idColumn, row.r(), true);
            } else {
                row.s().a(columnInfo.external_idColumn, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.external_idColumn);
            } else {
                proxyState.d().a(columnInfo.external_idColumn, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$user_id() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.user_idColumn);
    }

    /**
     * Works like realmSet$run_id. user_id is one of the four properties, with key, run_id and
     * currentSession, whose second flag is true in createSchemaInfo, but the write path here does
     * not depend on that flag.
     */
    @Override
    public void realmSet$user_id(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.user_idColumn, row.r(), true);
            } else {
                row.s().a(columnInfo.user_idColumn, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.user_idColumn);
            } else {
                proxyState.d().a(columnInfo.user_idColumn, value);
            }
        }
    }

    /**
     * Doubles are read with k() and booleans with a(). A primitive return value cannot represent a
     * missing value, and createSchemaInfo sets the third flag to true for all of these columns.
     */
    @SuppressWarnings("cast")
    @Override
    public double realmGet$distance() {
        proxyState.c().c();
        return proxyState.d().k(columnInfo.distanceColumn);
    }

    /**
     * Primitive setters have no null branch. The name a covers strings, doubles, booleans and
     * links on both paths, so Java overload resolution on the argument type decides which call
     * runs; passing a float or a boxed value would still select the double overload through
     * widening or unboxing.
     */
    @Override
    public void realmSet$distance(double value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.s().a(columnInfo.distanceColumn, row.r(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().a(columnInfo.distanceColumn, value);
        }
    }

    /**
     * Integer fields are read with b() and narrowed by an int cast. Every writer in this class
     * supplies an int: the setters take int, insert passes it to nativeSetLong, and copy and
     * update box it with Integer.valueOf. Values written here therefore come back unchanged.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$duration() {
        proxyState.c().c();
        return (int) proxyState.d().b(columnInfo.durationColumn);
    }

    /**
     * Integer setters use the b overloads, not a, on both paths. Changing this field's Java type
     * would require changing both calls as well as the builder and native calls in copy, update
     * and insert.
     */
    @Override
    public void realmSet$duration(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.s().b(columnInfo.durationColumn, row.r(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().b(columnInfo.durationColumn, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public double realmGet$speed() {
        proxyState.c().c();
        return proxyState.d().k(columnInfo.speedColumn);
    }

    /**
     * speed is stored as its own column. Nothing in this class computes it from distance and
     * duration or checks it against them.
     */
    @Override
    public void realmSet$speed(double value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.s().a(columnInfo.speedColumn, row.r(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().a(columnInfo.speedColumn, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$points() {
        proxyState.c().c();
        return (int) proxyState.d().b(columnInfo.pointsColumn);
    }

    /**
     * points and points_run are separate integer columns. Setting one never touches the other, and
     * no relation between them is enforced here.
     */
    @Override
    public void realmSet$points(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.s().b(columnInfo.pointsColumn, row.r(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().b(columnInfo.pointsColumn, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$points_run() {
        proxyState.c().c();
        return (int) proxyState.d().b(columnInfo.points_runColumn);
    }

    @Override
    public void realmSet$points_run(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.s().b(columnInfo.points_runColumn, row.r(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().b(columnInfo.points_runColumn, value);
        }
    }

    /**
     * Date getters first check e() and return null when it is true. Only otherwise is d() read and
     * cast to java.util.Date, so callers must handle null for all four Date fields.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$start_time_timestamp() {
        proxyState.c().c();
        if (proxyState.d().e(columnInfo.start_time_timestampColumn)) {
            return null;
        }
        return (java.util.Date) proxyState.d().d(columnInfo.start_time_timestampColumn);
    }

    /**
     * Same structure as the String setters: null goes to the table's null call on the first path
     * and to i() on the second. insert stores the same field as getTime() milliseconds through
     * nativeSetTimestamp.
     */
    @Override
    public void realmSet$start_time_timestamp(Date value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.start_time_timestampColumn, row.r(), true);
            } else {
                row.s().a(columnInfo.start_time_timestampColumn, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.start_time_timestampColumn);
            } else {
                proxyState.d().a(columnInfo.start_time_timestampColumn, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$end_time_timestamp() {
        proxyState.c().c();
        if (proxyState.d().e(columnInfo.end_time_timestampColumn)) {
            return null;
        }
        return (java.util.Date) proxyState.d().d(columnInfo.end_time_timestampColumn);
    }

    /**
     * end_time_timestamp is independent of start_time_timestamp. Nothing here checks that the end
     * comes after the start or that either is set.
     */
    @Override
    public void realmSet$end_time_timestamp(Date value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.end_time_timestampColumn, row.r(), true);
            } else {
                row.s().a(columnInfo.end_time_timestampColumn, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.end_time_timestampColumn);
            } else {
                proxyState.d().a(columnInfo.end_time_timestampColumn, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$start_time() {
        proxyState.c().c();
        if (proxyState.d().e(columnInfo.start_timeColumn)) {
            return null;
        }
        return (java.util.Date) proxyState.d().d(columnInfo.start_timeColumn);
    }

    /**
     * start_time and end_time are separate columns from the two timestamp fields. This class never
     * copies a value from one pair to the other.
     */
    @Override
    public void realmSet$start_time(Date value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.start_timeColumn, row.r(), true);
            } else {
                row.s().a(columnInfo.start_timeColumn, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.start_timeColumn);
            } else {
                proxyState.d().a(columnInfo.start_timeColumn, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$end_time() {
        proxyState.c().c();
        if (proxyState.d().e(columnInfo.end_timeColumn)) {
            return null;
        }
        return (java.util.Date) proxyState.d().d(columnInfo.end_timeColumn);
    }

    @Override
    public void realmSet$end_time(Date value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.end_timeColumn, row.r(), true);
            } else {
                row.s().a(columnInfo.end_timeColumn, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.end_timeColumn);
            } else {
                proxyState.d().a(columnInfo.end_timeColumn, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$type() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.typeColumn);
    }

    @Override
    public void realmSet$type(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.typeColumn, row.r(), true);
            } else {
                row.s().a(columnInfo.typeColumn, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.typeColumn);
            } else {
                proxyState.d().a(columnInfo.typeColumn, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$has_cheated() {
        proxyState.c().c();
        return proxyState.d().a(columnInfo.has_cheatedColumn);
    }

    @Override
    public void realmSet$has_cheated(boolean value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.s().a(columnInfo.has_cheatedColumn, row.r(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().a(columnInfo.has_cheatedColumn, value);
        }
    }

    /**
     * reason_cheating and has_cheated are written independently, so a run can have a reason stored
     * while has_cheated is false, or the reverse.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$reason_cheating() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.reason_cheatingColumn);
    }

    @Override
    public void realmSet$reason_cheating(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.reason_cheatingColumn, row.r(), true);
            } else {
                row.s().a(columnInfo.reason_cheatingColumn, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.reason_cheatingColumn);
            } else {
                proxyState.d().a(columnInfo.reason_cheatingColumn, value);
            }
        }
    }

    /**
     * Builds the RealmList on the first call from the row's list column, c(pathColumn), and keeps
     * it in pathList. Later calls return that same instance, so every caller shares one list
     * object. proxyState.c().c() still runs on every call, whether or not the list is cached.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<RealmRunLocation> realmGet$path() {
        proxyState.c().c();
    // use the cached value if available
    if (pathList != null) {
               return pathList;
             } else {
               OsList osList = proxyState.d().c(columnInfo.pathColumn);
               pathList = new RealmList<RealmRunLocation>(RealmRunLocation.class, osList, proxyState.c());
               return pathList;
             }
    }

    /**
     * Replaces the whole path list. On the proxyState.f() path the call is ignored if a() is false
     * or if b() contains "path". Otherwise, when value.a() is false, a new list is built in which
     * null and managed items are kept as they are and unmanaged items are copied in with
     * realm.a(item, no flags). Unlike the scalar setters, this path does not return here; it
     * continues into the shared write below.
     */
    @Override
    public void realmSet$path(RealmList<RealmRunLocation> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("path")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<RealmRunLocation> original = value;
                // The caller's list is not modified. value is rebound to a fresh list, so the
                // imported copies take the place of the originals only in the list that gets
                // written.
                value = new RealmList<RealmRunLocation>();
                for (RealmRunLocation item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[0]));
                    }
                }
            }
        }

        // Shared write for both paths. When value's size equals osList.d(), each index i is
        // rewritten with d(i, row) using the item's own proxy row. Otherwise c() runs and, unless
        // value is null, each item's row is passed to b() in order. Example: 3 items with
        // osList.d() of 3 take the first branch; 3 items with 2, or a null value, take the second,
        // and for null the method returns right after c().
        proxyState.c().c();
        OsList osList = proxyState.d().c(columnInfo.pathColumn);
        if (value != null && value.size() == osList.d()) {
            // Lists of equal length: replace each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each item goes through proxyState.a before its row is read through its own
                // f().d(). The cast to RealmObjectProxy means any item that is still not a proxy
                // at this point fails with ClassCastException.
                proxyState.a(linkedObject);
                osList.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            osList.c();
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

    /**
     * Caches its list in achievementsList, exactly as realmGet$path does for pathList.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<RealmRunAchievement> realmGet$achievements() {
        proxyState.c().c();
    // use the cached value if available
    if (achievementsList != null) {
               return achievementsList;
             } else {
               OsList osList = proxyState.d().c(columnInfo.achievementsColumn);
               achievementsList = new RealmList<RealmRunAchievement>(RealmRunAchievement.class, osList, proxyState.c());
               return achievementsList;
             }
    }

    /**
     * Follows the same steps as realmSet$path, but checks proxyState.b() for the name
     * "achievements" and writes the achievements column.
     */
    @Override
    public void realmSet$achievements(RealmList<RealmRunAchievement> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("achievements")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<RealmRunAchievement> original = value;
                value = new RealmList<RealmRunAchievement>();
                for (RealmRunAchievement item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[0]));
                    }
                }
            }
        }

        proxyState.c().c();
        OsList osList = proxyState.d().c(columnInfo.achievementsColumn);
        if (value != null && value.size() == osList.d()) {
            // Lists of equal length: replace each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            osList.c();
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

    /**
     * Returns null when h() is true for the link column. Otherwise it asks the Realm from
     * proxyState.c() for a RealmMission at the row number from l(), passing false and an empty
     * list. No instance is kept in a field, unlike the list getters, so each call goes back to the
     * Realm.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmMission realmGet$mission() {
        proxyState.c().c();
        if (proxyState.d().h(columnInfo.missionColumn)) {
            return null;
        }
        return proxyState.c().a(RealmMission.class, proxyState.d().l(columnInfo.missionColumn), false, Collections.<String>emptyList());
    }

    /**
     * On the proxyState.f() path, if a() holds and b() does not contain "mission", an unmanaged
     * value is first copied in with realm.a(value, no flags). The link is then set through the
     * table with the target's row, or g() is called for null. If b() contains the name, nothing is
     * written. On the other path, proxyState.c().c() runs first, null goes to g(), and otherwise
     * the row's a(column, targetRow) is called.
     */
    @Override
    public void realmSet$mission(RealmMission value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            // The list setters return when b() contains the name; this setter wraps its work in
            // the negated test instead, which has the same effect.
            if (!proxyState.b().contains("mission")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    value = ((Realm) proxyState.c()).a(value, new ImportFlag[0]);
                }
                Row row = proxyState.d();
                if (value == null) {
                    row.g(columnInfo.missionColumn);
                } else {
                    proxyState.a(value);
                    row.s().a(columnInfo.missionColumn, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
                }
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().g(columnInfo.missionColumn);
            } else {
                proxyState.a(value);
                proxyState.d().a(columnInfo.missionColumn, ((RealmObjectProxy) value).f().d().r());
            }
        }
    }

    /**
     * Same lookup as realmGet$mission, but for a RealmQuiz on the quiz column.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmQuiz realmGet$quiz() {
        proxyState.c().c();
        if (proxyState.d().h(columnInfo.quizColumn)) {
            return null;
        }
        return proxyState.c().a(RealmQuiz.class, proxyState.d().l(columnInfo.quizColumn), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmSet$mission, checking b() for "quiz" and writing the quiz column.
     */
    @Override
    public void realmSet$quiz(RealmQuiz value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (!proxyState.b().contains("quiz")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    value = ((Realm) proxyState.c()).a(value, new ImportFlag[0]);
                }
                Row row = proxyState.d();
                if (value == null) {
                    row.g(columnInfo.quizColumn);
                } else {
                    proxyState.a(value);
                    row.s().a(columnInfo.quizColumn, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
                }
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().g(columnInfo.quizColumn);
            } else {
                proxyState.a(value);
                proxyState.d().a(columnInfo.quizColumn, ((RealmObjectProxy) value).f().d().r());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmQuizRunner realmGet$quizRunner() {
        proxyState.c().c();
        if (proxyState.d().h(columnInfo.quizRunnerColumn)) {
            return null;
        }
        return proxyState.c().a(RealmQuizRunner.class, proxyState.d().l(columnInfo.quizRunnerColumn), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmSet$mission, checking b() for "quizRunner". This link is separate from
     * quiz, and nothing here requires the two to agree.
     */
    @Override
    public void realmSet$quizRunner(RealmQuizRunner value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (!proxyState.b().contains("quizRunner")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    value = ((Realm) proxyState.c()).a(value, new ImportFlag[0]);
                }
                Row row = proxyState.d();
                if (value == null) {
                    row.g(columnInfo.quizRunnerColumn);
                } else {
                    proxyState.a(value);
                    row.s().a(columnInfo.quizRunnerColumn, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
                }
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().g(columnInfo.quizRunnerColumn);
            } else {
                proxyState.a(value);
                proxyState.d().a(columnInfo.quizRunnerColumn, ((RealmObjectProxy) value).f().d().r());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$steps() {
        proxyState.c().c();
        return (int) proxyState.d().b(columnInfo.stepsColumn);
    }

    @Override
    public void realmSet$steps(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.s().b(columnInfo.stepsColumn, row.r(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().b(columnInfo.stepsColumn, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$currentSession() {
        proxyState.c().c();
        return proxyState.d().a(columnInfo.currentSessionColumn);
    }

    /**
     * currentSession has its second schema flag set, unlike endRun and isStopped, but it is
     * written through the same boolean overloads on both paths.
     */
    @Override
    public void realmSet$currentSession(boolean value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.s().a(columnInfo.currentSessionColumn, row.r(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().a(columnInfo.currentSessionColumn, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$endRun() {
        proxyState.c().c();
        return proxyState.d().a(columnInfo.endRunColumn);
    }

    /**
     * endRun and isStopped are independent boolean columns. Setting one never changes the other or
     * currentSession.
     */
    @Override
    public void realmSet$endRun(boolean value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.s().a(columnInfo.endRunColumn, row.r(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().a(columnInfo.endRunColumn, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isStopped() {
        proxyState.c().c();
        return proxyState.d().a(columnInfo.isStoppedColumn);
    }

    @Override
    public void realmSet$isStopped(boolean value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.s().a(columnInfo.isStoppedColumn, row.r(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().a(columnInfo.isStoppedColumn, value);
        }
    }

    /**
     * activity_type is a String column separate from type. Either can be null, and neither is
     * derived from the other.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$activity_type() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.activity_typeColumn);
    }

    @Override
    public void realmSet$activity_type(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.activity_typeColumn, row.r(), true);
            } else {
                row.s().a(columnInfo.activity_typeColumn, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.activity_typeColumn);
            } else {
                proxyState.d().a(columnInfo.activity_typeColumn, value);
            }
        }
    }

    /**
     * Caches its list in profilesList, following the same rules as realmGet$path.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<RealmRunProfile> realmGet$profiles() {
        proxyState.c().c();
    // use the cached value if available
    if (profilesList != null) {
               return profilesList;
             } else {
               OsList osList = proxyState.d().c(columnInfo.profilesColumn);
               profilesList = new RealmList<RealmRunProfile>(RealmRunProfile.class, osList, proxyState.c());
               return profilesList;
             }
    }

    /**
     * Same steps as realmSet$path, checking b() for "profiles" and writing the profiles column.
     */
    @Override
    public void realmSet$profiles(RealmList<RealmRunProfile> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("profiles")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<RealmRunProfile> original = value;
                value = new RealmList<RealmRunProfile>();
                for (RealmRunProfile item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[0]));
                    }
                }
            }
        }

        proxyState.c().c();
        OsList osList = proxyState.d().c(columnInfo.profilesColumn);
        if (value != null && value.size() == osList.d()) {
            // Lists of equal length: replace each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            osList.c();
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

    @SuppressWarnings("cast")
    @Override
    public int realmGet$diskSizeStart() {
        proxyState.c().c();
        return (int) proxyState.d().b(columnInfo.diskSizeStartColumn);
    }

    /**
     * diskSizeStart and diskSizeEnd are plain int columns. Nothing in this class computes them;
     * each holds whatever int the caller last set.
     */
    @Override
    public void realmSet$diskSizeStart(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.s().b(columnInfo.diskSizeStartColumn, row.r(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().b(columnInfo.diskSizeStartColumn, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$diskSizeEnd() {
        proxyState.c().c();
        return (int) proxyState.d().b(columnInfo.diskSizeEndColumn);
    }

    @Override
    public void realmSet$diskSizeEnd(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.s().b(columnInfo.diskSizeEndColumn, row.r(), value, true);
        } else {
            proxyState.c().c();
            proxyState.d().b(columnInfo.diskSizeEndColumn, value);
        }
    }

    /**
     * Built once during class initialization, so getExpectedObjectSchemaInfo returns the same
     * instance every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createSchemaInfo();

    /**
     * Describes the table "RealmRun" with 29 properties, the same count given to the Builder, to
     * a_2's super call and in a_2's key fields. Each scalar property carries three flags. Only key
     * has the first flag set. The second flag is set only for key, run_id, user_id and
     * currentSession. The third flag is true for exactly the int, double and boolean fields, whose
     * setters take primitives. Lists and links name their target class instead of flags.
     */
    private static OsObjectSchemaInfo createSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmRun", 29, 0);
        builder.a("key", RealmFieldType.STRING, true, true, false);
        builder.a("run_id", RealmFieldType.STRING, false, true, false);
        builder.a("external_id", RealmFieldType.STRING, false, false, false);
        builder.a("user_id", RealmFieldType.STRING, false, true, false);
        builder.a("distance", RealmFieldType.DOUBLE, false, false, true);
        builder.a("duration", RealmFieldType.INTEGER, false, false, true);
        builder.a("speed", RealmFieldType.DOUBLE, false, false, true);
        builder.a("points", RealmFieldType.INTEGER, false, false, true);
        builder.a("points_run", RealmFieldType.INTEGER, false, false, true);
        builder.a("start_time_timestamp", RealmFieldType.DATE, false, false, false);
        builder.a("end_time_timestamp", RealmFieldType.DATE, false, false, false);
        builder.a("start_time", RealmFieldType.DATE, false, false, false);
        builder.a("end_time", RealmFieldType.DATE, false, false, false);
        builder.a("type", RealmFieldType.STRING, false, false, false);
        builder.a("has_cheated", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("reason_cheating", RealmFieldType.STRING, false, false, false);
        // path, achievements and profiles are LIST properties, and mission, quiz and quizRunner
        // are OBJECT properties. Their targets are given as class names, so these strings must
        // match the table names of those model classes.
        builder.a("path", RealmFieldType.LIST, "RealmRunLocation");
        builder.a("achievements", RealmFieldType.LIST, "RealmRunAchievement");
        builder.a("mission", RealmFieldType.OBJECT, "RealmMission");
        builder.a("quiz", RealmFieldType.OBJECT, "RealmQuiz");
        builder.a("quizRunner", RealmFieldType.OBJECT, "RealmQuizRunner");
        builder.a("steps", RealmFieldType.INTEGER, false, false, true);
        builder.a("currentSession", RealmFieldType.BOOLEAN, false, true, true);
        builder.a("endRun", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("isStopped", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("activity_type", RealmFieldType.STRING, false, false, false);
        builder.a("profiles", RealmFieldType.LIST, "RealmRunProfile");
        builder.a("diskSizeStart", RealmFieldType.INTEGER, false, false, true);
        builder.a("diskSizeEnd", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    /**
     * Returns the shared instance built by createSchemaInfo, not a fresh one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a new a_2 on every call, resolving every column against the given schema; nothing is
     * cached here.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Moves a RealmRun into realm. A proxy whose f().c() is non-null is checked first: a Realm
     * with a different f value causes IllegalArgumentException, and a Realm with an equal t()
     * returns the object itself without copying. Otherwise the cache is consulted. If update is
     * set, the table is then searched by key: a hit wraps that row in a new x3 and passes it to
     * update, while a miss, or update false, goes to copy.
     */
    public static RealmRun copyOrUpdate(Realm realm, a_2 columnInfo, RealmRun object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.f().c() != null) {
                final BaseRealm otherRealm = proxy.f().c();
                if (otherRealm.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Equal t() values for the two Realms mean no copy is made: the object is returned
                // as is, and the cache is neither read nor written.
                if (otherRealm.t().equals(realm.t())) {
                    return object;
                }
            }
        }
        // The context is fetched here but is only filled when an existing row is found below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmRun) cachedRealmObject;
        }

        RealmRun realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(RealmRun.class);
            long pkColumnIndex = columnInfo.keyColumn;
            long rowIndex;
            String value = object.realmGet$key();
            // A null key is searched with the one-argument a(pk) overload, and a non-null key with
            // a(pk, value). A result of -1 from either means no row has that key. Example: if key
            // "r1" is absent, the result is -1, canUpdate becomes false, and copy creates a new
            // row even though update was requested.
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The context is filled just before new x3(), and objectContext.a() in the finally
                // block runs even if the constructor or cache.put throws.
                try {
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new x3();
                    // Because the existing-row proxy is cached before update runs, any later
                    // lookup of object in this same cache returns this proxy instead of starting
                    // another copy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // update always passes true down to linked objects, whereas copy passes on the caller's
        // update value.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Wraps an existing row in a new proxy, filling the same context that copyOrUpdate fills. The
     * column info comes from realm.u() for RealmRun rather than from a caller-supplied a_2.
     */
    private static x3 newInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row, realm.u().a(RealmRun.class), false, Collections.<String>emptyList());
        x3 proxy = new x3();
        objectContext.a();
        return proxy;
    }

    /**
     * Creates a new row from newObject. All non-link fields go into one OsObjectBuilder; the row
     * is then built, wrapped by newInstance and cached; finally, lists and links are filled
     * through the wrapper's own setters. An object already in cache returns its earlier copy, so
     * one source object does not become two rows in a single pass.
     */
    public static RealmRun copy(Realm realm, a_2 columnInfo, RealmRun newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmRun) cachedRealmObject;
        }

        Table table = realm.b(RealmRun.class);
        // The key is among the builder fields, so the row is created with its key already set.
        // realmSet$key on the resulting proxy then either ignores or rejects later changes.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.a(columnInfo.keyColumn, newObject.realmGet$key());
        builder.a(columnInfo.runIdColumn, newObject.realmGet$run_id());
        builder.a(columnInfo.external_idColumn, newObject.realmGet$external_id());
        builder.a(columnInfo.user_idColumn, newObject.realmGet$user_id());
        builder.a(columnInfo.distanceColumn, Double.valueOf(newObject.realmGet$distance()));
        builder.a(columnInfo.durationColumn, Integer.valueOf(newObject.realmGet$duration()));
        builder.a(columnInfo.speedColumn, Double.valueOf(newObject.realmGet$speed()));
        builder.a(columnInfo.pointsColumn, Integer.valueOf(newObject.realmGet$points()));
        builder.a(columnInfo.points_runColumn, Integer.valueOf(newObject.realmGet$points_run()));
        builder.a(columnInfo.start_time_timestampColumn, newObject.realmGet$start_time_timestamp());
        builder.a(columnInfo.end_time_timestampColumn, newObject.realmGet$end_time_timestamp());
        builder.a(columnInfo.start_timeColumn, newObject.realmGet$start_time());
        builder.a(columnInfo.end_timeColumn, newObject.realmGet$end_time());
        builder.a(columnInfo.typeColumn, newObject.realmGet$type());
        builder.a(columnInfo.has_cheatedColumn, Boolean.valueOf(newObject.realmGet$has_cheated()));
        builder.a(columnInfo.reason_cheatingColumn, newObject.realmGet$reason_cheating());
        builder.a(columnInfo.stepsColumn, Integer.valueOf(newObject.realmGet$steps()));
        builder.a(columnInfo.currentSessionColumn, Boolean.valueOf(newObject.realmGet$currentSession()));
        builder.a(columnInfo.endRunColumn, Boolean.valueOf(newObject.realmGet$endRun()));
        builder.a(columnInfo.isStoppedColumn, Boolean.valueOf(newObject.realmGet$isStopped()));
        builder.a(columnInfo.activity_typeColumn, newObject.realmGet$activity_type());
        builder.a(columnInfo.diskSizeStartColumn, Integer.valueOf(newObject.realmGet$diskSizeStart()));
        builder.a(columnInfo.diskSizeEndColumn, Integer.valueOf(newObject.realmGet$diskSizeEnd()));

        // Create the underlying object and cache it before setting any object/objectlist references
        Row row = builder.a();
        x3 realmObjectCopy = newInstance(realm, row);
        // Once the copy is in cache, any later cache lookup of newObject, including the check at
        // the top of copy, returns realmObjectCopy instead of making a second row.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<RealmRunLocation> pathList = newObject.realmGet$path();
        // A null source list leaves the new row's list untouched. A non-null list is written by
        // calling clear() on the proxy's list and then adding each item, using the cached copy
        // when the item is already in cache. Example: for items A, B, A where A is in cache, both
        // A entries refer to the same cached copy.
        if (pathList != null) {
            RealmList<RealmRunLocation> pathRealmList = realmObjectCopy.realmGet$path();
            pathRealmList.clear();

            for (int i = 0; i < pathList.size(); i++) {
                RealmRunLocation pathItem = pathList.get(i);
                RealmRunLocation cachepath = (RealmRunLocation) cache.get(pathItem);
                if (cachepath != null) {
                    pathRealmList.add(cachepath);
                } else {
                    // The nested call receives realm, the RealmRunLocation column info from
                    // realm.u(), the caller's update flag, the shared cache and the flags, so the
                    // options chosen for the run also apply to its path items.
                    pathRealmList.add(t3.b(realm, (t3.a_2) realm.u().a(RealmRunLocation.class), pathItem, update, cache, flags));
                }
            }
        }

        RealmList<RealmRunAchievement> achievementsList = newObject.realmGet$achievements();
        if (achievementsList != null) {
            RealmList<RealmRunAchievement> achievementsRealmList = realmObjectCopy.realmGet$achievements();
            achievementsRealmList.clear();

            for (int i = 0; i < achievementsList.size(); i++) {
                RealmRunAchievement achievementsItem = achievementsList.get(i);
                RealmRunAchievement cacheachievements = (RealmRunAchievement) cache.get(achievementsItem);
                if (cacheachievements != null) {
                    achievementsRealmList.add(cacheachievements);
                } else {
                    achievementsRealmList.add(r3.b(realm, (r3.a_2) realm.u().a(RealmRunAchievement.class), achievementsItem, update, cache, flags));
                }
            }
        }

        // Links are set through the new proxy's realmSet$mission, so that setter's import and
        // write rules apply here. A null source link is explicitly written as null rather than
        // skipped.
        RealmMission missionObj = newObject.realmGet$mission();
        if (missionObj == null) {
            realmObjectCopy.realmSet$mission(null);
        } else {
            RealmMission cachemission = (RealmMission) cache.get(missionObj);
            if (cachemission != null) {
                realmObjectCopy.realmSet$mission(cachemission);
            } else {
                realmObjectCopy.realmSet$mission(f3.b(realm, (f3.a_2) realm.u().a(RealmMission.class), missionObj, update, cache, flags));
            }
        }

        RealmQuiz quizObj = newObject.realmGet$quiz();
        if (quizObj == null) {
            realmObjectCopy.realmSet$quiz(null);
        } else {
            RealmQuiz cachequiz = (RealmQuiz) cache.get(quizObj);
            if (cachequiz != null) {
                realmObjectCopy.realmSet$quiz(cachequiz);
            } else {
                realmObjectCopy.realmSet$quiz(l3.b(realm, (l3.a_2) realm.u().a(RealmQuiz.class), quizObj, update, cache, flags));
            }
        }

        RealmQuizRunner quizRunnerObj = newObject.realmGet$quizRunner();
        if (quizRunnerObj == null) {
            realmObjectCopy.realmSet$quizRunner(null);
        } else {
            RealmQuizRunner cachequizRunner = (RealmQuizRunner) cache.get(quizRunnerObj);
            if (cachequizRunner != null) {
                realmObjectCopy.realmSet$quizRunner(cachequizRunner);
            } else {
                realmObjectCopy.realmSet$quizRunner(n3.b(realm, (n3.a_2) realm.u().a(RealmQuizRunner.class), quizRunnerObj, update, cache, flags));
            }
        }

        // profiles is filled last, after the single links, using the same clear-then-add steps as
        // path and achievements.
        RealmList<RealmRunProfile> profilesList = newObject.realmGet$profiles();
        if (profilesList != null) {
            RealmList<RealmRunProfile> profilesRealmList = realmObjectCopy.realmGet$profiles();
            profilesRealmList.clear();

            for (int i = 0; i < profilesList.size(); i++) {
                RealmRunProfile profilesItem = profilesList.get(i);
                RealmRunProfile cacheprofiles = (RealmRunProfile) cache.get(profilesItem);
                if (cacheprofiles != null) {
                    profilesRealmList.add(cacheprofiles);
                } else {
                    profilesRealmList.add(v3.b(realm, (v3.a_2) realm.u().a(RealmRunProfile.class), profilesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object into realm's RealmRun table using native calls and returns the row index,
     * without creating a proxy. A proxy that already belongs to a Realm with the same t() returns
     * its own row's r() immediately. Otherwise the row is found by key or created with that key,
     * so inserting two objects with the same key writes both into one row, with the second
     * overwriting the first's fields.
     */
    public static long insert(Realm realm, RealmRun object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).f().c() != null
                && ((RealmObjectProxy)object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy)object).f().d().r();
        }
        Table table = realm.b(RealmRun.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(RealmRun.class);
        long pkColumnIndex = columnInfo.keyColumn;
        long rowIndex;
        String primaryKeyValue = object.realmGet$key();
        // Same key search as copyOrUpdate, but through static native calls on the table pointer. A
        // result of -1 triggers createRowWithPrimaryKey, which receives null when the key is null.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The index is cached before any link or list is written, so any later cache lookup for
        // object during this insert returns rowIndex.
        cache.put(object, rowIndex);

        // Every nullable String and Date field is written as either a value or an explicit null. A
        // row found by key therefore has each of these columns overwritten, never left as it was.
        String realmGet$run_id = object.realmGet$run_id();
        if (realmGet$run_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.runIdColumn, rowIndex, realmGet$run_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.runIdColumn, rowIndex, false);
        }
        String realmGet$external_id = object.realmGet$external_id();
        if (realmGet$external_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.external_idColumn, rowIndex, realmGet$external_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.external_idColumn, rowIndex, false);
        }
        String realmGet$user_id = object.realmGet$user_id();
        if (realmGet$user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_idColumn, rowIndex, realmGet$user_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.user_idColumn, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.distanceColumn, rowIndex, object.realmGet$distance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationColumn, rowIndex, object.realmGet$duration(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.speedColumn, rowIndex, object.realmGet$speed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.pointsColumn, rowIndex, object.realmGet$points(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.points_runColumn, rowIndex, object.realmGet$points_run(), false);
        // Dates are stored as getTime() milliseconds: a Date of 1500 ms after the epoch is written
        // as 1500, and a null Date goes to nativeSetNull.
        java.util.Date realmGet$start_time_timestamp = object.realmGet$start_time_timestamp();
        if (realmGet$start_time_timestamp != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.start_time_timestampColumn, rowIndex, realmGet$start_time_timestamp.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.start_time_timestampColumn, rowIndex, false);
        }
        java.util.Date realmGet$end_time_timestamp = object.realmGet$end_time_timestamp();
        if (realmGet$end_time_timestamp != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.end_time_timestampColumn, rowIndex, realmGet$end_time_timestamp.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.end_time_timestampColumn, rowIndex, false);
        }
        java.util.Date realmGet$start_time = object.realmGet$start_time();
        if (realmGet$start_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.start_timeColumn, rowIndex, realmGet$start_time.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.start_timeColumn, rowIndex, false);
        }
        java.util.Date realmGet$end_time = object.realmGet$end_time();
        if (realmGet$end_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.end_timeColumn, rowIndex, realmGet$end_time.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.end_timeColumn, rowIndex, false);
        }
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColumn, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColumn, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.has_cheatedColumn, rowIndex, object.realmGet$has_cheated(), false);
        String realmGet$reason_cheating = object.realmGet$reason_cheating();
        if (realmGet$reason_cheating != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reason_cheatingColumn, rowIndex, realmGet$reason_cheating, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reason_cheatingColumn, rowIndex, false);
        }

        // Each list is opened from table.f(rowIndex) and rewritten the same way as in the list
        // setters. When the sizes match d(), positions are rewritten with d(i, index); otherwise
        // c() runs and b() is called for each item, and a null source list takes this second
        // branch and adds nothing. Items not yet in cache are inserted by t3.a, and its returned
        // Long is used as the item's index.
        OsList realmGet$pathOsList = new OsList(table.f(rowIndex), columnInfo.pathColumn);
        RealmList<RealmRunLocation> pathList = object.realmGet$path();
        if (pathList != null && pathList.size() == realmGet$pathOsList.d()) {
            int objectCount = pathList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmRunLocation pathItem = pathList.get(i);
                Long cacheItemIndexpath = cache.get(pathItem);
                if (cacheItemIndexpath == null) {
                    cacheItemIndexpath = t3.a(realm, pathItem, cache);
                }
                realmGet$pathOsList.d(i, cacheItemIndexpath);
            }
        } else {
            realmGet$pathOsList.c();
            if (pathList != null) {
                for (RealmRunLocation pathItem : pathList) {
                    Long cacheItemIndexpath = cache.get(pathItem);
                    if (cacheItemIndexpath == null) {
                        cacheItemIndexpath = t3.a(realm, pathItem, cache);
                    }
                    realmGet$pathOsList.b(cacheItemIndexpath);
                }
            }
        }

        OsList realmGet$achievementsOsList = new OsList(table.f(rowIndex), columnInfo.achievementsColumn);
        RealmList<RealmRunAchievement> achievementsList = object.realmGet$achievements();
        if (achievementsList != null && achievementsList.size() == realmGet$achievementsOsList.d()) {
            int objectCount = achievementsList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmRunAchievement achievementsItem = achievementsList.get(i);
                Long cacheItemIndexachievements = cache.get(achievementsItem);
                if (cacheItemIndexachievements == null) {
                    cacheItemIndexachievements = r3.a(realm, achievementsItem, cache);
                }
                realmGet$achievementsOsList.d(i, cacheItemIndexachievements);
            }
        } else {
            realmGet$achievementsOsList.c();
            if (achievementsList != null) {
                for (RealmRunAchievement achievementsItem : achievementsList) {
                    Long cacheItemIndexachievements = cache.get(achievementsItem);
                    if (cacheItemIndexachievements == null) {
                        cacheItemIndexachievements = r3.a(realm, achievementsItem, cache);
                    }
                    realmGet$achievementsOsList.b(cacheItemIndexachievements);
                }
            }
        }

        // Each link is set with nativeSetLink to the cached or newly inserted index, or with
        // nativeNullifyLink when the source link is null, so an old link on a reused row is not
        // kept.
        RealmMission missionObj = object.realmGet$mission();
        if (missionObj != null) {
            Long cachemission = cache.get(missionObj);
            if (cachemission == null) {
                cachemission = f3.a(realm, missionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.missionColumn, rowIndex, cachemission, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.missionColumn, rowIndex);
        }

        RealmQuiz quizObj = object.realmGet$quiz();
        if (quizObj != null) {
            Long cachequiz = cache.get(quizObj);
            if (cachequiz == null) {
                cachequiz = l3.a(realm, quizObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.quizColumn, rowIndex, cachequiz, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.quizColumn, rowIndex);
        }

        RealmQuizRunner quizRunnerObj = object.realmGet$quizRunner();
        if (quizRunnerObj != null) {
            Long cachequizRunner = cache.get(quizRunnerObj);
            if (cachequizRunner == null) {
                cachequizRunner = n3.a(realm, quizRunnerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.quizRunnerColumn, rowIndex, cachequizRunner, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.quizRunnerColumn, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.stepsColumn, rowIndex, object.realmGet$steps(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.currentSessionColumn, rowIndex, object.realmGet$currentSession(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.endRunColumn, rowIndex, object.realmGet$endRun(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isStoppedColumn, rowIndex, object.realmGet$isStopped(), false);
        String realmGet$activity_type = object.realmGet$activity_type();
        if (realmGet$activity_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activity_typeColumn, rowIndex, realmGet$activity_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activity_typeColumn, rowIndex, false);
        }

        OsList realmGet$profilesOsList = new OsList(table.f(rowIndex), columnInfo.profilesColumn);
        RealmList<RealmRunProfile> profilesList = object.realmGet$profiles();
        if (profilesList != null && profilesList.size() == realmGet$profilesOsList.d()) {
            int objectCount = profilesList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmRunProfile profilesItem = profilesList.get(i);
                Long cacheItemIndexprofiles = cache.get(profilesItem);
                if (cacheItemIndexprofiles == null) {
                    cacheItemIndexprofiles = v3.a(realm, profilesItem, cache);
                }
                realmGet$profilesOsList.d(i, cacheItemIndexprofiles);
            }
        } else {
            realmGet$profilesOsList.c();
            if (profilesList != null) {
                for (RealmRunProfile profilesItem : profilesList) {
                    Long cacheItemIndexprofiles = cache.get(profilesItem);
                    if (cacheItemIndexprofiles == null) {
                        cacheItemIndexprofiles = v3.a(realm, profilesItem, cache);
                    }
                    realmGet$profilesOsList.b(cacheItemIndexprofiles);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.diskSizeStartColumn, rowIndex, object.realmGet$diskSizeStart(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.diskSizeEndColumn, rowIndex, object.realmGet$diskSizeEnd(), false);
        // The returned index is what callers store for this object; the early return for objects
        // already in this Realm gives the same kind of value, taken from r().
        return rowIndex;
    }

    /**
     * Overwrites the fields of the row behind realmObject with newObject's values in one
     * OsObjectBuilder pass, finished by builder.b(), and returns realmObject itself. Unlike copy,
     * lists and links are collected into the builder rather than set through proxy setters, and
     * every nested object is copied with update true.
     */
    static RealmRun update(Realm realm, a_2 columnInfo, RealmRun realmObject, RealmRun newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b(RealmRun.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // The key is written as well. copyOrUpdate calls update only after finding a row with this
        // same key, so the key value does not change.
        builder.a(columnInfo.keyColumn, newObject.realmGet$key());
        builder.a(columnInfo.runIdColumn, newObject.realmGet$run_id());
        builder.a(columnInfo.external_idColumn, newObject.realmGet$external_id());
        builder.a(columnInfo.user_idColumn, newObject.realmGet$user_id());
        builder.a(columnInfo.distanceColumn, Double.valueOf(newObject.realmGet$distance()));
        builder.a(columnInfo.durationColumn, Integer.valueOf(newObject.realmGet$duration()));
        builder.a(columnInfo.speedColumn, Double.valueOf(newObject.realmGet$speed()));
        builder.a(columnInfo.pointsColumn, Integer.valueOf(newObject.realmGet$points()));
        builder.a(columnInfo.points_runColumn, Integer.valueOf(newObject.realmGet$points_run()));
        builder.a(columnInfo.start_time_timestampColumn, newObject.realmGet$start_time_timestamp());
        builder.a(columnInfo.end_time_timestampColumn, newObject.realmGet$end_time_timestamp());
        builder.a(columnInfo.start_timeColumn, newObject.realmGet$start_time());
        builder.a(columnInfo.end_timeColumn, newObject.realmGet$end_time());
        builder.a(columnInfo.typeColumn, newObject.realmGet$type());
        builder.a(columnInfo.has_cheatedColumn, Boolean.valueOf(newObject.realmGet$has_cheated()));
        builder.a(columnInfo.reason_cheatingColumn, newObject.realmGet$reason_cheating());

        // A null source list is written as an empty RealmList, so update leaves the row with no
        // path entries instead of keeping the old ones; achievements and profiles are handled the
        // same way.
        RealmList<RealmRunLocation> pathList = newObject.realmGet$path();
        if (pathList != null) {
            // Items are first gathered into an unmanaged list, using cached copies where
            // available, and the builder then receives the whole list in one call.
            RealmList<RealmRunLocation> pathRealmList = new RealmList<RealmRunLocation>();
            for (int i = 0; i < pathList.size(); i++) {
                RealmRunLocation pathItem = pathList.get(i);
                RealmRunLocation cachepath = (RealmRunLocation) cache.get(pathItem);
                if (cachepath != null) {
                    pathRealmList.add(cachepath);
                } else {
                    pathRealmList.add(t3.b(realm, (t3.a_2) realm.u().a(RealmRunLocation.class), pathItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.pathColumn, pathRealmList);
        } else {
            builder.a(columnInfo.pathColumn, new RealmList<RealmRunLocation>());
        }

        RealmList<RealmRunAchievement> achievementsList = newObject.realmGet$achievements();
        if (achievementsList != null) {
            RealmList<RealmRunAchievement> achievementsRealmList = new RealmList<RealmRunAchievement>();
            for (int i = 0; i < achievementsList.size(); i++) {
                RealmRunAchievement achievementsItem = achievementsList.get(i);
                RealmRunAchievement cacheachievements = (RealmRunAchievement) cache.get(achievementsItem);
                if (cacheachievements != null) {
                    achievementsRealmList.add(cacheachievements);
                } else {
                    achievementsRealmList.add(r3.b(realm, (r3.a_2) realm.u().a(RealmRunAchievement.class), achievementsItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.achievementsColumn, achievementsRealmList);
        } else {
            builder.a(columnInfo.achievementsColumn, new RealmList<RealmRunAchievement>());
        }

        // A null link is passed to builder.h(column) rather than skipped. A non-null link is taken
        // from the cache or produced by the nested copy with update true.
        RealmMission missionObj = newObject.realmGet$mission();
        if (missionObj == null) {
            builder.h(columnInfo.missionColumn);
        } else {
            RealmMission cachemission = (RealmMission) cache.get(missionObj);
            if (cachemission != null) {
                builder.a(columnInfo.missionColumn, cachemission);
            } else {
                builder.a(columnInfo.missionColumn, f3.b(realm, (f3.a_2) realm.u().a(RealmMission.class), missionObj, true, cache, flags));
            }
        }

        RealmQuiz quizObj = newObject.realmGet$quiz();
        if (quizObj == null) {
            builder.h(columnInfo.quizColumn);
        } else {
            RealmQuiz cachequiz = (RealmQuiz) cache.get(quizObj);
            if (cachequiz != null) {
                builder.a(columnInfo.quizColumn, cachequiz);
            } else {
                builder.a(columnInfo.quizColumn, l3.b(realm, (l3.a_2) realm.u().a(RealmQuiz.class), quizObj, true, cache, flags));
            }
        }

        RealmQuizRunner quizRunnerObj = newObject.realmGet$quizRunner();
        if (quizRunnerObj == null) {
            builder.h(columnInfo.quizRunnerColumn);
        } else {
            RealmQuizRunner cachequizRunner = (RealmQuizRunner) cache.get(quizRunnerObj);
            if (cachequizRunner != null) {
                builder.a(columnInfo.quizRunnerColumn, cachequizRunner);
            } else {
                builder.a(columnInfo.quizRunnerColumn, n3.b(realm, (n3.a_2) realm.u().a(RealmQuizRunner.class), quizRunnerObj, true, cache, flags));
            }
        }
        builder.a(columnInfo.stepsColumn, Integer.valueOf(newObject.realmGet$steps()));
        builder.a(columnInfo.currentSessionColumn, Boolean.valueOf(newObject.realmGet$currentSession()));
        builder.a(columnInfo.endRunColumn, Boolean.valueOf(newObject.realmGet$endRun()));
        builder.a(columnInfo.isStoppedColumn, Boolean.valueOf(newObject.realmGet$isStopped()));
        builder.a(columnInfo.activity_typeColumn, newObject.realmGet$activity_type());

        RealmList<RealmRunProfile> profilesList = newObject.realmGet$profiles();
        if (profilesList != null) {
            RealmList<RealmRunProfile> profilesRealmList = new RealmList<RealmRunProfile>();
            for (int i = 0; i < profilesList.size(); i++) {
                RealmRunProfile profilesItem = profilesList.get(i);
                RealmRunProfile cacheprofiles = (RealmRunProfile) cache.get(profilesItem);
                if (cacheprofiles != null) {
                    profilesRealmList.add(cacheprofiles);
                } else {
                    profilesRealmList.add(v3.b(realm, (v3.a_2) realm.u().a(RealmRunProfile.class), profilesItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.profilesColumn, profilesRealmList);
        } else {
            builder.a(columnInfo.profilesColumn, new RealmList<RealmRunProfile>());
        }
        builder.a(columnInfo.diskSizeStartColumn, Integer.valueOf(newObject.realmGet$diskSizeStart()));
        builder.a(columnInfo.diskSizeEndColumn, Integer.valueOf(newObject.realmGet$diskSizeEnd()));

        // builder.b() is called once, after every column has been given to the builder.
        // realmObject, the proxy that copyOrUpdate cached, is returned as the result.
        builder.b();
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid fails; otherwise builds a one-line dump in
     * schema order. Nullable values print as "null", lists print only their size, and links print
     * only their class name or "null". Example: a run with key "r1" and a null run_id starts
     * RealmRun = proxy[{key:r1},{run_id:null},... Each nullable getter is called twice, once for
     * the null test and once for the value.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmRun = proxy[");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{run_id:");
        stringBuilder.append(realmGet$run_id() != null ? realmGet$run_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{external_id:");
        stringBuilder.append(realmGet$external_id() != null ? realmGet$external_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_id:");
        stringBuilder.append(realmGet$user_id() != null ? realmGet$user_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distance:");
        stringBuilder.append(realmGet$distance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speed:");
        stringBuilder.append(realmGet$speed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points:");
        stringBuilder.append(realmGet$points());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points_run:");
        stringBuilder.append(realmGet$points_run());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{start_time_timestamp:");
        stringBuilder.append(realmGet$start_time_timestamp() != null ? realmGet$start_time_timestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{end_time_timestamp:");
        stringBuilder.append(realmGet$end_time_timestamp() != null ? realmGet$end_time_timestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{start_time:");
        stringBuilder.append(realmGet$start_time() != null ? realmGet$start_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{end_time:");
        stringBuilder.append(realmGet$end_time() != null ? realmGet$end_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{has_cheated:");
        stringBuilder.append(realmGet$has_cheated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reason_cheating:");
        stringBuilder.append(realmGet$reason_cheating() != null ? realmGet$reason_cheating() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{path:");
        // Calling realmGet$path here creates and caches pathList if it has not been built yet; the
        // same applies to the achievements and profiles lines.
        stringBuilder.append("RealmList<RealmRunLocation>[").append(realmGet$path().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{achievements:");
        stringBuilder.append("RealmList<RealmRunAchievement>[").append(realmGet$achievements().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mission:");
        // Linked objects are not expanded, so the output stays finite even when links form a
        // cycle.
        stringBuilder.append(realmGet$mission() != null ? "RealmMission" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quiz:");
        stringBuilder.append(realmGet$quiz() != null ? "RealmQuiz" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quizRunner:");
        stringBuilder.append(realmGet$quizRunner() != null ? "RealmQuizRunner" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{steps:");
        stringBuilder.append(realmGet$steps());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentSession:");
        stringBuilder.append(realmGet$currentSession());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endRun:");
        stringBuilder.append(realmGet$endRun());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isStopped:");
        stringBuilder.append(realmGet$isStopped());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activity_type:");
        stringBuilder.append(realmGet$activity_type() != null ? realmGet$activity_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profiles:");
        stringBuilder.append("RealmList<RealmRunProfile>[").append(realmGet$profiles().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{diskSizeStart:");
        stringBuilder.append(realmGet$diskSizeStart());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{diskSizeEnd:");
        stringBuilder.append(realmGet$diskSizeEnd());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the shared ProxyState; copyOrUpdate, insert and the list setters reach another
     * proxy's Realm and row through this method.
     */
    @Override
    public ProxyState<?> f() {
        return proxyState;
    }

    /**
     * Combines the Realm's t(), the table name from s().d() and the row's r() using the usual 17
     * and 31 scheme. These are the same three values that equals compares, so equal proxies get
     * equal hashes. A null name contributes 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().t();
        String tableName = proxyState.d().s().d();
        long rowIndex = proxyState.d().r();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row number into an int: row 5 gives 5, and row 4294967299, which is
        // 2^32 + 3, gives 3 XOR 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class and share the Realm's t(), the table
     * name and the row's r(). Field values are never compared, so two rows with identical data are
     * unequal, while one row seen through two proxies is equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Uses getClass() rather than instanceof, so only x3 instances can compare equal, never a
        // plain RealmRun.
        if (getClass() != o.getClass()) return false;

        x3 aRealmRun = (x3)o;

        BaseRealm otherRealm = aRealmRun.proxyState.c();
        String path = proxyState.c().t();
        String otherPath = otherRealm.t();
        // Null-aware comparison: two null paths count as equal, but a null path and a non-null one
        // do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().s().d();
        String otherTableName = aRealmRun.proxyState.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().r() != aRealmRun.proxyState.d().r()) return false;

        return true;
    }

}
