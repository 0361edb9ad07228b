// Stand-in for AMap's Walk route result (the stand-in never searches these routes).
package com.amap.api.services.route;

public class WalkRouteResult {
}
