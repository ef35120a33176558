/*
 * Drives MainActivity under Robolectric against the test server's JSON data. Each test logs a
 * driver in, opens the screen, acts on its views, then checks both the widgets and the server
 * records its requests changed. Server records are read and edited through obj and get, so a test
 * can change data between steps and see the screen pick it up after a refresh, a push or an event.
 * Results of server calls are polled with waitFor rather than asserted right after a click, and
 * fix moves the looper clock on before each simulated location.
 */
package siji.yilu.com;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import siji.yilu.com.bean.OrderBean;
import siji.yilu.com.bean.RefreshEvent;
import siji.yilu.com.bean.ToLoginEvent;
import siji.yilu.com.dialog.DiyidanDialog;
import siji.yilu.com.net.NetUtils;
import siji.yilu.com.sock.SocketUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main screen against the stand-in server: driver1 has a trip (orders 16 to pick up, 17 on board), driver2 none. */
public class MainActivityTest extends ScreenTestBase {

    @Test
    public void listeningOnAndOffFollowsTheServer() {
        // With status "1" on the first car, tv_tingdan must show OrderBean.tingdan; each later
        // click must flip the car record's status to match the label, "0" for tv_shouche and "1"
        // for tv_tingdan.
        obj("cars", 0).addProperty("status", "1");
        MainActivity main = open("driver1", 3);
        assertEquals(OrderBean.tingdan, text(main.tv_tingdan));
        click(main.tv_shouche);
        waitFor(() -> OrderBean.shouche.equals(text(main.tv_tingdan)));
        assertEquals("0", get("cars", 0, "status"));
        click(main.tv_tingdan);
        waitFor(() -> OrderBean.tingdan.equals(text(main.tv_tingdan)));
        assertEquals("1", get("cars", 0, "status"));
        // Once the car is gone the request fails with the server's message, and the label must
        // keep its old value instead of switching.
        server.data().getAsJsonArray("cars").remove(0);
        click(main.tv_shouche);
        waitFor(() -> "车辆不存在".equals(toast()));
        assertEquals(OrderBean.tingdan, text(main.tv_tingdan));
    }

    @Test
    public void tripShowsStopsPanelsAndRouteAndMovesOrdersOn() {
        // driver1's three rows list the pickup first, then both drop-offs; the delivered one
        // carries 已送达 in tv3. The phone shows masked, the full number appearing only in the dial
        // intent.
        MainActivity main = open("driver1", 3);
        assertEquals("起 团结湖公园", row(main, 0, R.id.tv1));
        assertEquals("136****0016", row(main, 0, R.id.tv2));
        assertEquals("终 双井桥", row(main, 1, R.id.tv1));
        assertEquals("终 北京站", row(main, 2, R.id.tv1));
        assertEquals("已送达", row(main, 2, R.id.tv3));
        assertEquals(View.VISIBLE, main.dingdan.getVisibility());
        assertEquals("团结湖公园|北京站|团结湖公园|约2分钟|136****0016", text(main.dingdan_tv1) + "|" + text(main.dingdan_tv2)
                + "|" + text(main.qudaohang_tv1) + "|" + text(main.qudaohang_tv2) + "|" + text(main.tv_boda_phone));
        // Before a fix the route runs from the first stop through the others: one line, a marker per stop.
        BaiduMap map = main.mMapView.getMap();
        // Three stops make one polyline plus three markers, four overlays in all; the line's first
        // point is the first stop (39.9282) and its third the last (39.9029).
        waitFor(() -> map.getOverlays().size() == 4);
        Polyline line = (Polyline) map.getOverlays().get(0);
        assertEquals(3, line.getPoints().size());
        assertEquals(39.9282, line.getPoints().get(0).latitude, 1e-9);
        assertEquals(39.9029, line.getPoints().get(2).latitude, 1e-9);
        assertTrue(map.getOverlays().get(3) instanceof Marker);

        // Boarding the first passenger sets array index 15 to status "2" and drops that row, so
        // the panel now points at 双井桥; delivering the next sets index 16 to "3", leaving one row.
        clickText(main.floatlayout1, "已上车");
        waitFor(() -> main.floatlayout1.getChildCount() == 2);
        assertEquals("2", get("orders", 15, "status"));
        assertEquals("双井桥|约9分钟", text(main.qudaohang_tv1) + "|" + text(main.qudaohang_tv2));
        click(main.floatlayout1.getChildAt(0).findViewById(R.id.tv3));
        waitFor(() -> main.floatlayout1.getChildCount() == 1);
        assertEquals("3", get("orders", 16, "status"));
    }

    @Test
    public void navigationAndCallGoToTheNextStop() {
        MainActivity main = open("driver1", 3);
        click(main.qudaohang_tv3);
        // The navigation intent is a geo URI with the next stop's latitude,longitude, repeated as
        // the query.
        Intent nav = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        assertEquals("geo:39.9282,116.4706?q=39.9282,116.4706", nav.getDataString());
        click(main.findViewById(R.id.ll_phone_boda));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13611110016", dial.getDataString());
    }

    @Test
    public void emptyTripShowsNoStopAndNavigatesNowhere() throws Exception {
        // driver2 has no trip, so open's wait for zero rows passes at once; the test instead waits
        // for the badge and notice, then sleeps and idles so any late trip answer has been handled
        // before the checks.
        MainActivity main = open("driver2", 0);
        waitFor(() -> main.tvred.getVisibility() == View.VISIBLE && text(main.tvgonggao).length() > 0);
        Thread.sleep(300);
        idle();
        assertEquals(0, main.floatlayout1.getChildCount());
        assertEquals(View.GONE, main.dingdan.getVisibility());
        assertEquals(View.GONE, main.daohang.getVisibility());
        assertTrue(main.mMapView.getMap().getOverlays().isEmpty());
        // With no stop, navigation only toasts 暂无订单 and the call button starts no activity.
        click(main.qudaohang_tv3);
        assertEquals("暂无订单", toast());
        click(main.findViewById(R.id.ll_phone_boda));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void badgeCountsWaitingOrdersAndOpensThem() {
        MainActivity main = open("driver1", 3);
        // The badge reads 15 while the extras passed on are 12, 3 and 12 (here 15 is 12 + 3).
        waitFor(() -> "15".equals(text(main.tvred)));
        assertEquals(View.VISIBLE, main.tvred.getVisibility());
        click(main.findViewById(R.id.iv_daijiedan));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDengdaiActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12|3|12", intent.getStringExtra("num1") + "|" + intent.getStringExtra("num2") + "|" + intent.getStringExtra("num3"));
        // Marking the first 15 orders status "4" leaves none waiting, so after a refresh the badge
        // must hide.
        for (int i = 0; i < 15; i++) {
            obj("orders", i).addProperty("status", "4");
        }
        click(main.findViewById(R.id.iv_refresh));
        waitFor(() -> main.tvred.getVisibility() == View.GONE);
    }

    @Test
    public void noticeLinksListToggleAndRefresh() {
        MainActivity main = open("driver1", 3);
        waitFor(() -> "欢迎使用新版本，听单更加稳定。".equals(text(main.tvgonggao)));
        click(main.llgonggao);
        assertEquals(GonggaoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.iv_my));
        assertEquals(MyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The first click hides the list and shows the up arrow; the second shows the list again.
        click(main.findViewById(R.id.llxianshi));
        assertEquals(View.GONE, main.scroll.getVisibility());
        assertEquals(R.drawable.ic_arrow_up, shadowOf(main.ivxianshi.getDrawable()).getCreatedFromResId());
        click(main.findViewById(R.id.llxianshi));
        assertEquals(View.VISIBLE, main.scroll.getVisibility());
        // Delivering index 16 on the server and refreshing removes one of the three stop rows.
        obj("orders", 16).addProperty("status", "3");
        click(main.findViewById(R.id.iv_refresh));
        waitFor(() -> main.floatlayout1.getChildCount() == 2);
    }

    /** Position on the map and, while listening, to the server; a socket message reloads; destroy stops all. */
    @Test
    public void positionIsShownAndReportedAndTheSocketReloads() throws Exception {
        login("driver1", "123456");
        // Built through an ActivityController rather than open so the test can pause, stop and
        // destroy it at the end.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        BaiduMap map = main.mMapView.getMap();
        // Waiting for the three stops first means a route exists for the first fix to plan again.
        waitFor(() -> main.floatlayout1.getChildCount() == 3);
        fix(lm, 39.95, 116.47);
        assertEquals(39.95, map.getLocationData().latitude, 1e-9);
        // The first fix plans the route again, from the car.
        waitFor(() -> ((Polyline) map.getOverlays().get(0)).getPoints().get(0).latitude == 39.95);
        click(main.tv_tingdan);
        waitFor(() -> OrderBean.tingdan.equals(text(main.tv_tingdan)));
        // fix returns true so it can sit inside the condition: each poll sends another fix, 5 s of
        // looper time later, until the server's car record holds the new latitude.
        waitFor(() -> fix(lm, 39.96, 116.48) && "39.96".equals(get("cars", 0, "lat")));
        assertEquals("116.48", get("cars", 0, "lng"));

        // The POST goes from the test thread with a separate OkHttp client; the screen must then
        // reload and show five rows.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "order/sendInitiativeOrder")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"sendid\":1,\"id\":1}")).build()).execute().close();
        waitFor(() -> main.floatlayout1.getChildCount() == 5);

        // After destroy no overlay and no location listener may be left.
        c.pause().stop().destroy();
        assertTrue(map.getOverlays().isEmpty());
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    /** A report sent as soon as the socket opens, from its success callback, reaches the server. */
    @Test
    public void theSocketSendsFromItsSuccessCallback() {
        // The socket is used on its own, without an activity; errors counts error callbacks so the
        // test can require none.
        SocketUtil socket = new SocketUtil();
        int[] errors = {0};
        socket.setiLianjie(new SocketUtil.ILianjie() {
            @Override
            public void success() {
                socket.SendOrder("{\"sendid\":1,\"carnum\":\"京A12345\",\"lat\":39.97,\"lng\":116.49}");
            }

            @Override
            public void post(String string) {
            }

            @Override
            public void error() {
                errors[0]++;
            }
        });
        // The URL is NetUtils.socketurl with the driver id "1" appended, matching sendid in the
        // report.
        socket.lianjie(NetUtils.socketurl + "1");
        waitFor(() -> "39.97".equals(get("cars", 0, "lat")));
        assertEquals(0, errors[0]);
    }

    /** A delivered push of each kind reaches MainActivity on the main thread; the other screens' events too. */
    @Test
    public void pushAndScreenEventsReachMainActivity() throws Exception {
        MainActivity main = open("driver1", 3);
        waitFor(() -> "15".equals(text(main.tvred)));
        // Kind "1" opens a DiyidanDialog with the custom text; 确定 closes it, gives order index 1
        // status "1" and sendid "1", and the list grows to five rows.
        deliver("1", "2", "新订单：国贸商城");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DiyidanDialog && dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), "新订单：国贸商城"));
        clickText(dialog, "确定");
        assertFalse(dialog.isShowing());
        waitFor(() -> main.floatlayout1.getChildCount() == 5);
        assertEquals("1|1", get("orders", 1, "status") + "|" + get("orders", 1, "sendid"));

        // Kind "2" only toasts, and the badge falls from 15 to 14 now that order index 1 is taken.
        deliver("2", null, "您有新的订单");
        assertEquals("您有新的订单", toast());
        waitFor(() -> "14".equals(text(main.tvred)));

        obj("orders", 16).addProperty("status", "3");
        // A RefreshEvent on the default EventBus reloads the list; with index 16 delivered it
        // drops to four rows.
        EventBus.getDefault().post(new RefreshEvent());
        waitFor(() -> main.floatlayout1.getChildCount() == 4);

        // Kind "4" toasts, starts LoginActivity with a new, cleared task, and finishes the main
        // screen.
        deliver("4", null, "账号在别处登录");
        assertEquals("账号在别处登录", toast());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(main.isFinishing());
    }

    @Test
    public void toLoginEventClosesTheScreen() {
        MainActivity main = open("driver2", 0);
        EventBus.getDefault().post(new ToLoginEvent());
        assertTrue(main.isFinishing());
    }

    private MainActivity open(String user, int stops) {
        login(user, "123456");
        MainActivity main = start(MainActivity.class);
        waitFor(() -> main.floatlayout1.getChildCount() == stops);
        // Clearing recorded starts means later assertions see only activities the test's own
        // clicks started.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Hands a custom message to App's push handler from another thread, as the push service does. */
    private static void deliver(String kind, String title, String custom) throws Exception {
        // Body and extra mirror a custom push; a null title leaves that key out of the JSON.
        JSONObject body = new JSONObject().put("text", kind).put("title", title).put("custom", custom);
        UMessage msg = new UMessage(new JSONObject().put("body", body).put("extra", new JSONObject().put("mynewsid", "7")));
        Application app = RuntimeEnvironment.getApplication();
        // The handler runs on another thread and is joined; idle then runs anything it posted to
        // the main looper, which is where the tests check its effects.
        Thread t = new Thread(() -> PushAgent.getInstance(app).getMessageHandler().dealWithCustomMessage(app, msg));
        t.start();
        t.join();
        idle();
    }

    private static boolean fix(LocationManager lm, double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Updates come at most every 5 s: let that time pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The timestamp is read after the clock moved so the fix counts as current.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
        idle();
        return true;
    }

    private static String row(MainActivity main, int i, int id) {
        return text(main.floatlayout1.getChildAt(i).findViewById(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * The returned object is the server's own record, so edits to it change what the server
     * answers next.
     */
    private static JsonObject obj(String list, int i) {
        return server.data().getAsJsonArray(list).get(i).getAsJsonObject();
    }

    /**
     * Values are read as strings, which is how statuses such as "1" are stored.
     */
    private static String get(String list, int i, String key) {
        return obj(list, i).get(key).getAsString();
    }
}
