// Stand-in for play-services-fitness 18.0.0 (com.google.android.gms.fitness), not served by any registry: a field value
// (int steps, float distance or an activity name).
package com.google.android.gms.fitness.data;

public final class Value {
    private Object value;

    public int asInt() {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public void setInt(int value) {
        this.value = value;
    }

    public String asActivity() {
        return value == null ? "" : value.toString();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
