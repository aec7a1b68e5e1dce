/*
 * Runs a prize-wheel screen that shows the remaining draw count, the rules, eight prizes on the
 * panel and a scrolling list of past winners. It implements LuckDrawView, so LuckDrawPresenter
 * reports back through start, stop, rules, prize, draw, history, count and error. Prize details
 * are fetched one at a time: rules builds eight entries, then each prize callback fills one and
 * requests the next until the panel can receive all eight. A draw goes from the start tap to
 * presenter.draw, the draw callback and then getLuck. getLuck spins the panel for five seconds,
 * stops on the slot for the returned code and shows the prize one second after the animation ends.
 */
package com.fenbemex.view.mine.luck_draw;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ui_ilbrary.entity.ItemDataBean;
import com.fenbemex.R;
import com.fenbemex.adapter.LuckDrawAdapter;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.basic.view.dialog.ShowPrizeDialog;
import com.fenbemex.bean.PrizeEntity;
import com.fenbemex.internet.iview.LuckDrawView;
import com.fenbemex.internet.presenter.LuckDrawPresenter;
import com.fenbemex.view.utils.LuckHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.recycle_manager.AutoPollRecyclerView;
import zzsk.com.basic_module.view.LuckyPanelView;

public class LuckdrawActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener, LuckDrawView {

    @BindView(R.id.tv_draw_cs)
    TextView tvDrawCs;
    @BindView(R.id.lucky_panel_view)
    LuckyPanelView luckyPanelView;
    @BindView(R.id.nsv_draw)
    NestedScrollView nsvDraw;
    @BindView(R.id.iv_toll)
    ImageView ivToll;
    @BindView(R.id.ll_toll)
    LinearLayout llToll;
    private int mBarHeight;
    @BindView(R.id.rv_prize)
    AutoPollRecyclerView rvPrize;
    private ArrayList<PrizeEntity> pList = new ArrayList<>();
    private LuckDrawAdapter mAdapter;
    /**
     * This handler is static, so every instance of this screen shares it; onDestroy removes all of
     * its pending callbacks.
     */
    private static Handler handler = new Handler();
    @BindView(R.id.tv_rulers)
    TextView tvRulers;
    private LuckDrawPresenter presenter;
    private ArrayList<ItemDataBean> mList = new ArrayList<>();
    /**
     * Cached layout params of ivToll and its starting width, both captured on the first scroll
     * event.
     */
    private RelativeLayout.LayoutParams rlLayoutParams;
    private int maxWidth;
    /**
     * Cursor into mList for the one-at-a-time prize-detail fetch that rules starts.
     */
    private int prizePosition = 0;
    /**
     * Code of the last drawn prize; each draw response replaces it before getLuck reads it.
     */
    private String mPrizeCode = "JP5";
    /**
     * True while a draw request is outstanding; draw or error clears it so the start button works
     * again.
     */
    private boolean isLoadDraw = false;
    /**
     * Remaining draws as reported by count, lowered locally after each successful draw.
     */
    private int mDrawCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luckdraw);
        ButterKnife.bind(this);
        mBarHeight = AppManager.getAndroidBarHeight(this);
        llToll.setPadding(0, mBarHeight, 0, 0);
        mAdapter = new LuckDrawAdapter(this, pList);
        rvPrize.setAdapter(mAdapter);
        rvPrize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPrize.setNestedScrollingEnabled(false);
        presenter = new LuckDrawPresenter(this);
        nsvDraw.setOnScrollChangeListener(this);
        luckyPanelView.setOnStartClickListener(new LuckyPanelView.OnStartClickListener() {

            @Override
            public void onStartClick() {
                // Blocks a second draw request while the first has not yet answered.
                if (isLoadDraw) {
                    ShowUtils.showToast("正在准备奖品，请稍等！");
                    return;
                }
                if (!luckyPanelView.isGameRunning()) {
                    isLoadDraw = true;
                    presenter.draw();
                } else {
                    ShowUtils.showToast("正在开奖，请稍等！");
                }
            }
        });
        presenter.getCount();
    }

    private void getLuck() {
        luckyPanelView.startGame();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed run may fire after the user has left, so it skips a finishing
                // screen.
                if (isFinishing()) {
                    return;
                }
                // This local slot index comes from matching mPrizeCode against mList; the field of
                // the same name plays no part here.
                int prizePosition = LuckHelper.getPrizePosition(mPrizeCode, mList);
                luckyPanelView.tryToStop(prizePosition);
                luckyPanelView.setGameListener(new LuckyPanelView.LuckyMonkeyAnimationListener() {
                    @Override
                    public void onAnimationEnd() {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                ShowPrizeDialog.init(LuckdrawActivity.this).setContent("恭喜获得" + LuckHelper.getPrizeName(mPrizeCode, mList)).show();
                            }
                        }, 1000);

                    }
                });
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable and message on the shared handler, so
        // delayed stops and dialogs cannot fire after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Worked example: with a starting width of 1000 and scrollY 100, currHeight is 300 and the
        // image width becomes 700; even at scrollY 0 the width drops by 200.
        int height = 200;

        int currHeight = scrollY + height;
        if (rlLayoutParams == null) {
            rlLayoutParams = (RelativeLayout.LayoutParams) ivToll.getLayoutParams();
            maxWidth = rlLayoutParams.width;
        }
        rlLayoutParams.width = maxWidth - currHeight;
        ivToll.setLayoutParams(rlLayoutParams);
    }

    @OnClick(R.id.iv_luck_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_luck_back:
                finish();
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
    public void rules(JSONObject json) throws JSONException {
        JSONObject data = json.getJSONObject("Source");
        String rulers = data.getString("Information");
        // A trailing && is stripped and each remaining & becomes a line break, so "a&b&&" shows as
        // "a" and "b" on two lines.
        String l = rulers.substring(rulers.length() - 2, rulers.length());
        if (l.equals("&&")) {
            rulers = rulers.substring(0, rulers.length() - 2);
        }
        rulers = rulers.replaceAll("&", "\n");
        tvRulers.setText(rulers);
        // Resets the fetch cursor and rebuilds the eight entries from Prize1 to Prize8 before
        // asking for the first entry's details by its getBh() value.
        prizePosition = 0;
        mList.clear();
        mList.add(new ItemDataBean(data.getString("Prize1")));
        mList.add(new ItemDataBean(data.getString("Prize2")));
        mList.add(new ItemDataBean(data.getString("Prize3")));
        mList.add(new ItemDataBean(data.getString("Prize4")));
        mList.add(new ItemDataBean(data.getString("Prize5")));
        mList.add(new ItemDataBean(data.getString("Prize6")));
        mList.add(new ItemDataBean(data.getString("Prize7")));
        mList.add(new ItemDataBean(data.getString("Prize8")));
        presenter.getPrize(mList.get(prizePosition).getBh());

    }

    @Override
    public void draw(JSONObject json) throws JSONException {
        isLoadDraw = false;
        mPrizeCode = json.getString("Source");
        // The count is lowered locally instead of being fetched again.
        mDrawCount--;
        setCount();
        getLuck();
    }

    @Override
    public void prize(JSONObject json) throws JSONException {
        JSONObject data = json.getJSONObject("Source");
        mList.get(prizePosition).setName(data.getString("PrizeName"));
        mList.get(prizePosition).setImageUrl(data.getString("ImgUrl"));
        prizePosition++;
        // Chains the next fetch; only after the eighth response does the panel receive the
        // finished list.
        if (prizePosition < mList.size()) {
            presenter.getPrize(mList.get(prizePosition).getBh());
        } else {
            luckyPanelView.setItemData(mList);
        }
    }

    @Override
    public void history(JSONObject json) throws JSONException {
        // Replaces the winners list entirely, then calls start() on the scrolling list with the
        // new data.
        pList.clear();
        JSONArray array = json.getJSONArray("Source");
        for (int i = 0; i < array.length(); i++) {
            JSONObject data = array.getJSONObject(i);
            PrizeEntity prize = new PrizeEntity(data.getString("UserName"), data.getString("PrizeName"));
            pList.add(prize);
        }
        mAdapter.notifyDataSetChanged();
        rvPrize.start();
    }

    @Override
    public void count(JSONObject json) throws JSONException {
        mDrawCount = json.getInt("Source");
        setCount();

    }

    @Override
    public void error(String err) {
        ShowUtils.showToast(err);
        // Any presenter error also unlocks the start button.
        isLoadDraw = false;
    }

    private void setCount() {
        tvDrawCs.setText("您还有" + mDrawCount + "次抽奖机会");

    }
}
