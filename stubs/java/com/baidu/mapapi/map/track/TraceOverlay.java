// Stand-in for the Baidu map SDK's TraceOverlay (the SDK is not served): a trace's points and style, and the
// listener its layer reports to.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class TraceOverlay {
    public TraceAnimationListener mListener;
    private final List<LatLng> points;
    private final int animationTime, color, width;

    TraceOverlay(List<LatLng> points, int animationTime, int color, int width) {
        this.points = points;
        this.animationTime = animationTime;
        this.color = color;
        this.width = width;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getAnimationTime() {
        return animationTime;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }
}
