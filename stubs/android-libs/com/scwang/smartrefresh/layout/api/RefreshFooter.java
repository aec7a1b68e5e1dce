// Stand-in for the unserved SmartRefreshLayout library: a pull-up footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    void setNoMoreData(boolean noMoreData);
}
