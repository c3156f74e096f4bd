/*
 * Passes byte-array elements between ManagedListOperator and the osList it wraps, after checking
 * each value's type.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

// Managed wrapper around an OsList whose elements are `byte[]`.
final class b_2 extends ManagedListOperator<byte[]> {

    b_2(BaseRealm realm, OsList osList, Class<byte[]> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    protected void d(int index, Object value) {
        // Replaces the element at index with the value cast to byte[].
        osList.b(index, (byte[]) value);
    }

    @Override
    protected void c(Object value) {
        if (value == null) {
            return; // null values are accepted
        }

        // Any other type is refused. A String gives "Unacceptable value type. Acceptable: byte[],
        // actual: java.lang.String ."
        if (!(value instanceof byte[])) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    "byte[]",
                    value.getClass().getName()));
        }
    }

    @Override
    public void b(Object value) {
        osList.a(((byte[]) value));
    }

    @Override
    public void b(int pos, Object value) {
        osList.a(pos, (byte[]) value);
    }
    @Override
    public byte[] a(int index) {
        // Reads the element at index and casts it back to byte[].
        return (byte[]) osList.d(index);
    }
}
