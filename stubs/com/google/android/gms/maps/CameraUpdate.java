// Stand-in for play-services-maps 17.0.0 (com.google.android.gms.maps), whose map renderer is a Google Play services
// service that the host lacks: a camera move, worked out from the camera before it, the map's size in pixels less
// its padding, and its tile size in pixels (256 dp).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition from(CameraPosition camera, int width, int height, double tile);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
