/*
 * Banner image loader for int paths: path is cast to int, so it must be an Integer; any other type
 * throws ClassCastException and null throws NullPointerException before GlideUtils.setImage runs.
 */
package com.fenbemex.basic.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alrabex.banner.loader.ImageLoader;

import zzsk.com.basic_module.utils.image.GlideUtils;

public class GlideImageLoaderInt extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        displayImage(context,path,((ImageView)imageView));

    }
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.setImage((int)path,imageView);
    }
}
