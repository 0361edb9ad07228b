// Stand-in for AMap's CameraUpdate: a change of the camera, worked out against the map's size when applied.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    abstract CameraPosition apply(CameraPosition from, MapView view);
}
