/*
 * A SeekBar that can be made read-only: after setTouch(false) it refuses touch events, so its
 * position changes only when code sets it.
 */
package siji.yilu.com.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class MyProgressBar extends SeekBar {
    private boolean touch = true;
    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    /**
     * Returning false declines the whole gesture, so a drag never starts and the finger cannot
     * change the progress.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touch) {
            return super.onTouchEvent(event);
        } else
            return false;
    }
}
