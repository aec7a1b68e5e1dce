/*
 * Shows the purchase requests for the user id kept in shared preferences as a paged list with
 * pull-to-refresh and load-more. postData sends a JSON query carrying that id and the current page
 * index. Its callback either replaces or appends rows depending on isRefresh, rebuilds the adapter
 * on page one, and decides from the row count whether another page exists. index and isRefresh are
 * the state shared between the listeners and the callback, so each listener sets them before
 * calling postData. Coming back to the screen resets paging and refreshes, and the floating button
 * opens NewPurchaseActivity.
 */
package com.fenbemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.bean.main.MineBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.view.MultiStateView;

public class WntToBuyActivity extends BaseActivity {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PerfectAdapter adapter;
    /**
     * Next page to request, starting at 1; it advances only after a full page of 10 arrives, and
     * refresh and onRestart reset it to 1.
     */
    private int index = 1;
    /**
     * True when the pending request should replace the list (refresh) and false when it appends
     * (load more); it also picks which finish call the callback makes.
     */
    private boolean isRefresh = true;

    /**
     * Rows of MineBean given to the adapter when it is built on page one; cleared on refresh and
     * appended to on load more.
     */
    private ArrayList list = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wnt_to_buy);
        ButterKnife.bind(this);
        setToolBar("我的求购");
        initRecycle();


    }

    private void initRecycle() {
        // Loads page 1 at once; isRefresh starts true, so this first result is handled as a
        // refresh.
        postData();
        mulState.setViewState(0);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Turns load more back on, since the callback turns it off once a short page shows
                // the end was reached.
                refreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                index = 1;
                postData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // index is left where the callback last advanced it, so this fetches the next
                // page.
                isRefresh = false;
                postData();

            }
        });

    }

    /**
     * 网络请求
     */
    private void postData() {

        // The request fixes the page size at 10, which is what the index * 10 end-of-data check
        // below relies on.
        HttpHelper.setValue("http://api.example:9001/jiekou/app_goodsqg.ashx", "{\"type\":\"queryReply\",\"buy_name\":\"\",\"buy_tel\":\"\",\"buy_goods\":\"\",\"product_name\":\"\",\"buy_spec\":\"\",\"buy_number\":\"\",\"buy_price\":\"\",\"buy_time\":\"\",\"article_id\":\"\",\"UserID\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\",\"message\":\"\",\"buy_zbz\":\"\",\"PageIndex\":\"" + index + "\",\"pageSize\":\"10\"}").loadDate(new OnLoadResult() {
            @Override
            public void loadError(String code) {
                // Ends whichever indicator started this request and marks it as failed.
                if (isRefresh) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void loadValue(JSONObject jsonObject) {

                try {

                    // Rows are taken from the second element of the Result array, which is itself
                    // an array.
                    JSONArray jsonArray = (JSONArray) jsonObject.getJSONArray("Result").get(1);

                    // An empty first page switches to the empty-state image and message; an empty
                    // later page leaves the current view state alone.
                    if (jsonArray.length() <= 0) {
                        if (isRefresh) {
                            mulState.setImageAndButton(R.drawable.noorder_cg,"","您还没有采购订单，这里是空的~",null);
                            mulState.setViewState(2);
                        }
                    } else {
                        mulState.setViewState(0);
                    }
                    if (isRefresh) {
                        // Clearing only after the Result array has been read means a response
                        // without it keeps the old rows.
                        list.clear();
                        refreshLayout.finishRefresh();//刷新完成

                    } else {
                        refreshLayout.finishLoadMore();//加载更多完成
                    }

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                        // Each field is trimmed; a missing key throws JSONException and jumps to
                        // the catch, leaving the rows added so far in the list.
                        list.add(new MineBean(jsonObject1.getString("login_time").trim(), jsonObject1.getString("buy_goods").trim(), jsonObject1.getString("product_name").trim(), jsonObject1.getString("buy_spec").trim(), "", jsonObject1.getString("buy_number").trim(), jsonObject1.getString("buy_price").trim(), jsonObject1.getString("message").trim()));
                    }
                    // A new adapter and layout manager are set for page one, which covers the
                    // first load and every refresh; later pages only notify the existing adapter.
                    if (index == 1) {
                        adapter = new PerfectAdapter(AppManager.activity, R.layout.item_wode_qiugou, list) {
                            @Override
                            public void setData(PerfectViewholder holder, Object item) {
                                MineBean bean = (MineBean) item;

                                holder.setText(R.id.item_wode_qiugou_riqi, bean.getQgtime());
                                holder.setText(R.id.teYPMC, bean.getYpmc());
                                holder.setText(R.id.teSCCJ, bean.getSscj());
                                holder.setText(R.id.teGG, bean.getGg());
                                holder.setText(R.id.teXQSL, bean.getXqsl());

                                // A blank price shows as SymbolHelp.rmb followed by 0 rather than
                                // the bare symbol.
                                holder.setText(R.id.teJG, bean.getJg().toString().trim().equals("") ? SymbolHelp.rmb + "0" : SymbolHelp.rmb + bean.getJg());
                                holder.setText(R.id.teLY, bean.getLy());


                            }
                        };

                        recycleview.setLayoutManager(new LinearLayoutManager(AppManager.context));
                        recycleview.setAdapter(adapter);
                    }
                    // Worked example: on page 1 with 10 rows, 10 > 10 is false, so index becomes
                    // 2. On page 2 with 7 new rows the list holds 17, and 20 > 17 turns load more
                    // off.
                    if (index * 10 > list.size()) {
                        refreshLayout.setEnableLoadMore(false);

                    } else {
                        index++;
                    }

                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Notifies in case some rows were appended before the parse failed.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    if (isRefresh) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                }

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // autoRefresh shows the refresh indicator and runs the refresh listener, which reloads
        // page one.
        index = 1;
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.flotBtn)
    public void onViewClicked() {
        startActivity(new Intent(AppManager.activity, NewPurchaseActivity.class));
    }
}
