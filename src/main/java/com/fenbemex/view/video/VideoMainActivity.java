/*
 * Shows three ViewMainFragment pages in a ViewPager linked to a SlidingTabLayout, with each page
 * labeled from mTitles. onCreate builds one fragment per title and passes the title in its
 * arguments under "title". The fragment list and the title array share one order, so the adapter
 * uses the same position to index both. Tab select and reselect callbacks do nothing.
 */
package com.fenbemex.view.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.fragment.ViewMainFragment;

import java.util.ArrayList;

import zzsk.com.basic_module.utils.tablelayout.SlidingTabLayout;
import zzsk.com.basic_module.utils.tablelayout.listener.OnTabSelectListener;

public class VideoMainActivity extends BaseActivity implements OnTabSelectListener {
    @BindView(R.id.stl_video)
    SlidingTabLayout stlVideo;
    @BindView(R.id.vp_video)
    ViewPager vpVideo;

    /**
     * Untyped list, filled in onCreate in the same order as mTitles. getItem casts entries back to
     * Fragment.
     */
    private ArrayList mFragments = new ArrayList<>();

    private final String[] mTitles = {
            "商家操作指南", "采购操作指南", "APP操作指南"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_main);
        ButterKnife.bind(this);
        setToolBar("商学院");
        // One fragment per title keeps getCount equal to the title count, which getPageTitle
        // depends on to avoid going past the end of mTitles.
        for (String title : mTitles) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            ViewMainFragment fragment = ViewMainFragment.instance();
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // FragmentPagerAdapter keeps the fragments it has created in the fragment manager. getItem
        // is only asked for a position that has no fragment yet.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpVideo.setAdapter(pagerAdapter);
        stlVideo.setViewPager(vpVideo);
        stlVideo.setOnTabSelectListener(this);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }


    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
