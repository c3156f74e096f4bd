// Stand-in for play-services-fitness 18.0.0 (com.google.android.gms.fitness), not served by any registry: fields.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_ACTIVITY = new Field("activity");
    public static final Field FIELD_STEPS = new Field("steps");
    public static final Field FIELD_DISTANCE = new Field("distance");

    /**
     * Keeps only a name; the library's Field also carries a format.
     */
    private final String name;

    private Field(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
