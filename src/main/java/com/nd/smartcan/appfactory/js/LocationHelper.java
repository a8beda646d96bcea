/*
 * Reads the last known location of each enabled provider and passes the newest one to the
 * LocationResult at once. When no provider has one, it asks a single update from the first
 * provider other than the passive one, or from the passive one if it is the only provider. That
 * update is delivered on the main looper. A disabled provider or a SecurityException leads to
 * null.
 */
package com.nd.smartcan.appfactory.js;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * Finds where the device is: the newest location that an enabled provider knows, else the next one a
 * provider reports. The result is null when no provider is enabled or the app may not ask.
 */
public class LocationHelper {

    public void getLocation(Context context, final LocationResult result) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // The true argument keeps only enabled providers. An empty list means nothing can
            // report, so null is given at once.
            List<String> providers = manager.getProviders(true);
            Location best = null;
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                // The fix with the larger getTime wins: a fix at 2000 ms replaces one at 1000 ms,
                // even across providers.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null || providers.isEmpty()) {
                result.gotLocation(best);
                return;
            }
            // Starting from the first entry means the passive provider is still used when it is
            // the only one listed.
            String chosen = providers.get(0);
            for (String provider : providers) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    chosen = provider;
                    break;
                }
            }
            // The result is called once, either from onLocationChanged or from onProviderDisabled.
            manager.requestSingleUpdate(chosen, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    result.gotLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                    // The listener is unregistered before null is reported, so it does not stay
                    // registered.
                    manager.removeUpdates(this);
                    result.gotLocation(null);
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            // A SecurityException is thrown when the app lacks location permission.
            result.gotLocation(null);
        }
    }

    /** Told the location found, or null. */
    public abstract static class LocationResult {
        public abstract void gotLocation(Location location);
    }
}
