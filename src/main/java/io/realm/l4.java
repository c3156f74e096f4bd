/*
 * Backs rows of the RealmSocialWallPost table: the getters and setters read and write one row
 * through g, the proxy state, using the column values held in f, an a_2 built from the schema that
 * E0 describes. Both places that call new l4() first fill the context from BaseRealm.n, so that
 * d() can take the column info, realm and row from it. b copies or updates a post by its id and
 * picks one of the two static a builders to do the writing. The three-argument a writes a post
 * straight into the table through native calls and returns its row value. equals and hashCode both
 * key on the realm's t() string, the table name and the row's r() value.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.socialwall.RealmSocialWallPost;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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

public class l4 extends RealmSocialWallPost
    implements RealmObjectProxy, m4 {

  /**
   * Holds one long per column, each looked up by name in the RealmSocialWallPost schema; g is the
   * id column that b and the native row writer search on, and e comes from the schema itself and
   * is passed to every OsObjectBuilder.
   */
  static final class a_2 extends ColumnInfo {
    long f;
    long g;
    long h;
    long i;
    long j;
    long k;
    long l;
    long m;
    long n;
    long o;
    long p;
    long q;
    long e;

    a_2(OsSchemaInfo schemaInfo) {
      // Twelve, matching the twelve name lookups below and the count given to the builder in E0.
      super(12);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmSocialWallPost");
      this.f = a("queryId", "queryId", objectSchemaInfo);
      this.g = a("id", "id", objectSchemaInfo);
      this.h = a("source", "source", objectSchemaInfo);
      this.i = a("userFullName", "userFullName", objectSchemaInfo);
      this.j = a("userImage", "userImage", objectSchemaInfo);
      this.k = a("text", "text", objectSchemaInfo);
      this.l = a("image", "image", objectSchemaInfo);
      this.m = a("hasVideo", "hasVideo", objectSchemaInfo);
      this.n = a("video", "video", objectSchemaInfo);
      this.o = a("url", "url", objectSchemaInfo);
      this.p = a("userUrl", "userUrl", objectSchemaInfo);
      this.q = a("postDate", "postDate", objectSchemaInfo);
      this.e = objectSchemaInfo.a();
    }

    @Override
    protected final void a(ColumnInfo src, ColumnInfo dst) {
      final a_2 srcInfo = (a_2) src;
      final a_2 dstInfo = (a_2) dst;
      dstInfo.f = srcInfo.f;
      dstInfo.g = srcInfo.g;
      dstInfo.h = srcInfo.h;
      dstInfo.i = srcInfo.i;
      dstInfo.j = srcInfo.j;
      dstInfo.k = srcInfo.k;
      dstInfo.l = srcInfo.l;
      dstInfo.m = srcInfo.m;
      dstInfo.n = srcInfo.n;
      dstInfo.o = srcInfo.o;
      dstInfo.p = srcInfo.p;
      dstInfo.q = srcInfo.q;
      dstInfo.e = srcInfo.e;
    }
  }

  /**
   * Built once when the class loads, so F0 returns the same schema object on every call.
   */
  private static final OsObjectSchemaInfo h = E0();

  /**
   * Column values for this proxy's table; null until d() runs.
   */
  private a_2 f;
  /**
   * Proxy state that every accessor goes through; only d() assigns it.
   */
  private ProxyState<RealmSocialWallPost> g;

  l4() {
    g.i();
  }

  @Override
  public void d() {
    if (g != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
    f = (a_2) context.c();
    g = new ProxyState<RealmSocialWallPost>(this);
    g.a(context.e());
    g.b(context.f());
    g.a(context.b());
    g.a(context.d());
  }

  @Override
  public String realmGet$queryId() {
    // Every getter calls g.c().c() before reading the row; the setters skip that call only on the
    // branch taken when g.f() is true.
    g.c().c();
    return g.d().n(f.f);
  }

  @Override
  public void realmSet$queryId(String value) {
    // Two write routes: when g.f() is true the value goes through the row's s() object with the
    // row's r() value and a final true flag, and is dropped silently if g.a() is false; otherwise
    // g.c().c() runs and the row is written directly. Null takes its own call on both routes, and
    // the other nullable setters follow the same shape.
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      Row row = g.d();
      if (value == null) {
        row.s().a(f.f, row.r(), true);
      } else {
        row.s().a(f.f, row.r(), value, true);
      }
    } else {
      g.c().c();
      if (value == null) {
        g.d().i(f.f);
        return;
      }
      g.d().a(f.f, value);
    }
  }

  @Override
  public String realmGet$id() {
    g.c().c();
    return g.d().n(f.g);
  }

  @Override
  public void realmSet$id(String value) {
    // Unlike the other setters, the id is never written here: on the g.f() branch the value is
    // ignored, and on the other branch the call fails with RealmException, so a row keeps the id
    // it was created with.
    if (g.f()) {
      return;
    } else {
      g.c().c();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  public Integer realmGet$source() {
    g.c().c();
    // When the row's e() is true for the column, null is returned without reading; otherwise the
    // long from b() is narrowed to int.
    if (g.d().e(f.h)) {
      return null;
    }
    return (int) g.d().b(f.h);
  }

  @Override
  public void realmSet$source(Integer value) {
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      Row row = g.d();
      if (value == null) {
        row.s().a(f.h, row.r(), true);
      } else {
        row.s().b(f.h, row.r(), value.intValue(), true);
      }
    } else {
      g.c().c();
      if (value == null) {
        g.d().i(f.h);
        return;
      }
      g.d().b(f.h, value.intValue());
    }
  }

  @Override
  public String realmGet$userFullName() {
    g.c().c();
    return g.d().n(f.i);
  }

  @Override
  public void realmSet$userFullName(String value) {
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
    } else {
      g.c().c();
      if (value == null) {
        g.d().i(f.i);
        return;
      }
      g.d().a(f.i, value);
    }
  }

  @Override
  public String realmGet$userImage() {
    g.c().c();
    return g.d().n(f.j);
  }

  @Override
  public void realmSet$userImage(String value) {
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
    } else {
      g.c().c();
      if (value == null) {
        g.d().i(f.j);
        return;
      }
      g.d().a(f.j, value);
    }
  }

  @Override
  public String realmGet$text() {
    g.c().c();
    return g.d().n(f.k);
  }

  @Override
  public void realmSet$text(String value) {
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
    } else {
      g.c().c();
      if (value == null) {
        g.d().i(f.k);
        return;
      }
      g.d().a(f.k, value);
    }
  }

  @Override
  public String realmGet$image() {
    g.c().c();
    return g.d().n(f.l);
  }

  @Override
  public void realmSet$image(String value) {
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
    } else {
      g.c().c();
      if (value == null) {
        g.d().i(f.l);
        return;
      }
      g.d().a(f.l, value);
    }
  }

  @Override
  public boolean realmGet$hasVideo() {
    g.c().c();
    return g.d().a(f.m);
  }

  /**
   * hasVideo is a primitive, so there is no null branch; the g.f() and g.a() handling matches the
   * other setters.
   */
  @Override
  public void realmSet$hasVideo(boolean value) {
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      Row row = g.d();
      row.s().a(f.m, row.r(), value, true);
    } else {
      g.c().c();
      g.d().a(f.m, value);
    }
  }

  @Override
  public String realmGet$video() {
    g.c().c();
    return g.d().n(f.n);
  }

  @Override
  public void realmSet$video(String value) {
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      Row row = g.d();
      if (value == null) {
        row.s().a(f.n, row.r(), true);
      } else {
        row.s().a(f.n, row.r(), value, true);
      }
    } else {
      g.c().c();
      if (value == null) {
        g.d().i(f.n);
        return;
      }
      g.d().a(f.n, value);
    }
  }

  @Override
  public String realmGet$url() {
    g.c().c();
    return g.d().n(f.o);
  }

  @Override
  public void realmSet$url(String value) {
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      Row row = g.d();
      if (value == null) {
        row.s().a(f.o, row.r(), true);
      } else {
        row.s().a(f.o, row.r(), value, true);
      }
    } else {
      g.c().c();
      if (value == null) {
        g.d().i(f.o);
        return;
      }
      g.d().a(f.o, value);
    }
  }

  @Override
  public String realmGet$userUrl() {
    g.c().c();
    return g.d().n(f.p);
  }

  @Override
  public void realmSet$userUrl(String value) {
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
    } else {
      g.c().c();
      if (value == null) {
        g.d().i(f.p);
        return;
      }
      g.d().a(f.p, value);
    }
  }

  @Override
  public Date realmGet$postDate() {
    g.c().c();
    // Same pattern as source: e() on the column gives null, else d() supplies the Date.
    if (g.d().e(f.q)) {
      return null;
    }
    return g.d().d(f.q);
  }

  @Override
  public void realmSet$postDate(Date value) {
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      Row row = g.d();
      if (value == null) {
        row.s().a(f.q, row.r(), true);
      } else {
        row.s().a(f.q, row.r(), value, true);
      }
    } else {
      g.c().c();
      if (value == null) {
        g.d().i(f.q);
        return;
      }
      g.d().a(f.q, value);
    }
  }

  // Column layout of the RealmSocialWallPost table; "id" is the primary key.
  private static OsObjectSchemaInfo E0() {
    // Declares twelve columns under the same names a_2 looks up, so the two lists must be changed
    // together.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmSocialWallPost", 12, 0);
    builder.a("queryId", RealmFieldType.STRING, false, false, false);
    // id alone has its first two flags set, matching the primary key note above.
    builder.a("id", RealmFieldType.STRING, true, true, false);
    builder.a("source", RealmFieldType.INTEGER, false, false, false);
    builder.a("userFullName", RealmFieldType.STRING, false, false, false);
    builder.a("userImage", RealmFieldType.STRING, false, false, false);
    builder.a("text", RealmFieldType.STRING, false, false, false);
    builder.a("image", RealmFieldType.STRING, false, false, false);
    // hasVideo alone has the last flag set; it is also the only column filled from a primitive, so
    // it is never given null.
    builder.a("hasVideo", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("video", RealmFieldType.STRING, false, false, false);
    builder.a("url", RealmFieldType.STRING, false, false, false);
    builder.a("userUrl", RealmFieldType.STRING, false, false, false);
    builder.a("postDate", RealmFieldType.DATE, false, false, false);
    return builder.a();
  }

  @SuppressWarnings("cast")
  public static OsObjectSchemaInfo F0() {
    return h;
  }

  /**
   * Reads this table's column values out of schemaInfo through a_2's constructor.
   */
  public static a_2 a(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  @SuppressWarnings("cast")
  public static RealmSocialWallPost b(Realm realm, a_2 columnInfo, RealmSocialWallPost object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.f().c() != null) {
        BaseRealm otherRealm = proxy.f().c();
        // A post from a realm whose f differs from this realm's f is refused with
        // IllegalArgumentException, as the message about threads states.
        if (otherRealm.f != realm.f) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other"
              + " threads cannot be copied into this Realm instance.");
        }
        // The same t() string means the post already belongs here, so it is returned unchanged and
        // nothing is written.
        if (otherRealm.t().equals(realm.t())) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
    // A source already handled in this operation maps to the proxy made then, so one source never
    // produces two results.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (RealmSocialWallPost) cachedRealmObject;
    }

    RealmSocialWallPost realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.b(RealmSocialWallPost.class);
      long pkColumnIndex = columnInfo.g;
      long rowIndex = -1L;
      String value = object.realmGet$id();
      // A null id is searched for with the one-argument a, a non-null id with the two-argument
      // form.
      if (value == null) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, value);
      }
      // -1 means no row with this primary key exists yet
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        // The context is filled only for the new l4() call; finally runs objectContext.a() on
        // every path, even when construction throws.
        try {
          objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new l4();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.a();
        }
      }
    }

    return (canUpdate) ? a(realm, columnInfo, realmObject, object, cache, flags) : a(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Overwrites every column of the row behind realmObject with newObject's values, id included,
   * then calls builder.b(). It returns realmObject itself, the proxy b already cached, not a new
   * one.
   */
  static RealmSocialWallPost a(Realm realm, a_2 columnInfo, RealmSocialWallPost realmObject, RealmSocialWallPost newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.b(RealmSocialWallPost.class);
    // Both writers pass columnInfo.e along with the table, and forward the caller's flags
    // unchanged.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
    builder.a(columnInfo.f, newObject.realmGet$queryId());
    builder.a(columnInfo.g, newObject.realmGet$id());
    builder.a(columnInfo.h, newObject.realmGet$source());
    builder.a(columnInfo.i, newObject.realmGet$userFullName());
    builder.a(columnInfo.j, newObject.realmGet$userImage());
    builder.a(columnInfo.k, newObject.realmGet$text());
    builder.a(columnInfo.l, newObject.realmGet$image());
    builder.a(columnInfo.m, Boolean.valueOf(newObject.realmGet$hasVideo()));
    builder.a(columnInfo.n, newObject.realmGet$video());
    builder.a(columnInfo.o, newObject.realmGet$url());
    builder.a(columnInfo.p, newObject.realmGet$userUrl());
    builder.a(columnInfo.q, newObject.realmGet$postDate());

    builder.b();
    return realmObject;
  }

  @Override
  public ProxyState<?> f() {
    return g;
  }

  @Override
  public String toString() {
    // A proxy that RealmObject.isValid rejects prints a fixed string instead of reading its row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Fields print in schema order, each as {name:value} with null spelled out, e.g.
    // RealmSocialWallPost = proxy[{queryId:null},{id:p1},...,{postDate:null}].
    StringBuilder sb = new StringBuilder("RealmSocialWallPost = proxy[");
    sb.append("{queryId:");
    sb.append(realmGet$queryId() != null ? realmGet$queryId() : "null");
    sb.append("}");
    sb.append(",");
    sb.append("{id:");
    sb.append(realmGet$id() != null ? realmGet$id() : "null");
    sb.append("}");
    sb.append(",");
    sb.append("{source:");
    sb.append(realmGet$source() != null ? realmGet$source() : "null");
    sb.append("}");
    sb.append(",");
    sb.append("{userFullName:");
    sb.append(realmGet$userFullName() != null ? realmGet$userFullName() : "null");
    sb.append("}");
    sb.append(",");
    sb.append("{userImage:");
    sb.append(realmGet$userImage() != null ? realmGet$userImage() : "null");
    sb.append("}");
    sb.append(",");
    sb.append("{text:");
    sb.append(realmGet$text() != null ? realmGet$text() : "null");
    sb.append("}");
    sb.append(",");
    sb.append("{image:");
    sb.append(realmGet$image() != null ? realmGet$image() : "null");
    sb.append("}");
    sb.append(",");
    sb.append("{hasVideo:");
    // hasVideo is a primitive boolean, so it needs no null check.
    sb.append(realmGet$hasVideo());
    sb.append("}");
    sb.append(",");
    sb.append("{video:");
    sb.append(realmGet$video() != null ? realmGet$video() : "null");
    sb.append("}");
    sb.append(",");
    sb.append("{url:");
    sb.append(realmGet$url() != null ? realmGet$url() : "null");
    sb.append("}");
    sb.append(",");
    sb.append("{userUrl:");
    sb.append(realmGet$userUrl() != null ? realmGet$userUrl() : "null");
    sb.append("}");
    sb.append(",");
    sb.append("{postDate:");
    sb.append(realmGet$postDate() != null ? realmGet$postDate() : "null");
    sb.append("}");
    sb.append("]");
    return sb.toString();
  }

  @Override
  public int hashCode() {
    // Hashes the same three values equals compares (the realm's t() string, the table's name and
    // the row's r() value), so equal proxies hash alike.
    String realmName = g.c().t();
    String tableName = g.d().s().d();
    long rowIndex = g.d().r();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row value into 32 bits by xoring its high half onto its low half; e.g. 5
    // stays 5, while 1L<<32 becomes 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires exactly class l4, so a plain RealmSocialWallPost with the same fields is never
    // equal to a proxy.
    if (o == null || l4.class != o.getClass()) return false;

    l4 aRealmSocialWallPost = (l4)o;

    String path = g.c().t();
    String otherPath = aRealmSocialWallPost.g.c().t();
    // Null-safe comparison: two null strings match, one null against a non-null does not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = g.d().s().d();
    String otherTableName = aRealmSocialWallPost.g.d().s().d();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (g.d().r() != aRealmSocialWallPost.g.d().r()) return false;

    return true;
  }

  /**
   * Makes a proxy for row using this table's column info from realm.u(): the context is filled,
   * new l4() is created, then objectContext.a() is called.
   */
  private static l4 a(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
    objectContext.a(realm, row, realm.u().a(RealmSocialWallPost.class), false, Collections.<String> emptyList());
    l4 obj = new l4();
    objectContext.a();
    return obj;
  }


  /**
   * Creates a new row from newObject's values and returns a proxy for it, and records it in cache
   * so a later request for the same source returns this copy.
   */
  public static RealmSocialWallPost a(Realm realm, a_2 columnInfo, RealmSocialWallPost newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (RealmSocialWallPost) cachedRealmObject;
    }
    Table table = realm.b(RealmSocialWallPost.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
    builder.a(columnInfo.f, newObject.realmGet$queryId());
    builder.a(columnInfo.g, newObject.realmGet$id());
    builder.a(columnInfo.h, newObject.realmGet$source());
    builder.a(columnInfo.i, newObject.realmGet$userFullName());
    builder.a(columnInfo.j, newObject.realmGet$userImage());
    builder.a(columnInfo.k, newObject.realmGet$text());
    builder.a(columnInfo.l, newObject.realmGet$image());
    builder.a(columnInfo.m, Boolean.valueOf(newObject.realmGet$hasVideo()));
    builder.a(columnInfo.n, newObject.realmGet$video());
    builder.a(columnInfo.o, newObject.realmGet$url());
    builder.a(columnInfo.p, newObject.realmGet$userUrl());
    builder.a(columnInfo.q, newObject.realmGet$postDate());

    // builder.a() yields the Row that the new proxy is built on.
    l4 realmObjectCopy = a(realm, builder.a());
    cache.put(newObject, realmObjectCopy);
    return realmObjectCopy;
  }

  /**
   * Writes object straight into realm's table and returns its row value without making a proxy. A
   * post already in this realm (same t()) returns its own row's r() and writes nothing. Otherwise
   * the row with the same id is found, or created with that id when the search gives -1, and every
   * other column is then set from object.
   */
  public static long a(Realm realm, RealmSocialWallPost object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).f().c() != null && ((RealmObjectProxy)object).f().c().t().equals(realm.t())) {
      return ((RealmObjectProxy)object).f().d().r();
    }
    Table table = realm.b(RealmSocialWallPost.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.u().a(RealmSocialWallPost.class);
    long pkColumnIndex = columnInfo.g;
    long rowIndex = -1L;
    String primaryKeyValue = object.realmGet$id();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // The row is recorded in cache before any column is written.
    cache.put(object, rowIndex);

    // id is not written again here, since it was used to find or create the row; each nullable
    // column gets either its value or an explicit null, so old values in an existing row are
    // replaced too.
    String realmGet$queryId = object.realmGet$queryId();
    if (realmGet$queryId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$queryId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
    }
    Number realmGet$source = object.realmGet$source();
    if (realmGet$source != null) {
      // source is widened with longValue() for the native long setter.
      Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, realmGet$source.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
    }
    String realmGet$userFullName = object.realmGet$userFullName();
    if (realmGet$userFullName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$userFullName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
    }
    String realmGet$userImage = object.realmGet$userImage();
    if (realmGet$userImage != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$userImage, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
    }
    String realmGet$text = object.realmGet$text();
    if (realmGet$text != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$text, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
    }
    String realmGet$image = object.realmGet$image();
    if (realmGet$image != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$image, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
    }
    // Always written, since a primitive has no null case.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$hasVideo(), false);
    String realmGet$video = object.realmGet$video();
    if (realmGet$video != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$video, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
    }
    String realmGet$url = object.realmGet$url();
    if (realmGet$url != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$url, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
    }
    String realmGet$userUrl = object.realmGet$userUrl();
    if (realmGet$userUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$userUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
    }
    java.util.Date realmGet$postDate = object.realmGet$postDate();
    if (realmGet$postDate != null) {
      // Stored as getTime(), the milliseconds since the epoch.
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.q, rowIndex, realmGet$postDate.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
    }
    return rowIndex;
  }
}
