/*
 * Shows the goods of one points-mall order, identified by an intent extra, in a list that switches
 * between loading, error, empty and content states. The activity passes itself to
 * JFOrderDetailsPresenter as a GetDataView, so the start, stop, error and getData callbacks here
 * are its ways of reporting back. getData rebuilds changeList from the JSON reply, and
 * changeAdapter, created over that same list object in onCreate, redraws from it.
 */
package com.fenbemex.view.integraimall;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.integralMall.ShopcartBean;
import com.fenbemex.internet.iview.GetDataView;
import com.fenbemex.internet.presenter.JFOrderDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.FastScrollManger;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class ChangeGoodListActivity extends BaseActivity implements GetDataView {


    @BindView(R.id.title_bar_back)
    ImageView titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_bart_relative)
    RelativeLayout titleBartRelative;
    /**
     * Adapter over changeList. It is created in onCreate and refreshed only by getData.
     */
    private PerfectAdapter changeAdapter;
    private String ddbh = "";//订单编号
    @BindView(R.id.mall_change_goodList)
    RecyclerView mallChangeGoodList;
    private JFOrderDetailsPresenter presenter;//获取记分商品的接口类
    @BindView(R.id.msv_goods)
    MultiStateView msvGoods;
    /**
     * Shared by reference with changeAdapter, so it is cleared and refilled in place. Assigning a
     * new list here would leave the adapter drawing the old one.
     */
    private List changeList = new ArrayList();

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void error(String msg) {
        msvGoods.showError(msg);
    }

    @Override
    public void stop(){
        Loading.close();
    }

    @Override
    public void getData(JSONObject jsonObj) throws JSONException {
        // A missing "data" key throws before clear, so the previous list stays on screen.
        JSONArray dataArray = jsonObj.getJSONArray("data");
        changeList.clear();
        for (int i = 0; i < dataArray.length(); i++) {
            // Each element must be a JSON object. Otherwise the cast fails after the list has
            // already been cleared.
            JSONObject jsonData = (JSONObject) dataArray.get(i);
            ShopcartBean shopBean = new ShopcartBean();
            // Each of url, goodsname, jf, shl and dw must be present or getString throws
            // JSONException. Values are trimmed and kept as strings, and dw goes into the spec
            // field shown as 规格.
            shopBean.setGoodimg(jsonData.getString("url").trim());
            shopBean.setGoodname(jsonData.getString("goodsname").trim());
            shopBean.setJf(jsonData.getString("jf").trim());
            shopBean.setShl(jsonData.getString("shl").trim());
            shopBean.setGoodgg(jsonData.getString("dw").trim());
            changeList.add(shopBean);
        }
        // An empty data array shows the empty-state message instead of a blank list.
        if (changeList.size() == 0) {
            msvGoods.showEmpaty("没有兑换的商品");
        } else {
            msvGoods.showContent();
        }
        // Called after the state switch so the content view redraws from the refilled list.
        changeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_good_list);
        ButterKnife.bind(this);


        // The order key arrives under the extra "djbh" and is passed unchanged to the presenter at
        // the end of onCreate.
        ddbh = getIntent().getStringExtra("djbh");
        presenter = new JFOrderDetailsPresenter(this);

        titleBarBack.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        titleBartRelative.setBackgroundResource(R.drawable.bk_shixin_jianbian_fromred_toorange);
        titleBarTitle.setText("兑换商品");

        // Binds each ShopcartBean to item_goods. For example, a bean with shl "2" and jf "100"
        // shows "数量：2" and "100积分".
        changeAdapter = new PerfectAdapter(activity, R.layout.item_goods, changeList) {
            @Override
            public void setData(PerfectViewholder holder, Object bean) {
                ShopcartBean goodsBean = (ShopcartBean) bean;
                ImageView itemImage = (ImageView) holder.getView(R.id.itemImage);
                GlideUtils.setImage(goodsBean.getGoodimg(), itemImage, true);
                holder.setText(R.id.teGoodsName, goodsBean.getGoodname());
                holder.setText(R.id.tv_gs, "数量：" + goodsBean.getShl());
                holder.setText(R.id.tv_gg, "规格：" + goodsBean.getGoodgg());
                holder.setText(R.id.tePrice, goodsBean.getJf() + "积分");
                //隐藏按钮和加好
                holder.setVisible(R.id.cvLogin, false);
                holder.setVisible(R.id.itemImageAdd, false);
            }
        };

        mallChangeGoodList.setLayoutManager(new FastScrollManger(activity, 1, false));
        mallChangeGoodList.setAdapter(changeAdapter);
        mallChangeGoodList.setNestedScrollingEnabled(false);

        // Requested last, because getData calls changeAdapter.notifyDataSetChanged and the adapter
        // must already exist.
        presenter.getData(ddbh);
    }

    @OnClick(R.id.title_bar_back)
    public void onClick() {
        finish();
    }

}
