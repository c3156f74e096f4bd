/*
 * Handles String elements of a managed list. c accepts null or any String and rejects other types
 * with an IllegalArgumentException that names both the expected and the actual type. The other
 * overrides cast the element to String and pass it, with the index where one is given, to b's
 * methods; a casts what b.d returns.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

final class m0 extends ManagedListOperator<String> {

    m0(BaseRealm realm, OsList osList, Class<String> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    protected void c(Object element) {

        // nulls are always allowed.
        if (element == null) {
            return;
        }

        if (!(element instanceof String)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    "java.lang.String",
                    element.getClass().getName()));
        }
    }

    @Override
    public void b(Object object) {
        b.a((String) object);
    }

    @Override
    protected void d(int location, Object object) {
        b.b(location, (String) object);
    }

    @Override
    public void b(int location, Object object) {
        b.a(location, (String) object);
    }

    @Override
    public String a(int location) {
        return (String) b.d(location);
    }
}
