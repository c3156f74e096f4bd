// Stand-in for Realm Java (io.realm): the real library needs its native core, which cannot load on a
// desktop JVM. This in-memory replacement carries only the calls the app makes.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Required {
}
