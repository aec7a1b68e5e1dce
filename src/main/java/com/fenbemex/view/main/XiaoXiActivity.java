/*
 * Shows a paged message list with pull-to-refresh and load-more. The activity is the MessageView
 * for a MessagePresenter. It asks for pages of 20 through presenter.getData, and the presenter
 * reports back through start, stop, error and getData. pageIndex and isRefresh are the shared
 * state: a refresh resets to page 1 and clears the list once data arrives, load-more appends, and
 * each successful page advances pageIndex.
 */
package com.fenbemex.view.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.MessageBean;
import com.fenbemex.internet.iview.MessageView;
import com.fenbemex.internet.presenter.MessagePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.view.MultiStateView;

public class XiaoXiActivity extends BaseActivity implements MessageView {
    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter; getData changes it and then notifies the adapter.
     */
    private List<MessageBean> list = new ArrayList<>();
    private PerfectAdapter adapter;
    private MessagePresenter presenter;
    /**
     * Page to request next, starting at 1. Only getData advances it, so a failed request retries
     * the same page.
     */
    private int pageIndex = 1;
    /**
     * Set by the last gesture: true makes getData replace list, false makes it append. The first
     * load uses the initial true.
     */
    private boolean isRefresh = true;
    /**
     * Inserted into the empty-list message; nothing in this class changes it from empty.
     */
    private String fltypeStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi);
        ButterKnife.bind(this);
        setToolBar("消息中心");
        presenter = new MessagePresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_message, list) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                MessageBean bean = (MessageBean) o;
                viewholder.setText(R.id.tvTitle, bean.getTitle());
                viewholder.setText(R.id.tvSubTitle, bean.getDigest());
                viewholder.setText(R.id.tvTime, bean.getTime());
                viewholder.setText(R.id.tvContent, bean.getContent());
                // The unread marker is shown only when isLook() is false.
                viewholder.getView(R.id.tvIcon).setVisibility(!bean.isLook() ? View.VISIBLE : View.GONE);
            }
        };
        rvMessage.setLayoutManager(new LinearLayoutManager(activity));
        rvMessage.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvMessage.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                isRefresh = false;
                presenter.getData(pageIndex, 20);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                isRefresh = true;
                // Clears any earlier no-more-data flag so load-more works again after a refresh.
                refreshlayout.setNoMoreData(false);
                presenter.getData(pageIndex, 20);
            }
        });
        presenter.getData(pageIndex, 20);
    }

    @Override
    public void start() {
        // The loading view is shown only when no pull gesture is in progress, which is the case
        // for the first load from onCreate.
        if (refreshLayout.getState() == RefreshState.None)
            Loading.show();
    }

    @Override
    public void error(String msg) {
        // Both calls end whichever gesture is running with a failure state; list and pageIndex
        // stay unchanged.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void getData(JSONObject data) throws JSONException {
        if (isRefresh) {
            // The list is cleared only when the response arrives, so the old rows stay visible
            // while a refresh is pending.
            list.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        JSONArray array = data.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // Each text field is trimmed. getString throws JSONException if a key is missing,
            // which leaves the page partly added and pageIndex not advanced.
            list.add(new MessageBean(object.getString("Id").trim(), true, "",
                    object.getString("Title").trim(), object.getString("Content").trim(),
                    object.getString("Digest").trim(), object.getString("Add_Time").trim(), ""));
        }
        if (list.size() == 0) {
            mulState.setImageAndButton(R.drawable.ic_novalue, "没有" + fltypeStr + "信息");
            mulState.setViewState(2);
        } else {
            mulState.setViewState(0);
        }
        // Compares the total count with a full set of pages. Page 1 with 20 rows gives 20, which
        // is not below 20, so more may load. Page 2 with 7 rows gives 27, below 40, so load-more
        // is switched off.
        if (list.size() < pageIndex * 20) {
            refreshLayout.setNoMoreData(true);
        }
        pageIndex++;
        adapter.notifyDataSetChanged();
    }
}
