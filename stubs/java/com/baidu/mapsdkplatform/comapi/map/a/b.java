// Stand-in for the Baidu map SDK's trace listener type (the SDK is not served): what c hands a TraceOverlay.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceAnimationListener;

interface b extends TraceAnimationListener {
}
