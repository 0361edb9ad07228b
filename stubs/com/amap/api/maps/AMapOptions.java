// Stand-in for AMap's AMapOptions: the logo position constants the code passes to UiSettings.
package com.amap.api.maps;

public final class AMapOptions {
    public static final int LOGO_POSITION_BOTTOM_LEFT = 0;

    private AMapOptions() {
    }
}
