/*
 * Runs the checkout screen. It takes the cart goods and the starting amounts (discount, shipping,
 * total), plus the member id, query condition and address, from the launching intent. It shows the
 * goods, editable delivery rows, payment methods loaded from the server and two fixed invoice
 * choices. Each onResume recomputes the payable total from the original total, rebuilds the lists
 * and requests payment methods; a successful reply then triggers the coupon lookup. A chosen
 * coupon shifts discountList and totalAmount in place, and submitting posts a hand-built JSON
 * order, then opens the order-state screen with the returned order number.
 */
package com.fenbemex.view.goods.settlement;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.view.dialog.GetRecyclerviewListener;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;
import com.fenbemex.basic.view.dialog.ShowRecycleViewDialog;
import com.fenbemex.bean.Coupon;
import com.fenbemex.bean.SettlementBean;
import com.fenbemex.bean.goods.MallBean;
import com.fenbemex.bean.main.MineBean;
import com.fenbemex.view.goods.SaveOrderSateActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.anima.AnimUtils;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * Keeps all amounts as decimal strings and does the arithmetic through DecimalUtil. Several fields
 * (discountList, totalAmount, coupomId, mYhqDiscount) are shared between onResume, the coupon
 * dialog and order submission.
 */
public class SettlementV1Activity extends BaseActivity {


    /**
     * The views below are injected by ButterKnife.bind in onCreate, so none of them can be used
     * before that call; rvGoods starts collapsed to one goods row.
     */
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    /**
     * Shows the original total struck through, and only while the discount is nonzero (see
     * reckonAmount).
     */
    @BindView(R.id.teOldAllprice)
    TextView teOldAllprice;
    /**
     * Shows totalAmount, the amount actually charged after shipping and discounts.
     */
    @BindView(R.id.teAllprice)
    TextView teAllprice;
    /**
     * Tapping it expands or collapses the goods list; its arrow rotates between 0 and 180 degrees
     * to match.
     */
    @BindView(R.id.ivGoodZS)
    ImageView ivGoodZS;

    /**
     * Holds the payment-method rows; ivSubmit toggles the list between one row and all rows.
     */
    @BindView(R.id.rvSubmit)
    RecyclerView rvSubmit;
    @BindView(R.id.ivSubmit)
    ImageView ivSubmit;
    /**
     * Reports the coupon lookup result or the name of the applied coupon, and tapping it opens the
     * coupon dialog.
     */
    @BindView(R.id.tvYHQ)
    TextView tvYHQ;
    /**
     * tvYS and tvYH show the shipping and discount amounts as HTML with the figure in red.
     */
    @BindView(R.id.tvYS)
    TextView tvYS;
    @BindView(R.id.tvYH)
    TextView tvYH;
    @BindView(R.id.rvAddress)
    RecyclerView rvAddress;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新控件
    /**
     * Holds the invoice choices, built locally by initSubmitList.
     */
    @BindView(R.id.rvSubmitFP)
    RecyclerView rvSubmitFP;


    /**
     * Comes from the extras; when absent, initAddress falls back to the stored delivery address
     * preference.
     */
    private String address;
    /**
     * A numeric decimal string, not a list: reckonAmount parses it with Float.parseFloat, and the
     * coupon dialog adds to or subtracts from it.
     */
    private String discountList;    // 优惠价格
    private String ysAmount;        // 运输价格
    /**
     * Recomputed on every onResume and shifted by coupon selection; it is sent as payable_amount
     * and real_amount.
     */
    private String totalAmount;     // 合计价格
    //订单所需
    private String memberid;
    /**
     * Passed unchanged to both the coupon request and the order payload.
     */
    private String QueryCondition;
    /**
     * Set whenever the selected payment row is bound, so it follows the row last drawn as checked.
     */
    String payid;
    /**
     * The id of the selected invoice row ("0" or "1"), sent as is_invoice; the default matches the
     * preselected first row.
     */
    String fpType = "0";            //发票类型
    /**
     * Replaced in onCreate by the "goods" extra before the goods adapter is built around it.
     */
    private List goodList;          // 顶部商品集合
    private List addressList;       // 中间地址集合
    List payList;                   // 支付方式集合
    List invoiceList;               // 发票方式集合
    /**
     * Index of the selected payment row; reset to 0 on each load because the first row is
     * preselected there.
     */
    int mPayPosition;
    /**
     * Index of the selected invoice row; reset to 0 in initSubmitList for the same reason.
     */
    int mFpPosition;
    /**
     * The adapters' setSize limits how many rows are drawn, which is how the collapsed one-row
     * state is produced.
     */
    private PerfectAdapter goodsAdapter;    //顶部商品适配器
    private PerfectAdapter payAdapter;      //支付方式适配器
    private PerfectAdapter invoiceAdapter;  //发票方式适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_v1);
        ButterKnife.bind(this);
        setToolBar("结算");

        // payList and invoiceList must exist before their adapters are built; later loads clear
        // and refill these same objects so the adapters keep seeing the current data.
        goodList = new ArrayList();
        payList = new ArrayList();
        invoiceList = new ArrayList();
        // Adds strike-through painting so the original price reads as crossed out.
        teOldAllprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        final Bundle bundle = getIntent().getExtras();
        if (null != bundle) {//存在值时赋值
            QueryCondition = bundle.getString("message");
            discountList = bundle.getString("discountList");
            totalAmount = bundle.getString("totalAmount");
            // Keeps the total as received; onResume always derives totalAmount from this value, so
            // repeated resumes do not stack shipping or discount twice.
            oldtotalAmount = totalAmount;
            ysAmount = bundle.getString("ysAmount");
            memberid = bundle.getString("memberid");
            address = bundle.getString("address");

            // An optional message from the caller, shown once as a toast.
            String msg = bundle.getString("msg");
            if (msg != null && !msg.isEmpty()) {
                ShowUtils.showToast(msg);
            }
        }
        // 设置合计
        tvAmount.setText(oldtotalAmount);
        // The extra is cast to a raw List, and each element is later cast to MallBean in setData.
        goodList = (List) bundle.getSerializable("goods");

        //顶部商品信息
        goodsAdapter = new PerfectAdapter(this, R.layout.item_submitcargoods, goodList) {
            // Binds one goods row: name, quantity, a row total computed as quantity times price by
            // DecimalUtil.multiplyWithScale, the image, and promotion labels.
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                // Any exception while binding, such as a null label or rule string, is caught per
                // row, so that row stays partly filled instead of crashing the list.
                try {
                    MallBean data = (MallBean) o;
                    TextView tvGoodsCxbs = (TextView) viewholder.getView(R.id.tv_goods_cxbs);
                    TextView tvGoodsCxContent = (TextView) viewholder.getView(R.id.tv_goods_cx_content);
                    viewholder.setText(R.id.teGoodsName, data.getShmc());
                    viewholder.setText(R.id.teGoodsNum, SymbolHelp.cheng + data.getShnum());
                    viewholder.setText(R.id.tePrice, "合计：" + SymbolHelp.rmb + DecimalUtil.multiplyWithScale(data.getShnum(), data.getPrice()));
                    GlideUtils.setImage(data.getImgname(), (ImageView) viewholder.getView(R.id.imageGoods), true);

                    // The promotion label drives both the badge visibility and whether the
                    // description line appears.
                    String cxBs = data.getCxBs();

                    if (cxBs.isEmpty()) {//为空不显示
                        tvGoodsCxbs.setVisibility(View.GONE);
                    } else {
                        tvGoodsCxbs.setVisibility(View.VISIBLE);//不为空显示
                        tvGoodsCxbs.setText(cxBs);
                    }

                    //满赠、买赠显示促销说明
                    if ((cxBs.equals("满赠") || cxBs.equals("买赠")) && !data.getPromRule().equalsIgnoreCase("FC")) {
                        // The description shows only for the two gift promotion labels, and only
                        // when the rule is not "FC", compared case-insensitively.
                        tvGoodsCxContent.setVisibility(View.VISIBLE);
                        tvGoodsCxContent.setText(data.getDecaribe());
                    } else {
                        tvGoodsCxContent.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvGoods.setAdapter(goodsAdapter);
        // Nested scrolling is off so these lists scroll with the page rather than on their own.
        rvGoods.setNestedScrollingEnabled(false);

        //支付方式
        payAdapter = new PerfectAdapter(this, R.layout.item_pay, payList) {
            // Binds a payment row from a SettlementBean; the bean's isPaySelect flag, not the
            // checkbox state, is what decides which row is selected.
            @Override
            public void setData(final PerfectViewholder viewholder, Object o) {
                SettlementBean bean = (SettlementBean) o;
                viewholder.setText(R.id.tvName, bean.getPayName());         //支付方式名称
                viewholder.setText(R.id.tvContent, bean.getRemark());       //支付方式内容
                final CheckBox checkBox = (CheckBox) viewholder.getView(R.id.shopcart_checked);

                checkBox.setChecked(bean.isPaySelect());

                // Capturing payid at bind time means a selection change takes effect when
                // notifyItemChanged rebinds the newly selected row.
                if (bean.isPaySelect()) payid = bean.getId();

                // Row tap moves the selection by clearing the old flag, redrawing the old row,
                // storing the new index, setting the new flag and redrawing it. Example: with row
                // 0 selected, tapping row 2 leaves only row 2 flagged and sets mPayPosition to 2.
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mPayPosition != viewholder.getPosition()) {

                            ((SettlementBean) payList.get(mPayPosition)).setPaySelect(false);
                            notifyItemChanged(mPayPosition);

                            mPayPosition = viewholder.getPosition();

                            ((SettlementBean) payList.get(viewholder.getPosition())).setPaySelect(true);
                            notifyItemChanged(viewholder.getPosition());
                        }
                    }
                });

                // Same move on a checkbox tap. If the already-selected box is tapped, the widget
                // has just unchecked itself, so the flag is reasserted and the row redrawn to
                // check it again; one payment method stays selected.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPayPosition != viewholder.getPosition()) {

                            ((SettlementBean) payList.get(mPayPosition)).setPaySelect(false);
                            notifyItemChanged(mPayPosition);

                            mPayPosition = viewholder.getPosition();

                            ((SettlementBean) payList.get(viewholder.getPosition())).setPaySelect(true);
                            notifyItemChanged(viewholder.getPosition());

                        } else {
                            ((SettlementBean) payList.get(mPayPosition)).setPaySelect(true);
                            notifyItemChanged(mPayPosition);
                        }
                    }
                });

            }
        };
        rvSubmit.setLayoutManager(new LinearLayoutManager(this));
        rvSubmit.setAdapter(payAdapter);
        rvSubmit.setNestedScrollingEnabled(false);

        //发票信息
        invoiceAdapter = new PerfectAdapter(this, R.layout.item_pay, invoiceList) {
            // Binds an invoice row the same way as a payment row, with fpType taking the selected
            // bean's id at bind time.
            @Override
            public void setData(final PerfectViewholder viewholder, Object o) {
                SettlementBean bean = (SettlementBean) o;
                viewholder.setText(R.id.tvName, bean.getInvoiceName());         //发票名称

                final CheckBox checkBox = (CheckBox) viewholder.getView(R.id.shopcart_checked);
                checkBox.setChecked(bean.isInvoiceSelect());
                if (bean.isInvoiceSelect()) fpType = bean.getId();

                // Row tap moves the invoice selection from mFpPosition to this row, redrawing both
                // rows.
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mFpPosition != viewholder.getPosition()) {

                            ((SettlementBean) invoiceList.get(mFpPosition)).setInvoiceSelect(false);
                            notifyItemChanged(mFpPosition);

                            mFpPosition = viewholder.getPosition();

                            ((SettlementBean) invoiceList.get(viewholder.getPosition())).setInvoiceSelect(true);
                            notifyItemChanged(viewholder.getPosition());
                        }
                    }
                });

                // A tap on the already-checked box re-checks it, so one invoice type always
                // remains chosen.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mFpPosition != viewholder.getPosition()) {

                            ((SettlementBean) invoiceList.get(mFpPosition)).setInvoiceSelect(false);
                            notifyItemChanged(mFpPosition);

                            mFpPosition = viewholder.getPosition();

                            ((SettlementBean) invoiceList.get(viewholder.getPosition())).setInvoiceSelect(true);
                            notifyItemChanged(viewholder.getPosition());

                        } else {
                            ((SettlementBean) invoiceList.get(mFpPosition)).setInvoiceSelect(true);
                            notifyItemChanged(mFpPosition);
                        }
                    }
                });

            }
        };
        rvSubmitFP.setLayoutManager(new LinearLayoutManager(this));
        rvSubmitFP.setAdapter(invoiceAdapter);
        rvSubmitFP.setNestedScrollingEnabled(false);

        // 设置刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Pull-to-refresh reloads the payment methods; that request chains into the coupon
            // request, whose callback ends the refresh animation.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                initPayList();
            }
        });
    }

    /**
     * Rebuilt on every onResume, so the optional rows reset to the stored preference values each
     * time the screen returns. The fixed row order is used by index in the order payload: 0
     * address, 1 contact, 2 phone, 3 email, 4 postcode.
     */
    private void initAddress() {
        addressList = new ArrayList();


        SharedPreferencesUtils spUtil = SharedPreferencesUtils.init();

        // Fills the address from the stored preference only when the intent supplied none.
        if (address == null)
            address = spUtil.getStringVlue("shouhdz").trim();

        // Row 0 is the only required field; order submission rejects an empty value here.
        addressList.add(new MineBean("详细地址", address, "*收货地址,必填", 0));
        addressList.add(new MineBean("　联系人", spUtil.getStringVlue("shouhr").trim(), "收货人昵称，非必填 ", 0));
        addressList.add(new MineBean("联系电话", spUtil.getStringVlue("mobile").trim(), "收货人的联系电话，非必填 ", 0));
        addressList.add(new MineBean("电子邮箱", spUtil.getStringVlue("email").trim(), "方便通知订单状态，非必填 ", 0));
        // The postcode has no stored value and always starts empty.
        addressList.add(new MineBean("邮政编码", "", "所在地区的邮政编码，非必填 ", 0));

        rvAddress.setLayoutManager(new LinearLayoutManager(activity));
        rvAddress.setAdapter(new PerfectAdapter(activity, R.layout.item_settlement_address, addressList) {
            @Override
            public void setData(final PerfectViewholder viewholder, Object o) {
                final MineBean signBean = (MineBean) o;
                viewholder.setText(R.id.teName, signBean.getName() + "：");

                final EditText editValue = (EditText) viewholder.getView(R.id.editValue);
                final ImageView imageRight = (ImageView) viewholder.getView(R.id.imageRight);

                editValue.setHint(signBean.getHint());
                editValue.setText(signBean.getValue());

                // The address row is not editable on this screen; its value comes only from the
                // extras or preferences.
                if (viewholder.getPosition() == 0) {
                    editValue.setEnabled(false);
                }

                editValue.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                        if (s.toString().isEmpty()) {//数据为空
                            if (viewholder.getPosition() == 0) {
                                GlideUtils.setImage(R.drawable.ic_error_red_800_24dp, imageRight);
                            } else {
                                imageRight.setVisibility(View.GONE);
                            }
                        } else {
                            imageRight.setVisibility(View.VISIBLE);

                            if (viewholder.getPosition() == 0) {
                                GlideUtils.setImage(R.drawable.ic_right_green_800_24dp, imageRight);
                            } else {
                                GlideUtils.setImage(R.drawable.ic_clear_grey_600_24dp, imageRight);
                            }
                        }

                        //List修改数据
                        ((MineBean) addressList.get(viewholder.getPosition())).setValue(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });


                // The clear button empties the field, and the watcher then stores "" in the bean.
                imageRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editValue.setText("");
                    }
                });
            }
        });
    }

    /**
     * Collapses the goods list to its first row each time the screen resumes, provided there are
     * goods.
     */
    private void initGoodsList() {
        if (goodList != null && goodList.size() > 0) {
            goodsAdapter.setSize(1);
            goodsAdapter.notifyItemRangeChanged(0, goodList.size());
        }
    }

    /**
     * Loads payment methods for the stored user id behind a loading dialog. The error path ends
     * the refresh itself, while the success path always continues to the coupon lookup in its
     * finally block.
     */
    private void initPayList() {
        showLoadingDialog();

        HttpHelper.setValue("http://shop.example:9001/jiekou/v2/app_shoppingcar.ashx",
                "{\"type\":\"支付方式\",\"id\":\"0\",\"user_id\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\",\"article_id\":\"0\",\"quantity\":\"0\"}")
                .loadDate(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        // The coupon request is not started on this path, so the refresh indicator
                        // is finished here with a failure state.
                        dismissLoadingDialog();
                        refreshLayout.finishRefresh(false);
                        ShowUtils.showToast("支付方式加载失败\n失败原因：" + error);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) {
                        // Clears the old list and resets the selected index before parsing,
                        // matching the preselection of the first parsed item.
                        payList.clear();
                        mPayPosition = 0;
                        try {
                            // Each Result entry becomes a SettlementBean; a missing key throws
                            // from getString, which jumps to the catch with only the earlier
                            // entries added.
                            JSONArray array = jsonObject.getJSONArray("Result");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject data = array.getJSONObject(i);
                                SettlementBean sBean = new SettlementBean();
                                sBean.setPayName(data.getString("title"));
                                sBean.setId(data.getString("id"));
                                sBean.setRemark(data.getString("remark"));
                                sBean.setType(data.getString("type"));
                                sBean.setPoundage_type(data.getString("poundage_type"));
                                sBean.setPoundage_amount(data.getString("poundage_amount"));
                                sBean.setSort_id(data.getString("sort_id"));
                                sBean.setIs_mobile(data.getString("is_mobile"));
                                sBean.setIs_lock(data.getString("is_lock"));
                                sBean.setApi_path(data.getString("api_path"));
                                // The summary text uses the amount strings as they are when the
                                // response arrives.
                                sBean.setPayContent("总价：" + totalAmount + "　优惠价：" + discountList + "　运费：" + ysAmount);
                                //  初始化默认选择
                                if (i == 0) {
                                    sBean.setPaySelect(true);
                                } else {
                                    sBean.setPaySelect(false);
                                }

                                payList.add(sBean);
                            }

                            // A non-empty list is collapsed to one row, the preselected first
                            // method; an empty one gets a full refresh so stale rows disappear.
                            dismissLoadingDialog();
                            if (payList.size() > 0) {
                                payAdapter.setSize(1);
                                payAdapter.notifyItemRangeChanged(0, payList.size());
                            } else {
                                payAdapter.notifyDataSetChanged();
                            }


                        } catch (Exception e) {
                            dismissLoadingDialog();
                            ShowUtils.showToast("支付方式加载失败\n失败原因：接收参数格式错误");
                            e.printStackTrace();
                        }finally {
                            // Runs whether parsing succeeded or failed, so coupons are queried and
                            // the refresh indicator finished after every successful response.
                            getYouHuiQuan();
                        }

                    }
                });
    }


    /**
     * Rebuilds the two fixed invoice options on each resume, with id "0" preselected and "1"
     * second, and puts the selected index back on the first row.
     */
    private void initSubmitList() {
        invoiceList.clear();
        mFpPosition = 0;
        invoiceList.add(new SettlementBean("普通发票", true,"0"));
        invoiceList.add(new SettlementBean("增值税发票", false, "1"));

        if (invoiceList.size() > 0) {
            invoiceAdapter.notifyItemRangeChanged(0, invoiceList.size());
        } else {
            invoiceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Recomputes the payable total as original total plus shipping minus discount. Example: old
     * total 100.00, shipping 10 and discount 15 give 110, then 95. The lists are then rebuilt, and
     * the payment load starts the coupon lookup.
     */
    @Override
    protected void onResume() {
        super.onResume();
        totalAmount = String.valueOf(DecimalUtil.sub(String.valueOf(DecimalUtil.add(oldtotalAmount, ysAmount)), discountList));

        tvAmount.setText(oldtotalAmount);
        // The amounts are spliced into HTML so the figure renders in red after the label.
        tvYS.setText(Html.fromHtml("<html>运费金额：<font color = '#dc143c'>" + ysAmount + "</font></html>"));
        tvYH.setText(Html.fromHtml("<html>优惠金额：<font color = '#dc143c'>" + discountList + "</font></html>"));
        reckonAmount();
        initAddress();
        initGoodsList();
        initPayList();
        initSubmitList();
    }

    /**
     * 重新计算显示
     */
    private void reckonAmount() {
        if (Float.parseFloat(discountList) != 0) {
            if (teOldAllprice.getVisibility() == View.GONE)
                teOldAllprice.setVisibility(View.VISIBLE);
            teOldAllprice.setText(oldtotalAmount);
        } else if (teOldAllprice.getVisibility() == View.VISIBLE)
            teOldAllprice.setVisibility(View.GONE);
        teAllprice.setText(totalAmount);
    }


    /**
     * Expanded state of the goods and payment lists; both start collapsed, which matches
     * setSize(1).
     */
    private boolean isGoosShow = false;
    private boolean isPayShow = false;

    // 转义用户输入，防止破坏JSON结构
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Handles the two list toggles and order submission; the toggles do nothing while their list
     * is empty.
     */
    @OnClick({R.id.ivGoodZS, R.id.ivSubmit, R.id.teAddcar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivGoodZS: //商品列表展开隐藏
                // Expanded lists shrink to one row and the arrow turns from 180 back to 0;
                // collapsed lists show every row and the arrow turns to 180.
                if (goodList != null && goodList.size() > 0) {
                    if (isGoosShow) {
                        goodsAdapter.setSize(1);
                        goodsAdapter.notifyDataSetChanged();
                        AnimUtils.setImageView(ivGoodZS).setAnimation(180, 0);
                    } else {
                        goodsAdapter.setSize(goodList.size());
                        goodsAdapter.notifyDataSetChanged();
                        AnimUtils.setImageView(ivGoodZS).setAnimation(0, 180);
                    }
                    isGoosShow = !isGoosShow;
                }
                break;
            case R.id.ivSubmit: //支付方式展开隐藏
                if (payList != null && payList.size() > 0) {
                    if (isPayShow) {
                        payAdapter.setSize(1);
                        payAdapter.notifyDataSetChanged();
                        AnimUtils.setImageView(ivSubmit).setAnimation(180, 0);
                    } else {
                        payAdapter.setSize(payList.size());
                        payAdapter.notifyDataSetChanged();
                        AnimUtils.setImageView(ivSubmit).setAnimation(0, 180);
                    }
                    isPayShow = !isPayShow;
                }
                break;
            // Submits the order; only the address row is validated, and the other fields may be
            // empty.
            case R.id.teAddcar: //下单


                SharedPreferencesUtils spUtil = SharedPreferencesUtils.init();
                if (((MineBean) addressList.get(0)).getValue().trim().isEmpty()) {
                    ShowUtils.showToast("请输入详细地址~");
                    return;
                }

                // Maps address rows by index into the payload (1 accept_name, 4 post_code, 3
                // email, 2 mobile, 0 address) and escapes only those user-entered values. It also
                // sends the coupon code as order_no, the invoice type, the discount as
                // payment_fee, totalAmount as payable and real amount, and the original total as
                // order_amount. The string is left open after a trailing comma and closed by one
                // of the two branches below.
                String jsonContentStr = "{\"type\":\"提交订单\",\"payment_id\":\"" + payid + "\",\"accept_name\":\"" + escapeJson(((MineBean) addressList.get(1)).getValue()) + "\",\"post_code\":\"" + escapeJson(((MineBean) addressList.get(4)).getValue()) + "\",\"email\":\"" + escapeJson(((MineBean) addressList.get(3)).getValue()) + "\",\"mobile\":\"" + escapeJson(((MineBean) addressList.get(2)).getValue()) + "\",\"area\":\"\",\"address\":\"" + escapeJson(((MineBean) addressList.get(0)).getValue()) + "\",\"remark\":\"\",\"order_no\":\""+coupomId+"\",\"is_invoice\":\""+fpType+"\",\"invoice_title\":\"\",\"invoice_taxes\":\"0\",\"payment_fee\":\""+ discountList + "\",\"payable_amount\":\"" + totalAmount + "\",\"real_amount\":\"" + totalAmount + "\",\"order_amount\":\"" + oldtotalAmount + "\",\"point\":\"0\",\"companyid\":\"" + spUtil.getStringVlue("companyid") + "\",\"QueryCondition\":\"" + QueryCondition + "\",";

                // Under the saleman flag the order goes to memberid from the extras, with the
                // stored id as login_id; otherwise the stored id is the user and login_id is "0".
                if (SharedPreferencesUtils.init().getBooleanVlue("saleman")) {
                    jsonContentStr += "\"user_id\":\"" + memberid + "\",\"login_id\":\"" + spUtil.getStringVlue("id") + "\"}";
                } else {
                    jsonContentStr += "\"user_id\":\"" + spUtil.getStringVlue("id") + "\",\"login_id\":\"0\"}";
                }

                showLoadingDialog();
                HttpHelper.setValue("http://shop.example:9001/jiekou/app_shoppingcar_save.ashx", jsonContentStr).loadDate(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        dismissLoadingDialog();
                        ShowUtils.showToast("订单提交失败\n失败原因：" + error);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) {
                        // The order result is read from the first object of the second array
                        // inside Result; its ts, order_no and cjcs values and the charged total
                        // are forwarded to the order-state screen.
                        try {
                            JSONArray array = jsonObject.getJSONArray("Result");
                            JSONObject object = array.getJSONArray(1).getJSONObject(0);
                            String state = object.getString("ts");
                            String djbh_ = object.getString("order_no");
                            String cjcs_ = object.getString("cjcs");
                            Bundle bundle = new Bundle();
                            bundle.putString("djbh", djbh_);
                            bundle.putString("state", state);
                            bundle.putString("cjcs", cjcs_);
                            bundle.putString("amount", totalAmount);
                            startActivity(new Intent(SettlementV1Activity.this, SaveOrderSateActivity.class).putExtras(bundle));
                            // The result is set before finish so the calling screen receives
                            // RESULT_OK.
                            setResult(RESULT_OK);
                            finish();

                        } catch (JSONException e) {
                            // A JSON parse failure keeps the user on this screen and shows the
                            // exception text in a dialog.
                            e.printStackTrace();
                            ShowMessageDialog.init(activity).setTitle("数据解析错误").setMessage("可能是返回数据不全造成,参考：\n" + e.toString()).show();
                        } finally {
                            // Dismisses the loading dialog on both the success and parse-error
                            // paths.
                            dismissLoadingDialog();
                        }

                    }
                });
                break;
        }
    }

    /**
     * Rebuilt each time the coupon dialog opens.
     */
    private ShowRecycleViewDialog yhqDialog;
    /**
     * Discount amount of the applied coupon, used to undo it when it is removed or replaced.
     */
    private String mYhqDiscount;
    /**
     * Code of the applied coupon, sent as order_no; empty means no coupon is applied.
     */
    private String coupomId = "";
    /**
     * Created on the first dialog open and reused; it stays current because mKyList is cleared and
     * refilled rather than replaced.
     */
    private PerfectAdapter kyAdapter;
    private List mKyList = new ArrayList();
    private boolean isRefresh = false;
    /**
     * Its "0" default is replaced in onCreate when the extras supply a total, because field
     * initializers run before onCreate.
     */
    private String oldtotalAmount = "0";

    /**
     * Queries usable coupons for QueryCondition and the intent's "id" extra, then ends the
     * pull-to-refresh with success or failure. It also sets tvYHQ's text and colour from the
     * result.
     */
    public void getYouHuiQuan() {
        HttpHelper.setValue("http://shop.example:9001/jiekou/app_shoppingcar_coupon.ashx", "{\"type\":\"" + "获取可用优惠券" + "\",\"QueryCondition\":\"" + QueryCondition + "\",\"login_id\":\"" + getIntent().getStringExtra("id") + "\"}").loadDate(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                refreshLayout.finishRefresh(false);//加载失败将刷新控件结束
                tvYHQ.setTextColor(Color.GRAY);
                tvYHQ.setText("优惠券查询错误，请尝试刷新！");
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                refreshLayout.finishRefresh(true);//加载成功将刷新控件结束
                try {
                    JSONArray array = jsonObject.getJSONArray("Result");
                    // Cleared before parsing, so a mid-list JSON error leaves only the entries
                    // parsed so far, while the status text stays as it was.
                    mKyList.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject data = array.getJSONObject(i);
                        mKyList.add(new Coupon(data.getString("code"), data.getString("meetcount") +
                                "", data.getString("TypeName"), data.getString("couponname")));
                    }

                    // Red text signals at least one usable coupon and grey signals none.
                    if (mKyList.size() > 0) {
                        tvYHQ.setTextColor(Color.RED);
                        tvYHQ.setText("有优惠券可以使用！");
                    } else {
                        tvYHQ.setTextColor(Color.GRAY);
                        tvYHQ.setText("暂无可用优惠券");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 优惠券选择框
     */
    @OnClick(R.id.tvYHQ)
    public void onViewClicked() {
        if (mKyList.size() <= 0) {
            return;
        }
        yhqDialog = ShowRecycleViewDialog.init(this);
        yhqDialog.getRecyclerView(new GetRecyclerviewListener() {
            @Override
            public void result(RecyclerView recyclerView) {
                // Reusing the adapter keeps its click handlers bound to the shared fields across
                // openings.
                if (kyAdapter == null) {
                    kyAdapter = new PerfectAdapter(activity, R.layout.item_dialog_v2_coupon, mKyList) {
                        @Override
                        public void setData(final PerfectViewholder viewholder, Object o) {
                            final Coupon coupon = (Coupon) o;
                            // The applied coupon's row is dimmed to 0.3 alpha, and the click
                            // handler reads that alpha to decide between removing and applying.
                            if (coupomId.equals(coupon.getCode())) {
                                viewholder.itemView.setAlpha(0.3f);
                            }
                            viewholder.setText(R.id.tv_coupon_title, coupon.getCouponname());
                            viewholder.setText(R.id.tv_coupon_discount, SymbolHelp.rmb + coupon.getDiscount());
                            viewholder.setText(R.id.tv_coupon_message, coupon.getCouponname());
                            viewholder.getView(R.id.ll_coupon_date).setVisibility(View.GONE);
                            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Tapping the applied coupon removes it: the code is cleared,
                                    // its discount is taken off discountList and added back to
                                    // totalAmount, and mYhqDiscount becomes "0". Example: discount
                                    // 20 and total 90 with a 5 coupon become 15 and 95.
                                    if (viewholder.itemView.getAlpha() == 0.3f) {
                                        coupomId = "";
                                        tvYHQ.setTextColor(Color.RED);
                                        tvYHQ.setText("有优惠券可以使用！");
                                        if (discountList != null && !discountList.isEmpty() && coupon.getDiscount() != null && !coupon.getDiscount().isEmpty()) {
                                            discountList = DecimalUtil.sub(discountList, mYhqDiscount);
                                            totalAmount = String.valueOf(DecimalUtil.add(totalAmount, mYhqDiscount));
                                            tvYS.setText(Html.fromHtml("<html>运费金额：<font color = '#dc143c'>" + ysAmount + "</font></html>"));
                                            tvYH.setText(Html.fromHtml("<html>优惠金额：<font color = '#dc143c'>" + discountList + "</font></html>"));
                                            mYhqDiscount = "0";
                                        }
                                    } else {

                                        // When another coupon was already applied, its effect is
                                        // undone first so discounts never stack. Example: discount
                                        // 20 and total 90 with coupon A at 5; choosing B at 8
                                        // gives 15 and 95, then 23 and 87.
                                        if (!coupomId.isEmpty()) {
                                            discountList = DecimalUtil.sub(discountList, mYhqDiscount);
                                            totalAmount = String.valueOf(DecimalUtil.add2(totalAmount, mYhqDiscount));
                                        }

                                        // Records the new coupon before applying its discount, so
                                        // a later tap can detect and undo it.
                                        coupomId = coupon.getCode();
                                        mYhqDiscount = coupon.getDiscount();
                                        tvYHQ.setTextColor(Color.RED);
                                        tvYHQ.setText(coupon.getCouponname());
                                        if (discountList != null && !discountList.isEmpty() && coupon.getDiscount() != null && !coupon.getDiscount().isEmpty()) {
                                            discountList = DecimalUtil.add2(discountList, coupon.getDiscount());
                                            totalAmount = String.valueOf(DecimalUtil.sub(totalAmount, mYhqDiscount));
                                            tvYS.setText(Html.fromHtml("<html>运费金额：<font color = '#dc143c'>" + ysAmount + "</font></html>"));
                                            tvYH.setText(Html.fromHtml("<html>优惠金额：<font color = '#dc143c'>" + discountList + "</font></html>"));
                                        }
                                    }

                                    // Redraws the totals from the updated fields and closes the
                                    // picker after either path.
                                    reckonAmount();
                                    yhqDialog.dismiss();


                                }
                            });
                        }
                    };
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setAdapter(kyAdapter);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(true);
            }
        }).show();
        MWindowManager.init(activity).lightoff();
    }
}
