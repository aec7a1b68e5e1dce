/*
 * Shows the promotion market sections through the activity_brand layout. Each pull-to-refresh,
 * including the one started in onCreate, asks a PromotionPresenter for three comma-separated
 * section codes. The getData callback rebuilds mList with PromotionHelper and feeds it to
 * CustomSalesView. A section's "load more" click opens its full list. Errors close the refresh as
 * failed and show a toast.
 */
package com.fenbemex.view.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.custom.CustomSalesView;
import com.fenbemex.bean.CustomBean;
import com.fenbemex.helper.PromotionHelper;
import com.fenbemex.internet.iview.DiscountView;
import com.fenbemex.internet.presenter.PromotionPresenter;
import com.fenbemex.view.explosiveproducts.MoreExplosiveproActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.interfaces.OnClickLoadMoreListener;
import zzsk.com.basic_module.utils.ShowUtils;

public class PromotionActivity extends BaseActivity implements DiscountView {
    @BindView(R.id.cvSale)
    CustomSalesView cvSale;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PromotionPresenter presenter;
    private ArrayList mList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        ButterKnife.bind(this);
        setToolBar("促销卖场");
        presenter = new PromotionPresenter(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The empty first argument and the count 4 are passed as they stand on every
                // refresh.
                presenter.getData("", "DHG,DMZ,DZK", 4);
            }
        });
        cvSale.setOnClickLoadMore(new OnClickLoadMoreListener() {
            @Override
            public void result(int which) {
                // which indexes mList. The opened screen gets that section's title and flag 1,
                // where DrugstoreActivity passes 2.
                startActivity(new Intent(activity, MoreExplosiveproActivity.class).putExtra("title",
                        ((CustomBean) mList.get(which)).getTitle()).putExtra("flag", 1));
            }
        });
        // Triggers the listener above, so the initial load and later pulls share one path.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getData(JSONObject jsonObject) throws JSONException {
        mList.clear();
        // Replaces rather than appends. A missing "list" throws before finishRefresh runs.
        mList.addAll(PromotionHelper.getPromotionData(jsonObject.getJSONArray("list")));
        cvSale.seData(mList);
        refreshLayout.finishRefresh();
    }

    @Override
    public void error(String msg) {
        refreshLayout.finishRefresh(false);
        // Shows the presenter's message to the user.
        ShowUtils.showToast(msg);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the sales view's handler and thread when the activity is destroyed.
        cvSale.setRemoveHandlerAndThread();
    }

    public void refresh() {
        refreshLayout.autoRefresh();
    }
}
