/*
 * Reads the device's last known place, trying GPS before the network provider, and offers the
 * system location settings when neither has one. Nothing is cached: canGetLocation and getLocation
 * each query the providers again, so a caller that checks and then fetches asks twice and may get
 * a different answer.
 */
package com.fenlaza.i_flood.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * The device's place from Android's LocationManager, through the GPS or the network provider.
 */
public class GPSTracker {
    /**
     * The array order sets the priority, so a GPS fix is returned even when the network provider
     * holds a newer one.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context mContext;
    private final LocationManager locationManager;

    public GPSTracker(Context context) {
        this.mContext = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The last fix of the first provider that is on and has one, else null.
     */
    public Location getLocation() {
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                // Only a cached fix is read and no new one is requested, so the result can be old,
                // or null soon after a provider is switched on.
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        }
        return null;
    }

    public boolean canGetLocation() {
        // Runs the full provider scan and throws the fix away; callers that need the place must
        // call getLocation again.
        return getLocation() != null;
    }

    /**
     * Offers the location settings screen, for when no provider gives a place.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle("Pengaturan GPS")
                .setMessage("GPS tidak aktif. Buka pengaturan lokasi?")
                .setPositiveButton("Pengaturan", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Started from mContext, so the context given to the constructor must be
                        // able to start an activity.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Batal", null)
                .show();
    }
}
