/*
 * Obtains one device position from the network and GPS providers and stores the reverse-geocoded
 * country code in user preferences. The constructor creates both listeners and the
 * LocationManager, then starts updates when a context and location permission are present. Both
 * listeners write into the tracker's shared counters and coordinates. The first fix either of them
 * accepts marks both done, geocodes the position and unregisters the listeners. With a null
 * context, the manager is taken from the application context but no listeners are started.
 */
package app.services;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import app.util.UserPreferences;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import se.galvitro.app.android.services.util.GlobalApplication;

/**
 * Tracks the device location through the network and GPS providers and
 * reverse geocodes the country code.
 *
 */
public final class LocationTracker {

    /**
     * May be null. In that case only locationManager is set up and no updates are requested.
     */
    public final Context context;
    public final LocationManager locationManager;
    public final LocationUpdateListener networkListener;
    public final LocationUpdateListener gpsListener;
    /**
     * Counts accepted fixes, while eventCount counts every update received before the listeners
     * are marked done.
     */
    public int acceptedFixCount = 0;
    public int eventCount = 0;
    /**
     * Null until geocoding returns at least one address.
     */
    public String countryCode;
    public double latitude;
    public double longitude;

    /**
     * Create a Location Tracker object.
     *
     */
    public LocationTracker(final Context context) {

        this.context = context;

        networkListener = new LocationUpdateListener();
        gpsListener = new LocationUpdateListener();

        if (this.context != null) {

            locationManager = (LocationManager) this.context
                    .getSystemService(Context.LOCATION_SERVICE);

            try {

                // On API 23 and later this returns only when both fine and coarse permission are
                // denied, since 0 means granted. With coarse permission alone, requestUpdates
                // still runs but registers nothing because it checks for fine.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != 0
                        && PermissionChecker.checkCoarseLocationPermission(
                        context) != 0) {
                    return;
                }

                /* start the listeners */
                requestUpdates();

            } catch (Exception e) {
                // ignored
            }

        } else {
            // Assumes the application context is a GlobalApplication; the cast throws otherwise.
            final GlobalApplication app = (GlobalApplication) GlobalApplication.appContext;
            locationManager = (LocationManager) app
                    .getSystemService(Context.LOCATION_SERVICE);
        }

    }

    /**
     * Starts the location listeners.
     *
     */
    public final void requestUpdates() {

        try {

            // PackageManager.checkPermission works on every API level, unlike
            // Context.checkSelfPermission.
            final PackageManager pm = context.getPackageManager();

            if (locationManager != null && pm.checkPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    context.getPackageName()) == 0) {

                /* we're good, request status updates */
                try {
                    // A minimum time and distance of 0 deliver every update. Each provider has its
                    // own try block, so a missing network provider does not stop GPS registration.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            0, 0, networkListener);
                } catch (Exception e) {
                    e.getMessage();
                    Objects.toString(e.getCause());
                }

                try {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            0, 0, gpsListener);
                } catch (Exception e) {
                    e.getMessage();
                    Objects.toString(e.getCause());
                }

            }

        } catch (Exception e) {
            // well.. just nothing, will not break the app
        }

    }

    /**
     * Get a reverse geocoded location.
     *
     */
    public final void reverseGeocode(final double latitude, final double longitude) {

        final Geocoder geo = new Geocoder(context,
                Locale.getDefault());

        List<Address> addresses = null;

        // Always enclose web API calls with a try/catch block.
        try {
            // Blocks while it asks for at most one address. An IOException leaves addresses null.
            addresses = geo.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.getMessage();
        }

        // An empty or failed lookup leaves both countryCode and the stored preference unchanged.
        if (addresses != null && addresses.size() > 0) {
            addresses.get(0).getLocality();
            addresses.get(0).getAdminArea();
            countryCode = addresses.get(0).getCountryCode();
            UserPreferences.setCountryGps(countryCode);
        }

    }

    /**
     * Location listener class.
     */
    public final class LocationUpdateListener implements LocationListener {

        /**
         * Stays set once a fix is accepted, so callbacks are ignored even if removeUpdates is
         * skipped for lack of permission.
         */
        public boolean done = false;

        /**
         * Location update handler.
         */
        @Override
        public final void onLocationChanged(final Location location) {

            // Called when a new location is found by a location provider.

            if (!done) {

                location.getLatitude();
                location.getLongitude();
                new Date();

                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // Raised before the acceptance test, so noisy fixes are still taken eventually.
                // Example: five fixes with 1500 m accuracy are rejected, and the sixth is accepted
                // because eventCount is then 6. A fix with 40 m accuracy, or one with no accuracy,
                // is accepted at once.
                eventCount++;

                /*
                * Accept the fix if its accuracy is unknown or below 1000 m,
                * or after repeated events.
                * */
                if (!location.hasAccuracy() || (location.hasAccuracy()
                        && location.getAccuracy() < 1000f)
                        || acceptedFixCount > 1 || eventCount > 5) {

                    // acceptedFixCount grows only when a fix is accepted, not on every event.
                    acceptedFixCount = acceptedFixCount + 1;

                    /* stop listening */
                    try {
                        // Both flags are set, so whichever provider reports later does nothing.
                        networkListener.done = true;
                        gpsListener.done = true;

                        // Geocoding runs on the thread delivering the location callback, before
                        // the listeners are removed.
                        reverseGeocode(latitude, longitude);

                        final PackageManager pm = context
                                .getPackageManager();
                        final int finePermission = pm.checkPermission(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                context.getPackageName());

                        // Without fine permission the listeners stay registered, and only the done
                        // flags keep them inactive.
                        if (finePermission == PackageManager.PERMISSION_GRANTED) {
                            locationManager
                                    .removeUpdates(networkListener);
                            locationManager.removeUpdates(gpsListener);
                        }
                    } catch (Exception ex) {
                        //nothing, just do not crash
                    }


                    /* after repeated events, query the last known GPS location */
                    if (acceptedFixCount > 1 || eventCount > 5) {
                        locationManager
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        // In this branch the coordinates keep the current event's values. For
                        // example, a fix accepted on the sixth event ends with that event's
                        // latitude and longitude.
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                    }
                }

            }

        }

        /**
         * Status and provider enable or disable events are ignored, so a provider turning off
         * neither stops nor restarts tracking.
         */
        @Override
        public final void onStatusChanged(final String provider,
                                    final int status, final Bundle extras) {
        }

        @Override
        public final void onProviderEnabled(final String provider) {
        }

        @Override
        public final void onProviderDisabled(final String provider) {
        }

    }


}
