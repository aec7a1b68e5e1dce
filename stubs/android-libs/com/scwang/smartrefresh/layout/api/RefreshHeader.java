// Stand-in for the unserved SmartRefreshLayout library: a pull-down header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
