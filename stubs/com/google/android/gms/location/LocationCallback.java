// Stand-in for play-services-location 17.0.0 (com.google.android.gms.location), whose fused provider is a Google Play
// services service that the host lacks: the callback the app extends to receive fixes.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
