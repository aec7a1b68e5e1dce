/*
 * Banner image loader that casts the view to ImageView, sets CENTER_INSIDE so the whole image fits
 * without being enlarged, and loads path, turned into a string with String.valueOf, through
 * GlideUtils.setImage.
 */
package com.fenbemex.basic.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alrabex.banner.loader.ImageLoader;

import zzsk.com.basic_module.utils.image.GlideUtils;

public class GlideImageLoaderGD extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        displayImage(context, path, ((ImageView) imageView));

    }


    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        GlideUtils.setImage(String.valueOf(path), imageView);
    }
}
