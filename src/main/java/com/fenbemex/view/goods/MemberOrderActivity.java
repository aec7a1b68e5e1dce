/*
 * Lists goods that can be ordered for one member, with paging, filters and sort columns, and lets
 * the user switch member or narrow the list with a goods search. onCreate binds views, takes the
 * member from the launching intent, builds the goods adapter and wires the refresh layout.
 * initTollRv then fetches the sort fields and, on success, calls autoRefresh, which reaches
 * onRefresh and getPostData for page 1. Every filter change (stock checkbox, switch, sort column,
 * search result, new member) ends in autoRefresh, and buildGoodsQuery reads the current field
 * values and page index at request time.
 */
package com.fenbemex.view.goods;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.view.popuwindow.BottomPopuWindowUtils;
import com.fenbemex.bean.MemberBean;
import com.fenbemex.bean.goods.GoodsBean;
import com.fenbemex.view.main.LogInActivity;
import com.fenbemex.view.main.SearchGoodsActivity;
import com.fenbemex.view.mine.SearchActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.manager.FastScrollManger;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.ShSwitchView;

/**
 * 替会员下单
 */
public class MemberOrderActivity extends BaseActivity {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rvToll)
    RecyclerView rvToll;
    @BindView(R.id.flotBtn)
    FloatingActionButton flotBtn;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.switch_view)
    ShSwitchView switchView;
    @BindView(R.id.tvYH)
    TextView tvYH;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ck_member_order_kc)
    CheckBox ckKc;
    /**
     * True for a pull-to-refresh and false for load-more; getPostData uses it to choose between
     * replacing and appending rows, and between finishRefresh and finishLoadMore.
     */
    private boolean isRefresh = true;
    private PerfectAdapter perfectAdapter;
    /**
     * Goods search value returned by the goods search screen and sent as var; empty until a search
     * returns.
     */
    private String spVar = "";
    /**
     * Sort fields filled by initTollRv in the same order as the sort grid, so setEnable can look
     * one up by adapter position.
     */
    private ArrayList tollList = new ArrayList();
    /**
     * Stock filter sent as iskc: "1" while the checkbox is checked and "0" otherwise; it starts as
     * "1" to match the checkbox being set checked during setup.
     */
    private String isKc = "1";
    /**
     * Direction for the next tap on the selected sort column: false picks the zpx tag with a down
     * arrow, true picks the dpx tag with an up arrow; setUpDown flips it after each tap.
     */
    private boolean isDX = false;
    private int pageSize = 40;
    /**
     * The next page to request; refresh resets it to 1, and each successfully parsed page
     * increments it.
     */
    private int pageIndex = 1;
    /**
     * Value sent as iskx, set by the switch listener: a non-empty label while the switch is on,
     * empty while it is off.
     */
    private String isKX = "";
    /**
     * Sort label that is currently highlighted, kept so the next selection can reset its color and
     * arrow.
     */
    private TextView lastText;
    /**
     * Sort tag sent as tags, taken from the zpx or dpx of the chosen sort field; it stays empty
     * until a column is tapped.
     */
    private String tags = "";
    private ArrayList rvList = new ArrayList();
    /**
     * Number of retries initTollRv has made after failed sort field requests.
     */
    private int mLoadError = 0;
    /**
     * Request codes that tell onActivityResult which search screen is returning.
     */
    private static final int REQUEST_CODE_GOODS = 0x0065;
    private static final int REQUEST_CODE_MEMBER = 0x0066;
    /**
     * Id of the member being ordered for, sent as user_id; it is replaced when a member search
     * returns.
     */
    private String member_id;
    /**
     * One bottom popup shared by every row, created on the first tap of an add button.
     */
    private BottomPopuWindowUtils bottomPopuWindowUtils;
    /**
     * True from creation until the listeners are set up, so that the initial checkbox and switch
     * state does not start a refresh.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_order);

        ButterKnife.bind(this);

        // The member arrives as a serializable under "bean"; without it, the toolbar title and
        // member_id stay unset.
        Bundle bundle = getIntent().getExtras();
        MemberBean memberBean = null;
        if (bundle != null) {
            memberBean = (MemberBean) bundle.getSerializable("bean");
        }
        if (memberBean != null) {
            setToolBar(memberBean.getNick_name());
            member_id = memberBean.getId();
        }

        // canScrollVertically(-1) is false when the list is at its top, so the back-to-top button
        // shows only after the user scrolls down.
        recycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(-1))
                    flotBtn.setVisibility(View.GONE);
                else
                    flotBtn.setVisibility(View.VISIBLE);

            }
        });

        // Rows are GoodsBean items from rvList; each bind sets the text, the add button, the
        // detail link and the login-dependent parts.
        perfectAdapter = new PerfectAdapter(activity, R.layout.item_goods, rvList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                final GoodsBean goods = (GoodsBean) o;
                ImageView img = (ImageView) viewholder.getView(R.id.itemImage);
                GlideUtils.setImage(goods.getsImage(), img, true);

                viewholder.getView(R.id.itemImageAdd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Created once and reused for later taps, so the dismiss listener set
                        // below is replaced on each tap.
                        if (bottomPopuWindowUtils == null)
                            bottomPopuWindowUtils = new BottomPopuWindowUtils(activity);
                        // A dismiss report of true closes the popup; false shows it again at the
                        // bottom of the linear root view.
                        bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
                            @Override
                            public void dismissState(boolean b) {
                                if (b)
                                    bottomPopuWindowUtils.dismiss();
                                else {
                                    bottomPopuWindowUtils.showAtLocation((View) activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                }
                            }
                        });
                        bottomPopuWindowUtils.showAtLocation((View) activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        // The tapped goods is handed to the popup after it is shown, and the
                        // window is dimmed while the popup is open.
                        bottomPopuWindowUtils.setDate(goods);
                        MWindowManager.init(activity).lightoff();
                    }
                });

                viewholder.setText(R.id.teGoodsName, goods.getGoodsName());
                viewholder.setText(R.id.tv_gs, goods.getPlace());
                viewholder.setText(R.id.tv_gg, "规格　" + goods.getSpace());
                viewholder.setText(R.id.tv_xq, "效期　" + goods.getXiaoQi());
                viewholder.setText(R.id.tv_kc, "库存　" + goods.getStock());
                viewholder.setText(R.id.tePrice, SymbolHelp.rmb + goods.getPrice());
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(activity, GoodsDetailActivity.class)
                                .putExtra("articleid", goods.getArticleId()));
                    }
                });

                // Login state is read on each bind: logged-out users see a card that opens the
                // login screen in place of the buy row. onResume rebinds all rows, so returning
                // from login updates them.
                CardView cvLogin = (CardView) viewholder.getView(R.id.cvLogin);
                LinearLayout llBuy = (LinearLayout) viewholder.getView(R.id.llBuy);
                if (SharedPreferencesUtils.init().isLogin()) {
                    cvLogin.setVisibility(View.GONE);
                    llBuy.setVisibility(View.VISIBLE);
                } else {
                    cvLogin.setVisibility(View.VISIBLE);
                    cvLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(activity, LogInActivity.class));
                        }
                    });
                    llBuy.setVisibility(View.GONE);
                }

                //处理促销标识
                String cxbs = goods.getCxType();
                TextView tv_goods_cxbs = (TextView) viewholder.getView(R.id.tv_goods_cxbs);
                // An empty promotion mark hides the label; any other value is shown as it is.
                if (cxbs.isEmpty()) {
                    tv_goods_cxbs.setVisibility(View.GONE);
                } else {
                    tv_goods_cxbs.setText(cxbs);
                    tv_goods_cxbs.setVisibility(View.VISIBLE);
                }
            }
        };
        recycleview.setLayoutManager(new FastScrollManger(activity, OrientationHelper.VERTICAL, false));
        recycleview.setAdapter(perfectAdapter);
        recycleview.setNestedScrollingEnabled(false);

        // Runs while isFirstLoad is still true, so the initial checkbox and switch state set there
        // does not trigger a refresh.
        initCheckBoxAndSwitchButton();

        // Load-more keeps pageIndex as the last successful load left it; refresh resets it to 1 so
        // the next query asks for the first page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                getPostData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pageIndex = 1;
                getPostData();
            }
        });
        // From here on, switch and checkbox changes reload the list.
        isFirstLoad = false;
        // The first goods load waits for this call, because it runs autoRefresh only after the
        // sort fields arrive.
        initTollRv();
    }

    /**
     * 分页获取可选商品列表
     */
    private void getPostData() {
        // The query is built at call time, so it carries whichever filters, sort tag, member and
        // pageIndex are current.
        HttpHelper.setValue("http://www.shop.example:9001/jiekou/v2/app_dkxd.ashx",
                buildGoodsQuery(), mulState, isRefresh)
                .loadDate(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        // On a failed request the rows and pageIndex stay as they were; only the
                        // running refresh or load-more is closed as failed.
                        if (isRefresh)
                            refreshLayout.finishRefresh(false);
                        else
                            refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) {
                        try {
                            ArrayList newGoods = new ArrayList();
                            // Goods rows are the second element of the Result array, and that
                            // element is itself an array of objects.
                            JSONArray jsonArray = jsonObject.getJSONArray("Result").getJSONArray(1);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                GoodsBean goods = new GoodsBean();
                                JSONObject object = jsonArray.getJSONObject(i);
                                // getString throws on any missing key, which sends the whole page
                                // into the catch below; khkxkccx is the only optional key.
                                goods.setGoodsName(object.getString("sub_title").trim());
                                goods.setArticleId(object.getString("article_id"));
                                goods.setGoodsId(object.getString("goods_no"));
                                goods.setPlace(object.getString("factories_choosing"));
                                goods.setSpace(object.getString("drug_spec"));
                                goods.setApproval(object.getString("approval_number"));
                                goods.setsImage(object.getString("img_url"));
                                goods.setMediumPack(object.getString("min_package"));
                                goods.setPack(object.getString("big_package"));
                                goods.setXiaoQi(object.getString("valdate"));
                                goods.setStock(object.getString("stock_quantity"));
                                goods.setControl(object.getString("is_zhbzh"));
                                goods.setPrice(object.getString("end_price"));
                                goods.setCxType(object.getString("cxbs"));
                                // An is_jg value of Y, in any letter case, marks the goods as
                                // repriced.
                                goods.setReprice(object.getString("is_jg").equalsIgnoreCase("Y"));
                                if (object.has("khkxkccx")) {
                                    goods.setKxNum(object.getInt("khkxkccx"));
                                }
                                newGoods.add(goods);
                            }
                            // The list is cleared only after the whole page has parsed, so a
                            // failed refresh keeps the old rows on screen.
                            if (isRefresh) rvList.clear();
                            rvList.addAll(newGoods);
                            if (isRefresh) {
                                // An empty first page sets the empty image and message on mulState
                                // and then switches it to state 2.
                                if (rvList.size() == 0) {
                                    mulState.setImageAndButton(R.drawable.ic_novalue, "", "没有查询到商品", null);
                                    mulState.setViewState(2);
                                }
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            // A short page ends load-more; a full one keeps it on.
                            refreshLayout.setNoMoreData(rvList.size() < pageIndex * pageSize);
                            // Example with pageSize 40: page 1 returns 40 rows, 40 < 40 is false,
                            // load-more stays on and pageIndex becomes 2; page 2 returns 15 rows,
                            // 55 < 80 turns load-more off.
                            pageIndex++;
                            perfectAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure also leaves pageIndex unchanged, so the next
                            // load-more asks for the same page again.
                            if (isRefresh)
                                refreshLayout.finishRefresh(false);
                            else
                                refreshLayout.finishLoadMore(false);
                            ShowUtils.showLog(e.toString());
                        }
                    }
                });

    }

    /**
     * Builds the JSON body for the goods request. Every value is sent as a string, login_id comes
     * from the stored id preference, and String.valueOf turns a null member_id into the text null.
     */
    private String buildGoodsQuery() {
        JSONObject params = new JSONObject();
        try {
            params.put("tags", String.valueOf(tags));
            params.put("iskx", String.valueOf(isKX));
            params.put("iskc", String.valueOf(isKc));
            params.put("type", "商品选择");
            params.put("login_id", String.valueOf(SharedPreferencesUtils.init().getStringVlue("id")));
            params.put("user_id", String.valueOf(member_id));
            params.put("var", String.valueOf(spVar));
            params.put("pageSize", String.valueOf(pageSize));
            params.put("PageIndex", String.valueOf(pageIndex));
        } catch (JSONException e) {
            ShowUtils.showLog(e.toString());
        }
        return params.toString();
    }

    /**
     * 添加显示控销和过滤库存的方法
     */
    private void initCheckBoxAndSwitchButton() {
        // A click inverts the switch through setOn only during setup or while a refresh is running
        // or finishing; at any other time this listener does nothing.
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFirstLoad || refreshLayout.getState() == RefreshState.Refreshing || refreshLayout.getState() == RefreshState.RefreshFinish)
                    switchView.setOn(!switchView.isOn());
            }
        });
        switchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                // Switching on sets the label and a non-empty iskx value; switching off clears
                // iskx.
                if (switchView.isOn()) {
                    tvYH.setText("显示控销");
                    isKX = "有货";
                } else {
                    tvYH.setText("显示大库");
                    isKX = "";
                }

                // During setup the listener only updates the label and the filter; later changes
                // reload page 1.
                if (isFirstLoad) return;
                refreshLayout.autoRefresh();
            }
        });
        ckKc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles itself before this listener runs, so during setup or a
                // running or finishing refresh the toggle is undone and isKc keeps its value.
                if (isFirstLoad || refreshLayout.getState() == RefreshState.Refreshing || refreshLayout.getState() == RefreshState.RefreshFinish) {
                    ckKc.setChecked(!ckKc.isChecked());
                    return;
                }

                if (ckKc.isChecked())
                    isKc = "1";
                else
                    isKc = "0";
                refreshLayout.autoRefresh();
            }
        });
        // Initial state: stock filter checked and switch on; isFirstLoad is still true, so neither
        // starts a refresh.
        ckKc.setChecked(true);
        switchView.setOn(true);
    }

    /**
     * Loads the sort fields into tollList and the sort grid, then starts the first goods load.
     */
    private void initTollRv() {
        HttpHelper
                .setValue("http://www.shop.example:9001/jiekou/app_spsortlist.ashx", "{\"type\":\"排序字段\"}")
                .loadDate(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        // Retries while mLoadError is below 3, so at most four requests are made
                        // in total; after that no sort grid is built and no automatic goods load
                        // starts from here.
                        if (mLoadError < 3) {
                            mLoadError++;
                            initTollRv();
                        }
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) {
                        try {
                            JSONArray jsonArray = jsonObject.getJSONArray("Result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                GoodsBean goodsBean = new GoodsBean();
                                String fxzd = object.getString("fxzd");
                                // Entries whose fxzd equals this fixed name are left out of the
                                // grid.
                                if (fxzd.equals("厂家"))
                                    continue;
                                goodsBean.setFxzd(fxzd);
                                goodsBean.setZpx(object.getString("zpx"));
                                goodsBean.setDpx(object.getString("dpx"));
                                goodsBean.setLx(object.getString("lx"));
                                tollList.add(goodsBean);
                            }

                            // Three sort labels per row; a tap passes the label's adapter position
                            // to setEnable, and that position matches the tollList index.
                            rvToll.setLayoutManager(new GridLayoutManager(context, 3));
                            rvToll.setAdapter(new PerfectAdapter(activity, R.layout.item_goods_px, tollList) {
                                @Override
                                public void setData(final PerfectViewholder viewholder, Object o) {
                                    final GoodsBean goodsBean = (GoodsBean) o;
                                    final TextView textView = (TextView) viewholder.getView(R.id.teSelect);
                                    textView.setText(goodsBean.getFxzd());
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Taps during a running or finishing refresh are
                                            // ignored, so the sort state cannot change while a
                                            // load is running.
                                            if (refreshLayout.getState() == RefreshState.Refreshing || refreshLayout.getState() == RefreshState.RefreshFinish)
                                                return;
                                            setEnable(textView, viewholder.getPosition());
                                        }
                                    });
                                }
                            });
                            // First goods load, started now that the sort grid exists.
                            refreshLayout.autoRefresh();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 设置选中文字颜色，控制正序，降序
     */
    private void setEnable(TextView textView, int pos) {
        // The previous selection loses its highlight and arrow before the new one is drawn.
        if (lastText != null) {
            lastText.setTextColor(getResources().getColor(R.color.gray));
            lastText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // Choosing another column starts again with the zpx tag.
        if (lastText != textView) {
            isDX = false;
        }

        // Trace: the first tap on a column uses zpx and shows a down arrow, a second tap on the
        // same column uses dpx with an up arrow, and a third tap returns to zpx.
        if (isDX) {
            String dpx = ((GoodsBean) tollList.get(pos)).getDpx();
            tags = dpx;
        } else {
            String zpx = ((GoodsBean) tollList.get(pos)).getZpx();
            tags = zpx;
        }
        setUpDown(textView);
        if (refreshLayout.getState() == RefreshState.Refreshing || refreshLayout.getState() == RefreshState.RefreshFinish)
            return;
        // Reloads page 1 with the new tags.
        refreshLayout.autoRefresh();
    }

    /**
     * 设置升序、降序箭头并切换排序方向
     */
    private void setUpDown(TextView textView) {
        // The arrow shows the direction just chosen: up when isDX was true and down otherwise;
        // isDX is then flipped for the next tap.
        Drawable drawable;
        if (isDX)
            drawable = getResources().getDrawable(R.drawable.ic_arrow_drop_up_green_500_24dp);
        else
            drawable = getResources().getDrawable(R.drawable.ic_arrow_drop_down_green_500_24dp);
        textView.setTextColor(getResources().getColor(R.color.limegreen));
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // lastText has to be updated here so that setEnable can compare against it and reset it on
        // the next tap.
        lastText = textView;
        isDX = !isDX;
    }

    @OnClick(R.id.flotBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flotBtn:
                // Scrolls back to the first row; the button is shown only when the list is not at
                // its top.
                recycleview.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing changes, whatever the request code.
        if (data == null) return;
        switch (requestCode) {
            case REQUEST_CODE_GOODS:
                // The returned spvar value becomes the var filter, and page 1 is reloaded.
                spVar = data.getStringExtra("spvar");
                refreshLayout.autoRefresh();
                break;
            case REQUEST_CODE_MEMBER:
                // A member result without a bean leaves the current member and list in place.
                MemberBean memberBean = (MemberBean) data.getExtras().getSerializable("bean");
                if (memberBean != null) {
                    // The new member's goods and prices are loaded from page 1.
                    setToolBar(memberBean.getNick_name());
                    member_id = memberBean.getId();
                    refreshLayout.autoRefresh();
                    return;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清空记录的当前会员
        SharedPreferencesUtils.init().setStringVlue("memberid", "");
    }

    @OnClick({R.id.ivSearchGoods, R.id.ivSearchMember})
    public void onImageViewClicked(View view) {
        // Each search button opens its screen for a result, and the request code routes the reply
        // in onActivityResult; any other id returns before an activity is started.
        Intent intent = null;
        int request_code = 0;
        switch (view.getId()) {
            case R.id.ivSearchGoods:
                intent = new Intent(activity, SearchGoodsActivity.class).putExtra("result", "");
                request_code = REQUEST_CODE_GOODS;
                break;
            case R.id.ivSearchMember:
                intent = new Intent(activity, SearchActivity.class);
                request_code = REQUEST_CODE_MEMBER;
                break;
            default:
                return;
        }
        startActivityForResult(intent, request_code);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row so that the login-dependent parts follow a login made on another
        // screen.
        perfectAdapter.notifyDataSetChanged();
    }
}
