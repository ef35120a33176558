// Stand-in for a Baidu map SDK engine trace description (the SDK is not served): a style, the points, the line
// style, and c: whether to animate.
package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

public class ae {
    public final an style;
    public List<GeoPoint> points;
    public ap line;
    public boolean c;

    public ae(an style) {
        this.style = style;
    }

    public void a(List<GeoPoint> points) {
        this.points = points;
    }

    public void a(ap line) {
        this.line = line;
    }
}
