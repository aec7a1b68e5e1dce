/*
 * Callback for a confirmed search; SearchFragment passes the trimmed keyword.
 */
package zzsk.com.basic_module.view.search.custom;

/**
 * 搜索确认回调。
 */
public interface IOnSearchClickListener {
    void OnSearchClick(String keyword);
}
