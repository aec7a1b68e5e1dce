/*
 * Lets the user pick one of five paired comparison periods for the error report. The chosen row
 * index is saved in shared preferences, and on the next launch that row gets a check mark. A tap
 * asks ReportHelper for a date bundle for that row. If a bundle comes back, the choice is saved
 * and the bundle is returned to the caller as this activity's result.
 */
package com.fenbemex.view.mine.report_admin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.view.mine.report_admin.help.ReportHelper;

import java.util.ArrayList;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class ErrorSelectActivity extends BaseActivity {

    @BindView(R.id.rv_select)
    RecyclerView rvSelect;

    /**
     * Row labels; the position of each label is the index passed to ReportHelper and saved in
     * preferences, so the order here must match what ReportHelper expects.
     */
    private ArrayList mList = new ArrayList();
    private PerfectAdapter adapter;
    private String mOStartT;
    private String mOEndT;
    private String mNStartT;
    private String mNEndT;
    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_select);
        ButterKnife.bind(this);
        setToolBar("异常报表");

        // The index saved by an earlier selection; it defaults to 0 in the field if nothing sets
        // it.
        mPosition = SharedPreferencesUtils.init().getErrorReportMoudle();
        mList.add("本月　　　:　上月");
        mList.add("近两个月　:　前两个月");
        mList.add("近三个月　:　前三个月");
        mList.add("本季度　　:　上季度");
        mList.add("上半年　　:　下半年");
        adapter = new PerfectAdapter(this, R.layout.item_report_select, mList) {
            @Override
            public void setData(PerfectViewholder holder, Object item) {
                TextView tv = holder.getView(R.id.tv_select);
                // Only the row whose position equals the saved index gets the right-hand check
                // drawable.
                if (mPosition == holder.getPosition()) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_right_green_800_24dp), null);
                }

                tv.setText(item.toString());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the holder's current position, not a value captured at bind time,
                        // so the index matches the row actually tapped.
                        Bundle bundle = ReportHelper.responseDates(holder.getPosition());
                        // A null bundle leaves the screen open and the saved choice unchanged.
                        if (bundle != null) {
                            SharedPreferencesUtils.init().setErrorReportMoudle(holder.getPosition());
                            // The chosen dates travel back as extras under result code 0.
                            setResult(0, new Intent().putExtras(bundle));
                            finish();
                        }
                    }
                });
            }
        };

        rvSelect.setLayoutManager(new LinearLayoutManager(this));
        rvSelect.setAdapter(adapter);
    }
}
