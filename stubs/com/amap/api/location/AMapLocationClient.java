// Stand-in for AMap's location client (location is a device): reports the position Android's LocationManager
// holds (tests set it through Robolectric's ShadowLocationManager), once or every interval, on the main thread;
// like a real client, the first fix comes a moment after startLocation (a later turn of the main looper).
// Without a fix it goes on trying for GIVE_UP (the SDK's network timeout) before it reports the failure.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** How long the first fix takes. */
    private static final long FIRST_FIX_MILLIS = 50;
    /** How long it tries without a fix before it reports the failure. */
    private static final long GIVE_UP = 30_000;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private boolean tried;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            if (location.getErrorCode() != 0 && !tried) {
                tried = true;
                handler.postDelayed(this, GIVE_UP);
                return;
            }
            tried = false;
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        tried = false;
        handler.postDelayed(report, FIRST_FIX_MILLIS);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The newest fix any provider of the LocationManager holds, with its address when the option asks. */
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            AMapLocation failed = new AMapLocation(LocationManager.GPS_PROVIDER);
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            failed.setErrorInfo("missing location permission");
            return failed;
        }
        if (best == null) {
            AMapLocation failed = new AMapLocation(LocationManager.GPS_PROVIDER);
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            failed.setErrorInfo("no location available");
            return failed;
        }
        AMapLocation location = new AMapLocation(best);
        // Addresses come from Android's Geocoder, not AMap's own reverse geocoding; without a
        // Geocoder the address fields stay empty.
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    location.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "");
                    location.setProvince(a.getAdminArea() == null ? "" : a.getAdminArea());
                    location.setCity(a.getLocality() == null ? "" : a.getLocality());
                }
            } catch (Exception e) {
                // no address: the fix is still reported
            }
        }
        return location;
    }
}
