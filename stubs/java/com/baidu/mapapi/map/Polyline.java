// Stand-in for the Baidu map SDK's Polyline (the SDK is not served): a line through points on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {
    private final List<LatLng> points;
    private final List<Integer> textureIndex;
    private final List<BitmapDescriptor> customTextureList;
    private final int width, color;
    private final boolean dottedLine;
    private boolean focus;

    Polyline(PolylineOptions o) {
        super(o.zIndex, null);
        points = o.points;
        textureIndex = o.textureIndex;
        customTextureList = o.customTextureList;
        width = o.width;
        color = o.color;
        dottedLine = o.dottedLine;
        focus = o.focus;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public List<Integer> getTextureIndex() {
        return textureIndex;
    }

    public List<BitmapDescriptor> getCustomTextureList() {
        return customTextureList;
    }

    public int getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
