/*
 * Pager adapter that gives one OrderFragment per status, with the labels and the MyOrderBean list
 * passed in by the caller instead of being read from an activity. The page count comes from
 * mTitles, so mTitleList must hold at least that many entries at matching indexes.
 */
package com.fenbemex.view.mine.my_order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenbemex.bean.mine.MyOrderBean;
import com.fenbemex.fragment.OrderFragment;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentPagerAdapter {

    private String[] mTitles;
    private ArrayList mTitleList;

    public MyPagerAdapter(FragmentManager fm,String[] mTitles,ArrayList mTitleList) {
        super(fm);
        this.mTitles = mTitles;
        this.mTitleList = mTitleList;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        OrderFragment orderFragment = OrderFragment.instance();
        Bundle bundle = new Bundle();
        bundle.putString("title", ((MyOrderBean) mTitleList.get(position)).getStname());
        bundle.putString("status", ((MyOrderBean) mTitleList.get(position)).getStatus());
        bundle.putSerializable("list", mTitleList);
        // Unlike the activities' inner adapters, this one also gives each page its own index.
        bundle.putInt("position", position);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
