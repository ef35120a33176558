// Stand-in for a Baidu map SDK trace task (the SDK is not served): run on the engine's
// worker, it sets the layer up for the overlay.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

class e implements Runnable {
    private final c owner;
    private final TraceOverlay overlay;

    e(c owner, TraceOverlay overlay) {
        this.owner = owner;
        this.overlay = overlay;
    }

    @Override
    public void run() {
        owner.c(overlay);
    }
}
