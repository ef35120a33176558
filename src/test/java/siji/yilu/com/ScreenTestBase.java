package siji.yilu.com;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import siji.yilu.com.net.NetUtils;
import siji.yilu.com.restapi.ttsdemo.TtsMain;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens against the stand-in server, which starts once per sandbox on free 127.0.0.1 ports, before
 * HttpRequest first reads NetUtils, and is reloaded from its data file before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected static StandInServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        if (server == null) {
            server = StandInServer.start(0, 0);
            NetUtils.BASEURL = server.baseUrl();
            NetUtils.socketurl = server.socketUrl();
            TtsMain.URL = server.ttsUrl();
        }
        server.reset();
        // As a driver who allowed location at the first start: LoginActivity then asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void closeScreens() {
        idle();
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        idle();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls), cls);
    }

    protected <T extends Activity> T start(Intent intent, Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Opens the screen that the given one started last, as Android would, and checks its class. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(intent, cls);
    }

    /** Logs in through LoginActivity and picks the first car through ChepaiActivity, as a driver does. */
    protected void login(String username, String password) {
        // Screens started before are forgotten, so the wait below sees only what this login starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SPUtils.getInstance().put("hint", true);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et1, username);
        type(login, R.id.et2, password);
        click(login.findViewById(R.id.tv_submit));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        ChepaiActivity chepai = follow(login, ChepaiActivity.class);
        click(chepai.findViewById(R.id.ll1));
        clickText(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> shadowOf(chepai).peekNextStartedActivity() != null);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Clicks the view under root whose text is the given one. */
    protected static void clickText(Dialog dialog, String text) {
        assertNotNull("no dialog", dialog);
        clickText(dialog.getWindow().getDecorView(), text);
    }

    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("nothing reads " + text, view);
        click(view);
    }

    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, without running the main looper, until an answer from another thread is queued on it. */
    protected static void awaitQueued() {
        poll(() -> !shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds, so answers posted from other threads arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        poll(() -> {
            idle();
            return condition.getAsBoolean();
        });
    }

    /** Checks every 10 ms until done holds; fails after 10 s. */
    private static void poll(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
