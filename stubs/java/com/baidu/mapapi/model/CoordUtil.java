// Stand-in for the Baidu map SDK's CoordUtil (the SDK is not served): plain spherical Mercator, degrees to
// metres and back, on a sphere of the WGS84 equatorial radius.
package com.baidu.mapapi.model;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class CoordUtil {
    private static final double R = 6378137;

    public static GeoPoint ll2mc(LatLng p) {
        double y = R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(p.latitude) / 2));
        return new GeoPoint(y, R * Math.toRadians(p.longitude));
    }

    public static LatLng mc2ll(GeoPoint g) {
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(g.y / R)) - Math.PI / 2), Math.toDegrees(g.x / R));
    }
}
