/*
 * Bottom popup that shows one goods item's details, lets the user pick a purchase quantity (and,
 * for repriced goods, edit the price), and on confirm sends the order either to a caller-supplied
 * OnSureClickListener or to the server through GoodsDetailsPresenter. setDate fills the views from
 * a GoodsBean and wires the quantity selector and confirm button. The selector's callback keeps
 * mBuyNum current, and the confirm handler turns it into buyNum. The presenter answers through the
 * GoodsDetailsView callbacks. setDissMissListener must be called before setDate, because setDate
 * hands the current listener to the selector at that moment.
 */
package com.fenbemex.basic.view.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.bean.goods.GoodsBean;
import com.fenbemex.internet.iview.GoodsDetailsView;
import com.fenbemex.internet.presenter.GoodsDetailsPresenter;
import com.fenbemex.receiver.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.interfaces.IChangeCoutCallback;
import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.view.CustomTvEvView;
import zzsk.com.basic_module.view.NumberAddSubView;

public class BottomPopuWindowUtils extends PopupWindow implements GoodsDetailsView {

    private IDialogDissMissListener dissMissListener;
    private OnSureClickListener onSureClickListener;

    private TextView teName;
    private TextView tePlace;
    private TextView tvGg;
    private TextView tvJzl;
    private TextView tvYxqz;
    private TextView tvPzwh;
    private TextView tvZbz;
    private TextView tvKc;
    private CustomTvEvView ctePrice;
    private NumberAddSubView nasvNum;//购买的数量
    private Button btnSure;

    /**
     * Medium pack size from getMediumPack; it is the selector's minimum and the step quantities
     * are rounded to.
     */
    private float zbz = 0; //中包装
    /**
     * Stock from getStock; it is the selector's maximum and the cap on buyNum.
     */
    private float kcNum = 0;//库存数量
    /**
     * Latest count reported by the quantity selector's callback; the confirm handler reads it.
     */
    private float mBuyNum = 0;//真实购买数量
    private float kxNum = -1;
    /**
     * Quantity actually submitted, after rounding to whole packs and capping at stock.
     */
    private float buyNum = 0;

    private GoodsDetailsPresenter presenter;
    /**
     * Price that gets submitted; starts as the goods price and is replaced by the edited text when
     * the goods are repriced.
     */
    private String mPrice;

    public BottomPopuWindowUtils(Activity activity) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;
        View view = inflater.inflate(R.layout.item_shopping, null);
        teName = view.findViewById(R.id.teName);
        tePlace = view.findViewById(R.id.tePlace);
        tvGg = view.findViewById(R.id.tv_sp_gg);
        tvJzl = view.findViewById(R.id.tv_sp_jzl);
        tvYxqz = view.findViewById(R.id.tv_sp_yxqz);
        tvPzwh = view.findViewById(R.id.tv_sp_pzwh);
        tvZbz = view.findViewById(R.id.tv_sp_zbz);
        tvKc = view.findViewById(R.id.tv_sp_kc);
        ctePrice = view.findViewById(R.id.cte_price);
        btnSure = view.findViewById(R.id.btnSure);
        nasvNum = view.findViewById(R.id.nasv_num);
        nasvNum.setChangeWhite(false);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.Animation);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setOutsideTouchable(true);
        // Each dismissal, including the one after a successful confirm, calls lighton on the
        // current activity through MWindowManager.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MWindowManager.init(AppManager.activity).lighton();
            }
        });
        presenter = new GoodsDetailsPresenter(this);
    }

    public void setDate(final GoodsBean goods) {
        teName.setText(goods.getGoodsName());
        tePlace.setText(goods.getPlace());
        mPrice = goods.getPrice();
        // Repriced goods get an editable price field whose result overwrites mPrice; otherwise the
        // price is only displayed with the SymbolHelp.rmb prefix.
        if (goods.isReprice()) {
            ctePrice.setTEState(0);
            ctePrice.initStartTv(mPrice, new CustomTvEvView.IReturnStringListener() {
                @Override
                public void Result(String info) {
                    mPrice = info;
                }
            });
        } else {
            ctePrice.setTeText(SymbolHelp.rmb + mPrice);
        }

        // On a parse failure only a toast is shown, and zbz and kcNum keep their earlier values: 0
        // on first use, or the previous goods' values.
        try {
            zbz = Float.parseFloat(goods.getMediumPack());
            kcNum = Float.parseFloat(goods.getStock());
        } catch (Exception e) {
            ShowUtils.showToast("中包装数量或库存数量转float异常");
        }
        // Start at one medium pack unless stock is empty or smaller than a pack
        float startCount = kcNum != 0 && !(kcNum < zbz) ? zbz : 0;
        tvGg.setText(goods.getSpace());
        tvJzl.setText(goods.getPack());
        tvYxqz.setText(goods.getXiaoQi());
        tvPzwh.setText("　" + goods.getApproval());
        tvZbz.setText(String.valueOf(zbz));
        tvKc.setText(String.valueOf(kcNum));
        // Bounds the selector from one pack up to stock; e.g. pack 10 and stock 5 gives a start
        // count of 0, stock 30 gives 10.
        nasvNum.setMinValue(zbz);
        nasvNum.setMaxValue(kcNum);
        nasvNum.setDissMissListener(dissMissListener);
        nasvNum.setCallback(new IChangeCoutCallback() {
            @Override
            public void change(float count) {
                mBuyNum = count;
            }
        });
        nasvNum.setCountValue(startCount);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejecting zbz == 0 here also keeps the modulo below from dividing by zero.
                if (mBuyNum == 0 || zbz == 0) {
                    ShowUtils.showToast("购买数量不能为0");
                    return;
                }
                // For controlled goods a partial pack is rounded up: pack 10, count 23 gives 23 -
                // 3 + 10 = 30.
                if (mBuyNum % zbz != 0 && goods.getControl().equals("Y"))
                    buyNum = mBuyNum - mBuyNum % zbz + zbz;
                else
                    buyNum = mBuyNum;

                // If rounding overshot stock, one pack is taken back: stock 25 turns 30 into 20.
                if (buyNum > kcNum) {
                    buyNum = buyNum - zbz;
                }

                // The price, possibly edited, must parse and be no lower than the goods' original
                // price, otherwise nothing is submitted.
                try {
                    float price = Float.parseFloat(mPrice);
                    float oldPrice = Float.parseFloat(goods.getPrice());
                    if (price < oldPrice) {
                        ShowUtils.showToast("价格不能低于原价　" + oldPrice);
                        return;
                    }
                } catch (NumberFormatException e) {
                    ShowUtils.showToast(mPrice + "　不是一个数字");
                    return;
                }
                // Without a listener the goods go to the server; with one, the caller gets
                // "articleId,buyNum" instead and no request is made.
                if (onSureClickListener == null)
                    presenter.addGoods(goods.getArticleId(), goods.getFabh(), goods.getCxType(), buyNum);
                else
                    onSureClickListener.addCar(goods.getArticleId() + "," + buyNum);
                dismiss();
            }
        });
    }

    /**
     * Optional; when set, confirm calls this instead of the presenter.
     */
    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public void setDissMissListener(IDialogDissMissListener dissMissListener) {
        this.dissMissListener = dissMissListener;
    }

    /**
     * The view callbacks not used here stay empty; only add and add_error react.
     */
    @Override
    public void getData(JSONObject result) {

    }

    @Override
    public void addCollect(JSONObject result) {
    }

    @Override
    public void delCollect(JSONObject result) {
    }

    @Override
    public void getProData(JSONObject result) {
    }

    /**
     * Success of presenter.addGoods: posts a MsgEvent with code 6 and the response's "num", or an
     * empty string when absent, then toasts the server message.
     */
    @Override
    public void add(JSONObject result) throws JSONException {
        String s = result.getString("message");
        EventBus.getDefault().post(new MsgEvent(6, result.has("num") ? result.getString("num") : ""));
        ShowUtils.showToast("数量：" + mBuyNum + "," + s);
    }

    @Override
    public void addDhtx(JSONObject result) {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
    }

    /**
     * Failure of presenter.addGoods: shows the server's message as a toast.
     */
    @Override
    public void add_error(String value) {
        ShowUtils.showToast(value);
    }

    @Override
    public void error(String value) {

    }
}
