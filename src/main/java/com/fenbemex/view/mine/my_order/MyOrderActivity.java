/*
 * Shows the user's orders as one swipeable page per order status, with the list of statuses
 * fetched from the server when the activity is created. onCreate binds the views and calls
 * initData. initData's callback parses the response into titlelist and then, on the main thread,
 * builds a FragmentAdapter over that list and wires the tab strip to the pager. The adapter reads
 * titlelist for its page count, tab labels and each page's arguments, so the list must be filled
 * before the adapter is set.
 */
package com.fenbemex.view.mine.my_order;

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
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.bean.mine.MyOrderBean;
import com.fenbemex.fragment.OrderFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.view.APSTSViewPager;
import zzsk.com.basic_module.view.tab.CustomPagerSlidingTabStrip;
import zzsk.com.basic_module.view.tab.ViewHolder;

public class MyOrderActivity extends BaseActivity {
    /**
     * Index of the page selected once the pager is set up; 0 opens the first status returned by
     * the server.
     */
    private static final int VIEW_FIRST = 0;
    /**
     * Reassigned by every FragmentAdapter.getItem call, so it refers to the page created most
     * recently, which need not be the one on screen.
     */
    private OrderFragment orderFragment = null;
    @BindView(R.id.mine_order_tabs)
    CustomPagerSlidingTabStrip mineOrderTabs;
    @BindView(R.id.vp_mine_order)
    APSTSViewPager vpMineOrder;
    /**
     * Raw list holding one MyOrderBean per status, in server order; index i gives the label and
     * the arguments for page i.
     */
    private ArrayList titlelist = new ArrayList();

    private void initData() {
        // Emptied before the request so that a repeated call does not append a second copy of the
        // statuses.
        titlelist.clear();
        HttpHelper.setValue("http://api.example:9001/jiekou/app_orderlist.ashx", "{\"type\":\"状态\"}").loadDate(new OnLoadResult() {
            @Override
            public void loadError(String losderr) {

            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                try {
                    // Each element of the "Result" array must carry "status" and "stname" strings,
                    // and both are trimmed before they are stored.
                    JSONArray array = jsonObject.getJSONArray("Result");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonobj = (JSONObject) array.get(i);
                        titlelist.add(new MyOrderBean(jsonobj.getString("status").trim(),
                                jsonobj.getString("stname").trim()));
                    }
                } catch (JSONException e) {
                    // If an element fails to parse, the entries added before it stay in titlelist
                    // and the pager below is still built from them; a failure at element 3 of 5
                    // leaves two tabs.
                    e.printStackTrace();
                }

                // runOnUiThread runs the view setup on the main thread, at once if the callback
                // already runs there, because views may only be touched from that thread.
                MyOrderActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Keeping as many off-screen pages as there are statuses keeps every page
                        // alive once it is created, so swiping between tabs does not rebuild them.
                        vpMineOrder.setOffscreenPageLimit(titlelist.size());
                        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
                        vpMineOrder.setAdapter(fragmentAdapter);
                        // The tab strip reads its tabs from the pager's adapter, so it is attached
                        // only after setAdapter.
                        mineOrderTabs.setViewPager(vpMineOrder);
                        mineOrderTabs.setUnderlineColorResource(R.color.baise);
                        mineOrderTabs.setIndicatorColorResource(R.color.lvse);
                        mineOrderTabs.setIndicatorHeight(5);
                        vpMineOrder.setCurrentItem(VIEW_FIRST);
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setToolBar("我的订单");
        initData();
    }

    /**
     * Supplies pages and tab views backed by titlelist. As a FragmentStatePagerAdapter it may drop
     * fragments outside the retained range and later recreate them through getItem with their
     * saved state.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter implements CustomPagerSlidingTabStrip.CustomTabProvider {
        private LayoutInflater mInflater = LayoutInflater.from(context);

        private FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titlelist.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a new OrderFragment each time the pager asks for a page, passing that
            // status's label and code plus the whole titlelist; for position 1 the bundle carries
            // the second bean's stname and status.
            orderFragment = OrderFragment.instance();
            Bundle bundle = new Bundle();
            bundle.putString("title", ((MyOrderBean) titlelist.get(position)).getStname());
            bundle.putString("status", ((MyOrderBean) titlelist.get(position)).getStatus());
            bundle.putSerializable("list", titlelist);
            orderFragment.setArguments(bundle);
            return orderFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ((MyOrderBean) titlelist.get(position)).getStname();
        }

        /**
         * Builds the tab for the selected page: it reuses convertView when one is passed,
         * otherwise inflates the selected-tab layout, then writes the page title into tvTab.
         */
        @Override
        public View getSelectTabView(int position, View convertView) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_order_select_tab_white, null);
            }
            TextView tvTab = ViewHolder.get(convertView, R.id.tvTab);
            tvTab.setText(getPageTitle(position));
            return convertView;
        }

        /**
         * Works like getSelectTabView but inflates the unselected-tab layout when no view is
         * passed in.
         */
        @Override
        public View getDisSelectTabView(int position, View convertView) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_order_disselect_tab_black, null);
            }
            TextView tvTab = ViewHolder.get(convertView, R.id.tvTab);
            tvTab.setText(getPageTitle(position));
            return convertView;
        }
    }
}
