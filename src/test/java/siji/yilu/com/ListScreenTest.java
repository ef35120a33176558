package siji.yilu.com;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** For the paged list screens: logs driver1 in, reads the rows a driver sees and pulls the list up like a finger. */
public abstract class ListScreenTest extends ScreenTestBase {
    /** Logs driver1 in and forgets the screens the login opened. */
    protected void login() {
        login("driver1", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The server's live record key[id - 1] (ids in data.json run from 1 in order). */
    protected static JsonObject item(String key, int id) {
        return server.data().getAsJsonArray(key).get(id - 1).getAsJsonObject();
    }

    protected static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    /** Scrolls the list to the row and lays the screen out on a 1000x3000 window, so the row is bound. */
    protected static View row(Activity a, int pos) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        list.scrollToPosition(pos);
        View root = a.getWindow().getDecorView();
        root.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected static String text(Activity a, int pos, int id) {
        return ((TextView) row(a, pos).findViewById(id)).getText().toString();
    }

    /** Scrolls to the last row and drags the refresh layout up 300px, once the last load's footer has closed. */
    protected static void pullUp(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        row(a, rows(a) - 1);
        View layout = a.findViewById(R.id.refreshLayout);
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        int[][] moves = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}};
        for (int[] m : moves) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], x, y - m[1], 0));
        }
        idle();
    }

    /** The last view under root reading text (dialog buttons come after a title with the same text). */
    protected static View lastText(View root, String text) {
        View found = root instanceof TextView && text.contentEquals(((TextView) root).getText()) ? root : null;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View f = lastText(((ViewGroup) root).getChildAt(i), text);
            found = f != null ? f : found;
        }
        return found;
    }
}
