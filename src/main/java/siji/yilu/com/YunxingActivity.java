package siji.yilu.com;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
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
 * Driving direction: the point under the pin in the middle of the map, once the map stops moving,
 * is looked up for its address and sent as the car's direction.
 */
public class YunxingActivity extends AppCompatActivity {

    @BindView(R.id.iv_loc)
    ImageView iv_loc;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.bmapView)
    MapView mMapView;

    private String carnum;
    /**
     * The chosen point and its address. The address stays null until the map has been moved and
     * the point looked up, which blocks submitting.
     */
    private double lat, lng;
    private String address;
    private GeoCoder geoCoder;
    private QMUITipDialog tipDialog;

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
        ButterKnife.bind(this);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        carnum = getIntent().getStringExtra("carnum");
        LatLng start = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
        if (start.latitude == 0 && start.longitude == 0) {
            start = carPosition();
        }
        BaiduMap map = mMapView.getMap();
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
                if (result.error == SearchResult.ERRORNO.NO_ERROR && !TextUtils.isEmpty(result.getAddress())) {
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
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(status.target));
            }
        });
    }

    /**
     * The car's last reported position from the cached login: this car's entry, else the first
     * car's; null when there is none.
     */
    private LatLng carPosition() {
        try {
            LoginBean bean = (LoginBean) CacheDoubleUtils.getInstance().getSerializable("usermodel");
            LoginBean.DataBean.CarLocationVosBean car = bean.data.carLocationVos.get(0);
            for (LoginBean.DataBean.CarLocationVosBean c : bean.data.carLocationVos) {
                if (c.carnum != null && c.carnum.equals(carnum)) {
                    car = c;
                }
            }
            return new LatLng(Double.parseDouble(car.lat), Double.parseDouble(car.lng));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void showLoading() {
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中...")
                    .create();
        }
        tipDialog.show();
    }

    @OnClick(R.id.tv_shezhi)
    public void tijiao() {
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请移动地图选择行车方向", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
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
                ToastUtils.showShort("网络错误");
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
        geoCoder.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }
}
