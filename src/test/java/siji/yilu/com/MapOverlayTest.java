/*
 * Tests, without an activity, the DrivingRouteOverlay the main screen draws and the map SDK class
 * c. The first test builds route lines by hand from steps of LatLng points, then checks the
 * overlays added to a fresh MapView's map and the point string getdian returns. The second
 * dispatches engine messages through MessageProxy and checks which calls reach a
 * TraceAnimationListener set on c, and that none arrive after c.c().
 */
package siji.yilu.com;

import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapsdkplatform.comapi.map.a.c;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comjni.engine.MessageProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import siji.yilu.com.bean.OrderItem;
import siji.yilu.com.overlayutil.DrivingRouteOverlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The route overlay the main screen draws, and the project's trace overlay patch. */
@RunWith(RobolectricTestRunner.class)
public class MapOverlayTest {

    /**
     * Stops carry coordinates as strings, as OrderItem holds them.
     */
    private static OrderItem stop(String flag, String lat, String lng) {
        OrderItem item = new OrderItem();
        item.flag = flag;
        item.lat = lat;
        item.lng = lng;
        return item;
    }

    /**
     * A null traffic array gives a step with no traffic data.
     */
    private static DrivingRouteLine.DrivingStep step(int[] traffic, LatLng... points) {
        return new DrivingRouteLine.DrivingStep(Arrays.asList(points), traffic);
    }

    @Test
    public void routeOverlayDrawsLineMarkersAndPointString() {
        BaiduMap map = new MapView(RuntimeEnvironment.getApplication()).getMap();
        LatLng a = new LatLng(39.9, 116.4), b = new LatLng(39.95, 116.45), c = new LatLng(40.0, 116.5);
        DrivingRouteOverlay overlay = new DrivingRouteOverlay(map);
        // Two stops give two markers, so the map holds the line plus two markers; the last marker
        // sits at the last stop, latitude 40.0.
        overlay.setUserItems(Arrays.asList(stop("起", "39.95", "116.45"), stop("终", "40.0", "116.5")));
        // The two steps share b, yet the line must hold a, b, c with b once.
        overlay.setData(new DrivingRouteLine(Arrays.asList(step(null, a, b), step(null, b, c))));
        overlay.addToMap();

        List<Overlay> drawn = map.getOverlays();
        assertEquals(3, drawn.size());
        Polyline line = (Polyline) drawn.get(0);
        assertEquals(Arrays.asList(a, b, c), line.getPoints());
        assertFalse(line.isDottedLine());
        assertEquals(null, line.getCustomTextureList());
        assertNotNull(((Marker) drawn.get(1)).getIcon());
        assertEquals(40.0, ((Marker) drawn.get(2)).getPosition().latitude, 0);
        // getdian joins the points as lat,lng pairs separated by semicolons.
        assertEquals("39.9,116.4;39.95,116.45;40.0,116.5", overlay.getdian());

        // Traffic data turns on the textures; the point string stops at 199 points.
        List<LatLng> many = new ArrayList<>();
        for (int i = 0; i < 250; i++) {
            many.add(new LatLng(39 + i / 1000.0, 116));
        }
        // Traffic values {1, 2} make the line dotted with five textures, and of 250 points the
        // string keeps 199.
        overlay.setData(new DrivingRouteLine(Arrays.asList(new DrivingRouteLine.DrivingStep(many, new int[]{1, 2}))));
        overlay.addToMap();
        line = (Polyline) map.getOverlays().get(0);
        assertTrue(line.isDottedLine());
        assertEquals(5, line.getCustomTextureList().size());
        assertEquals(199, overlay.getdian().split(";").length);
        // Still three overlays after a second addToMap, so the earlier ones do not stay beside the
        // new ones.
        assertEquals(3, map.getOverlays().size());
    }

    @Test
    public void traceMessagesReachTheListener() {
        final List<String> heard = new ArrayList<>();
        c trace = new c(new MapSurfaceView());
        // a() is called before a listener is set, and messages are dispatched only after both.
        trace.a();
        trace.a(new TraceAnimationListener() {
            public void onTraceAnimationUpdate(int percent) {
                heard.add("update " + percent);
            }

            public void onTraceUpdatePosition(LatLng position) {
                heard.add("position " + Math.round(position.latitude) + "," + Math.round(position.longitude));
            }

            public void onTraceAnimationFinish() {
                heard.add("finish");
            }
        });
        // The expected list fixes which messages produce a call and in what order; the position's
        // coordinates, rounded, must be 40,116.
        MessageProxy.dispatchMessage(65302, 500, 0);
        MessageProxy.dispatchMessage(65302, 1000, 0);
        MessageProxy.dispatchMessage(65302, 0, 0);
        MessageProxy.dispatchMessage(65302, 5, 1);
        MessageProxy.dispatchMessage(65303, 12958162, 4825923);
        // Calls reach the listener through the main looper, so it is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("update 50", "update 100", "finish", "position 40,116"), heard);

        // After c.c() a further message must add no call.
        trace.c();
        MessageProxy.dispatchMessage(65302, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, heard.size());
    }
}
