// Stand-in for Realm Java (io.realm): the real library needs its native core, which cannot load on a
// desktop JVM. This in-memory replacement carries only the calls the app makes.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store holding this object, or null while it is unmanaged. */
    transient RealmStore store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.checkInTransaction();
        store.remove(this);
    }
}
