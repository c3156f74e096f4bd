// Stand-in for play-services-maps 17.0.0 (com.google.android.gms.maps), whose map renderer is a Google Play services
// service that the host lacks: the renderer set-up call. The blank map needs none, so it always succeeds (0, as
// ConnectionResult.SUCCESS).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
