/*
 * Passes Boolean elements between ManagedListOperator and the osList it wraps, after checking each
 * value's type.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

// Managed wrapper around an OsList whose elements are `Boolean`.
final class c_2 extends ManagedListOperator<Boolean> {

    c_2(BaseRealm realm, OsList osList, Class<Boolean> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    protected void d(int index, Object value) {
        // The value is unboxed with booleanValue() before it reaches osList, so a null value here
        // throws NullPointerException.
        osList.b(index, ((Boolean) value).booleanValue());
    }

    @Override
    protected void c(Object value) {
        if (value == null) {
            return; // null values are accepted
        }

        // Any other boxed type fails. An Integer gives "Unacceptable value type. Acceptable:
        // java.lang.Boolean, actual: java.lang.Integer ."
        if (!(value instanceof Boolean)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    "java.lang.Boolean",
                    value.getClass().getName()));
        }
    }

    @Override
    public void b(Object value) {
        osList.a(((Boolean) value).booleanValue());
    }

    @Override
    public void b(int pos, Object value) {
        osList.a(pos, ((Boolean) value).booleanValue());
    }
    @Override
    public Boolean a(int index) {
        // Reads the element at index and casts it back to Boolean.
        return (Boolean) osList.d(index);
    }
}
