/*
 * Hosts the points mall's three pages, home, cart and orders, in a ViewPager tied to an icon tab
 * strip. initView gives the pager its adapter and then hands the pager to the strip.
 * FragmentAdapter supplies each page's fragment, title, normal icon and selected icon by position.
 * Fragments are created on first request and cached in activity fields, so repeated requests for
 * the same position return the same instance. Every method that takes a position, except
 * getPageIconBounds, answers null or 0 for values outside 0 to VIEW_SIZE-1.
 */
package com.fenbemex.view.integraimall;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.fragment.MallHomeFragment;
import com.fenbemex.fragment.MallOrderFragment;
import com.fenbemex.fragment.MallShopcartFragment;

import zzsk.com.basic_module.view.APSTSViewPager;
import zzsk.com.basic_module.view.tab.AdvancedPagerSlidingTabStrip;

/**
 * 积分商城进入主界面，相应的分为首页、购物车、订单
 */

public class IntegMallHomeActivity extends BaseActivity {

    /**
     * Page positions. They fix the order home, cart, orders in both the pager and the tab strip.
     */
    private static final int VIEW_FIRST = 0;
    private static final int VIEW_SECOND = 1;
    private static final int VIEW_THIRD = 2;
    private static final int VIEW_SIZE = 3;//一共3个页面
    //积分抽奖
    public static String JFCJ = "积分抽奖";
    //积分兑换
    public static String JFDH = "积分兑换";

    @BindView(R.id.tabs)
    AdvancedPagerSlidingTabStrip mAPSTS;
    @BindView(R.id.vp_main)
    APSTSViewPager mVP;

    /**
     * Page fragments cached by FragmentAdapter.getItem. Each stays null until its position is
     * first requested.
     */
    private MallHomeFragment homeF = null;
    private MallShopcartFragment shopcart = null;
    private MallOrderFragment orderF = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integ_mall_home);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // A limit of VIEW_SIZE keeps all three pages loaded while tabs change, so none is torn
        // down for being off-screen.
        mVP.setOffscreenPageLimit(VIEW_SIZE);
        mVP.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        mAPSTS.setViewPager(mVP);
        mVP.setCurrentItem(VIEW_FIRST);
    }


    //适配器
    public class FragmentAdapter extends FragmentStatePagerAdapter implements AdvancedPagerSlidingTabStrip.IconTabProvider {
        private FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return VIEW_SIZE;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside the three pages give no fragment.
            if (position < 0 || position >= VIEW_SIZE) {
                return null;
            }
            Fragment f = null;
            switch (position) {
                case VIEW_FIRST:
                    // Reuses the cached fragment. For example, a second getItem(0) returns the
                    // same homeF instead of a new MallHomeFragment.
                    if (null == homeF) {
                        homeF = MallHomeFragment.instance();
                    }
                    f = homeF;
                    break;
                case VIEW_SECOND:
                    if (null == shopcart) {
                        shopcart = MallShopcartFragment.instance();
                    }
                    f = shopcart;
                    break;
                case VIEW_THIRD:
                    if (null == orderF) {
                        orderF = MallOrderFragment.instance();
                    }
                    f = orderF;
                    break;
            }
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position < 0 || position >= VIEW_SIZE) {
                return null;
            }
            // The empty default is never returned, because the range check above already excludes
            // unmatched positions.
            String title = "";
            switch (position) {
                case VIEW_FIRST:
                    title = "首页";
                    break;
                case VIEW_SECOND:
                    title = "购物车";
                    break;
                case VIEW_THIRD:
                    title = "订单";
                    break;
            }
            return title;
        }

        @Override
        public Integer getPageIcon(int index) {
            if (index < 0 || index >= VIEW_SIZE) {
                return 0;
            }
            int icon = 0;
            switch (index) {
                case VIEW_FIRST:
                    icon = R.drawable.ic_home_black_24dp;
                    break;
                case VIEW_SECOND:
                    icon = R.drawable.ic_shopping_cart_black_24dp;
                    break;
                case VIEW_THIRD:
                    icon = R.drawable.ic_description_black_24dp;
                    break;
            }
            return icon;
        }

        @Override
        public Rect getPageIconBounds(int index) {
            // No custom bounds are given for any page icon.
            return null;
        }

        @Override
        public Integer getPageSelectIcon(int index) {
            if (index < 0 || index >= VIEW_SIZE) {
                return 0;
            }
            int iconSe = 0;
            switch (index) {
                case VIEW_FIRST:
                    iconSe = R.drawable.ic_home_deep_orange_a200_24dp;
                    break;
                case VIEW_SECOND:
                    iconSe = R.drawable.ic_shopping_cart_deep_orange_a200_24dp;
                    break;
                case VIEW_THIRD:
                    iconSe = R.drawable.ic_description_deep_orange_a200_24dp;
                    break;
            }
            return iconSe;
        }
    }
}
