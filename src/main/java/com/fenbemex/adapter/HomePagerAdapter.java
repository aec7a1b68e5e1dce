/*
 * Feeds a list of FragmentEntity items to a FragmentPagerAdapter for the home pager. Each entity
 * also supplies its tab title and the icons the tab strip shows when the tab is selected or not.
 */
package com.fenbemex.adapter;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenbemex.bean.FragmentEntity;

import java.util.ArrayList;

import zzsk.com.basic_module.view.tab.AdvancedPagerSlidingTabStrip;

/**
 * Pager of the home tabs: one FragmentEntity per tab, its name and icons go to the tab bar.
 */
public class HomePagerAdapter extends FragmentPagerAdapter implements AdvancedPagerSlidingTabStrip.IconTabProvider {
    /**
     * Holds the caller's list; getCount follows its size.
     */
    private ArrayList<FragmentEntity> list;

    public HomePagerAdapter(FragmentManager fm, ArrayList<FragmentEntity> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment stored in the entity; FragmentPagerAdapter calls this only when it
        // has no fragment yet for that position.
        return list.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }

    @Override
    public Integer getPageIcon(int index) {
        // Icon shown while the tab is not selected; getPageSelectIcon gives the selected one.
        return list.get(index).getUnselectDrawable();
    }

    @Override
    public Integer getPageSelectIcon(int index) {
        return list.get(index).getSelectDrawable();
    }

    @Override
    public Rect getPageIconBounds(int index) {
        // Gives no bounds for any tab icon.
        return null;
    }
}
