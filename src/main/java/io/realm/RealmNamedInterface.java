/*
 * Declares read access to a name and a description.
 */
package io.realm;

public interface RealmNamedInterface {

    public String getName();
    public String getDescription();
}
