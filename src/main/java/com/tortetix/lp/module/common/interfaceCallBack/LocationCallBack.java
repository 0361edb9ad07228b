/*
 * Receives the result of an AMap location request: the location on success, or a plain error
 * signal with no details.
 */
package com.tortetix.lp.module.common.interfaceCallBack;

import com.amap.api.location.AMapLocation;

public interface LocationCallBack {
    void locationInfo(AMapLocation amapLocation);

    void locationError();
}
