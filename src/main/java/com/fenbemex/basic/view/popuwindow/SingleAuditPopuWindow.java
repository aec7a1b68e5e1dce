/*
 * Shows one order's goods in a bottom popup with two action buttons whose click handlers the
 * caller supplies. Callers set the order id, the status and mDengji, then call setValue. setValue
 * builds the adapter, wires pull-to-refresh and load-more, and starts an automatic refresh. Each
 * refresh or load-more posts a paged JSON request through loadData, which parses the reply into
 * MallBean items in gList, a list the adapter shares. isRefresh and mDIndex carry the paging state
 * from the listener to the response callback.
 */
package com.fenbemex.basic.view.popuwindow;

import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenbemex.R;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.bean.goods.MallBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 订单审核
 */
public class SingleAuditPopuWindow extends PopupWindow {

    private View mView;
    private TextView textView;
    private TextView textView2;
    private String mOrderid;
    private int mStatus;
    private PerfectAdapter adapter;
    private LinearLayout llToll;
    /**
     * The adapter holds this same list, so loadData changes it in place and then notifies the
     * adapter instead of replacing it.
     */
    private List gList = new ArrayList();
    private String mDengji;
    private int mDPageSize = 20;
    /**
     * One-based page number sent as PageIndex. It is reset to 1 on refresh and advanced only after
     * a full page has arrived.
     */
    private int mDIndex = 1;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Read in the response callbacks to decide whether to clear the list first and whether to
     * finish the refresh animation or the load-more animation.
     */
    private boolean isRefresh = true;


    public SingleAuditPopuWindow() {
        // Status defaults to 1, so the button bar shows unless setStatus gives another value
        // before setValue.
        mStatus = 1;
        // After inflation the popup is sized to the full width and three quarters of the display
        // height, using integer division; for example, a 1920 px display gives 1440 px.
        mView = ((LayoutInflater) (AppManager.context.getSystemService(AppManager.context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.popu_bj_bottom_list, null);
        textView = (TextView) mView.findViewById(R.id.tvTh);
        textView2 = (TextView) mView.findViewById(R.id.teJs);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycleview);
        llToll = (LinearLayout) mView.findViewById(R.id.llToll);
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.refreshLayout);

        //主窗口高度
        int height = ((WindowManager) AppManager.context.getSystemService(AppManager.context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();

        //设置弹出窗体的View
        this.setContentView(mView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(height * 3 / 4);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.Animation);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // lighton runs on every dismiss, however the popup is closed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复背景亮度
                MWindowManager.init(AppManager.activity).lighton();
            }
        });
    }

    /**
     * Must run after setmDengji, setStatus and setOrderid. It calls equals on mDengji directly,
     * and the refresh it triggers sends mStatus and mOrderid.
     */
    public void setValue() {
        // When mDengji is "3" the textView2 button is removed from the layout; otherwise its
        // visibility is left as the layout defines it.
        if (mDengji.equals("3")) {
            textView2.setVisibility(View.GONE);
        }
        // llToll is shown only for status 1. INVISIBLE keeps the space it takes up, unlike GONE.
        if (mStatus != 1) {
            llToll.setVisibility(View.INVISIBLE);
        } else {
            llToll.setVisibility(View.VISIBLE);
        }
        // Each row shows one MallBean. The total is price times quantity, both parsed as float;
        // for example, "12.5" and "3" give ￥37.5. A non-numeric price or quantity throws
        // NumberFormatException while the row is being bound.
        adapter = new PerfectAdapter(AppManager.activity, R.layout.item_myorder_goodlist, gList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                //获取每个类
                MallBean mallBean = (MallBean) o;
                //加载网络图片
                GlideUtils.setImage(mallBean.getImgname(), (ImageView) viewholder.getView(R.id.myorder_goodimg), true);
                //商品名称
                viewholder.setText(R.id.myorder_goodname, mallBean.getShmc());
                //商品规格
                viewholder.setText(R.id.myorder_gg, mallBean.getShgg());
                // The validity line is written only when the bean has a value for it.
                if (mallBean.getYouxiaoqi() != null) {
                    //效期
                    viewholder.setText(R.id.myorder_xiaoqi, "效期" + mallBean.getYouxiaoqi());
                }
                //商品单价
                viewholder.setText(R.id.myorder_price, "￥" + mallBean.getPrice());
                //商品数量
                viewholder.setText(R.id.myorder_num, "×" + mallBean.getShnum());
                //商品单价
                float parseFloat = Float.parseFloat(mallBean.getPrice());
                //商品数量
                float parseFloat2 = Float.parseFloat(mallBean.getShnum());
                //商品总价
                viewholder.setText(R.id.myorder_zongprice, "￥" + parseFloat * parseFloat2);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(AppManager.activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(AppManager.activity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With isRefresh false, the response appends to gList and ends the load-more
                // animation instead of the refresh animation.
                isRefresh = false;
                //加载更多
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and turns load-more back on, because loadData turns
                // it off after a short page.
                mDIndex = 1;
                refreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                //刷新
                loadData();
            }
        });
        // autoRefresh fires onRefresh, so the first page loads as soon as setValue runs.
        refreshLayout.autoRefresh();
    }

    private void loadData() {
        // isPost is raised for the request and cleared in the success callback.
        AppManager.isPost = true;
        String path = "http://www.pharmacy.example:9001/jiekou/app_getorderinfo.ashx";
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", "OrderDetails");
        // The user id is read from shared preferences under the key "id". String.valueOf turns a
        // null reference into the text "null".
        params.put("user_id", String.valueOf(SharedPreferencesUtils.init().getStringVlue("id")));
        params.put("status", String.valueOf(mStatus));
        params.put("ksrq", "");
        params.put("jsrq", "");
        params.put("sqlvalue", "");
        // If setOrderid was never called, String.valueOf sends the text "null" here.
        params.put("id", String.valueOf(mOrderid));
        params.put("order_no", "");
        params.put("PageSize", String.valueOf(mDPageSize));
        params.put("PageIndex", String.valueOf(mDIndex));
        // LinkedHashMap keeps insertion order, so the JSON fields come out in the order they were
        // put above.
        String postRequest = new JSONObject(params).toString();
        HttpHelper.setValue(path, postRequest).loadDate(new OnLoadResult() {
            @Override
            public void loadValue(JSONObject value) {
                try {
                    AppManager.isPost = false;
                    if (isRefresh) {
                        //刷新数据
                        gList.clear();
                    }
                    // Result must be an array whose element at index 1 is the array of goods rows.
                    // A missing key or a shorter array throws, and control goes to the catch.
                    JSONArray jsonArray = value.getJSONArray("Result");
                    JSONArray jsonArray2 = jsonArray.getJSONArray(1);
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        //获取每个list下面的每个json数据
                        JSONObject jsonObject = jsonArray2.getJSONObject(i);
                        //实例化一个对象
                        MallBean gb = new MallBean();
                        //封装数据
                        gb.setImgname(jsonObject.getString("img_url").toString().trim());//商品图片
                        gb.setShmc(jsonObject.getString("goods_title").toString().trim());//商品名称
                        gb.setShgg(jsonObject.getString("drug_spec").toString().trim());//药品规格
                        gb.setShnum(jsonObject.getString("quantity").toString().trim());//数量
                        gb.setArticleId(jsonObject.getString("article_id").toString().trim());//唯一标识
                        gb.setPrice(jsonObject.getString("goods_price").toString().trim());//商品单价
                        //将解析出来的每个对象添加到Glist里面保存数据
                        gList.add(gb);
                    }
                    // Compares the total number of rows against pages times page size. With 20 per
                    // page on page 2, 35 rows gives 40 > 35, so it is the last page and load-more
                    // is turned off. Exactly 40 rows moves the index on to 3.
                    if ((mDIndex * mDPageSize) > gList.size()) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        mDIndex++;
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Rows added before a parse error stay in gList and are shown. The finally
                    // block still ends the matching animation.
                    adapter.notifyDataSetChanged();
                    ShowUtils.showToast("订单明细数据解析错误，原因：" + e.toString());
                } finally {
                    //刷新加载完成
                    if (isRefresh) {
                        //刷新完成
                        refreshLayout.finishRefresh();
                    } else {
                        //加载更多完成
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void loadError(String error) {
                // Ends whichever animation is running so the layout does not stay in its loading
                // state. mDIndex is unchanged, so the next attempt asks for the same page.
                if (isRefresh) {
                    //刷新完成
                    refreshLayout.finishRefresh();
                } else {
                    //加载更多完成
                    refreshLayout.finishLoadMore();
                }
                ShowUtils.showToast(error);
            }
        });
    }


    /**
     * 设置不通过点击事件
     */
    public SingleAuditPopuWindow setNoClickListener(View.OnClickListener listener) {
        // Binds the caller's handler to the tvTh view and returns this so the two setters can be
        // chained.
        textView.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置通过按钮点击事件
     */
    public SingleAuditPopuWindow setYesClickListener(View.OnClickListener listener) {
        textView2.setOnClickListener(listener);
        return this;
    }


    //设置订单状态
    public void setStatus(int pos) {
        mStatus = pos;
    }

    public void setOrderid(String value) {
        mOrderid = value;
    }

    public interface OnThClickListener {
        void onClick(String price);
    }

    public void setmDengji(String mDengji) {
        this.mDengji = mDengji;
    }
}
