/*
 * Keeps one set of map overlays in step with what a subclass supplies. addToMap clears the
 * overlays it added earlier, then adds one overlay per option from getOverlayOptions and records
 * each in mOverlayList, which removeFromMap and zoomToSpan then work from. Calling addToMap again
 * replaces the set instead of stacking a second copy. zoomToSpan only sees overlays added through
 * addToMap, so it has nothing to fit until addToMap has run.
 */
package siji.yilu.com.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组覆盖物的管理基类: 子类给出覆盖物选项, 这里负责添加、移除和缩放到它们的范围
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    BaiduMap mBaiduMap;
    /**
     * 已添加到地图上的覆盖物
     */
    protected List<Overlay> mOverlayList = new ArrayList<Overlay>();

    /**
     * 构造函数
     *
     * @param baiduMap 覆盖物所在的 BaiduMap
     */
    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * 覆写此方法给出要添加的覆盖物选项, null 表示没有
     *
     * @return 覆盖物选项列表
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * 先移除上次添加的覆盖物, 再把 getOverlayOptions() 的每一项添加到地图
     */
    public void addToMap() {
        // Removing first keeps mOverlayList holding only the current set; without it a second
        // addToMap would leave the first overlays on the map and in the list.
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options == null) {
            return;
        }
        for (OverlayOptions option : options) {
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    /**
     * 从地图上移除添加过的覆盖物
     */
    public void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /**
     * 缩放地图, 使所有覆盖物的点都在视野内; 没有覆盖物时不变
     */
    public void zoomToSpan() {
        // With no overlays the builder would have no points to build bounds from, so the map
        // status is left as it was.
        if (mOverlayList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : mOverlayList) {
            // Only markers and polylines contribute points; overlays of any other kind in the list
            // are skipped and do not widen the bounds.
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
            } else if (overlay instanceof Polyline) {
                for (LatLng point : ((Polyline) overlay).getPoints()) {
                    builder.include(point);
                }
            }
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
