/*
 * Builds tabs whose content comes from the pager's adapter, which must implement
 * CustomTabProvider. Each tab is an empty FrameLayout, and updateTab asks the provider for a
 * selected or an unselected view for that position, then swaps that view into the frame. Returned
 * views are cached per position and state in two SparseArrays and handed back as convertView on
 * the next request, so a provider can reuse them. notifyDataSetChanged drops both caches before
 * handing over to the base class.
 */
package zzsk.com.basic_module.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 标签由适配器（CustomTabProvider）提供选中 / 未选中两种 View 的标签栏。
 */
public class CustomPagerSlidingTabStrip extends BaseTabStrip {

    /**
     * Each method receives the view it returned last time for this position and state, or null on
     * the first request, and returns the view to show.
     */
    public interface CustomTabProvider {
        View getSelectTabView(int position, View convertView);

        View getDisSelectTabView(int position, View convertView);
    }

    private final SparseArray<View> selectViews = new SparseArray<>();
    private final SparseArray<View> disSelectViews = new SparseArray<>();

    public CustomPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void notifyDataSetChanged() {
        // Cleared first, so views built for the old data are never offered as convertView after
        // the data changes.
        selectViews.clear();
        disSelectViews.clear();
        super.notifyDataSetChanged();
    }

    @Override
    protected View createTab(int position) {
        return new FrameLayout(getContext());
    }

    @Override
    protected void updateTab(View tab, int position, boolean selected) {
        // Throws ClassCastException if the adapter does not implement CustomTabProvider.
        CustomTabProvider provider = (CustomTabProvider) pager.getAdapter();
        View view;
        if (selected) {
            view = provider.getSelectTabView(position, selectViews.get(position));
            selectViews.put(position, view);
        } else {
            view = provider.getDisSelectTabView(position, disSelectViews.get(position));
            disSelectViews.put(position, view);
        }
        FrameLayout frame = (FrameLayout) tab;
        // Skips the swap when the frame already holds exactly this view, for example when the
        // provider returned the cached convertView unchanged.
        if (frame.getChildCount() == 1 && frame.getChildAt(0) == view) {
            return;
        }
        frame.removeAllViews();
        // A view can have only one parent, and addView throws if the view is still attached to
        // another tab's frame.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setIndicatorColorResource(int resId) {
        indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        underlineColor = getResources().getColor(resId);
        invalidate();
    }
}
