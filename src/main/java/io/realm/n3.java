/*
 * Maps RealmQuizRunner objects onto rows of the "RealmQuizRunner" table. Nested a_2 resolves the
 * eight column indices from the schema, and each realmGet$/realmSet$ pair reads or writes the
 * proxy's own row at those indices. The static methods bring plain objects into a Realm. b()
 * returns an object already in the same Realm, updates the row whose key matches when update is
 * set, and otherwise copies through the builder-based a(). a(Realm, RealmQuizRunner, Map) writes
 * fields straight into native rows and returns the row index. A cache keyed by source object lets
 * the linked RealmQuiz be handled once per operation and ends cycles.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.quiz.RealmQuiz;
import co.seldarel.squadr.realmmodels.quiz.RealmQuizRunner;

import io.realm.exceptions.RealmException;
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
 * Realm proxy for {@link RealmQuizRunner}: reads and writes the fields through the object's table row.
 */
@SuppressWarnings("all")
public class n3 extends RealmQuizRunner
    implements RealmObjectProxy, o3 {

  /** Column indices of the "RealmQuizRunner" table. */
  static final class a_2 extends io.realm.internal.c_2 {
    long f; // key
    long g; // challengeId
    long h; // quiz
    long i; // userId
    long j; // dateAnswered
    long k; // answer
    long l; // goodAnswer
    long m; // rewardGained
    long e; // passed to OsObjectBuilder together with the table

    a_2(OsSchemaInfo schemaInfo) {
      // The 8 passed up matches the eight columns looked up below.
      super(8);
      // Every index below is resolved by name against this one schema entry, so a field renamed in
      // E0 has to be renamed here as well.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmQuizRunner");
      this.f = this.a("key", "key", objectSchemaInfo);
      this.g = this.a("challengeId", "challengeId", objectSchemaInfo);
      this.h = this.a("quiz", "quiz", objectSchemaInfo);
      this.i = this.a("userId", "userId", objectSchemaInfo);
      this.j = this.a("dateAnswered", "dateAnswered", objectSchemaInfo);
      this.k = this.a("answer", "answer", objectSchemaInfo);
      this.l = this.a("goodAnswer", "goodAnswer", objectSchemaInfo);
      this.m = this.a("rewardGained", "rewardGained", objectSchemaInfo);
      // e is not a column index but a value taken from the object schema itself; it is later
      // handed to every OsObjectBuilder this class creates.
      this.e = objectSchemaInfo.a();
    }

    // Copies all indices from the first argument into the second
    @Override
    protected final void a(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst) {
      // Both arguments must be a_2 instances; any other c_2 subclass makes these casts throw
      // ClassCastException.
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
      // e is copied along with the column indices, so the destination can still feed
      // OsObjectBuilder.
      dst.e = src.e;
    }
  }

  /**
   * Column indices for this proxy, taken from the object context in d(); null until d() has run.
   */
  private a_2 f;
  /**
   * Per-proxy state created in d(); once non-null, d() does nothing further.
   */
  private ProxyState<RealmQuizRunner> g;

  n3() {
    // This body calls into g, so g must already be set when it runs; d() is the only method here
    // that assigns it.
    g.i();
  }

  // Takes column info and row from the object context of the current thread, once
  @Override
  public void d() {
    // Later calls return at once, so a second injection cannot swap the row or column info of a
    // live proxy.
    if (g != null) {
      return;
    }
    // b() and the private a(BaseRealm, Row) fill this context right before calling new n3(), which
    // is how the values read here reach the proxy.
    final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
    this.f = (a_2) context.c();
    this.g = new ProxyState<RealmQuizRunner>(this);
    g.a(context.e());
    g.b(context.f());
    g.a(context.b());
    g.a(context.d());
  }

  /**
   * Built once when the class loads; F0() hands out this same instance every time.
   */
  private static final OsObjectSchemaInfo h = E0();
  private static OsObjectSchemaInfo E0() {
    // The 8 equals the number of properties added below.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmQuizRunner", 8, 0);
    // key is the primary key, as the message in realmSet$key states. It is the only property whose
    // first flag is true, and it is the column b() and the native insert search by.
    builder.a("key", RealmFieldType.STRING, true, true, false);
    builder.a("challengeId", RealmFieldType.STRING, false, true, false);
    // The quiz link targets the "RealmQuiz" class, whose objects l3 copies and inserts.
    builder.a("quiz", RealmFieldType.OBJECT, "RealmQuiz");
    builder.a("userId", RealmFieldType.STRING, false, true, false);
    builder.a("dateAnswered", RealmFieldType.DATE, false, false, false);
    builder.a("answer", RealmFieldType.STRING, false, false, false);
    builder.a("goodAnswer", RealmFieldType.BOOLEAN, false, false, false);
    builder.a("rewardGained", RealmFieldType.INTEGER, false, false, false);
    return builder.a();
  }

  public static OsObjectSchemaInfo F0() {
    return h;
  }

  /**
   * Builds a fresh a_2 on each call; nothing is cached here.
   */
  public static a_2 a(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  // Returns the object itself when it already lives in this Realm, updates the row with the
  // same key when asked to and one exists, and copies the object otherwise
  public static RealmQuizRunner b(Realm realm, a_2 columnInfo, RealmQuizRunner object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A proxy bound to a Realm with a different f is rejected. One whose Realm has a matching t()
    // needs no copy and is returned unchanged.
    if (object instanceof RealmObjectProxy) {
      final RealmObjectProxy proxy = (RealmObjectProxy)object;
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
    // The cache maps each source object to its copy within one operation, so an object reached
    // twice maps to a single row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (RealmQuizRunner) cachedRealmObject;
    }

    n3 realmObject = null;
    boolean canUpdate = update;
    // An update only happens when a row with the same key exists. Otherwise canUpdate becomes
    // false and the object is copied as new, while the original update flag still goes on to
    // linked objects.
    if (canUpdate) {
      Table table = realm.b(RealmQuizRunner.class);
      long pkColumnIndex = columnInfo.f;
      String value = object.realmGet$key();
      long rowIndex;
      // A null key is still looked up: table.a(pk) finds the first row whose key column is null.
      if (value == null) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, value);
      }
      // -1 means no row matched; for example, key "k1" absent from the table gives -1 and a fresh
      // copy instead of an update.
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          // The context has to hold the found row and column info while new n3() runs, because the
          // proxy takes them from the context in d().
          objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new n3();
          cache.put(object, realmObject);
        } finally {
          // The no-argument a() pairs with the fill above and runs even if construction throws.
          objectContext.a();
        }
      }
    }

    // The update path writes into the row found above through a(realm, columnInfo, realmObject,
    // object, ...). The copy path creates a new row through a(realm, columnInfo, object, update,
    // ...).
    return (canUpdate) ? a(realm, columnInfo, realmObject, object, cache, flags) : a(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from an unmanaged object and returns a proxy bound to it; b() calls this
   * when there is no row to update.
   */
  public static RealmQuizRunner a(Realm realm, a_2 columnInfo, RealmQuizRunner newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A source object already copied earlier in the same call chain gets its earlier copy back,
    // not a second row.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (RealmQuizRunner) cachedRealmObject;
    }

    Table table = realm.b(RealmQuizRunner.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

    // Add all non-"object reference" fields
    builder.a(columnInfo.f, newObject.realmGet$key());
    builder.a(columnInfo.g, newObject.realmGet$challengeId());
    builder.a(columnInfo.i, newObject.realmGet$userId());
    builder.a(columnInfo.j, newObject.realmGet$dateAnswered());
    builder.a(columnInfo.k, newObject.realmGet$answer());
    builder.a(columnInfo.l, newObject.realmGet$goodAnswer());
    builder.a(columnInfo.m, newObject.realmGet$rewardGained());

    // Create the underlying object and cache it before setting any object/objectlist references
    // This will allow us to break any circular dependencies by using the object cache.
    Row row = builder.a();
    // The proxy for the new row is built through the thread context in the private a(BaseRealm,
    // Row).
    n3 realmObjectCopy = a(realm, row);
    cache.put(newObject, realmObjectCopy);

    // Finally add the field that references another Realm object
    RealmQuiz quizObj = newObject.realmGet$quiz();
    // The link is set through realmSet$quiz on the new proxy, which stores the RealmQuiz's row
    // index.
    if (quizObj == null) {
      realmObjectCopy.realmSet$quiz(null);
    } else {
      // A quiz already copied in this run is linked as is, so two runners sharing one quiz point
      // to a single RealmQuiz row.
      RealmQuiz cachequiz = (RealmQuiz) cache.get(quizObj);
      if (cachequiz != null) {
        realmObjectCopy.realmSet$quiz(cachequiz);
      } else {
        RealmQuiz copyquiz =
            l3.b(realm, (l3.a_2)
                realm.u().a(RealmQuiz.class), quizObj, update, cache, flags);
        // copyquiz comes from l3.b, called with the same update flag, cache and flags as this
        // method.
        realmObjectCopy.realmSet$quiz(copyquiz);
      }
    }
    return realmObjectCopy;
  }

  /**
   * Writes the object straight into native table rows without building a proxy and returns the row
   * index; a linked quiz is inserted recursively through l3.a with the same index cache.
   */
  public static long a(Realm realm, RealmQuizRunner object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy)object;
      // An object already bound to this Realm, judged by matching t(), is not rewritten; its
      // current row index is returned.
      if (objectProxy.f().c() != null && objectProxy.f().c().t().equals(realm.t())) {
        return objectProxy.f().d().r();
      }
    }
    Table table = realm.b(RealmQuizRunner.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.u().a(RealmQuizRunner.class);
    long pkColumnIndex = columnInfo.f;
    String primaryKeyValue = object.realmGet$key();
    long rowIndex;
    // The lookup mirrors b(): a null key matches the first row whose key column is null.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // When no row has the key, one is created already carrying it, so the key column is never
    // written below. A found row has every other field overwritten, nulls included.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // The index is cached before the link is written, so a cycle leading back to this object ends
    // at this row instead of recursing.
    cache.put(object, rowIndex);
    String realmGet$challengeId = object.realmGet$challengeId();
    if (realmGet$challengeId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$challengeId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
    }

    RealmQuiz quizObj = object.realmGet$quiz();
    if (quizObj != null) {
      // The cache is checked first, so each quiz is inserted at most once per call chain.
      Long cacheproduct = cache.get(quizObj);
      if (cacheproduct == null) {
        cacheproduct = l3.a(realm, quizObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.h, rowIndex, cacheproduct, false);
    } else {
      // A null quiz clears any link the existing row had.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.h, rowIndex);
    }
    String realmGet$userId = object.realmGet$userId();
    if (realmGet$userId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$userId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
    }
    Date realmGet$dateAnswered = object.realmGet$dateAnswered();
    if (realmGet$dateAnswered != null) {
      // Dates are stored as their Date.getTime() millisecond value.
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.j, rowIndex, realmGet$dateAnswered.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
    }
    String realmGet$answer = object.realmGet$answer();
    if (realmGet$answer != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$answer, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
    }
    Boolean realmGet$goodAnswer = object.realmGet$goodAnswer();
    if (realmGet$goodAnswer != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, realmGet$goodAnswer, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
    }
    Number realmGet$rewardGained = object.realmGet$rewardGained();
    if (realmGet$rewardGained != null) {
      // The Integer is widened to long; for example, 25 is written as 25L.
      Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmGet$rewardGained.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Overwrites the row b() found. realmObject already wraps that row, and builder.b() writes every
   * field into it, key included, instead of creating a new row as builder.a() does in the copy
   * path.
   */
  static RealmQuizRunner a(Realm realm, a_2 columnInfo, RealmQuizRunner realmObject, RealmQuizRunner newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.b(RealmQuizRunner.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
    builder.a(columnInfo.f, newObject.realmGet$key());
    builder.a(columnInfo.g, newObject.realmGet$challengeId());

    RealmQuiz quizObj = newObject.realmGet$quiz();
    if (quizObj == null) {
      // A null quiz goes through builder.h, which leaves the existing row without a link.
      builder.h(columnInfo.h);
    } else {
      RealmQuiz cachequiz = (RealmQuiz) cache.get(quizObj);
      if (cachequiz != null) {
        builder.a(columnInfo.h, cachequiz);
      } else {
        // An uncached quiz goes to l3.b with update forced to true, whatever the caller asked for.
        builder.a(columnInfo.h, l3.b(realm,
            (l3.a_2) realm.u().a(RealmQuiz.class), quizObj, true, cache, flags));
      }
    }

    builder.a(columnInfo.i, newObject.realmGet$userId());
    builder.a(columnInfo.j, newObject.realmGet$dateAnswered());
    builder.a(columnInfo.k, newObject.realmGet$answer());
    builder.a(columnInfo.l, newObject.realmGet$goodAnswer());
    builder.a(columnInfo.m, newObject.realmGet$rewardGained());
    builder.b();
    // Returns the proxy passed in from b(), not a new one; reading it shows the values just
    // written.
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Fields are read only when f0.isValid(this) is true; otherwise the fixed string is returned.
    if (!f0.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("RealmQuizRunner = proxy[");
    stringBuilder.append("{key:");
    stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{challengeId:");
    stringBuilder.append(realmGet$challengeId() != null ? realmGet$challengeId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{quiz:");
    // The linked quiz is shown only by its class name, so printing never reads the RealmQuiz's
    // fields.
    stringBuilder.append(realmGet$quiz() != null ? "RealmQuiz" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userId:");
    stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{dateAnswered:");
    stringBuilder.append(realmGet$dateAnswered() != null ? realmGet$dateAnswered() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{answer:");
    stringBuilder.append(realmGet$answer() != null ? realmGet$answer() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{goodAnswer:");
    stringBuilder.append(realmGet$goodAnswer() != null ? realmGet$goodAnswer() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rewardGained:");
    stringBuilder.append(realmGet$rewardGained() != null ? realmGet$rewardGained() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> f() {
    return g;
  }

  @Override
  public int hashCode() {
    // The hash comes from the Realm's t(), the table name and the row index, the same three values
    // equals() compares, so equal proxies hash alike.
    String realmName = g.c().t();
    String tableName = g.d().s().d();
    long rowIndex = g.d().r();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into 32 bits; for example, row 5 adds 5, and row 2^32 adds 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The class must match exactly, so a plain RealmQuizRunner is never equal to a proxy.
    if (o == null || n3.class != o.getClass()) return false;

    n3 aRealmQuizRunner = (n3)o;

    String path = g.c().t();
    String otherPath = aRealmQuizRunner.g.c().t();
    // Two null t() values count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = g.d().s().d();
    String otherTableName = aRealmQuizRunner.g.d().s().d();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (g.d().r() != aRealmQuizRunner.g.d().r()) return false;

    return true;
  }

  // Creates a proxy bound to the given row
  private static n3 a(BaseRealm realmObj, Row row) {
    // Fills the thread context with this row and the column info realmObj.u() holds for
    // RealmQuizRunner so the constructor's d() picks them up; the no-argument ctx.a() follows, as
    // in b().
    BaseRealm.RealmObjectContext ctx = BaseRealm.n.get();
    ctx.a(realmObj, row, realmObj.u().a(RealmQuizRunner.class), false, Collections.<String> emptyList());
    n3 obj = new n3();
    ctx.a();
    return obj;
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$key() {
    // Every getter first calls g.c().c() on the proxy's Realm, then reads its row at the column
    // index kept in f.
    g.c().c();
    return (java.lang.String) g.d().n(f.f);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$challengeId() {
    g.c().c();
    return (java.lang.String) g.d().n(f.g);
  }

  @Override
  @SuppressWarnings("cast")
  public RealmQuiz realmGet$quiz() {
    g.c().c();
    // The link reads as null when g.d().h(col) is true. Otherwise the target row index from l(col)
    // is turned into a RealmQuiz by the Realm.
    if (g.d().h(f.h)) {
      return null;
    }
    return g.c().a(RealmQuiz.class,
        g.d().l(f.h), false, Collections.<String>emptyList());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$userId() {
    g.c().c();
    return (java.lang.String) g.d().n(f.i);
  }

  @Override
  @SuppressWarnings("cast")
  public Date realmGet$dateAnswered() {
    g.c().c();
    // For the date, boolean and integer columns, e(col) is checked first and null returned when it
    // is true; only then is the typed read done.
    if (g.d().e(f.j)) {
      return null;
    }
    return (java.util.Date) g.d().d(f.j);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$answer() {
    g.c().c();
    return (java.lang.String) g.d().n(f.k);
  }

  @Override
  @SuppressWarnings("cast")
  public Boolean realmGet$goodAnswer() {
    g.c().c();
    if (g.d().e(f.l)) {
      return null;
    }
    return (java.lang.Boolean) g.d().a(f.l);
  }

  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$rewardGained() {
    g.c().c();
    if (g.d().e(f.m)) {
      return null;
    }
    // The stored long is narrowed to int to fit the Integer field, matching the setter, which
    // writes intValue().
    return (int) g.d().b(f.m);
  }

  @Override
  public void realmSet$key(String value) {
    // Only while g.f() is true is the call accepted, and even then nothing is written: the key is
    // set by the builder or by createRowWithPrimaryKey. Any other time it throws, because the key
    // identifies the row.
    if (!g.f()) {
      g.c().c();
      // Primary Key
      throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
    }
  }

  @Override
  public void realmSet$challengeId(String value) {
    // Setters follow two paths. While g.f() is true they write only if g.a() is true, through the
    // row's table at row.r() with a trailing true. Otherwise they call g.c().c() and write on the
    // row itself, using i(col) for null.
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
      return;
    }
    g.d().a(f.g, value);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void realmSet$quiz(RealmQuiz value) {
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      // In the g.f() path, a field whose name appears in g.b() is left untouched.
      if (g.b().contains("quiz")) {
        return;
      }
      if (value != null) {
        // The link stores the target's row index, so a value for which f0.isManaged is false is
        // first passed to the Realm's a(value, flags), and the result is linked instead.
        boolean isManaged = f0.isManaged(value);
        if (!isManaged) {
          value = ((Realm) g.c()).a(value, new ImportFlag[]{});
        }
      }

      Row row = g.d();
      if (value == null) {
        row.g(f.h);
      } else {
        // g.a(value) runs before the link is written, in both paths.
        g.a(value);
        row.s().a(f.h, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
      }
    } else {
      g.c().c();
      if (value == null) {
        g.d().g(f.h);
        return;
      }
      g.a(value);
      // In this path no copy is made first, so value must already be a RealmObjectProxy or the
      // cast throws.
      g.d().a(f.h, ((RealmObjectProxy) value).f().d().r());
    }
  }

  @Override
  public void realmSet$userId(String value) {
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      Row row = g.d();
      if (value == null) {
        row.s().a(f.i, row.r(), true);
      } else {
        row.s().a(f.i, row.r(), value, true);
      }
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
  public void realmSet$dateAnswered(Date value) {
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      Row row = g.d();
      if (value == null) {
        row.s().a(f.j, row.r(), true);
      } else {
        row.s().a(f.j, row.r(), value, true);
      }
      return;
    }
    g.c().c();
    if (value == null) {
      g.d().i(f.j);
      return;
    }
    g.d().a(f.j, value);
  }

  @Override
  public void realmSet$answer(String value) {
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
      return;
    }
    g.d().a(f.k, value);
  }

  @Override
  public void realmSet$goodAnswer(Boolean value) {
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      Row row = g.d();
      if (value == null) {
        row.s().a(f.l, row.r(), true);
      } else {
        // booleanValue() is reached only after the null check, so a null never gets unboxed.
        row.s().a(f.l, row.r(), value.booleanValue(), true);
      }
      return;
    }
    g.c().c();
    if (value == null) {
      g.d().i(f.l);
      return;
    }
    g.d().a(f.l, value.booleanValue());
  }

  @Override
  public void realmSet$rewardGained(Integer value) {
    // Same two-path pattern as realmSet$challengeId; b(...) is the integer write, and intValue()
    // is taken only for non-null values.
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      Row row = g.d();
      if (value == null) {
        row.s().a(f.m, row.r(), true);
      } else {
        row.s().b(f.m, row.r(), value.intValue(), true);
      }
      return;
    }
    g.c().c();
    if (value == null) {
      g.d().i(f.m);
      return;
    }
    g.d().b(f.m, value.intValue());
  }
}
