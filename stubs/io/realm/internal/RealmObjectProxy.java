// Stand-in for Realm Java (io.realm): the real library needs its native core, which cannot load on a
// desktop JVM. This in-memory replacement carries only the calls the app makes.
package io.realm.internal;

/** Implemented by Realm's generated proxies; the stand-in has none, so no model is ever one. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
