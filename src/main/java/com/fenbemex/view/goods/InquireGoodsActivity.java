/*
 * Shows a searchable, paged list of goods with an in-stock filter and three sort buttons, and
 * renders the JSON replies from a SearchGoodsPresenter. The keyword, stock flag, sort tag and
 * category id live in fields. Any change to them calls refreshLayout.autoRefresh(), whose
 * onRefresh resets pageIndex to 1 and calls presenter.search; onLoadMore requests the current
 * pageIndex instead. Results come back through the SearchView callbacks start, getSearch, error
 * and stop. isRefresh records which kind of request is pending, so getSearch knows whether to
 * replace or append rows and which finish call to make. getSearch then advances pageIndex.
 */
package com.fenbemex.view.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.basic.view.popuwindow.BottomPopuWindowUtils;
import com.fenbemex.basic.view.popuwindow.ShowDatasPopuWindow;
import com.fenbemex.bean.GoodsCxEntity;
import com.fenbemex.bean.goods.GoodsBean;
import com.fenbemex.internet.iview.SearchView;
import com.fenbemex.internet.presenter.SearchGoodsPresenter;
import com.fenbemex.view.main.HomeActivity;
import com.fenbemex.view.main.LogInActivity;

import java.util.ArrayList;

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
 * 商品查询
 *
 */
public class InquireGoodsActivity extends BaseActivity implements SearchView {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tvYH)
    TextView tvYH;
    @BindView(R.id.switch_view)
    ShSwitchView switchView;

    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.llView)
    LinearLayout llView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SearchGoodsPresenter presenter;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.rvToll)
    RecyclerView rvToll;
    /**
     * True between start() and stop(); while it is true, taps on the sort buttons are ignored so a
     * second search is not started mid-request.
     */
    private boolean isLoad = false;
    /**
     * Adapter for the sort-button grid in rvToll, bound to tollList.
     */
    private PerfectAdapter pxAdapter;
    /**
     * Set by onRefresh and onLoadMore before each search; getSearch and error read it to choose
     * between replacing and appending, and between finishRefresh and finishLoadMore.
     */
    private boolean isRefresh = true;

    /**
     * Holds the three GoodsBean sort entries added by initTollRv; setEnable uses adapter positions
     * 0 to 2 as indexes into it.
     */
    private ArrayList tollList = new ArrayList<>();
    /**
     * Items per request; getSearch also uses it to decide whether more pages exist.
     */
    private int pageSize = 40;
    /**
     * Next page to request: reset to 1 on refresh and incremented only after a successful
     * getSearch.
     */
    private int pageIndex = 1;
    /**
     * Direction for the next tap on the highlighted sort button; setUpDown flips it on every tap,
     * and setEnable resets it to false when a different button is tapped.
     */
    private boolean isDX = false;
    private PerfectAdapter perfectAdapter;
    private ShowDatasPopuWindow mDataPopuwindows;
    /**
     * Stock filter passed to the presenter: "Y" while the switch is on, empty to show everything.
     */
    private String mIsKC = "";
    /**
     * Search keyword, taken from the "spvar" extra and replaced by the edit text whenever search()
     * runs.
     */
    private String mSearchVar = "";
    /**
     * Sort key from the selected tollList entry, set in setEnable.
     */
    private String mTags = "";
    private String mCategoryId = "";
    /**
     * Created on the first tap of an add button, then reused for every later row.
     */
    private BottomPopuWindowUtils bottomPopuWindowUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquire_goods);
        ButterKnife.bind(this);
        AppManager.setBarWhite(this);
        // Pads the search bar by the status bar height that AppManager reports, so the bar is not
        // drawn under the status bar.
        llSearch.setPadding(0, AppManager.getAndroidBarHeight(this), 0, 0);
        presenter = new SearchGoodsPresenter(this);
        // The switch starts on, so the first search is limited to goods in stock; these three
        // lines must match the listener's on branch below.
        switchView.setOn(true);
        tvYH.setText("显示有货");
        mIsKC = "Y";
        // Both extras are optional; when one is absent, its field keeps its empty-string default.
        if (getIntent().hasExtra("spvar")) {
            mSearchVar = getIntent().getStringExtra("spvar");
        }
        if (getIntent().hasExtra("categoryid")) {
            mCategoryId = getIntent().getStringExtra("categoryid");
        }
        // Fills the three sort entries that pxAdapter displays.
        initTollRv();

        recycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is false only when the list is already at its top, so
                // the back-to-top button is hidden there.
                if (!recyclerView.canScrollVertically(-1)) {
                    ivTop.setVisibility(View.INVISIBLE);
                } else {
                    ivTop.setVisibility(View.VISIBLE);
                }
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
                // Any change to the filter reruns the search from page 1 through onRefresh.
                refreshLayout.autoRefresh();
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is not touched here; getSearch has already moved it past the last page
                // received.
                isRefresh = false;
                presenter.search(mSearchVar, mIsKC, mTags, mCategoryId, pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pageIndex = 1;
                presenter.search(mSearchVar, mIsKC, mTags, mCategoryId, pageIndex, pageSize);
            }
        });
        // Each cell shows its entry's label from getFxzd; tapping a cell selects that sort unless
        // a request is in flight.
        pxAdapter = new PerfectAdapter(activity, R.layout.item_goods_px, tollList) {
            @Override
            public void setData(final PerfectViewholder holder, Object item) {
                final GoodsBean text = (GoodsBean) item;
                final TextView tvSelect = (TextView) holder.getView(R.id.teSelect);
                tvSelect.setText(text.getFxzd());
                // Binding position 2 selects the third entry through setEnable, which sets mTags
                // and triggers autoRefresh.
                if (holder.getPosition() == 2) {
                    setEnable(tvSelect, 2);
                }
                tvSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isLoad)
                            setEnable(tvSelect, holder.getPosition());
                    }
                });
            }
        };
        // Three columns, so the three sort entries sit in one row.
        rvToll.setLayoutManager(new GridLayoutManager(this.context, 3));
        rvToll.setAdapter(pxAdapter);
        // rvList is a field initializer, so it already exists when this runs even though it is
        // declared further down.
        perfectAdapter = new PerfectAdapter(activity, R.layout.item_goods, rvList) {
            @Override
            public void setData(final PerfectViewholder viewholder, Object item) {
                final GoodsBean bean = (GoodsBean) item;
                ImageView itemImage = (ImageView) viewholder.getView(R.id.itemImage);
                final TextView tvCxState = (TextView) viewholder.getView(R.id.tv_cx_state);
                GlideUtils.setImage(bean.getsImage(), itemImage, true);
                viewholder.getView(R.id.itemImageAdd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A Limit of "Y" blocks adding the item and shows a toast instead. Limit
                        // is read with optString, so a missing field becomes an empty string and
                        // falls to the else branch.
                        if (bean.getLimit().equals("Y")) {
                            ShowUtils.showToast("此商品限购");
                        } else {
                            if (bottomPopuWindowUtils == null) {
                                bottomPopuWindowUtils = new BottomPopuWindowUtils(activity);
                            }
                            // The popup reports back through this listener: true closes it, and
                            // false shows it again at the bottom of R.id.linear.
                            bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
                                @Override
                                public void dismissState(boolean isDismiss) {
                                    if (isDismiss) {
                                        bottomPopuWindowUtils.dismiss();
                                    } else {
                                        bottomPopuWindowUtils.showAtLocation((View) activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                }
                            });
                            bottomPopuWindowUtils.showAtLocation((View) activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            bottomPopuWindowUtils.setDate(bean);
                            // Dims the window behind the popup once the selected item's data has
                            // been set.
                            MWindowManager.init(activity).lightoff();
                        }
                    }
                });
                TextView tvGoodsName = (TextView) viewholder.getView(R.id.teGoodsName);
                TextView tvGs = (TextView) viewholder.getView(R.id.tv_gs);
                TextView tvGg = (TextView) viewholder.getView(R.id.tv_gg);
                TextView tvXq = (TextView) viewholder.getView(R.id.tv_xq);
                TextView tvKc = (TextView) viewholder.getView(R.id.tv_kc);
                RelativeLayout rlCx = (RelativeLayout) viewholder.getView(R.id.rl_cx);
                TextView tvOldPrice = (TextView) viewholder.getView(R.id.tv_oldprice);
                TextView tvGoodsTs = (TextView) viewholder.getView(R.id.teGoodsTs);
                int color;
                // A red flag of "y" in either case colours all five text lines red; any other
                // value leaves them black.
                if (bean.getRed().equalsIgnoreCase("y")) {
                    color = Color.RED;
                } else {
                    color = Color.BLACK;
                }
                tvGoodsName.setTextColor(color);
                tvGs.setTextColor(color);
                tvGg.setTextColor(color);
                tvXq.setTextColor(color);
                tvKc.setTextColor(color);
                tvGoodsName.setText(bean.getGoodsName());
                tvGs.setText(bean.getPlace());
                // Each label starts with a line break, so the value sits on its own line below the
                // text that comes before it.
                tvGg.setText("\n规格　" + bean.getSpace());
                tvXq.setText("\n效期　" + bean.getXiaoQi());
                tvKc.setText("\n库存　" + bean.getInventory());
                viewholder.setText(R.id.tePrice, SymbolHelp.rmb + bean.getPrice());
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", bean.getArticleId()));
                    }
                });
                CardView cvLogin = (CardView) viewholder.getView(R.id.cvLogin);
                LinearLayout llBuy = (LinearLayout) viewholder.getView(R.id.llBuy);
                // isLogin is read on every bind, so the buy row and the login card follow the
                // current login state. The rlCx visibility set here is overridden by the promotion
                // check further down.
                if (SharedPreferencesUtils.init().isLogin()) {
                    if (bean.getLimit().equals("Y")) {
                        tvGoodsTs.setVisibility(View.VISIBLE);
                    } else {
                        tvGoodsTs.setVisibility(View.GONE);
                    }
                    cvLogin.setVisibility(View.GONE);
                    rlCx.setVisibility(View.VISIBLE);
                    llBuy.setVisibility(View.VISIBLE);
                } else {
                    cvLogin.setVisibility(View.VISIBLE);
                    rlCx.setVisibility(View.GONE);
                    cvLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(activity, LogInActivity.class));
                        }
                    });
                    llBuy.setVisibility(View.GONE);
                }
                // Shows the last-bought badge only for items the bean marks as history.
                if (bean.isHistory())
                    viewholder.getView(R.id.iv_goods_lastbuy).setVisibility(View.VISIBLE);
                else
                    viewholder.getView(R.id.iv_goods_lastbuy).setVisibility(View.GONE);
                String tag = bean.getCxType();
                // An empty tag or "普通" counts as no promotion and hides the struck-through price
                // and the promo row, as does being logged out.
                if (!tag.isEmpty() && !tag.equals("普通") && SharedPreferencesUtils.init().isLogin()) {
                    tvOldPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvOldPrice.setText(SymbolHelp.rmb + bean.getPrice());
                    tvOldPrice.setVisibility(View.VISIBLE);
                    tvCxState.setText(tag);
                    tvCxState.setVisibility(View.VISIBLE);
                    rlCx.setVisibility(View.VISIBLE);
                } else {
                    tvCxState.setVisibility(View.GONE);
                    tvOldPrice.setVisibility(View.GONE);
                    rlCx.setVisibility(View.GONE);
                }
                // Opens the promotion popup with this row's one-entry cxList, built in getSearch.
                rlCx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCxWindow(bean.getCxList());
                    }
                });
            }
        };
        // Nested scrolling is turned off for this vertical list.
        recycleview.setLayoutManager(new FastScrollManger(activity, LinearLayoutManager.VERTICAL, false));
        recycleview.setAdapter(perfectAdapter);
        recycleview.setNestedScrollingEnabled(false);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false leaves the
                // event unconsumed, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row, so login-dependent parts change after returning from another screen
        // such as LogInActivity.
        perfectAdapter.notifyDataSetChanged();
    }

    private void initTollRv() {
        // Each entry holds a label and then two sort keys. The last two entries repeat the same
        // key, so for them the direction changes only the arrow icon.
        tollList.add(new GoodsBean("价格", "price_u", "price_d"));
        tollList.add(new GoodsBean("厂家", "cjpx", "cjpx"));
        tollList.add(new GoodsBean("促销", "cxbs", "cxbs"));
    }

    private void search() {
        // The keyword is read here and used by every later page; onRefresh, started through
        // autoRefresh, runs the search from page 1.
        mSearchVar = etSearch.getText().toString();
        refreshLayout.autoRefresh();
    }

    /**
     * The sort cell currently drawn highlighted with an arrow, or null before the first selection.
     */
    private TextView lastText;

    /**
     * Example: the first tap on price finds lastText different, so isDX becomes false and getZpx
     * is used, with a down arrow. A second tap on the same cell keeps isDX true, so getDpx is used
     * with an up arrow. The old cell is greyed and stripped of its arrow before the new one is
     * highlighted.
     */
    private void setEnable(TextView dx, int position) {
        if (lastText != null) {
            lastText.setTextColor(getResources().getColor(R.color.gray));
            lastText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (lastText != dx) {
            isDX = false;
        }
        mTags = isDX ? ((GoodsBean) tollList.get(position)).getDpx() : ((GoodsBean) tollList.get(position)).getZpx();
        setUpDown(dx);
        refreshLayout.autoRefresh();
    }

    private void setUpDown(TextView dx) {
        // The arrow is chosen from isDX before it is flipped, so it shows the direction of the key
        // that was just sent.
        Drawable headDrawable = isDX ? getResources().getDrawable(R.drawable.ic_arrow_drop_up_green_500_24dp) : getResources().getDrawable(R.drawable.ic_arrow_drop_down_green_500_24dp);
        dx.setTextColor(getResources().getColor(R.color.limegreen));
        dx.setCompoundDrawablesWithIntrinsicBounds(null, null, headDrawable, null);
        lastText = dx;
        isDX = !isDX;
    }

    /**
     * The list holds the promotion entries of the row that was tapped.
     */
    private void showCxWindow(ArrayList list) {
        // The window is created once; each show gets the tapped row's data.
        if (mDataPopuwindows == null) {
            mDataPopuwindows = new ShowDatasPopuWindow(activity);
        }
        mDataPopuwindows.showAtLocation((View) activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mDataPopuwindows.setData(list);
        MWindowManager.init(activity).lightoff();
    }

    /**
     * Rows of the goods list: a refresh clears it, and a load-more appends to it.
     */
    private ArrayList rvList = new ArrayList();

    @Override
    public void getSearch(JSONObject object) throws JSONException {
        if (isRefresh) {
            // Old rows are cleared only for a refresh, before parsing, so a load-more keeps
            // earlier pages.
            rvList.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        JSONArray rvlist = object.getJSONArray("list").getJSONObject(0).getJSONArray("GoodsInfo");
        for (int i = 0; i < rvlist.length(); i++) {
            GoodsBean bean = new GoodsBean();
            JSONObject info = rvlist.getJSONObject(i);
            bean.setGoodsName(info.getString("Sub_Title").trim());
            bean.setArticleId(info.getString("Article_Id"));
            bean.setPlace(info.getString("Drug_Factory"));
            bean.setSpace(info.getString("Drug_Spec"));
            bean.setApproval(info.getString("ApprovalNumber"));
            bean.setsImage(info.getString("ImgUrl"));
            bean.setMediumPack(info.getString("Min_Package"));
            bean.setPack(info.getString("Big_Package"));
            bean.setXiaoQi(info.getString("Valdate"));
            bean.setStock(info.getString("Stock_Quantity"));
            // Price is passed through DecimalUtil.quLing before being stored.
            bean.setPrice(DecimalUtil.quLing(info.getString("Price")));
            bean.setCxType(info.getString("Cxbs"));
            bean.setFabh(info.getString("Fabh"));
            bean.setLimit(info.optString("Limit"));
            bean.setInventory(info.getString("Inventory"));
            ArrayList cxlist = new ArrayList();
            // Each row gets a one-entry promotion list built from Cxbs and Describe, using an
            // empty description when Describe is absent.
            cxlist.add(new GoodsCxEntity(info.getString("Cxbs"),info.has("Describe")?info.getString("Describe"):""));
            bean.setCxList(cxlist);
            rvList.add(bean);
        }
        // Checked before pageIndex is incremented, so pageIndex is the page just loaded. Example:
        // after page 1 with 40 items, 40 < 1 * 40 is false, so load-more stays enabled; a short
        // page ends it.
        if (rvList.size() < pageIndex * pageSize) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }
        // With no rows at all, the multi-state view shows an empty image and message instead of
        // the list.
        if (rvList.size() == 0)
            mulState.setEmpty(R.drawable.ic_no_value_2, "没有查询到商品");
        else
            mulState.showContent();
        if (isRefresh)
            refreshLayout.finishRefresh(true);
        else
            refreshLayout.finishLoadMore(true);
        // Advanced only on success, so the next onLoadMore requests the following page.
        pageIndex++;
        perfectAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPreselection(JSONObject object) {

    }

    @Override
    public void start() {
        isLoad = true;
        // The full-screen loading overlay appears only while the refresh layout is idle, so it is
        // not stacked on the layout's own pull or load indicator.
        if (refreshLayout.getState() == RefreshState.None)
            Loading.show();
    }

    @Override
    public void stop() {
        isLoad = false;
        Loading.close();
    }

    @Override
    public void error(String msg) {
        // A failed refresh shows the message in the empty-state view. A failed load-more keeps the
        // rows and shows a toast instead, and because pageIndex is unchanged the next load-more
        // asks for the same page again.
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
            mulState.setEmpty(R.drawable.ic_no_value_2, msg);
        } else {
            refreshLayout.finishLoadMore(false);
            ShowUtils.showToast(msg);
        }

    }

    @OnClick({R.id.iv_back, R.id.iv_car, R.id.iv_search_clear, R.id.iv_top, R.id.tv_search})
    public void onViewClicked(View view) {
        // iv_car opens HomeActivity with "mine" set to "3" and closes this screen. Clearing the
        // field does not start a new search; only tv_search or the keyboard action does.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_car:
                Intent intent = new Intent(AppManager.activity, HomeActivity.class);
                intent.putExtra("mine", "3");
                startActivity(intent);
                finish();
                break;
            case R.id.iv_search_clear:
                etSearch.setText("");
                break;
            case R.id.iv_top:
                recycleview.smoothScrollToPosition(0);
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }
}
