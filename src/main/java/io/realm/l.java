/*
 * Subclass of j0 that passes both constructor arguments straight to j0.
 */
package io.realm;

class l extends j0 {
    l(a_2 realm, io.realm.internal.b_2 spec) {
        super(realm, spec);
    }
}
