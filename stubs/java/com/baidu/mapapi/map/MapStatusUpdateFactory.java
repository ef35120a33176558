// Stand-in for the Baidu map SDK's MapStatusUpdateFactory (the SDK is not served).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(new MapStatus(target, Float.NaN));
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate(new MapStatus(target, zoom));
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }

    // Centres the box and picks the zoom at which its larger side spans 256 pixels (the world is 256 * 2^zoom
    // pixels wide), within levels 3 to 21.
    public static MapStatusUpdate newLatLngBounds(LatLngBounds b) {
        double span = Math.max(b.northeast.latitude - b.southwest.latitude,
                b.northeast.longitude - b.southwest.longitude);
        double zoom = Math.min(21, Math.max(3, Math.log(360 / span) / Math.log(2)));
        return new MapStatusUpdate(new MapStatus(b.getCenter(), (float) zoom));
    }
}
