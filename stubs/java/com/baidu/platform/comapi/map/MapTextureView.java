// Stand-in for the Baidu map SDK engine's texture map view (the SDK is not served; it is a native renderer): like the
// surface map view, it keeps its base map and the layers added to it, and draws nothing.
package com.baidu.platform.comapi.map;

public class MapTextureView extends MapSurfaceView {
}
