/*
 * Binds the RealmGlobalMission model to a stored object with 25 columns. The nested a_2 resolves
 * each column name to an index, and SCHEMA_INFO declares the column types the class expects. The
 * instance accessors read or write the row reached through proxyState using those indexes.
 * Accessor names often differ from the column they touch: getTargetValue reads offset and setName
 * writes mode, for example. So the column index in each body, not the method name, says which
 * column is involved. d() must set proxyState and columnInfo before any accessor runs. The static
 * copy, copyOrUpdate, updateExisting and insert methods move an object graph into a Realm, sharing
 * a cache map from each source object to its result; RealmTranslation items are passed to p0 and
 * RealmGlobalMissionLevel items to j1.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.RealmTranslation;
import co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMission;
import co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMissionLevel;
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

/**
 * Extends the model class so an instance can be used wherever RealmGlobalMission is expected.
 * Every override here works through proxyState and columnInfo and never calls the superclass
 * implementation.
 */
public class l1 extends RealmGlobalMission
  implements RealmObjectProxy, m1 {

  /**
   * Holds one index per RealmGlobalMission column, resolved by name once at construction, so each
   * accessor uses a stored long instead of a name lookup on every call.
   */
  static final class a_2 extends ColumnInfo {

    long idIndex;
    long userIdIndex;
    long companyIdIndex;
    long startDateIndex;
    long endDateIndex;
    long primaryLogoIdIndex;
    long secondaryLogoIdIndex;
    long valueIndex;
    long valueTypeIndex;
    long activitiesTypeIndex;
    long titleIndex;
    long descIndex;
    long goalIndex;
    long youWinIndex;
    long youLoseIndex;
    long progressIndex;
    long nbUsersIndex;
    long offsetIndex;
    long modeIndex;
    long rewardIndex;
    long rewardProgressIndex;
    long rewardProgressPercentIndex;
    long levelsIndex;
    long levelsCountIndex;
    long currentLevelIndex;
    /**
     * Read from the schema after all columns are resolved; copy and updateExisting give it to
     * OsObjectBuilder when they build a row.
     */
    long maxColumnIndexValue;

    a_2(OsSchemaInfo schemaInfo) {
      // 25 equals the number of index fields resolved below and the number of properties declared
      // in buildSchemaInfo, so adding a column means changing all three places.
      super(25);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmGlobalMission");
      // Each lookup passes the column name twice together with the schema for
      // "RealmGlobalMission"; renaming a column in the schema without renaming it here leaves that
      // index pointing at no matching column.
      this.idIndex = a("id", "id", objectSchemaInfo);
      this.userIdIndex = a("userId", "userId", objectSchemaInfo);
      this.companyIdIndex = a("companyId", "companyId", objectSchemaInfo);
      this.startDateIndex = a("startDate", "startDate", objectSchemaInfo);
      this.endDateIndex = a("endDate", "endDate", objectSchemaInfo);
      this.primaryLogoIdIndex = a("primaryLogoId", "primaryLogoId", objectSchemaInfo);
      this.secondaryLogoIdIndex = a("secondaryLogoId", "secondaryLogoId", objectSchemaInfo);
      this.valueIndex = a("value", "value", objectSchemaInfo);
      this.valueTypeIndex = a("valueType", "valueType", objectSchemaInfo);
      this.activitiesTypeIndex = a("activitiesType", "activitiesType", objectSchemaInfo);
      this.titleIndex = a("title", "title", objectSchemaInfo);
      this.descIndex = a("desc", "desc", objectSchemaInfo);
      this.goalIndex = a("goal", "goal", objectSchemaInfo);
      this.youWinIndex = a("youWin", "youWin", objectSchemaInfo);
      this.youLoseIndex = a("youLose", "youLose", objectSchemaInfo);
      this.progressIndex = a("progress", "progress", objectSchemaInfo);
      this.nbUsersIndex = a("nbUsers", "nbUsers", objectSchemaInfo);
      this.offsetIndex = a("offset", "offset", objectSchemaInfo);
      this.modeIndex = a("mode", "mode", objectSchemaInfo);
      this.rewardIndex = a("reward", "reward", objectSchemaInfo);
      this.rewardProgressIndex = a("rewardProgress", "rewardProgress", objectSchemaInfo);
      this.rewardProgressPercentIndex = a("rewardProgressPercent", "rewardProgressPercent", objectSchemaInfo);
      this.levelsIndex = a("levels", "levels", objectSchemaInfo);
      this.levelsCountIndex = a("levelsCount", "levelsCount", objectSchemaInfo);
      this.currentLevelIndex = a("currentLevel", "currentLevel", objectSchemaInfo);
      this.maxColumnIndexValue = objectSchemaInfo.a();
    }

    @Override
    protected final void a(ColumnInfo src, ColumnInfo dst) {
      final a_2 srcInfo = (a_2) src;
      final a_2 dstInfo = (a_2) dst;
      dstInfo.idIndex = srcInfo.idIndex;
      dstInfo.userIdIndex = srcInfo.userIdIndex;
      dstInfo.companyIdIndex = srcInfo.companyIdIndex;
      dstInfo.startDateIndex = srcInfo.startDateIndex;
      dstInfo.endDateIndex = srcInfo.endDateIndex;
      dstInfo.primaryLogoIdIndex = srcInfo.primaryLogoIdIndex;
      dstInfo.secondaryLogoIdIndex = srcInfo.secondaryLogoIdIndex;
      dstInfo.valueIndex = srcInfo.valueIndex;
      dstInfo.valueTypeIndex = srcInfo.valueTypeIndex;
      dstInfo.activitiesTypeIndex = srcInfo.activitiesTypeIndex;
      dstInfo.titleIndex = srcInfo.titleIndex;
      dstInfo.descIndex = srcInfo.descIndex;
      dstInfo.goalIndex = srcInfo.goalIndex;
      dstInfo.youWinIndex = srcInfo.youWinIndex;
      dstInfo.youLoseIndex = srcInfo.youLoseIndex;
      dstInfo.progressIndex = srcInfo.progressIndex;
      dstInfo.nbUsersIndex = srcInfo.nbUsersIndex;
      dstInfo.offsetIndex = srcInfo.offsetIndex;
      dstInfo.modeIndex = srcInfo.modeIndex;
      dstInfo.rewardIndex = srcInfo.rewardIndex;
      dstInfo.rewardProgressIndex = srcInfo.rewardProgressIndex;
      dstInfo.rewardProgressPercentIndex = srcInfo.rewardProgressPercentIndex;
      dstInfo.levelsIndex = srcInfo.levelsIndex;
      dstInfo.levelsCountIndex = srcInfo.levelsCountIndex;
      dstInfo.currentLevelIndex = srcInfo.currentLevelIndex;
      dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
    }
  }

  /**
   * Built once when the class is initialised; getExpectedObjectSchemaInfo hands out this same
   * instance on every call.
   */
  private static final OsObjectSchemaInfo SCHEMA_INFO = buildSchemaInfo();

  private static OsObjectSchemaInfo buildSchemaInfo() {
    // The 25 passed here matches the count of builder calls that follow, one per column.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmGlobalMission", 25, 0);
    // id is the only column declared with its first two flags true. copyOrUpdate and insert look
    // existing rows up by its value, and realmSet$id refuses to change it.
    builder.a("id", RealmFieldType.STRING, true, true, false);
    builder.a("userId", RealmFieldType.STRING, false, false, false);
    builder.a("companyId", RealmFieldType.STRING, false, false, false);
    builder.a("startDate", RealmFieldType.DATE, false, false, false);
    builder.a("endDate", RealmFieldType.DATE, false, false, false);
    builder.a("primaryLogoId", RealmFieldType.STRING, false, false, false);
    builder.a("secondaryLogoId", RealmFieldType.STRING, false, false, false);
    builder.a("value", RealmFieldType.INTEGER, false, false, false);
    builder.a("valueType", RealmFieldType.STRING, false, false, false);
    // activitiesType is a list of plain strings, whereas title, desc, goal, youWin, youLose and
    // levels are lists that link to RealmTranslation or RealmGlobalMissionLevel objects.
    builder.a("activitiesType", RealmFieldType.STRING_LIST, false);
    builder.a("title", RealmFieldType.LIST, "RealmTranslation");
    builder.a("desc", RealmFieldType.LIST, "RealmTranslation");
    builder.a("goal", RealmFieldType.LIST, "RealmTranslation");
    builder.a("youWin", RealmFieldType.LIST, "RealmTranslation");
    builder.a("youLose", RealmFieldType.LIST, "RealmTranslation");
    builder.a("progress", RealmFieldType.INTEGER, false, false, false);
    builder.a("nbUsers", RealmFieldType.INTEGER, false, false, false);
    builder.a("offset", RealmFieldType.INTEGER, false, false, false);
    builder.a("mode", RealmFieldType.STRING, false, false, false);
    builder.a("reward", RealmFieldType.INTEGER, false, false, false);
    builder.a("rewardProgress", RealmFieldType.INTEGER, false, false, false);
    builder.a("rewardProgressPercent", RealmFieldType.INTEGER, false, false, false);
    builder.a("levels", RealmFieldType.LIST, "RealmGlobalMissionLevel");
    builder.a("levelsCount", RealmFieldType.INTEGER, false, false, false);
    builder.a("currentLevel", RealmFieldType.INTEGER, false, false, false);
    return builder.a();
  }

  /**
   * Assigned only in d(); every accessor dereferences it together with proxyState, so no accessor
   * may run before d() has set them.
   */
  private a_2 columnInfo;
  private ProxyState<RealmGlobalMission> proxyState;
  /**
   * Lazily built list wrappers, one per list getter. Each is created on the getter's first call,
   * and that same instance is returned afterwards. The list setters write through a freshly
   * fetched OsList and never reset these fields.
   */
  private RealmList<String> activitiesTypeList;
  private RealmList<RealmTranslation> titleList;
  private RealmList<RealmTranslation> descList;
  private RealmList<RealmTranslation> goalList;
  private RealmList<RealmTranslation> youWinList;
  private RealmList<RealmTranslation> youLoseList;
  private RealmList<RealmGlobalMissionLevel> levelsList;

  l1() {
    proxyState.i();
  }


  /**
   * Reads the offset column, the one setMaxValue writes. When e(offsetIndex) is true the result is
   * null. Otherwise the stored long is narrowed to int, which keeps only the low 32 bits, so
   * 4294967297 comes back as 1.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer getTargetValue() {

    // proxyState.c().c() is called before the row is touched in every getter and in the non-f()
    // branch of every setter; keep it first when adding accessors.
    proxyState.c().c();
    if (proxyState.d().e(columnInfo.offsetIndex)) {
      return null;
    }
    return (int) (long) proxyState.d().b(columnInfo.offsetIndex);
  }

  /**
   * Reads currentLevel, which setThreshold writes; null when e(currentLevelIndex) is true,
   * otherwise the long narrowed to int as in getTargetValue.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer getCurrentValue() {
    proxyState.c().c();
    if (proxyState.d().e(columnInfo.currentLevelIndex)) {
      return null;
    }
    return (int) (long) proxyState.d().b(columnInfo.currentLevelIndex);
  }

  /**
   * Returns the activitiesType string list. On the first call the wrapper is built over the OsList
   * from the row and stored in activitiesTypeList, so repeated calls return the identical object.
   */
  @Override
  public RealmList<String> getTags() {

    proxyState.c().c();

    if (activitiesTypeList != null) {
      return activitiesTypeList;
    } else {
      OsList osList = proxyState.d().a(columnInfo.activitiesTypeIndex, RealmFieldType.STRING_LIST);
      activitiesTypeList = new RealmList<String>(String.class, osList, proxyState.c());
      return activitiesTypeList;
    }
  }

  /**
   * Writes the activitiesType list that getTags reads, replacing its contents with the argument's
   * items.
   */
  @Override
  public void setActivityTypes(RealmList<String> ActivityTypes) {

    // When f() is true, the call does nothing if a() is false or if b() names "activitiesType". In
    // every other case, including f() true with a() true, execution falls through to the write
    // below.
    if (proxyState.f()) {
      if (!proxyState.a() || proxyState.b()
        .contains("activitiesType")) {
        return;
      }
    }

    proxyState.c().c();
    OsList osList = proxyState.d()
      .a(columnInfo.activitiesTypeIndex, RealmFieldType.STRING_LIST);
    // c() is applied before the null check, so a null argument still has c() applied and then
    // appends nothing.
    osList.c();
    if (ActivityTypes == null) {
      return;
    }
    // Items are passed in order: a null item goes to the no-argument a(), any other to a(String).
    // For example, ["run", null] produces a("run") followed by a().
    for (String tagInString : ActivityTypes) {
      if (tagInString == null) {
        osList.a();
      } else {
        osList.a(tagInString);
      }
    }
  }

  /**
   * Writes valueType, the column getLabel reads. Like every scalar setter here, the f() branch
   * returns when a() is false and otherwise writes through row.s() with row.r() and a trailing
   * true. The other branch calls proxyState.c().c() and then writes on the row itself.
   */
  @Override
  public void setSubtitle(String subtitle) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      // A null value goes to the overload that takes no value, and to i(index) in the other
      // branch, instead of passing null into the string overload.
      if (subtitle == null) {
        row.s().a(columnInfo.valueTypeIndex, row.r(), true);
      } else {
        row.s().a(columnInfo.valueTypeIndex, row.r(), subtitle, true);
      }
    } else {
      proxyState.c().c();
      if (subtitle == null) {
        proxyState.d().i(columnInfo.valueTypeIndex);
      } else {
        proxyState.d().a(columnInfo.valueTypeIndex, subtitle);
      }
    }
  }

  /**
   * Writes the goal list, the one getDescriptions reads; its exclusion check below also tests
   * "goal". The scalar setters have no such check on b().
   */
  @Override
  public void setExtraTranslations(RealmList<RealmTranslation> extraTranslations) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      if (proxyState.b().contains("goal")) {
        return;
      }
      // Only a non-null list whose a() is false is rebuilt. Null items and items
      // RealmObject.isManaged accepts are kept, and each other item is replaced by what realm.a
      // returns, in the same order. The cast of proxyState.c() to Realm means this branch needs a
      // Realm instance.
      if (extraTranslations != null && !extraTranslations.a()) {
        final Realm realm = (Realm) proxyState.c();
        final RealmList<RealmTranslation> original = extraTranslations;
        extraTranslations = new RealmList<>();
        for (RealmTranslation item: original) {
          if (item == null || RealmObject.isManaged(item)) {
            extraTranslations.add(item);
          } else {
            extraTranslations.add(realm.a(item));
          }
        }
      }
    }

    proxyState.c().c();
    OsList osList = proxyState.d().c(columnInfo.goalIndex);
    // If the new list has as many entries as the stored one, each position i is rewritten with
    // d(i, key). A size difference or a null list instead calls c() and appends each key with b().
    // For example, three stored links and a three-item list take the first path, while a two-item
    // list takes the second.
    if (extraTranslations != null && extraTranslations.size() == osList.d()) {
      int objects = extraTranslations.size();
      for (int i = 0; i < objects; i++) {
        RealmTranslation linkedObject = extraTranslations.get(i);
        // Each item goes through proxyState.a before being cast to RealmObjectProxy. When f() is
        // false no conversion happened above, so every item must already be a RealmObjectProxy or
        // the cast throws ClassCastException.
        proxyState.a(linkedObject);
        osList.d(i, ((RealmObjectProxy)linkedObject).f().d().r());
      }
    } else {
      osList.c();
      // A null list stops here after c(), with nothing appended.
      if (extraTranslations == null) {
        return;
      }
      int objects = extraTranslations.size();
      for (int i = 0; i < objects; i++) {
        RealmTranslation linkedObject = extraTranslations.get(i);
        proxyState.a(linkedObject);
        osList.b(((RealmObjectProxy)linkedObject).f().d().r());
      }
    }
  }

  /**
   * Prepares the proxy from the context returned by BaseRealm.n.get(). columnInfo comes from
   * context.c(), and the values of context.e(), f(), b() and d() are handed to a new ProxyState.
   * Because of the early return, a second call keeps the first state, so the proxy stays bound to
   * whatever the context held at its first call.
   */
  @Override
  @SuppressWarnings("cast")
  public void d() {
    if (this.proxyState != null) {
      return;
    }

    // newInstance and copyOrUpdate pass the realm, row and column info to objectContext.a(...)
    // before constructing an l1, and this read takes its values from that same context.
    final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
    this.columnInfo = (a_2) context.c();
    this.proxyState = new ProxyState<RealmGlobalMission>(this);
    proxyState.a(context.e());
    proxyState.b(context.f());
    proxyState.a(context.b());
    proxyState.a(context.d());
  }

  /**
   * Despite its name, this setter writes the youLose list, which getTitles reads, and its
   * exclusion check tests "youLose". The rebuild and write steps are the same as in
   * setExtraTranslations.
   */
  @Override
  public void setDesc(RealmList<RealmTranslation> desc) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      if (proxyState.b().contains("youLose")) {
        return;
      }
      if (desc != null && !desc.a()) {
        final Realm realm = (Realm) proxyState.c();
        final RealmList<RealmTranslation> original = desc;
        desc = new RealmList<>();
        for (RealmTranslation item: original) {
          if (item == null || RealmObject.isManaged(item)) {
            desc.add(item);
          } else {
            desc.add(realm.a(item));
          }
        }
      }
    }

    proxyState.c().c();
    OsList osList = proxyState.d().c(columnInfo.youLoseIndex);
    if (desc != null && desc.size() == osList.d()) {
      int objects = desc.size();
      for (int i = 0; i < objects; i++) {
        RealmTranslation linkedObject = desc.get(i);
        proxyState.a(linkedObject);
        osList.d(i, ((RealmObjectProxy)linkedObject).f().d().r());
      }
    } else {
      osList.c();
      if (desc == null) {
        return;
      }
      int objects = desc.size();
      for (int i = 0; i < objects; i++) {
        RealmTranslation linkedObject = desc.get(i);
        proxyState.a(linkedObject);
        osList.b(((RealmObjectProxy)linkedObject).f().d().r());
      }
    }
  }

  /**
   * Two proxies are equal only when both are exactly l1, their realms give equal t() paths, their
   * row.s().d() table names match, and their rows have the same r() value. Column contents are
   * never compared, so two distinct rows holding identical data are not equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    // An exact class comparison, so an instance of any subclass of l1 is never equal to an l1.
    if (l1.class != o.getClass()) {
      return false;
    }
    l1 aRealmGlobalMission = (l1)o;

    BaseRealm realm = proxyState.c();
    BaseRealm otherRealm = aRealmGlobalMission.proxyState.c();
    String path = realm.t();
    String otherPath = otherRealm.t();
    // A null-tolerant comparison: null matches only null, and otherwise String.equals decides. The
    // table-name check below uses the same form.
    if (path != null ? !path.equals(otherPath) : otherPath != null) {
      return false;
    }

    String tableName = proxyState.d().s().d();
    String otherTableName = aRealmGlobalMission.proxyState.d().s().d();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Rows in the same realm and table are told apart only by r(), which is also the key insert
    // returns for a row.
    if (proxyState.d().r() != aRealmGlobalMission.proxyState.d().r()) {
      return false;
    }

    return true;
  }

  /**
   * Writes the youWin list that getNames reads; the exclusion check tests "youWin", and the
   * remaining steps match setExtraTranslations.
   */
  @Override
  public void setYouWin(RealmList<RealmTranslation> youWin) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      if (proxyState.b().contains("youWin")) {
        return;
      }
      if (youWin != null && !youWin.a()) {
        final Realm realm = (Realm) proxyState.c();
        final RealmList<RealmTranslation> original = youWin;
        youWin = new RealmList<>();
        for (RealmTranslation item: original) {
          if (item == null || RealmObject.isManaged(item)) {
            youWin.add(item);
          } else {
            youWin.add(realm.a(item));
          }
        }
      }
    }

    proxyState.c().c();
    OsList osList = proxyState.d().c(columnInfo.youWinIndex);
    if (youWin != null && youWin.size() == osList.d()) {
      int objects = youWin.size();
      for (int i = 0; i < objects; i++) {
        RealmTranslation linkedObject = youWin.get(i);
        proxyState.a(linkedObject);
        osList.d(i, ((RealmObjectProxy)linkedObject).f().d().r());
      }
    } else {
      osList.c();
      if (youWin == null) {
        return;
      }
      int objects = youWin.size();
      for (int i = 0; i < objects; i++) {
        RealmTranslation linkedObject = youWin.get(i);
        proxyState.a(linkedObject);
        osList.b(((RealmObjectProxy)linkedObject).f().d().r());
      }
    }
  }

  /**
   * Reads valueType, the column setSubtitle writes, returning n()'s result without a null check of
   * its own; toString prints a null result as the text "null".
   */
  @Override
  @SuppressWarnings("cast")
  public String getLabel() {

    proxyState.c().c();
    return proxyState.d().n(columnInfo.valueTypeIndex);
  }

  /**
   * Writes rewardProgressPercent, the column getRankValue reads; Integer values use the b
   * overloads, while strings and dates use a.
   */
  @Override
  public void setGoal(Integer goal) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (goal == null) {
        row.s().a(columnInfo.rewardProgressPercentIndex, row.r(), true);
      } else {
        row.s().b(columnInfo.rewardProgressPercentIndex, row.r(), goal, true);
      }
    } else {
      proxyState.c().c();
      if (goal == null) {
        proxyState.d().i(columnInfo.rewardProgressPercentIndex);
      } else {
        proxyState.d().b(columnInfo.rewardProgressPercentIndex, goal);
      }
    }
  }

  /**
   * Combines the same three values that equals compares, so equal proxies produce equal hashes.
   * Starting from 17, each part is folded in as 31 * result + part. With a null path, a null table
   * name and r() = 5, the result is 31 * 31 * 31 * 17 + 5 = 506452.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.c().t();
    String tableName = proxyState.d().s().d();
    long rowIndex = proxyState.d().r();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the high 32 bits of the long into the low ones before narrowing. For r() = 4294967297
    // (2^32 + 1), the XOR gives 4294967296, whose int value is 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Writes the value column, the one realmGet$value reads; null goes to the overload with no value
   * argument.
   */
  @Override
  public void setValue(Integer value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (value == null) {
        row.s().a(columnInfo.valueIndex, row.r(), true);
      } else {
        row.s().b(columnInfo.valueIndex, row.r(), value, true);
      }
    } else {
      proxyState.c().c();
      if (value == null) {
        proxyState.d().i(columnInfo.valueIndex);
      } else {
        proxyState.d().b(columnInfo.valueIndex, value);
      }
    }
  }

  /**
   * Reads rewardProgress, which setBonus writes, returning null when e(rewardProgressIndex) is
   * true.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer getRank() {
    proxyState.c().c();
    if (proxyState.d().e(columnInfo.rewardProgressIndex)) {
      return null;
    }
    return (int) (long) proxyState.d().b(columnInfo.rewardProgressIndex);
  }

  /**
   * Reads companyId; like the other string getters, it returns n()'s result directly.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$companyId() {

    proxyState.c().c();
    return proxyState.d().n(columnInfo.companyIdIndex);
  }

  /**
   * Returns the desc list, which setDescTranslations writes, wrapping it once and caching the
   * wrapper in descList.
   */
  @Override
  public RealmList<RealmTranslation> realmGet$desc() {

    proxyState.c().c();

    if (descList != null) {
      return descList;
    } else {
      OsList osList = proxyState.d().c(columnInfo.descIndex);
      descList = new RealmList<RealmTranslation>(RealmTranslation.class, osList, proxyState.c());
      return descList;
    }
  }

  /**
   * Returns null when e(endDateIndex) is true, and otherwise the value of d(endDateIndex) cast to
   * java.util.Date; realmSet$endDate writes this column.
   */
  @Override
  @SuppressWarnings("cast")
  public java.util.Date realmGet$endDate() {

    proxyState.c().c();
    if (proxyState.d().e(columnInfo.endDateIndex)) {
      return null;
    }
    return (java.util.Date) proxyState.d().d(columnInfo.endDateIndex);
  }

  /**
   * Reads id, the value copyOrUpdate and insert search for when deciding whether a row already
   * exists.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$id() {

    proxyState.c().c();
    return proxyState.d().n(columnInfo.idIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$primaryLogoId() {

    proxyState.c().c();
    return proxyState.d().n(columnInfo.primaryLogoIdIndex);
  }

  /**
   * This getter casts b()'s result to int in one step rather than through (long), but the
   * narrowing is the same, so a stored 4294967297 also becomes 1.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$progress() {

    proxyState.c().c();
    if (proxyState.d().e(columnInfo.progressIndex)) {
      return null;
    }
    return (int) proxyState.d().b(columnInfo.progressIndex);
  }

  /**
   * Reads reward, which setReward writes, with the same null check and narrowing as
   * realmGet$progress.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$reward() {

    proxyState.c().c();
    if (proxyState.d().e(columnInfo.rewardIndex)) {
      return null;
    }
    return (int) proxyState.d().b(columnInfo.rewardIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$secondaryLogoId() {

    proxyState.c().c();
    return proxyState.d().n(columnInfo.secondaryLogoIdIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public java.util.Date realmGet$startDate() {

    proxyState.c().c();
    if (proxyState.d().e(columnInfo.startDateIndex)) {
      return null;
    }
    return (java.util.Date) proxyState.d().d(columnInfo.startDateIndex);
  }

  /**
   * Returns the title list, cached in titleList after the first call; realmSet$title writes the
   * same column.
   */
  @Override
  public RealmList<RealmTranslation> realmGet$title() {

    proxyState.c().c();

    if (titleList != null) {
      return titleList;
    } else {
      OsList osList = proxyState.d().c(columnInfo.titleIndex);
      titleList = new RealmList<RealmTranslation>(RealmTranslation.class, osList, proxyState.c());
      return titleList;
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$userId() {

    proxyState.c().c();
    return proxyState.d().n(columnInfo.userIdIndex);
  }

  /**
   * Reads the value column that setValue writes; null when e(valueIndex) is true.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$value() {

    proxyState.c().c();
    if (proxyState.d().e(columnInfo.valueIndex)) {
      return null;
    }
    return (int) proxyState.d().b(columnInfo.valueIndex);
  }

  /**
   * Writes companyId with the string and null overloads; endDate, primaryLogoId, secondaryLogoId,
   * startDate and userId are written below in exactly the same way.
   */
  @Override
  public void realmSet$companyId(String value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (value == null) {
        row.s().a(columnInfo.companyIdIndex, row.r(), true);
      } else {
        row.s().a(columnInfo.companyIdIndex, row.r(), value, true);
      }
    } else {
      proxyState.c().c();
      if (value == null) {
        proxyState.d().i(columnInfo.companyIdIndex);
      } else {
        proxyState.d().a(columnInfo.companyIdIndex, value);
      }
    }
  }

  /**
   * Dates go to the same a overloads as strings; null again goes to the overload with no value, or
   * to i(index).
   */
  @Override
  public void realmSet$endDate(java.util.Date value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (value == null) {
        row.s().a(columnInfo.endDateIndex, row.r(), true);
      } else {
        row.s().a(columnInfo.endDateIndex, row.r(), value, true);
      }
    } else {
      proxyState.c().c();
      if (value == null) {
        proxyState.d().i(columnInfo.endDateIndex);
      } else {
        proxyState.d().a(columnInfo.endDateIndex, value);
      }
    }
  }

  /**
   * id never changes through this proxy. With f() true, the call returns and the argument is
   * ignored. Otherwise it throws RealmException after proxyState.c().c(). An id has to be set on
   * the source object before copy or insert reads it.
   */
  @Override
  public void realmSet$id(String value) {
    if (proxyState.f()) {
      // Primary Key
      return;
    }
    proxyState.c().c();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  public void realmSet$primaryLogoId(String value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (value == null) {
        row.s().a(columnInfo.primaryLogoIdIndex, row.r(), true);
      } else {
        row.s().a(columnInfo.primaryLogoIdIndex, row.r(), value, true);
      }
    } else {
      proxyState.c().c();
      if (value == null) {
        proxyState.d().i(columnInfo.primaryLogoIdIndex);
      } else {
        proxyState.d().a(columnInfo.primaryLogoIdIndex, value);
      }
    }
  }

  @Override
  public void realmSet$secondaryLogoId(String value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (value == null) {
        row.s().a(columnInfo.secondaryLogoIdIndex, row.r(), true);
      } else {
        row.s().a(columnInfo.secondaryLogoIdIndex, row.r(), value, true);
      }
    } else {
      proxyState.c().c();
      if (value == null) {
        proxyState.d().i(columnInfo.secondaryLogoIdIndex);
      } else {
        proxyState.d().a(columnInfo.secondaryLogoIdIndex, value);
      }
    }
  }

  @Override
  public void realmSet$startDate(java.util.Date value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (value == null) {
        row.s().a(columnInfo.startDateIndex, row.r(), true);
      } else {
        row.s().a(columnInfo.startDateIndex, row.r(), value, true);
      }
    } else {
      proxyState.c().c();
      if (value == null) {
        proxyState.d().i(columnInfo.startDateIndex);
      } else {
        proxyState.d().a(columnInfo.startDateIndex, value);
      }
    }
  }

  /**
   * Writes the title list that realmGet$title reads; the exclusion check tests "title", and the
   * rest follows setExtraTranslations.
   */
  @Override
  public void realmSet$title(RealmList<RealmTranslation> title) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      if (proxyState.b().contains("title")) {
        return;
      }
      if (title != null && !title.a()) {
        final Realm realm = (Realm) proxyState.c();
        final RealmList<RealmTranslation> original = title;
        title = new RealmList<>();
        for (RealmTranslation item: original) {
          if (item == null || RealmObject.isManaged(item)) {
            title.add(item);
          } else {
            title.add(realm.a(item));
          }
        }
      }
    }

    proxyState.c().c();
    OsList osList = proxyState.d().c(columnInfo.titleIndex);
    if (title != null && title.size() == osList.d()) {
      int objects = title.size();
      for (int i = 0; i < objects; i++) {
        RealmTranslation linkedObject = title.get(i);
        proxyState.a(linkedObject);
        osList.d(i, ((RealmObjectProxy)linkedObject).f().d().r());
      }
    } else {
      osList.c();
      if (title == null) {
        return;
      }
      int objects = title.size();
      for (int i = 0; i < objects; i++) {
        RealmTranslation linkedObject = title.get(i);
        proxyState.a(linkedObject);
        osList.b(((RealmObjectProxy)linkedObject).f().d().r());
      }
    }
  }

  @Override
  public void realmSet$userId(String value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (value == null) {
        row.s().a(columnInfo.userIdIndex, row.r(), true);
      } else {
        row.s().a(columnInfo.userIdIndex, row.r(), value, true);
      }
    } else {
      proxyState.c().c();
      if (value == null) {
        proxyState.d().i(columnInfo.userIdIndex);
      } else {
        proxyState.d().a(columnInfo.userIdIndex, value);
      }
    }
  }

  /**
   * Returns the goal list, not desc; setExtraTranslations writes this column, and the wrapper is
   * cached in goalList.
   */
  @Override
  public RealmList<RealmTranslation> getDescriptions() {

    proxyState.c().c();

    if (goalList != null) {
      return goalList;
    } else {
      OsList osList = proxyState.d().c(columnInfo.goalIndex);
      goalList = new RealmList<RealmTranslation>(RealmTranslation.class, osList, proxyState.c());
      return goalList;
    }
  }

  /**
   * Reads rewardProgressPercent, the column setGoal writes.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer getRankValue() {

    proxyState.c().c();
    if (proxyState.d().e(columnInfo.rewardProgressPercentIndex)) {
      return null;
    }
    return (int) (long) proxyState.d().b(columnInfo.rewardProgressPercentIndex);
  }

  /**
   * Builds one {column:value} entry per column in schema order, reading each value through the
   * accessor for that column. List columns show only their size, so a title list of two prints
   * {title:RealmList<RealmTranslation>[2]}. An object that RealmObject.isValid rejects prints
   * "Invalid object", and none of its columns is read.
   */
  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("RealmGlobalMission = proxy[");
    stringBuilder.append("{id:");
    // Each scalar getter is called twice, once for the null test and once for the appended value.
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userId:");
    stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{companyId:");
    stringBuilder.append(realmGet$companyId() != null ? realmGet$companyId() : "null");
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
    stringBuilder.append("{primaryLogoId:");
    stringBuilder.append(realmGet$primaryLogoId() != null ? realmGet$primaryLogoId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{secondaryLogoId:");
    stringBuilder.append(realmGet$secondaryLogoId() != null ? realmGet$secondaryLogoId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{value:");
    stringBuilder.append(realmGet$value() != null ? realmGet$value() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{valueType:");
    stringBuilder.append(getLabel() != null ? getLabel() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{activitiesType:");
    // The size comes from getTags, which builds and caches the wrapper on first use, so toString
    // can populate activitiesTypeList and the other list caches.
    stringBuilder.append("RealmList<String>[").append(getTags().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{title:");
    stringBuilder.append("RealmList<RealmTranslation>[").append(realmGet$title().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{desc:");
    stringBuilder.append("RealmList<RealmTranslation>[").append(realmGet$desc().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{goal:");
    stringBuilder.append("RealmList<RealmTranslation>[").append(getDescriptions().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{youWin:");
    stringBuilder.append("RealmList<RealmTranslation>[").append(getNames().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{youLose:");
    stringBuilder.append("RealmList<RealmTranslation>[").append(getTitles().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{progress:");
    stringBuilder.append(realmGet$progress() != null ? realmGet$progress() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{nbUsers:");
    stringBuilder.append(getRewardPoints() != null ? getRewardPoints() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{offset:");
    stringBuilder.append(getTargetValue() != null ? getTargetValue() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{mode:");
    stringBuilder.append(getCategory() != null ? getCategory() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{reward:");
    stringBuilder.append(realmGet$reward() != null ? realmGet$reward() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rewardProgress:");
    stringBuilder.append(getRank() != null ? getRank() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rewardProgressPercent:");
    stringBuilder.append(getRankValue() != null ? getRankValue() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{levels:");
    stringBuilder.append("RealmList<RealmGlobalMissionLevel>[").append(getExtraInfo().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{levelsCount:");
    stringBuilder.append(getLevel() != null ? getLevel() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{currentLevel:");
    stringBuilder.append(getCurrentValue() != null ? getCurrentValue() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Returns the youLose list, the column setDesc writes, cached in youLoseList.
   */
  @Override
  public RealmList<RealmTranslation> getTitles() {

    proxyState.c().c();

    if (youLoseList != null) {
      return youLoseList;
    } else {
      OsList osList = proxyState.d().c(columnInfo.youLoseIndex);
      youLoseList = new RealmList<RealmTranslation>(RealmTranslation.class, osList, proxyState.c());
      return youLoseList;
    }
  }

  /**
   * Returns the youWin list, the column setYouWin writes, cached in youWinList.
   */
  @Override
  public RealmList<RealmTranslation> getNames() {

    proxyState.c().c();

    if (youWinList != null) {
      return youWinList;
    } else {
      OsList osList = proxyState.d().c(columnInfo.youWinIndex);
      youWinList = new RealmList<RealmTranslation>(RealmTranslation.class, osList, proxyState.c());
      return youWinList;
    }
  }

  /**
   * Returns the levels list of RealmGlobalMissionLevel objects, the column setLevels writes,
   * cached in levelsList.
   */
  @Override
  public RealmList<RealmGlobalMissionLevel> getExtraInfo() {

    proxyState.c().c();

    if (levelsList != null) {
      return levelsList;
    } else {
      OsList osList = proxyState.d().c(columnInfo.levelsIndex);
      levelsList = new RealmList<RealmGlobalMissionLevel>(RealmGlobalMissionLevel.class, osList, proxyState.c());
      return levelsList;
    }
  }

  /**
   * Writes rewardProgress, which getRank reads.
   */
  @Override
  public void setBonus(Integer bonus) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (bonus == null) {
        row.s().a(columnInfo.rewardProgressIndex, row.r(), true);
      } else {
        row.s().b(columnInfo.rewardProgressIndex, row.r(), bonus, true);
      }
    } else {
      proxyState.c().c();
      if (bonus == null) {
        proxyState.d().i(columnInfo.rewardProgressIndex);
      } else {
        proxyState.d().b(columnInfo.rewardProgressIndex, bonus);
      }
    }
  }

  /**
   * Writes the desc list that realmGet$desc reads; the exclusion check tests "desc", and the steps
   * match setExtraTranslations.
   */
  @Override
  public void setDescTranslations(RealmList<RealmTranslation> descTranslations) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      if (proxyState.b().contains("desc")) {
        return;
      }
      if (descTranslations != null && !descTranslations.a()) {
        final Realm realm = (Realm) proxyState.c();
        final RealmList<RealmTranslation> original = descTranslations;
        descTranslations = new RealmList<>();
        for (RealmTranslation item: original) {
          if (item == null || RealmObject.isManaged(item)) {
            descTranslations.add(item);
          } else {
            descTranslations.add(realm.a(item));
          }
        }
      }
    }

    proxyState.c().c();
    OsList osList = proxyState.d().c(columnInfo.descIndex);
    if (descTranslations != null && descTranslations.size() == osList.d()) {
      int objects = descTranslations.size();
      for (int i = 0; i < objects; i++) {
        RealmTranslation linkedObject = descTranslations.get(i);
        proxyState.a(linkedObject);
        osList.d(i, ((RealmObjectProxy)linkedObject).f().d().r());
      }
    } else {
      osList.c();
      if (descTranslations == null) {
        return;
      }
      int objects = descTranslations.size();
      for (int i = 0; i < objects; i++) {
        RealmTranslation linkedObject = descTranslations.get(i);
        proxyState.a(linkedObject);
        osList.b(((RealmObjectProxy)linkedObject).f().d().r());
      }
    }
  }

  /**
   * Writes the levels list with the same conversion and size rule as the translation setters,
   * except that the items are RealmGlobalMissionLevel objects.
   */
  @Override
  public void setLevels(RealmList<RealmGlobalMissionLevel> levels) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      if (proxyState.b().contains("levels")) {
        return;
      }
      if (levels != null && !levels.a()) {
        final Realm realm = (Realm) proxyState.c();
        final RealmList<RealmGlobalMissionLevel> original = levels;
        levels = new RealmList<>();
        for (RealmGlobalMissionLevel item: original) {
          if (item == null || RealmObject.isManaged(item)) {
            levels.add(item);
          } else {
            levels.add(realm.a(item));
          }
        }
      }
    }

    proxyState.c().c();
    OsList osList = proxyState.d().c(columnInfo.levelsIndex);
    if (levels != null && levels.size() == osList.d()) {
      int objects = levels.size();
      for (int i = 0; i < objects; i++) {
        RealmGlobalMissionLevel linkedObject = levels.get(i);
        proxyState.a(linkedObject);
        osList.d(i, ((RealmObjectProxy)linkedObject).f().d().r());
      }
    } else {
      osList.c();
      if (levels == null) {
        return;
      }
      int objects = levels.size();
      for (int i = 0; i < objects; i++) {
        RealmGlobalMissionLevel linkedObject = levels.get(i);
        proxyState.a(linkedObject);
        osList.b(((RealmObjectProxy)linkedObject).f().d().r());
      }
    }
  }

  /**
   * Writes offset, the column getTargetValue reads.
   */
  @Override
  public void setMaxValue(Integer targetValue) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (targetValue == null) {
        row.s().a(columnInfo.offsetIndex, row.r(), true);
      } else {
        row.s().b(columnInfo.offsetIndex, row.r(), targetValue, true);
      }
    } else {
      proxyState.c().c();
      if (targetValue == null) {
        proxyState.d().i(columnInfo.offsetIndex);
      } else {
        proxyState.d().b(columnInfo.offsetIndex, targetValue);
      }
    }
  }

  /**
   * Reads levelsCount, the column setLevelValue writes.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer getLevel() {

    proxyState.c().c();
    if (proxyState.d().e(columnInfo.levelsCountIndex)) {
      return null;
    }
    return (int) (long) proxyState.d().b(columnInfo.levelsCountIndex);
  }

  /**
   * Reads nbUsers, the column setPoints writes.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer getRewardPoints() {

    proxyState.c().c();
    if (proxyState.d().e(columnInfo.nbUsersIndex)) {
      return null;
    }
    return (int) (long) proxyState.d().b(columnInfo.nbUsersIndex);
  }

  /**
   * Writes the mode column that getCategory reads.
   */
  @Override
  public void setName(String name) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (name == null) {
        row.s().a(columnInfo.modeIndex, row.r(), true);
      } else {
        row.s().a(columnInfo.modeIndex, row.r(), name, true);
      }
    } else {
      proxyState.c().c();
      if (name == null) {
        proxyState.d().i(columnInfo.modeIndex);
      } else {
        proxyState.d().a(columnInfo.modeIndex, name);
      }
    }
  }

  /**
   * Writes currentLevel, which getCurrentValue reads.
   */
  @Override
  public void setThreshold(Integer threshold) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (threshold == null) {
        row.s().a(columnInfo.currentLevelIndex, row.r(), true);
      } else {
        row.s().b(columnInfo.currentLevelIndex, row.r(), threshold, true);
      }
    } else {
      proxyState.c().c();
      if (threshold == null) {
        proxyState.d().i(columnInfo.currentLevelIndex);
      } else {
        proxyState.d().b(columnInfo.currentLevelIndex, threshold);
      }
    }
  }

  /**
   * Writes nbUsers, which getRewardPoints reads.
   */
  @Override
  public void setPoints(Integer value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (value == null) {
        row.s().a(columnInfo.nbUsersIndex, row.r(), true);
      } else {
        row.s().b(columnInfo.nbUsersIndex, row.r(), value, true);
      }
    } else {
      proxyState.c().c();
      if (value == null) {
        proxyState.d().i(columnInfo.nbUsersIndex);
      } else {
        proxyState.d().b(columnInfo.nbUsersIndex, value);
      }
    }
  }

  /**
   * Writes the progress column; the parameter name currentValue has no link to the currentLevel
   * column.
   */
  @Override
  public void setProgress(Integer currentValue) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (currentValue == null) {
        row.s().a(columnInfo.progressIndex, row.r(), true);
      } else {
        row.s().b(columnInfo.progressIndex, row.r(), currentValue, true);
      }
    } else {
      proxyState.c().c();
      if (currentValue == null) {
        proxyState.d().i(columnInfo.progressIndex);
      } else {
        proxyState.d().b(columnInfo.progressIndex, currentValue);
      }
    }
  }

  /**
   * Writes reward, which realmGet$reward reads.
   */
  @Override
  public void setReward(Integer reward) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (reward == null) {
        row.s().a(columnInfo.rewardIndex, row.r(), true);
      } else {
        row.s().b(columnInfo.rewardIndex, row.r(), reward, true);
      }
    } else {
      proxyState.c().c();
      if (reward == null) {
        proxyState.d().i(columnInfo.rewardIndex);
      } else {
        proxyState.d().b(columnInfo.rewardIndex, reward);
      }
    }
  }

  /**
   * Returns the shared SCHEMA_INFO rather than building a new schema on each call.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return SCHEMA_INFO;
  }

  /**
   * Resolves indexes against the given schema, which must contain a "RealmGlobalMission" object
   * with every column that a_2 looks up.
   */
  public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  /**
   * Wraps an existing row in a new l1. objectContext.a receives the realm, the row and the column
   * info from realm.u().a(RealmGlobalMission.class) before the constructor runs, and the
   * no-argument objectContext.a() is called after it. copyOrUpdate follows the same order but puts
   * the second call in a finally block.
   */
  private static l1 newInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
    objectContext.a(realm, row,
      realm.u().a(RealmGlobalMission.class), false, Collections.<String>emptyList());
    l1 obj = new l1();
    objectContext.a();
    return obj;
  }

  /**
   * Writes levelsCount, which getLevel reads.
   */
  @Override
  public void setLevelValue(Integer levelsCount) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (levelsCount == null) {
        row.s().a(columnInfo.levelsCountIndex, row.r(), true);
      } else {
        row.s().b(columnInfo.levelsCountIndex, row.r(), levelsCount, true);
      }
    } else {
      proxyState.c().c();
      if (levelsCount == null) {
        proxyState.d().i(columnInfo.levelsCountIndex);
      } else {
        proxyState.d().b(columnInfo.levelsCountIndex, levelsCount);
      }
    }
  }

  /**
   * Reads the mode column that setName writes.
   */
  @Override
  @SuppressWarnings("cast")
  public String getCategory() {

    proxyState.c().c();
    return proxyState.d().n(columnInfo.modeIndex);
  }

  /**
   * Exposes proxyState; the static methods call it on other objects to reach their realm and row.
   */
  @Override
  public ProxyState<?> f() {
    return proxyState;
  }

  /**
   * Creates a new row for newObject without searching for an existing one. copyOrUpdate calls it
   * when update is false or no row has the same id. Scalars and the activitiesType list go into
   * the builder first, the row is created, and the six object lists are then filled through the
   * new proxy.
   */
  public static RealmGlobalMission copy(Realm realm, a_2 columnInfo,
                                        RealmGlobalMission newObject, boolean update,
                                        Map<RealmModel, RealmObjectProxy> cache,
                                        Set<ImportFlag> flags) {
    // A source that is already in the cache returns its earlier result, so an object reached twice
    // in one graph is copied once.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (RealmGlobalMission) cachedRealmObject;
    }

    Table table = realm.b(RealmGlobalMission.class);
    // maxColumnIndexValue sizes the builder; flags pass unchanged to it and to every nested
    // copyOrUpdate below.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    // Add all non-"object reference" fields
    builder.a(columnInfo.idIndex, newObject.realmGet$id());
    builder.a(columnInfo.userIdIndex, newObject.realmGet$userId());
    builder.a(columnInfo.companyIdIndex, newObject.realmGet$companyId());
    builder.a(columnInfo.startDateIndex, newObject.realmGet$startDate());
    builder.a(columnInfo.endDateIndex, newObject.realmGet$endDate());
    builder.a(columnInfo.primaryLogoIdIndex, newObject.realmGet$primaryLogoId());
    builder.a(columnInfo.secondaryLogoIdIndex, newObject.realmGet$secondaryLogoId());
    builder.a(columnInfo.valueIndex, newObject.realmGet$value());
    builder.a(columnInfo.valueTypeIndex, newObject.getLabel());
    // activitiesType uses the builder's b overload because it holds strings. The object lists are
    // left out of the builder and filled only after the row exists.
    builder.b(columnInfo.activitiesTypeIndex, newObject.getTags());
    builder.a(columnInfo.progressIndex, newObject.realmGet$progress());
    builder.a(columnInfo.nbUsersIndex, newObject.getRewardPoints());
    builder.a(columnInfo.offsetIndex, newObject.getTargetValue());
    builder.a(columnInfo.modeIndex, newObject.getCategory());
    builder.a(columnInfo.rewardIndex, newObject.realmGet$reward());
    builder.a(columnInfo.rewardProgressIndex, newObject.getRank());
    builder.a(columnInfo.rewardProgressPercentIndex, newObject.getRankValue());
    builder.a(columnInfo.levelsCountIndex, newObject.getLevel());
    builder.a(columnInfo.currentLevelIndex, newObject.getCurrentValue());

    // Create the underlying object and cache it before setting any object/objectlist references
    Row row = builder.a();
    // Mapping newObject to this new proxy before the lists are filled means the cache check at the
    // top of copy and copyOrUpdate returns it if newObject is reached again during the nested
    // copies.
    l1 realmObjectCopy = newInstance(realm, row);
    cache.put(newObject, realmObjectCopy);

    // Deep copy of title
    RealmList<RealmTranslation> titleList = newObject.realmGet$title();
    // A null source list leaves the new row's list untouched. A non-null one is cleared and
    // refilled in order, each item taken from the cache when already handled and otherwise passed
    // to p0.copyOrUpdate with the caller's update flag. The desc, goal, youWin and youLose blocks
    // below repeat these steps.
    if (titleList != null) {
      RealmList<RealmTranslation> titleRealmList = realmObjectCopy.realmGet$title();
      titleRealmList.clear();
      for (int i = 0; i < titleList.size(); i++) {
        RealmTranslation titleItem = titleList.get(i);
        RealmTranslation cacheitem = (RealmTranslation) cache.get(titleItem);
        if (cacheitem != null) {
          titleRealmList.add(cacheitem);
        } else {
          titleRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), titleItem, update, cache, flags));
        }
      }
    }

    // Deep copy of desc
    RealmList<RealmTranslation> descList = newObject.realmGet$desc();
    if (descList != null) {
      RealmList<RealmTranslation> descRealmList = realmObjectCopy.realmGet$desc();
      descRealmList.clear();
      for (int i = 0; i < descList.size(); i++) {
        RealmTranslation descItem = descList.get(i);
        RealmTranslation cacheitem = (RealmTranslation) cache.get(descItem);
        if (cacheitem != null) {
          descRealmList.add(cacheitem);
        } else {
          descRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), descItem, update, cache, flags));
        }
      }
    }

    // Deep copy of goal
    RealmList<RealmTranslation> goalList = newObject.getDescriptions();
    if (goalList != null) {
      RealmList<RealmTranslation> goalRealmList = realmObjectCopy.getDescriptions();
      goalRealmList.clear();
      for (int i = 0; i < goalList.size(); i++) {
        RealmTranslation goalItem = goalList.get(i);
        RealmTranslation cacheitem = (RealmTranslation) cache.get(goalItem);
        if (cacheitem != null) {
          goalRealmList.add(cacheitem);
        } else {
          goalRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), goalItem, update, cache, flags));
        }
      }
    }

    // Deep copy of youWin
    RealmList<RealmTranslation> youWinList = newObject.getNames();
    if (youWinList != null) {
      RealmList<RealmTranslation> youWinRealmList = realmObjectCopy.getNames();
      youWinRealmList.clear();
      for (int i = 0; i < youWinList.size(); i++) {
        RealmTranslation youWinItem = youWinList.get(i);
        RealmTranslation cacheitem = (RealmTranslation) cache.get(youWinItem);
        if (cacheitem != null) {
          youWinRealmList.add(cacheitem);
        } else {
          youWinRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), youWinItem, update, cache, flags));
        }
      }
    }

    // Deep copy of youLose
    RealmList<RealmTranslation> youLoseList = newObject.getTitles();
    if (youLoseList != null) {
      RealmList<RealmTranslation> youLoseRealmList = realmObjectCopy.getTitles();
      youLoseRealmList.clear();
      for (int i = 0; i < youLoseList.size(); i++) {
        RealmTranslation youLoseItem = youLoseList.get(i);
        RealmTranslation cacheitem = (RealmTranslation) cache.get(youLoseItem);
        if (cacheitem != null) {
          youLoseRealmList.add(cacheitem);
        } else {
          youLoseRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), youLoseItem, update, cache, flags));
        }
      }
    }

    // Deep copy of levels
    RealmList<RealmGlobalMissionLevel> levelsList = newObject.getExtraInfo();
    if (levelsList != null) {
      RealmList<RealmGlobalMissionLevel> levelsRealmList = realmObjectCopy.getExtraInfo();
      levelsRealmList.clear();
      for (int i = 0; i < levelsList.size(); i++) {
        RealmGlobalMissionLevel levelsItem = levelsList.get(i);
        RealmGlobalMissionLevel cacheitem = (RealmGlobalMissionLevel) cache.get(levelsItem);
        if (cacheitem != null) {
          levelsRealmList.add(cacheitem);
        } else {
          // Levels use j1.copyOrUpdate with the RealmGlobalMissionLevel column info in place of
          // p0.
          levelsRealmList.add(j1.copyOrUpdate(realm, (j1.a_2) realm.u().a(RealmGlobalMissionLevel.class), levelsItem, update, cache, flags));
        }
      }
    }

    return realmObjectCopy;
  }

  /**
   * Brings one RealmGlobalMission into realm and returns one of four things: the object itself, a
   * cached result, an existing row updated from it, or a fresh copy.
   */
  public static RealmGlobalMission copyOrUpdate(Realm realm, a_2 columnInfo,
                                                RealmGlobalMission object, boolean update,
                                                Map<RealmModel, RealmObjectProxy> cache,
                                                Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      // Only a proxy with a non-null f().c() is checked here. A differing f field raises
      // IllegalArgumentException; an equal t() path means the object already belongs to this
      // Realm, so it is returned with nothing written.
      if (objectProxy.f().c() != null) {
        BaseRealm otherRealm = objectProxy.f().c();
        if (otherRealm.f != realm.f) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
            " threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.t().equals(realm.t())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
    // The cache is consulted only after the realm checks, so a cached entry never skips the
    // IllegalArgumentException.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (RealmGlobalMission) cachedRealmObject;
    }

    l1 aObject = null;
    boolean canUpdate = update;
    // With update set, object's id picks the row: a null id is searched with
    // table.a(pkColumnIndex), any other value with table.a(pkColumnIndex, value).
    if (canUpdate) {
      Table table = realm.b(RealmGlobalMission.class);
      long pkColumnIndex = columnInfo.idIndex;
      String value = object.realmGet$id();
      long rowIndex;
      if (value == null) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, value);
      }
      // -1 means no row matched, so canUpdate becomes false and the object is copied. copy still
      // receives the original update flag for its nested lists; for example, update=true with an
      // unknown id leads to copy(..., true, ...).
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          // The proxy for the found row is built between objectContext.a(...) and the no-argument
          // objectContext.a(), which the finally block runs even if construction throws. The proxy
          // is cached before updateExisting, so nested lookups of object find it.
          objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
          aObject = new l1();
          cache.put(object, aObject);
        } finally {
          objectContext.a();
        }
      }
    }

    // Only a row found by id takes the updateExisting path; every other case, including
    // update=false, goes to copy.
    return (canUpdate) ? updateExisting(realm, columnInfo, aObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Writes object directly to the table through native setters, without creating a proxy for it,
   * and returns the key of the row written. The cache maps each source object to its row key and
   * is shared with nested p0.insert and j1.insert calls.
   */
  public static long insert(Realm realm, RealmGlobalMission object, Map<RealmModel, Long> cache) {
    // A proxy already in a Realm with the same t() path is not written again; its row's r() is
    // returned instead.
    if ((object instanceof RealmObjectProxy)
      && ((RealmObjectProxy) object).f().c() != null
      && ((RealmObjectProxy) object).f().c().t().equals(realm.t())) {
      return ((RealmObjectProxy) object).f().d().r();
    }
    Table table = realm.b(RealmGlobalMission.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.u().a(RealmGlobalMission.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = object.realmGet$id();
    long rowIndex;
    // A row with the same id is reused and overwritten column by column, and only when none exists
    // is one created with that id. So calling insert twice with the same id leaves a single row.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // The object is cached before its lists are written, so a nested insert that reaches it again
    // gets this key instead of inserting it a second time.
    cache.put(object, rowIndex);
    String realmGet$userId = object.realmGet$userId();
    // Every scalar column is written on every call, with null stored for a null value. An existing
    // row therefore ends up holding the source's values, not a mix of old and new.
    if (realmGet$userId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
    }
    String realmGet$companyId = object.realmGet$companyId();
    if (realmGet$companyId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.companyIdIndex, rowIndex, false);
    }
    java.util.Date realmGet$startDate = object.realmGet$startDate();
    if (realmGet$startDate != null) {
      // Dates are stored as Date.getTime(), milliseconds since the epoch, and null dates are
      // stored as null.
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
    }
    java.util.Date realmGet$endDate = object.realmGet$endDate();
    if (realmGet$endDate != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
    }
    String realmGet$primaryLogoId = object.realmGet$primaryLogoId();
    if (realmGet$primaryLogoId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.primaryLogoIdIndex, rowIndex, realmGet$primaryLogoId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.primaryLogoIdIndex, rowIndex, false);
    }
    String realmGet$secondaryLogoId = object.realmGet$secondaryLogoId();
    if (realmGet$secondaryLogoId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.secondaryLogoIdIndex, rowIndex, realmGet$secondaryLogoId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.secondaryLogoIdIndex, rowIndex, false);
    }
    Number realmGet$value = object.realmGet$value();
    if (realmGet$value != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGet$value.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
    }
    String realmGet$valueType = object.getLabel();
    if (realmGet$valueType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.valueTypeIndex, rowIndex, realmGet$valueType, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.valueTypeIndex, rowIndex, false);
    }

    // The string list is rebuilt in full: c() first, then each item appended in order, with a null
    // item passed to the no-argument a().
    OsList activitiesTypeOsList = new OsList(table.f(rowIndex), columnInfo.activitiesTypeIndex);
    activitiesTypeOsList.c();
    RealmList<String> activitiesTypeList = object.getTags();
    if (activitiesTypeList != null) {
      for (String activitiesTypeItem : activitiesTypeList) {
        if (activitiesTypeItem == null) {
          activitiesTypeOsList.a();
        } else {
          activitiesTypeOsList.a(activitiesTypeItem);
        }
      }
    }

    OsList titleOsList = new OsList(table.f(rowIndex), columnInfo.titleIndex);
    RealmList<RealmTranslation> titleList = object.realmGet$title();
    // Object lists follow the same size rule as the setters: a source of the same size writes by
    // position with d(i, key), and otherwise c() runs and keys are appended with b(). A null
    // source takes the second path and ends after c(). Each key comes from the cache or, if
    // absent, from p0.insert with the same cache; desc, goal, youWin and youLose repeat this.
    if (titleList != null && titleList.size() == titleOsList.d()) {
      int objectCount = titleList.size();
      for (int i = 0; i < objectCount; i++) {
        RealmTranslation titleItem = titleList.get(i);
        Long cacheItemIndextitle = cache.get(titleItem);
        if (cacheItemIndextitle == null) {
          cacheItemIndextitle = p0.insert(realm, titleItem, cache);
        }
        titleOsList.d(i, cacheItemIndextitle);
      }
    } else {
      titleOsList.c();
      if (titleList != null) {
        for (RealmTranslation titleItem : titleList) {
          Long cacheItemIndextitle = cache.get(titleItem);
          if (cacheItemIndextitle == null) {
            cacheItemIndextitle = p0.insert(realm, titleItem, cache);
          }
          titleOsList.b(cacheItemIndextitle);
        }
      }
    }

    OsList descOsList = new OsList(table.f(rowIndex), columnInfo.descIndex);
    RealmList<RealmTranslation> descList = object.realmGet$desc();
    if (descList != null && descList.size() == descOsList.d()) {
      int objectCount = descList.size();
      for (int i = 0; i < objectCount; i++) {
        RealmTranslation descItem = descList.get(i);
        Long cacheItemIndexdesc = cache.get(descItem);
        if (cacheItemIndexdesc == null) {
          cacheItemIndexdesc = p0.insert(realm, descItem, cache);
        }
        descOsList.d(i, cacheItemIndexdesc);
      }
    } else {
      descOsList.c();
      if (descList != null) {
        for (RealmTranslation descItem : descList) {
          Long cacheItemIndexdesc = cache.get(descItem);
          if (cacheItemIndexdesc == null) {
            cacheItemIndexdesc = p0.insert(realm, descItem, cache);
          }
          descOsList.b(cacheItemIndexdesc);
        }
      }
    }

    OsList goalOsList = new OsList(table.f(rowIndex), columnInfo.goalIndex);
    RealmList<RealmTranslation> goalList = object.getDescriptions();
    if (goalList != null && goalList.size() == goalOsList.d()) {
      int objectCount = goalList.size();
      for (int i = 0; i < objectCount; i++) {
        RealmTranslation goalItem = goalList.get(i);
        Long cacheItemIndexgoal = cache.get(goalItem);
        if (cacheItemIndexgoal == null) {
          cacheItemIndexgoal = p0.insert(realm, goalItem, cache);
        }
        goalOsList.d(i, cacheItemIndexgoal);
      }
    } else {
      goalOsList.c();
      if (goalList != null) {
        for (RealmTranslation goalItem : goalList) {
          Long cacheItemIndexgoal = cache.get(goalItem);
          if (cacheItemIndexgoal == null) {
            cacheItemIndexgoal = p0.insert(realm, goalItem, cache);
          }
          goalOsList.b(cacheItemIndexgoal);
        }
      }
    }

    OsList youWinOsList = new OsList(table.f(rowIndex), columnInfo.youWinIndex);
    RealmList<RealmTranslation> youWinList = object.getNames();
    if (youWinList != null && youWinList.size() == youWinOsList.d()) {
      int objectCount = youWinList.size();
      for (int i = 0; i < objectCount; i++) {
        RealmTranslation youWinItem = youWinList.get(i);
        Long cacheItemIndexyouWin = cache.get(youWinItem);
        if (cacheItemIndexyouWin == null) {
          cacheItemIndexyouWin = p0.insert(realm, youWinItem, cache);
        }
        youWinOsList.d(i, cacheItemIndexyouWin);
      }
    } else {
      youWinOsList.c();
      if (youWinList != null) {
        for (RealmTranslation youWinItem : youWinList) {
          Long cacheItemIndexyouWin = cache.get(youWinItem);
          if (cacheItemIndexyouWin == null) {
            cacheItemIndexyouWin = p0.insert(realm, youWinItem, cache);
          }
          youWinOsList.b(cacheItemIndexyouWin);
        }
      }
    }

    OsList youLoseOsList = new OsList(table.f(rowIndex), columnInfo.youLoseIndex);
    RealmList<RealmTranslation> youLoseList = object.getTitles();
    if (youLoseList != null && youLoseList.size() == youLoseOsList.d()) {
      int objectCount = youLoseList.size();
      for (int i = 0; i < objectCount; i++) {
        RealmTranslation youLoseItem = youLoseList.get(i);
        Long cacheItemIndexyouLose = cache.get(youLoseItem);
        if (cacheItemIndexyouLose == null) {
          cacheItemIndexyouLose = p0.insert(realm, youLoseItem, cache);
        }
        youLoseOsList.d(i, cacheItemIndexyouLose);
      }
    } else {
      youLoseOsList.c();
      if (youLoseList != null) {
        for (RealmTranslation youLoseItem : youLoseList) {
          Long cacheItemIndexyouLose = cache.get(youLoseItem);
          if (cacheItemIndexyouLose == null) {
            cacheItemIndexyouLose = p0.insert(realm, youLoseItem, cache);
          }
          youLoseOsList.b(cacheItemIndexyouLose);
        }
      }
    }

    // progress, nbUsers, offset, mode, reward, rewardProgress and rewardProgressPercent are taken
    // from realmGet$progress, getRewardPoints, getTargetValue, getCategory, realmGet$reward,
    // getRank and getRankValue, which on an l1 read those same columns.
    Number realmGet$progress = object.realmGet$progress();
    if (realmGet$progress != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.progressIndex, rowIndex, realmGet$progress.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.progressIndex, rowIndex, false);
    }
    Number realmGet$nbUsers = object.getRewardPoints();
    if (realmGet$nbUsers != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.nbUsersIndex, rowIndex, realmGet$nbUsers.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nbUsersIndex, rowIndex, false);
    }
    Number realmGet$targetValue = object.getTargetValue();
    if (realmGet$targetValue != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.offsetIndex, rowIndex, realmGet$targetValue.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.offsetIndex, rowIndex, false);
    }
    String realmGet$name = object.getCategory();
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.modeIndex, rowIndex, realmGet$name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.modeIndex, rowIndex, false);
    }
    Number realmGet$reward = object.realmGet$reward();
    if (realmGet$reward != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.rewardIndex, rowIndex, realmGet$reward.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.rewardIndex, rowIndex, false);
    }
    Number realmGet$bonus = object.getRank();
    if (realmGet$bonus != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.rewardProgressIndex, rowIndex, realmGet$bonus.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.rewardProgressIndex, rowIndex, false);
    }
    Number realmGet$goal = object.getRankValue();
    if (realmGet$goal != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.rewardProgressPercentIndex, rowIndex, realmGet$goal.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.rewardProgressPercentIndex, rowIndex, false);
    }

    // The levels list follows the same rule, with j1.insert supplying keys for items missing from
    // the cache.
    OsList levelsOsList = new OsList(table.f(rowIndex), columnInfo.levelsIndex);
    RealmList<RealmGlobalMissionLevel> levelsList = object.getExtraInfo();
    if (levelsList != null && levelsList.size() == levelsOsList.d()) {
      int objectCount = levelsList.size();
      for (int i = 0; i < objectCount; i++) {
        RealmGlobalMissionLevel levelsItem = levelsList.get(i);
        Long cacheItemIndexlevels = cache.get(levelsItem);
        if (cacheItemIndexlevels == null) {
          cacheItemIndexlevels = j1.insert(realm, levelsItem, cache);
        }
        levelsOsList.d(i, cacheItemIndexlevels);
      }
    } else {
      levelsOsList.c();
      if (levelsList != null) {
        for (RealmGlobalMissionLevel levelsItem : levelsList) {
          Long cacheItemIndexlevels = cache.get(levelsItem);
          if (cacheItemIndexlevels == null) {
            cacheItemIndexlevels = j1.insert(realm, levelsItem, cache);
          }
          levelsOsList.b(cacheItemIndexlevels);
        }
      }
    }

    Number realmGet$level = object.getLevel();
    if (realmGet$level != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.levelsCountIndex, rowIndex, realmGet$level.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.levelsCountIndex, rowIndex, false);
    }
    Number realmGet$currentValue = object.getCurrentValue();
    if (realmGet$currentValue != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.currentLevelIndex, rowIndex, realmGet$currentValue.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.currentLevelIndex, rowIndex, false);
    }
    // The same key is returned whether the row was found by id or created.
    return rowIndex;
  }

  /**
   * Rewrites the row behind realmObject with newObject's values through one OsObjectBuilder, then
   * returns realmObject itself rather than a new proxy. Unlike copy, each list goes into the
   * builder, and a null list is given as an empty one.
   */
  static RealmGlobalMission updateExisting(Realm realm, a_2 columnInfo,
                                           RealmGlobalMission realmObject,
                                           RealmGlobalMission newObject,
                                           Map<RealmModel, RealmObjectProxy> cache,
                                           Set<ImportFlag> flags) {
    Table table = realm.b(RealmGlobalMission.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    // Add all non-"object reference" fields
    builder.a(columnInfo.idIndex, newObject.realmGet$id());
    builder.a(columnInfo.userIdIndex, newObject.realmGet$userId());
    builder.a(columnInfo.companyIdIndex, newObject.realmGet$companyId());
    builder.a(columnInfo.startDateIndex, newObject.realmGet$startDate());
    builder.a(columnInfo.endDateIndex, newObject.realmGet$endDate());
    builder.a(columnInfo.primaryLogoIdIndex, newObject.realmGet$primaryLogoId());
    builder.a(columnInfo.secondaryLogoIdIndex, newObject.realmGet$secondaryLogoId());
    builder.a(columnInfo.valueIndex, newObject.realmGet$value());
    builder.a(columnInfo.valueTypeIndex, newObject.getLabel());
    builder.b(columnInfo.activitiesTypeIndex, newObject.getTags());

    // Deep copy of title
    RealmList<RealmTranslation> titleList = newObject.realmGet$title();
    if (titleList != null) {
      // A fresh RealmList gathers the items in order: cached results where present, and otherwise
      // p0.copyOrUpdate with update forced to true whatever the caller passed. The other list
      // blocks below do the same.
      RealmList<RealmTranslation> titleManagedCopy = new RealmList<RealmTranslation>();
      for (int i = 0; i < titleList.size(); i++) {
        RealmTranslation titleItem = titleList.get(i);
        RealmTranslation cachetitle = (RealmTranslation) cache.get(titleItem);
        if (cachetitle != null) {
          titleManagedCopy.add(cachetitle);
        } else {
          titleManagedCopy.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), titleItem, true, cache, flags));
        }
      }
      builder.a(columnInfo.titleIndex, titleManagedCopy);
    } else {
      // A null source list is passed as an empty RealmList rather than as null.
      builder.a(columnInfo.titleIndex, new RealmList<RealmTranslation>());
    }

    // Deep copy of desc
    RealmList<RealmTranslation> descList = newObject.realmGet$desc();
    if (descList != null) {
      RealmList<RealmTranslation> descManagedCopy = new RealmList<RealmTranslation>();
      for (int i = 0; i < descList.size(); i++) {
        RealmTranslation descItem = descList.get(i);
        RealmTranslation cachedesc = (RealmTranslation) cache.get(descItem);
        if (cachedesc != null) {
          descManagedCopy.add(cachedesc);
        } else {
          descManagedCopy.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), descItem, true, cache, flags));
        }
      }
      builder.a(columnInfo.descIndex, descManagedCopy);
    } else {
      builder.a(columnInfo.descIndex, new RealmList<RealmTranslation>());
    }

    // Deep copy of goal
    RealmList<RealmTranslation> goalList = newObject.getDescriptions();
    if (goalList != null) {
      RealmList<RealmTranslation> goalManagedCopy = new RealmList<RealmTranslation>();
      for (int i = 0; i < goalList.size(); i++) {
        RealmTranslation goalItem = goalList.get(i);
        RealmTranslation cachegoal = (RealmTranslation) cache.get(goalItem);
        if (cachegoal != null) {
          goalManagedCopy.add(cachegoal);
        } else {
          goalManagedCopy.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), goalItem, true, cache, flags));
        }
      }
      builder.a(columnInfo.goalIndex, goalManagedCopy);
    } else {
      builder.a(columnInfo.goalIndex, new RealmList<RealmTranslation>());
    }

    // Deep copy of youWin
    RealmList<RealmTranslation> youWinList = newObject.getNames();
    if (youWinList != null) {
      RealmList<RealmTranslation> youWinManagedCopy = new RealmList<RealmTranslation>();
      for (int i = 0; i < youWinList.size(); i++) {
        RealmTranslation youWinItem = youWinList.get(i);
        RealmTranslation cacheyouWin = (RealmTranslation) cache.get(youWinItem);
        if (cacheyouWin != null) {
          youWinManagedCopy.add(cacheyouWin);
        } else {
          youWinManagedCopy.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), youWinItem, true, cache, flags));
        }
      }
      builder.a(columnInfo.youWinIndex, youWinManagedCopy);
    } else {
      builder.a(columnInfo.youWinIndex, new RealmList<RealmTranslation>());
    }

    // Deep copy of youLose
    RealmList<RealmTranslation> youLoseList = newObject.getTitles();
    if (youLoseList != null) {
      RealmList<RealmTranslation> youLoseManagedCopy = new RealmList<RealmTranslation>();
      for (int i = 0; i < youLoseList.size(); i++) {
        RealmTranslation youLoseItem = youLoseList.get(i);
        RealmTranslation cacheyouLose = (RealmTranslation) cache.get(youLoseItem);
        if (cacheyouLose != null) {
          youLoseManagedCopy.add(cacheyouLose);
        } else {
          youLoseManagedCopy.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), youLoseItem, true, cache, flags));
        }
      }
      builder.a(columnInfo.youLoseIndex, youLoseManagedCopy);
    } else {
      builder.a(columnInfo.youLoseIndex, new RealmList<RealmTranslation>());
    }
    // These scalars are added after the translation lists and before levels, which is the schema's
    // column order.
    builder.a(columnInfo.progressIndex, newObject.realmGet$progress());
    builder.a(columnInfo.nbUsersIndex, newObject.getRewardPoints());
    builder.a(columnInfo.offsetIndex, newObject.getTargetValue());
    builder.a(columnInfo.modeIndex, newObject.getCategory());
    builder.a(columnInfo.rewardIndex, newObject.realmGet$reward());
    builder.a(columnInfo.rewardProgressIndex, newObject.getRank());
    builder.a(columnInfo.rewardProgressPercentIndex, newObject.getRankValue());

    // Deep copy of levels
    RealmList<RealmGlobalMissionLevel> levelsList = newObject.getExtraInfo();
    if (levelsList != null) {
      RealmList<RealmGlobalMissionLevel> levelsManagedCopy = new RealmList<RealmGlobalMissionLevel>();
      for (int i = 0; i < levelsList.size(); i++) {
        RealmGlobalMissionLevel levelsItem = levelsList.get(i);
        RealmGlobalMissionLevel cachelevels = (RealmGlobalMissionLevel) cache.get(levelsItem);
        if (cachelevels != null) {
          levelsManagedCopy.add(cachelevels);
        } else {
          levelsManagedCopy.add(j1.copyOrUpdate(realm, (j1.a_2) realm.u().a(RealmGlobalMissionLevel.class), levelsItem, true, cache, flags));
        }
      }
      builder.a(columnInfo.levelsIndex, levelsManagedCopy);
    } else {
      builder.a(columnInfo.levelsIndex, new RealmList<RealmGlobalMissionLevel>());
    }
    builder.a(columnInfo.levelsCountIndex, newObject.getLevel());
    builder.a(columnInfo.currentLevelIndex, newObject.getCurrentValue());
    // b() runs once, after all 25 columns have been added to the builder.
    builder.b();
    return realmObject;
  }
}
