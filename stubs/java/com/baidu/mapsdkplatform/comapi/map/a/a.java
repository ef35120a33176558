// Stand-in for the Baidu map SDK's trace overlay layer (the SDK is not served; the engine draws it natively):
// it keeps whether it is shown, its animation setting and the trace handed to it, and draws nothing.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.platform.comapi.map.ae;

public class a {
    public boolean shown, animate;
    public int animationTime;
    public ae trace;

    public void SetOverlayShow(boolean shown) {
        this.shown = shown;
    }

    public void clear() {
        trace = null;
    }

    public void a(boolean animate, int animationTime) {
        this.animate = animate;
        this.animationTime = animationTime;
    }

    public void a(ae trace) {
        this.trace = trace;
    }
}
