// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served): what screens hold.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void finishRefresh(int delayed);

    void finishLoadMore(int delayed);

    void setPrimaryColorsId(int... colorIds);
}
