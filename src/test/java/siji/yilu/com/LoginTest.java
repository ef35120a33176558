/*
 * Runs LoginActivity against the server's data. The consent dialog stays up until it is agreed to,
 * and its two links open the agreements in a browser. A wrong password shows the server's message
 * and the screen stays. The right password opens ChepaiActivity and caches the user, the car list
 * and the token. A request to an unserved path closes the spinner with 登录失败. The screen forwards
 * uncaught exceptions to the handler it replaced and gives that handler back when destroyed. A
 * cached login goes straight to MainActivity.
 */
package siji.yilu.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import siji.yilu.com.bean.LoginBean;
import siji.yilu.com.net.HttpRequest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Consent (HintDialog) and login on LoginActivity. */
public class LoginTest extends ScreenTestBase {

    @Test
    public void consentStaysUntilAgreedAndItsLinksOpenTheAgreements() {
        LoginActivity login = start(LoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_left));
        assertEquals("您需要同意，才能继续使用我们的服务哦", toast());
        // Declining only shows a toast; the dialog stays open.
        assertTrue(dialog.isShowing());

        TextView text = dialog.findViewById(R.id.touch_fix_tv_2);
        assertEquals("http://www.provider.example/serviceagreement.html", tap(login, text, "《用户协议》"));
        assertEquals("http://www.provider.example/privacypolicy.html", tap(login, text, "《隐私政策》"));

        click(dialog.findViewById(R.id.tv_right));
        assertFalse(dialog.isShowing());
        start(LoginActivity.class);
        // A second start after agreeing shows no new dialog: the latest one is still the dismissed
        // one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /** Taps the span over the title as a tap would and returns the address the started browser intent views. */
    private static String tap(Activity activity, TextView view, String title) {
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(title);
        ClickableSpan[] spans = text.getSpans(at, at + title.length(), ClickableSpan.class);
        // Exactly one clickable span must cover the title text; onClick is then called directly,
        // which stands for the tap.
        assertEquals(1, spans.length);
        spans[0].onClick(view);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndTheRightOneCachesTheLogin() {
        SPUtils.getInstance().put("hint", true);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et1, "driver1");
        type(login, R.id.et2, "654321");
        click(login.findViewById(R.id.tv_submit));
        waitFor(() -> toast() != null);
        assertEquals("用户名或密码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        type(login, R.id.et2, "123456");
        click(login.findViewById(R.id.tv_submit));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(ChepaiActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        LoginBean user = (LoginBean) CacheDoubleUtils.getInstance().getSerializable(Constant.usermodel);
        assertEquals("driver1", user.data.send.username);
        // driver1 has two cars, matching the two rows ChepaiActivity lists.
        assertEquals(2, ((List<?>) CacheDoubleUtils.getInstance().getSerializable(Constant.cars)).size());
        // The stored token must equal the one the server's data issues for user id 1.
        assertEquals(server.data().getAsJsonObject("tokens").get("1").getAsString(), SPUtils.getInstance().getString("token"));
    }

    @Test
    public void aFailedRequestClosesTheSpinner() {
        SPUtils.getInstance().put("hint", true);
        LoginActivity login = start(LoginActivity.class);
        String url = HttpRequest.Login;
        // Swapped only around the click, so this one login request fails and the following tests
        // see the real URL.
        HttpRequest.Login = server.baseUrl() + "none";
        click(login.findViewById(R.id.tv_submit));
        HttpRequest.Login = url;
        waitFor(() -> "登录失败".equals(toast()));
        // Even on failure the progress dialog is closed, not left spinning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Exceptions no one caught go on to the handler that LoginActivity replaced, which is back once it is destroyed. */
    @Test
    public void uncaughtExceptionsReachTheHandlerItReplaced() throws InterruptedException {
        List<Throwable> caught = new ArrayList<>();
        // recorder is installed before setup, so the handler LoginActivity puts in place forwards
        // to recorder.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler(), recorder = (t, e) -> caught.add(e);
        Thread.setDefaultUncaughtExceptionHandler(recorder);
        try {
            ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
            Thread thread = new Thread(() -> {
                // The new thread has no handler of its own, so its exception goes to the default
                // handler, which LoginActivity set.
                throw new IllegalStateException("boom");
            });
            thread.start();
            thread.join();
            assertEquals("boom", caught.get(0).getMessage());
            c.pause().stop().destroy();
            // After destroy the default handler is recorder again.
            assertSame(recorder, Thread.getDefaultUncaughtExceptionHandler());
        } finally {
            // Restores the process-wide default handler whatever happened, so other tests are not
            // affected.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void aCachedLoginOpensTheMainScreenDirectly() {
        login("driver1", "123456");
        // Forgets the screens the login opened, so the next check sees only what the new
        // LoginActivity starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LoginActivity again = start(LoginActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // With a cached login the screen forwards to MainActivity and finishes itself.
        assertTrue(again.isFinishing());
    }
}
