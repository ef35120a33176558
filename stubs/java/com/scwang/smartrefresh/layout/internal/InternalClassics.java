// Stand-in for SmartRefreshLayout 1.x's classic header/footer look (1.x is not served): a small spinner beside a line of text.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class InternalClassics extends LinearLayout {
    protected final ProgressBar progress;
    protected final TextView title;

    public InternalClassics(Context context, String text) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, dp(12), 0, dp(12));
        progress = new ProgressBar(context);
        addView(progress, dp(20), dp(20));
        title = new TextView(context);
        title.setText(text);
        title.setPadding(dp(8), 0, 0, 0);
        addView(title);
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public View getView() {
        return this;
    }
}
