/*
 * Reuses GoodsCxAdapter's layout and binding unchanged; taps are reported only once
 * setClickListener is called.
 */
package com.fenbemex.adapter;

import android.content.Context;

import java.util.List;

/**
 * 促销详情弹窗的列表（标记 + 完整说明），行与 GoodsCxAdapter 相同，不设点击回调。
 */
public class GoodsCxDetailsAdapter extends GoodsCxAdapter {

    public GoodsCxDetailsAdapter(Context context, List list) {
        super(context, list);
    }
}
