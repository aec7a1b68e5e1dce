/*
 * Binds MallBean order rows: order number, status name, name and time on two lines, and paid
 * amount. Two buttons depend on getState(). Five controls report taps to the AdapterClickListener
 * as a code plus the row position: 0 for btn_wlcx, 1 for goumai, 2 for chakan, 3 for btn_plth and
 * 4 for iv_more.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.goods.MallBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class OrderListAdapter extends PerfectAdapter{
    private AdapterClickListener adapterClickListener;
    public OrderListAdapter(Context context, List list) {
        super(context, R.layout.item_mine_order, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object object) {
        MallBean lisBean = (MallBean) object;
        viewholder.setText(R.id.mine_order_ddbh, ("订单编号：") + lisBean.getDingdanbh());
        viewholder.setText(R.id.mine_order_status, lisBean.getFukuanName());
        // Name and add time are joined with a newline so they take two lines of one TextView.
        viewholder.setText(R.id.mine_order_time, lisBean.getName()+"\n"+lisBean.getAdd_time());

        viewholder.setText(R.id.mine_order_jine, String.valueOf(Html.fromHtml("实付金额:<html><font color='#C60001'>" + lisBean.getDingdanjine() + "</html>")));
        Button btn_wlcx = (Button) viewholder.getView(R.id.btn_mine_order_wlcx);
        Button btn_plth = (Button) viewholder.getView(R.id.btn_mine_order_plth);
        // The two thresholds stack: state 4 shows neither button, states 5 and 6 show only
        // btn_wlcx, and state 7 or higher shows both.
        int state = lisBean.getState();
        if (state > 4) {
            // A hidden button may keep a listener from an earlier bind, but a GONE view cannot be
            // tapped, so code 0 only arrives while the state is above 4.
            btn_wlcx.setVisibility(View.VISIBLE);
            btn_wlcx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterClickListener.click(0, viewholder.getPosition());
                }
            });
        } else {
            btn_wlcx.setVisibility(View.GONE);
        }
        if (state > 6) {
            btn_plth.setVisibility(View.VISIBLE);
            btn_plth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapterClickListener.click(3, viewholder.getPosition());
                }
            });
        } else {
            btn_plth.setVisibility(View.GONE);
        }

        //点击事件
        viewholder.setOnCLickListener(R.id.btn_mine_order_goumai, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.click(1,viewholder.getPosition());
            }
        });
        viewholder.setOnCLickListener(R.id.btn_mine_order_chakan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.click(2,viewholder.getPosition());
            }
        });
        viewholder.setOnCLickListener(R.id.iv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.click(4,viewholder.getPosition());
            }
        });
    }
}
