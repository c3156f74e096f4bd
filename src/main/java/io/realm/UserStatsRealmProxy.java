/*
 * Binds UserStatsRealm objects to rows of the "RealmUserStats" table, which has a string primary
 * key and thirteen nullable integer or double columns. ColumnInfo looks up each column's index
 * from the schema once. Every proxy instance then reads and writes its own row through those
 * indexes, keeping the realm, row and construction flags in a ProxyState. Static methods bring
 * unmanaged objects into a realm: copyOrUpdate searches by primary key and passes the object
 * either to update, which overwrites the found row, or to copy, which builds a new row. insert
 * writes the fields directly through native table calls. A cache shared across those calls maps
 * each source object to its result, so an object met twice in one operation is written only once.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.user.UserStatsRealm;
import io.realm.exceptions.RealmException;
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

/**
 * Managed view of one table row. Every getter and setter goes through proxyState and columnInfo,
 * so realm$injectObjectContext must have filled both before any accessor runs.
 */
public class UserStatsRealmProxy extends UserStatsRealm
    implements RealmObjectProxy, RealmUserStatsInterface {

    /**
     * Holds the column index of each of the fourteen RealmUserStats properties, looked up by name.
     * super(14) sizes the base class for exactly that many column entries.
     */
    static final class ColumnInfo extends io.realm.ColumnInfo {
        long keyIndex;
        long nbRunsIndex;
        long nbRunsLeagueIndex;
        long totalPointsIndex;
        long totalPointsLeagueIndex;
        long totalTimeIndex;
        long totalTimeLeagueIndex;
        long totalDistanceIndex;
        long totalDistanceLeagueIndex;
        long longestRunDistanceIndex;
        long longestRunDistanceLeagueIndex;
        long maxspeedIndex;
        long maxspeedLeagueIndex;
        long maxTotalTimeIndex;
        /**
         * Highest column index reported by the schema. copy and update pass it to OsObjectBuilder
         * as the column count for building a row.
         */
        long columnCount;

        ColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            // The lookup uses the class name "RealmUserStats", which must match the name given to
            // the builder in createExpectedObjectSchemaInfo. Each addColumnDetails call pairs a
            // Java field name with its stored column name (the same string here) and returns that
            // column's index.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmUserStats");
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.nbRunsIndex = addColumnDetails("nbRuns", "nbRuns", objectSchemaInfo);
            this.nbRunsLeagueIndex = addColumnDetails("nbRunsLeague", "nbRunsLeague", objectSchemaInfo);
            this.totalPointsIndex = addColumnDetails("totalPoints", "totalPoints", objectSchemaInfo);
            this.totalPointsLeagueIndex = addColumnDetails("totalPointsLeague", "totalPointsLeague", objectSchemaInfo);
            this.totalTimeIndex = addColumnDetails("totalTime", "totalTime", objectSchemaInfo);
            this.totalTimeLeagueIndex = addColumnDetails("totalTimeLeague", "totalTimeLeague", objectSchemaInfo);
            this.totalDistanceIndex = addColumnDetails("totalDistance", "totalDistance", objectSchemaInfo);
            this.totalDistanceLeagueIndex = addColumnDetails("totalDistanceLeague", "totalDistanceLeague", objectSchemaInfo);
            this.longestRunDistanceIndex = addColumnDetails("longestRunDistance", "longestRunDistance", objectSchemaInfo);
            this.longestRunDistanceLeagueIndex = addColumnDetails("longestRunDistanceLeague", "longestRunDistanceLeague", objectSchemaInfo);
            this.maxspeedIndex = addColumnDetails("maxspeed", "maxspeed", objectSchemaInfo);
            this.maxspeedLeagueIndex = addColumnDetails("maxspeedLeague", "maxspeedLeague", objectSchemaInfo);
            this.maxTotalTimeIndex = addColumnDetails("maxTotalTime", "maxTotalTime", objectSchemaInfo);
            // Read only after all fourteen columns are registered, so it reflects the table as the
            // schema reports it, not just the count of fields above.
            this.columnCount = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies every index, including columnCount, from one instance to another. Both arguments
         * are cast to this ColumnInfo, so passing any other ColumnInfo subclass throws
         * ClassCastException. A field added to the class but left out here would keep its old
         * index in dst.
         */
        @Override
        protected final void copy(io.realm.ColumnInfo other, io.realm.ColumnInfo dest) {
            final ColumnInfo src = (ColumnInfo) other;
            final ColumnInfo dst = (ColumnInfo) dest;
            dst.keyIndex = src.keyIndex;
            dst.nbRunsIndex = src.nbRunsIndex;
            dst.nbRunsLeagueIndex = src.nbRunsLeagueIndex;
            dst.totalPointsIndex = src.totalPointsIndex;
            dst.totalPointsLeagueIndex = src.totalPointsLeagueIndex;
            dst.totalTimeIndex = src.totalTimeIndex;
            dst.totalTimeLeagueIndex = src.totalTimeLeagueIndex;
            dst.totalDistanceIndex = src.totalDistanceIndex;
            dst.totalDistanceLeagueIndex = src.totalDistanceLeagueIndex;
            dst.longestRunDistanceIndex = src.longestRunDistanceIndex;
            dst.longestRunDistanceLeagueIndex = src.longestRunDistanceLeagueIndex;
            dst.maxspeedIndex = src.maxspeedIndex;
            dst.maxspeedLeagueIndex = src.maxspeedLeagueIndex;
            dst.maxTotalTimeIndex = src.maxTotalTimeIndex;
            dst.columnCount = src.columnCount;
        }
    }

    /**
     * Taken from the thread's object context when the proxy is created. It stays null until
     * realm$injectObjectContext runs.
     */
    private ColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the accept-default-value flag and the excluded fields. While it is
     * null, the proxy has not yet been bound to a row.
     */
    private ProxyState<UserStatsRealm> proxyState;
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo. Building it
     * at load time means every caller sees the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Marks construction as finished, so from then on setters write through the row instead of
     * taking the under-construction path. The body dereferences proxyState, so
     * realm$injectObjectContext must already have run; otherwise this line throws
     * NullPointerException.
     */
    UserStatsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the row that copyOrUpdate or newProxyInstance placed in the thread-local
     * BaseRealm.objectContext just before calling the constructor. Because of the early return on
     * a non-null proxyState, a second call does nothing, and a proxy's row is never replaced once
     * set.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Uses the ColumnInfo that the caller put in the context, so the indexes match the schema
        // the caller used to find the row.
        columnInfo = (ColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<UserStatsRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // copyOrUpdate and newProxyInstance both pass false here, so setters called while the
        // proxy is being built store nothing.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key string. checkIfValid runs first, so a closed realm or a call from the
     * wrong thread fails before the row is touched.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    /**
     * The key column is written only when the row is created, by OsObjectBuilder or
     * OsObject.createRowWithPrimaryKey. This setter stores nothing in either state: during
     * construction it returns quietly, and afterwards it checks validity and then throws.
     */
    @Override
    public void realmSet$key(String value) {
        // The primary key may only be set while the object is being constructed.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
        }
    }

    /**
     * A null column gives null rather than 0. Otherwise the stored long is narrowed to int,
     * keeping only its low 32 bits, so a stored 4294967297 reads back as 1.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getNbRuns() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.nbRunsIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.nbRunsIndex);
    }

    /**
     * Writes the nbRuns column. While the proxy is under construction, the value goes through the
     * table with the default flag set to true. After construction, it goes through the row after a
     * validity check.
     */
    @Override
    public void setRank(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // With the accept-default-value flag off, as both construction paths here set it, any
            // value assigned during construction is discarded and the row keeps what the builder
            // wrote.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The column is nullable, because required is false in the schema, so null is
                // stored as a real null, not as zero.
                row.getTable().setNull(columnInfo.nbRunsIndex, row.getIndex(), true);
                return;
            }
            // The Integer is unboxed and widened to long without loss. The final true marks the
            // write as a default value rather than an ordinary change.
            row.getTable().setLong(columnInfo.nbRunsIndex, row.getIndex(), value, true);
            return;
        }
        // This branch is the normal path for a managed object. checkIfValid guards against a
        // deleted row or a closed realm before anything is written.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Row.setNull clears this nullable column, so a later getNbRuns returns null.
            proxyState.getRow$realm().setNull(columnInfo.nbRunsIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.nbRunsIndex, value);
    }

    /**
     * Reads nbRunsLeague with the same rules as getNbRuns: null for an empty column, otherwise the
     * long narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getNbRunsLeague() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.nbRunsLeagueIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.nbRunsLeagueIndex);
    }

    /**
     * Writes the nbRunsLeague column. It follows the same two paths as setRank: a table write with
     * the default flag while under construction (skipped when defaults are not accepted), and a
     * checked row write afterwards.
     */
    @Override
    public void setLeagueRank(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nbRunsLeagueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.nbRunsLeagueIndex, row.getIndex(), value, true);
            return;
        }
        // Past construction, the realm must still be valid before the column is nulled or set.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nbRunsLeagueIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.nbRunsLeagueIndex, value);
    }

    /**
     * Returns null for an empty totalPoints column. A non-null value is cut from the stored long
     * down to int.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$totalPoints() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.totalPointsIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalPointsIndex);
    }

    /**
     * Writes totalPoints. A null value clears the column and a number is stored as a long, on
     * either the construction path or the normal path.
     */
    @Override
    public void realmSet$totalPoints(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalPointsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.totalPointsIndex, row.getIndex(), value, true);
            return;
        }
        // The validity check comes before the null test, so even storing null on a closed realm
        // fails.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalPointsIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.totalPointsIndex, value);
    }

    /**
     * Reads totalPointsLeague with the same null handling and int narrowing as the other integer
     * getters.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$totalPointsLeague() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.totalPointsLeagueIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalPointsLeagueIndex);
    }

    /**
     * Writes totalPointsLeague. Under construction, the write is ignored unless the context
     * accepts default values.
     */
    @Override
    public void realmSet$totalPointsLeague(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalPointsLeagueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.totalPointsLeagueIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalPointsLeagueIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.totalPointsLeagueIndex, value);
    }

    /**
     * Reads the totalTime column as a nullable int. It is one of the six integer columns, so the
     * value is narrowed from long.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getTotalTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.totalTimeIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalTimeIndex);
    }

    /**
     * Writes the totalTime column that getTotalTime reads. The construction branch and the normal
     * branch mirror setRank.
     */
    @Override
    public void setWins(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.totalTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalTimeIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.totalTimeIndex, value);
    }

    /**
     * Reads the totalTimeLeague column, returning null when the stored value is null.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getTotalTimeLeague() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.totalTimeLeagueIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalTimeLeagueIndex);
    }

    /**
     * Writes the totalTimeLeague column that getTotalTimeLeague reads. A null argument clears the
     * column on both paths.
     */
    @Override
    public void setLosses(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalTimeLeagueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.totalTimeLeagueIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalTimeLeagueIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.totalTimeLeagueIndex, value);
    }

    /**
     * Double columns are read without narrowing. The (double) cast leaves the value unchanged, and
     * a null column still yields null rather than 0.0.
     */
    @Override
    @SuppressWarnings("cast")
    public Double getTotalDistance() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.totalDistanceIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.totalDistanceIndex);
    }

    /**
     * Writes the totalDistance column that getTotalDistance reads, using setDouble instead of
     * setLong.
     */
    @Override
    public void setAveragePoints(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalDistanceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.totalDistanceIndex, row.getIndex(), value, true);
            return;
        }
        // Past construction, the realm is checked and the double is written through the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalDistanceIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.totalDistanceIndex, value);
    }

    /**
     * Reads totalDistanceLeague as a nullable Double.
     */
    @Override
    @SuppressWarnings("cast")
    public Double getTotalDistanceLeague() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.totalDistanceLeagueIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.totalDistanceLeagueIndex);
    }

    /**
     * Writes the totalDistanceLeague column. During construction, the value is dropped when
     * defaults are not accepted.
     */
    @Override
    public void setAverageLeaguePoints(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalDistanceLeagueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.totalDistanceLeagueIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalDistanceLeagueIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.totalDistanceLeagueIndex, value);
    }

    /**
     * Reads longestRunDistance and returns null for an empty column.
     */
    @Override
    @SuppressWarnings("cast")
    public Double getLongestRunDistance() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.longestRunDistanceIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.longestRunDistanceIndex);
    }

    /**
     * Writes the longestRunDistance column that getLongestRunDistance reads. A null argument
     * stores null on both paths.
     */
    @Override
    public void setPointsPerGame(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.longestRunDistanceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.longestRunDistanceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.longestRunDistanceIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.longestRunDistanceIndex, value);
    }

    /**
     * Reads longestRunDistanceLeague as a nullable Double.
     */
    @Override
    @SuppressWarnings("cast")
    public Double getLongestRunDistanceLeague() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.longestRunDistanceLeagueIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.longestRunDistanceLeagueIndex);
    }

    /**
     * Writes the longestRunDistanceLeague column, following the same two-path pattern as the other
     * double setters.
     */
    @Override
    public void setLeaguePointsPerGame(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.longestRunDistanceLeagueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.longestRunDistanceLeagueIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.longestRunDistanceLeagueIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.longestRunDistanceLeagueIndex, value);
    }

    /**
     * Reads maxspeed and returns null when the column holds no value.
     */
    @Override
    @SuppressWarnings("cast")
    public Double getMaxspeed() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.maxspeedIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.maxspeedIndex);
    }

    /**
     * Writes the maxspeed column that getMaxspeed reads.
     */
    @Override
    public void setBestPoints(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxspeedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.maxspeedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maxspeedIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.maxspeedIndex, value);
    }

    /**
     * Reads maxspeedLeague as a nullable Double.
     */
    @Override
    @SuppressWarnings("cast")
    public Double getMaxspeedLeague() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.maxspeedLeagueIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.maxspeedLeagueIndex);
    }

    /**
     * Writes the maxspeedLeague column. Values set during construction are discarded unless
     * defaults are accepted.
     */
    @Override
    public void setBestLeaguePoints(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxspeedLeagueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.maxspeedLeagueIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maxspeedLeagueIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.maxspeedLeagueIndex, value);
    }

    /**
     * Reads maxTotalTime. It is stored as a double even though the integer time columns above are
     * stored as longs.
     */
    @Override
    @SuppressWarnings("cast")
    public Double getMaxTotalTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.maxTotalTimeIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.maxTotalTimeIndex);
    }

    /**
     * Writes the maxTotalTime column that getMaxTotalTime reads. This is the last of the thirteen
     * nullable columns.
     */
    @Override
    public void setWorstPoints(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxTotalTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.maxTotalTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maxTotalTimeIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.maxTotalTimeIndex, value);
    }

    /**
     * copyOrUpdate and insert read the realm from this state to decide whether an object is
     * already managed. It returns null before injection.
     */
    @Override
    @SuppressWarnings("cast,unchecked")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal only when both are exactly this class and point at the same row: the
     * same realm file path, the same table name and the same row index. An unmanaged
     * UserStatsRealm is never equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        Class<?> aClass = o.getClass();
        // The class is compared exactly rather than with instanceof, so an instance of any other
        // class, subclass or not, is never equal to this proxy.
        if (UserStatsRealmProxy.class != aClass) return false;

        UserStatsRealmProxy aUserStatsRealm = (UserStatsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aUserStatsRealm.proxyState.getRealm$realm().getPath();
        // The comparison is null-safe: two null paths count as equal, but a null path and a
        // non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUserStatsRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row positions are compared, not contents, so two rows holding identical values are still
        // unequal.
        return proxyState.getRow$realm().getIndex() == aUserStatsRealm.proxyState.getRow$realm().getIndex();
    }

    /**
     * Built from the same three values that equals compares, so equal proxies always get equal
     * hashes. It starts at 17 and multiplies by 31 before adding each part, and a null string adds
     * 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its two halves. Index 5 contributes
        // 5. Index 4294967296, which is 1 shifted left by 32, gives 4294967297 before the cast and
        // 1 after it.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Returns the schema built once at class load, for comparison against the schema the realm
     * actually holds.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * A deleted row or a closed realm makes every getter throw through checkIfValid, so validity
     * is tested before any field is read.
     */
    @SuppressWarnings("ArrayToString")
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output has the form RealmUserStats = proxy[{key:k1},{nbRuns:3},...], with the word
        // null for empty columns. Each getter is called twice, once for the null test and once for
        // the value.
        StringBuilder stringBuilder = new StringBuilder("RealmUserStats = proxy[");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nbRuns:");
        stringBuilder.append(getNbRuns() != null ? getNbRuns() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nbRunsLeague:");
        stringBuilder.append(getNbRunsLeague() != null ? getNbRunsLeague() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalPoints:");
        stringBuilder.append(realmGet$totalPoints() != null ? realmGet$totalPoints() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalPointsLeague:");
        stringBuilder.append(realmGet$totalPointsLeague() != null ? realmGet$totalPointsLeague() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalTime:");
        stringBuilder.append(getTotalTime() != null ? getTotalTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalTimeLeague:");
        stringBuilder.append(getTotalTimeLeague() != null ? getTotalTimeLeague() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalDistance:");
        stringBuilder.append(getTotalDistance() != null ? getTotalDistance() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalDistanceLeague:");
        stringBuilder.append(getTotalDistanceLeague() != null ? getTotalDistanceLeague() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longestRunDistance:");
        stringBuilder.append(getLongestRunDistance() != null ? getLongestRunDistance() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longestRunDistanceLeague:");
        stringBuilder.append(getLongestRunDistanceLeague() != null ? getLongestRunDistanceLeague() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxspeed:");
        stringBuilder.append(getMaxspeed() != null ? getMaxspeed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxspeedLeague:");
        stringBuilder.append(getMaxspeedLeague() != null ? getMaxspeedLeague() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxTotalTime:");
        stringBuilder.append(getMaxTotalTime() != null ? getMaxTotalTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Describes the table this class expects: fourteen persisted properties, matching the count
     * given to the builder. Names must match the ones ColumnInfo looks up.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmUserStats", 14, 0);
        // arguments: primary key, indexed, required
        builder.addPersistedProperty("key", RealmFieldType.STRING, true, true, false);
        // Every property after the key is neither primary, indexed nor required, so each can hold
        // null. That is why the getters return boxed types and the setters accept null.
        builder.addPersistedProperty("nbRuns", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("nbRunsLeague", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("totalPoints", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("totalPointsLeague", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("totalTime", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("totalTimeLeague", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("totalDistance", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("totalDistanceLeague", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("longestRunDistance", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("longestRunDistanceLeague", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("maxspeed", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("maxspeedLeague", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("maxTotalTime", RealmFieldType.DOUBLE, false, false, false);

        return builder.build();
    }

    /**
     * Builds a fresh ColumnInfo by resolving all fourteen column indexes against the given schema.
     */
    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed object for the given one. With update true and an existing row that has
     * the same primary key, that row is overwritten. Otherwise a new row is created. An object
     * already managed by a realm at the same path is returned as it is.
     */
    public static UserStatsRealm copyOrUpdate(Realm realm, ColumnInfo columnInfo, UserStatsRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // An object managed by a realm on another thread is rejected before anything is
                // read from it. A managed object from a different path on the same thread falls
                // through and is copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The thread's object context is fetched here because the proxy constructor reads the row
        // and column info from it.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so an object reached twice during one operation
        // maps to the first result and creates no second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserStatsRealm) cachedRealmObject;
        }

        UserStatsRealm realmObject = null;
        boolean canUpdate = update;
        // The key column is nullable, so a null key is searched with findFirstNull and can match a
        // row whose key is null.
        if (canUpdate) {
            Table table = realm.getTable(UserStatsRealm.class);
            long pkColumnIndex = columnInfo.keyIndex;
            String value = ((RealmUserStatsInterface) object).realmGet$key();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The row is put in the context before the proxy is constructed, because the
                    // constructor reads it from there. The finally clears the context even if
                    // construction throws, so a later construction on this thread cannot pick up
                    // this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new io.realm.UserStatsRealmProxy();
                    // The proxy is cached before update writes the fields. Any later lookup of the
                    // same source object in this operation gets this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this key, so the object is copied into a new row even though an
                // update was requested.
                canUpdate = false;
            }
        }

        // For example, with update true and key "a" already stored, update overwrites that row.
        // With update false, or with a key that is not found, copy inserts a new row.
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Wraps an existing row in a proxy. It uses the column info from the realm's own schema rather
     * than one supplied by the caller. The context must be set before the constructor and cleared
     * after it.
     */
    private static UserStatsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserStatsRealm.class), false, Collections.<String>emptyList());
        UserStatsRealmProxy obj = new UserStatsRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Creates a new row from every field of newObject and returns a managed proxy for it. All
     * fourteen values are collected in OsObjectBuilder and written in a single createNewObject
     * call.
     */
    @SuppressWarnings("cast")
    public static UserStatsRealm copy(Realm realm, ColumnInfo columnInfo, UserStatsRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already copied in this operation returns its earlier proxy, so objects reached
        // more than once map to one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserStatsRealm) cachedRealmObject;
        }

        Table table = realm.getTable(UserStatsRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.columnCount, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.keyIndex, ((RealmUserStatsInterface) newObject).realmGet$key());
        // Each cast requires newObject to implement RealmUserStatsInterface. Null values go into
        // the builder as they are, because every column except the key is nullable.
        builder.addInteger(columnInfo.nbRunsIndex, ((RealmUserStatsInterface) newObject).getNbRuns());
        builder.addInteger(columnInfo.nbRunsLeagueIndex, ((RealmUserStatsInterface) newObject).getNbRunsLeague());
        builder.addInteger(columnInfo.totalPointsIndex, ((RealmUserStatsInterface) newObject).realmGet$totalPoints());
        builder.addInteger(columnInfo.totalPointsLeagueIndex, ((RealmUserStatsInterface) newObject).realmGet$totalPointsLeague());
        builder.addInteger(columnInfo.totalTimeIndex, ((RealmUserStatsInterface) newObject).getTotalTime());
        builder.addInteger(columnInfo.totalTimeLeagueIndex, ((RealmUserStatsInterface) newObject).getTotalTimeLeague());
        builder.addDouble(columnInfo.totalDistanceIndex, ((RealmUserStatsInterface) newObject).getTotalDistance());
        builder.addDouble(columnInfo.totalDistanceLeagueIndex, ((RealmUserStatsInterface) newObject).getTotalDistanceLeague());
        builder.addDouble(columnInfo.longestRunDistanceIndex, ((RealmUserStatsInterface) newObject).getLongestRunDistance());
        builder.addDouble(columnInfo.longestRunDistanceLeagueIndex, ((RealmUserStatsInterface) newObject).getLongestRunDistanceLeague());
        builder.addDouble(columnInfo.maxspeedIndex, ((RealmUserStatsInterface) newObject).getMaxspeed());
        builder.addDouble(columnInfo.maxspeedLeagueIndex, ((RealmUserStatsInterface) newObject).getMaxspeedLeague());
        builder.addDouble(columnInfo.maxTotalTimeIndex, ((RealmUserStatsInterface) newObject).getMaxTotalTime());

        // The row exists only from this point, so the proxy is created after it and bound to it
        // through newProxyInstance.
        Row row = builder.createNewObject();
        io.realm.UserStatsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The source object is cached only after its row is created, so the cache never points to
        // a proxy without a row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object into the realm without creating a proxy and returns its row index. If the
     * object is already managed by a realm at the same path, its current row index is returned and
     * nothing is written.
     */
    public static long insert(Realm realm, UserStatsRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserStatsRealm.class);
        long tableNativePtr = table.getNativePtr();
        // Column indexes come from the realm's schema, since no ColumnInfo is passed in.
        ColumnInfo columnInfo = (ColumnInfo) realm.getSchema().getColumnInfo(UserStatsRealm.class);
        long pkColumnIndex = columnInfo.keyIndex;
        String primaryKeyValue = ((RealmUserStatsInterface) object).realmGet$key();
        long rowIndex = Table.NO_MATCH;
        // The key is searched directly on the native table pointer. A null key matches a row whose
        // key is null.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // An existing row with the same key is reused and all its fields are overwritten, so
        // insert behaves as an upsert by key. Only a miss creates a row, with the key already set.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is recorded before the fields are written, mapping the source object to
        // its row.
        cache.put(object, rowIndex);
        Number rank = ((RealmUserStatsInterface) object).getNbRuns();
        if (rank != null) {
            // The Integer is widened to long through Number.longValue without loss. The final
            // false marks this as an ordinary write, not a default value.
            Table.nativeSetLong(tableNativePtr, columnInfo.nbRunsIndex, rowIndex, rank.longValue(), false);
        } else {
            // Null is written explicitly rather than skipped, so a reused row keeps no old value
            // in this column.
            Table.nativeSetNull(tableNativePtr, columnInfo.nbRunsIndex, rowIndex, false);
        }
        Number leagueRank = ((RealmUserStatsInterface) object).getNbRunsLeague();
        if (leagueRank != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.nbRunsLeagueIndex, rowIndex, leagueRank.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nbRunsLeagueIndex, rowIndex, false);
        }
        Number totalPoints = ((RealmUserStatsInterface) object).realmGet$totalPoints();
        if (totalPoints != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.totalPointsIndex, rowIndex, totalPoints.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalPointsIndex, rowIndex, false);
        }
        Number totalPointsLeague = ((RealmUserStatsInterface) object).realmGet$totalPointsLeague();
        if (totalPointsLeague != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.totalPointsLeagueIndex, rowIndex, totalPointsLeague.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalPointsLeagueIndex, rowIndex, false);
        }
        // This fills totalTime from getTotalTime. Each column is paired with the getter of the
        // same name, whatever the local variable is called.
        Number wins = ((RealmUserStatsInterface) object).getTotalTime();
        if (wins != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, wins.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, false);
        }
        Number losses = ((RealmUserStatsInterface) object).getTotalTimeLeague();
        if (losses != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.totalTimeLeagueIndex, rowIndex, losses.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalTimeLeagueIndex, rowIndex, false);
        }
        Double averageScore = ((RealmUserStatsInterface) object).getTotalDistance();
        if (averageScore != null) {
            // Double columns go through nativeSetDouble with the same null-or-value choice as the
            // integer columns above.
            Table.nativeSetDouble(tableNativePtr, columnInfo.totalDistanceIndex, rowIndex, averageScore.doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalDistanceIndex, rowIndex, false);
        }
        Double averageLeagueScore = ((RealmUserStatsInterface) object).getTotalDistanceLeague();
        if (averageLeagueScore != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.totalDistanceLeagueIndex, rowIndex, averageLeagueScore.doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalDistanceLeagueIndex, rowIndex, false);
        }
        Double average = ((RealmUserStatsInterface) object).getLongestRunDistance();
        if (average != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longestRunDistanceIndex, rowIndex, average.doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longestRunDistanceIndex, rowIndex, false);
        }
        Double leagueAverage = ((RealmUserStatsInterface) object).getLongestRunDistanceLeague();
        if (leagueAverage != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longestRunDistanceLeagueIndex, rowIndex, leagueAverage.doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longestRunDistanceLeagueIndex, rowIndex, false);
        }
        Double best = ((RealmUserStatsInterface) object).getMaxspeed();
        if (best != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.maxspeedIndex, rowIndex, best.doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxspeedIndex, rowIndex, false);
        }
        Double leagueBest = ((RealmUserStatsInterface) object).getMaxspeedLeague();
        if (leagueBest != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.maxspeedLeagueIndex, rowIndex, leagueBest.doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxspeedLeagueIndex, rowIndex, false);
        }
        // The last column, maxTotalTime, follows the same pattern. After this step all thirteen
        // non-key columns of the row have been written.
        Double worst = ((RealmUserStatsInterface) object).getMaxTotalTime();
        if (worst != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.maxTotalTimeIndex, rowIndex, worst.doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxTotalTimeIndex, rowIndex, false);
        }
        // The returned index is the row that was reused or created, the same value just stored in
        // the cache.
        return rowIndex;
    }

    /**
     * Overwrites every column of the row that has newObject's primary key, including clearing
     * columns whose new value is null. It returns realmObject, the proxy that copyOrUpdate already
     * bound to that row.
     */
    static UserStatsRealm update(Realm realm, ColumnInfo columnInfo, UserStatsRealm realmObject, UserStatsRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(UserStatsRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.columnCount, flags);
        // The key is added along with the other fields, so the row to update is identified by the
        // key value held in newObject.
        builder.addString(columnInfo.keyIndex, ((RealmUserStatsInterface) newObject).realmGet$key());
        builder.addInteger(columnInfo.nbRunsIndex, ((RealmUserStatsInterface) newObject).getNbRuns());
        builder.addInteger(columnInfo.nbRunsLeagueIndex, ((RealmUserStatsInterface) newObject).getNbRunsLeague());
        builder.addInteger(columnInfo.totalPointsIndex, ((RealmUserStatsInterface) newObject).realmGet$totalPoints());
        builder.addInteger(columnInfo.totalPointsLeagueIndex, ((RealmUserStatsInterface) newObject).realmGet$totalPointsLeague());
        builder.addInteger(columnInfo.totalTimeIndex, ((RealmUserStatsInterface) newObject).getTotalTime());
        builder.addInteger(columnInfo.totalTimeLeagueIndex, ((RealmUserStatsInterface) newObject).getTotalTimeLeague());
        builder.addDouble(columnInfo.totalDistanceIndex, ((RealmUserStatsInterface) newObject).getTotalDistance());
        builder.addDouble(columnInfo.totalDistanceLeagueIndex, ((RealmUserStatsInterface) newObject).getTotalDistanceLeague());
        builder.addDouble(columnInfo.longestRunDistanceIndex, ((RealmUserStatsInterface) newObject).getLongestRunDistance());
        builder.addDouble(columnInfo.longestRunDistanceLeagueIndex, ((RealmUserStatsInterface) newObject).getLongestRunDistanceLeague());
        builder.addDouble(columnInfo.maxspeedIndex, ((RealmUserStatsInterface) newObject).getMaxspeed());
        builder.addDouble(columnInfo.maxspeedLeagueIndex, ((RealmUserStatsInterface) newObject).getMaxspeedLeague());
        builder.addDouble(columnInfo.maxTotalTimeIndex, ((RealmUserStatsInterface) newObject).getMaxTotalTime());

        // All fourteen values are written together here. realmObject needs no refresh because it
        // reads the row directly on every get.
        builder.updateExistingObject();
        return realmObject;
    }
}
