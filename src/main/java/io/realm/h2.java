/*
 * Backs the RealmChat model with a Realm row. Each getter and setter reads or writes one column of
 * that row, using column keys held in an a_2 instance and a ProxyState held in g; d() fills both
 * once per instance. The static members build the seven-property RealmChat schema, create column
 * info and move a RealmChat into a Realm. b() returns an object already in the same Realm
 * unchanged, reuses the row whose chatId matches, or creates a new one. The static a() overloads
 * copy scalar fields, hand linked squad, user and message objects to j2, n2 and p2, and record
 * each visited object in a shared cache so that cycles are written once. equals and hashCode
 * identify a proxy by its Realm's t() value, its table name and its row index.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.chat.RealmChat;
import co.seldarel.squadr.realmmodels.chat.RealmChatSquad;
import co.seldarel.squadr.realmmodels.chat.RealmChatUser;
import co.seldarel.squadr.realmmodels.chat.RealmMessage;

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
import java.util.Map;
import java.util.Set;

/**
 * Proxy subclass of RealmChat whose values live in a Realm row rather than in superclass fields.
 * In this code an instance is created in two places, and each prepares the object context before
 * calling the constructor.
 */
@SuppressWarnings("all")
public class h2 extends RealmChat
    implements RealmObjectProxy, i2 {

  /**
   * Holds the column key for each of the seven RealmChat properties, plus e. Each key is looked up
   * by its property name, so these fields do not depend on the order of columns in the table.
   */
  static final class a_2 extends ColumnInfo {
    long f; // chatId
    long g; // type
    long h; // squad
    long i; // users
    long j; // lastMessage
    long k; // blockedBy
    long l; // blocked
    long e; // read from the object schema, passed to OsObjectBuilder

    /**
     * Passes 7, the number of properties looked up below and declared in E0; keep the three in
     * step when adding a field.
     */
    a_2(OsSchemaInfo schemaInfo) {
      super(7);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmChat");
      this.f = a("chatId", "chatId", objectSchemaInfo);
      this.g = a("type", "type", objectSchemaInfo);
      this.h = a("squad", "squad", objectSchemaInfo);
      this.i = a("users", "users", objectSchemaInfo);
      this.j = a("lastMessage", "lastMessage", objectSchemaInfo);
      this.k = a("blockedBy", "blockedBy", objectSchemaInfo);
      this.l = a("blocked", "blocked", objectSchemaInfo);
      this.e = objectSchemaInfo.a();
    }

    /**
     * Copies every key, e included, from src to dst. Both arguments are cast to a_2, so passing
     * any other ColumnInfo subclass throws ClassCastException.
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
      dst.e = src.e;
    }
  }

  // column indices of this object's table
  private a_2 f;
  // proxy state of this object
  private ProxyState<RealmChat> g;
  // cached users list
  private RealmList<RealmChatUser> h;

  h2() {
    g.i();
  }

  /**
   * Fills f and g from the current object context. The early return on a non-null g makes later
   * calls do nothing, so the column info and proxy state are set once per instance. The context
   * must already be prepared, as b() and the private a(BaseRealm, Row) do around new h2().
   */
  @Override
  @SuppressWarnings("cast")
  public void d() {
    if (this.g != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
    this.f = (a_2) context.c();
    this.g = new ProxyState<RealmChat>(this);
    g.a(context.e());
    g.b(context.f());
    g.a(context.b());
    g.a(context.d());
  }

  /**
   * Reads chatId from the row on every call; the Java object keeps no copy of the value.
   */
  @Override
  public String realmGet$chatId() {
    g.c().c();
    return g.d().n(f.f);
  }

  /**
   * chatId is the primary key. When g.f() is true the call is silently ignored; otherwise it
   * always ends in a RealmException, so this setter can never change a stored chat's id.
   */
  @Override
  public void realmSet$chatId(String value) {
    if (g.f()) {
      // currently, fields that are part of the primary key are not allowed to be changed.
      return;
    }
    g.c().c();
    throw new RealmException("Primary key field 'chatId' cannot be changed after object was created.");
  }

  @Override
  public String realmGet$type() {
    g.c().c();
    return g.d().n(f.g);
  }

  /**
   * A null value clears column g and any other string is written. In the g.f() branch the write
   * goes through the row's table at the row index r() instead of through the row itself, and it is
   * skipped entirely while g.a() is false.
   */
  @Override
  public void realmSet$type(String value) {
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

  /**
   * Returns null when the link column is empty. Otherwise it asks the Realm for a RealmChatSquad
   * by the linked row key. Unlike users, no squad object is cached in a field here.
   */
  @Override
  public RealmChatSquad realmGet$squad() {
    g.c().c();
    if (g.d().h(f.h)) {
      return null;
    }
    return g.c().a(RealmChatSquad.class, g.d().l(f.h), false, Collections.<String> emptyList());
  }

  /**
   * In the g.f() branch the call does nothing while g.a() is false or while "squad" appears in
   * g.b(). An unmanaged value is first passed to the Realm and the returned object is linked
   * instead, because the link stores the target proxy's row index and an unmanaged object cannot
   * be cast to RealmObjectProxy.
   */
  @Override
  public void realmSet$squad(RealmChatSquad value) {
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      if (g.b().contains("squad")) {
        return;
      }
      if (value != null) {
        final boolean isManaged = RealmObject.isManaged(value);
        if (!isManaged) {
          value = ((Realm) g.c()).a(value, new ImportFlag[0]);
        }
      }
      Row row = g.d();
      if (value == null) {
        row.g(f.h);
      } else {
        g.a(value);
        row.s().a(f.h, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
      }
      return;
    }

    g.c().c();
    if (value == null) {
      g.d().g(f.h);
    } else {
      g.a(value);
      g.d().a(f.h, ((RealmObjectProxy) value).f().d().r());
    }
  }

  /**
   * Wraps the row's list column in a RealmList on first use and keeps it in h, so later calls
   * return the same list instance.
   */
  @Override
  public RealmList<RealmChatUser> realmGet$users() {
    g.c().c();
    // use the cached value if available
    if (h != null) {
      return h;
    } else {
      final Class<RealmChatUser> clazz = RealmChatUser.class;
      OsList osList = g.d().c(f.i);
      h = new RealmList<RealmChatUser>(clazz, osList, g.c());
      return h;
    }
  }

  /**
   * In the g.f() branch, unmanaged items are copied into the Realm and collected into a new list,
   * while null and managed items pass through as they are. Unlike the other setters, this branch
   * does not return, so the converted list falls through to the shared write code below.
   */
  @Override
  public void realmSet$users(RealmList<RealmChatUser> value) {
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      if (g.b().contains("users")) {
        return;
      }
      // if the list contains unmanaged RealmObjects, convert them to managed.
      if (value != null && !value.a()) {
        Realm realm = (Realm) g.c();
        RealmList<RealmChatUser> original = value;
        value = new RealmList<RealmChatUser>();
        for (RealmChatUser item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.a(item, new ImportFlag[0]));
          }
        }
      }
    }

    g.c().c();
    OsList osList = g.d().c(f.i);
    int objects = (value == null) ? 0 : value.size();
    // Example: an incoming list of 3 against a stored list of 3 overwrites positions 0 to 2 in
    // place. An incoming list of 2 against 3 takes the clear-and-append path below and leaves
    // exactly 2 entries.
    if (value != null && value.size() == osList.d()) {
      // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are backed by the same row.
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = (RealmModel) value.get(i);
        g.a(linkedObject);
        osList.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
      }
      return;
    }

    // Otherwise, clear the list and populate it again
    osList.c(); // remove all old references
    // A null value leaves the stored list empty rather than unchanged, because the clear above has
    // already run.
    if (value == null) {
      return;
    }

    for (int i = 0; i < objects; i++) {
      RealmModel linkedObject = (RealmModel) value.get(i);
      g.a(linkedObject);
      osList.b(((RealmObjectProxy) linkedObject).f().d().r());
    }
  }

  /**
   * Same pattern as squad: an empty link column yields null, and otherwise the linked RealmMessage
   * is looked up by row key on each call.
   */
  @Override
  public RealmMessage realmGet$lastMessage() {
    g.c().c();
    if (g.d().h(f.j)) {
      return null;
    }
    return g.c().a(RealmMessage.class, g.d().l(f.j), false, Collections.<String> emptyList());
  }

  /**
   * Follows the squad setter step for step, with "lastMessage" as the name checked against g.b()
   * and column j as the target.
   */
  @Override
  public void realmSet$lastMessage(RealmMessage value) {
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      if (g.b().contains("lastMessage")) {
        return;
      }
      if (value != null) {
        final boolean isManaged = RealmObject.isManaged(value);
        if (!isManaged) {
          value = ((Realm) g.c()).a(value, new ImportFlag[0]);
        }
      }
      Row row = g.d();
      if (value == null) {
        row.g(f.j);
      } else {
        g.a(value);
        row.s().a(f.j, row.r(), ((RealmObjectProxy) value).f().d().r(), true);
      }
      return;
    }

    g.c().c();
    if (value == null) {
      g.d().g(f.j);
    } else {
      g.a(value);
      g.d().a(f.j, ((RealmObjectProxy) value).f().d().r());
    }
  }

  @Override
  public String realmGet$blockedBy() {
    g.c().c();
    return g.d().n(f.k);
  }

  /**
   * Same shape as realmSet$type: a null value clears column k, and any other string is stored.
   */
  @Override
  public void realmSet$blockedBy(String value) {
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
  public boolean realmGet$blocked() {
    g.c().c();
    return g.d().a(f.l);
  }

  /**
   * A primitive boolean cannot be null, so unlike the string setters there is no clearing path;
   * the value is always written to column l.
   */
  @Override
  public void realmSet$blocked(boolean value) {
    if (g.f()) {
      if (!g.a()) {
        return;
      }
      Row row = g.d();
      row.s().a(f.l, row.r(), value, true);
      return;
    }
    g.c().c();
    g.d().a(f.l, value);
  }

  /**
   * Built once when the class is initialised and shared by every caller of F0.
   */
  private static final OsObjectSchemaInfo i = E0();

  /**
   * Declares RealmChat with seven properties: four scalar columns given by type and flags, two
   * single links naming their target class, and one list of RealmChatUser links. The property
   * names are the same strings that a_2 looks up.
   */
  private static OsObjectSchemaInfo E0() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmChat", 7, 0);
    builder.a("chatId", RealmFieldType.STRING, true, true, false);
    builder.a("type", RealmFieldType.STRING, false, false, false);
    builder.a("squad", RealmFieldType.OBJECT, "RealmChatSquad");
    builder.a("users", RealmFieldType.LIST, "RealmChatUser");
    builder.a("lastMessage", RealmFieldType.OBJECT, "RealmMessage");
    builder.a("blockedBy", RealmFieldType.STRING, false, false, false);
    builder.a("blocked", RealmFieldType.BOOLEAN, false, false, true);
    return builder.a();
  }

  public static OsObjectSchemaInfo F0() {
    return i;
  }

  /**
   * Builds a new a_2 on every call, whereas the static copy paths below get their column info
   * through realm.u().
   */
  public static a_2 a(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  /**
   * Entry point for putting a RealmChat into realm. An object already attached to a Realm is
   * rejected when the two realms' f fields differ, and it is returned unchanged when their t()
   * values match. Otherwise the cache is checked. With update set, chatId is searched in the
   * table: a hit wraps the existing row in a proxy and fills it through the update overload, and a
   * miss (-1) clears canUpdate so the object is copied as a new row.
   */
  public static RealmChat b(Realm realm, a_2 columnInfo, RealmChat object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
      if (realmObjectProxy.f().c() != null) {
        final BaseRealm otherRealm = realmObjectProxy.f().c();
        if (otherRealm.f != realm.f) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.t().equals(realm.t())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
    // Returning the cached proxy keeps one managed object per source object within a single copy,
    // which stops linked cycles from recursing forever.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (RealmChat) cachedRealmObject;
    }

    RealmChat realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.b(RealmChat.class);
      long pkColumnIndex = columnInfo.f;
      long rowIndex;
      String value = object.realmGet$chatId();
      // A null chatId is searched with the null-key lookup on the primary key column rather than
      // the string lookup.
      if (value == null) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, value);
      }
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        // The context is set to the found row before new h2() and reset in finally, so the reset
        // also runs if construction throws.
        try {
          objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
          h2 proxy = new h2();
          realmObject = proxy;
          // The proxy is cached before any field is updated, so references back to this chat met
          // during the update resolve to it.
          cache.put(object, proxy);
        } finally {
          objectContext.a();
        }
      }
    }

    return (canUpdate) ? a(realm, columnInfo, realmObject, object, cache, flags) : a(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row for newObject and returns its proxy. Scalar fields go into the builder
   * first, and builder.a() creates the row. Links are then set through the proxy's own setters,
   * each target taken from the cache when present and otherwise from j2.b, n2.b or p2.b with the
   * caller's update flag.
   */
  public static RealmChat a(Realm realm, a_2 columnInfo, RealmChat newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (RealmChat) cachedRealmObject;
    }

    Table table = realm.b(RealmChat.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
    builder.a(columnInfo.f, newObject.realmGet$chatId());
    builder.a(columnInfo.g, newObject.realmGet$type());
    builder.a(columnInfo.k, newObject.realmGet$blockedBy());
    builder.a(columnInfo.l, newObject.realmGet$blocked());

    // Create the underlying object and cache it before setting any object/objectlist references
    // This will allow us to break any circular dependencies by using the object cache.
    Row row = builder.a();
    h2 realmObjectCopy = a(realm, row);
    cache.put(newObject, realmObjectCopy);

    // Finally add all fields that reference other Realm Objects, either directly or through a list
    RealmChatSquad squadObj = newObject.realmGet$squad();
    if (squadObj == null) {
      realmObjectCopy.realmSet$squad(null);
    } else {
      RealmChatSquad cachesquad = (RealmChatSquad) cache.get(squadObj);
      if (cachesquad != null) {
        realmObjectCopy.realmSet$squad(cachesquad);
      } else {
        realmObjectCopy.realmSet$squad(j2.b(realm, (j2.a_2) realm.u().a(RealmChatSquad.class), squadObj, update, cache, flags));
      }
    }

    RealmList<RealmChatUser> usersList = newObject.realmGet$users();
    if (usersList != null) {
      RealmList<RealmChatUser> usersRealmList = realmObjectCopy.realmGet$users();
      // The new row's list is cleared before appending, so it ends up holding exactly the source
      // items in source order. A null source list leaves it untouched.
      usersRealmList.clear();
      for (int i = 0; i < usersList.size(); i++) {
        RealmChatUser usersItem = usersList.get(i);
        RealmChatUser cacheusers = (RealmChatUser) cache.get(usersItem);
        if (cacheusers != null) {
          usersRealmList.add(cacheusers);
        } else {
          usersRealmList.add(n2.b(realm, (n2.a_2) realm.u().a(RealmChatUser.class), usersItem, update, cache, flags));
        }
      }
    }

    RealmMessage lastMessageObj = newObject.realmGet$lastMessage();
    if (lastMessageObj == null) {
      realmObjectCopy.realmSet$lastMessage(null);
    } else {
      RealmMessage cachelastMessage = (RealmMessage) cache.get(lastMessageObj);
      if (cachelastMessage != null) {
        realmObjectCopy.realmSet$lastMessage(cachelastMessage);
      } else {
        realmObjectCopy.realmSet$lastMessage(p2.b(realm, (p2.a_2) realm.u().a(RealmMessage.class), lastMessageObj, update, cache, flags));
      }
    }
    return realmObjectCopy;
  }

  /**
   * Writes object through native table calls without creating proxies, and returns its row index.
   * An object already managed by a Realm with the same t() value returns its own row index without
   * any write. Otherwise the row with the same chatId is reused or created, and every column,
   * links and the users list included, is overwritten from the object.
   */
  public static long a(Realm realm, RealmChat object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).f().c() != null && ((RealmObjectProxy) object).f().c().t().equals(realm.t())) {
      return ((RealmObjectProxy) object).f().d().r();
    }
    Table table = realm.b(RealmChat.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.u().a(RealmChat.class);
    long pkColumnIndex = columnInfo.f;
    String primaryKeyValue = object.realmGet$chatId();
    long rowIndex;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // The row index is cached before any link is written, so a linked object that points back to
    // this chat reuses this row instead of recursing into it again.
    cache.put(object, rowIndex);
    String realmGet$type = object.realmGet$type();
    if (realmGet$type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$type, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
    }

    RealmChatSquad squadObj = object.realmGet$squad();
    // A null squad clears the link, so the row does not keep a link the object no longer has.
    if (squadObj != null) {
      Long cachesquad = cache.get(squadObj);
      if (cachesquad == null) {
        cachesquad = j2.a(realm, squadObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.h, rowIndex, cachesquad, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.h, rowIndex);
    }

    OsList usersOsList = new OsList(table.f(rowIndex), columnInfo.i);
    RealmList<RealmChatUser> usersList = object.realmGet$users();
    // Lists of the same length are overwritten index by index, and any other length is cleared and
    // rebuilt. A null users list goes to the else branch and therefore empties the stored list.
    if (usersList != null && usersList.size() == usersOsList.d()) {
      int objectsCount = usersList.size();
      for (int i = 0; i < objectsCount; i++) {
        RealmChatUser usersItem = usersList.get(i);
        Long cacheItemIndexusers = cache.get(usersItem);
        if (cacheItemIndexusers == null) {
          cacheItemIndexusers = n2.a(realm, usersItem, cache);
        }
        usersOsList.d(i, cacheItemIndexusers);
      }
    } else {
      usersOsList.c();
      if (usersList != null) {
        for (RealmChatUser usersItem : usersList) {
          Long cacheItemIndexusers = cache.get(usersItem);
          if (cacheItemIndexusers == null) {
            cacheItemIndexusers = n2.a(realm, usersItem, cache);
          }
          usersOsList.b(cacheItemIndexusers);
        }
      }
    }

    RealmMessage lastMessageObj = object.realmGet$lastMessage();
    if (lastMessageObj != null) {
      Long cachelastMessage = cache.get(lastMessageObj);
      if (cachelastMessage == null) {
        cachelastMessage = p2.a(realm, lastMessageObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.j, rowIndex, cachelastMessage, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.j, rowIndex);
    }
    String realmGet$blockedBy = object.realmGet$blockedBy();
    if (realmGet$blockedBy != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$blockedBy, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$blocked(), false);
    return rowIndex;
  }

  // Creates a proxy object backed by the given row.
  private static h2 a(BaseRealm realm, Row row) {
    // The context is filled with the row and this class's column info before new h2() so the new
    // proxy can take them, then reset right after.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
    objectContext.a(realm, row, realm.u().a(RealmChat.class), false, Collections.<String> emptyList());
    h2 obj = new h2();
    objectContext.a();
    return obj;
  }

  /**
   * Overwrites the existing row behind realmObject with every field of newObject and returns
   * realmObject itself. All values, links included, are gathered in one builder and written by
   * builder.b(). Nested objects are passed to j2.b, n2.b and p2.b with update set to true,
   * whatever the caller asked for.
   */
  static RealmChat a(Realm realm, a_2 columnInfo, RealmChat realmObject, RealmChat newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.b(RealmChat.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
    builder.a(columnInfo.f, newObject.realmGet$chatId());
    builder.a(columnInfo.g, newObject.realmGet$type());

    RealmChatSquad squadObj = newObject.realmGet$squad();
    if (squadObj == null) {
      builder.h(columnInfo.h);
    } else {
      RealmChatSquad cachesquad = (RealmChatSquad) cache.get(squadObj);
      if (cachesquad != null) {
        builder.a(columnInfo.h, cachesquad);
      } else {
        builder.a(columnInfo.h, j2.b(realm, (j2.a_2) realm.u().a(RealmChatSquad.class), squadObj, true, cache, flags));
      }
    }

    RealmList<RealmChatUser> usersList = newObject.realmGet$users();
    if (usersList != null) {
      RealmList<RealmChatUser> usersManagedCopy = new RealmList<RealmChatUser>();
      for (int i = 0; i < usersList.size(); i++) {
        RealmChatUser usersItem = usersList.get(i);
        RealmChatUser cacheusers = (RealmChatUser) cache.get(usersItem);
        if (cacheusers != null) {
          usersManagedCopy.add(cacheusers);
        } else {
          usersManagedCopy.add(n2.b(realm, (n2.a_2) realm.u().a(RealmChatUser.class), usersItem, true, cache, flags));
        }
      }
      builder.a(columnInfo.i, usersManagedCopy);
    } else {
      // A null users list is written as an empty list, so an update clears any users already
      // stored on the row.
      builder.a(columnInfo.i, new RealmList<RealmChatUser>());
    }

    RealmMessage lastMessageObj = newObject.realmGet$lastMessage();
    if (lastMessageObj == null) {
      builder.h(columnInfo.j);
    } else {
      RealmMessage cachelastMessage = (RealmMessage) cache.get(lastMessageObj);
      if (cachelastMessage != null) {
        builder.a(columnInfo.j, cachelastMessage);
      } else {
        builder.a(columnInfo.j, p2.b(realm, (p2.a_2) realm.u().a(RealmMessage.class), lastMessageObj, true, cache, flags));
      }
    }
    builder.a(columnInfo.k, newObject.realmGet$blockedBy());
    builder.a(columnInfo.l, newObject.realmGet$blocked());
    builder.b();
    return realmObject;
  }

  /**
   * Returns "Invalid object" for a proxy that fails RealmObject.isValid. Otherwise it lists each
   * field, printing a linked object only as its class name or null and the users list as its size,
   * for example RealmList<RealmChatUser>[3].
   */
  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("RealmChat = proxy[");
    stringBuilder.append("{chatId:");
    stringBuilder.append(realmGet$chatId() != null ? realmGet$chatId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{squad:");
    stringBuilder.append(realmGet$squad() != null ? "RealmChatSquad" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{users:");
    stringBuilder.append("RealmList<RealmChatUser>[").append(realmGet$users().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lastMessage:");
    stringBuilder.append(realmGet$lastMessage() != null ? "RealmMessage" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{blockedBy:");
    stringBuilder.append(realmGet$blockedBy() != null ? realmGet$blockedBy() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{blocked:");
    stringBuilder.append(realmGet$blocked());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes g. The static copy paths read f().c() and f().d() from it to find an object's Realm
   * and row.
   */
  @Override
  public ProxyState<?> f() {
    return g;
  }

  /**
   * Hashes the same three values that equals compares, so equal proxies hash alike. The row index
   * is folded into an int by XORing its high and low halves. Example: for row index 5 with both
   * strings null, result goes 17, then 527, then 16337, then 31*16337+5 = 506452.
   */
  @Override
  public int hashCode() {
    String realmName = g.c().t();
    String tableName = g.d().s().d();
    long rowIndex = g.d().r();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when both are h2 instances whose Realms have the same t() value, whose
   * tables have the same name and whose row indices match. Field values are never compared, so two
   * distinct rows holding identical data are unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || h2.class != o.getClass()) return false;

    h2 aRealmChat = (h2) o;

    String path = g.c().t();
    String otherPath = aRealmChat.g.c().t();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = g.d().s().d();
    String otherTableName = aRealmChat.g.d().s().d();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (g.d().r() != aRealmChat.g.d().r()) return false;

    return true;
  }

}
