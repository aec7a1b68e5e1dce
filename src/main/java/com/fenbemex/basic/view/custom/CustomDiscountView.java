/*
 * Shows flash-sale goods under one tab per CustomBean, with a countdown for the selected tab.
 * setData builds the tabs and picks the default bean. initTimeState copies that bean's goods into
 * the list the adapter renders and sets isStartQG, which the row binder reads for the progress bar
 * and button label. getTime sets the countdown fields from the gap between the bean's start or end
 * time and mStartCalendar, then starts TimerUtils. Each onResultTime tick counts down one second,
 * advances mStartCalendar and redraws, and the current DiscountActivity's refresh is called once
 * the gap reaches zero.
 */
package com.fenbemex.basic.view.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.bean.CustomBean;
import com.fenbemex.view.goods.GoodsDetailActivity;
import com.fenbemex.view.promotion.DiscountActivity;
import com.fenbemex.view.utils.OnTimeResultListener;
import com.fenbemex.view.utils.TimerUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.progress.DiscountProgressView;

//定制的特惠商品
public class CustomDiscountView extends RelativeLayout implements TabLayout.OnTabSelectedListener, OnTimeResultListener {

    private Context context;
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    /**
     * True while the selected bean has state "2"; rows bound afterwards show the progress view and
     * the running-sale label.
     */
    private boolean isStartQG=false;
    /**
     * The same instance is handed to the adapter, so initTimeState clears and refills it instead
     * of replacing it.
     */
    private List list;
    private List mList=new ArrayList<>();
    private LinearLayout lvTime;
    private TextView tv1,tvTime;
    private PerfectAdapter adapter ;
    private TimerUtils timerUtils;
    /**
     * Remaining countdown split into units, set by getTime and decremented by computeTime.
     */
    private long mDay=0,mHour=0,mMin=0,mSecond=0;
    /**
     * Reference "now" for the countdown: seeded from the first bean's time in setData and moved
     * forward one second per tick.
     */
    private Calendar mStartCalendar;
    private CustomBean mSelectBean;//备份选择那个数据，回调的时候方便调用
    private DateFormat df,df1;

    public CustomDiscountView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_promotion,this);
        tabLayout = (TabLayout) findViewById(R.id.anchor_tagContainer);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        lvTime = (LinearLayout) findViewById(R.id.lvTime);
        tv1 = (TextView) findViewById(R.id.tv1);
        tvTime = (TextView) findViewById(R.id.tv2);
        list=new ArrayList();
        timerUtils = new TimerUtils();
        mStartCalendar = Calendar.getInstance();
        //格式化时间
        df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Start and end times are parsed with the dash pattern, the bean's own time with the slash
        // pattern.
        df1=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        adapter = new PerfectAdapter(AppManager.activity, R.layout.item_discount_goods ,list) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                final CustomBean bean = (CustomBean) o;
                GlideUtils.setImage(bean.getImage_url() ,(ImageView) holder.getView(R.id.adapter_explosive_img), true);
                holder.setText(R.id.tvName, bean.getName());
                TextView tvOldPrice = (TextView) holder.getView(R.id.tvYPrice);
                // Logged-out users get only the member label: price texts are not set.
                if(SharedPreferencesUtils.init().isLogin()){
                    holder.setText(R.id.tvGo, "立即抢购");
                    holder.setText(R.id.tvPrice, SymbolHelp.rmb+ bean.getPrice());
                    tvOldPrice.setText( SymbolHelp.rmb+ bean.getYprice());
                    tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                }else{
                    holder.setText(R.id.tvGo, "会员可见");
                }

                DiscountProgressView sPView = (DiscountProgressView) holder.getView(R.id.spv);
                sPView.setTotalAndCurrentCount(bean.getMaxNum(),bean.getNowNum());

                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppManager.activity.startActivity(new Intent(AppManager.activity, GoodsDetailActivity.class)
                                .putExtra("articleid", bean.getId()));
                    }
                });
                //原价为空时隐藏原价
                if(bean.getYprice()==null){
                    tvOldPrice.setVisibility(GONE);
                }else{
                    tvOldPrice.setVisibility(VISIBLE);
                }

                String title;
                if(isStartQG){
                    sPView.setVisibility(VISIBLE);
                    title="立即抢购";
                }else{
                    sPView.setVisibility(GONE);
                    title="等待抢购";
                }
                // Logged-in users get the state label, which overrides the one set above;
                // logged-out users keep the member label.
                if(SharedPreferencesUtils.init().isLogin()){
                    holder.setText(R.id.tvGo, title);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

    }

    /**
     * An empty list skips the parse, but then reaches mList.get(0) below and throws
     * IndexOutOfBoundsException.
     */
    public void setData(List list1) throws ParseException {
        this.mList=list1;
        isStartQG=false;
        if(mList.size()>0){
            // A time not matching the slash pattern throws ParseException out of this method.
            mStartCalendar.setTime(df1.parse(((CustomBean)mList.get(0)).getTime()));
        }
        lvTime.setVisibility(VISIBLE);
        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }
        // Tab text is the state when there is no start time, the title for a running sale (state
        // "2"), and otherwise the start time.
        for (Object i : mList) {
            String title="";
            if(((CustomBean)i).getStartTime()==null){
                title=((CustomBean)i).getState();
                tabLayout.addTab(tabLayout.newTab().setText(title));
            }else{
                if(((CustomBean)i).getState().equals("2")){
                    title=((CustomBean)i).getTitle();
                }else{
                    title=((CustomBean)i).getStartTime();
                }
                tabLayout.addTab(tabLayout.newTab().setText(title));
            }

        }
        //判断是否有开始抢购
        for (int i=0;i<mList.size();i++){
            CustomBean bean=(CustomBean)mList.get(i);
            // The loop does not break, so with several running beans the last one ends up selected
            // and shown. The listener is not yet added, so select() does not reach onTabSelected
            // and initTimeState is called directly.
            if(bean.getState().equals("2")){
                isStartQG=true;
                //设置默认
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.select();
                }
                mSelectBean=bean;
                //初始化显示
                initTimeState();
            }
        }
        //无进行中的抢购，显示第一个标签的时间
        if(!isStartQG){
            mSelectBean=(CustomBean) mList.get(0);
            initTimeState();
        }

        adapter.notifyDataSetChanged();

        // Added only after the default selection, so the selection above does not fire the
        // callbacks.
        tabLayout.addOnTabSelectedListener(this);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs were added in mList order, so the tab position indexes mList directly.
        int index = tab.getPosition();
        mSelectBean = (CustomBean) mList.get(index);
        initTimeState();
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    //初始化标题数据
    private void initTimeState() {
        list.clear();
        list.addAll(mSelectBean.getList());
        // Shows a zero time until the first tick overwrites it.
        StringBuffer stringBuffer7 = new StringBuffer("00:00:00");
        tvTime.setText(stringBuffer7);
        // State "1" counts down to the start, "2" to the end; any other state hides the timer and
        // returns without starting it.
        switch (mSelectBean.getState()){
            case "1":
                isStartQG=false;
                lvTime.setVisibility(VISIBLE);
                tv1.setText("距开始");
                break;
            case "2":
                isStartQG=true;
                lvTime.setVisibility(VISIBLE);
                tv1.setText("距结束");
                break;
            default:
                isStartQG=false;
                lvTime.setVisibility(GONE);
                return;
        }
        getTime(mSelectBean.getTime(),isStartQG?mSelectBean.getEndTime():mSelectBean.getStartTime());
    }

    private void getTime(String time,String endTime) {
        try {
            // Example: a diff of 90,061,000 ms gives 25 whole hours, so mDay 1 and mHour 1; mMin
            // is 1501 minus 1440 minus 60, giving 1; mSecond is 90061 mod 60, giving 1.
            java.util.Date d2 = df.parse(endTime);
            Date date1 = mStartCalendar.getTime();
            long diff = d2.getTime() - date1.getTime();
            if(diff>0){
                mDay = diff / (60 * 60 * 1000) / 24;
                mHour = diff / (60 * 60 * 1000) % 24;
                mMin = diff / (60 * 1000) - mDay * 24 * 60 - mHour * 60;
                mSecond = (diff / 1000) % 60;
                // Passes this view as the listener whose onResultTime does the per-tick countdown.
                timerUtils.startTiming(CustomDiscountView.this);
            }else{
                //已结束，调用上个界面刷新
                ((DiscountActivity)AppManager.activity).refresh();
            }
        } catch (Exception e) {
            // Parse failures and a ClassCastException, when the current activity is not a
            // DiscountActivity, end up here and are only logged.
            ShowUtils.showLog(e.toString());
        }
    }

    @Override
    public void onResultTime() {
        // Decrements before drawing, so the first tick shows one second less than getTime
        // computed.
        computeTime();
        // Keeps the reference time current so refreshTime recomputes from the elapsed point.
        mStartCalendar.add(Calendar.SECOND, 1);
        // The three strings hold the zero-padded hour, minute and second.
        String days=dataLong(mHour);
        String hours=dataLong(mMin);
        String minss=dataLong(mSecond);
        tvTime.setText(mDay+"天"+ days +"时"+ hours +"分"+ minss +"秒");
        // Refreshes only when the current activity is a DiscountActivity.
        if(mDay==0&&mHour==0&&mMin==0&&mSecond==0){
            if(AppManager.activity instanceof DiscountActivity){
                DiscountActivity activity=(DiscountActivity)AppManager.activity;
                activity.refresh();
            }
        }
    }

    /**
     * Pads to two digits: 5 gives "05", 12 gives "12".
     */
    public String dataLong(long data){
        if(data>=10){
            return String.valueOf(data);
        }
        return "0"+String.valueOf(data);
    }

    private void computeTime() {
        // Borrows down the units: 1d 0h 0m 0s becomes 0d 23h 59m 59s.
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

    public void refreshTime() {
        // Nothing is selected before the first setData.
        if(mSelectBean==null){
            return;
        }
        getTime(mSelectBean.getTime(),isStartQG?mSelectBean.getEndTime():mSelectBean.getStartTime());
    }

    public void removeHandlerAndRun() {
        //停止计时
        timerUtils.TimerDestory();
    }
}
