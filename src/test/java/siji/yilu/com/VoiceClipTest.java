package siji.yilu.com;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import siji.yilu.com.restapi.ttsdemo.TtsMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VoiceClipTest extends ScreenTestBase {
    /** Files the app saved in its cache (CacheDoubleUtils keeps a folder there). */
    private static File[] saved() {
        // Only plain files directly in the cache folder are listed, so the folder CacheDoubleUtils
        // keeps there is not counted as a saved clip.
        return RuntimeEnvironment.getApplication().getCacheDir().listFiles(File::isFile);
    }

    /** Row of the first voice order's clip at pos ("语音1:") in the voice tab. */
    private View clip(OrderDengdaiActivity a, String pos) {
        // The label ("语音1:") sits directly in the clip's row, so its parent is the row. A label
        // that is not on screen makes findText return null, and this throws.
        return (View) findText(a.getWindow().getDecorView(), pos).getParent();
    }

    private OrderDengdaiActivity openVoiceTab() {
        login("driver1", "123456");
        OrderDengdaiActivity a = start(new Intent(RuntimeEnvironment.getApplication(), OrderDengdaiActivity.class)
                .putExtra("num1", "1").putExtra("num2", "1").putExtra("num3", "1"), OrderDengdaiActivity.class);
        clickText(a.getWindow().getDecorView(), "语音(1)");
        waitFor(() -> findText(a.getWindow().getDecorView(), "语音1:") != null);
        return a;
    }

    @Test
    public void playsClipAndAnotherStopsIt() throws ReflectiveOperationException {
        // The player knows only files the app saved in its cache; their length gives the duration
        // (espeak-ng writes 22050 Hz 16-bit mono after a 44-byte header).
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            for (File f : saved()) {
                if (ds.equals(DataSource.toDataSource(f.getPath()))) {
                    // 22050 samples of 2 bytes make 44100 bytes per second, about 44 per
                    // millisecond, so this yields milliseconds. For example, a file of 44 + 44100
                    // bytes gives 44100 / 44 = 1002 ms.
                    return new ShadowMediaPlayer.MediaInfo((int) (f.length() - 44) / 44, 0);
                }
            }
            return null;
        });
        // TtsMain's OkHttpClient is private and static. It is read by reflection so that the wait
        // below can see when no TTS call is still running.
        Field client = TtsMain.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher tts = ((OkHttpClient) client.get(null)).dispatcher();
        List<MediaPlayer> made = new ArrayList<>();
        // Every MediaPlayer the app creates is recorded, so the test can count them and check the
        // first one's state later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
        OrderDengdaiActivity a = openVoiceTab();
        TextView one = clip(a, "语音1:").findViewById(R.id.tv1), two = clip(a, "语音2:").findViewById(R.id.tv1);
        SeekBar bar = clip(a, "语音1:").findViewById(R.id.skbProgress);
        // Tapped twice before the audio arrives: both answers reach one Player, which plays once.
        click(one);
        click(one);
        // Waiting for no running calls as well means that the answer to the second tap has also
        // arrived before the players are counted.
        waitFor(() -> "停止".contentEquals(one.getText()) && tts.runningCallsCount() == 0);
        idle();
        assertEquals(1, made.size());
        assertTrue(bar.getMax() > 500);
        // Advancing the main looper's clock by 300 ms runs the scheduled progress updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(bar.getProgress() >= 200);

        // Tapping another clip must stop the first one at once: its label returns to 播放, its bar
        // goes to 0 and its player is released (END).
        click(two);
        assertEquals("播放", one.getText().toString());
        assertEquals(0, bar.getProgress());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(made.get(0)).getState());
        waitFor(() -> "停止".contentEquals(two.getText()));
        // One file per clip played.
        assertEquals(2, saved().length);
        // at its end the clip goes back to 播放 by itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("播放", two.getText().toString());
    }

    @Test
    public void speechErrorLeavesClipIdle() {
        // The first voice order's first text becomes a single space. TtsMain then logs "text is
        // empty" and plays nothing.
        server.data().getAsJsonArray("voices").get(0).getAsJsonObject().getAsJsonArray("filepaths")
                .set(0, new JsonPrimitive(" "));
        OrderDengdaiActivity a = openVoiceTab();
        TextView one = clip(a, "语音1:").findViewById(R.id.tv1);
        click(one);
        waitFor(() -> ShadowLog.getLogsForTag("TtsMain").stream().anyMatch(l -> l.msg.contains("text is empty")));
        idle();
        assertEquals("播放", one.getText().toString());
        assertEquals(0, saved().length);
    }
}
