/*
 * Declares a single accessor, z0, that returns a String.
 */
package io.realm;

public interface o0 {
    String z0();
}
