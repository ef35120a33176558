// Stand-in for the Baidu map SDK engine's surface map view (the SDK is not served; it is a native renderer): it
// keeps its base map and the layers added to it, and draws nothing.
package com.baidu.platform.comapi.map;

import com.baidu.mapsdkplatform.comapi.map.c;

import java.util.ArrayList;
import java.util.List;

public class MapSurfaceView {
    private final c baseMap = new c();
    private final List<Object> layers = new ArrayList<>();

    public c getBaseMap() {
        return baseMap;
    }

    public void addOverlay(Object layer) {
        layers.add(layer);
    }

    public boolean removeOverlay(Object layer) {
        return layers.remove(layer);
    }
}
