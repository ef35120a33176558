/*
 * From MyActivity's ll1 row the test opens YunxingActivity and checks that it opens on the car and
 * refuses to save before the map has moved. It then moves the map and saves. The server's
 * direction for the car must hold the shown address and the point, and MyActivity must show that
 * address once it resumes.
 */
package siji.yilu.com;


import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Test;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;

public class YunxingActivityTest extends ScreenTestBase {
    @Test
    public void pointWhereTheMapStopsBecomesTheDirection() {
        login("driver1", "123456");
        MyActivity my = start(MyActivity.class);
        click(my.findViewById(R.id.ll1));
        // MyActivity is paused as if YunxingActivity now covered it, so the later resume acts like
        // a return to it.
        getInstrumentation().callActivityOnPause(my);
        YunxingActivity yx = follow(my, YunxingActivity.class);
        // No direction saved yet: the map opens on the car (京A12345), and nothing is chosen.
        assertEquals(39.93, yx.mMapView.getMap().getMapStatus().target.latitude, 1e-9);
        click(yx.findViewById(R.id.tv_shezhi));
        assertEquals("请移动地图选择行车方向", toast());

        // With the stub map, the status changes at once and the status listener fires. The idle
        // that follows lets the address for the new centre reach yx.tv.
        yx.mMapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.95, 116.5)));
        idle();
        String address = yx.tv.getText().toString();
        click(yx.findViewById(R.id.tv_shezhi));
        waitFor(yx::isFinishing);
        JsonObject dir = server.data().getAsJsonObject("directions").getAsJsonObject("京A12345");
        assertEquals(address, dir.get("daddress").getAsString());
        assertEquals(39.95, dir.get("dlat").getAsDouble(), 1e-9);
        assertEquals(116.5, dir.get("dlng").getAsDouble(), 1e-9);

        getInstrumentation().callActivityOnResume(my);
        waitFor(() -> address.contentEquals(my.tv_addr.getText()));
    }
}
