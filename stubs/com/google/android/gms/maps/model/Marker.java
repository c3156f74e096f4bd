// Stand-in for play-services-maps 17.0.0 (com.google.android.gms.maps), whose map renderer is a Google Play services
// service that the host lacks: a marker on a map: its position, icon and title, drawn by the map until removed.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class Marker {
    private final Runnable changed;
    private LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private boolean removed;
    private boolean infoWindowShown;
    private Object tag;

    public Marker(MarkerOptions options, Runnable changed) {
        this.changed = changed;
        position = options.position;
        icon = options.icon;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed.run();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed.run();
    }

    /** The icon's bitmap, or null for the default pin. */
    public Bitmap getIconBitmap() {
        return icon != null ? icon.bitmap : null;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        changed.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        removed = true;
        changed.run();
    }

    public boolean isRemoved() {
        return removed;
    }
}
