package com.syredor.android.WisdomRoad.map;

/** Helpers for AMap positions. */
public class AMapUtil {

    /**
     * "latitude,longitude" out of a location text: an AMapLocation's description ("latitude=..#longitude=..#..")
     * gives its two values; a text without '#' is already "latitude,longitude" and comes back as it is.
     */
    public static String getLocationLanLon(String detail) {
        // A null detail throws here.
        if (!detail.contains("#")) {
            return detail;
        }
        String[] splits = detail.split("#");
        // The first two '#' fields must each hold '='. The text after it is taken, so
        // latitude=30.1#longitude=120.2 gives "30.1,120.2".
        return splits[0].split("=")[1] + "," + splits[1].split("=")[1];
    }
}
