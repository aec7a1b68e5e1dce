/*
 * Binds MallBean goods rows for order submission: name, quantity, a line total, and a promotion
 * tag with an optional description. The whole bind runs inside a try block, so any exception is
 * printed and the row keeps whatever was set before the exception.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.bean.goods.MallBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class OrderGoodsAdapter extends PerfectAdapter{

    public OrderGoodsAdapter(Context context, List list) {
        super(context, R.layout.item_submitcargoods, list);
    }

    @Override
    public void setData(PerfectViewholder viewholder, Object object) {
        try {
            MallBean mallBean = (MallBean) object;
            TextView cxBsView = (TextView) viewholder.getView(R.id.tv_goods_cxbs);
            TextView cxContentView = (TextView) viewholder.getView(R.id.tv_goods_cx_content);
            viewholder.setText(R.id.teGoodsName, mallBean.getShmc());
            viewholder.setText(R.id.teGoodsNum, SymbolHelp.cheng + mallBean.getShnum());
            // The line total is quantity times unit price from DecimalUtil.multiplyWithScale,
            // prefixed with SymbolHelp.rmb.
            viewholder.setText(R.id.tePrice, "合计：" + SymbolHelp.rmb + DecimalUtil.multiplyWithScale(mallBean.getShnum(), mallBean.getPrice()));
            GlideUtils.setImage(mallBean.getImgname(), (ImageView) viewholder.getView(R.id.imageGoods), true);

            String cxBsText = mallBean.getCxBs();
            // An empty tag hides the badge; any other text is shown as it is.
            if (cxBsText.isEmpty()) {
                cxBsView.setVisibility(View.GONE);
            } else {
                cxBsView.setVisibility(View.VISIBLE);
                cxBsView.setText(cxBsText);
            }
            // The description appears only for these two promotion tags, and only when
            // getPromRule() is not "FC" in any letter case; every other tag hides it.
            if (cxBsText.equals("满赠") || cxBsText.equals("买赠")) {
                if (mallBean.getPromRule().equalsIgnoreCase("FC")) {
                    cxContentView.setVisibility(View.GONE);
                } else {
                    cxContentView.setVisibility(View.VISIBLE);
                    cxContentView.setText(mallBean.getDecaribe());
                }
            } else {
                cxContentView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
