/*
 * Lays out a sign-in grid where each cell's place in the list picks its type. The last cell shows
 * a multiplier built from mLQNum, and the one before it is the current day showing mReward. All
 * earlier cells show a past day with its signed state. The two values come from setSignData and
 * are only read during binding, and every cell gets a height based on a quarter of the screen
 * width.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.SignBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class SignAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;
    /**
     * Both default to "0", so cells bound before setSignData is called still show a number.
     */
    private String mLQNum = "0";
    private String mReward = "0";

    public SignAdapter(Context context, List list) {
        super(context, R.layout.item_sign, list);
    }

    /**
     * Stores the values without redrawing, so cells already bound keep the old text until the
     * adapter is told to refresh.
     */
    public void setSignData(String lq_num,String reward){
        mLQNum = lq_num;
        mReward = reward;
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(PerfectViewholder viewholder, Object o) {
        // The cast runs before the position check, so even the last multiplier cell must hold a
        // SignBean.
        SignBean data = (SignBean) o;
        TextView tv_sign_jf = (TextView) viewholder.getView(R.id.tv_sign_jf);
        TextView tv_sign_day = (TextView) viewholder.getView(R.id.tv_sign_day);
        TextView tv_sign_month = (TextView) viewholder.getView(R.id.tv_sign_month);
        ImageView iv_sign_right = (ImageView) viewholder.getView(R.id.iv_sign_right);
        // Last cell: hides the time row and shows the multiplier in enlarged orange italics on a
        // white background. For example, an mLQNum of "3" gives ×3.
        if (viewholder.getPosition() == getSize()-1) {
            viewholder.getView(R.id.ll_time).setVisibility(View.GONE);
            String k = "×"+mLQNum;
            tv_sign_jf.setText(Html.fromHtml("<font color='#ff4500'><big><big><big><big><big><i>" + k + "</i></big></big></big></big></big></font>"));
            tv_sign_jf.setTextColor(Color.GRAY);
            viewholder.getView(R.id.rl_sign).setBackgroundColor(Color.WHITE);
        } else if (viewholder.getPosition() == getSize()-2){
            tv_sign_day.setText("今天");
            tv_sign_month.setText("");
            tv_sign_jf.setText("+"+mReward+"积分");
            tv_sign_jf.setVisibility(View.VISIBLE);
            if (data.isSign()){
                GlideUtils.setImage(R.drawable.ic_sign_right, iv_sign_right);
            }
        } else {
            tv_sign_day.setText(data.getDay());
            tv_sign_month.setText("/" + data.getMonth());
            // Signed past days show the check icon and the points they earned. Unsigned days show
            // the other icon and hide the points text.
            if (data.isSign()) {
                GlideUtils.setImage(R.drawable.ic_sign_right, iv_sign_right);
                tv_sign_jf.setText("+"+data.getAddJf()+"积分");
                tv_sign_jf.setVisibility(View.VISIBLE);
            } else {
                GlideUtils.setImage(R.drawable.ic_no_sign, iv_sign_right);
                tv_sign_jf.setVisibility(View.GONE);
            }
        }
        RelativeLayout rl_sign = (RelativeLayout) viewholder.getView(R.id.rl_sign);
        ViewGroup.LayoutParams params = rl_sign.getLayoutParams();
        // Height is (screen width + 20) / 4 in pixels, so on a 1080 px wide screen each cell is
        // 275 px tall.
        params.height = (mContext.getResources().getDisplayMetrics().widthPixels + 20) / 4;
        rl_sign.setLayoutParams(params);
    }
}
