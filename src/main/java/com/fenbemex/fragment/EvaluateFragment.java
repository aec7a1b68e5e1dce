/*
 * Lists product reviews with paged loading. lazyLoad reads the product id from the arguments,
 * creates the presenter and an adapter over the shared mList, and requests the first page; each
 * load-more gesture requests the next page with the same id. The presenter reports back through
 * getData with a JSON object or through error with a message. getData appends the "list" items,
 * updates the star bar and label from "raveReviews", and moves pageIndex forward while mList holds
 * items.
 */
package com.fenbemex.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.fenbemex.R;
import com.fenbemex.adapter.EvaluateAdapter;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.basic.view.StarBar;
import com.fenbemex.bean.EvaluateEntity;
import com.fenbemex.internet.iview.CommentView;
import com.fenbemex.internet.presenter.CommentPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.view.MultiStateView;

public class EvaluateFragment extends BaseFragment implements CommentView {

    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;

    @BindView(R.id.sb_zpd)
    StarBar sbZpd;

    @BindView(R.id.msv_comment)
    MultiStateView msvComment;

    @BindView(R.id.tv_hpd)
    TextView tvHpd;

    @BindView(R.id.srl_evaluate)
    SmartRefreshLayout srlEvaluate;

    private CommentPresenter presenter;

    private EvaluateAdapter mAdapter;
    /**
     * Shared with the adapter, so items appended here appear after notifyDataSetChanged.
     */
    private ArrayList mList = new ArrayList();

    private String id;

    /**
     * pageIndex is the next page to request, starting at 1; pageSize is the number of items asked
     * for per page.
     */
    private int pageIndex = 1, pageSize = 20;

    /**
     * Review percentage, shown with a % sign and divided by 20 for the star bar.
     */
    private float mRaveReviews = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void error(String errorMsg) {
        if (mList.isEmpty()) {
            msvComment.setEmpty(R.drawable.ic_nocomment, errorMsg);
        }
        // Shows the message as the empty state when nothing is loaded yet and marks the load-more as
        // failed.
        srlEvaluate.finishLoadMore(false);

    }

    @Override
    public void getData(JSONObject data) throws JSONException {
        // A "list" of null returns before the rating is set.
        if (data.get("list").toString().equals("null")) {
            if (mList.isEmpty()) {
                msvComment.setEmpty(R.drawable.ic_nocomment, "暂无评论");
            }
            srlEvaluate.finishLoadMore();
            return;
        }
        JSONArray jsonArray = data.getJSONArray("list");
        // Each item must have Content, AddTime, UserName, Id and StarLevel; a missing key throws
        // JSONException out of this method before finishLoadMore runs.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);

            EvaluateEntity entity = new EvaluateEntity();
            entity.setContent(jsonObject.getString("Content"));
            entity.setDate(jsonObject.getString("AddTime"));
            entity.setPath("");
            entity.setUser(jsonObject.getString("UserName"));
            entity.setId(jsonObject.getString("Id"));
            entity.setLevel(jsonObject.getLong("StarLevel"));
            mList.add(entity);
        }
        if (mList.size() > 0) {
            msvComment.showContent();
            // Fewer items in total than pages loaded times pageSize means the last page was short.
            // Example: pageIndex 2, pageSize 20 and 35 items give 35 < 40, so there is no more
            // data; exactly 40 allows another load.
            if (mList.size() < (pageIndex * pageSize)) {
                srlEvaluate.setNoMoreData(true);
            } else {
                srlEvaluate.setNoMoreData(false);
            }
            pageIndex++;
            mAdapter.notifyDataSetChanged();
        } else {
            srlEvaluate.setNoMoreData(true);
            msvComment.setEmpty(R.drawable.ic_nocomment, "暂无评论");
        }

        // getLong drops any fraction before the division; 90 gives 4.5 stars and the label text
        // "好评度90.0%".
        mRaveReviews = data.getLong("raveReviews");
        sbZpd.setStarMark(mRaveReviews / 20);
        tvHpd.setText("好评度" + mRaveReviews + "%");
        srlEvaluate.finishLoadMore();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        presenter = new CommentPresenter(this);
        // The adapter must exist before the first request so that getData can notify it.
        mAdapter = new EvaluateAdapter(getContext(), mList);
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
        srlEvaluate.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Uses the current pageIndex, which getData has already moved past the last loaded
                // page.
                presenter.getData(id, pageIndex, pageSize);
            }
        });
        presenter.getData(id, pageIndex, pageSize);
        rvEvaluate.setLayoutManager(new LinearLayoutManager(getContext()));
        rvEvaluate.setAdapter(mAdapter);


    }
}
