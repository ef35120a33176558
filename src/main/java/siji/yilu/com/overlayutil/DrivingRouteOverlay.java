/*
 * Builds the map overlays for one driving route: a single polyline through the route's waypoints,
 * textured by traffic level when the route has traffic data, plus start and end markers taken from
 * order items. getOverlayOptions reads the route and items given earlier through setData and
 * setUserItems, and returns null while no route is set. While building the line it also stores up
 * to 199 waypoints as a coordinate string, read through getdian. A click on the polyline toggles
 * its focus, and marker clicks reach onRouteNodeClick by index.
 */
package siji.yilu.com.overlayutil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

import siji.yilu.com.StringUtil;
import siji.yilu.com.bean.OrderItem;

/**
 * 用于显示驾车路线的overlay
 */
public class DrivingRouteOverlay extends OverlayManager {

    /**
     * Set only by getOverlayOptions and rebuilt from an empty string on each call; it stays null
     * until a route with steps has been processed.
     */
    String dian;
    private DrivingRouteLine mRouteLine = null;

    /**
     * 构造函数
     *
     * @param baiduMap 该DrivingRouteOvelray引用的 BaiduMap
     */
    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

   public String getdian(){
        return dian;
   }


    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        if (mRouteLine == null) {
            return null;
        }
        List<OverlayOptions> overlayList = new ArrayList<OverlayOptions>();

        // step node
        if (mRouteLine.getAllStep() != null && mRouteLine.getAllStep().size() > 0) {
            List<DrivingRouteLine.DrivingStep> steps = mRouteLine.getAllStep();
            int size = steps.size();
            List<LatLng> all = new ArrayList<LatLng>();
            ArrayList<Integer> traffic = new ArrayList<Integer>();
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    all.addAll(steps.get(i).getWayPoints());
                } else {
                    all.addAll(steps.get(i).getWayPoints().subList(0, steps.get(i).getWayPoints().size() - 1));
                }
                // Traffic values from all steps are appended in step order to one list; a step
                // without traffic data adds nothing to it.
                if(steps.get(i).getTrafficList()!=null&&steps.get(i).getTrafficList().length>0){
                for (int j = 0;j<steps.get(i).getTrafficList().length;j++){
                    traffic.add(steps.get(i).getTrafficList()[j]);
                }
                }


            }
            // 以"lat,lng;lat,lng"形式拼接最多199个途经点
            dian="";
            // Example: 250 route points cap count at 199, giving 199 pairs joined by 198
            // semicolons; two points give "31.2,121.4;31.3,121.5" with no trailing semicolon.
            int count=all.size();
            if(count>199){
                count=199;
            }
            for (int x=0;x<count;x++){
                if(x==count-1){
                    dian+=all.get(x).latitude;
                    dian+=","+all.get(x).longitude;

                }else{
                    dian+=all.get(x).latitude;
                    dian+=","+all.get(x).longitude;
                    dian+=";";
                }

            }
            // option is true only when some step reported traffic; it then sets dottedLine and
            // attaches the textures that the traffic values index into. Otherwise the line takes
            // getLineColor, or, when that returns 0, blue at alpha 178 of 255, about 70 percent
            // opaque.
            boolean option = false;
            if(traffic!=null&&traffic.size()>0){
                option=true;
            }
            PolylineOptions polylineOptions = new PolylineOptions().points(all).textureIndex(traffic)
                    .width(7).dottedLine(option).focus(true).color(getLineColor() != 0 ? getLineColor() : Color.argb(178, 0, 78, 255)).zIndex(0);

            if(option){
                polylineOptions.customTextureList(getCustomTextureList());
            }
            overlayList.add(polylineOptions);
        }
        // Markers come from userItems, not from the route: an item flagged "终" gets Icon_end.png,
        // one flagged "起" gets Icon_start.png, and any other flag is skipped. zIndex 10 keeps the
        // markers above the line at zIndex 0.
        if(userItems!=null&&userItems.size()>0){
            for (OrderItem userItem: userItems) {
                if(userItem.flag.equals("终")){
                    if(userItem!=null) {
                        LatLng point = new LatLng(StringUtil.printDouble(userItem.lat), StringUtil.printDouble(userItem.lng));
                        MarkerOptions options = new MarkerOptions().position(point)
                                .anchor(0.5f, 0.5f)
                                .zIndex(10)
                                .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png"));

                        overlayList.add(options);
                    }
                }else if(userItem.flag.equals("起")){
                    if(userItem!=null) {
                        LatLng point = new LatLng(StringUtil.printDouble(userItem.lat), StringUtil.printDouble(userItem.lng));
                        MarkerOptions options = new MarkerOptions().position(point)
                                .anchor(0.5f, 0.5f)
                                .zIndex(10)
                                .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png"));

                        overlayList.add(options);
                    }
                }
            }
        }


        return overlayList;
    }

    public void setData(DrivingRouteLine line) {
        this.mRouteLine = line;
    }

    /**
     * 覆写此方法以改变默认起点图标
     *
     * @return 起点图标
     */
    public BitmapDescriptor getStartMarker() {

        return null;
    }

    /**
     * 覆写此方法以改变默认终点图标
     *
     * @return 终点图标
     */
    public BitmapDescriptor getTerminalMarker() {

        return null;
    }

    /**
     * 覆写此方法以改变默认绘制颜色
     *
     * @return 线颜色
     */
    public int getLineColor() {
        return 0;
    }
    /**
     * Must be called before getOverlayOptions for the markers to appear; the list is stored as
     * given, so later changes to it show up on the next rebuild.
     */
    public void setUserItems(List<OrderItem> userItems){
         this.userItems=userItems;
    }
    private List<OrderItem> userItems;

    /**
     * The order matters: a traffic value n in textureIndex selects entry n, so 0 picks the blue
     * arrow and 3 the red arrow. Each call creates new descriptors.
     */
    public List<BitmapDescriptor> getCustomTextureList(){
        ArrayList<BitmapDescriptor> bitmapDescriptorList = new ArrayList<BitmapDescriptor>();
        bitmapDescriptorList.add(BitmapDescriptorFactory.fromAsset("Icon_road_blue_arrow.png"));
        bitmapDescriptorList.add(BitmapDescriptorFactory.fromAsset("Icon_road_green_arrow.png"));
        bitmapDescriptorList.add(BitmapDescriptorFactory.fromAsset("Icon_road_yellow_arrow.png"));
        bitmapDescriptorList.add(BitmapDescriptorFactory.fromAsset("Icon_road_red_arrow.png"));
        bitmapDescriptorList.add(BitmapDescriptorFactory.fromAsset("Icon_road_nofocus.png"));
        return bitmapDescriptorList;
    }

    /**
     * 覆写此方法可以改变默认覆盖物的点击行为
     *
     * @param i 被点击的step在
     *          {@link DrivingRouteLine#getAllStep()} 中的索引
     * @return 是否处理了该点击事件
     */
    public boolean onRouteNodeClick(int i) {
        if (mRouteLine.getAllStep() != null) {
            DrivingRouteLine.DrivingStep step = mRouteLine.getAllStep().get(i);
        }
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Only markers carrying an int "index" in their extra info are forwarded, and the markers
        // built above set no extra info. The method returns true in every case, consuming the
        // click.
        for (Overlay mMarker : mOverlayList) {
            if (mMarker instanceof Marker && mMarker.equals(marker)) {
                if (marker.getExtraInfo() != null) {
                    onRouteNodeClick(marker.getExtraInfo().getInt("index"));
                }
            }
        }
        return true;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {

        // flag is true only when the clicked polyline belongs to this overlay, so clicking another
        // overlay's line clears this line's focus.
        boolean flag = false;
        for (Overlay mPolyline : mOverlayList) {
            if (mPolyline instanceof Polyline && mPolyline.equals(polyline)) {
                flag = true;
                break;
            }
        }
        setFocus(flag);
        return true;
    }
    boolean focus = false;

    /**
     * Only the first Polyline in mOverlayList changes, since the loop stops there;
     * getOverlayOptions adds at most one line, so this is the route line.
     */
    public void setFocus(boolean focus){
        this.focus = focus;
        for (Overlay mPolyline : mOverlayList) {
            if (mPolyline instanceof Polyline) {
                ((Polyline) mPolyline).setFocus(focus);
                break;
            }
        }
    }
}
