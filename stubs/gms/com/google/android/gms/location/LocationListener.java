/*
 * Stand-in for Google Play services (not the real library). See stubs/README.md.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
