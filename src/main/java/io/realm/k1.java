/*
 * Getter contract: one String id and four boxed Integer fields.
 */
package io.realm;

public interface k1 {
    public String realmGet$id();
    public Integer realmGet$progress();
    public Integer realmGet$reward();
    public Integer realmGet$value();
    public Integer realmGet$level();
}
