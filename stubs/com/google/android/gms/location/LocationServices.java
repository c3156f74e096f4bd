// Stand-in for play-services-location 17.0.0 (com.google.android.gms.location), whose fused provider is a Google Play
// services service that the host lacks: the entry point the app calls. The client hands on to the platform's
// LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
