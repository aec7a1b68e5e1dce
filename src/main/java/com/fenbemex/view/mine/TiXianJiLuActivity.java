/*
 * Shows three titled tabs over a ViewPager, each page an OrderFragment. initView fills titlelist,
 * and initData then sizes and builds the pager from it, so the two must run in that order. The
 * inner FragmentAdapter reads titlelist for the page count, the titles and the custom tab views.
 * CustomPagerSlidingTabStrip asks for those tab views in a selected form and an unselected form.
 */
package com.fenbemex.view.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.fragment.OrderFragment;

import java.util.ArrayList;

import zzsk.com.basic_module.view.APSTSViewPager;
import zzsk.com.basic_module.view.tab.CustomPagerSlidingTabStrip;
import zzsk.com.basic_module.view.tab.ViewHolder;

public class TiXianJiLuActivity extends BaseActivity {

    @BindView(R.id.tixianjilu_tabs)
    CustomPagerSlidingTabStrip tixianjiluTabs;
    @BindView(R.id.vp_tixianjilu_)
    APSTSViewPager vpTixianjilu;
    /**
     * Tab titles; its size is the page count, and both the pager setup and the adapter read it.
     */
    private ArrayList titlelist = new ArrayList();
    /**
     * Overwritten by every getItem call, so it holds only the most recently created fragment.
     */
    private OrderFragment orderFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_ji_lu);
        ButterKnife.bind(this);
        setToolBar("体现记录");
        initView();
        initData();
    }

    private void initData() {
        // With the three titles from initView the limit is 3, so every page stays alive after it
        // is first created.
        vpTixianjilu.setOffscreenPageLimit(titlelist.size());
        vpTixianjilu.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        tixianjiluTabs.setViewPager(vpTixianjilu);
        tixianjiluTabs.setUnderlineColorResource(R.color.baise);
        tixianjiluTabs.setIndicatorColorResource(R.color.lvse);
    }

    private void initView() {
        titlelist.clear();
        titlelist.add("全部");
        titlelist.add("进行中");
        titlelist.add("已完成");
    }

    /**
     * A non-static inner class, so it reads the activity's titlelist and writes its orderFragment
     * field directly.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter implements CustomPagerSlidingTabStrip.CustomTabProvider {

        private LayoutInflater mInflater;

        private FragmentAdapter(FragmentManager fm) {
            super(fm);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return titlelist.size();
        }

        @Override
        public Fragment getItem(int position) {

            // position is ignored: every page gets a new OrderFragment.instance() with no per-tab
            // argument. FragmentStatePagerAdapter calls this only when it has no live fragment for
            // that position.
            orderFragment = OrderFragment.instance();

            return orderFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The cast is needed because titlelist is a raw ArrayList.
            return (CharSequence) titlelist.get(position);
        }

        @Override
        public View getSelectTabView(int posit, View lsView) {
            // The strip may pass in an earlier tab view for reuse; the layout is inflated only
            // when lsView is null, and ViewHolder.get finds tvTab inside it.
            if (lsView == null) {
                lsView = mInflater.inflate(R.layout.item_order_select_tab_white, null);
            }
            TextView tvTab = ViewHolder.get(lsView, R.id.tvTab);

            tvTab.setText(getPageTitle(posit));
            return lsView;
        }

        @Override
        public View getDisSelectTabView(int posit, View lsView) {
            // Same reuse rule as getSelectTabView, using the other tab layout.
            if (lsView == null) {
                lsView = mInflater.inflate(R.layout.item_order_disselect_tab_black, null);
            }
            TextView tvTab = ViewHolder.get(lsView, R.id.tvTab);
            tvTab.setText(getPageTitle(posit));
            return lsView;
        }


    }
}
