package com.zenlavex.homemate.model.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;

/**
 * Finds where the phone is from the last known location and the Geocoder's address of it, and
 * hands on country, state and city (result 0), or result 1 when there is no location.
 */
public abstract class LocationHelper {
    private final Context context;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public void start() {
        Location location = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                for (String provider : manager.getProviders(true)) {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (location == null || last.getTime() > location.getTime())) {
                        location = last;
                    }
                }
            }
        } catch (SecurityException e) {
            location = null;
        }
        if (location == null) {
            onLocationResult(null, null, null, 0, 0, 1);
            return;
        }
        String country = null;
        String state = null;
        String city = null;
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                country = address.getCountryName();
                state = address.getAdminArea();
                city = address.getLocality();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onLocationResult(country, state, city, location.getLatitude(), location.getLongitude(), 0);
    }

    public abstract void onLocationResult(String country, String state, String city, double latitude,
                                          double longitude, int result);
}
