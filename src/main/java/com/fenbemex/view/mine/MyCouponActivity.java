/*
 * Shows the user's coupons, fetched once into a full list and then filtered on the client into
 * four tabs by each coupon's SceneCoding value. CouponPresenter passes the response to getData,
 * which rebuilds list and then selects tab 0. Tapping a tab calls setCoupon with 0 to 3. setCoupon
 * recolors the tabs, copies the matching coupons from list into couponList (which the adapter
 * shows), and switches between the empty state and the content. list holds every parsed coupon;
 * couponList holds only the current tab's subset.
 */
package com.fenbemex.view.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.TranType;
import com.fenbemex.bean.goods.MallBean;
import com.fenbemex.internet.iview.CouponView;
import com.fenbemex.internet.presenter.CouponPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.view.MultiStateView;

public class MyCouponActivity extends BaseActivity implements CouponView {
    @BindView(R.id.title_bar_back)
    ImageView titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_bar_righttext)
    TextView titleBarRighttext;
    @BindView(R.id.title_bart_relative)
    RelativeLayout toll;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.my_coupon_tyq)
    TextView myCouponTyq;
    @BindView(R.id.my_coupon_ppq)
    TextView myCouponPpq;
    @BindView(R.id.my_coupon_flq)
    TextView myCouponFlq;
    @BindView(R.id.my_coupon_dlq)
    TextView myCouponDlq;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PerfectAdapter couponAdapter;
    /**
     * Adapter data for the selected tab; only setCoupon writes to it.
     */
    private List couponList = new ArrayList();
    /**
     * Every coupon from the last successful response; getData clears and refills it, and setCoupon
     * only reads from it.
     */
    private List list = new ArrayList();
    private CouponPresenter presenter;

    private int pageIndex = 1;      //当前页码
    private int pageSize = 20;      //每页个数


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        initView();
        presenter = new CouponPresenter(this);

        // Each row shows a title from TranType.getCouponType on the coupon's SceneCoding value,
        // the deduction after SymbolHelp.rmb, the coupon name, and the start and end joined by
        // "至".
        couponAdapter = new PerfectAdapter(activity, R.layout.item_v2_coupon, couponList) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                MallBean bean = (MallBean) o;
                holder.setText(R.id.tv_coupon_title, TranType.getCouponType(bean.getCouponcontent()));
                holder.setText(R.id.tv_coupon_discount, SymbolHelp.rmb + bean.getDiscount());
                holder.setText(R.id.tv_coupon_message, bean.getCouponname());
                holder.setText(R.id.tv_coupon_date, bean.getStartTime() + "至" + bean.getEndTime());
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycleview.setAdapter(couponAdapter);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);

        // pageIndex and pageSize are not changed anywhere in this class, so a refresh asks again
        // for page 1 with up to 20 coupons.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getMyCoupon(pageIndex, pageSize);
            }
        });

        presenter.getMyCoupon(pageIndex, pageSize);
    }

    /**
     * Styles the title bar and starts with the tyq tab in orangered and the ppq tab in heise,
     * before any data arrives.
     */
    private void initView() {
        toll.setBackgroundResource(R.drawable.bk_shixin_jianbian_fromred_toorange);
        titleBarTitle.setText("我的优惠券");
        myCouponTyq.setTextColor(getResources().getColor(R.color.orangered));
        myCouponPpq.setTextColor(getResources().getColor(R.color.heise));
        titleBarBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
    }


    /**
     * couponList is cleared first so switching tabs never stacks results. All four tabs are reset
     * to heise and only the chosen one is highlighted. Tab numbers map as 0 tyq, 1 flq, 2 ppq, 3
     * dlq, the same order onClick uses. Any other number highlights no tab.
     */
    private void setCoupon(int type) {
        couponList.clear();
        myCouponTyq.setTextColor(getResources().getColor(R.color.heise));
        myCouponFlq.setTextColor(getResources().getColor(R.color.heise));
        myCouponPpq.setTextColor(getResources().getColor(R.color.heise));
        myCouponDlq.setTextColor(getResources().getColor(R.color.heise));
        TextView tv = null;
        switch (type) {
            case 0:
                tv = myCouponTyq;
                break;
            case 1:
                tv = myCouponFlq;
                break;
            case 2:
                tv = myCouponPpq;
                break;
            case 3:
                tv = myCouponDlq;
                break;
        }
        if (tv != null) {
            tv.setTextColor(getResources().getColor(R.color.orangered));
        }

        // Exact string match. For example, type 2 keeps only coupons whose trimmed SceneCoding is
        // "2", so a value of "02" would appear in no tab.
        for (MallBean bean : (List<MallBean>) list) {
            if (bean.getCouponcontent().equals(String.valueOf(type))) {
                couponList.add(bean);
            }
        }

        // An empty tab shows the coupon image and message in state 2; otherwise state 0 brings the
        // list back.
        if (couponList.size() == 0) {
            mulState.setImageAndButton(R.drawable.noorder_yhq, "", "您没有可用的优惠券哦~", null);
            mulState.setViewState(2);
        } else {
            mulState.setViewState(0);
        }
        couponAdapter.notifyDataSetChanged();
    }

    /**
     * The back arrow closes the screen; each tab re-filters the already loaded coupons without a
     * new request.
     */
    @OnClick({R.id.title_bar_back, R.id.my_coupon_tyq, R.id.my_coupon_flq, R.id.my_coupon_ppq, R.id.my_coupon_dlq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.my_coupon_tyq:
                setCoupon(0);
                break;
            case R.id.my_coupon_flq:
                setCoupon(1);
                break;
            case R.id.my_coupon_ppq:
                setCoupon(2);
                break;
            case R.id.my_coupon_dlq:
                setCoupon(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void receive(JSONObject object) {
    }

    @Override
    public void receive_error(String message) {
        ShowUtils.showToast(message);
    }

    /**
     * The refresh is ended as failed and the message is shown in the empty-state view; list and
     * couponList are left as they were.
     */
    @Override
    public void error(String message) {
        refreshLayout.finishRefresh(false);
        mulState.setImageAndButton(R.drawable.noorder_yhq, "", message, null);
        mulState.setViewState(2);
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // Cleared before parsing so each response replaces, rather than adds to, the previous
        // coupons.
        list.clear();
        refreshLayout.finishRefresh();
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            MallBean bean = new MallBean();
            bean.setId(o.getString("CouponCode"));
            // Keeps the first ten characters of each time string; a string shorter than ten
            // characters makes substring throw StringIndexOutOfBoundsException.
            bean.setStartTime(o.getString("StartingTime").substring(0, 10));
            bean.setEndTime(o.getString("EndTime").substring(0, 10));
            bean.setMeetcount(o.getString("FullAmount"));
            bean.setDiscount(o.getString("Deduction"));
            bean.setCouponname(o.getString("CouponName"));
            // Trimmed here so the exact comparison in setCoupon is not spoiled by surrounding
            // spaces.
            bean.setCouponcontent(o.getString("SceneCoding").trim());

            list.add(bean);
        }
        // Each load, including a pull-to-refresh, switches the view back to tab 0.
        setCoupon(0);
    }

    @Override
    public void start() {
        if(refreshLayout.getState() == RefreshState.None){
            Loading.show();
        }
    }

    @Override
    public void stop() {
        // Closes the dialog only in the same idle state that start checks, matching when start
        // would have opened it.
        if(refreshLayout.getState() == RefreshState.None){
            Loading.close();
        }
    }
}
