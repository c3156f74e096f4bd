// Stand-in for play-services-maps 17.0.0 (com.google.android.gms.maps), whose map renderer is a Google Play services
// service that the host lacks: makes camera moves. Fitting bounds needs the map's size, so it fails
// (IllegalStateException) before the map view is laid out, or when the padding leaves no room.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((camera, width, height, tile) -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((camera, width, height, tile) -> new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((camera, width, height, tile) -> new CameraPosition(target, zoom, camera.tilt, camera.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((camera, width, height, tile) -> new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((camera, width, height, tile) -> {
            int room = Math.min(width, height) - 2 * padding;
            if (width == 0 || height == 0 || room <= 0) {
                throw new IllegalStateException("The map has no room for the bounds: " + width + "x" + height + " px, padding " + padding);
            }
            double spanX = (GoogleMap.worldX(bounds.northeast.longitude) - GoogleMap.worldX(bounds.southwest.longitude)) * tile;
            double spanY = (GoogleMap.worldY(bounds.southwest.latitude) - GoogleMap.worldY(bounds.northeast.latitude)) * tile;
            double scale = Math.min((width - 2 * padding) / Math.max(spanX, 1e-9), (height - 2 * padding) / Math.max(spanY, 1e-9));
            float zoom = (float) (Math.log(scale) / Math.log(2));
            return new CameraPosition(bounds.getCenter(), zoom, 0, 0);
        });
    }
}
