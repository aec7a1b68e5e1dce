/*
 * Shows the logged-in user's points-mall shopping cart as a list, where items can be ticked, have
 * their quantity changed, be deleted, or be sent to settlement if ticked. The fragment is the view
 * for JFShoopingCarPresenter: click handlers call presenter.getData, update or delete, and the
 * presenter answers through getData, update, delete, updateError, error, start and stop. Before
 * asking for update or delete, a handler stores the row index in mAttachPosition and, for update,
 * the new quantity in mApdateNum. The matching callback reads these back, so it assumes they still
 * describe the row it asked about. After each change to rows or ticks, caculateIntegral rewrites
 * the total label, which the settlement handler later parses.
 */
package com.fenbemex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;
import com.fenbemex.bean.integralMall.ShopcartBean;
import com.fenbemex.internet.iview.JFShoopingcarView;
import com.fenbemex.internet.presenter.JFShoopingCarPresenter;
import com.fenbemex.view.integraimall.IntegMallHomeActivity;
import com.fenbemex.view.integraimall.MallGoodDetailsActivity;
import com.fenbemex.view.integraimall.MallSettlementActivity;
import com.fenbemex.view.main.LogInActivity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class MallShopcartFragment extends BaseFragment implements JFShoopingcarView {

    @BindView(R.id.mallshopcart_content)
    RecyclerView mallshopcartContent;
    @BindView(R.id.mallshopcart_allChecked)
    CheckBox cbALlChecked;
    @BindView(R.id.mallshopcart_total)
    TextView mallshopcartTotal;
    @BindView(R.id.mallshopcart_settlement)
    Button mallshopcartSettlement;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the ShopcartBean rows shared by the adapter, the tick logic, the total and settlement.
     * getData clears and refills this same list, so the adapter keeps the same instance.
     */
    private List shopCartList = new ArrayList();
    private PerfectAdapter shopCartAdapter;
    private JFShoopingCarPresenter presenter;
    /**
     * Index of the row whose update or delete request is pending. It stays -1 until a row's minus,
     * plus or delete control is first pressed.
     */
    private int mAttachPosition = -1;
    /**
     * Quantity asked for by the last plus or minus click. It is written into the row only when the
     * update callback arrives.
     */
    private int mApdateNum = 0;
    /**
     * Ticked rows gathered on each settlement click. It is cleared and rebuilt every time, then
     * passed as a Serializable extra.
     */
    private List subShopList = new ArrayList();//结算时候

    @Override
    protected void lazyLoad() {
        // A presenter is created on every lazyLoad, but the adapter is built only once because of
        // the null check below.
        presenter = new JFShoopingCarPresenter(this);
        mallshopcartTotal.setText("总积分：0");
        // The select-all listener is wired before any data arrives, and getData later copies the
        // box's state into each new row.
        onChecked();
        if (shopCartAdapter == null) {
            shopCartAdapter = new PerfectAdapter(context, R.layout.item_mall_shopcart, shopCartList) {
                @Override
                public void setData(PerfectViewholder holder, Object item) {
                    final ShopcartBean bean = (ShopcartBean) item;
                    GlideUtils.setImage(bean.getGoodimg(), (ImageView) holder.getView(R.id.shopcart_goodimg), true);
                    holder.setText(R.id.shopcart_goodname, bean.getGoodname());
                    holder.setText(R.id.shopcart_jf, bean.getJf() + "积分");
                    holder.setText(R.id.shopcart_goodnum, bean.getGoodnum());
                    holder.setCheck(R.id.shopcart_checked, bean.isChecked());
                    // The row index comes from the holder when the box changes, not from bind
                    // time, so a recycled holder updates the row it currently shows.
                    holder.setOnCheckedChangeListener(R.id.shopcart_checked, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                            ((ShopcartBean) shopCartList.get(holder.getPosition())).setChecked(checked);
                            caculateIntegral();
                        }
                    });
                    final ImageView ivDecrease = (ImageView) holder.getView(R.id.shopcart_divder);
                    final ImageView ivAdd = (ImageView) holder.getView(R.id.shopcart_add);
                    ivDecrease.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAttachPosition = holder.getPosition();
                            // Quantity arrives as a string. BigDecimal parses forms such as "2" or
                            // "2.0", and intValue drops any fraction.
                            int num = new BigDecimal(bean.getGoodnum()).intValue();
                            // With quantity 3 the request is for 2. With quantity 1 the user is
                            // asked to delete instead, and mAttachPosition is already set so the
                            // delete callback removes this row.
                            if (num > 1) {
                                mApdateNum = --num;
                                presenter.update(bean.getGoodid(), num);
                            } else {
                                setTiShiDialog(bean.getGoodid());
                            }
                        }
                    });
                    ivAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAttachPosition = holder.getPosition();
                            BigDecimal numS = new BigDecimal(bean.getGoodnum());
                            int num = numS.intValue();
                            BigDecimal maxNumS = new BigDecimal(bean.getKc());
                            int maxNum = maxNumS.intValue();
                            // Plus is capped by stock kc. With quantity 4 and kc 5 the request is
                            // for 5; pressing again only shows the out-of-stock toast and sends no
                            // request.
                            if (num < maxNum) {
                                mApdateNum = ++num;
                                presenter.update(bean.getGoodid(), num);
                            } else {
                                ShowUtils.showToast("库存不足！");
                            }
                        }

                    });
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, MallGoodDetailsActivity.class);
                            intent.putExtra("goodsid", bean.getGoodid());
                            startActivity(intent);
                        }
                    });
                    holder.setOnCLickListener(R.id.mall_shopcart_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAttachPosition = holder.getPosition();
                            setTiShiDialog(bean.getGoodid());
                        }
                    });
                    // Rows whose gType equals IntegMallHomeActivity.JFDH hide both quantity
                    // buttons, so their quantity cannot be changed here and they can only be
                    // deleted.
                    int isVisible = bean.getgType().equals(IntegMallHomeActivity.JFDH) ? View.GONE : View.VISIBLE;
                    ivAdd.setVisibility(isVisible);
                    ivDecrease.setVisibility(isVisible);
                }
            };
            mallshopcartContent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mallshopcartContent.setAdapter(shopCartAdapter);
            mallshopcartContent.setHasFixedSize(true);
            mallshopcartContent.setNestedScrollingEnabled(false);
        }

        // Without a login no request is sent, and the state view offers a button that opens
        // LogInActivity.
        if (SharedPreferencesUtils.init().isLogin()) {
            if (shopCartAdapter != null) {
                presenter.getData();
            }
        } else {
            mulState.setImageAndButton(R.drawable.noorder_cg, "登录", "登录后可查看购物车~", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(activity, LogInActivity.class));
                }
            });
            // State 2 is the same value that getData and error use for empty or failed loads.
            mulState.setViewState(2);
        }

        // Pull-to-refresh reloads the cart. Both getData and error end the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getData();
            }
        });
    }

    /**
     * Sums jf × goodnum over ticked rows, rounding each product and the running total to three
     * places, half-up. Example: jf 2.5 × 3 plus jf 1.25 × 2 gives 7.500 + 2.500 = 10.000, shown as
     * "总积分：10.000". With nothing ticked the label shows 0.000.
     */
    private void caculateIntegral() {
        float total = 0;
        for (ShopcartBean checkedbean : (List<ShopcartBean>) shopCartList) {
            if (checkedbean.isChecked()) {
                BigDecimal jf = new BigDecimal(checkedbean.getJf()).setScale(3, BigDecimal.ROUND_HALF_UP);
                BigDecimal num = new BigDecimal(checkedbean.getGoodnum());
                total = BigDecimal.valueOf(total).setScale(3, BigDecimal.ROUND_HALF_UP)
                        .add(BigDecimal.valueOf(jf.multiply(num).floatValue())
                                .setScale(3, BigDecimal.ROUND_HALF_UP)).floatValue();
            }
        }
        // The label always has three decimals after a four-character prefix, and the settlement
        // handler depends on that layout.
        DecimalFormat decimalFormat = new DecimalFormat("0.000");
        mallshopcartTotal.setText("总积分：" + decimalFormat.format(total));
    }

    public static MallShopcartFragment instance() {
        return new MallShopcartFragment();
    }

    /**
     * Select-all pushes its new state into every row and then rebinds the whole list so each row
     * box shows it.
     */
    private void onChecked() {
        cbALlChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                for (ShopcartBean checkedbean : (List<ShopcartBean>) shopCartList) {
                    checkedbean.setChecked(checked);
                }
                if (shopCartAdapter != null)
                    shopCartAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setTiShiDialog(final String goodId) {
        // Only the Yes button sends the delete request. The row leaves the list when the delete
        // callback arrives, not here.
        ShowMessageDialog.init(getContext()).setSubTitle("温馨提示").setMessage("确定删除该商品吗?").setBtnStr("删除").setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
            @Override
            public void onYesClick() {
                presenter.delete(goodId);
            }
        }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_shopcart;
    }

    /**
     * Hooks the presenter calls to show and hide the shared loading indicator.
     */
    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @OnClick(R.id.ivBack)
    public void ivBack() {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Rebuilds the rows from the "data" array, reading each field with getString and trimming it.
     * A missing key throws JSONException, which stops parsing and leaves the rows added before the
     * failure.
     */
    @Override
    public void getData(JSONObject jsonObject) {
        try {
            shopCartList.clear();
            JSONArray array = jsonObject.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = (JSONObject) array.get(i);
                ShopcartBean shopBean = new ShopcartBean();
                shopBean.setGoodid(object.getString("goodsid").trim());
                shopBean.setGoodimg(object.getString("url").trim());
                shopBean.setGoodname(object.getString("name").trim());
                shopBean.setJf(object.getString("point").trim());
                shopBean.setZjf(object.getString("points").trim());
                shopBean.setGoodnum(object.getString("shl").trim());
                shopBean.setKc(object.getString("kc").trim());
                shopBean.setgType(object.getString("GoodsType").trim());

                // New rows take their tick from the select-all box, so a reload keeps an
                // all-ticked cart ticked.
                shopBean.setChecked(cbALlChecked.isChecked());

                shopCartList.add(shopBean);
            }
            if (shopCartList.size() == 0) {
                // The adapter is notified even when the list is empty, so rows from before the
                // reload disappear before the empty view shows.
                if (shopCartAdapter != null)
                    shopCartAdapter.notifyDataSetChanged();
                mulState.setImageAndButton(R.drawable.noorder_cg, "暂无数据");
                mulState.setNoButtonViewState(2);
            } else {
                if (shopCartAdapter != null)
                    shopCartAdapter.notifyDataSetChanged();
                mulState.setViewState(0);
            }
            // The total is recomputed for the reloaded rows and drops to 0.000 when the cart is
            // empty.
            caculateIntegral();
        } catch (JSONException e) {
            e.printStackTrace();
            if (shopCartAdapter != null)
                shopCartAdapter.notifyDataSetChanged();
        } finally {
            // Running in finally, the refresh animation stops after both a good parse and a JSON
            // failure.
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void delete(JSONObject jsonObject) throws JSONException {
        ShowUtils.showToast(jsonObject.getJSONArray("data").getJSONObject(0).getString("message"));
        shopCartList.remove(mAttachPosition);
        // The total is recomputed from the shortened list before the removal animation is posted.
        caculateIntegral();
        shopCartAdapter.notifyItemRemoved(mAttachPosition);
        // Once the last row is gone, the empty-cart state replaces the list.
        if (shopCartList.size() == 0) {
            mulState.setImageAndButton(R.drawable.noorder_cg, "购物车无商品");
            mulState.setNoButtonViewState(2);
        }
    }

    @Override
    public void update(JSONObject jsonObject) throws JSONException {
        ShowUtils.showToast(jsonObject.getJSONArray("data").getJSONObject(0).getString("message"));
        ((ShopcartBean) shopCartList.get(mAttachPosition)).setGoodnum(mApdateNum + "");
        shopCartAdapter.notifyItemChanged(mAttachPosition);
        caculateIntegral();
    }

    @Override
    public void updateError(String mesage) {
        ShowUtils.showToast(mesage);
    }

    @Override
    public void error(String message) {
        refreshLayout.finishRefresh(false);
        mulState.setImageAndButton(R.drawable.noorder_cg, message);
        mulState.setNoButtonViewState(2);
    }

    @OnClick(R.id.mallshopcart_settlement)
    public void onClick() {
        boolean isClick = false;

        StringBuilder builder = new StringBuilder();
        subShopList.clear();
        for (ShopcartBean bean : (List<ShopcartBean>) shopCartList) {
            if (bean.isChecked()) {
                // Each id is prefixed with a comma, giving ",a,b", and substring(1) below trims
                // this to "a,b".
                builder.append("," + bean.getGoodid());
                subShopList.add(bean);
                isClick = true;
            }
        }
        if (isClick) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("shopgoods", (Serializable) subShopList);
            // "shl" is the number of ticked rows, not the sum of their quantities.
            bundle.putString("shl",subShopList.size()+"");
            bundle.putString("goodsid", String.valueOf(builder.substring(1, builder.length())));
            String total = mallshopcartTotal.getText().toString().trim();
            // For "总积分：10.000", substring(4) skips the four-character prefix and gives "10.000".
            // intValue then makes that 10, so fractional points are dropped.
            bundle.putString("totaljf", (new BigDecimal(total.substring(4)).intValue()) + "");
            Intent intent = new Intent(activity, MallSettlementActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ShowUtils.showToast("未选中任何商品噢");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SharedPreferencesUtils.init().isLogin()) {
            if (presenter != null) {
                presenter.getData();
            }
        }
    }
}
