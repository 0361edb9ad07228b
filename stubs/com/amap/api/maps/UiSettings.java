// Stand-in for AMap's UiSettings: the stand-in map draws no controls, logo or compass, so these change nothing.
package com.amap.api.maps;

public final class UiSettings {
    UiSettings() {
    }

    /**
     * These setters do nothing in this stub, unlike AMap, which shows or hides each control.
     */
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setLogoPosition(int position) {
    }

    public void setLogoBottomMargin(int margin) {
    }
}
