// Stand-in for the Baidu map SDK's trace listener (the SDK is not served). The patched c keeps the app's
// listener private and reports the engine's messages to it itself, so this one holds c and does nothing.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.model.LatLng;

class d implements b {
    private final c owner;

    d(c owner) {
        this.owner = owner;
    }

    @Override
    public void onTraceAnimationUpdate(int percent) {
    }

    @Override
    public void onTraceUpdatePosition(LatLng position) {
    }

    @Override
    public void onTraceAnimationFinish() {
    }
}
