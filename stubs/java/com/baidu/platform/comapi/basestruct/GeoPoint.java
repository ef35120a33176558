// Stand-in for the Baidu map SDK engine's GeoPoint (the SDK is not served): a Mercator point in metres,
// northing first (as LatLng puts latitude first).
package com.baidu.platform.comapi.basestruct;

public class GeoPoint {
    public final double y;
    public final double x;

    public GeoPoint(double y, double x) {
        this.y = y;
        this.x = x;
    }
}
