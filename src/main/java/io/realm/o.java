package io.realm;

import io.realm.internal.OsList;

/**
 * Operations on a list backed by an {@link OsList}; subclasses check and write the elements.
 *
 * @param <T> the element type
 */
abstract class o<T> {

    final BaseRealm a;
    final Class<T> c;
    final OsList b;

    o(BaseRealm realm, OsList osList, Class<T> itemClass) {
        a = realm;
        this.c = itemClass;
        this.b = osList;
    }

    public final boolean a() {
        return b.b();
    }

    // Element count, capped at Integer.MAX_VALUE
    public final int c() {
        long size = b.d();
        // Sizes past the int range are capped, so 3,000,000,000 elements report 2147483647.
        return (size < 2147483647L) ? (int) size : Integer.MAX_VALUE;
    }

    public abstract T a(int index);

    // Checks the value; null goes to d(), anything else to b(Object)
    public final void a(Object value) {
        // c(value) runs before any write, for null values too.
        c(value);
        if (value == null) {
            d();
        } else {
            b(value);
        }
    }

    // Checks the value; null goes to b(int), anything else to b(int, Object)
    public final void a(int index, Object value) {
        c(value);
        if (value == null) {
            b(index);
        } else {
            b(index, value);
        }
    }

    // Checks the value, writes it at the index and returns what a(int) gave before the write
    public final T c(int index, Object value) {
        c(value);
        // previous is read before the write, so index must already be valid for a(int).
        T previous = a(index);
        if (value == null) {
            d(index);
        } else {
            d(index, value);
        }
        return previous;
    }

    final void c(int index) {
        b.f(index);
    }

    final void b() {
        b.c();
    }

    private void d() {
        b.a();
    }

    protected abstract void c(Object value);

    protected abstract void b(Object value);

    protected abstract void b(int index, Object value);

    protected abstract void d(int index, Object value);

    protected void b(int index) {
        b.e(index);
    }

    protected void d(int index) {
        b.g(index);
    }
}
