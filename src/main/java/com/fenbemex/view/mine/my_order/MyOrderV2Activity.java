/*
 * Shows orders as one page per status, like MyOrderActivity, but fetches the statuses through
 * MyOrderStatePresenter, which reports back through the MyOrderStateView methods. onCreate binds
 * the views and asks the presenter for order states. getData receives the JSON, fills mTitles and
 * mTitleList in step, and builds the pager and tab layout. The inner MyPagerAdapter reads both
 * fields, so they must be filled before it is created.
 */
package com.fenbemex.view.mine.my_order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.bean.mine.MyOrderBean;
import com.fenbemex.fragment.OrderFragment;
import com.fenbemex.internet.iview.MyOrderStateView;
import com.fenbemex.internet.presenter.MyOrderStatePresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.view.APSTSViewPager;

public class MyOrderV2Activity extends BaseActivity implements MyOrderStateView {

    private MyOrderStatePresenter presenter;
    /**
     * Tab labels, one per status, rebuilt in getData; the length of this array sets the page
     * count.
     */
    private String[] mTitles;
    /**
     * Holds a MyOrderBean for each status at the same index as mTitles; getItem reads each page's
     * arguments from it.
     */
    private ArrayList mTitleList = new ArrayList();

    @BindView(R.id.tl_order)
    SlidingTabLayout mineOrderTabs;
    @BindView(R.id.vp_mine_order)
    APSTSViewPager vpMineOrder;

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs only
     * for positions that have none yet.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            OrderFragment orderFragment = OrderFragment.instance();
            Bundle bundle = new Bundle();
            bundle.putString("title", ((MyOrderBean) mTitleList.get(position)).getStname());
            bundle.putString("status", ((MyOrderBean) mTitleList.get(position)).getStatus());
            bundle.putSerializable("list", mTitleList);
            orderFragment.setArguments(bundle);
            return orderFragment;
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void error(String err) {

    }

    @Override
    public void getData(JSONObject jsonObject) throws JSONException {
        ArrayList tempList = new ArrayList();
        JSONArray array = jsonObject.getJSONArray("list");
        for (int i=0;i<array.length();i++){
            JSONObject jsonobj = (JSONObject)array.get(i);
            tempList.add(jsonobj.getString("Name").trim());
            mTitleList.add(new MyOrderBean(jsonobj.getString("Status").trim(),jsonobj.getString("Name").trim()));
        }
        // Passing a zero-length array lets toArray allocate a String[] of the right size, so three
        // names give a length-3 mTitles.
        mTitles = (String[]) tempList.toArray(new String[0]);

        vpMineOrder.setOffscreenPageLimit(mTitles.length);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        vpMineOrder.setAdapter(adapter);
        // The titles array supplies the tab labels and has the same length as the adapter's page
        // count.
        mineOrderTabs.setViewPager(vpMineOrder, mTitles);
        vpMineOrder.setCurrentItem(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_v2);
        ButterKnife.bind(this);
        setToolBar("我的订单");
        presenter = new MyOrderStatePresenter(this);
        presenter.getOrderState();
    }
}
