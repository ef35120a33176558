// Stand-in for the Baidu map SDK's TraceOptions (the SDK is not served): the values of a trace overlay.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class TraceOptions {
    private List<LatLng> points;
    private int animationTime, color, width;

    public TraceOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    // Milliseconds; 0 shows the trace without animation.
    public TraceOptions animationTime(int animationTime) {
        this.animationTime = animationTime;
        return this;
    }

    public TraceOptions color(int color) {
        this.color = color;
        return this;
    }

    public TraceOptions width(int width) {
        this.width = width;
        return this;
    }

    public TraceOverlay getOverlay() {
        return new TraceOverlay(points, animationTime, color, width);
    }
}
