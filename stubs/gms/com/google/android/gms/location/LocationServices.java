/*
 * Stand-in for Google Play services (not the real library): the fused provider hands on the fixes
 * of Android's own LocationManager (GPS provider). See stubs/README.md.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class LocationServices {

    public static final Api API = new Api();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {}

    public static class FusedLocationProviderApi {

        private final Map<GoogleApiClient, Map<LocationListener, android.location.LocationListener>> registros = new HashMap<>();

        /** Delivers GPS fixes to the listener on the main thread, at the request's interval. */
        public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
            Map<LocationListener, android.location.LocationListener> doCliente = registros.get(client);
            if (doCliente == null) {
                doCliente = new HashMap<>();
                registros.put(client, doCliente);
            }
            android.location.LocationListener repasse = doCliente.get(listener);
            if (repasse == null) {
                repasse = new android.location.LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        listener.onLocationChanged(location);
                    }
                };
                doCliente.put(listener, repasse);
            }
            // This stub always uses the GPS provider with a zero minimum distance and ignores
            // priority and the fastest interval, unlike the fused provider, which picks its
            // sources by priority.
            manager(client).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0, repasse, Looper.getMainLooper());
        }

        public synchronized void removeLocationUpdates(GoogleApiClient client) {
            Map<LocationListener, android.location.LocationListener> doCliente = registros.remove(client);
            if (doCliente == null) return;
            for (android.location.LocationListener repasse : doCliente.values()) {
                manager(client).removeUpdates(repasse);
            }
        }

        private static LocationManager manager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }
}
