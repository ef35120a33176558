/*
 * Draws a trace overlay on one map view and relays the engine's trace-animation messages to a
 * TraceAnimationListener. A constructor adds the object in field a to the given surface or texture
 * view, and the other methods touch it only while it is non-null. a() must run before
 * a(TraceOptions) so the overlay gets a listener. a(TraceOptions) hands the overlay to task e on
 * the i.a() executor and returns right away, before that task runs. c(TraceOverlay) converts the
 * points and passes them and the styling to field a, and c() unregisters the handlers and removes
 * field a from the view.
 */
package com.baidu.mapsdkplatform.comapi.map.a;

import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comapi.map.MapTextureView;
import com.baidu.platform.comapi.map.ae;
import com.baidu.platform.comapi.map.an;
import com.baidu.platform.comapi.map.ap;
import com.baidu.platform.comapi.util.h;
import com.baidu.platform.comapi.util.i;
import com.baidu.platform.comjni.engine.MessageProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a trace overlay on either a surface map view or a texture map view. viewType records which
 * one (1 surface, 2 texture), so removal goes to the same view the layer was added to.
 */
public class c {
    /**
     * Stays 1 when a constructor gets a null view; surfaceView is then null too, so both removal
     * paths do nothing.
     */
    private int viewType = 1;
    com.baidu.mapsdkplatform.comapi.map.c b;

    private TraceMessageHandler messageHandler = new TraceMessageHandler();
    private TraceAnimationListener animationListener;
    com.baidu.mapsdkplatform.comapi.map.a.a a;

    private MapSurfaceView surfaceView;
    private MapTextureView textureView;

    private b traceListener;

    /**
     * A null view leaves a, b and surfaceView unset, and the methods that check a for null then do
     * nothing.
     */
    public c(MapSurfaceView mapSurfaceView) {
        if (mapSurfaceView == null) {
            return;
        }
        a = new com.baidu.mapsdkplatform.comapi.map.a.a();
        this.surfaceView = mapSurfaceView;
        this.b = mapSurfaceView.getBaseMap();
        mapSurfaceView.addOverlay(this.a);
        this.a.SetOverlayShow(true);
        this.viewType = 1;
    }

    public c(MapTextureView mapTextureView) {
        if (mapTextureView == null) {
            return;
        }
        a = new com.baidu.mapsdkplatform.comapi.map.a.a();
        this.textureView = mapTextureView;
        this.b = mapTextureView.getBaseMap();
        mapTextureView.addOverlay(this.a);
        this.a.SetOverlayShow(true);
        this.viewType = 2;
    }

    private boolean a(TraceOverlay traceOverlay) {
        if (traceOverlay == null) {
            return false;
        }
        // Goes to whichever view viewType recorded; a mismatched or missing view returns false
        // rather than throwing.
        com.baidu.mapsdkplatform.comapi.map.a.a traceOverlayLayer = this.a;
        if (traceOverlayLayer == null) {
            return false;
        }
        int type = this.viewType;
        if (type == 1 && this.surfaceView != null) {
            return this.surfaceView.removeOverlay(traceOverlayLayer);
        }
        if (type == 2 && this.textureView != null) {
            return this.textureView.removeOverlay(traceOverlayLayer);
        }
        return false;
    }

    final void b(TraceOverlay traceOverlay) {
        if (traceOverlay != null && this.a != null) {
            // Clears what field a holds before task f is queued on the i.a() executor, so the
            // clear happens on the calling thread first.
            this.a.clear();
            i.a().execute(new f(this, traceOverlay));
        }
    }

    final void c(TraceOverlay traceOverlay) {
        if (this.a != null && traceOverlay != null) {
            // Zero alone means no animation; any other value, negative included, turns animation
            // on and is passed on unchanged as the duration.
            boolean animate = traceOverlay.getAnimationTime() != 0;
            this.a.a(animate, traceOverlay.getAnimationTime());
            ae trace = new ae(new an().a(-15794282).b(14));
            // The points come from d(), each converted with CoordUtil.ll2mc; a null point list
            // passes null.
            trace.a(d(traceOverlay));
            trace.a(new ap().d(1032).a(traceOverlay.getColor()).b(traceOverlay.getWidth()));
            // The same animate flag is also stored on the built object before field a receives it.
            trace.c = animate;
            this.a.a(trace);
        }
    }

    /**
     * Keeps the input order, one GeoPoint per LatLng, and returns null rather than an empty list
     * when the points are missing.
     */
    private List<GeoPoint> d(TraceOverlay traceOverlay) {
        if (traceOverlay == null || traceOverlay.getPoints() == null) {
            return null;
        }
        List<GeoPoint> list = new ArrayList<>();
        for (LatLng latLng : traceOverlay.getPoints()) {
            list.add(CoordUtil.ll2mc(latLng));
        }
        return list;
    }

    /**
     * Expects at least one point: on an empty list, get(0) throws IndexOutOfBoundsException.
     */
    final GeoPoint e(TraceOverlay traceOverlay) {
        if (traceOverlay == null || traceOverlay.getPoints() == null) {
            return null;
        }
        return CoordUtil.ll2mc(traceOverlay.getPoints().get(0));
    }

    /**
     * The overlay gets traceListener, which only a() sets, so call a() first or the overlay
     * receives null.
     */
    public TraceOverlay a(TraceOptions traceOptions) {
        if (traceOptions == null) {
            return null;
        }
        // The same overlay instance the options hold is returned, after its mListener is replaced.
        TraceOverlay overlay = traceOptions.getOverlay();
        overlay.mListener = this.traceListener;
        i.a().execute(new e(this, overlay));
        return overlay;
    }

    public void a() {
        // Both ids share one handler, and TraceMessageHandler tells them apart by message.what.
        this.traceListener = new d(this);
        MessageProxy.registerMessageHandler(65302, this.messageHandler);
        MessageProxy.registerMessageHandler(65303, this.messageHandler);
    }

    /**
     * Replacing the listener takes effect at the next message; null silences all three callbacks.
     */
    public void a(TraceAnimationListener traceAnimationListener) {
        this.animationListener = traceAnimationListener;
    }

    /**
     * Leaves field a attached to the view, unlike c(), which removes it.
     */
    public void b() {
        if (this.a == null) {
            return;
        }
        this.a.clear();
    }

    /**
     * Unregisters both ids, removes the layer from the view recorded by viewType, then drops the
     * animation listener.
     */
    public void c() {
        MessageProxy.unRegisterMessageHandler(65302, this.messageHandler);
        MessageProxy.unRegisterMessageHandler(65303, this.messageHandler);
        int type = this.viewType;
        if (type == 1 && this.surfaceView != null) {
            this.surfaceView.removeOverlay(this.a);
        } else if (type == 2 && this.textureView != null) {
            this.textureView.removeOverlay(this.a);
        }
        if (this.animationListener != null) {
            this.animationListener = null;
        }
    }

    // Receives trace animation progress (65302) and position (65303) messages from the engine
    private class TraceMessageHandler extends h {
        TraceMessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void a(Message message) {
            LatLng latLng;
            int what = message.what;
            if (what == 65302) {
                // arg2 == 1 reports the finish and takes precedence over progress. Progress is
                // forwarded only for arg1 from 1 to 1000 (per mille), as a percent.
                if (message.arg2 == 1) {
                    if (c.this.animationListener != null) {
                        c.this.animationListener.onTraceAnimationFinish();
                    }
                } else if (message.arg1 > 0 && message.arg1 <= 1000 && c.this.animationListener != null) {
                    // Integer division truncates: arg1 555 reports 55, 1000 reports 100, and 1 to
                    // 9 report 0.
                    c.this.animationListener.onTraceAnimationUpdate(message.arg1 / 10);
                }
            } else if (what == 65303 && c.this.animationListener != null) {
                // arg2 is passed first and arg1 second to the GeoPoint constructor, and mc2ll
                // converts the result back to a LatLng.
                latLng = CoordUtil.mc2ll(new GeoPoint(message.arg2, message.arg1));
                c.this.animationListener.onTraceUpdatePosition(latLng);
            }
        }
    }
}
