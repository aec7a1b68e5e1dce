/*
 * Receives taps on a new tab, or on the already selected one.
 */
package zzsk.com.basic_module.utils.tablelayout.listener;

/**
 * SlidingTabLayout 标签点击回调。
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
