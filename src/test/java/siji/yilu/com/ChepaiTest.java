/*
 * Logs in as driver1 against the test's server and checks that ChepaiActivity lists both cars with
 * their number, area and plate. It then checks that a car is bound only after its confirm dialog's
 * 确定. Cancelling leaves the server's car unchanged and starts nothing. Confirming opens
 * MainActivity, finishes the screen and stores the new plate both on the server and in the cached
 * login, along with the logged-in flag and an adcode.
 */
package siji.yilu.com;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import siji.yilu.com.bean.LoginBean;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Car selection (ChepaiActivity) after a login. */
public class ChepaiTest extends ScreenTestBase {

    @Test
    public void listsTheCarsAndBindsOnlyTheConfirmedOne() throws Exception {
        // Set before the screen starts, as in the other login tests, so the form is used without
        // passing through the consent dialog first.
        SPUtils.getInstance().put("hint", true);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et1, "driver1");
        type(login, R.id.et2, "123456");
        click(login.findViewById(R.id.tv_submit));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        ChepaiActivity chepai = follow(login, ChepaiActivity.class);
        ViewGroup rows = chepai.findViewById(R.id.floatlayout1);
        assertEquals(2, rows.getChildCount());
        // Index 1 is the second car, CY002; the first is the plate driver1 already holds, 京A12345.
        View row = rows.getChildAt(1);
        assertEquals("车辆编号:CY002", text(row, R.id.tv1));
        assertEquals("区域:朝阳区", text(row, R.id.tv2));
        assertEquals("车牌:京A67890", text(row, R.id.tv3));

        click(row.findViewById(R.id.ll1));
        clickText(ShadowDialog.getLatestDialog(), "取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The sleep and idle give any request the cancel might have sent time to reach the server,
        // so the unchanged plate below shows that none was sent.
        Thread.sleep(300);
        idle();
        assertEquals("京A12345", carnum());
        assertNull(shadowOf(chepai).peekNextStartedActivity());

        click(row.findViewById(R.id.ll1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "确定选择编号:CY002的车辆吗"));
        clickText(dialog, "确定");
        // The next screen starts only after the bind request is answered, so the test waits
        // instead of checking at once.
        waitFor(() -> shadowOf(chepai).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(chepai).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chepai.isFinishing());
        assertEquals("京A67890", carnum());
        assertEquals(true, CacheDoubleUtils.getInstance().getSerializable(Constant.islogin));
        assertEquals("京A67890", ((LoginBean) CacheDoubleUtils.getInstance().getSerializable(Constant.usermodel)).data.send.carnum);
        assertEquals("110105", SPUtils.getInstance().getString("adcode2"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** driver1's car on the server. */
    private static String carnum() {
        // Reads the first entry of the server's sends straight from its live data, so it reflects
        // what the app's requests changed.
        return server.data().getAsJsonArray("sends").get(0).getAsJsonObject().get("carnum").getAsString();
    }
}
