/*
 * Runs the daily sign-in screen. At creation it calls SignPresenter.getHistory, and the reply
 * fills three lists: a four-column grid of days, any extra rewards, and the recent history.
 * Tapping the sign button calls presenter.sign. Its reply marks a grid cell as signed, plays the
 * "+points" animation and adds new rows to the top of the history. mReward and mLQNum come from
 * the history reply and are reused by the sign reply, so until getHistory has run the reward shown
 * is "0". Scrolling fades in a second toolbar according to how far the sign area has scrolled.
 */
package com.fenbemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.adapter.SignAdapter;
import com.fenbemex.adapter.SignHistoryAdapter;
import com.fenbemex.adapter.SignRewardAdapter;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.RewardBean;
import com.fenbemex.bean.SignBean;
import com.fenbemex.internet.iview.SignView;
import com.fenbemex.internet.presenter.SignPresenter;
import com.fenbemex.view.integraimall.IntegMallHomeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.anima.AnimUtils;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.GridManagerDivider;

public class MySignActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener, SignView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_sign_jfsc)
    ImageView ivSignJfsc;
    @BindView(R.id.tv_sign_ljnum)
    TextView tvSignLjnum;
    @BindView(R.id.rv_sign)
    RecyclerView rvSign;
    @BindView(R.id.rv_sign_history)
    RecyclerView rvSignHistory;
    @BindView(R.id.nsv_sign)
    NestedScrollView nsvSign;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_toll_2)
    LinearLayout llToll2;
    @BindView(R.id.tv_addjf_animation)
    TextView tvAddJfAnimation;
    @BindView(R.id.tv_sign_over)
    TextView tvSignOver;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.rv_other_reward)
    RecyclerView rvOtherReward;
    @BindView(R.id.ll_other_reward)
    LinearLayout llOtherReward;
    @BindView(R.id.ll_toll)
    LinearLayout llToll;
    /**
     * Stays 0 until the post in getTollHeight runs after layout. While it is 0, onScrollChange
     * does nothing, which also prevents a division by zero.
     */
    private int mSignTollHeight;//签到区域高度

    private Animation animation;
    private SignPresenter presenter;
    private ArrayList mSignList;
    private SignAdapter mSignAdapter;
    private SignHistoryAdapter mHistoryAdapter;
    private ArrayList mHistoryList;
    private ArrayList mOtherRewardList;//其他奖励列表
    private PerfectAdapter mOtherRewardAdapter;

    /**
     * True only when the server string is exactly "True" (case-sensitive).
     */
    private boolean isSign = false;
    private String mLQNum = "0";
    /**
     * Points for one sign-in, taken from the gift named 积分. Stays "0" until a history reply
     * supplies it.
     */
    private String mReward = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sign);
        ButterKnife.bind(this);
        int h = AppManager.getAndroidBarHeight(this);
        // Both toolbars are padded by the status bar height so their content sits below the status
        // bar.
        llToll.setPadding(0, h, 0, 0);
        llToll2.setPadding(0, h, 0, 0);
        getTollHeight();
        GlideUtils.setOrAImage(R.drawable.bg_sign_jf, ivSignJfsc, 40);
        nsvSign.setOnScrollChangeListener(this);
        mSignList = new ArrayList();
        mHistoryList = new ArrayList();
        mOtherRewardList = new ArrayList();
        GridManagerDivider gridManagerDivider = new GridManagerDivider.Builder(context)
                .setHorizontalSpan(R.dimen.twenty).setVerticalSpan(R.dimen.twenty)
                .setColorResource(R.color.white)
                .setShowLastLine(true)
                .build();
        presenter = new SignPresenter(this);
        mSignAdapter = new SignAdapter(this, mSignList);
        rvSign.setLayoutManager(new GridLayoutManager(this, 4));
        rvSign.addItemDecoration(gridManagerDivider);
        // Nested scrolling is off so the lists move with the outer NestedScrollView, whose scroll
        // drives the toolbar fade.
        rvSign.setNestedScrollingEnabled(false);
        rvSign.setAdapter(mSignAdapter);

        mHistoryAdapter = new SignHistoryAdapter(this, mHistoryList);
        rvSignHistory.setLayoutManager(new LinearLayoutManager(this));
        rvSignHistory.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvSignHistory.setNestedScrollingEnabled(false);
        rvSignHistory.setAdapter(mHistoryAdapter);

        mOtherRewardAdapter = new SignRewardAdapter(this, mOtherRewardList);
        rvOtherReward.setLayoutManager(new LinearLayoutManager(this));
        rvOtherReward.addItemDecoration(new GridManagerDivider.Builder(context).setVerticalSpan(R.dimen.twenty).setColorResource(R.color.white).setShowLastLine(true).build());
        rvOtherReward.setNestedScrollingEnabled(false);
        rvOtherReward.setAdapter(mOtherRewardAdapter);
        presenter.getHistory();
    }

    //签到奖励
    private void signAnim() {
        // The animation is loaded once and then reused on every sign-in.
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(this, R.anim.anim_addjf);
        }
        // Flips the sign button to its "signed" view, the same flip getHistory uses when the user
        // has already signed.
        AnimUtils.FlipAnimatorXViewShow(tvSign, tvSignOver, 200);
        tvAddJfAnimation.setText("+" + mReward + "积分");
        tvAddJfAnimation.setVisibility(View.VISIBLE);
        tvAddJfAnimation.startAnimation(animation);
        // Hides the floating points text 1000 ms after it appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvAddJfAnimation.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * 获取签到区域高度
     */
    private void getTollHeight() {
        // post waits until after the layout pass, so getHeight returns the measured height; read
        // directly in onCreate it would be 0.
        llSign.post(new Runnable() {
            @Override
            public void run() {
                mSignTollHeight = llSign.getHeight();
            }
        });
    }

    @Override
    public void error(String Msg) {
        ShowUtils.showToast(Msg);
    }

    //签到获取到记录
    @Override
    public void getHistory(JSONObject data) throws JSONException {
        // The history and day lists are rebuilt from scratch on each reply; mOtherRewardList is
        // only appended to here.
        mHistoryList.clear();
        mSignList.clear();
        JSONObject data_1 = data.getJSONObject("data");
        isSign = data_1.getString("is_sign").equals("True");
        if (isSign) {
            AnimUtils.FlipAnimatorXViewShow(tvSign, tvSignOver, 200);
        }
        mLQNum = data_1.getString("even_sign_num");
        tvSignLjnum.setText(data_1.getString("cumulative_sign"));
        //获取奖励列表
        JSONArray gifts = data_1.getJSONArray("gifts");
        for (int i = 0; i < gifts.length(); i++) {
            JSONObject jsonObject = gifts.getJSONObject(i);
            // The gift named 积分 sets the per-sign points. If several have that name, the last one
            // wins. Every other gift becomes an extra-reward row.
            if (jsonObject.getString("name").equals("积分")) {
                mReward = jsonObject.getString("reward");
            } else {
                RewardBean rewardBean = new RewardBean();
                rewardBean.setName(jsonObject.getString("name"));
                rewardBean.setValue(jsonObject.getString("reward"));
                mOtherRewardList.add(rewardBean);
            }
        }
        // The extra-reward section is made visible only when at least one such reward exists;
        // otherwise its visibility is left as the layout set it.
        if (mOtherRewardList.size() > 0) {
            llOtherReward.setVisibility(View.VISIBLE);
            mOtherRewardAdapter.notifyDataSetChanged();
        }
        //获取签到列表
        JSONArray dates = data_1.getJSONArray("dates");
        for (int i = 0; i < dates.length(); i++) {
            JSONObject jsonObject = dates.getJSONObject(i);
            SignBean signBean = new SignBean();
            String time = jsonObject.getString("time");
            // Expects the time string to be shaped like YYYY-MM-DD: characters 5–6 are the month
            // and 8–9 the day. A string shorter than 10 characters throws
            // StringIndexOutOfBoundsException.
            signBean.setMonth(time.substring(5, 7));
            signBean.setDay(time.substring(8, 10));
            // Each cell gets a fixed "10". The actual streak and reward go to the adapter
            // separately through setSignData.
            signBean.setAddJf("10");
            signBean.setSign(jsonObject.getBoolean("is_sign"));
            mSignList.add(signBean);
        }
        mSignAdapter.setSignData(mLQNum, mReward);
        mSignAdapter.notifyDataSetChanged();
        //获取最近签到记录
        JSONArray history = data_1.getJSONArray("history");
        for (int i = 0; i < history.length(); i++) {
            JSONObject jsonObject = history.getJSONObject(i);
            SignBean signBean = new SignBean();
            signBean.setDate(jsonObject.getString("date"));
            signBean.setTime(jsonObject.getString("time"));
            signBean.setFrom(jsonObject.getString("from"));
            signBean.setReward(jsonObject.getString("reward"));
            mHistoryList.add(signBean);
        }
        mHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (mSignTollHeight != 0) {
            // The alpha is scrollY / height × 2, computed through DecimalUtil strings. With a
            // height of 400 and scrollY of 100, the ratio 0.25 doubles to 0.5. The toolbar reaches
            // full opacity once half the area has scrolled.
            String alpha_ = DecimalUtil.multiplyWithScale(DecimalUtil.divide(scrollY, mSignTollHeight), "2");
            float alpha = Float.parseFloat(alpha_);
            llToll2.setAlpha(alpha);
        }
    }

    /**
     * SIgnActivity_ViewBinding attaches debounced click listeners to these four ids; each one
     * calls this method.
     */
    @OnClick({R.id.tv_sign, R.id.iv_sign_jfsc, R.id.iv_sign_back, R.id.tv_sign_guize})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_sign:
                // The result comes back through sign(JSONObject), or through error, which shows a
                // toast.
                presenter.sign();
                break;
            case R.id.iv_sign_jfsc:
                intent = new Intent(this, IntegMallHomeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_sign_guize:
                intent = new Intent(this, SignRuleActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_sign_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void sign(JSONObject jsonObject) throws JSONException {
        JSONArray data = jsonObject.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject jsonObject1 = data.getJSONObject(i);
            // Only an entry whose trimmed RewardForm is 积分 updates the screen; all other entries
            // are ignored.
            if (jsonObject1.getString("RewardForm").trim().equals("积分")) {
                mLQNum = jsonObject1.getString("days");
                tvSignLjnum.setText(jsonObject1.getString("dayCont"));
                ((SignBean) mSignList.get(6)).setSign(true);
                mSignAdapter.setSignData(mLQNum, mReward);
                mSignAdapter.notifyItemRangeChanged(6, 7);
                signAnim();
                SignBean signBean = new SignBean();
                signBean.setDate(TimeUtil.getStringDateShort());
                signBean.setTime(TimeUtil.getTimeShort());
                signBean.setFrom("积分");
                signBean.setReward(mReward);
                // Inserted at index 0 so the newest row comes first. The loop below also inserts
                // at 0, so the extra rewards end up above this points row, in reverse order of
                // mOtherRewardList.
                mHistoryList.add(0, signBean);
                //增加其他奖励获取到历史记录
                for (Object bean: mOtherRewardList) {
                    RewardBean rewardBean = (RewardBean) bean;
                    SignBean historyBean = new SignBean();
                    historyBean.setDate(TimeUtil.getStringDateShort());
                    historyBean.setTime(TimeUtil.getTimeShort());
                    historyBean.setFrom(rewardBean.getName());
                    historyBean.setReward(rewardBean.getValue());
                    mHistoryList.add(0, historyBean);
                }
                mHistoryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void start() {
        // Shows the shared Loading indicator; stop closes it.
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }
}
