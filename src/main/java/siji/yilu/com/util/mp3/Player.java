/*
 * Plays a file through a MediaPlayer created by playUrl and moves the SeekBar from a main-thread
 * handler tick every 100 ms. Everything ends in stop, which is reached from the completion
 * listener, from a failed prepare, or from a caller. stop sets stopped for good, so one Player
 * plays at most once.
 */
package siji.yilu.com.util.mp3;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

/**
 * Plays one audio file once: the button reads 停止 while it plays and the bar follows the
 * playback. A player that was stopped, or already plays, never starts again, so an answer
 * arriving late or twice stays silent.
 */
public class Player {
    private final SeekBar bar;
    private final TextView button;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private boolean stopped;
    /**
     * Re-posts itself every 100 ms until stop removes it. The progress it sets is in milliseconds,
     * the same unit as the max set from getDuration.
     */
    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                bar.setProgress(mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, 100);
        }
    };

    public Player(SeekBar bar, TextView button) {
        this.bar = bar;
        this.button = button;
    }

    public void playUrl(File file) {
        if (stopped || mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        try {
            mediaPlayer.setDataSource(file.getPath());
            // prepare is synchronous, so the duration read below is already known; it blocks the
            // calling thread while the file is opened.
            mediaPlayer.prepare();
        } catch (IOException e) {
            Log.e("Player", "cannot play " + file, e);
            stop();
            return;
        }
        bar.setMax(mediaPlayer.getDuration());
        mediaPlayer.start();
        button.setText("停止");
        handler.post(update);
    }

    public void stop() {
        stopped = true;
        // The tick is removed before release, so update never runs against a released or null
        // player.
        handler.removeCallbacks(update);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        button.setText("播放");
        bar.setProgress(0);
    }
}
