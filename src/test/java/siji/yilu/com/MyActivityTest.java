/*
 * Tests MyActivity against the server's direction record for car 京A12345 and the local login
 * cache. The direction switch may ask the server only when the screen shows an address, and must
 * still turn on when the saved coordinates are JSON null. Logout must post one ToLoginEvent, clear
 * the cached user and login flag, open LoginActivity and finish the screen.
 */
package siji.yilu.com;

import android.widget.TextView;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import siji.yilu.com.bean.ToLoginEvent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My screen (MyActivity): version, the direction's address and switch, history, logout. */
public class MyActivityTest extends ScreenTestBase {

    @Test
    public void theDirectionSwitchTurnsOnOnlyWithAnAddress() {
        login("driver1", "123456");
        MyActivity my = start(MyActivity.class);
        // The latest dialog closing marks the end of the screen's initial load.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", ((TextView) my.findViewById(R.id.tv_addr)).getText().toString());
        // An address set meanwhile on the server: the screen still shows none, so it must not ask.
        JsonObject direction = server.data().getAsJsonObject("directions").getAsJsonObject("京A12345");
        // The address is added only on the server after loading, so the click below must toast
        // instead of switching.
        direction.addProperty("daddress", "望京SOHO");
        click(my.findViewById(R.id.iv_switch));
        assertEquals("请设置行车方向", toast());

        MyActivity again = start(MyActivity.class);
        TextView address = again.findViewById(R.id.tv_addr);
        waitFor(() -> "望京SOHO".contentEquals(address.getText()));
        // isdirection is still "0", proving the earlier click sent nothing.
        assertEquals("0", direction.get("isdirection").getAsString());
        click(again.findViewById(R.id.iv_switch));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", direction.get("isdirection").getAsString());
        // A successful switch sets the checked drawable as the background.
        assertEquals(R.drawable.ic_switch_checked,
                shadowOf(again.findViewById(R.id.iv_switch).getBackground()).getCreatedFromResId());
    }

    /** A direction saved without coordinates (null on the server) reads as 0,0, on resume and from the switch. */
    @Test
    public void missingCoordinatesReadAsZero() {
        login("driver1", "123456");
        JsonObject direction = new JsonObject();
        direction.addProperty("daddress", "望京SOHO");
        // JsonNull rather than a missing key, so the screen receives explicit nulls for both
        // coordinates.
        direction.add("dlat", JsonNull.INSTANCE);
        direction.add("dlng", JsonNull.INSTANCE);
        direction.addProperty("isdirection", "0");
        server.data().getAsJsonObject("directions").add("京A12345", direction);
        MyActivity my = start(MyActivity.class);
        waitFor(() -> "望京SOHO".contentEquals(((TextView) my.findViewById(R.id.tv_addr)).getText()));
        click(my.findViewById(R.id.iv_switch));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.drawable.ic_switch_checked, shadowOf(my.findViewById(R.id.iv_switch).getBackground()).getCreatedFromResId());
    }

    @Test
    public void showsTheVersionOpensTheHistoryAndLogsOut() {
        login("driver1", "123456");
        MyActivity my = start(MyActivity.class);
        assertEquals("当前版本号：1.0", ((TextView) my.findViewById(R.id.tvversion)).getText().toString());
        click(my.findViewById(R.id.ll3));
        assertEquals(LishiActivity.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());

        // Catcher listens only around the logout clicks and is unregistered in finally, so it
        // cannot catch events from other tests.
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        try {
            click(my.findViewById(R.id.tv_exit));
            clickText(ShadowDialog.getLatestDialog(), "确定");
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        assertEquals(1, catcher.events);
        // Logout must remove the cached user and store false for the login flag.
        assertNull(CacheDoubleUtils.getInstance().getSerializable(Constant.usermodel));
        assertEquals(false, CacheDoubleUtils.getInstance().getSerializable(Constant.islogin));
        assertEquals(LoginActivity.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
        assertTrue(my.isFinishing());
    }

    public static class Catcher {
        int events;

        @Subscribe
        public void on(ToLoginEvent event) {
            events++;
        }
    }
}
