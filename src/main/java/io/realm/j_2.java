/*
 * List adapter for Float elements: it checks incoming values, converts any Number with
 * floatValue() before append, insert or set, and casts reads back to Float.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

/**
 * Manages a list of Float values stored in Realm.
 */
final class j_2 extends o<Float> {
    j_2(a_2 realm, OsList osList, Class<Float> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    protected void c(Object value) {
        // null passes this check; any non-Number throws IllegalArgumentException naming Number and
        // the actual class.
        if (value == null) {
            return;
        }
        if (!(value instanceof Number)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    Number.class.getName(), value.getClass().getName()));
        }
    }

    @Override
    public void b(Object value) {
        // Conversion narrows, so a Long 7 is stored as 7.0f and a Double keeps only float
        // precision.
        b.a(((Number) value).floatValue());
    }

    @Override
    public void b(int index, Object value) {
        b.a(index, ((Number) value).floatValue());
    }

    @Override
    protected void d(int index, Object value) {
        b.b(index, ((Number) value).floatValue());
    }

    @Override
    public Float a(int location) {
        return (Float) b.d(location);
    }
}
