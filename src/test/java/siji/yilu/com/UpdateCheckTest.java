package siji.yilu.com;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateCheckTest extends ScreenTestBase {
    @Test
    public void newerVersionPromptsAndInstalls() throws Exception {
        login("driver1", "123456");
        start(MainActivity.class);
        // the server has the app's own version (1): once its answer is in, no prompt
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            // Idling for a fixed 2 s is needed here instead of waitFor, because what is checked is
            // that no dialog appears, and there is nothing to wait on.
            idle();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.data().getAsJsonObject("version").addProperty("version", "2");
        start(MainActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复已知问题，优化听单体验。", shadowOf(prompt).getMessage().toString());
        clickText(prompt, "更新");
        // The one-element array lets the lambda hand back the intent it matched. Each
        // getNextStartedActivity call removes the intent it returns, so started screens of other
        // types are skipped while polling.
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && "application/vnd.android.package-archive".equals(next[0].getType()));
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        assertTrue(new String(Files.readAllBytes(new File(next[0].getData().getPath()).toPath()), "UTF-8")
                .contains("version 2"));
    }
}
