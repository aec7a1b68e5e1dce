/*
 * Shows a vertical list of titled sections, each holding a two-column grid of goods, with a
 * TabLayout whose tabs carry the same titles in the same order. seData builds the outer adapter
 * and the tabs, and links them both ways: selecting a tab jumps the list to that section, and
 * after the user touches the list, scroll-state changes move the tab indicator to the first
 * visible section. The tagFlag field records which side started the movement. A countdown is kept
 * in four day, hour, minute and second fields; a background thread posts a message each second to
 * a handler that ticks and displays them, until setRemoveHandlerAndThread stops it.
 */
package com.fenbemex.basic.view.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.bean.CustomBean;
import com.fenbemex.view.goods.GoodsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.OnClickLoadMoreListener;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class CustomSalesView extends RelativeLayout{
    private Context context;
    private RecyclerView recyclerView;
    private TabLayout tabLayout;
    /**
     * True after the list is touched and false after a tab is selected; scroll-state changes move
     * the tabs only while it is true, so a tab-driven jump does not feed back into the tabs.
     */
    private boolean tagFlag = false;
    /**
     * Same list that backs the outer adapter; each row reads its goods from it by the holder's
     * position.
     */
    private List list;
    private int mToPosition;
    /**
     * Receives the adapter position of the section whose more button was clicked; must be set
     * before any more button is clicked.
     */
    private OnClickLoadMoreListener onClickListener;
    private TextView tvDays, tvHours, tvMin, tvSec;//天 时 分 秒
    private boolean isShowMore = true;//是否显示更多
    /**
     * Countdown fields that computeTime decrements with borrowing; seconds and minutes wrap to 59
     * and hours wrap to 23.
     */
    private long mDay = 0;
    private long mHour = 0;
    private long mMin = 0;
    private long mSecond = 0;// 天，小时，分钟，秒
    /**
     * The single ticking thread; startRun creates it at most once.
     */
    private Thread thread;
    /**
     * Loop condition of the ticking thread; an interrupt only cuts one sleep short, and the loop
     * ends only once this is false.
     */
    private boolean isRun = true;

    /**
     * Inflates custom_promotion with this view as the parent, so the layout's children attach
     * directly to it; the tab bar and the list must exist in that layout.
     */
    public CustomSalesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_promotion, this);
        tabLayout = (TabLayout) findViewById(R.id.anchor_tagContainer);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
    }

    /**
     * 倒计时计算
     */
    private void computeTime() {
        // Borrows like a clock: from 1 day 00:00:00, one tick takes the second to -1 and then 59,
        // the minute to -1 and then 59, the hour to -1 and then 23, and the day to 0, giving 0
        // days 23:59:59.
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
     * Parses the end time as yyyy-MM-dd HH:mm:ss, sets the counters from its weekday and time of
     * day, then starts ticking. For example, Wednesday 10:15:30 gives DAY_OF_WEEK 4, so day 7-3=4,
     * hour 24-10-1=13, minute 60-15-1=44 and second 60-30=30.
     */
    private void getTime(String date) {
        // 结束时间字符串转Date
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endDate = null;
        try {
            endDate = inputFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(endDate);
        c.setFirstDayOfWeek(Calendar.MONDAY);//设置星期一为一星期的开始
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so this gives 0 for Sunday and 6 for
        // Saturday.
        int currentDayForWeekNum = c.get(Calendar.DAY_OF_WEEK) - 1;//今天是这周的第几天，周日是第一天
        int hour = c.get(Calendar.HOUR_OF_DAY);//获取24小时制形式
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        mDay = 7 - currentDayForWeekNum;
        mHour = 24 - hour - 1;
        mMin = 60 - minute - 1;
        mSecond = 60 - second;
        startRun();
    }

    /**
     * 显示滑动到指定位置
     *
     * @param mRecyclerView
     * @param position
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 滚动到Item可见
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Jumps without animation and puts the section's top at the list's top edge (offset 0);
        // the cast needs a LinearLayoutManager, which seData installs.
        layoutManager.scrollToPositionWithOffset(position, 0);
        layoutManager.setStackFromEnd(false);
    }

    /**
     * Creates and starts the thread only if none exists, so repeated calls do not stack threads;
     * the thread posts what=1 to timeHandler once a second.
     */
    private void startRun() {
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (isRun) {
                        try {
                            Thread.sleep(1000); // sleep 1000ms
                            Message message = Message.obtain();
                            message.what = 1;
                            timeHandler.sendMessage(message);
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
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * constructs this view, and the text updates run on that thread.
     */
    private Handler timeHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        computeTime();
                        tvDays.setText(mDay + "");
                        tvHours.setText(mHour + "");
                        tvMin.setText(mMin + "");
                        tvSec.setText(mSecond + "");
                        // At zero, pending ticks are dropped, the thread is interrupted and the
                        // current host (promotion, pharmacy or gold screen) refreshes through its
                        // R.id.refreshLayout.
                        if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
                            if (timeHandler != null) {
                                timeHandler.removeCallbacksAndMessages(null);
                                timeHandler = null;
                            }
                            if (thread != null) thread.interrupt();
                            ((SmartRefreshLayout) AppManager.activity.findViewById(R.id.refreshLayout)).autoRefresh();
                        }
                    } catch (NullPointerException e) {
                        // A missing view anywhere in this tick, or a missing refresh layout, ends
                        // the tick with a log line instead of a crash.
                        ShowUtils.showLog(e.toString());
                    }
                    break;
            }
        }
    };

    /**
     * Replaces the list, the outer adapter and all tabs, then installs the touch, tab and scroll
     * listeners, each replacing the one set before. Every element must be a CustomBean with a
     * non-null goods list.
     */
    public void seData(final List list) {
        this.list = list;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PerfectAdapter adapter = new PerfectAdapter(context, R.layout.item_custom_sales, this.list) {
            @Override
            public void setData(PerfectViewholder holder, Object item) {
                CustomBean bean = (CustomBean) item;
                ((TextView) (holder.getView(R.id.tv_1))).setText(bean.getTitle());
                Button tvMore = (Button) holder.getView(R.id.tvMore);
                ((LinearLayout) holder.getView(R.id.lvTime)).setVisibility(GONE);
                tvMore.setVisibility(isShowMore ? VISIBLE : GONE);
                List goodsList = ((CustomBean) CustomSalesView.this.list.get(holder.getPosition())).getList();
                // An empty goods list shows the tvMsg placeholder and hides the grid and the more
                // button, whatever isShowMore says.
                if (goodsList.size() == 0) {
                    tvMore.setVisibility(GONE);
                    holder.getView(R.id.tvMsg).setVisibility(VISIBLE);
                    holder.getView(R.id.rv_drug).setVisibility(GONE);
                    return;
                }
                holder.getView(R.id.tvMsg).setVisibility(GONE);
                holder.getView(R.id.rv_drug).setVisibility(VISIBLE);
                // The holder's position is read at click time, so the callback gets the row's
                // current position.
                tvMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.result(holder.getPosition());
                    }
                });
                RecyclerView rvDrug = (RecyclerView) holder.getView(R.id.rv_drug);
                // Each bind builds a new two-column grid adapter for this row's goods.
                rvDrug.setLayoutManager(new GridLayoutManager(context, 2));
                rvDrug.setAdapter(new PerfectAdapter(context, R.layout.item_custom_sales_goods, goodsList) {
                    @Override
                    public void setData(PerfectViewholder holder, Object item) {
                        final CustomBean bean = (CustomBean) item;
                        GlideUtils.setImage(bean.getImage_url(), (ImageView) holder.getView(R.id.adapter_explosive_img), true);
                        holder.setText(R.id.tvTitle, bean.getName());
                        holder.setText(R.id.tvSpace, bean.getSpace());
                        holder.setText(R.id.tvCJ, bean.getPlace());
                        LinearLayout lvHD = (LinearLayout) holder.getView(R.id.lvHD);
                        if (bean.getSale() != null && !bean.getSale().isEmpty()) {
                            lvHD.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tvHD, bean.getSale());
                        } else {
                            lvHD.setVisibility(View.GONE);
                        }
                        // Prices are filled only for a logged-in user; otherwise tvPrice and
                        // tv_oldprice are left untouched.
                        if (SharedPreferencesUtils.init().isLogin()) {
                            holder.setText(R.id.tvPrice, SymbolHelp.rmb + bean.getPrice());
                            TextView tv_oldprice = (TextView) holder.getView(R.id.tv_oldprice);
                            // The struck-through old price appears only when yprice is non-empty.
                            if (bean.getYprice() != null && !bean.getYprice().isEmpty()) {
                                tv_oldprice.setText(SymbolHelp.rmb + bean.getYprice());
                                tv_oldprice.setVisibility(VISIBLE);
                                tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
                            } else {
                                tv_oldprice.setVisibility(View.GONE);
                            }
                        }
                        // With the more button hidden, the buy label is replaced; with it shown,
                        // the label keeps its layout text.
                        if (!isShowMore)
                            holder.setText(R.id.tvQG, "立即购买");
                        holder.itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens goods detail from the app's current activity, passing this
                                // item's id as articleid.
                                AppManager.activity.startActivity(new Intent(AppManager.activity, GoodsDetailActivity.class).putExtra("articleid", bean.getId()));
                            }
                        });
                    }
                });
                // Turning off nested scrolling leaves fling handling over the inner grid to the
                // outer list.
                rvDrug.setNestedScrollingEnabled(false);
            }
        };
        recyclerView.setAdapter(adapter);
        //添加tab中的内容
        if (tabLayout.getTabCount() > 0)
            tabLayout.removeAllTabs();
        for (Object obj : list)
            tabLayout.addTab(tabLayout.newTab().setText(((CustomBean) obj).getTitle()));
        //对RecyclerView添加监听
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Marks the list, not a tab, as the driver of position; returning false leaves the
                // touch to the list's own scrolling.
                tagFlag = true;
                return false;
            }
        });
        //监听TabLayout事件
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Cleared so that the scroll caused by this jump does not move the tabs again.
                tagFlag = false;
                //tab被选中，获取被选中的tab的位置
                mToPosition = tab.getPosition();
                smoothMoveToPosition(recyclerView, mToPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab jumps again, for example after the user has scrolled
                // away from that section.
                onTabSelected(tab);
            }
        });

        //对RecyclerView监听
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only scrolls the user started update the tabs; for example, first visible row 3
                // moves the indicator to tab 3 with no offset and highlights its text.
                if (tagFlag) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    tabLayout.setScrollPosition(firstPosition, 0, true);
                }
            }
        });
    }

    public void setOnClickLoadMore(OnClickLoadMoreListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Clearing isRun ends the loop, removing messages drops queued ticks, and the interrupt cuts
     * the current sleep short. The thread holds a reference to this view until it exits.
     */
    public void setRemoveHandlerAndThread() {
        if (isRun) isRun = false;
        if (timeHandler != null)
            timeHandler.removeCallbacksAndMessages(null);
        if (thread != null)
            thread.interrupt();
    }

    /**
     * Read each time a row binds, so it affects only rows bound after the call.
     */
    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }
}
