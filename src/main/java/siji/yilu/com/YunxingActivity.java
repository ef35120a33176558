/*
 * Lets the driver pick a direction by moving the map under a fixed centre pin. The map starts at
 * the position passed in or, failing that, at the car's position from the cached login. Each
 * finished move reverse-geocodes the centre, and a successful answer stores lat, lng and address
 * and shows the address. Submitting sends these for carnum and closes the screen on success.
 */
package siji.yilu.com;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import siji.yilu.com.bean.LoginBean;
import siji.yilu.com.bean.YunxingBean;
import siji.yilu.com.net.HttpRequest;

/**
 * Driving direction: where the map stops, the point under the pin in its middle and that point's
 * address are sent as the car's direction.
 */
public class YunxingActivity extends AppCompatActivity {

    @BindView(R.id.iv_loc)
    ImageView iv_loc;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.bmapView)
    MapView mMapView;

    private String carnum;
    // The chosen point; its address stays null until the driver has moved the map.
    private double lat, lng;
    private String address;
    private GeoCoder geoCoder;
    private QMUITipDialog tipDialog;

    /**
     * The position is optional; passing 0 for both coordinates makes the screen look up the car's
     * cached position instead.
     */
    public static void startAction(Context context, String carnum, double lat, double lng) {
        Intent intent = new Intent(context, YunxingActivity.class);
        intent.putExtra("carnum", carnum);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_yunxing);
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中...")
                .create();
        ButterKnife.bind(this);

        carnum = getIntent().getStringExtra("carnum");
        double la = getIntent().getDoubleExtra("lat", 0), ln = getIntent().getDoubleExtra("lng", 0);
        // Only both coordinates being 0 counts as no position; for example lat 0 and lng 106 is
        // used as given.
        LatLng start = la == 0 && ln == 0 ? carPosition() : new LatLng(la, ln);
        BaiduMap map = mMapView.getMap();
        // With no position at all the map keeps its default view.
        if (start != null) {
            map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(start, 16));
        }

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Only a successful answer with a non-empty address updates the choice, so a
                // failed lookup keeps the previous point and address.
                if (result.error == SearchResult.ERRORNO.NO_ERROR && !TextUtils.isEmpty(result.getAddress())) {
                    // The point stored is the one the geocoder returns, not the raw map centre.
                    lat = result.getLocation().latitude;
                    lng = result.getLocation().longitude;
                    address = result.getAddress();
                    tv.setText(address);
                }
            }
        });
        // Set after the map is centred, so only the driver's moves choose a point.
        map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // Every finished move, including zooms, asks for the address of the new centre.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(status.target));
            }
        });
    }

    // The car's position from the cached login (this car's entry, else the first), or null.
    private LatLng carPosition() {
        try {
            LoginBean bean = (LoginBean) CacheDoubleUtils.getInstance().getSerializable(Constant.usermodel);
            // The first entry is the default, and a later entry with the same carnum replaces it,
            // so the last match wins.
            LoginBean.DataBean.CarLocationVosBean car = bean.data.carLocationVos.get(0);
            for (LoginBean.DataBean.CarLocationVosBean c : bean.data.carLocationVos) {
                if (TextUtils.equals(c.carnum, carnum)) {
                    car = c;
                }
            }
            return new LatLng(Double.parseDouble(car.lat), Double.parseDouble(car.lng));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @OnClick(R.id.tv_shezhi)
    public void tijiao() {
        // An empty address means no successful lookup yet, so nothing is sent.
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请移动地图选择行车方向", Toast.LENGTH_SHORT).show();
            return;
        }
        tipDialog.show();
        // lat, lng and address come from the same geocoder answer, so they always describe one
        // point.
        HttpRequest.sendSelectDirection(this, carnum, lat, lng, address, new HttpRequest.ResponseListener<YunxingBean>() {
            @Override
            public void onSuccess(YunxingBean bean) {
                tipDialog.dismiss();
                ToastUtils.showShort("设置成功");
                finish();
            }

            @Override
            public void onError(String error) {
                tipDialog.dismiss();
                ToastUtils.showShort("" + error);
            }

            @Override
            public void onNetError() {
                tipDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The geocoder is released before the map view it was serving.
        geoCoder.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }
}
