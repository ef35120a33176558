/*
 * Checks the order history in LishiActivity against the server's data after a login. First, eight
 * more orders are given status 100 and sendid 1, and the list pages through 10 and then 13 rows.
 * The rows are then narrowed by a start and end time picked in the date dialog and by a typed
 * search, and each time is cleared with its close icon. Other tests mark a delivered WeChat order
 * as paid offline, and send a row's remark either as a chosen reason or, for 其他, as typed text.
 */
package siji.yilu.com;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

public class LishiTest extends ListScreenTest {
    /**
     * Depth-first search that checks v itself before its children and returns the first view of
     * class c, or null when none is found.
     */
    private static <T> T find(View v, Class<T> c) {
        for (int i = 0; !c.isInstance(v) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), c);
            if (f != null) {
                return f;
            }
        }
        return c.isInstance(v) ? c.cast(v) : null;
    }

    /** Opens the time dialog behind item and picks a day at h:m. */
    private static void pick(LishiActivity a, int item, int day, int h, int m) {
        click(a.findViewById(item));
        // The time dialog is the fragment tagged "all"; its view holds both the date picker and
        // the time picker.
        View v = a.getSupportFragmentManager().findFragmentByTag("all").getView();
        // DatePicker months count from 0, so 4 is May; day 19 gives 2024-05-19, as the label
        // asserted below shows.
        find(v, DatePicker.class).updateDate(2024, 4, day);
        find(v, TimePicker.class).setHour(h);
        find(v, TimePicker.class).setMinute(m);
        clickText(v, "确定");
    }

    private static void filtered(LishiActivity a, int n) {
        waitFor(() -> rows(a) == n);
    }

    @Test
    public void pagesAndFilters() {
        login();
        // Without this, 5 orders are listed; making orders 1 to 8 finished and driver 1's brings
        // the total to 13, enough for a second page.
        for (int id = 1; id <= 8; id++) {
            item("orders", id).addProperty("status", "100");
            item("orders", id).addProperty("sendid", 1);
        }
        LishiActivity a = start(LishiActivity.class);
        // The first page shows 10 of the 13 rows, with order 8 on top.
        filtered(a, 10);
        assertEquals("YL202405200008", text(a, 0, R.id.tv00));
        pullUp(a);
        filtered(a, 13);
        assertEquals("YL202405170020", text(a, 12, R.id.tv00));

        pick(a, R.id.item2, 19, 23, 59);
        // An end time of 2024-05-19 23:59 leaves 3 rows; its close icon replaces the arrow.
        filtered(a, 3);
        assertEquals("2024-05-19 23:59:00", a.tv2.getText().toString());
        assertEquals(View.VISIBLE, a.ivclose2.getVisibility());
        assertEquals(View.GONE, a.arrow_2.getVisibility());
        pick(a, R.id.item1, 18, 0, 0);
        // Adding a start of 2024-05-18 00:00 narrows the rows to 2.
        filtered(a, 2);
        assertEquals("2024-05-18 00:00:00", a.tv1.getText().toString());
        // Clearing the start queries again with only the end time, giving 3 rows, and the arrow
        // comes back in place of the close icon.
        click(a.ivclose1);
        filtered(a, 3);
        assertEquals("", a.tv1.getText().toString());
        assertEquals(View.VISIBLE, a.arrow_1.getVisibility());

        type(a, R.id.et, "798");
        click(a.findViewById(R.id.tv_submit));
        // The search text combines with the end time that is still set, leaving one row.
        filtered(a, 1);
        assertEquals("YL202405170020", text(a, 0, R.id.tv00));
        click(a.ivclose2);
        // Clearing the end time while the search stays gives 2 rows and hides that close icon.
        filtered(a, 2);
        assertEquals(View.GONE, a.ivclose2.getVisibility());
    }

    @Test
    public void marksDeliveredWechatOrderPaidOffline() {
        login();
        LishiActivity a = start(LishiActivity.class);
        filtered(a, 5);
        Dialog before = ShadowDialog.getLatestDialog();
        click(row(a, 0).findViewById(R.id.llxiugai));
        // Row 0 is an order still on its way, so tapping its link opens no dialog: the latest
        // dialog is still the one seen before the tap.
        assertSame("no link for an order on its way", before, ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.tvzhifuxiugai).getVisibility());

        assertEquals("YL202405190018", text(a, 2, R.id.tv00));
        assertEquals("微信支付", text(a, 2, R.id.tvzhifu));
        click(row(a, 2).findViewById(R.id.llxiugai));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "乘客是否已经线下支付？"));
        clickText(ShadowDialog.getLatestDialog(), "确定");
        // Confirming writes paytype 1 to order 18 on the server. The row then reads 线下支付 with its
        // link hidden, and the status stays 100.
        waitFor(() -> "已完成".equals(text(a, 2, R.id.tv5)));
        assertEquals("线下支付", text(a, 2, R.id.tvzhifu));
        assertEquals(View.GONE, row(a, 2).findViewById(R.id.tvzhifuxiugai).getVisibility());
        assertEquals("1", item("orders", 18).get("paytype").getAsString());
        assertEquals("100", item("orders", 18).get("status").getAsString());
    }

    /** Opens the remark dialog of the first row (order 16) and, unless choice is null, picks it from the sheet. */
    private static Dialog remark(LishiActivity a, String choice) {
        click(row(a, 0).findViewById(R.id.tvbeizhu));
        Dialog d = ShadowDialog.getLatestDialog();
        if (choice != null) {
            // ll0 opens the reason sheet as a second dialog; d remains the remark dialog, which is
            // what this helper returns.
            click(d.findViewById(R.id.ll0));
            clickText(ShadowDialog.getLatestDialog(), choice);
        }
        return d;
    }

    @Test
    public void remarkSendsChosenReasonOrTypedText() {
        login();
        LishiActivity a = start(LishiActivity.class);
        filtered(a, 5);
        Dialog d = remark(a, null);
        click(d.findViewById(R.id.tv_right));
        // Sending with no reason chosen shows 请选择备注 and still closes the dialog.
        assertEquals("请选择备注", toast());
        assertFalse(d.isShowing());

        click(remark(a, "用户下错地址").findViewById(R.id.tv_right));
        waitFor(() -> "备注成功".equals(toast()));
        assertEquals("用户下错地址", item("orders", 16).get("remark").getAsString());

        d = remark(a, "其他");
        // Choosing 其他 reveals the text field, and order 16 then stores the typed text, not the
        // word 其他.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll1).getVisibility());
        ((EditText) d.findViewById(R.id.et1)).setText("乘客改约");
        click(d.findViewById(R.id.tv_right));
        waitFor(() -> "乘客改约".equals(item("orders", 16).get("remark").getAsString()));
    }
}
