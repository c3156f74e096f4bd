package io.realm;

/**
 * Holder of a nullable {@link Long}; ordering, equality and hash code follow that value.
 */
public abstract class p implements Comparable<p>, io.realm.internal.g_2 {

    /**
     * Package-private, so only classes in io.realm can subclass p.
     */
    p() {}

    /**
     * @return the held value, or {@code null}.
     */
    public abstract Long a();

    // A null value sorts before any other value
    @Override
    public final int compareTo(p o) {
        // Order example: null < -5 < 3. Two nulls compare as 0.
        Long thisValue = a();
        Long otherValue = o.a();
        if (thisValue == null) {
            return (otherValue == null) ? 0 : -1;
        } else {
            return otherValue == null ? 1 : thisValue.compareTo(otherValue);
        }
    }

    /**
     * Compare Objects defined by Longs
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any p with the same value is equal, whatever its subclass.
        if ((o instanceof p) == false) {
            return false;
        }

        Long thisValue = a();
        Long otherValue = ((p) o).a();
        return (thisValue == null) ? (otherValue == null) : thisValue.equals(otherValue);
    }

    @Override
    public final int hashCode() {
        Long value = a();
        // null hashes to 0, the same as 0L, so the two collide without being equal.
        return (value == null) ? 0 : value.hashCode();
    }
}
