/*
 * Runs the driver's main screen around one shared list of stops. onCreate reads sendid and carnum
 * from the cached login, opens the socket and location updates, and makes the first loads.
 * getOrder replaces stops, rebuilds the rows and next-stop panels, then calls route, whose search
 * callback draws the overlay from the same list. Socket messages, push events, row taps and
 * confirmations all lead back to getOrder. Location fixes update lat and lng, which getOrder,
 * route and the position reports read; listening is set from the server on each resume and by the
 * two toggle handlers.
 */
package siji.yilu.com;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.message.PushAgent;
import com.xuexiang.xupdate.XUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import siji.yilu.com.bean.ChongqiEvent;
import siji.yilu.com.bean.DangqianOrder;
import siji.yilu.com.bean.GonggaolistBean;
import siji.yilu.com.bean.LoginBean;
import siji.yilu.com.bean.NewOrderEvent;
import siji.yilu.com.bean.OrderBean;
import siji.yilu.com.bean.OrderCountBean;
import siji.yilu.com.bean.OrderItem;
import siji.yilu.com.bean.QuerenEvent;
import siji.yilu.com.bean.RedBean;
import siji.yilu.com.bean.RedEvent;
import siji.yilu.com.bean.RefreshEvent;
import siji.yilu.com.bean.SendConfirmOrderBean;
import siji.yilu.com.bean.ShoudanBean;
import siji.yilu.com.bean.StatusBean;
import siji.yilu.com.bean.TingdanBean;
import siji.yilu.com.bean.ToLoginEvent;
import siji.yilu.com.bean.getCarStatusBean;
import siji.yilu.com.dialog.DiyidanDialog;
import siji.yilu.com.net.HttpRequest;
import siji.yilu.com.net.NetUtils;
import siji.yilu.com.overlayutil.DrivingRouteOverlay;
import siji.yilu.com.sock.SocketUtil;
import siji.yilu.com.util.CustomUpdateParser;

/**
 * Main screen: listening on/off, the current trip as stops (list, next-stop panels, route on the map), the waiting
 * badge, the newest notice, position reports over the socket, and the push events.
 */
public class MainActivity extends AppCompatActivity {
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tvred)
    TextView tvred;
    @BindView(R.id.ivxianshi)
    ImageView ivxianshi;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.floatlayout1)
    LinearLayout floatlayout1;
    @BindView(R.id.tv_tingdan)
    TextView tv_tingdan;
    @BindView(R.id.tv_shouche)
    TextView tv_shouche;
    @BindView(R.id.dingdan)
    LinearLayout dingdan;
    @BindView(R.id.daohang)
    LinearLayout daohang;
    @BindView(R.id.dingdan_tv1)
    TextView dingdan_tv1;
    @BindView(R.id.dingdan_tv2)
    TextView dingdan_tv2;
    @BindView(R.id.qudaohang_tv1)
    TextView qudaohang_tv1;
    @BindView(R.id.qudaohang_tv2)
    TextView qudaohang_tv2;
    @BindView(R.id.qudaohang_tv3)
    TextView qudaohang_tv3;
    @BindView(R.id.tv_boda_phone)
    TextView tv_boda_phone;
    @BindView(R.id.llgonggao)
    LinearLayout llgonggao;
    @BindView(R.id.tvgonggao)
    TextView tvgonggao;

    /**
     * Taken from mMapView in onCreate; my-location display is enabled on it so fixes show as the
     * car's marker.
     */
    private BaiduMap baiduMap;
    /**
     * Created once in onCreate and destroyed in onDestroy; its listener is the only place a route
     * gets drawn.
     */
    private RoutePlanSearch search;
    /**
     * The route currently on the map, or null before the first result; it is removed before each
     * new result and when the trip empties.
     */
    private DrivingRouteOverlay overlay;
    private LocationManager locationManager;
    private SocketUtil socketUtil;
    /**
     * Read once from the cached login and sent with almost every request and socket message.
     */
    private String sendid, carnum;
    /** The car's last fix; 0 until the first one. */
    private double lat, lng;
    /**
     * Mirrors the server's car status and gates the position reports sent from the location
     * listener.
     */
    private boolean listening;
    /** The trip's stops in order; the first is the next one. */
    private List<OrderItem> stops = new ArrayList<>();

    public static void actionStart(Context mContext) {
        mContext.startActivity(new Intent(mContext, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.act_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Requires a cached login; sendid and carnum below, and therefore every later request,
        // come from it.
        LoginBean loginBean = (LoginBean) CacheDoubleUtils.getInstance().getSerializable(Constant.usermodel);
        sendid = loginBean.data.send.id;
        carnum = loginBean.data.send.carnum;
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        search = RoutePlanSearch.newInstance();
        search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // The old route goes first, even when the new result has no line, so a failed
                // search leaves no stale route on the map.
                if (overlay != null) {
                    overlay.removeFromMap();
                }
                if (result.getRouteLines() == null || result.getRouteLines().isEmpty()) {
                    return;
                }
                overlay = new DrivingRouteOverlay(baiduMap);
                // Reads stops as they are when the result arrives, which is the list the last
                // getOrder stored.
                overlay.setUserItems(stops);
                // Only the first route line is drawn, with the map zoomed to fit it.
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            }
        });
        socketUtil = new SocketUtil();
        socketUtil.setiLianjie(new SocketUtil.ILianjie() {
            @Override
            public void success() {
            }

            // Socket callbacks arrive on AndroidAsync's thread.
            @Override
            public void post(String string) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any message triggers a full trip reload; its content is not read.
                        getOrder();
                    }
                });
            }

            @Override
            public void error() {
                // Removing before posting keeps at most one reconnect pending, so repeated errors
                // still give a single attempt five seconds later.
                mMapView.removeCallbacks(reconnect);
                mMapView.postDelayed(reconnect, 5000);
            }
        });
        // The socket address is NetUtils.socketurl with sendid appended; reconnect uses the same
        // address.
        socketUtil.lianjie(NetUtils.socketurl + sendid);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Both providers feed the same listener at a minimum of 5000 ms and 0 m, so a fix from
        // either overwrites lat and lng.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            // The location permission may have been refused (GPS needs the fine one).
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, 5000, 0, locationListener);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        XUpdate.newBuild(this).updateUrl(HttpRequest.appRef).updateParser(new CustomUpdateParser()).update();
        // Runs before any fix, so the position sent is "0.0", "0.0" and the route starts at the
        // first stop until the listener reloads.
        getOrder();
        getRed();
        getGonggao();
    }

    /**
     * Posted on mMapView's handler and removed there in onDestroy, so no reconnect runs after the
     * screen is gone.
     */
    private final Runnable reconnect = new Runnable() {
        @Override
        public void run() {
            socketUtil.lianjie(NetUtils.socketurl + sendid);
        }
    };

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // lat stays 0 only until the first fix, so this marks the first update.
            boolean first = lat == 0;
            lat = location.getLatitude();
            lng = location.getLongitude();
            baiduMap.setMyLocationData(new MyLocationData.Builder().latitude(lat).longitude(lng).build());
            if (listening) {
                try {
                    // Reports are sent only while listening; JSONObject.put throws for NaN or
                    // infinite doubles, which is the only JSONException here.
                    socketUtil.SendOrder(new JSONObject().put("sendid", sendid).put("carnum", carnum)
                            .put("lat", lat).put("lng", lng).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The trip was ordered and routed without a position: do it again from the car.
            if (first) {
                getOrder();
            }
        }

        // Abstract before API 29.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Runs on every resume, so the label and the listening flag resync with the server after
        // other screens; missing data counts as not listening.
        HttpRequest.getCarStatus(this, carnum, new Answer<getCarStatusBean>() {
            @Override
            public void onSuccess(getCarStatusBean bean) {
                // Only status "1" counts as listening.
                setListening(bean.data != null && "1".equals(bean.data.status));
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and removing location updates first stops events and fixes reaching a
        // screen being torn down.
        EventBus.getDefault().unregister(this);
        locationManager.removeUpdates(locationListener);
        // Dropping the socket listener and the pending reconnect keeps an error after this point
        // from opening a new connection.
        socketUtil.setiLianjie(null);
        mMapView.removeCallbacks(reconnect);
        search.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }

    private void setListening(boolean on) {
        listening = on;
        // The label shows OrderBean.tingdan while listening and OrderBean.shouche otherwise.
        tv_tingdan.setText(on ? OrderBean.tingdan : OrderBean.shouche);
    }

    public void tv_tingdanClick() {
        // Sends the last fix as strings, "0.0" before the first one; the flag changes only on
        // server success, and a failure shows the server's message.
        HttpRequest.sendOpen(this, sendid, carnum, lat + "", lng + "", new Answer<TingdanBean>() {
            @Override
            public void onSuccess(TingdanBean bean) {
                setListening(true);
            }
        });
    }

    public void tv_shoucheClick() {
        // Stopping needs only the car number; the flag changes only once the server answers with
        // success.
        HttpRequest.sendClosed(this, carnum, new Answer<ShoudanBean>() {
            @Override
            public void onSuccess(ShoudanBean bean) {
                setListening(false);
            }
        });
    }

    /** Loads the trip: the list of stops, the next-stop panels and the route. */
    private void getOrder() {
        // The server receives the car's position along with sendid.
        HttpRequest.sendGetOnlineOrderList(this, sendid, lat + "", lng + "", new Answer<DangqianOrder>() {
            @Override
            public void onSuccess(DangqianOrder bean) {
                // A null data field counts as a trip with no stops.
                stops = bean.data == null ? new ArrayList<OrderItem>() : bean.data;
                // The rows are rebuilt from scratch, so a reload never duplicates them.
                floatlayout1.removeAllViews();
                for (OrderItem item : stops) {
                    addStop(item);
                }
                // Both panels hide and show together, tied to whether any stop exists.
                int shown = stops.isEmpty() ? View.GONE : View.VISIBLE;
                dingdan.setVisibility(shown);
                daohang.setVisibility(shown);
                if (!stops.isEmpty()) {
                    OrderItem.PtripOnlineVoBean order = stops.get(0).ptripOnlineVo;
                    // A first stop flagged "起" makes the navigation panel show the start address
                    // and startduration; otherwise it shows the end address and endduration, while
                    // the order panel always shows both ends.
                    boolean up = "起".equals(stops.get(0).flag);
                    dingdan_tv1.setText(order.saddress);
                    dingdan_tv2.setText(order.eaddress);
                    qudaohang_tv1.setText(up ? order.saddress : order.eaddress);
                    qudaohang_tv2.setText(up ? order.startduration : order.endduration);
                    tv_boda_phone.setText(order.phonestr);
                }
                // Called even for an empty trip so route can clear the old overlay.
                route();
            }
        });
    }

    private void addStop(final OrderItem item) {
        // Inflated without a parent, so the row's layout parameters are given at addView below.
        View rowView = LayoutInflater.from(this).inflate(R.layout.item_zhandian, null);
        TextView t1 = rowView.findViewById(R.id.tv1);
        TextView t2 = rowView.findViewById(R.id.tv2);
        TextView t3 = rowView.findViewById(R.id.tv3);
        final boolean up = "起".equals(item.flag);
        // The row shows the flag, then the start address for "起" or the end address otherwise, the
        // same choice the panel makes.
        t1.setText(item.flag + " " + (up ? item.ptripOnlineVo.saddress : item.ptripOnlineVo.eaddress));
        t2.setText(item.ptripOnlineVo.phonestr);
        // 起: the passenger is on board ("2"); 终: delivered ("3").
        t3.setText(up ? "已上车" : "已送达");
        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status code follows the row's flag; on success the whole trip reloads, which
                // drops or changes this row.
                HttpRequest.sendUpdateOrderStatus(MainActivity.this, item.ptripOnlineVo.id, up ? "2" : "3", sendid, "",
                        new Answer<StatusBean>() {
                            @Override
                            public void onSuccess(StatusBean bean) {
                                getOrder();
                            }
                        });
            }
        });
        floatlayout1.addView(rowView, new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Plans a driving route from the car through the stops (the last one is the destination). Before the first fix
     * the route starts at the first stop.
     */
    private void route() {
        // No stops means no search; only the old route is cleared.
        if (stops.isEmpty()) {
            if (overlay != null) {
                overlay.removeFromMap();
            }
            return;
        }
        List<PlanNode> nodes = new ArrayList<>();
        // Before the first fix lat is 0 and the car is left out, so the first stop becomes the
        // start.
        if (lat != 0) {
            nodes.add(PlanNode.withLocation(new LatLng(lat, lng)));
        }
        for (OrderItem item : stops) {
            nodes.add(PlanNode.withLocation(new LatLng(StringUtil.printDouble(item.lat), StringUtil.printDouble(item.lng))));
        }
        // With a fix and three stops: nodes are car, s1, s2, s3, last is 3, the route runs from
        // car via s1 and s2 to s3. With one stop and no fix: last is 0, min(1, 0) gives the empty
        // subList(0, 0), and the route runs from s1 to s1.
        int last = nodes.size() - 1;
        // The pass-by nodes are copied because subList is only a view of nodes.
        search.drivingSearch(new DrivingRoutePlanOption().from(nodes.get(0))
                .passBy(new ArrayList<>(nodes.subList(Math.min(1, last), last))).to(nodes.get(last)));
    }

    private void getRed() {
        // The count is filtered by the area code stored in SPUtils under "adcode2".
        HttpRequest.getWaitingSendListCount(this, sendid, SPUtils.getInstance().getString("adcode2"), new Answer<RedBean>() {
            @Override
            public void onSuccess(RedBean bean) {
                tvred.setText(bean.data + "");
                // The badge shows the number and hides at zero or below.
                tvred.setVisibility(bean.data > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void getGonggao() {
        Map<String, Object> m = new HashMap<>();
        m.put("sendid", sendid);
        m.put("pageNum", 1);
        // Asks for page 1 with one entry, so only the first notice the server returns is fetched.
        m.put("pageSize", 1);
        OkGo.<String>post(HttpRequest.getSendNoticeList).upJson(new JSONObject(m)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                GonggaolistBean bean = new Gson().fromJson(response.body(), GonggaolistBean.class);
                // Any other answer leaves the notice text as it was.
                if ("success".equals(bean.status) && bean.data.list != null && !bean.data.list.isEmpty()) {
                    tvgonggao.setText(bean.data.list.get(0).content);
                }
            }
        });
    }

    /** Fetches the three waiting counts; opens the waiting orders, or tells an open one the new counts. */
    private void getCounts(final boolean open) {
        Map<String, Object> m = new HashMap<>();
        m.put("sendid", sendid);
        m.put("adcode", SPUtils.getInstance().getString("adcode2"));
        OkGo.<String>post(HttpRequest.getWaitingSendListCountAll).upJson(new JSONObject(m)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                OrderCountBean bean = new Gson().fromJson(response.body(), OrderCountBean.class);
                // A non-success answer is ignored, with no message and no screen opened.
                if (!"success".equals(bean.status)) {
                    return;
                }
                String n1 = bean.data.realtimeCount + "", n2 = bean.data.appointmentCount + "", n3 = bean.data.voiceCount + "";
                // open starts the waiting-orders screen with the counts and the last fix;
                // otherwise the counts go out as a RedEvent to any subscriber, such as an already
                // open waiting screen.
                if (open) {
                    OrderDengdaiActivity.startAction(MainActivity.this, lat, lng, n1, n2, n3);
                } else {
                    EventBus.getDefault().post(new RedEvent(n1, n2, n3));
                }
            }
        });
    }

    public void daijiedan() {
        // Opens the waiting orders only once fresh counts arrive.
        getCounts(true);
    }

    public void shuaxindingdan() {
        // Reloads the trip and the waiting badge, the same pair onRefresh runs.
        getOrder();
        getRed();
    }

    public void llgonggao() {
        GonggaoActivity.startAction(this);
    }

    public void iv_myClick() {
        MyActivity.startAction(this);
    }

    public void llxianshi() {
        // Toggles the stop list; the arrow points down while it is shown and up while hidden.
        boolean show = scroll.getVisibility() != View.VISIBLE;
        scroll.setVisibility(show ? View.VISIBLE : View.GONE);
        ivxianshi.setImageResource(show ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
    }

    /** With no stop, says so. */
    private boolean noStop() {
        // Returns true and shows a toast when there is no stop, so callers can stop before reading
        // stops.get(0).
        if (stops.isEmpty()) {
            Toast.makeText(this, "暂无订单", Toast.LENGTH_SHORT).show();
        }
        return stops.isEmpty();
    }

    public void daohang_click() {
        if (noStop()) {
            return;
        }
        // Stop coordinates are used as given, e.g. "29.5,106.5", giving
        // "geo:29.5,106.5?q=29.5,106.5" as both centre and query.
        String at = stops.get(0).lat + "," + stops.get(0).lng;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + at + "?q=" + at)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未找到地图应用", Toast.LENGTH_SHORT).show();
        }
    }

    public void phoneclick() {
        if (!noStop()) {
            // ACTION_DIAL only fills in the dialer; the number is the stop's phone field, not the
            // phonestr shown on the panel.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + stops.get(0).ptripOnlineVo.phone)));
        }
    }

    /** A request's answer: a failure shows the server's message. */
    private abstract class Answer<T> implements HttpRequest.ResponseListener<T> {
        @Override
        public void onError(String error) {
            Toast.makeText(MainActivity.this, error + "", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNetError() {
        }
    }

    /**
     * EventBus's default mode runs each handler on the posting thread, so the UI work in these
     * handlers relies on events posted from the main thread.
     */
    @Subscribe
    public void onNewOrder(NewOrderEvent event) {
        getRed();
        // Passing false pushes fresh counts to an open waiting screen instead of opening one.
        getCounts(false);
        Toast.makeText(this, event.orderContent + "", Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onQueren(final QuerenEvent event) {
        // The dialog closes before the confirmation is sent, and the trip reloads only if the
        // server accepts it.
        final DiyidanDialog dialog = new DiyidanDialog(this);
        dialog.setData(null, event.msg);
        dialog.setOnOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Confirms with "1", passing the event's order id and mynewsid.
                HttpRequest.sendConfirmOrder(MainActivity.this, sendid, event.orderid, "1", event.mynewsid,
                        new Answer<SendConfirmOrderBean>() {
                            @Override
                            public void onSuccess(SendConfirmOrderBean bean) {
                                getOrder();
                            }
                        });
            }
        });
        dialog.show();
    }

    @Subscribe
    public void onChongqi(ChongqiEvent event) {
        Toast.makeText(this, event.msg + "", Toast.LENGTH_SHORT).show();
        // Clearing the task leaves the login screen as the only one, so back cannot return to this
        // screen.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        getOrder();
        getRed();
    }

    @Subscribe
    public void onToLogin(ToLoginEvent event) {
        // Closes only this screen; starting login is left to whoever posted the event.
        finish();
    }
}
