/*
 * Turns track text of the form "lat,lng;lat,lng" into AMap locations, converts such a location
 * into a TraceLocation, and reads the app's version name and code. parseLocations splits on ";"
 * and hands each piece to parseLocation, dropping the pieces that yield null; the version helpers
 * read the installed package.
 */
package com.syredor.android.WisdomRoad.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.trace.TraceLocation;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.VersionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Track points stored as text ("lat,lng" joined by ";"), and the app version.
 */
public class Util {

    /** "lat,lng;lat,lng..." as locations. */
    public static List<AMapLocation> parseLocations(String latLngs) {
        List<AMapLocation> locations = new ArrayList<>();
        // null or empty text gives an empty list, never null.
        if (latLngs == null || latLngs.isEmpty()) {
            return locations;
        }
        for (String latLng : latLngs.split(";")) {
            AMapLocation location = parseLocation(latLng);
            if (location != null) {
                locations.add(location);
            }
        }
        return locations;
    }

    /** "lat,lng" as a location, null when it isn't one. */
    public static AMapLocation parseLocation(String latLng) {
        if (latLng == null) {
            return null;
        }
        String[] parts = latLng.split(",");
        // A piece without a comma, such as "30.5", yields null and is dropped; "30.5,114.3" gives
        // latitude 30.5 and longitude 114.3.
        if (parts.length < 2) {
            return null;
        }
        AMapLocation location = new AMapLocation("");
        // A part that isn't a number throws NumberFormatException, which also reaches the caller
        // of parseLocations.
        location.setLatitude(Double.parseDouble(parts[0]));
        location.setLongitude(Double.parseDouble(parts[1]));
        return location;
    }

    public static TraceLocation parseTraceLocation(AMapLocation location) {
        return new TraceLocation(location.getLatitude(), location.getLongitude(), location.getSpeed(),
                location.getBearing(), location.getTime());
    }

    public static String isEmptyConvert(String s) {
        return TextUtil.isEmptyConvert(s);
    }

    public static String getVerName(Context context) {
        return VersionUtils.getVerName(context);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package manager doesn't know the package.
            return 0;
        }
    }
}
