// Stand-in for QMUI's QMUISpanTouchFixTextView (not served for support-library apps): a TextView
// whose clickable spans take taps (showing a QMUITouchableSpan pressed while touched) and which
// can leave touches outside the spans to its parent.
package com.qmuiteam.qmui.widget.textview;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.qmuiteam.qmui.span.QMUITouchableSpan;

public class QMUISpanTouchFixTextView extends TextView {
    private boolean needForceEventToParent;
    private QMUITouchableSpan pressedSpan;

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovementMethodDefault() {
        setMovementMethod(new LinkMovementMethod() {
            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    ClickableSpan span = spanAt(widget, event);
                    press(span instanceof QMUITouchableSpan ? (QMUITouchableSpan) span : null);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // In this stub a span stays pressed while the finger moves off it, until up or
                    // cancel. QMUI's movement method releases it on move.
                    press(null);
                }
                return super.onTouchEvent(widget, buffer, event);
            }
        });
    }

    /**
     * This stub only stores the flag. QMUI's view also turns its own focusable, clickable and
     * long-clickable states off while the flag is set.
     */
    public void setNeedForceEventToParent(boolean needForceEventToParent) {
        this.needForceEventToParent = needForceEventToParent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not taking the down leaves the whole gesture to the parent.
        if (needForceEventToParent && event.getActionMasked() == MotionEvent.ACTION_DOWN && spanAt(this, event) == null) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    private void press(QMUITouchableSpan span) {
        if (pressedSpan != null) {
            pressedSpan.setPressed(false);
        }
        pressedSpan = span;
        if (span != null) {
            span.setPressed(true);
        }
        invalidate();
    }

    /** The clickable span under the touch, or null. */
    private static ClickableSpan spanAt(TextView view, MotionEvent event) {
        Layout layout = view.getLayout();
        if (layout == null || !(view.getText() instanceof Spannable)) {
            return null;
        }
        int x = (int) event.getX() - view.getTotalPaddingLeft() + view.getScrollX();
        int y = (int) event.getY() - view.getTotalPaddingTop() + view.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] spans = ((Spannable) view.getText()).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
