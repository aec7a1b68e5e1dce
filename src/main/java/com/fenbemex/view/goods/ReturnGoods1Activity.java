/*
 * Lets the user pick which goods of one order to return. onCreate reads the order number, any
 * goods already chosen and a status from the intent, then asks the presenter for the order.
 * getData fills the list and pre-ticks goods that were already chosen. The confirm button copies
 * the ticked goods into sList, then either hands them back to the caller as a result or opens
 * ReturnGoods2Activity with them. The presenter reports progress and failures through start, stop
 * and error.
 */
package com.fenbemex.view.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.adapter.ReturnGoodsAdapter;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.mine.OrderTrackBean;
import com.fenbemex.internet.iview.OrderDetailsView;
import com.fenbemex.internet.presenter.RetunGoodsDetailsPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class ReturnGoods1Activity extends BaseActivity implements AdapterClickListener, OrderDetailsView {

    @BindView(R.id.rv_return_goods)
    RecyclerView rvReturnGoods;
    @BindView(R.id.ck_qx)
    CheckBox ckQx;
    @BindView(R.id.msv_goods)
    MultiStateView msvGoods;

    private ReturnGoodsAdapter mAdapter;

    /**
     * gList holds every good of the order, as the adapter shows them. sList holds the chosen
     * goods: first as passed in, later as rebuilt on confirm. Both hold OrderTrackBean items in
     * raw lists.
     */
    private ArrayList gList = new ArrayList();
    private ArrayList sList = new ArrayList();

    private RetunGoodsDetailsPresenter presenter;

    private String mDjbh;

    /**
     * True when the caller passed a "result" extra, as ReturnGoods2Activity does when adding
     * goods. It makes confirm return a result instead of starting the next screen.
     */
    private boolean isResult = false;

    /**
     * Only passed on unchanged, to the next screen or back to the caller.
     */
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods1);
        ButterKnife.bind(this);
        setToolBar("选择商品列表");
        presenter = new RetunGoodsDetailsPresenter(this);
        Bundle bundle = getIntent().getExtras();

        mDjbh = getIntent().getStringExtra("djbh");

        sList = (ArrayList) bundle.getSerializable("data");
        // A missing "data" extra means nothing is preselected. An empty list keeps the matching
        // loop in getData working.
        if (sList == null) {
            sList = new ArrayList();
        }

        isResult = getIntent().hasExtra("result");

        status = getIntent().getIntExtra("status", 0);

        // The adapter shares gList itself, so getData only has to refill that list and call
        // notifyDataSetChanged.
        mAdapter = new ReturnGoodsAdapter(this, gList);
        mAdapter.setClickListener(this);
        rvReturnGoods.setLayoutManager(new LinearLayoutManager(this));
        rvReturnGoods.setAdapter(mAdapter);
        presenter.getData(mDjbh, 6);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void click(int options, int position) {

    }


    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void error(String string) {
        ShowUtils.showToast(string);
    }

    @OnClick({R.id.ck_qx,  R.id.tv_qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ck_qx:
                ckQx.setChecked(ckQx.isChecked());
                // Applies the select-all box's state to every good, ticking or unticking them all
                // at once.
                for (OrderTrackBean bean : (ArrayList<OrderTrackBean>) gList
                ) {
                    bean.setCheck(ckQx.isChecked());
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_qd:
                // sList is rebuilt from scratch so that goods unticked since the screen opened
                // drop out.
                sList.clear();
                for (OrderTrackBean bean : (ArrayList<OrderTrackBean>) gList
                ) {
                    if (bean.isCheck()) {
                        sList.add(bean);
                    }
                }

                // With nothing ticked, the screen stays open and nothing is sent.
                if (sList.size() == 0) {
                    ShowUtils.showToast("请选择退货商品");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", sList);
                bundle.putString("djbh", mDjbh);
                bundle.putInt("status", status);

                // With isResult, the caller receives the bundle in its onActivityResult with
                // result code 0. Otherwise a new ReturnGoods2Activity starts. Either way this
                // screen then closes.
                if (isResult) {
                    setResult(0, new Intent().putExtras(bundle));
                } else {
                    startActivity(new Intent(this, ReturnGoods2Activity.class).putExtras(bundle));
                }

                finish();
                break;
        }
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // Only the first entry of "list" is read, and its "orderDt" array holds the goods lines.
        // An empty "list" or an empty "orderDt" ends in the empty state below.
        JSONArray jsonArray = object.getJSONArray("list");
        if (jsonArray.length() != 0) {
            JSONArray jsonArray1 = jsonArray.getJSONObject(0).getJSONArray("orderDt");
            gList.clear();
            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONObject jsonObject = jsonArray1.getJSONObject(i);
                OrderTrackBean bean = new OrderTrackBean();
                bean.setId(jsonObject.getString("Id"));
                bean.setShimg(jsonObject.getString("ImgUrl"));
                bean.setShname(jsonObject.getString("Goods_Title"));
                bean.setShgg(jsonObject.getString("Drug_Spec"));
                bean.setShnum(jsonObject.getString("Quantity"));
                bean.setShprice(jsonObject.getString("Real_Price"));
                bean.setGoodid(jsonObject.getString("Article_Id"));
                // "Y" in any letter case marks the good as evaluated. Any other value gives false.
                bean.setEvalute(jsonObject.getString("IsCriticism").equalsIgnoreCase("Y"));
                bean.setAmount(jsonObject.getString("TaxAmount"));
                bean.setShimg(jsonObject.getString("ImgUrl"));

                // A good is ticked when its Article_Id matches the goodid of one passed in, so
                // reopening the screen keeps an earlier choice. For example, passed goods with
                // goodids 5 and 8 tick only those two of the order's lines.
                for (OrderTrackBean bean1 : (ArrayList<OrderTrackBean>) sList
                ) {
                    if (bean1.getGoodid().equals(bean.getGoodid())) {
                        bean.setCheck(true);
                        break;
                    }
                }
                gList.add(bean);
            }

            if (gList.size() != 0) {
                mAdapter.notifyDataSetChanged();
                msvGoods.showContent();
                return;
            }
        }

        // Reached when the order has no lines; the empty view with its message replaces the list.
        msvGoods.setEmpty(R.drawable.ic_no_value_2, "订单内没有商品");
    }
}
