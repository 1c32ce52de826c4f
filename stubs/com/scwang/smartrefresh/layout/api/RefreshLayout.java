// Stand-in for SmartRefreshLayout 1.x: the refresh layout as its listener sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh(int delayed);
}
