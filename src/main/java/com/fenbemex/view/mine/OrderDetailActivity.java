/*
 * Shows one order passed in as a serialized MallBean. The header text comes from the bean, while
 * the goods list is fetched by OrderDetailsPresenter and appended to mList in getData. When the
 * payment status is "1", a TimerUtils started with this activity as listener drives onResultTime,
 * counting mSecond down from a 30-minute limit, and TimePresenter re-syncs the remaining time from
 * server time on each resume; at zero the pay button is disabled. Status "7" turns on per-item
 * review buttons. Returning from PayActivity closes the screen, and returning from the review
 * screen updates that item's flag.
 */
package com.fenbemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.adapter.OrderDetailsGoodsAdapter;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.goods.MallBean;
import com.fenbemex.bean.mine.OrderTrackBean;
import com.fenbemex.internet.iview.GetTimeView;
import com.fenbemex.internet.iview.OrderDetailsView;
import com.fenbemex.internet.presenter.OrderDetailsPresenter;
import com.fenbemex.internet.presenter.TimePresenter;
import com.fenbemex.view.goods.GoodsDetailActivity;
import com.fenbemex.view.goods.PayActivity;
import com.fenbemex.view.goods.ReleaseEvaluateActivity;
import com.fenbemex.view.main.HomeActivity;
import com.fenbemex.view.main.XiaoXiActivity;
import com.fenbemex.view.utils.OnTimeResultListener;
import com.fenbemex.view.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.ActivityManager;
import zzsk.com.basic_module.anima.AnimUtils;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

public class OrderDetailActivity extends BaseActivity implements AdapterClickListener, GetTimeView, OrderDetailsView, OnTimeResultListener {

    @BindView(R.id.orderdetail_ddbh)
    TextView orderdetailDdbh;
    @BindView(R.id.orderdetail_xdsj)
    TextView orderdetailXdsj;
    @BindView(R.id.orderdetail_fkzt)
    TextView orderdetailFkzt;
    @BindView(R.id.orderdetail_spqd)
    TextView orderdetailSpqd;
    @BindView(R.id.orderdetail_zffs)
    TextView orderdetailZffs;
    @BindView(R.id.orderdetail_spzj)
    TextView orderdetailSpzj;
    @BindView(R.id.orderdetail_yfkje)
    TextView orderdetailYfkje;
    @BindView(R.id.rv_orderdetail_spqd)
    RecyclerView rvOrderdetailSpqd;
    @BindView(R.id.order_detail_img)
    ImageView orderDetailImg;
    @BindView(R.id.tv_count_time)
    TextView tvCountTime;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;

    private OrderDetailsGoodsAdapter mAdapter;
    /**
     * Raw list of OrderTrackBean items shared with mAdapter. getData appends to it, and click and
     * onActivityResult index into it.
     */
    private List mList = new ArrayList();
    /**
     * Whether the goods list is currently expanded. onClick passes the old value to the animation
     * and then flips it.
     */
    private boolean isShow = false;
    private String mDjbh;
    private OrderDetailsPresenter mPresenter;
    /**
     * Payment window in seconds: 30 * 60 = 1800.
     */
    private int mMaxSecond = 30 * 60;
    private int mSecond = mMaxSecond;
    /**
     * Kept when parsing the order amount in initList fails.
     */
    private float mAmount = 1e10f;
    private boolean isShowTime = false;
    private final int REQUEST_CODE_PAY = 18;
    private final int REQUEST_CODE_PL = 19;
    /**
     * Index of the item whose review screen is open; -1 means none, and onActivityResult then
     * ignores review results.
     */
    private int mReleasePosition = -1;
    private String mCreateTime;
    private TimerUtils tUtils;
    private TimePresenter presenter;
    private boolean isShowPl = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setToolBar("订单详情");
        // initList must run before the presenter call and the timer check, since it sets mDjbh and
        // isShowTime from the intent.
        initList();
        mPresenter = new OrderDetailsPresenter(this);
        mPresenter.getData(mDjbh);
        if (isShowTime) {
            llPay.setVisibility(View.VISIBLE);
            tUtils = new TimerUtils();
            tUtils.startTiming(this);
            presenter = new TimePresenter(this);
        }
        // The adapter gets the same mList instance, so rows added later in getData appear after
        // notifyDataSetChanged.
        mAdapter = new OrderDetailsGoodsAdapter(this, mList);
        mAdapter.setClickListener(this);
        mAdapter.setShowPl(isShowPl);
        rvOrderdetailSpqd.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvOrderdetailSpqd.setAdapter(mAdapter);
        rvOrderdetailSpqd.setHasFixedSize(true);
        rvOrderdetailSpqd.setNestedScrollingEnabled(false);
    }

    private void initList() {
        // The intent must carry a MallBean under "mallBean"; without it getSerializableExtra
        // returns null and the next line throws NullPointerException.
        MallBean bean = (MallBean) getIntent().getSerializableExtra("mallBean");
        isShowPl = bean.getFukuanstatus().equals("7");
        isShowTime = bean.getFukuanstatus().equals("1");
        mDjbh = bean.getDingdanbh();
        mCreateTime = bean.getAdd_time();
        // A non-numeric amount shows a toast and leaves mAmount at its default.
        try {
            mAmount = Float.parseFloat(bean.getDingdanjine());
        } catch (NumberFormatException e) {
            ShowUtils.showToast("订单总金额出现异常");
        }
        orderdetailDdbh.setText("单据编号：" + mDjbh);
        orderdetailXdsj.setText("下单时间：" + mCreateTime);
        orderdetailFkzt.setText("付款状态：" + bean.getFukuanName());
        orderdetailZffs.setText("支付方式：" + bean.getZffs());
        orderdetailYfkje.setText("应付金额：" + mAmount);
        orderdetailSpzj.setText("商品总价：" + bean.getPrice());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_gooddetail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the first three items set c and go on to ToActivity. The member item restarts
        // HomeActivity with the "mine" extra and closes this screen. Unknown ids do nothing.
        Class c = null;
        switch (item.getItemId()) {
            case R.id.action_shouye:
                c = HomeActivity.class;
                break;
            case R.id.action_xiaoxi:
                c = XiaoXiActivity.class;
                break;
            case R.id.action_shoucang:
                c = MyCollectionActivity.class;
                break;
            case R.id.action_huiyuan:
                ActivityManager.finishActivity(HomeActivity.class);
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("mine", "4");
                startActivity(intent);
                finish();
                return true;
            default:
                return true;
        }
        ToActivity(c);

        return true;
    }

    @OnClick({R.id.order_detail_img, R.id.orderdetail_spqd, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_detail_img:
            case R.id.orderdetail_spqd:
                // A GONE list is made visible before the animation runs, and isShow is passed as
                // the state before this tap.
                if (rvOrderdetailSpqd.getVisibility() == View.GONE)
                    rvOrderdetailSpqd.setVisibility(View.VISIBLE);
                AnimUtils.setImageView(orderDetailImg).performAnim2(rvOrderdetailSpqd, isShow);
                isShow = !isShow;
                break;
            case R.id.tv_pay:
                // Payment opens only while time remains, and the remaining seconds minus one are
                // passed on, e.g. 600 left sends 599.
                if (mSecond > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("djbh", mDjbh);
                    bundle.putString("state", "支付成功！");
                    bundle.putString("cjcs", "");
                    bundle.putFloat("amount", mAmount);
                    bundle.putInt("second", mSecond - 1);
                    startActivityForResult(new Intent(this, PayActivity.class).putExtras(bundle), REQUEST_CODE_PAY);
                }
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
    public void error(String message) {
        ShowUtils.showToast(message);
    }

    @Override
    public void getData(JSONObject jsonObject) throws JSONException {
        // Items come from orderDt in the first element of list. Each object becomes one
        // OrderTrackBean, and an IsCriticism of Y in any case sets its evaluate flag.
        JSONArray ar = jsonObject.getJSONArray("list").getJSONObject(0).getJSONArray("orderDt");
        for (int i = 0; i < ar.length(); i++) {
            JSONObject object = ar.getJSONObject(i);
            OrderTrackBean bean = new OrderTrackBean();
            bean.setId(object.getString("Id"));
            bean.setShimg(object.getString("ImgUrl"));
            bean.setShname(object.getString("Goods_Title"));
            bean.setShgg(object.getString("Drug_Spec"));
            bean.setShnum(object.getString("Quantity"));
            bean.setShprice(object.getString("Real_Price"));
            bean.setGoodid(object.getString("Article_Id"));
            bean.setEvalute(object.getString("IsCriticism").equalsIgnoreCase("Y"));
            bean.setAmount(object.getString("TaxAmount"));
            mList.add(bean);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void click(int position, int index) {
        // index is the item row and position is the action: 0 opens goods detail, and 1 opens the
        // review screen and waits for its result.
        OrderTrackBean bean = (OrderTrackBean) mList.get(index);
        switch (position) {
            case 0:
                Intent intent = new Intent(AppManager.activity, GoodsDetailActivity.class);
                intent.putExtra("articleid", bean.getGoodid());
                startActivity(intent);
                break;
            case 1:
                // Remembered so onActivityResult knows which item the review belongs to.
                mReleasePosition = index;
                startActivityForResult(new Intent(AppManager.activity, ReleaseEvaluateActivity.class)
                                .putExtra("articleid", bean.getGoodid())
                                .putExtra("spname", bean.getShname())
                                .putExtra("imageurl", bean.getShimg())
                                .putExtra("orderNo", mDjbh)
                                .putExtra("id", bean.getId())
                        , REQUEST_CODE_PL);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from PayActivity closes this screen, whatever the resultCode.
        if (requestCode == REQUEST_CODE_PAY) {
            finish();
        } else if (requestCode == REQUEST_CODE_PL && mReleasePosition != -1) {
            ((OrderTrackBean) mList.get(mReleasePosition)).setEvalute(data != null);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    public void onResultTime() {
        // Each tick takes one second off and shows the formatted remainder. Once the count is at
        // zero, the payment closes instead.
        if (mSecond > 0) {
            mSecond--;
            tvCountTime.setText("支付状态　" + tUtils.getCountDown(mSecond));
        } else {
            overTime();
        }
    }

    private void overTime() {
        tUtils.TimerDestory();
        // With the pay button disabled, onClick can no longer start a payment for this order.
        tvPay.setEnabled(false);
        tvPay.setText("支付关闭");
        tvCountTime.setText("支付状态：支付超时，订单已取消");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter is created only for orders awaiting payment, so the null check also skips all
        // other orders.
        if (isShowTime && presenter != null)
            presenter.systemTime();
    }

    @Override
    public void resultSystemTime(JSONObject jsonObject) throws JSONException {
        String newTime = jsonObject.getJSONObject("Result").getString("system_time");
        // Remaining time is the 1800-second limit minus what TimerUtils derives from the creation
        // and server times; if that gives 600, then 1200 seconds remain.
        mSecond = mMaxSecond - tUtils.getCountDown(mCreateTime, newTime);
        if (mSecond <= 0) {
            overTime();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tUtils exists only for orders awaiting payment, hence the null check.
        if (tUtils != null)
            tUtils.TimerDestory();
    }
}
