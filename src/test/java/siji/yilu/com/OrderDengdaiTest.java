/*
 * Tests OrderDengdaiActivity's three tabs, paging, accepting from the reservation and voice tabs,
 * and the RedEvent title update. open starts a plain Activity, calls startAction with a position
 * and three counts, and then starts the intent it recorded. Tab titles carry counts that change as
 * tabs load or orders are taken, so the title helper both finds a tab and asserts the expected
 * count. The test itself subscribes to RefreshEvent only while accepting a reservation.
 */
package siji.yilu.com;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import siji.yilu.com.bean.RedEvent;
import siji.yilu.com.bean.RefreshEvent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class OrderDengdaiTest extends ListScreenTest {
    /**
     * Counts RefreshEvents while the test is registered on EventBus.
     */
    private int refreshes;

    @Subscribe
    public void on(RefreshEvent e) {
        refreshes++;
    }

    /** Logs in and opens the screen from a screen as MainActivity does, with its last counts; the now tab loads. */
    private OrderDengdaiActivity open() {
        login();
        Activity from = start(Activity.class);
        // After loading, the now tab reads 12, while the other tabs keep the passed 2 and 3 until
        // they load themselves.
        OrderDengdaiActivity.startAction(from, 39.93, 116.46, "1", "2", "3");
        OrderDengdaiActivity a = start(shadowOf(from).getNextStartedActivity(), OrderDengdaiActivity.class);
        waitFor(() -> rows(a) == 10);
        return a;
    }

    private static View title(OrderDengdaiActivity a, String text) {
        View v = findText(a.findViewById(R.id.magic_indicator1), text);
        assertNotNull("no tab " + text, v);
        return v;
    }

    /** Clicks the 接单 button of the confirm dialog that the row's button opens. */
    private static Dialog accept(OrderDengdaiActivity a, int pos, int button) {
        click(row(a, pos).findViewById(button));
        Dialog d = ShadowDialog.getLatestDialog();
        click(lastText(d.getWindow().getDecorView(), "接单"));
        return d;
    }

    @Test
    public void tabsPageAndAcceptReservation() {
        OrderDengdaiActivity a = open();
        title(a, "现在(12)");
        title(a, "预约(2)");
        title(a, "语音(3)");
        assertEquals("三里屯太古里", text(a, 0, R.id.tv0));
        assertEquals("待接单", text(a, 0, R.id.tv5));
        // The first page holds 10 rows; one pull brings in the remaining 2.
        pullUp(a);
        waitFor(() -> rows(a) == 12);
        assertEquals("亮马桥", text(a, 11, R.id.tv0));

        click(title(a, "预约(2)"));
        waitFor(() -> rows(a) == 3);
        // Loading the reservation tab replaces its title count, 2 becoming 3.
        title(a, "预约(3)");
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tvtitleright).getVisibility());
        EventBus.getDefault().register(this);
        Dialog d = accept(a, 0, R.id.tvjiedan);
        assertNotNull(findText(d.getWindow().getDecorView(), "起点:首都机场T3航站楼\n终点:酒仙桥"));
        // Accepting a reservation finishes the screen, posts one RefreshEvent, and gives order
        // index 13 status "1" and sendid 1.
        waitFor(a::isFinishing);
        EventBus.getDefault().unregister(this);
        assertEquals("接单成功", toast());
        assertEquals(1, refreshes);
        assertEquals("1", item("orders", 13).get("status").getAsString());
        assertEquals(1, item("orders", 13).get("sendid").getAsInt());
    }

    @Test
    public void orderTakenMeanwhileShowsServerMessage() {
        OrderDengdaiActivity a = open();
        // The order is taken on the server first, so accepting gets the server's message and the
        // screen stays open.
        item("orders", 1).addProperty("status", "1");
        accept(a, 0, R.id.tvjiedan);
        waitFor(() -> "订单已被抢".equals(toast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void voiceTabAcceptsAndOpensMyVoiceOrders() {
        OrderDengdaiActivity a = open();
        click(title(a, "语音(3)"));
        waitFor(() -> findText(a.findViewById(R.id.magic_indicator1), "语音(12)") != null);
        assertEquals(10, rows(a));
        assertEquals("手机:13700000001", text(a, 0, R.id.tv0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvtitleright).getVisibility());

        accept(a, 0, R.id.tvyijiedan);
        // Taking a voice order removes its row and lowers the title count from 12 to 11 without
        // closing the screen.
        waitFor(() -> findText(a.findViewById(R.id.magic_indicator1), "语音(11)") != null);
        assertEquals("接单成功", toast());
        assertEquals("手机:13700000002", text(a, 0, R.id.tv0));
        assertEquals(1, item("voices", 1).get("sendid").getAsInt());
        assertFalse(a.isFinishing());

        click(a.findViewById(R.id.tvtitleright));
        assertEquals(Order2Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** An answer that arrives after the driver switched tabs is dropped: the server holds it until then. */
    @Test
    public void lateAnswersForAnotherTabAreDropped() {
        OrderDengdaiActivity a = open();
        // While the test holds the server lock the reservation answer is held back, so switching
        // back to the now tab first must leave its 10 rows and title untouched.
        synchronized (server) {
            title(a, "预约(2)").performClick();
            idle();
        }
        awaitQueued();
        synchronized (server) {
            title(a, "现在(12)").performClick();
            idle();
            assertEquals(10, rows(a));
            title(a, "现在(12)");
        }

        click(title(a, "语音(3)"));
        waitFor(() -> findText(a.findViewById(R.id.magic_indicator1), "语音(12)") != null);
        // A voice page pull is held the same way; right after switching, the old rows still show,
        // and once the now tab loads its rows replace them.
        synchronized (server) {
            pullUp(a);
        }
        awaitQueued();
        synchronized (server) {
            title(a, "现在(12)").performClick();
            idle();
            assertEquals("手机:13700000001", text(a, 0, R.id.tv0));
        }
        waitFor(() -> "三里屯太古里".equals(text(a, 0, R.id.tv0)));
    }

    @Test
    public void redEventRewritesTitles() {
        OrderDengdaiActivity a = open();
        // A RedEvent rewrites all three title counts at once.
        EventBus.getDefault().post(new RedEvent("5", "6", "7"));
        title(a, "现在(5)");
        title(a, "预约(6)");
        title(a, "语音(7)");
    }
}
