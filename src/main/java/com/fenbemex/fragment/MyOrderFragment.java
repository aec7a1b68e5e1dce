/*
 * Shows orders as tabs over a pager whose tab set comes from the server. lazyLoad pads the app bar
 * for the status bar, sets the title and, on its first call only, creates the presenter and
 * requests the order states. getData turns each list entry into a tab title and a MyOrderBean of
 * its trimmed Status and Name. It then connects the pager, adapter and tabs.
 */
package com.fenbemex.fragment;

import android.support.design.widget.AppBarLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.bean.mine.MyOrderBean;
import com.fenbemex.internet.iview.MyOrderStateView;
import com.fenbemex.internet.presenter.MyOrderStatePresenter;
import com.fenbemex.view.mine.my_order.MyPagerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.APSTSViewPager;

public class MyOrderFragment extends BaseFragment implements MyOrderStateView {

    @BindView(R.id.tv_title1)
    TextView tvTitle;

    @BindView(R.id.abl_toll)
    AppBarLayout ablTtoll;

    //订单类型
    @BindView(R.id.tl_order)
    SlidingTabLayout mineOrderTabs;

    //分页
    @BindView(R.id.vp_mine_order)
    APSTSViewPager vpMineOrder;

    //tab标题
    private String mTitles[];

    //订单状态
    private MyOrderStatePresenter presenter;

    //tab内容
    private ArrayList mTitleList = new ArrayList<>();

    public static MyOrderFragment instance(){
        return new MyOrderFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_v2;
    }

    @Override
    public void error(String str) {
        ShowUtils.showToast(str);
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // Example: an entry {Status:" 2 ", Name:" Paid "} adds the title "Paid" and a bean
        // ("2","Paid"); mTitleList is appended to and never cleared here.
        ArrayList strings=new ArrayList();
        JSONArray jsonArray = object.getJSONArray("list");
        for(int i=0;i<jsonArray.length();i++){
            JSONObject object1= (JSONObject) jsonArray.get(i);
            strings.add(object1.getString("Name").trim());
            mTitleList.add(new MyOrderBean(object1.getString("Status").trim(),object1.getString("Name").trim()));
        }
        mTitles = (String[]) strings.toArray(new String[0]);

        //初始化
        vpMineOrder.setOffscreenPageLimit(mTitles.length);
        // With the offscreen limit set to the tab count, every order page stays in memory once
        // created. The tabs are attached after the adapter so they can read the pager's pages and
        // titles.
        vpMineOrder.setAdapter(new MyPagerAdapter(getChildFragmentManager(),mTitles,mTitleList));
        mineOrderTabs.setViewPager(vpMineOrder, mTitles);
        vpMineOrder.setCurrentItem(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        ablTtoll.setPadding(0, AppManager.getAndroidBarHeight(context), 0,0);
        AppManager.setBarNoWhite(getActivity());
        tvTitle.setText("订单");
        //获取订单类型
        if(presenter==null){
            // The null check makes the presenter a first-call flag, so repeated lazy loads do not
            // request the order states again.
            presenter=new MyOrderStatePresenter(this);
            presenter.getOrderState();
        }
    }

    /**
     * No loading indicator is shown while the order states load.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
