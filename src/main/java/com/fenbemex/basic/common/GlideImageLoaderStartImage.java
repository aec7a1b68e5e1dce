/*
 * Banner image loader that loads path with Glide, caching both the source and the resized image on
 * disk, without a transition animation, and showing home_loaddingimage on error.
 */
package com.fenbemex.basic.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenbemex.R;
import com.alrabex.banner.loader.ImageLoader;

import zzsk.com.basic_module.manager.AppManager;

public class GlideImageLoaderStartImage extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        displayImage(context,path,((ImageView)imageView));

    }
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.home_loaddingimage)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (imageView != null){
            // Glide is started from the shared AppManager.context rather than the passed context;
            // while that field is still null, the image is silently skipped.
            if(AppManager.context == null){
                return;
            }
            Glide.with(AppManager.context).load(path).apply(options).into(imageView);
        }
    }
}
