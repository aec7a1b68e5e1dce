/*
 * Shows a pageable list of coupons that the user can claim. A pull-to-refresh layout drives
 * CouponPresenter, which reports back through the CouponView callbacks: getData turns each JSON
 * page into CouponCenter items, and error marks a failure. The shared isRefresh flag tells getData
 * and error whether to replace the list or append to it. Tapping an item's button asks the
 * presenter to claim that coupon, and receive then restyles the button that was tapped last.
 */
package com.fenbemex.view.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.mine.CouponCenter;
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

public class CouponCenterActivity extends BaseActivity implements CouponView {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PerfectAdapter couponCenterAdapter;
    /**
     * Accumulates every loaded page; getData relies on its total size to decide whether more pages
     * exist.
     */
    private List couponCenterList = new ArrayList();
    /**
     * Remembers the button most recently tapped so receive can restyle it after the presenter
     * replies.
     */
    private Button btnVoucher;
    private CouponPresenter presenter;
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Set before each request so the callbacks know whether to clear the list and which refresh
     * animation to finish.
     */
    private boolean isRefresh=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_center);
        ButterKnife.bind(this);
        setToolBar("领券中心");
        presenter=new CouponPresenter(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                isRefresh=false;
                presenter.getData(pageIndex,pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts paging from page 1 and clears the no-more-data flag that an
                // earlier short page may have set.
                isRefresh=true;
                pageIndex=1;
                refreshlayout.setNoMoreData(false);
                presenter.getData(pageIndex,pageSize);
            }
        });

        couponCenterAdapter = new PerfectAdapter(activity, R.layout.item_coupon_center, couponCenterList) {
            @Override
            public void setData(PerfectViewholder holder, final Object obj) {
                final CouponCenter couponCenter = (CouponCenter) obj;
                final Button voucherButton = (Button) holder.getView(R.id.btn_mine_coupon_center_voucher);
                holder.setText(R.id.tv_coupon_discount, SymbolHelp.rmb + couponCenter.getDiscount());
                holder.setText(R.id.tv_coupon_name, couponCenter.getCouponName());
                holder.setText(R.id.tv_coupon_message, "满" + couponCenter.getMeetCount() + "元可用");
                holder.setText(R.id.tv_coupon_date, couponCenter.getStartDate() + "至" + couponCenter.getEndDate());
                holder.setText(R.id.tv_num, "剩余数量\n" + couponCenter.getYql());

                // Both branches set style, text and enabled state because recycled item views
                // would otherwise keep the state of the coupon they showed before.
                if (couponCenter.isLQ()){
                    voucherButton.setBackgroundResource(R.drawable.bk_shixin_qianhuise);
                    voucherButton.setText("已领");
                    voucherButton.setEnabled(false);
                }else{
                    voucherButton.setBackgroundResource(R.drawable.bk_shixin_jianbian_fromred_toolvse_yuanjiao);
                    voucherButton.setText("去领券");
                    voucherButton.setEnabled(true);
                }

                voucherButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnVoucher=voucherButton;
                        //调用领取接口
                        presenter.receive(couponCenter.getCouponCode());
                    }
                });
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycleview.setAdapter(couponCenterAdapter);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);

        presenter.getData(pageIndex,pageSize);
    }

    @Override
    public void getData(JSONObject JB) throws JSONException {
        // On a refresh, the old items are cleared before the new page is parsed, so the list holds
        // only page 1.
        if(isRefresh){
            couponCenterList.clear();
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadMore();
        }
        JSONArray jsonArray = JB.getJSONArray("list");

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = (JSONObject) jsonArray.get(i);
            CouponCenter couponCenter = new CouponCenter();
            couponCenter.setCouponCode(obj.getString("CouponCode").trim());
            // Keeps the first ten characters of each timestamp for display.
            couponCenter.setStartDate(obj.getString("StartingTime").trim().substring(0, 10));
            couponCenter.setEndDate(obj.getString("EndTime").trim().substring(0, 10));
            couponCenter.setDiscount(obj.getString("Deduction").trim());
            couponCenter.setCouponName(obj.getString("CouponName").trim());
            couponCenter.setMeetCount(obj.getString("FullAmount").trim());
            couponCenter.setKxamount(obj.getString("CouponsNumber").trim());
            couponCenter.setYql(obj.getString("CouponsNumber"));
            // A coupon counts as claimed when its UserId is non-blank.
            couponCenter.setLQ(!obj.getString("UserId").trim().isEmpty());
            couponCenterList.add(couponCenter);
        }

        if(couponCenterList.size()==0){
            mulState.setImageAndButton(R.drawable.noorder_yhq,"","您没有可领取的优惠券哦~",null);
            mulState.setViewState(2);
        }else{
            mulState.setViewState(0);
        }

        // Compares the running total with the number of items a full set of pages would hold. For
        // example, 20 items on page 1 equal 1*20, so pageIndex becomes 2. If page 2 then adds 15,
        // the total is 35, not 40, and load-more is switched off.
        if(couponCenterList.size()==pageIndex*pageSize){
            pageIndex++;
        }else{
            refreshLayout.setNoMoreData(true);
        }

        couponCenterAdapter.notifyDataSetChanged();
    }

    @Override
    public void start() {
        // Shows the loading dialog only when no pull gesture is running, since the refresh layout
        // already shows its own indicator.
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String msg) {
        if (isRefresh) {
            // Passing false ends the running refresh or load-more animation as failed, and the
            // error message replaces the list view.
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
        mulState.setImageAndButton(R.drawable.noorder_yhq, "", msg, null);
        mulState.setViewState(2);
    }

    @Override
    public void receive(JSONObject JB) {
        ShowUtils.showToast("领券成功");
        // Applies the claimed look to the last tapped button without reloading the list.
        btnVoucher.setBackgroundResource(R.color.huise);
        btnVoucher.setBackgroundResource(R.drawable.bk_shixin_qianhuise);
        btnVoucher.setText("已领");
        btnVoucher.setEnabled(false);
    }

    @Override
    public void receive_error(String msg) {
        ShowUtils.showToast(msg);
    }
}
