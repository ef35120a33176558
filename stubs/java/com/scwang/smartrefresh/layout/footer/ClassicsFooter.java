// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (1.x is not served): spinner and "正在加载..." while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context, "正在加载...");
    }

    /** Sets the spinner's size in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        progress.setLayoutParams(new LayoutParams(dp(size), dp(size)));
        return this;
    }
}
