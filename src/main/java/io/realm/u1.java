/*
 * Read accessors for three string fields: language, key and name.
 */
package io.realm;

public interface u1 {
    String realmGet$language();
    String realmGet$key();
    String realmGet$name();
}
