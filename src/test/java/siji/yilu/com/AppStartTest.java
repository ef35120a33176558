package siji.yilu.com;

import android.app.Dialog;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: App sets up its services, and the launcher LoginActivity comes up with the consent dialog. */
public class AppStartTest extends ScreenTestBase {
    @Test
    public void appStartsAndTheLauncherShowsTheConsentDialog() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        LoginActivity login = start(launch, LoginActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertNotNull(findText(consent.getWindow().getDecorView(), "同意"));
        assertNotNull(login.findViewById(R.id.tv_submit));
        // Push registration answered a device token, kept for the login request.
        assertNotNull(App.pushid);
        assertEquals(App.pushid, SPUtils.getInstance().getString("pushid"));
    }
}
