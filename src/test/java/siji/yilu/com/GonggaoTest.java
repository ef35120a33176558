/*
 * Logs in, opens the notice list and pages it with touch drags on the refresh layout. The first
 * page holds 10 notices. A next-page pull fails because the URL points at a path the server does
 * not serve, and a repeated pull then adds the last 2. A downward pull reloads back to 10. Finally
 * the first row is tapped, and the test waits for the detail screen to show the same text.
 */
package siji.yilu.com;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;

import siji.yilu.com.net.HttpRequest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Notices: the paged list (GonggaoActivity) and a notice's detail (GonggaoDetailActivity). */
public class GonggaoTest extends ScreenTestBase {

    @Test
    public void pagesTheNoticesAndARowOpensItsDetail() {
        login("driver1", "123456");
        GonggaoActivity notices = start(GonggaoActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        idle();
        // A page that fails is asked for again by the next pull.
        String url = HttpRequest.getSendNoticeList;
        // The static URL is swapped to an unserved path and restored right after the pull, so only
        // that one page request fails.
        HttpRequest.getSendNoticeList = server.baseUrl() + "none";
        // Holding the server object's monitor around the pull keeps any server code that
        // synchronizes on it waiting until the pull has returned.
        synchronized (server) {
            pull(notices.findViewById(R.id.refreshLayout), -200);
        }
        HttpRequest.getSendNoticeList = url;
        awaitQueued();
        // Two seconds of looper time let delayed main-thread work, such as the footer closing,
        // finish before the next pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pull(notices.findViewById(R.id.refreshLayout), -200);
        // Reaching 12 shows that the failed page was not counted as loaded: the next pull asked
        // for it again and got the remaining 2 notices.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.scrollToPosition(0);
        idle();
        // A downward drag at the top reloads from the first page, so the list drops back to 10
        // instead of growing.
        pull(notices.findViewById(R.id.refreshLayout), 200);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("欢迎使用新版本，听单更加稳定。", ((TextView) row.findViewById(R.id.tv0)).getText().toString());
        click(row.findViewById(R.id.ll));
        TextView content = follow(notices, GonggaoDetailActivity.class).findViewById(R.id.tv1);
        waitFor(() -> "欢迎使用新版本，听单更加稳定。".contentEquals(content.getText()));
    }

    /** Drags a finger dy pixels over the refresh layout (negative: up, for the next page; positive: down, to reload). */
    private static void pull(View layout, int dy) {
        long t = SystemClock.uptimeMillis();
        // An upward drag starts 5 px from the bottom and a downward one 5 px from the top, e.g. on
        // a 1000 px tall layout dy -200 moves from 995 to 795.
        float x = layout.getWidth() / 2f, y = dy < 0 ? layout.getHeight() - 5 : 5;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }
}
