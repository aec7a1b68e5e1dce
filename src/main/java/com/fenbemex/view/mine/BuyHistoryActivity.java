/*
 * Shows a searchable, paged list of goods parsed from presenter responses, with an add-to-cart
 * popup and a login gate on each row. Loads start from pull-to-refresh, load-more, the initial
 * auto refresh and each edit of the search box. All of them go through QuickOrderPresenter with
 * the current search text, page and page size. The isRefresh flag, set before each request, tells
 * getData and error whether to replace or append to the shared list, and which refresh-layout
 * animation to finish. page advances only in getData, after a full page arrives.
 */
package com.fenbemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.popuwindow.BottomPopuWindowUtils;
import com.fenbemex.basic.view.popuwindow.OnSureClickListener;
import com.fenbemex.bean.goods.GoodsBean;
import com.fenbemex.internet.iview.QuickOrderView;
import com.fenbemex.internet.presenter.QuickOrderPresenter;
import com.fenbemex.view.goods.GoodsDetailActivity;
import com.fenbemex.view.main.LogInActivity;
import com.fenbemex.view.main.SearchGoodsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.search.custom.IOnSearchClickListener;

public class BuyHistoryActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, OnSureClickListener, QuickOrderView, IOnSearchClickListener {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etSearch)
    EditText etSearch;
    private PerfectAdapter adapter;
    /**
     * The same list object is handed to the adapter, so getData mutates it in place and then
     * notifies the adapter rather than replacing it.
     */
    private List list = new ArrayList();
    private int page = 1;
    private int pageSize = 20;
    /**
     * True for first-page loads (refresh, search) and false for load-more; both callbacks read it,
     * so it must be set before each request.
     */
    private boolean isRefresh = true;


    private QuickOrderPresenter presenter;

    /**
     * Starts empty and changes only in onTextChanged; refresh and load-more reuse whatever was
     * last typed.
     */
    private String mSearchVar = "";
    /**
     * Created lazily on the first add-button tap and reused for every later row.
     */
    private BottomPopuWindowUtils bottomPopuWindowUtils;


    @Override
    public void error(String message) {
        // A failed first-page load replaces the list with the error state. A failed load-more
        // keeps the shown rows, stops the footer animation and toasts the message.
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
            mulState.showError(message);
        } else {
            refreshLayout.finishLoadMore(false);
            ShowUtils.showToast(message);
        }
    }

    @Override
    public void getData(JSONObject response) throws JSONException {
        if (isRefresh) {
            // Clearing only on refresh makes load-more append, while a response for a new search
            // replaces the old rows.
            list.clear();
        }
        // getJSONArray and getString throw JSONException when a key is absent, ending this method
        // before the adapter is notified or the animation finished; only big_package, Inventory
        // and khkxkccx are checked first.
        JSONArray array = response.getJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            GoodsBean mGoodsBean = new GoodsBean();
            JSONObject json = array.getJSONObject(i);
            mGoodsBean.setGoodsName(json.getString("sub_title").trim());
            mGoodsBean.setArticleId(json.getString("article_id"));
            mGoodsBean.setPlace(json.getString("drug_factory"));
            mGoodsBean.setSpace(json.getString("drug_spec"));
            mGoodsBean.setApproval(json.getString("approval_number"));
            mGoodsBean.setMediumPack(json.getString("min_package"));
            mGoodsBean.setPack(json.has("big_package") ? json.getString("big_package") : "");
            mGoodsBean.setXiaoQi(json.getString("valdate"));
            mGoodsBean.setStock(json.getString("stock_quantity"));
            mGoodsBean.setPrice(json.getString("CaiGPrice"));
            // Without an Inventory key, the row's inventory falls back to the bean's stock, set
            // from stock_quantity just above.
            mGoodsBean.setInventory(json.has("Inventory") ? json.getString("Inventory") : mGoodsBean.getStock());
            mGoodsBean.setCxType("");
            mGoodsBean.setControl("Y");
            if (json.has("khkxkccx"))
                mGoodsBean.setKxNum(json.getInt("khkxkccx"));
            list.add(mGoodsBean);
        }
        // The list holds fewer items than pages loaded times page size only when the last page
        // came back short. With pageSize 20, a refresh returning 20 rows gives 20 > 20 false, so
        // page becomes 2. A load-more that then adds 5 gives 40 > 25, so no more data is flagged
        // and page stays 2.
        if (page * pageSize > list.size()) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
            page++;
        }

        // An empty result, including a search with no matches, switches to the empty-state image
        // and message without a button.
        if (list.size() > 0) {
            mulState.setViewState(0);
        } else {
            mulState.setImageAndButton(R.drawable.ic_novalue, "没有历史信息");
            mulState.setNoButtonViewState(2);
        }
        adapter.notifyDataSetChanged();
        // Finishing the matching animation keeps the refresh header or the load-more footer from
        // spinning after data arrives.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bast);
        // Binding must come before the toolbar, recycler and refresh layout are used below, since
        // those fields are null until then.
        ButterKnife.bind(this);


        // The presenter receives this activity as its QuickOrderView.
        presenter = new QuickOrderPresenter(this);

        setToolBar("快速下单");
        toolbar.setOnMenuItemClickListener(this);
        // Each bound row reads one GoodsBean from the shared list and wires its own click
        // handlers, so the listeners are replaced every time a row view is rebound.
        adapter = new PerfectAdapter(activity, R.layout.item_goods, list) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                final GoodsBean mGoodsBean = (GoodsBean) o;
                ImageView itemImage = (ImageView) viewholder.getView(R.id.itemImage);
                TextView tv_cx_state = (TextView) viewholder.getView(R.id.tv_cx_state);


                GlideUtils.setImage(mGoodsBean.getsImage(), itemImage, true);

                viewholder.getView(R.id.itemImageAdd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup and its sure-click listener are set up once; later taps reuse
                        // it with the new goods.
                        if (bottomPopuWindowUtils == null) {
                            bottomPopuWindowUtils = new BottomPopuWindowUtils(activity);
                            bottomPopuWindowUtils.setOnSureClickListener(BuyHistoryActivity.this);
                        }
                        // A new dismiss listener is installed on each tap. true dismisses the
                        // popup; false shows it again at the bottom centre of the view with id
                        // relative.
                        bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
                            @Override
                            public void dismissState(boolean ifDismiss) {
                                if (ifDismiss) {
                                    bottomPopuWindowUtils.dismiss();
                                } else {
                                    bottomPopuWindowUtils.showAtLocation((View) activity.findViewById(R.id.relative), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                }
                            }
                        });
                        bottomPopuWindowUtils.showAtLocation((View) activity.findViewById(R.id.relative), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                        // The goods are passed after the popup is shown, and the window is dimmed
                        // last.
                        bottomPopuWindowUtils.setDate(mGoodsBean);
                        MWindowManager.init(activity).lightoff();
                    }
                });


                viewholder.setText(R.id.teGoodsName, mGoodsBean.getGoodsName());
                viewholder.setText(R.id.tv_gs, mGoodsBean.getPlace());
                viewholder.setText(R.id.tv_gg, "\n规格　" + mGoodsBean.getSpace());
                viewholder.setText(R.id.tv_xq,"\n" + "效期　" + mGoodsBean.getXiaoQi());
                viewholder.setText(R.id.tv_kc, "\n库存　" + (mGoodsBean.getInventory()));
                viewholder.setText(R.id.tePrice, SymbolHelp.rmb + (mGoodsBean.getPrice()));
                //item点击
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, GoodsDetailActivity.class)
                                .putExtra("articleid", mGoodsBean.getArticleId()));
                    }
                });
                CardView cvLogin = (CardView) viewholder.getView(R.id.cvLogin);
                LinearLayout llBuy = (LinearLayout) viewholder.getView(R.id.llBuy);
                //用户是否登录
                if (SharedPreferencesUtils.init().isLogin()) {
                    cvLogin.setVisibility(View.GONE);
                    llBuy.setVisibility(View.VISIBLE);
                } else {
                    cvLogin.setVisibility(View.VISIBLE);
                    cvLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(activity, LogInActivity.class));
                        }
                    });
                    llBuy.setVisibility(View.GONE);
                }
                String mCxType = mGoodsBean.getCxType();
                // An empty type hides the tag; any other text is shown on it.
                if (mCxType.isEmpty()) {
                    tv_cx_state.setVisibility(View.GONE);
                } else {
                    tv_cx_state.setText(mCxType);
                    tv_cx_state.setVisibility(View.VISIBLE);
                }
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        recycleview.setAdapter(adapter);

        // 配置SmartRefreshLayout刷新和加载更多的监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page already points at the next page. A result or error is treated as an append.
                isRefresh = false;
                presenter.getData(mSearchVar, page, pageSize);//加载更多
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resets to the first page, so getData clears the list and counts pages from 1
                // again.
                isRefresh = true;
                page = 1;
                presenter.getData(mSearchVar, page, pageSize);//重新刷新代码
            }
        });
        // autoRefresh starts the first load through onRefresh, which is why the listener is set
        // before it.
        refreshLayout.autoRefresh();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke starts a new search from the first page with the current text,
                // which refresh and load-more then keep.
                mSearchVar = charSequence.toString();
                isRefresh = true;
                page = 1;
                presenter.getData(mSearchVar, page, pageSize);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    /**
     * The search-click callback does nothing; searching here runs from the text watcher instead.
     */
    @Override
    public void OnSearchClick(String text) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_white, menu);
        return true;
    }

    /**
     * Only the search action opens the goods search screen, yet every item click is reported as
     * handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(activity, SearchGoodsActivity.class));
        }
        return true;
    }


    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void addCar(String articelid) {
        // Passes the article id on to the presenter; the overloads below only toast a message.
        presenter.addCar(articelid);
    }

    @Override
    public void addCar(JSONObject jsonObject) throws JSONException {
        // Shows the response's message field; a missing field makes getString throw JSONException
        // to the caller.
        ShowUtils.showToast(jsonObject.getString("message"));
    }

    @Override
    public void addCarError(String str) {
        ShowUtils.showToast(str);
    }

}
