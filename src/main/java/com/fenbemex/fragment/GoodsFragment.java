/*
 * Shows one product's details: an image banner, name, stock, price, a parameter list, a quantity
 * picker and, for logged-in users when an activity description is given, a countdown to the
 * activity's start or end. lazyLoad runs initData, which reads the fragment arguments, fills the
 * views and sets the picker limits, and then fills the banner and the parameter list. getTime
 * splits the countdown into day, hour, minute and second fields and starts a background thread.
 * Each second that thread posts a message to a Handler, which decrements the fields through
 * computeTime and redraws them. getBuyNum reports the picked quantity, and onDestroy stops the
 * Handler and the thread.
 */
package com.fenbemex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.basic.common.GlideImageLoaderGD;
import com.fenbemex.bean.goods.GoodsDetailBean;
import com.fenbemex.view.goods.GoodsDetailActivity;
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
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.view.CustomTvEvView;
import zzsk.com.basic_module.view.NumberAddSubView;
import zzsk.com.basic_module.view.image_dialog.ShowImagesDialog;

public class GoodsFragment extends BaseFragment {

    @BindView(R.id.banner_goods)
    Banner banner;
    @BindView(R.id.gooddetail_goodname)
    TextView gooddetailGoodname;
    @BindView(R.id.cte_price)
    CustomTvEvView cte_price;
    @BindView(R.id.tvKC)
    TextView tvKC;
    @BindView(R.id.tvHD)
    TextView tvHD;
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
    @BindView(R.id.lvTime)
    LinearLayout lvTime;
    @BindView(R.id.nasv_goodsnum)
    NumberAddSubView nasvNum;//数量选择
    @BindView(R.id.tv_llprice)
    TextView tvLlprice;//零售价
    @BindView(R.id.tv_goodXg)
    TextView tvGoodXg;//单品限购
    @BindView(R.id.rv_gooddetail)
    RecyclerView rvGoods;//商品参数

    private List goodsList = new ArrayList();//商品参数的list
    /**
     * Quantity step, replaced in initData by the value of the parameter at index 5 when the list
     * has more than five entries; it is both the picker's minimum and its starting count.
     */
    private float zbzNum = 1;//最小倍增数，默认为1

    /**
     * Both price strings stay "0" unless the user is logged in, when initData sets them to the
     * "price" argument.
     */
    public String mAddPrice = "0";
    public String mPrice = "0";//商品当前价格
    /**
     * Updated by the picker's change callback, and read back through getBuyNum.
     */
    public float mBuyNum = 0;//当前购买商品的数量
    private List baList = new ArrayList<>();//轮播图list
    private int kcNum = 0;//库存
    /**
     * Set to kcNum just before it becomes the picker's maximum; the activity branch in initData
     * then replaces it with kxNum when that is non-zero.
     */
    private int nCanBuyNum = 0;//活动库存

    private Thread thread;
    private Handler timeHandler;
    /**
     * Remaining countdown, filled by getTime and lowered by one second on each timer tick.
     */
    private long mDay = 0L;
    private long mHour = 0L;
    private long mMin = 0L;
    private long mSecond = 0L;
    /**
     * The timer loop runs while this is true; nothing here sets it false, so the loop ends only
     * when the thread is interrupted.
     */
    private boolean isRun = true;

    /**
     * Subtracts one second, borrowing from the next larger unit whenever a unit goes below zero.
     * For example, 1d 0h 0m 0s becomes 0d 23h 59m 59s: seconds borrow from minutes, minutes from
     * hours, and hours from days.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                // 重新计算 分钟差
                mMin = 59;
                // 重新计算 小时差
                mHour--;
                // 重新计算 天数差
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                }
            }
        }
    }

    /**
     * Splits endTime minus startTime into the countdown fields and starts the timer, but only when
     * the difference is positive. For example, a difference of 90061000 ms gives 1 day, 25 % 24 =
     * 1 hour, (90061000 - 25*3600000) / 60000 = 1 minute and 90061 % 60 = 1 second. A parse
     * failure is logged, and the fields and timer are left alone.
     */
    private void getTime(String startTime, String endTime) {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date format = dfs.parse(endTime);
            Date begin = dfs.parse(startTime);

            long diff = format.getTime() - begin.getTime();//计算二者时间的毫秒数
            if (diff > 0) {
                mDay = diff / (1000 * 60 * 60 * 24);
                mHour = (diff / (1000 * 60 * 60)) % 24;
                mMin = (diff - (diff / (1000 * 60 * 60)) * (1000 * 60 * 60)) / (1000 * 60);
                mSecond = (diff / 1000) % 60;

                startRun();
            }
        } catch (Exception e) {
            ShowUtils.showErrorLog(e);
        }
    }


    /**
     * Relies on initData having set baList; tapping any slide opens a dialog over the whole list,
     * attached to AppManager.activity.
     */
    private void initBanner() {
        banner.setImageLoader(new GlideImageLoaderGD());
        banner.setImages(baList);
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                ShowImagesDialog mShowImagesDialog = new ShowImagesDialog(AppManager.activity, baList);
                mShowImagesDialog.show();
            }
        });
        banner.setBannerAnimation(Transformer.Default);
        banner.start();
        banner.startAutoPlay();

    }

    private void initData() {
        Bundle mBundle = getArguments();
        if (null != mBundle) {
            baList = (List) mBundle.getSerializable("balist");
            goodsList = (List) mBundle.getSerializable("list");
            gooddetailGoodname.setText(mBundle.getString("name"));
            kcNum = mBundle.getInt("kc");
            tvKC.setText(new StringBuffer("库存：" + kcNum));
            // Float.parseFloat throws NumberFormatException if that entry's value is not numeric.
            if (goodsList.size() > 5) {
                zbzNum = Float.parseFloat(((GoodsDetailBean) goodsList.get(5)).getValue());
            }

            // The start and end arguments get ":00" appended so they fit the seconds-bearing
            // pattern used by getTime and isStartOrEnd; webTime must already include seconds.
            String startTime = mBundle.getString("startTime") + ":00";
            String endTime = mBundle.getString("endTime") + ":00";
            String webTime = mBundle.getString("webTime");
            String cxPrice = mBundle.getString("cxPrice");
            String describe = mBundle.getString("describe");
            int kxNum = mBundle.getInt("kxNum");
            mBundle.getInt("kxKC");

            // The "Limit" argument must be present, or equals is called on null.
            if (mBundle.getString("Limit").equals("Y")) {
                tvGoodXg.setVisibility(View.VISIBLE);
            } else {
                tvGoodXg.setVisibility(View.GONE);
            }

            nCanBuyNum = kcNum;
            //判断登陆 、 特价商品 、 活动 多种情况
            nasvNum.setMaxValue(nCanBuyNum);
            nasvNum.setMinValue(zbzNum);
            nasvNum.setCallback(new IChangeCoutCallback() {
                @Override
                public void change(float f) {
                    ShowUtils.showLog(f + "");
                    mBuyNum = f;
                }
            });
            // Only logged-in users see prices; everyone else gets the "会员可见" placeholder, and
            // mPrice stays "0".
            if (SharedPreferencesUtils.init().isLogin()) {
                if (describe != null && !describe.isEmpty()) {//三种情况
                    if (kxNum != 0) {
                        nCanBuyNum = kxNum;
                    }
                    lvTime.setVisibility(View.VISIBLE);
                    tvHD.setVisibility(View.VISIBLE);
                    tvHD.setText("活动：\n　　" + mBundle.getString("describe"));
                    // Server time before the start shows a countdown to the start; otherwise,
                    // server time before the end shows a countdown to the end; otherwise the timer
                    // row is hidden. For example, webTime 10:00 and a start at 12:00 counts 2
                    // hours down to the start.
                    if (isStartOrEnd(webTime, startTime)) {
                        lvTime.setVisibility(View.VISIBLE);
                        tvTimetol.setText("距开始：");
                        getTime(webTime, startTime);
                    } else if (isStartOrEnd(webTime, endTime)) {
                        lvTime.setVisibility(View.VISIBLE);
                        tvTimetol.setText("距结束：");
                        getTime(webTime, endTime);
                    } else {
                        lvTime.setVisibility(View.GONE);
                    }
                }
                tvLlprice.setVisibility(View.VISIBLE);
                tvLlprice.setText("建议零售价" + SymbolHelp.rmb + cxPrice);
                mAddPrice = mBundle.getString("price");
                mPrice = mAddPrice;
                cte_price.setTeText(SymbolHelp.rmb + mPrice);
            } else {
                cte_price.setTeText("会员可见");
            }
        }
        // The starting count is 0 when there is no stock or when the step exceeds the stock;
        // otherwise it is the step. For example, a stock of 3 with a step of 5 gives 0.
        nasvNum.setCountValue(kcNum == 0 ? 0 : (zbzNum > kcNum ? 0 : zbzNum));
    }

    public static GoodsFragment instance() {
        GoodsFragment goodsFragment = new GoodsFragment();
        return goodsFragment;
    }

    /**
     * Returns true only when mTime is strictly later than mwebTime. Equal times and parse errors
     * both give false.
     */
    private boolean isStartOrEnd(String mwebTime, String mTime) {
        boolean bl = false;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date formatTime = df.parse(mTime);   //要比较时间
            Date webTime = df.parse(mwebTime);  //获取服务器当前时间

            long long1 = formatTime.getTime() - webTime.getTime();
            if (long1 > 0) {
                bl = true;
            } else {
                bl = false;
            }
        } catch (Exception e) {
            ShowUtils.showLog(e.toString());
        }
        return bl;

    }

    /**
     * 给商品参数rv设置数据
     */
    private void setGoodsDetail() {
        // Binds each GoodsDetailBean in goodsList to a row showing its key and its value.
        PerfectAdapter goodsAdapter = new PerfectAdapter(activity, R.layout.item_main_goodsdetail, goodsList) {
            @Override
            public void setData(PerfectViewholder holder, Object item) {
                GoodsDetailBean goodsDetailBean = (GoodsDetailBean) item;
                holder.setText(R.id.goodskey, goodsDetailBean.getKey());
                holder.setText(R.id.goodsvalue, goodsDetailBean.getValue());
            }
        };
        rvGoods.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvGoods.setAdapter(goodsAdapter);
        rvGoods.setHasFixedSize(true);
        // With nested scrolling turned off, the list scrolls together with its enclosing scroll
        // container.
        rvGoods.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    /**
     * Creates the Handler and the thread at most once each. The no-argument Handler attaches to
     * the calling thread's Looper, so tick handling and text updates run on that thread.
     */
    private void startRun() {
        if (timeHandler == null) {
            timeHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 1) {
                        try {
                            computeTime();
                            tvDay.setText(mDay + "");
                            tvHour.setText(mHour + "");
                            tvMin.setText(mMin + "");
                            tvSec.setText(mSecond + "");

                            // When every field reaches zero, the host activity, which must be a
                            // GoodsDetailActivity, is asked to refresh. The Handler is then
                            // cleared and the thread interrupted so that no more ticks are drawn.
                            if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
                                //计时结束 刷新活动
                                ((GoodsDetailActivity) getActivity()).refresh();
                                if (timeHandler != null) {
                                    timeHandler.removeCallbacksAndMessages(null);
                                    timeHandler = null;
                                }
                                if (thread != null) {
                                    thread.interrupt();
                                }
                            }
                        } catch (NullPointerException en) {
                            ShowUtils.showLog(en.toString());
                        }
                    }
                }
            };
        }
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Every second, sends a message with what = 1 to timeHandler. An interrupt
                    // during the sleep ends the loop; any other exception is printed and the loop
                    // goes on.
                    while (isRun) {
                        try {
                            Thread.sleep(1000); // sleep 1000ms
                            Message message = Message.obtain();
                            message.what = 1;
                            timeHandler.sendMessage(message);
                        } catch (InterruptedException e) {
                            // 计时线程被中断时结束循环
                            break;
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
     * Rounds the picked quantity up to the next multiple of the step at index 5, which needs at
     * least six parameter entries. For example, with a step of 5, a pick of 7 gives 7 - 2 + 5 = 10
     * and shows a toast, while 10 is returned as is. A pick of 0 with a non-zero step returns 0.
     */
    public float getBuyNum() {
        float mNum = Float.parseFloat(((GoodsDetailBean) goodsList.get(5)).getValue());
        if ((mBuyNum == 0 && mNum != 0) || (mBuyNum % mNum == 0)) {
            return mBuyNum;
        } else {
            float num = mBuyNum - (mBuyNum % mNum) + mNum;
            ShowUtils.showToast("购买数量自动调整为：" + num);
            return num;
        }
    }

    /**
     * Drops queued tick messages and interrupts the thread so that no callbacks run after
     * destruction.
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

    /**
     * initData must run first because it loads baList and goodsList, which the banner and the
     * adapter then read.
     */
    @Override
    protected void lazyLoad() {
        initData();
        initBanner();
        setGoodsDetail();
    }
}
