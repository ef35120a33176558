/*
 * Tests Order2Activity's paged list of voice orders, that a failed page is asked for again by the
 * next pull, and that a row's phone button dials.
 */
package siji.yilu.com;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import siji.yilu.com.net.HttpRequest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class Order2Test extends ListScreenTest {
    @Test
    public void listsTheDriversVoiceOrdersPagedAndDials() {
        login();
        for (int id = 1; id <= 12; id++) {
            item("voices", id).addProperty("sendid", id < 12 ? 1 : 2);
        }
        Order2Activity a = start(Order2Activity.class);
        waitFor(() -> rows(a) == 10);
        assertEquals("手机:13700000001", text(a, 0, R.id.tv0));
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.tvyijiedan).getVisibility());
        // A page that fails is asked for again by the next pull.
        String url = HttpRequest.sendMyVoiceList;
        // Pointing the page URL at a path the server does not serve makes that pull fail; the URL
        // is restored before the next pull, which must then bring the list to 12.
        HttpRequest.sendMyVoiceList = server.baseUrl() + "none";
        synchronized (server) {
            pullUp(a);
        }
        HttpRequest.sendMyVoiceList = url;
        awaitQueued();
        pullUp(a);
        waitFor(() -> rows(a) == 12);
        assertEquals("手机:13700000013", text(a, 11, R.id.tv0));

        click(row(a, 0).findViewById(R.id.tvphone));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());
    }
}
