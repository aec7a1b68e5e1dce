/*
 * Banner image loader that casts the view to ImageView, gives it 10dp left and right padding
 * converted to pixels, and loads path as a string through GlideUtils.setOrAImage with the fixed
 * argument 6.
 */
package com.fenbemex.basic.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alrabex.banner.loader.ImageLoader;

import zzsk.com.basic_module.utils.DensityUtil;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        displayImage(context,path,((ImageView)imageView));

    }
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setPadding(DensityUtil.dip2px(context, 10),0,DensityUtil.dip2px(context, 10),0);
        GlideUtils.setOrAImage(String.valueOf(path),imageView,6);
    }
}
