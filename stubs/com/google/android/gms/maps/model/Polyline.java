// Stand-in for play-services-maps 17.0.0 (com.google.android.gms.maps), whose map renderer is a Google Play services
// service that the host lacks: a line on a map, drawn by the map until the map is cleared.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final Runnable changed;
    private List<LatLng> points;
    private final int color;
    private final float width;

    public Polyline(PolylineOptions options, Runnable changed) {
        this.changed = changed;
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
    }

    /** A copy: changes reach the line through setPoints. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        changed.run();
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
