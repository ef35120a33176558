// Stand-in for SmartRefreshLayout 1.x (1.x is not served; 2.x renamed its packages): a vertical layout of header,
// content (its child from XML) and footer. Releasing a pull down past 60dp at the content's top calls the
// OnRefreshListener, a pull up at its end the OnLoadMoreListener; the header or footer shows until finishRefresh or
// finishLoadMore hides it after the delay.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;
    private RefreshHeader refreshHeader;
    private int[] primaryColors;
    private final View header, footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The creator may set the colours before the header exists.
        refreshHeader = headerCreator != null ? headerCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        if (primaryColors != null) {
            refreshHeader.setPrimaryColors(primaryColors);
        }
        header = refreshHeader.getView();
        footer = (footerCreator != null ? footerCreator.createRefreshFooter(context, this) : new ClassicsFooter(context)).getView();
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** True when no refresh or load is showing and dy pulls down at the content's top, or up at its end, past limit. */
    private boolean pulls(float dy, float limit) {
        return header.getVisibility() == GONE && footer.getVisibility() == GONE
                && (dy > limit && !content.canScrollVertically(-1) || dy < -limit && !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && pulls(event.getY() - downY, ViewConfiguration.get(getContext()).getScaledTouchSlop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        // On release the header or footer just becomes visible, with no drag offset.
        // SmartRefreshLayout moves the content with the finger and animates the header in, and it
        // sets the trigger distance from the header's height rather than a fixed 60dp.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && pulls(dy, 60 * getResources().getDisplayMetrics().density)) {
            if (dy > 0 && refreshListener != null) {
                header.setVisibility(VISIBLE);
                refreshListener.onRefresh(this);
            } else if (dy < 0 && loadMoreListener != null) {
                footer.setVisibility(VISIBLE);
                loadMoreListener.onLoadMore(this);
            }
        }
        return true;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void finishRefresh(int delayed) {
        // The header just goes GONE after the delay, while SmartRefreshLayout animates it back out
        // of view.
        postDelayed(() -> header.setVisibility(GONE), delayed);
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(() -> footer.setVisibility(GONE), delayed);
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        if (refreshHeader != null) {
            refreshHeader.setPrimaryColors(primaryColors);
        }
    }
}
