/*
 * Shows a pageable, sortable goods list for the selected customer. Searches, the in-stock switch
 * and sort-tab taps set query fields and call refreshLayout.autoRefresh, whose listener asks
 * SearchGoodsPresenter for page pageIndex. The presenter reports back through start, stop, error
 * and getSearch; getSearch appends parsed rows to rvList and advances pageIndex. isRefresh, set by
 * the refresh or load-more callback, tells those callbacks whether rows are replaced or appended
 * and which finish call to make. Listeners and adapters are built once in lazyLoad, guarded by
 * presenter being null.
 */
package com.fenbemex.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.basic.view.popuwindow.BottomPopuWindowUtils;
import com.fenbemex.basic.view.popuwindow.ShowDatasPopuWindow;
import com.fenbemex.bean.GoodsCxEntity;
import com.fenbemex.bean.goods.GoodsBean;
import com.fenbemex.internet.iview.SearchView;
import com.fenbemex.internet.presenter.ywy.SearchGoodsPresenter;
import com.fenbemex.receiver.MsgEvent;
import com.fenbemex.view.goods.GoodsDetailActivity;
import com.fenbemex.view.goods.SearchHyActivity;
import com.fenbemex.view.main.LogInActivity;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.manager.FastScrollManger;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.ShSwitchView;

/**
 * Implements SearchView so the presenter created in lazyLoad can call back into start, stop,
 * error, getSearch and getPreselection.
 */
public class ProductListFragment extends BaseFragment implements SearchView {


    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rvToll)
    RecyclerView rvToll;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.switch_view)
    ShSwitchView switchView;
    @BindView(R.id.tvYH)
    TextView tvYH;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_kh)
    TextView tvKh;
    private SearchGoodsPresenter presenter;
    /**
     * True between start and stop; while set, sort-tab taps are ignored, so a new sort cannot
     * change mTags during a request.
     */
    private boolean isLoad = false;
    /**
     * Set true by onRefresh and false by onLoadMore; getSearch and error read it to choose between
     * clearing rvList with finishRefresh and appending with finishLoadMore.
     */
    private boolean isRefresh = true;
    /**
     * Direction for the next tap on the current tab; setUpDown flips it after each selection, and
     * setEnable resets it to false when a different tab is tapped.
     */
    private boolean isDX = false;
    /**
     * Three sort tabs filled by initTollRv; their order matters because position 2 is the
     * promotion tab selected by default when bound.
     */
    private ArrayList tollList = new ArrayList();
    /**
     * pageIndex is the next page to request: onRefresh resets it to 1 and each successful
     * getSearch adds 1.
     */
    private int pageSize = 20, pageIndex = 1;
    /**
     * Query values passed to presenter.search: mIsKC is "Y" for in-stock only and empty for all,
     * mSearchVar is the box text captured by search(), mTags is the sort key chosen in setEnable.
     */
    private String mIsKC = "", mSearchVar = "", mTags = "", mCategoryId = "";
    private PerfectAdapter perfectAdapter;
    /**
     * Tab currently highlighted; setEnable greys it before highlighting the newly tapped one.
     */
    private TextView lastText;
    private PerfectAdapter pxAdapter;
    /**
     * Rows shown by perfectAdapter; cleared on refresh and appended on load more, so its size is
     * the total loaded so far.
     */
    private ArrayList rvList = new ArrayList();
    private BottomPopuWindowUtils bottomPopuWindowUtils;/*底部加入购物车弹窗*/
    private ShowDatasPopuWindow mDataPopuwindows;/*初始化促销弹窗工具类*/

    /**
     * Called once from lazyLoad before pxAdapter is built over tollList; a second call would add
     * another set of three tabs.
     */
    private void initTollRv() {
        tollList.add(new GoodsBean("价格", "price_u", "price_d"));
        tollList.add(new GoodsBean("厂家", "cjpx", "cjpx"));
        tollList.add(new GoodsBean("促销", "cxbs", "cxbs"));
    }

    public static ProductListFragment instance() {
        return new ProductListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_list;
    }

    /*EventBus接收消息*/
    @Subscribe
    public void onEventBus(MsgEvent msgEvent) {
        // Only flag 7 is handled: it reruns search with the current box text; other flags fall
        // through.
        switch (msgEvent.flag) {
            case 7:
                /*点击搜索商品*/
                search();
                break;
        }
    }

    /*点击事件*/
    @OnClick({R.id.iv_search_clear, R.id.tv_search, R.id.ll_kh, R.id.iv_top})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // iv_top is made visible by the scroll listener only when the list is scrolled away
            // from the top.
            case R.id.iv_top:
                recycleview.smoothScrollToPosition(0);
                break;
            case R.id.ll_kh:
                startActivity(new Intent(getActivity(), SearchHyActivity.class));
                break;
            case R.id.iv_search_clear:
                // Clearing the box does not reload; the previous mSearchVar stays in effect until
                // the next search.
                etSearch.setText("");
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }


    /**
     * Captures the box text and lets the refresh listener run the query, so every search restarts
     * from page 1 through onRefresh.
     */
    private void search() {
        mSearchVar = etSearch.getText().toString();
        refreshLayout.autoRefresh();
    }

    /**
     * Selects a sort tab and reloads. Example: tapping price while another tab is active resets
     * isDX to false, so mTags takes the getZpx value and a down arrow shows, then setUpDown flips
     * isDX to true; tapping price again takes getDpx, shows an up arrow and flips isDX back to
     * false.
     */
    private void setEnable(TextView tv, int position) {
        if (lastText != null) {
            lastText.setTextColor(getResources().getColor(R.color.gray));
            lastText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (lastText != tv)
            isDX = false;
        mTags = isDX ? ((GoodsBean) tollList.get(position)).getDpx() : ((GoodsBean) tollList.get(position)).getZpx();
        setUpDown(tv);
        // Without a stored customer id no query is made and the empty state asks the user to pick
        // a customer.
        if (SharedPreferencesUtils.init().getKhId().equals("")) {
            mulState.showEmpaty(R.drawable.ic_novalue, "请选择客户");
        } else
            refreshLayout.autoRefresh();
    }

    /**
     * Must run after mTags is chosen, because it flips isDX for the next tap; the arrow drawn
     * matches the direction just applied.
     */
    private void setUpDown(TextView tv) {
        Drawable drawable;
        if (isDX)
            drawable = getResources().getDrawable(R.drawable.ic_arrow_drop_up_green_500_24dp);
        else
            drawable = getResources().getDrawable(R.drawable.ic_arrow_drop_down_green_500_24dp);
        tv.setTextColor(getResources().getColor(R.color.limegreen));
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        lastText = tv;
        isDX = !isDX;/*切换升降序*/
    }

    @Override
    public void start() {
        isLoad = true;
        // The overlay spinner shows only when the refresh layout is idle, so it does not duplicate
        // the layout's own header or footer animation.
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        isLoad = false;
        Loading.close();
    }

    @Override
    public void error(String error) {
        // A failed first page shows the message in the empty-state view; a failed later page only
        // toasts, leaving loaded rows on screen.
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
            mulState.setEmpty(R.drawable.ic_no_value_2, error);
        } else {
            refreshLayout.finishLoadMore(false);
            ShowUtils.showToast(error);
        }
    }

    @Override
    public void getSearch(JSONObject obj) throws JSONException {
        // A refresh replaces the whole list, so old rows are dropped before the new page is added.
        if (isRefresh) {
            rvList.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Every field except Limit and Describe is read with getString, so a missing key throws
        // JSONException out of this method and the remaining steps, including the page count
        // update, are skipped.
        JSONArray array = obj.getJSONArray("Data");
        for (int i = 0; i < array.length(); i++) {
            GoodsBean g = new GoodsBean();
            JSONObject item = array.getJSONObject(i);
            g.setGoodsName(item.getString("Sub_Title").trim());
            g.setArticleId(item.getString("Article_Id"));
            g.setPlace(item.getString("Drug_Factory"));
            g.setSpace(item.getString("Drug_Spec"));
            g.setApproval(item.getString("ApprovalNumber"));
            g.setsImage(item.getString("ImgUrl"));
            g.setMediumPack(item.getString("Min_Package"));
            g.setPack(item.getString("Big_Package"));
            g.setXiaoQi(item.getString("Valdate"));
            g.setStock(item.getString("Stock_Quantity"));
            g.setPrice(DecimalUtil.quLing(item.getString("Price")));
            g.setCxType(item.getString("Cxbs"));
            g.setFabh(item.getString("Fabh"));
            g.setLimit(item.optString("Limit"));
            g.setInventory(item.getString("Inventory"));
            // Each row gets a one-element promotion list built from Cxbs and Describe, which
            // showCxWindow later displays.
            ArrayList<GoodsCxEntity> cxEntity = new ArrayList<>();
            GoodsCxEntity tmp = new GoodsCxEntity(item.getString("Cxbs"),
                    item.has("Describe") ? item.getString("Describe") : "");
            cxEntity.add(tmp);
            g.setCxList(cxEntity);
            rvList.add(g);
        }
        /*判断是否可以加载更多*/
        if (rvList.size() < (pageIndex * pageSize)) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }
        if (rvList.size() == 0) {
            mulState.setEmpty(R.drawable.ic_no_value_2, "没有查询到商品");
        } else {
            mulState.showContent();
        }
        if (isRefresh)
            refreshLayout.finishRefresh(true);
        else
            refreshLayout.finishLoadMore(true);
        // Advanced only after a successful parse, so the next onLoadMore asks for the page after
        // the one just shown.
        pageIndex++;
        perfectAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPreselection(JSONObject obj) {

    }

    /**
     * Updates the customer label and rebinds rows so login-dependent parts match the stored state.
     * If this runs before lazyLoad has created perfectAdapter, the call on null throws and the
     * empty catch absorbs it, as it does any other exception here.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            String khName = SharedPreferencesUtils.init().getKhName();
            if (khName.isEmpty())
                tvKh.setText("选择客户");
            else
                tvKh.setText(khName);
            perfectAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        /*设置沉浸式导航栏*/
        AppManager.setBarWhite();
        // Top padding equal to the status bar height keeps the search bar below the bar after it
        // is set white.
        llSearch.setPadding(0, AppManager.getAndroidBarHeight(Objects.requireNonNull(getActivity())), 0, 0);
        // presenter doubles as the set-up-done flag, so repeated lazyLoad calls do not add
        // listeners, tabs or adapters twice.
        if (presenter == null) {
            presenter = new SearchGoodsPresenter(this);
            // The in-stock filter starts on, matching mIsKC "Y" set below.
            switchView.setOn(true);
            tvYH.setText("显示有货");
            mIsKC = "Y";
            initTollRv();
            /*滚动监听*/
            recycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // canScrollVertically(-1) is false only at the top, where the back-to-top
                    // button is hidden.
                    if (!recyclerView.canScrollVertically(-1))
                        ivTop.setVisibility(View.INVISIBLE);
                    else
                        ivTop.setVisibility(View.VISIBLE);
                }
            });
            switchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
                @Override
                public void onSwitchStateChange(boolean isOn) {
                    if (isOn) {
                        tvYH.setText("显示有货");
                        mIsKC = "Y";
                    } else {
                        tvYH.setText("显示全部");
                        mIsKC = "";
                    }
                    // Toggling reloads from page 1 with the new filter.
                    refreshLayout.autoRefresh();
                }
            });
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Requests pageIndex as left by the last successful getSearch, with the same
                    // filters.
                    isRefresh = false;
                    presenter.search(mSearchVar, mIsKC, mTags, mCategoryId, pageIndex, pageSize);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // The page is reset before the request so getSearch's size check compares
                    // against a single page.
                    isRefresh = true;
                    pageIndex = 1;
                    presenter.search(mSearchVar, mIsKC, mTags, mCategoryId, pageIndex, pageSize);
                }
            });
            pxAdapter = new PerfectAdapter(activity, R.layout.item_goods_px, tollList) {
                @Override
                public void setData(PerfectViewholder holder, Object o) {
                    GoodsBean g = ((GoodsBean) o);
                    TextView tv = ((TextView) holder.getView(R.id.teSelect));
                    tv.setText(g.getFxzd());
                    // Binding row 2 selects the promotion tab, which loads the first list when a
                    // customer is set; this runs each time that row is bound.
                    if (holder.getPosition() == 2) {
                        setEnable(tv, 2);/*默认初始化促销排序*/
                    }
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps are ignored while a request is in flight.
                            if (!isLoad)
                                setEnable(tv, holder.getPosition());
                        }
                    });
                }
            };
            // Three columns, one per sort tab.
            rvToll.setLayoutManager(new GridLayoutManager(context, 3));
            rvToll.setAdapter(pxAdapter);
            perfectAdapter = new PerfectAdapter(activity, R.layout.item_goods, rvList) {
                @Override
                public void setData(PerfectViewholder viewholder, Object o) {
                    final GoodsBean bean = (GoodsBean) o;
                    ImageView img = ((ImageView) viewholder.getView(R.id.itemImage));
                    TextView cx_state = (TextView) viewholder.getView(R.id.tv_cx_state);
                    GlideUtils.setImage(bean.getsImage(), img, true);
                    viewholder.getView(R.id.itemImageAdd).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Goods whose Limit is "Y" cannot be added from the list.
                            if (bean.getLimit().equals("Y")) {//限购
                                ShowUtils.showToast("此商品限购");
                                return;
                            }
                            // The cart popup is created once and reused; its dismiss listener is
                            // set again on each tap.
                            if (bottomPopuWindowUtils == null)
                                bottomPopuWindowUtils = new BottomPopuWindowUtils(activity);
                            //弹窗消失
                            bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
                                @Override
                                public void dismissState(boolean b) {
                                    // true closes the popup; false shows it again at the bottom of
                                    // the linear view.
                                    if (b) {
                                        bottomPopuWindowUtils.dismiss();
                                    } else {
                                        bottomPopuWindowUtils.showAtLocation((View) activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                }
                            });
                            bottomPopuWindowUtils.showAtLocation((View) getActivity().findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            bottomPopuWindowUtils.setDate(bean);
                            // Dims the screen behind the popup after it is shown.
                            MWindowManager.init(getActivity()).lightoff();/*控制屏幕变暗*/
                        }
                    });
                    TextView tvGoodsName = (TextView) viewholder.getView(R.id.teGoodsName);
                    TextView tvGs = (TextView) viewholder.getView(R.id.tv_gs);
                    TextView tvGg = (TextView) viewholder.getView(R.id.tv_gg);
                    TextView tvXq = (TextView) viewholder.getView(R.id.tv_xq);
                    TextView tvKc = (TextView) viewholder.getView(R.id.tv_kc);
                    RelativeLayout rl_cx = (RelativeLayout) viewholder.getView(R.id.rl_cx);
                    TextView tvOldPrice = (TextView) viewholder.getView(R.id.tv_oldprice);
                    TextView teGoodsTs = (TextView) viewholder.getView(R.id.teGoodsTs);
                    int color;
                    // Rows whose getRed is "y" in either case get red text, all others black.
                    if (bean.getRed().equalsIgnoreCase("y"))
                        color = Color.RED;
                    else
                        color = Color.BLACK;
                    tvGoodsName.setTextColor(color);
                    tvGs.setTextColor(color);
                    tvGg.setTextColor(color);
                    tvXq.setTextColor(color);
                    tvKc.setTextColor(color);
                    tvGoodsName.setText(bean.getGoodsName());
                    tvGs.setText(bean.getPlace());
                    tvGg.setText("\n规格　" + bean.getSpace());
                    tvXq.setText("\n效期　" + bean.getXiaoQi());
                    tvKc.setText("\n库存　" + bean.getInventory());
                    // The sold-out mark shows when stock is zero or negative; getStock must hold a
                    // number, or parseFloat throws.
                    viewholder.setVisible(R.id.tv_sq, Float.parseFloat(bean.getStock()) <= 0);
                    viewholder.setText(R.id.tePrice, SymbolHelp.rmb + bean.getPrice());
                    viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", bean.getArticleId()));
                        }
                    });
                    CardView cvLogin = (CardView) viewholder.getView(R.id.cvLogin);
                    LinearLayout llBuy = (LinearLayout) viewholder.getView(R.id.llBuy);
                    // Logged-out users see a login card instead of the buy area and promotion
                    // block.
                    if (SharedPreferencesUtils.init().isLogin()) {
                        if (bean.getLimit().equals("Y")) {//限购
                            teGoodsTs.setVisibility(View.VISIBLE);
                        } else {
                            teGoodsTs.setVisibility(View.GONE);
                        }
                        cvLogin.setVisibility(View.GONE);
                        rl_cx.setVisibility(View.VISIBLE);
                        llBuy.setVisibility(View.VISIBLE);
                    } else {
                        cvLogin.setVisibility(View.VISIBLE);
                        rl_cx.setVisibility(View.GONE);
                        cvLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(activity, LogInActivity.class));
                            }
                        });
                        llBuy.setVisibility(View.GONE);
                    }
                    /*是否购买过当前商品*/
                    if (bean.isHistory())
                        viewholder.getView(R.id.iv_goods_lastbuy).setVisibility(View.VISIBLE);
                    else
                        viewholder.getView(R.id.iv_goods_lastbuy).setVisibility(View.GONE);
                    // Runs after the login block, so its setting of rl_cx decides the final
                    // visibility; an empty type or "普通" hides the badge, old price and promotion
                    // block.
                    String cxType = bean.getCxType();
                    if (cxType.isEmpty() || cxType.equals("普通")) {
                        cx_state.setVisibility(View.GONE);
                        tvOldPrice.setVisibility(View.GONE);
                        rl_cx.setVisibility(View.GONE);
                    } else {
                        // The old price shows the same getPrice value, drawn struck through.
                        tvOldPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvOldPrice.setText(SymbolHelp.rmb + bean.getPrice());
                        tvOldPrice.setVisibility(View.VISIBLE);
                        cx_state.setText(cxType);
                        cx_state.setVisibility(View.VISIBLE);
                        rl_cx.setVisibility(View.VISIBLE);
                    }
                    /*促销全部出来*/
                    rl_cx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCxWindow(bean.getCxList());
                        }
                    });
                }
            };
            recycleview.setLayoutManager(new FastScrollManger(activity, RecyclerView.VERTICAL, false));
            recycleview.setAdapter(perfectAdapter);
            // Nested scrolling is off, so this list does not pass its scroll events to
            // nested-scrolling parents.
            recycleview.setNestedScrollingEnabled(false);
            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Both branches return false, leaving the action unconsumed so the default
                    // editor handling still runs after search.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        search();
                        return false;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * The promotion popup is built on first use and shown again later with the tapped row's data;
     * the screen is dimmed after it appears.
     */
    private void showCxWindow(ArrayList list) {
        if (mDataPopuwindows == null) {
            mDataPopuwindows = new ShowDatasPopuWindow(activity);
        }
        // Anchored at the bottom of the activity's linear view, the same place as the cart popup.
        mDataPopuwindows.showAtLocation((View) activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mDataPopuwindows.setData(list);
        MWindowManager.init(activity).lightoff();
    }
}
