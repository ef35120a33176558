// Stand-in for the Baidu map SDK's Marker (the SDK is not served): a point on the map with an icon.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;
    private final float anchorX, anchorY;
    private final BitmapDescriptor icon;

    Marker(MarkerOptions o) {
        super(o.zIndex, o.extraInfo);
        position = o.position;
        anchorX = o.anchorX;
        anchorY = o.anchorY;
        icon = o.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
