// Stand-in for the Baidu map SDK's OverlayOptions (the SDK is not served): the values an overlay is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay toOverlay();
}
