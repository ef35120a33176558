/*
 * Tests the forgotten-password screen reached from LoginActivity and the change-password screen
 * reached from MyActivity. Each checks the local missing-field toast, a wrong value refused by the
 * server, then success, and finally logs in with the new password.
 */
package siji.yilu.com;

import android.view.View;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** WangjiActivity (forgotten password) and XiugaiActivity (change password). */
public class PasswordTest extends ScreenTestBase {
    @Test
    public void resetWithTheCodeTheServerSent() {
        SPUtils.getInstance().put("hint", true);
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv1));
        WangjiActivity w = follow(login, WangjiActivity.class);
        View code = w.findViewById(R.id.tv_code), submit = w.findViewById(R.id.tv_submit);
        click(code);
        assertEquals("请输入用户名", toast());
        type(w, R.id.et1, "driver1");
        click(code);
        // The code goes only to the account's phone, shown masked; the server's copy under codes
        // is then read back for the correct entry.
        waitFor(() -> toast().startsWith("验证码已发送至"));
        assertEquals("验证码已发送至138****5678", toast());
        String sent = server.data().getAsJsonObject("codes").get("driver1").getAsString();

        type(w, R.id.et3, "654321");
        click(submit);
        assertEquals("请填写用户名、验证码和新密码", toast());
        // Prefixing 9 makes a code that differs from the one sent.
        type(w, R.id.et2, "9" + sent);
        click(submit);
        waitFor(() -> "验证码错误".equals(toast()));
        type(w, R.id.et2, sent);
        click(submit);
        waitFor(w::isFinishing);
        // Logging in with 654321 shows the reset took effect on the server.
        login("driver1", "654321");
    }

    @Test
    public void changeThePassword() {
        login("driver1", "123456");
        MyActivity my = start(MyActivity.class);
        click(my.findViewById(R.id.ll2));
        XiugaiActivity x = follow(my, XiugaiActivity.class);
        View submit = x.findViewById(R.id.tv_submit);
        type(x, R.id.et2, "654321");
        click(submit);
        assertEquals("请输入原密码和新密码", toast());
        type(x, R.id.et1, "000000");
        click(submit);
        waitFor(() -> "原密码错误".equals(toast()));
        type(x, R.id.et1, "123456");
        click(submit);
        waitFor(x::isFinishing);
        assertEquals("修改成功", toast());

        // Logged out: the old password is refused, the new one works.
        CacheDoubleUtils.getInstance().put("islogin", false);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et1, "driver1");
        type(login, R.id.et2, "123456");
        click(login.findViewById(R.id.tv_submit));
        waitFor(() -> "用户名或密码错误".equals(toast()));
        login("driver1", "654321");
    }
}
