/*
 * Serves a list of ready-made Views as pages, and each view is its own page key, so
 * isViewFromObject compares by identity. add replaces the whole list and refreshes. Because
 * getItemPosition always returns POSITION_NONE, ViewPager drops and re-instantiates every page on
 * each refresh.
 */
package zzsk.com.basic_module.view.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 以 View 为页面的 PagerAdapter。
 */
public class MoreItemViewPagerAdapter extends PagerAdapter {

    private final ArrayList<View> pages = new ArrayList<>();

    /** 设置页面（替换原有页面）并刷新 */
    public void add(ArrayList<View> views) {
        pages.clear();
        pages.addAll(views);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        // A page still attached elsewhere must be detached first, because addView throws for a
        // view that already has a parent.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
