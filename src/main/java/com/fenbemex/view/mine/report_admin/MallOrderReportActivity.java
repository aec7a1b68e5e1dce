/*
 * Shows four mall summary cards for a date range: sales amount, order count, customer count and
 * industrial amount. onCreate sets the default range from day 01 of the current month to today,
 * shows it in two labels, starts the load and builds a RecyclerView adapter over mList. getData
 * posts the range and the stored user id behind a loading dialog, rebuilds mList from the first
 * object of the reply and notifies the adapter. The options menu and a tap on either date label
 * open the same date dialog. Confirming the end date reloads.
 */
package com.fenbemex.view.mine.report_admin;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.bean.mine.MallOrderBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.doubletime.OnSureLisener;
import zzsk.com.basic_module.view.doubletime.TimeDilaogUtils;

public class MallOrderReportActivity extends BaseActivity {
    @BindView(R.id.tv_report_startdate)
    TextView tvReportStartdate;
    @BindView(R.id.tv_report_enddate)
    TextView tvReportEnddate;
    @BindView(R.id.rv_mallreport)
    RecyclerView rvMallreport;
    /**
     * Created in onCreate after getData has started; the response callback notifies it once data
     * arrives.
     */
    private PerfectAdapter mAdapter;
    /**
     * After a successful load it holds exactly four MallOrderBean cards; it is cleared first, so a
     * reload replaces them instead of adding more.
     */
    private ArrayList mList = new ArrayList();
    private String mStartT, mEndT;

    private void getData() {
        // The dialog is dismissed in both callbacks, including when parsing fails.
        showLoadingDialog();
        String url = "http://www.server.example:9001/jiekou/app_boss_report.ashx";
        // Unlike the goods report, no paging fields are sent, because the reply carries a single
        // summary object.
        String params = "{\"type\":\"OrderMt\",\"ksrq\":\"" + mStartT + "\",\"jsrq\":\"" + mEndT + "\",\"user_id\":\"" + SharedPreferencesUtils.init().getStringVlue("id") +
                "\"}";
        HttpHelper.setValue(url, params).loadDate(new OnLoadResult() {
            @Override
            public void loadError(String arg) {
                // On a network error only the dialog is closed, and the cards already shown stay
                // as they are.
                dismissLoadingDialog();
            }

            @Override
            public void loadValue(JSONObject object) {
                try {
                    dismissLoadingDialog();
                    mList.clear();
                    // The summary is the first object of the first inner array of Result.
                    JSONObject jo = object.getJSONArray("Result").getJSONArray(0).getJSONObject(0);
                    // Each card pairs a background image, a label, the server value formatted by
                    // addComma, and a shadow color.
                    mList.add(new MallOrderBean(R.mipmap.mallreport_1, "商城总销量金额(元　不含工业)", DecimalUtil.addComma(jo.getString("taxamount")), Color.parseColor("#44b1bf")));
                    mList.add(new MallOrderBean(R.mipmap.mallreport_2, "商城总订单(个)", DecimalUtil.addComma(jo.getString("order_count")), Color.parseColor("#66a9f8")));
                    mList.add(new MallOrderBean(R.mipmap.mallreport_3, "商城客户总量(人)", DecimalUtil.addComma(jo.getString("user_count")), Color.parseColor("#707fa8")));
                    mList.add(new MallOrderBean(R.mipmap.mallreport_4, "工业总金额(元)", DecimalUtil.addComma(jo.getString("taxamount")), Color.parseColor("#5980f1")));
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // mList was already cleared before the failing read, so this notify empties
                    // the list before the toast.
                    mAdapter.notifyDataSetChanged();
                    ShowUtils.showToast("加载失败");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order_report);
        ButterKnife.bind(this);

        setToolBar("商城汇总");
        mStartT = TimeUtil.getStringMonth() + "-01";
        mEndT = TimeUtil.getStringDateShort();
        // The labels mirror mStartT and mEndT; every date change updates both the field and its
        // label.
        tvReportStartdate.setText(mStartT);
        tvReportEnddate.setText(mEndT);

        getData();
        // setData binds one card: the name and amount each get a shadow with radius 3 and offset
        // 4,4 in the card's color, and GlideUtils puts the card's drawable into the background
        // image.
        mAdapter = new PerfectAdapter(this, R.layout.item_mallorder_report, mList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object obj) {
                MallOrderBean mob = (MallOrderBean) obj;
                TextView name = (TextView) viewholder.getView(R.id.tv_report_name);
                name.setText(mob.getName());
                name.setShadowLayer(3f, 4f, 4f, mob.getColor());

                TextView amount = (TextView) viewholder.getView(R.id.tv_report_amount);
                amount.setText(mob.getAmount());
                amount.setShadowLayer(3f, 4f, 4f, mob.getColor());

                GlideUtils.setImage(mob.getDrawable(), (ImageView) viewholder.getView(R.id.iv_background));
            }
        };
        rvMallreport.setLayoutManager(new LinearLayoutManager(this));
        rvMallreport.setAdapter(mAdapter);
        // The list takes no part in nested scrolling with an enclosing scrolling parent.
        rvMallreport.setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_date, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            //获得日期
            TimeDilaogUtils.showCenterDialog(TimeUtil.strToDate(mStartT), TimeUtil.strToDate(mEndT), new OnSureLisener() {
                @Override
                public void onEndSure(Date date) {
                    mEndT = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    tvReportEnddate.setText(mEndT);
                    // Only the end-date confirmation reloads; a new start date waits for it.
                    getData();
                }

                @Override
                public void onStartSure(Date date) {
                    mStartT = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    tvReportStartdate.setText(mStartT);
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both labels open the same dialog, so the two cases fall through to one branch.
     */
    @OnClick({R.id.tv_report_startdate, R.id.tv_report_enddate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_report_startdate:
            case R.id.tv_report_enddate:
                TimeDilaogUtils.showCenterDialog(TimeUtil.strToDate(mStartT), TimeUtil.strToDate(mEndT), new OnSureLisener() {
                    @Override
                    public void onEndSure(Date date) {
                        mEndT = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        tvReportEnddate.setText(mEndT);
                        getData();
                    }

                    @Override
                    public void onStartSure(Date date) {
                        mStartT = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        tvReportStartdate.setText(mStartT);
                    }
                });
                break;
        }
    }
}
