/*
 * Adapts a j0 schema to io.realm.internal.s.c_2.a_2: each method forwards to it, and b returns the
 * native pointer of a.b(className).
 */
package io.realm;

class k0 implements io.realm.internal.s.c_2.a_2 {

    private final j0 a;

    public k0(j0 schema) {
        this.a = schema;
    }

    @Override
    public boolean a() {
        return a.a();
    }

    @Override
    public long b(String className) {
        return a.b(className).getNativePtr();
    }

    @Override
    public io.realm.internal.c_2 a(String className) {
        return a.a(className);
    }
}
