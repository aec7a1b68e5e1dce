/*
 * Shows the checkout screen for a points-mall order. It reads the points total, quantity, goods id
 * and goods list from the launching intent, lists the goods, and asks JFSettlementPresenter for
 * the user's addresses. The presenter calls back through the JFSettlementView methods: start and
 * stop toggle the loading indicator, getAddress fills the delivery contact from the default
 * address, error shows a toast, and saveResult shows the server's message. onActivityResult can
 * replace the contact fields with an address picked in AddressManagerActivity, and the submit
 * button sends whatever values they hold at that moment.
 */
package com.fenbemex.view.integraimall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;
import com.fenbemex.bean.MeAddressEntity;
import com.fenbemex.bean.integralMall.ShopcartBean;
import com.fenbemex.internet.iview.JFSettlementView;
import com.fenbemex.internet.presenter.JFSettlementPresenter;
import com.fenbemex.view.goods.settlement.AddressManagerActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class MallSettlementActivity extends BaseActivity implements JFSettlementView {

    @BindView(R.id.title_bar_back)
    ImageView titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_bart_relative)
    RelativeLayout titleBar;
    @BindView(R.id.mall_settlement_gmsp)
    RecyclerView mallSettlementGmsp;
    @BindView(R.id.mall_settlement_price)
    TextView mallSettlementPrice;
    @BindView(R.id.mall_settlement_submit)
    TextView mallSettlementSubmit;
    @BindView(R.id.tv_khname)
    TextView tvKhname;
    @BindView(R.id.tv_khaddress)
    TextView tvKhaddress;

    /**
     * Delivery contact, phone and formatted address, null until a default address arrives or one
     * is picked.
     */
    private String mContact;
    private String mPhone;
    private String mAddress;
    private String mRemark;

    /**
     * Raw list whose elements the adapter casts to ShopcartBean.
     */
    private List goodList = new ArrayList();
    /**
     * Points total, quantity and goods id copied from the intent extras and sent unchanged on
     * submit.
     */
    private String sxjf = "";
    private String goodnum = "";
    private String goodsid = "";
    /**
     * Identifies the AddressManagerActivity reply in onActivityResult.
     */
    private final int REQUEST_CODE = 24;

    private JFSettlementPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_settlement);
        ButterKnife.bind(this);
        presenter = new JFSettlementPresenter(this);
        initView();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sxjf = extras.getString("totaljf");
            goodnum = extras.getString("shl");
            goodsid = extras.getString("goodsid");
        }
        goodList.clear();
        // The field is replaced by the serialized shopgoods extra, so the adapter below shows that
        // list rather than the one created with the field.
        goodList = (List) extras.getSerializable("shopgoods");
        PerfectAdapter adapter = new PerfectAdapter(context, R.layout.item_submitcargoods, goodList) {
            @Override
            public void setData(PerfectViewholder holder, Object item) {
                ShopcartBean bean = (ShopcartBean) item;
                GlideUtils.setImage(bean.getGoodimg(), (ImageView) holder.getView(R.id.imageGoods), true);
                holder.setText(R.id.teGoodsName, bean.getGoodname());
                // The quantity is shown with a leading asterisk, so 3 becomes *3.
                holder.setText(R.id.teGoodsNum, "*" + bean.getGoodnum());
                holder.setText(R.id.tePrice, bean.getJf());
            }
        };
        mallSettlementGmsp.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mallSettlementGmsp.setAdapter(adapter);
        mallSettlementGmsp.setHasFixedSize(true);
        // With nested scrolling off, the list moves with its parent layout instead of scrolling on
        // its own.
        mallSettlementGmsp.setNestedScrollingEnabled(false);
        mallSettlementPrice.setText("所需积分：" + sxjf);
        // The address request is made last, after every view it fills has been bound.
        presenter.getAddress();
    }

    private void initView() {
        titleBarTitle.setText("结算");
        titleBar.setBackgroundResource(R.drawable.bk_shixin_jianbian_fromred_toorange);
        titleBarBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
    }

    @OnClick({R.id.title_bar_back, R.id.mall_settlement_submit, R.id.rl_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.mall_settlement_submit:
                // sxjf is parsed here, so it must hold a plain decimal integer such as "120";
                // otherwise parseInt throws NumberFormatException.
                int jf = Integer.parseInt(sxjf);
                // Contact, phone and address hold whatever getAddress or onActivityResult set last;
                // no remark is entered on this screen.
                presenter.save(goodsid, goodnum, jf, mContact, mPhone, "", mAddress);
                break;
            case R.id.rl_address:
                // The chosen address comes back in onActivityResult under this same request code.
                startActivityForResult(new Intent(this, AddressManagerActivity.class), REQUEST_CODE);
                break;
        }
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void saveResult(JSONObject object) throws JSONException {
        // The dialog's only button closes this screen and returns to the previous activity.
        ShowMessageDialog.init(this).setSubTitle("提交").setBtnStr("我知道了").setMessage(object.getString("msg")).setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
            @Override
            public void onYesClick() {
                finish();
            }
        }).show();
    }

    @Override
    public void getAddress(JSONObject object) throws JSONException {
        JSONArray jsonArray = object.getJSONArray("list");
        // Every entry is scanned. If more than one has IsDefault "1", the last one wins; if none
        // does, the fields and views keep their earlier values.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            if (obj.getString("IsDefault").trim().equals("1")) {
                mContact = obj.getString("Accept_Name");
                // The parts are joined by U+2000 spaces in the order Prefecture, City, Province,
                // UserAddress.
                mAddress = obj.getString("Prefecture") + "\u2000" + obj.getString("City") + "\u2000" + obj.getString("Province") + "\u2000" + obj.getString("UserAddress");
                mPhone = obj.getString("Telphone");
                // An empty name is shown as 未命名 (unnamed), followed by an ideographic space and
                // the phone number.
                tvKhname.setText(((mContact.isEmpty() ? "未命名" : mContact) + "\u3000" + mPhone));
                tvKhaddress.setText(mAddress);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any reply carrying data for this request is read.
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle extras = data.getExtras();
            MeAddressEntity meAddressEntity = (MeAddressEntity) extras.getSerializable("data");
            if (meAddressEntity != null) {
                mContact = meAddressEntity.getName();
                // Built in the same order and with the same separators as getAddress, so addresses
                // from both sources display alike.
                mAddress = meAddressEntity.getPrefecture() + "\u2000" + meAddressEntity.getCity() + "\u2000" + meAddressEntity.getProvince() + "\u2000" + meAddressEntity.getUserAddress();
                mPhone = meAddressEntity.getTelphone();
                tvKhname.setText(((mContact.isEmpty() ? "未命名" : mContact) + "\u3000" + mPhone));
                tvKhaddress.setText(mAddress);
            }
        }
    }
}
