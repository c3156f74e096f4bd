/*
 * Maps a RealmSponsorRankings object onto one row of the RealmSponsorRankings table. Scalar fields
 * are read and written column by column through the row held in proxyState, and the four
 * translation fields are link lists to RealmTranslation rows. The nested a_2 records each column's
 * index from the schema, and every getter and setter addresses the row by those indices, so a_2
 * must be in place before any field access. The static copyOrUpdate, copy, update and insert
 * methods move an object graph into a Realm. They share a cache keyed by the source object, so an
 * object met twice maps to one row. Instances are built only after the context from BaseRealm.n
 * has been filled, and d() then reads that context; equals and hashCode compare by row identity.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.RealmTranslation;
import co.seldarel.squadr.realmmodels.company.RealmSponsorRankings;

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

@SuppressWarnings("all")
public class t2 extends RealmSponsorRankings implements
    RealmObjectProxy, u2 {

  /**
   * Column index table for the twelve properties. Each field holds the index that addColumnDetails
   * returned for the matching schema property, and every row access in t2 goes through one of
   * these fields.
   */
  static final class a_2 extends ColumnInfo {
    long idIndex;
    long nameIndex;
    long startDateIndex;
    long endDateIndex;
    long logoIdIndex;
    long primaryLogoIdIndex;
    long secondaryLogoIdIndex;
    long titleIndex;
    long descTextIndex;
    long howTextIndex;
    long explanationIndex;
    long urlIndex;
    /**
     * Taken from objectSchemaInfo.a() after all columns are added. copy and update pass it to
     * OsObjectBuilder as its size.
     */
    long maxColumnIndexValue;

    a_2(OsSchemaInfo schemaInfo) {
      // The 12 here must match the twelve addColumnDetails calls below and the 12 given to the
      // schema builder in createExpectedObjectSchemaInfo. Adding a field means changing all three.
      super(12);
      // The class is looked up by the name RealmSponsorRankings. It must be the same string used
      // in createExpectedObjectSchemaInfo, or the indices would come from a different class.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmSponsorRankings");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
      this.startDateIndex = addColumnDetails("startDate", "startDate", objectSchemaInfo);
      this.endDateIndex = addColumnDetails("endDate", "endDate", objectSchemaInfo);
      this.logoIdIndex = addColumnDetails("logoId", "logoId", objectSchemaInfo);
      this.primaryLogoIdIndex = addColumnDetails("primaryLogoId", "primaryLogoId", objectSchemaInfo);
      this.secondaryLogoIdIndex = addColumnDetails("secondaryLogoId", "secondaryLogoId", objectSchemaInfo);
      this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
      this.descTextIndex = addColumnDetails("descText", "descText", objectSchemaInfo);
      this.howTextIndex = addColumnDetails("howText", "howText", objectSchemaInfo);
      this.explanationIndex = addColumnDetails("explanation", "explanation", objectSchemaInfo);
      this.urlIndex = addColumnDetails("url", "url", objectSchemaInfo);
      this.maxColumnIndexValue = objectSchemaInfo.a();
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final a_2 src = (a_2) rawSrc;
      final a_2 dst = (a_2) rawDst;
      dst.idIndex = src.idIndex;
      dst.nameIndex = src.nameIndex;
      dst.startDateIndex = src.startDateIndex;
      dst.endDateIndex = src.endDateIndex;
      dst.logoIdIndex = src.logoIdIndex;
      dst.primaryLogoIdIndex = src.primaryLogoIdIndex;
      dst.secondaryLogoIdIndex = src.secondaryLogoIdIndex;
      dst.titleIndex = src.titleIndex;
      dst.descTextIndex = src.descTextIndex;
      dst.howTextIndex = src.howTextIndex;
      dst.explanationIndex = src.explanationIndex;
      dst.urlIndex = src.urlIndex;
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }

  /**
   * Built once when the class is initialised and returned by getExpectedObjectSchemaInfo, so every
   * caller gets the same instance.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Assigned only in d(), from the context. Until then it is null, and any accessor that reads an
   * index would fail on it.
   */
  private a_2 columnInfo;
  /**
   * Also assigned only in d(). d() treats a non-null value as a sign that injection already
   * happened and returns early.
   */
  private ProxyState<RealmSponsorRankings> proxyState;
  /**
   * Filled lazily by realmGet$title and reused afterwards; the setters write to the row's OsList
   * and never reassign this field. The three fields below follow the same pattern for their lists.
   */
  private RealmList<RealmTranslation> titleRealmList;
  private RealmList<RealmTranslation> descTextRealmList;
  private RealmList<RealmTranslation> howTextRealmList;
  private RealmList<RealmTranslation> explanationRealmList;

  t2() {
    // proxyState has no initializer, so this call needs it to have been assigned before the body
    // runs. Java runs the superclass constructor first, and that is the only earlier point at
    // which the assignment can happen.
    proxyState.i();
  }

  @Override
  public void d() {
    if (this.proxyState != null) {
      return;
    }

    // The column info is cast to a_2, so the context must have been filled with this class's own
    // column info.
    final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
    this.columnInfo = (a_2) context.c();
    // The ProxyState must exist before the four calls that follow hand it the remaining values
    // from the context.
    this.proxyState = new ProxyState<RealmSponsorRankings>(this);
    proxyState.a(context.e());
    proxyState.b(context.f());
    proxyState.a(context.b());
    proxyState.a(context.d());
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$id() {
    // Every accessor in this class makes this call before touching the row, and setters make it on
    // their non-f() path; keep the same order in any new accessor.
    proxyState.c().c();
    // The string is returned as n() gives it, so a null stored value comes back as null without
    // the separate check the Date getters make.
    return (java.lang.String) proxyState.d().n(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(String value) {
    // When f() is true the early return means id is never written through this setter. Otherwise
    // the method always throws after the c().c() call, even when value equals the stored id.
    if (proxyState.f()) {
      // the primary key is only written while the object is being created
      return;
    }
    proxyState.c().c();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$name() {
    proxyState.c().c();
    return (java.lang.String) proxyState.d().n(columnInfo.nameIndex);
  }

  @Override
  public void realmSet$name(String value) {
    // There are two write paths. While proxyState.f() is true, the value goes to the table through
    // row.s() at row.r(), but only if proxyState.a() is also true; otherwise the call is dropped
    // without an error. When f() is false, the value is written through the row itself.
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        // A null value uses the overload without a value argument and a non-null one passes the
        // string. Both overloads end with the flag true.
        row.s().a(columnInfo.nameIndex, row.r(), true);
      } else {
        row.s().a(columnInfo.nameIndex, row.r(), value, true);
      }
      return;
    }

    proxyState.c().c();
    // Null is written with i(index) rather than a(index, null). For example, realmSet$name(null)
    // on this path calls i(nameIndex).
    if (value == null) {
      proxyState.d().i(columnInfo.nameIndex);
      return;
    }
    proxyState.d().a(columnInfo.nameIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public Date realmGet$startDate() {
    proxyState.c().c();
    // e() is checked first, so a null column returns null; d() is called only when a value is
    // present.
    if (proxyState.d().e(columnInfo.startDateIndex)) {
      return null;
    }
    return (java.util.Date) proxyState.d().d(columnInfo.startDateIndex);
  }

  @Override
  public void realmSet$startDate(Date value) {
    // Same two-path write as realmSet$name, with Date values. A null date uses the value-less
    // overload on the first path and i(startDateIndex) on the second.
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.s().a(columnInfo.startDateIndex, row.r(), true);
      } else {
        row.s().a(columnInfo.startDateIndex, row.r(), value, true);
      }
      return;
    }

    proxyState.c().c();
    if (value == null) {
      proxyState.d().i(columnInfo.startDateIndex);
      return;
    }
    proxyState.d().a(columnInfo.startDateIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public Date realmGet$endDate() {
    proxyState.c().c();
    // Same null-first check as realmGet$startDate.
    if (proxyState.d().e(columnInfo.endDateIndex)) {
      return null;
    }
    return (java.util.Date) proxyState.d().d(columnInfo.endDateIndex);
  }

  @Override
  public void realmSet$endDate(Date value) {
    // Mirrors realmSet$startDate for the endDate column. The two dates are written independently,
    // and nothing here checks one against the other.
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.s().a(columnInfo.endDateIndex, row.r(), true);
      } else {
        row.s().a(columnInfo.endDateIndex, row.r(), value, true);
      }
      return;
    }

    proxyState.c().c();
    if (value == null) {
      proxyState.d().i(columnInfo.endDateIndex);
      return;
    }
    proxyState.d().a(columnInfo.endDateIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$logoId() {
    proxyState.c().c();
    return (java.lang.String) proxyState.d().n(columnInfo.logoIdIndex);
  }

  @Override
  public void realmSet$logoId(String value) {
    // Same write pattern as realmSet$name for the logoId column.
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.s().a(columnInfo.logoIdIndex, row.r(), true);
      } else {
        row.s().a(columnInfo.logoIdIndex, row.r(), value, true);
      }
      return;
    }

    proxyState.c().c();
    if (value == null) {
      proxyState.d().i(columnInfo.logoIdIndex);
      return;
    }
    proxyState.d().a(columnInfo.logoIdIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$primaryLogoId() {
    proxyState.c().c();
    return (java.lang.String) proxyState.d().n(columnInfo.primaryLogoIdIndex);
  }

  @Override
  public void realmSet$primaryLogoId(String value) {
    // Same write pattern again; only the column index, primaryLogoIdIndex, differs.
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.s().a(columnInfo.primaryLogoIdIndex, row.r(), true);
      } else {
        row.s().a(columnInfo.primaryLogoIdIndex, row.r(), value, true);
      }
      return;
    }

    proxyState.c().c();
    if (value == null) {
      proxyState.d().i(columnInfo.primaryLogoIdIndex);
      return;
    }
    proxyState.d().a(columnInfo.primaryLogoIdIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$secondaryLogoId() {
    proxyState.c().c();
    return (java.lang.String) proxyState.d().n(columnInfo.secondaryLogoIdIndex);
  }

  @Override
  public void realmSet$secondaryLogoId(String value) {
    // Same write pattern for secondaryLogoIdIndex.
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.s().a(columnInfo.secondaryLogoIdIndex, row.r(), true);
      } else {
        row.s().a(columnInfo.secondaryLogoIdIndex, row.r(), value, true);
      }
      return;
    }

    proxyState.c().c();
    if (value == null) {
      proxyState.d().i(columnInfo.secondaryLogoIdIndex);
      return;
    }
    proxyState.d().a(columnInfo.secondaryLogoIdIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public RealmList<RealmTranslation> realmGet$title() {
    proxyState.c().c();
    // use the cached value if available
    if (titleRealmList != null) {
      return titleRealmList;
    } else {
      OsList osList = proxyState.d().c(columnInfo.titleIndex);
      titleRealmList = new RealmList<RealmTranslation>(RealmTranslation.class, osList, proxyState.c());
      return titleRealmList;
    }
  }

  @Override
  public void realmSet$title(RealmList<RealmTranslation> value) {
    // On the f() path the list is ignored unless proxyState.a() is true. It is also ignored when
    // proxyState.b() contains "title"; only after both checks is the incoming list prepared.
    if(proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }

      if (proxyState.b().contains("title")) {
        return;
      }

      // When value.a() is false, a new list is built. Null items and already managed items are
      // kept as they are, and every other item is replaced by realm.a(item) with no import flags.
      // The list written below therefore holds those results, and the caller's list is left
      // unchanged.
      if (value != null && !value.a()) {
        final Realm realm = (Realm) proxyState.c();
        RealmList<RealmTranslation> original = value;
        value = new RealmList<RealmTranslation>();
        for (RealmTranslation item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.a(item, new ImportFlag[0]));
          }
        }
      }
    }

    proxyState.c().c();
    OsList osList = proxyState.d().c(columnInfo.titleIndex);
    // Equal sizes reuse the existing slots, with element i overwritten by d(i, row). Different
    // sizes, or a null value, clear the list with c() and then append with b(). Example: a stored
    // list of 3 and a new list of 3 gives three in-place writes; a new list of 2 gives one clear
    // and two appends.
    if (value != null && value.size() == osList.d()) {
      // equal sizes: the elements are replaced in place
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        // proxyState.a(linkedObject) runs for each element before that element's row index is
        // read. The element is then cast to RealmObjectProxy, so at this point every element must
        // be a proxy.
        proxyState.a(linkedObject);
        osList.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
      }
    } else {
      osList.c();
      // The clear has already run by this point, so setting null empties the stored list rather
      // than leaving it unchanged.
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
  public RealmList<RealmTranslation> realmGet$descText() {
    proxyState.c().c();
    // use the cached value if available
    if (descTextRealmList != null) {
      return descTextRealmList;
    } else {
      OsList osList = proxyState.d().c(columnInfo.descTextIndex);
      descTextRealmList = new RealmList<RealmTranslation>(RealmTranslation.class, osList, proxyState.c());
      return descTextRealmList;
    }
  }

  @Override
  public void realmSet$descText(RealmList<RealmTranslation> value) {
    if(proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }

      // Skipped when proxyState.b() lists "descText". The remaining checks and the handling of
      // unmanaged items match realmSet$title.
      if (proxyState.b().contains("descText")) {
        return;
      }

      if (value != null && !value.a()) {
        final Realm realm = (Realm) proxyState.c();
        RealmList<RealmTranslation> original = value;
        value = new RealmList<RealmTranslation>();
        for (RealmTranslation item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.a(item, new ImportFlag[0]));
          }
        }
      }
    }

    proxyState.c().c();
    OsList osList = proxyState.d().c(columnInfo.descTextIndex);
    // Same choice between in-place writes and clear-and-append as in realmSet$title; null ends
    // with an empty list.
    if (value != null && value.size() == osList.d()) {
      // equal sizes: the elements are replaced in place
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
  public RealmList<RealmTranslation> realmGet$howText() {
    proxyState.c().c();
    // use the cached value if available
    if (howTextRealmList != null) {
      return howTextRealmList;
    } else {
      OsList osList = proxyState.d().c(columnInfo.howTextIndex);
      howTextRealmList = new RealmList<RealmTranslation>(RealmTranslation.class, osList, proxyState.c());
      return howTextRealmList;
    }
  }

  @Override
  public void realmSet$howText(RealmList<RealmTranslation> value) {
    if(proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }

      // Same guards as realmSet$title, keyed on the name "howText".
      if (proxyState.b().contains("howText")) {
        return;
      }

      if (value != null && !value.a()) {
        final Realm realm = (Realm) proxyState.c();
        RealmList<RealmTranslation> original = value;
        value = new RealmList<RealmTranslation>();
        for (RealmTranslation item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.a(item, new ImportFlag[0]));
          }
        }
      }
    }

    proxyState.c().c();
    OsList osList = proxyState.d().c(columnInfo.howTextIndex);
    // Same in-place or clear-and-append rule, applied to howTextIndex.
    if (value != null && value.size() == osList.d()) {
      // equal sizes: the elements are replaced in place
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
  public RealmList<RealmTranslation> realmGet$explanation() {
    proxyState.c().c();
    // use the cached value if available
    if (explanationRealmList != null) {
      return explanationRealmList;
    } else {
      OsList osList = proxyState.d().c(columnInfo.explanationIndex);
      explanationRealmList = new RealmList<RealmTranslation>(RealmTranslation.class, osList, proxyState.c());
      return explanationRealmList;
    }
  }

  @Override
  public void realmSet$explanation(RealmList<RealmTranslation> value) {
    if(proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }

      // Same guards as realmSet$title, keyed on the name "explanation".
      if (proxyState.b().contains("explanation")) {
        return;
      }

      if (value != null && !value.a()) {
        final Realm realm = (Realm) proxyState.c();
        RealmList<RealmTranslation> original = value;
        value = new RealmList<RealmTranslation>();
        for (RealmTranslation item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.a(item, new ImportFlag[0]));
          }
        }
      }
    }

    proxyState.c().c();
    OsList osList = proxyState.d().c(columnInfo.explanationIndex);
    // Same in-place or clear-and-append rule, applied to explanationIndex.
    if (value != null && value.size() == osList.d()) {
      // equal sizes: the elements are replaced in place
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
  public String realmGet$url() {
    proxyState.c().c();
    return (java.lang.String) proxyState.d().n(columnInfo.urlIndex);
  }

  @Override
  public void realmSet$url(String value) {
    // Same two-path write as realmSet$name for the url column.
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.s().a(columnInfo.urlIndex, row.r(), true);
      } else {
        row.s().a(columnInfo.urlIndex, row.r(), value, true);
      }
      return;
    }

    proxyState.c().c();
    if (value == null) {
      proxyState.d().i(columnInfo.urlIndex);
      return;
    }
    proxyState.d().a(columnInfo.urlIndex, value);
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Lists the twelve properties in the order a_2 reads them, and the 12 must equal the number of
    // a(...) calls below. id is the only property whose first two flags are true. It is also the
    // column the rest of the class treats as the key: realmSet$id refuses changes, and
    // copyOrUpdate and insert look rows up by it.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmSponsorRankings", 12, 0);
    builder.a("id", RealmFieldType.STRING, true, true, false);
    builder.a("name", RealmFieldType.STRING, false, false, false);
    builder.a("startDate", RealmFieldType.DATE, false, false, false);
    builder.a("endDate", RealmFieldType.DATE, false, false, false);
    builder.a("logoId", RealmFieldType.STRING, false, false, false);
    builder.a("primaryLogoId", RealmFieldType.STRING, false, false, false);
    builder.a("secondaryLogoId", RealmFieldType.STRING, false, false, false);
    // The four list properties refer to RealmTranslation by its class name and take no flags.
    builder.a("title", RealmFieldType.LIST, "RealmTranslation");
    builder.a("descText", RealmFieldType.LIST, "RealmTranslation");
    builder.a("howText", RealmFieldType.LIST, "RealmTranslation");
    builder.a("explanation", RealmFieldType.LIST, "RealmTranslation");
    builder.a("url", RealmFieldType.STRING, false, false, false);
    return builder.a();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Each call builds a new a_2 from the given schema; nothing is cached here.
   */
  public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  @SuppressWarnings("cast")
  private static t2 newProxyInstance(BaseRealm realm, Row row) {
    // default values are not accepted for the new proxy
    final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
    // The context gets the realm, the row, this class's column info from realm.u(), false and an
    // empty list before construction, because d() reads these values while the object is being
    // built. context.a() resets the context afterwards.
    context.a(realm, row, realm.u().a(RealmSponsorRankings.class), false, Collections.<String>emptyList());
    t2 obj = new t2();
    context.a();
    return obj;
  }

  public static RealmSponsorRankings copyOrUpdate(Realm realm, a_2 columnInfo, RealmSponsorRankings object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // An object that already belongs to a Realm is checked first. A different f value throws
    // IllegalArgumentException, whose message refers to other threads. Equal t() values return the
    // object itself, with no copy and no cache entry.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy)object;
      if (proxy.f().c() != null) {
        BaseRealm otherRealm = ((RealmObjectProxy)object).f().c();
        if (otherRealm.f != realm.f) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.t().equals(realm.t())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
    // A source already handled in this operation is returned from the cache, so an object
    // referenced twice in the graph gives one result.
    RealmModel realmObject = (RealmModel) cache.get(object);
    if (realmObject != null) {
      return (RealmSponsorRankings) realmObject;
    } else {
      RealmSponsorRankings realmObject1 = null;
      boolean canUpdate = update;
      // With update true, the existing row is found by id. A null id searches for the row whose id
      // is null.
      if (canUpdate) {
        Table table = realm.b(RealmSponsorRankings.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
          rowIndex = table.a(pkColumnIndex);
        } else {
          rowIndex = table.a(pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex != Table.NO_MATCH) {
          try {
            // Builds a proxy over the found row through the context and caches it before update
            // runs, so nested references to the same source resolve to it. The finally resets the
            // context even if construction throws.
            objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
            realmObject1 = new t2();
            cache.put(object, (RealmObjectProxy) realmObject1);
          } finally {
            objectContext.a();
          }
        } else {
          // With no matching row, the method falls back to copy. update keeps its passed value, so
          // copy still gives true to the RealmTranslation items. Example: with update true and no
          // row for id "x", the call becomes copy(..., update=true, ...).
          canUpdate = false;
        }
      }

      if (canUpdate) {
        return update(realm, columnInfo, realmObject1, object, cache, flags);
      } else {
        return copy(realm, columnInfo, object, update, cache, flags);
      }
    }
  }

  public static RealmSponsorRankings copy(Realm realm, a_2 columnInfo, RealmSponsorRankings newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Returns the cached result when this source was already handled in the same operation.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (RealmSponsorRankings) cachedRealmObject;
    }

    Table table = realm.b(RealmSponsorRankings.class);
    // Only the scalar columns go into the builder. The lists are filled after the row exists,
    // because their items are added to it one by one.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
    builder.a(columnInfo.idIndex, newObject.realmGet$id());
    builder.a(columnInfo.nameIndex, newObject.realmGet$name());
    builder.a(columnInfo.startDateIndex, newObject.realmGet$startDate());
    builder.a(columnInfo.endDateIndex, newObject.realmGet$endDate());
    builder.a(columnInfo.logoIdIndex, newObject.realmGet$logoId());
    builder.a(columnInfo.primaryLogoIdIndex, newObject.realmGet$primaryLogoId());
    builder.a(columnInfo.secondaryLogoIdIndex, newObject.realmGet$secondaryLogoId());
    builder.a(columnInfo.urlIndex, newObject.realmGet$url());

    // builder.a() yields the new row, and newProxyInstance wraps it in a t2.
    t2 realmObjectCopy = newProxyInstance(realm, builder.a());
    // The copy is cached before its lists are handled. A RealmTranslation graph that leads back to
    // this source then finds the copy in the cache instead of creating a second row.
    cache.put(newObject, realmObjectCopy);

    RealmList<RealmTranslation> titleList = newObject.realmGet$title();
    // A null source list is skipped and the copy's list stays as it was created. Otherwise the
    // copy's list is cleared and refilled in source order.
    if (titleList != null) {
      RealmList<RealmTranslation> titleRealmList = realmObjectCopy.realmGet$title();
      titleRealmList.clear();
      for (int i = 0; i < titleList.size(); i++) {
        RealmTranslation titleItem = titleList.get(i);
        // Each item is taken from the cache if it was already handled; otherwise it comes from
        // p0.b with the same update flag, cache and import flags.
        RealmTranslation cachetitle = (RealmTranslation) cache.get(titleItem);
        if (cachetitle != null) {
          titleRealmList.add(cachetitle);
        } else {
          titleRealmList.add(p0.b(realm, (p0.a_2) realm.u().a(RealmTranslation.class), titleItem, update, cache, flags));
        }
      }
    }

    // Same steps as title for descText; howText and explanation follow below.
    RealmList<RealmTranslation> descTextList = newObject.realmGet$descText();
    if (descTextList != null) {
      RealmList<RealmTranslation> descTextRealmList = realmObjectCopy.realmGet$descText();
      descTextRealmList.clear();
      for (int i = 0; i < descTextList.size(); i++) {
        RealmTranslation descTextItem = descTextList.get(i);
        RealmTranslation cachedescText = (RealmTranslation) cache.get(descTextItem);
        if (cachedescText != null) {
          descTextRealmList.add(cachedescText);
        } else {
          descTextRealmList.add(p0.b(realm, (p0.a_2) realm.u().a(RealmTranslation.class), descTextItem, update, cache, flags));
        }
      }
    }

    RealmList<RealmTranslation> howTextList = newObject.realmGet$howText();
    if (howTextList != null) {
      RealmList<RealmTranslation> howTextRealmList = realmObjectCopy.realmGet$howText();
      howTextRealmList.clear();
      for (int i = 0; i < howTextList.size(); i++) {
        RealmTranslation howTextItem = howTextList.get(i);
        RealmTranslation cachedhowText = (RealmTranslation) cache.get(howTextItem);
        if (cachedhowText != null) {
          howTextRealmList.add(cachedhowText);
        } else {
          howTextRealmList.add(p0.b(realm, (p0.a_2) realm.u().a(RealmTranslation.class), howTextItem, update, cache, flags));
        }
      }
    }

    RealmList<RealmTranslation> explanationList = newObject.realmGet$explanation();
    if (explanationList != null) {
      RealmList<RealmTranslation> explanationRealmList = realmObjectCopy.realmGet$explanation();
      explanationRealmList.clear();
      for (int i = 0; i < explanationList.size(); i++) {
        RealmTranslation explanationItem = explanationList.get(i);
        RealmTranslation cacheexplanation = (RealmTranslation) cache.get(explanationItem);
        if (cacheexplanation != null) {
          explanationRealmList.add(cacheexplanation);
        } else {
          explanationRealmList.add(p0.b(realm, (p0.a_2) realm.u().a(RealmTranslation.class), explanationItem, update, cache, flags));
        }
      }
    }

    return realmObjectCopy;
  }

  public static long insert(Realm realm, RealmSponsorRankings object, Map<RealmModel,Long> cache) {
    // If the object is already in this Realm (equal t() values), nothing is written and its
    // existing row index is returned.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).f().c() != null && ((RealmObjectProxy)object).f().c().t().equals(realm.t())) {
      return ((RealmObjectProxy)object).f().d().r();
    }
    Table table = realm.b(RealmSponsorRankings.class);
    long tableNativePtr = table.getNativePtr();
    // The column indices come from the realm's own a_2 for this class, not from a parameter.
    a_2 columnInfo = (a_2) realm.u().a(RealmSponsorRankings.class);
    long pkColumnIndex = columnInfo.idIndex;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = object.realmGet$id();
    // Looks the id up, and a null id finds the row whose id is null. With no match, a row is
    // created with that key. Inserting an object whose id already exists therefore overwrites that
    // row instead of adding a second one.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // Cached before the lists are written, so items that lead back to this object reuse its row
    // index.
    cache.put(object, rowIndex);
    String realmGet$name = object.realmGet$name();
    if (realmGet$name != null) {
      // Each scalar is written with its native setter when non-null and with nativeSetNull
      // otherwise, so a null field in the source clears an older value in an existing row. Every
      // write passes false as the last argument.
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
    }
    java.util.Date realmGet$startDate = object.realmGet$startDate();
    if (realmGet$startDate != null) {
      // Dates are stored from getTime(), the milliseconds since the epoch; for example, new
      // Date(0) writes 0.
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
    String realmGet$logoId = object.realmGet$logoId();
    if (realmGet$logoId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.logoIdIndex, rowIndex, realmGet$logoId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.logoIdIndex, rowIndex, false);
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

    // A fresh OsList for the row's title column. Equal sizes overwrite slot by slot; other sizes,
    // or a null source, clear the list and append, as in realmSet$title.
    OsList titleOsList = new OsList(table.f(rowIndex), columnInfo.titleIndex);
    RealmList<RealmTranslation> titleList = object.realmGet$title();
    if (titleList != null && titleList.size() == titleOsList.d()) {
      int objectsCount = titleList.size();
      for (int i = 0; i < objectsCount; i++) {
        RealmTranslation titleItem = titleList.get(i);
        // The item's row index comes from the cache if the item was already inserted; otherwise it
        // comes from p0.a(realm, item, cache), which receives the same cache.
        Long cacheItemIndextitle = cache.get(titleItem);
        if (cacheItemIndextitle == null) {
          cacheItemIndextitle = p0.a(realm, titleItem, cache);
        }
        titleOsList.d(i, cacheItemIndextitle);
      }
    } else {
      // A null source list still clears the stored list, so inserting over an existing row with a
      // null title leaves that list empty.
      titleOsList.c();
      if (titleList != null) {
        for (RealmTranslation titleItem : titleList) {
          Long cacheItemIndextitle = cache.get(titleItem);
          if (cacheItemIndextitle == null) {
            cacheItemIndextitle = p0.a(realm, titleItem, cache);
          }
          titleOsList.b(cacheItemIndextitle);
        }
      }
    }

    // Same steps for descText; howText and explanation follow.
    OsList descTextOsList = new OsList(table.f(rowIndex), columnInfo.descTextIndex);
    RealmList<RealmTranslation> descTextList = object.realmGet$descText();
    if (descTextList != null && descTextList.size() == descTextOsList.d()) {
      int objectsCount = descTextList.size();
      for (int i = 0; i < objectsCount; i++) {
        RealmTranslation descTextItem = descTextList.get(i);
        Long cacheItemIndexdescText = cache.get(descTextItem);
        if (cacheItemIndexdescText == null) {
          cacheItemIndexdescText = p0.a(realm, descTextItem, cache);
        }
        descTextOsList.d(i, cacheItemIndexdescText);
      }
    } else {
      descTextOsList.c();
      if (descTextList != null) {
        for (RealmTranslation descTextItem : descTextList) {
          Long cacheItemIndexdescText = cache.get(descTextItem);
          if (cacheItemIndexdescText == null) {
            cacheItemIndexdescText = p0.a(realm, descTextItem, cache);
          }
          descTextOsList.b(cacheItemIndexdescText);
        }
      }
    }

    OsList howTextOsList = new OsList(table.f(rowIndex), columnInfo.howTextIndex);
    RealmList<RealmTranslation> howTextList = object.realmGet$howText();
    if (howTextList != null && howTextList.size() == howTextOsList.d()) {
      int objectsCount = howTextList.size();
      for (int i = 0; i < objectsCount; i++) {
        RealmTranslation howTextItem = howTextList.get(i);
        Long cacheItemIndexhowText = cache.get(howTextItem);
        if (cacheItemIndexhowText == null) {
          cacheItemIndexhowText = p0.a(realm, howTextItem, cache);
        }
        howTextOsList.d(i, cacheItemIndexhowText);
      }
    } else {
      howTextOsList.c();
      if (howTextList != null) {
        for (RealmTranslation howTextItem : howTextList) {
          Long cacheItemIndexhowText = cache.get(howTextItem);
          if (cacheItemIndexhowText == null) {
            cacheItemIndexhowText = p0.a(realm, howTextItem, cache);
          }
          howTextOsList.b(cacheItemIndexhowText);
        }
      }
    }

    OsList explanationOsList = new OsList(table.f(rowIndex), columnInfo.explanationIndex);
    RealmList<RealmTranslation> explanationList = object.realmGet$explanation();
    if (explanationList != null && explanationList.size() == explanationOsList.d()) {
      int objectsCount = explanationList.size();
      for (int i = 0; i < objectsCount; i++) {
        RealmTranslation explanationItem = explanationList.get(i);
        Long cacheItemIndexexplanation = cache.get(explanationItem);
        if (cacheItemIndexexplanation == null) {
          cacheItemIndexexplanation = p0.a(realm, explanationItem, cache);
        }
        explanationOsList.d(i, cacheItemIndexexplanation);
      }
    } else {
      explanationOsList.c();
      if (explanationList != null) {
        for (RealmTranslation explanationItem : explanationList) {
          Long cacheItemIndexexplanation = cache.get(explanationItem);
          if (cacheItemIndexexplanation == null) {
            cacheItemIndexexplanation = p0.a(realm, explanationItem, cache);
          }
          explanationOsList.b(cacheItemIndexexplanation);
        }
      }
    }

    // url is written last, after the lists, so the write order here differs from the schema order.
    String realmGet$url = object.realmGet$url();
    if (realmGet$url != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
    }
    // Returns the row index, whether the row already existed or was just created.
    return rowIndex;
  }

  static RealmSponsorRankings update(Realm realm, a_2 columnInfo, RealmSponsorRankings realmObject, RealmSponsorRankings newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Rewrites every column of the existing row, id included, through an OsObjectBuilder. The
    // method returns realmObject, the proxy on that row, not newObject.
    Table table = realm.b(RealmSponsorRankings.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
    builder.a(columnInfo.idIndex, newObject.realmGet$id());
    builder.a(columnInfo.nameIndex, newObject.realmGet$name());
    builder.a(columnInfo.startDateIndex, newObject.realmGet$startDate());
    builder.a(columnInfo.endDateIndex, newObject.realmGet$endDate());
    builder.a(columnInfo.logoIdIndex, newObject.realmGet$logoId());
    builder.a(columnInfo.primaryLogoIdIndex, newObject.realmGet$primaryLogoId());
    builder.a(columnInfo.secondaryLogoIdIndex, newObject.realmGet$secondaryLogoId());

    RealmList<RealmTranslation> titleList = newObject.realmGet$title();
    // Items are resolved through the cache or through p0.b with update set to true, whatever
    // update value copyOrUpdate received.
    if (titleList != null) {
      RealmList<RealmTranslation> titleManagedCopy = new RealmList<RealmTranslation>();
      for (int i = 0; i < titleList.size(); i++) {
        RealmTranslation titleItem = titleList.get(i);
        RealmTranslation cachetitle = (RealmTranslation) cache.get(titleItem);
        if (cachetitle != null) {
          titleManagedCopy.add(cachetitle);
        } else {
          titleManagedCopy.add(p0.b(realm, (p0.a_2) realm.u().a(RealmTranslation.class), titleItem, true, cache, flags));
        }
      }
      builder.a(columnInfo.titleIndex, titleManagedCopy);
    } else {
      // A null list in newObject is written as an empty list, so the stored list is emptied rather
      // than kept.
      builder.a(columnInfo.titleIndex, new RealmList<RealmTranslation>());
    }

    RealmList<RealmTranslation> descTextList = newObject.realmGet$descText();
    if (descTextList != null) {
      RealmList<RealmTranslation> descTextManagedCopy = new RealmList<RealmTranslation>();
      for (int i = 0; i < descTextList.size(); i++) {
        RealmTranslation descTextItem = descTextList.get(i);
        RealmTranslation cachedescText = (RealmTranslation) cache.get(descTextItem);
        if (cachedescText != null) {
          descTextManagedCopy.add(cachedescText);
        } else {
          descTextManagedCopy.add(p0.b(realm, (p0.a_2) realm.u().a(RealmTranslation.class), descTextItem, true, cache, flags));
        }
      }
      builder.a(columnInfo.descTextIndex, descTextManagedCopy);
    } else {
      builder.a(columnInfo.descTextIndex, new RealmList<RealmTranslation>());
    }

    RealmList<RealmTranslation> howTextList = newObject.realmGet$howText();
    if (howTextList != null) {
      RealmList<RealmTranslation> howTextManagedCopy = new RealmList<RealmTranslation>();
      for (int i = 0; i < howTextList.size(); i++) {
        RealmTranslation howTextItem = howTextList.get(i);
        RealmTranslation cachedhowText = (RealmTranslation) cache.get(howTextItem);
        if (cachedhowText != null) {
          howTextManagedCopy.add(cachedhowText);
        } else {
          howTextManagedCopy.add(p0.b(realm, (p0.a_2) realm.u().a(RealmTranslation.class), howTextItem, true, cache, flags));
        }
      }
      builder.a(columnInfo.howTextIndex, howTextManagedCopy);
    } else {
      builder.a(columnInfo.howTextIndex, new RealmList<RealmTranslation>());
    }

    RealmList<RealmTranslation> explanationList = newObject.realmGet$explanation();
    if (explanationList != null) {
      RealmList<RealmTranslation> explanationManagedCopy = new RealmList<RealmTranslation>();
      for (int i = 0; i < explanationList.size(); i++) {
        RealmTranslation explanationItem = explanationList.get(i);
        RealmTranslation cacheexplanation = (RealmTranslation) cache.get(explanationItem);
        if (cacheexplanation != null) {
          explanationManagedCopy.add(cacheexplanation);
        } else {
          explanationManagedCopy.add(p0.b(realm, (p0.a_2) realm.u().a(RealmTranslation.class), explanationItem, true, cache, flags));
        }
      }
      builder.a(columnInfo.explanationIndex, explanationManagedCopy);
    } else {
      builder.a(columnInfo.explanationIndex, new RealmList<RealmTranslation>());
    }

    builder.a(columnInfo.urlIndex, newObject.realmGet$url());
    // All builder.a calls must come before builder.b(), which is the last step before returning.
    builder.b();
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object returns "Invalid object" without reading any field.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Example output: RealmSponsorRankings =
    // proxy[{id:abc},{name:null},...,{title:RealmList<RealmTranslation>[2]},...]. Null scalars
    // print as the text null, and lists print only their size.
    StringBuilder stringBuilder = new StringBuilder("RealmSponsorRankings = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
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
    stringBuilder.append("{logoId:");
    stringBuilder.append(realmGet$logoId() != null ? realmGet$logoId() : "null");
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
    stringBuilder.append("{title:");
    // Only the list size is read, so an empty list prints as [0] and the items are never loaded.
    stringBuilder.append("RealmList<RealmTranslation>[").append(realmGet$title().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{descText:");
    stringBuilder.append("RealmList<RealmTranslation>[").append(realmGet$descText().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{howText:");
    stringBuilder.append("RealmList<RealmTranslation>[").append(realmGet$howText().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{explanation:");
    stringBuilder.append("RealmList<RealmTranslation>[").append(realmGet$explanation().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{url:");
    stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> f() {
    // Returns the ProxyState set in d(), or null before d() has run.
    return proxyState;
  }

  @Override
  public int hashCode() {
    // The hash mixes the t() value of the Realm, the table name from s().d() and the row index.
    // These are the same three values equals compares, so equal proxies hash alike.
    String realmName = proxyState.c().t();
    String tableName = proxyState.d().s().d();
    long rowIndex = proxyState.d().r();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into an int. For rowIndex 5 the high half is 0, so 5 is added,
    // and with both strings null the result is 31*(31*(31*17)) + 5 = 506452. For rowIndex 2^32 the
    // two halves XOR to 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only another t2 can be equal; a plain RealmSponsorRankings or any other subclass fails the
    // getClass check.
    if (o == null || getClass() != o.getClass()) return false;

    t2 aRealmSponsorRankings = (t2)o;

    String path = proxyState.c().t();
    String otherPath = aRealmSponsorRankings.proxyState.c().t();
    // Nulls are handled on both sides: two null t() values count as equal, but one null does not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.d().s().d();
    String otherTableName = aRealmSponsorRankings.proxyState.d().s().d();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Two distinct proxy instances on the same row of the same table in the same Realm are equal;
    // no field values are compared.
    if (proxyState.d().r() != aRealmSponsorRankings.proxyState.d().r()) return false;

    return true;
  }
}
