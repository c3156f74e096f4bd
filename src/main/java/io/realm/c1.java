/*
 * Declares no-argument accessors for one string key and eleven boolean values, with no setters.
 */
package io.realm;

public interface c1 {
    public String realmGet$key();
    public boolean realmGet$quiz();
    public boolean isActive();
    public boolean isCompleted();
    public boolean isDeleted();
    public boolean isFavorite();
    public boolean isHidden();
    public boolean isLocked();
    public boolean isVisible();
    public boolean isPublished();
    public boolean isValid();
    public boolean isWinner();
}
