// Stand-in for a Baidu map SDK trace task (the SDK is not served): run on the engine's
// worker, it sets the layer up again after it was cleared, as e does the first time.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

class f extends e {
    f(c owner, TraceOverlay overlay) {
        super(owner, overlay);
    }
}
