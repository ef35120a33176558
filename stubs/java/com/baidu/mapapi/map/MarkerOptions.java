// Stand-in for the Baidu map SDK's MarkerOptions (the SDK is not served).
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    LatLng position;
    float anchorX = 0.5f, anchorY = 1f;
    int zIndex;
    BitmapDescriptor icon;
    Bundle extraInfo;

    /**
     * A null position is simply kept here; the SDK's MarkerOptions throws for it.
     */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    @Override
    Overlay toOverlay() {
        return new Marker(this);
    }
}
