/*
 * Shows one product's details in a fragment. lazyLoad reads the arguments Bundle to fill the name,
 * spec, stock, price and promotion views, then starts the image banner and the key/value detail
 * list built from the same arguments. For a logged-in user with a promotion whose start or end
 * time is still ahead, getTime splits the gap into day, hour, minute and second fields. startRun
 * then launches a background thread that posts a message each second to a UI-thread Handler, which
 * counts down through computeTime and asks the host activity to refresh at zero. The host reads
 * the chosen quantity through getBuyNum and the public price fields, and onDestroy stops the
 * countdown.
 */
package com.fenbemex.fragment.v2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.adapter.GoodsCxAdapter;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.basic.common.GlideImageLoaderGD;
import com.fenbemex.basic.view.popuwindow.ShowDatasPopuWindow;
import com.fenbemex.bean.GoodsCxEntity;
import com.fenbemex.bean.goods.GoodsDetailBean;
import com.fenbemex.view.goods.GoodsDetailActivity;
import com.fenbemex.view.utils.TimerUtils;
import com.alrabex.banner.Banner;
import com.alrabex.banner.Transformer;
import com.alrabex.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IChangeCoutCallback;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.TextViewUtils;
import zzsk.com.basic_module.view.NumberAddSubView;
import zzsk.com.basic_module.view.image_dialog.ShowImagesDialog;

/**
 * Also acts as the click listener for the promotion list adapter, so tapping any promotion row
 * opens the same popup as the promotion state bar.
 */
public class GoodsFragment extends BaseFragment implements AdapterClickListener {

    @BindView(R.id.banner_goods)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tvKC)
    TextView tvKC;
    @BindView(R.id.tvTimetol)
    TextView tvTimetol;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvMin)
    TextView tvMin;
    @BindView(R.id.tvSec)
    TextView tvSec;
    @BindView(R.id.tv_lsj)
    TextView tvLsj;
    @BindView(R.id.ll_hd)
    LinearLayout llHd;
    @BindView(R.id.nasv_goodsnum)
    NumberAddSubView nasvNum;
    @BindView(R.id.rv_gooddetail)
    RecyclerView rvGoods;
    /**
     * Product attribute rows from the "list" argument. Entry index 5 holds the packing unit read
     * as zbzNum, so the list needs at least six entries wherever that index is read.
     */
    private List mGList = new ArrayList();
    /**
     * Smallest purchase quantity and step size; it stays 1 unless the attribute list has a sixth
     * entry.
     */
    private float zbzNum = 1;
    public String mAddPrice = "0", mPrice = "0";
    /**
     * Last quantity reported by the NumberAddSubView callback; it is 0 until that callback fires.
     */
    public float mBuyNum = 0;
    private ShowDatasPopuWindow mDataPopuwindows;
    private ArrayList mCxList = new ArrayList();
    private GoodsCxAdapter mCxAdapter;
    private List baList = new ArrayList();
    private int kcNum = 0, nCanBuyNum = 0;
    private Thread thread;
    private Handler timeHandler;
    /**
     * The tick thread loops while this is true; in practice it stops through interrupt, which
     * makes the loop return.
     */
    private boolean isRun = true;
    /**
     * Remaining countdown, kept normalised by getTime and computeTime so hours stay in 0..23 and
     * minutes and seconds in 0..59.
     */
    private long mDay = 0, mHour = 0, mMin = 0, mSecond = 0;
    @BindView(R.id.ll_cx_state)
    LinearLayout llCxSate;
    @BindView(R.id.rv_cx)
    RecyclerView rvCx;
    @BindView(R.id.cl_price)
    LinearLayout llPrice;
    private TimerUtils timerUtils;
    @BindView(R.id.ll_cx)
    LinearLayout llCx;
    @BindView(R.id.tv_gg)
    TextView tvGg;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_v2_goods;
    }

    /**
     * The Handler and the thread are each created only once. The no-argument Handler binds to the
     * looper of the calling thread, here the UI thread via lazyLoad, so the view updates in
     * handleMessage run there.
     */
    private void startRun() {
        if (null == timeHandler) {
            timeHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 1) {
                        try {
                            computeTime();
                            tvDay.setText("" + mDay);
                            tvHour.setText("" + mHour);
                            tvMin.setText("" + mMin);
                            tvSec.setText("" + mSecond);
                            // Reaching 0:0:0:0 means the start or end moment has arrived. The host
                            // activity, which must be a GoodsDetailActivity, reloads, the Handler
                            // is dropped and the thread is interrupted so no further ticks arrive.
                            if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
                                ((GoodsDetailActivity) getActivity()).refresh();
                                if (timeHandler != null) {
                                    timeHandler.removeCallbacksAndMessages(null);
                                    timeHandler = null;
                                }
                                if (thread != null) {
                                    thread.interrupt();
                                }
                            }
                        } catch (NullPointerException e) {
                            // A NullPointerException during a tick is logged instead of
                            // propagating on the UI thread.
                            ShowUtils.showLog(e.toString());
                        }
                    }
                }
            };
        }

        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (isRun) {
                        try {
                            Thread.sleep(1000); // sleep 1000ms
                            // Message.obtain reuses pooled messages; what = 1 is the only code the
                            // Handler reacts to.
                            Message message = Message.obtain();
                            message.what = 1;
                            timeHandler.sendMessage(message);
                        } catch (InterruptedException e) {
                            // interrupted when the countdown ends or the fragment is destroyed
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            thread.start();
        }

    }

    /**
     * Decrements one second with borrows. For example, 1d 0h 0m 0s gives second -1, so the minute
     * becomes -1 and the second 59; then the hour becomes -1, wraps to 23 with minute 59, and the
     * result is 0d 23h 59m 59s.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                }
            }
        }
    }

    /**
     * Parses both strings as yyyy-MM-dd HH:mm:ss and fills the countdown fields and starts ticking
     * only for a positive gap. A zero or negative gap leaves the fields unchanged, and a parse
     * error is logged.
     */
    private void getTime(String curent, String result) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date afterDate = dateFormat.parse(result);
            Date curentDate = dateFormat.parse(curent);
            long diff = afterDate.getTime() - curentDate.getTime();
            if (diff > 0) {
                // Example: diff = 90,061,000 ms gives mDay 1; total hours 25, so mHour 1; minutes
                // (90,061,000 - 25*3,600,000)/60,000 = 1; and seconds 90,061 % 60 = 1.
                mDay = diff / (24 * 60 * 60 * 1000);
                mHour = (diff / (60 * 60 * 1000) % 24);
                mMin = (diff - (diff / (60 * 60 * 1000)) * (60 * 60 * 1000)) / (60 * 1000);
                mSecond = (diff / 1000) % 60;
                startRun();
            }
        } catch (Exception e) {
            ShowUtils.showErrorLog(e);
        }
    }

    /**
     * Must run after initData, which replaces baList with the "balist" argument. A click on any
     * position shows the whole image list in a dialog.
     */
    private void initBanner() {
        banner.setImageLoader(new GlideImageLoaderGD());

        banner.setImages(baList);
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                new ShowImagesDialog(AppManager.activity, baList).show();
            }
        });
        banner.setBannerAnimation(Transformer.Default);
        banner.start();
        banner.startAutoPlay();
    }

    /**
     * Reads the arguments once. With no Bundle the views keep their layout defaults and only the
     * quantity initialisation at the end runs.
     */
    private void initData() {
        mCxAdapter = new GoodsCxAdapter(getContext(), mCxList);
        mCxAdapter.setClickListener(this);
        rvCx.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCx.setAdapter(mCxAdapter);
        rvCx.setNestedScrollingEnabled(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            baList = (List) bundle.getSerializable("balist");
            mGList = (List) bundle.getSerializable("list");
            tvGg.setText("药品规格："+bundle.getString("gg"));
            tvName.setText(bundle.getString("name"));
            kcNum = bundle.getInt("kc");

            tvKC.setText(new StringBuffer("库存：" + bundle.getString("Inventory")));
            // Without a sixth attribute, the step stays 1.
            if (mGList.size() > 5) {
                zbzNum = Float.parseFloat(((GoodsDetailBean) mGList.get(5)).getValue());// zbznum
            }

            // Start and end times arrive without seconds, so ":00" is appended to match the
            // pattern used by isStartOrEnd and getTime.
            String startTime = bundle.getString("startTime") + ":00";
            String endTime = bundle.getString("endTime") + ":00";
            String webTime = bundle.getString("webTime");
            String describe = bundle.getString("describe");
            int kxNum = bundle.getInt("kxNum");
            bundle.getInt("kxKC");
            // The picker's maximum is set from stock here, before any promotion value is looked
            // at.
            nCanBuyNum = kcNum;
            nasvNum.setMaxValue(nCanBuyNum);
            nasvNum.setMinValue(zbzNum);
            nasvNum.setCallback(new IChangeCoutCallback() {
                @Override
                public void change(float countValue) {
                    mBuyNum = countValue;
                }
            });
            // Prices and promotion details are shown only to logged-in users. Others see a
            // members-only label, and mAddPrice and mPrice stay "0".
            if (SharedPreferencesUtils.init().isLogin()) {
                if (describe != null && !describe.isEmpty()) {
                    setShowHdStyle();
                    if (0 != kxNum) {//有可销售
                        nCanBuyNum = kxNum;
                    }
                    llHd.setVisibility(View.VISIBLE);
                    llCxSate.setVisibility(View.VISIBLE);
                    llCx.setVisibility(View.VISIBLE);
                    mCxList.clear();
                    mCxList.add(new GoodsCxEntity(bundle.getString("cxType"), bundle.getString("describe")));
                    // If the start is still ahead of webTime, count down to the start; otherwise,
                    // if the end is ahead, count down to the end; otherwise the promotion is over
                    // and the timer row is hidden.
                    if (isStartOrEnd(webTime, startTime)) {//未开始
                        llHd.setVisibility(View.VISIBLE);
                        tvTimetol.setText("距离开始仅剩");
                        getTime(webTime, startTime);
                    } else if (isStartOrEnd(webTime, endTime)) {
                        llHd.setVisibility(View.VISIBLE);
                        tvTimetol.setText("距离结束仅剩");
                        getTime(webTime, endTime);
                    } else {
                        llHd.setVisibility(View.GONE);
                    }
                }
                tvLsj.setVisibility(View.VISIBLE);
                tvLsj.setText("建议零售价" + SymbolHelp.rmb + bundle.getString("cxPrice"));
                mAddPrice = (bundle.getString("price"));
                mPrice = mAddPrice;
                tvPrice.setText(TextViewUtils.changLastsize(SymbolHelp.rmb + mPrice));
            } else {
                tvPrice.setText("会员可见");
            }
        }
        //获取库存 库存为空默认购买量为 0
        nasvNum.setCountValue(kcNum == 0 || zbzNum > kcNum ? 0 : zbzNum);
    }

    /**
     * Returns true only when dealTime is strictly later than nowTime. Equal times, past times and
     * unparsable strings all give false.
     */
    private boolean isStartOrEnd(String nowTime, String dealTime) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date afterDate = dateFormat.parse(dealTime);
            Date curentDate = dateFormat.parse(nowTime);
            long diff = afterDate.getTime() - curentDate.getTime();
            if (diff > 0) {
                return true;
            } else {
                return false;//已经结束
            }
        } catch (Exception e) {
            ShowUtils.showLog(e.toString());
        }
        return false;
    }


    @OnClick(R.id.ll_cx_state)
    public void onViewClicked() {
        showCxWindow();
    }

    /**
     * Each GoodsDetailBean row shows its key and value. Nested scrolling is off so the list
     * scrolls with the enclosing page.
     */
    private void setGoodsDetail() {
        PerfectAdapter adapter = new PerfectAdapter(activity, R.layout.item_main_goodsdetail, mGList) {
            @Override
            public void setData(PerfectViewholder holder, Object item) {
                GoodsDetailBean data = (GoodsDetailBean) item;
                holder.setText(R.id.goodskey, data.getKey());
                holder.setText(R.id.goodsvalue, data.getValue());
            }
        };
        rvGoods.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvGoods.setAdapter(adapter);
        rvGoods.setHasFixedSize(true);
        rvGoods.setNestedScrollingEnabled(false);
    }

    public static GoodsFragment instance() {
        GoodsFragment fragment = new GoodsFragment();
        return fragment;
    }

    /**
     * Order matters: initData fills baList and mGList from the arguments before initBanner and
     * setGoodsDetail hand them to their views.
     */
    @Override
    protected void lazyLoad() {
        initData();
        initBanner();
        setGoodsDetail();
    }

    /**
     * 显示活动样式
     */
    private void setShowHdStyle() {
        llPrice.setBackgroundResource(R.drawable.dra_goods_price_background);
        tvPrice.setTextColor(getResources().getColor(R.color.white));
        tvLsj.setTextColor(getResources().getColor(R.color.white));
        llHd.setVisibility(View.VISIBLE);
    }

    @Override
    public void click(int position, int type) {
        showCxWindow();
    }

    /**
     * The popup is built and given mCxList only on first use. Later calls reshow the same instance
     * at the bottom of the activity's R.id.linear view, and the window is dimmed on every call.
     */
    private void showCxWindow() {
        if (null == mDataPopuwindows) {
            mDataPopuwindows = new ShowDatasPopuWindow(activity);
            mDataPopuwindows.showAtLocation((View) activity.findViewById(R.id.linear),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            mDataPopuwindows.setData(mCxList);
        } else {
            mDataPopuwindows.showAtLocation((View) activity.findViewById(R.id.linear),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        MWindowManager.init(activity).lightoff();
    }

    /**
     * Rounds the chosen quantity up to the next multiple of the packing unit at attribute index 5
     * and shows a toast. For example, mBuyNum 7 with unit 5 gives 7 - 2 + 5 = 10. A zero quantity,
     * a zero unit or an exact multiple is returned unchanged.
     */
    public float getBuyNum() {
        float zbzNum = Float.parseFloat(((GoodsDetailBean) mGList.get(5)).getValue());// zbznum
        if (mBuyNum != 0 && zbzNum != 0 && mBuyNum % zbzNum != 0) {
            float adjustedNum = mBuyNum - mBuyNum % zbzNum + zbzNum;
            ShowUtils.showToast("购买数量自动调整为：" + adjustedNum);
            return adjustedNum;
        }
        return mBuyNum;
    }

    /**
     * Clearing queued messages and interrupting the thread ends the one-second loop through its
     * InterruptedException branch, so no tick reaches a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);
            timeHandler = null;
        }
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

}
