/*
 * Wraps Glide requests that load a url string, a drawable resource id or a bitmap into an
 * ImageView, with each public method choosing its own RequestOptions. Every call except the bitmap
 * one goes through into(). into() picks the load overload in load(), applies the options and
 * starts the request bound to the view. The placeholder, error and avatar pictures are framework
 * drawables, so no app resources are needed.
 */
package zzsk.com.basic_module.utils.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import zzsk.com.basic_module.utils.DensityUtil;

/**
 * Glide loads into ImageViews, from a url or a drawable id.
 */
public class GlideUtils {

    private static final int PLACEHOLDER = android.R.drawable.ic_menu_gallery;
    private static final int ERROR = android.R.drawable.ic_menu_report_image;
    private static final int AVATAR = android.R.drawable.ic_menu_myplaces;

    /**
     * An Integer model is loaded as a resource id and any other model is cast to String, so only
     * those two types can pass through here.
     */
    private static RequestBuilder<Drawable> load(Object model, ImageView imageView) {
        if (model instanceof Integer) return Glide.with(imageView).load((Integer) model);
        return Glide.with(imageView).load((String) model);
    }

    private static void into(Object model, ImageView imageView, RequestOptions options) {
        load(model, imageView).apply(options).into(imageView);
    }

    public static void setImage(String url, ImageView imageView) {
        into(url, imageView, new RequestOptions().placeholder(PLACEHOLDER).error(ERROR));
    }

    public static void setImage(android.graphics.Bitmap bitmap, ImageView imageView) {
        Glide.with(imageView).load(bitmap).into(imageView);
    }

    public static void setImage(int resId, ImageView imageView) {
        into(resId, imageView, new RequestOptions());
    }

    /**
     * Goods picture: placeholder while loading, kept in the disk cache at every size.
     */
    public static void setImage(String url, ImageView imageView, boolean cache) {
        RequestOptions options = new RequestOptions().placeholder(PLACEHOLDER).error(ERROR);
        // With cache false the request keeps Glide's default disk cache strategy; true stores both
        // the source and the transformed results.
        if (cache) options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
        into(url, imageView, options);
    }

    /**
     * No placeholder or error picture.
     */
    public static void setImageNoCar(String url, ImageView imageView) {
        into(url, imageView, new RequestOptions());
    }

    public static void setImageNoCar(int resId, ImageView imageView) {
        into(resId, imageView, new RequestOptions());
    }

    /**
     * Module icon, fitted inside the view.
     */
    public static void setMoudleImage(String url, ImageView imageView) {
        into(url, imageView, new RequestOptions().fitCenter().error(ERROR));
    }

    /**
     * Round avatar; an empty url shows the default avatar.
     */
    public static void setUserImage(String url, ImageView imageView) {
        // A null url shows the fallback and a failed load shows the error picture; the
        // placeholder, error and fallback slots all use the same avatar drawable.
        into(url, imageView, new RequestOptions().circleCrop().placeholder(AVATAR).error(AVATAR).fallback(AVATAR));
    }

    /**
     * Picture with rounded corners (radius in dp, 6 by default).
     */
    public static void setOrAImage(String url, ImageView imageView) {
        setOrAImage(url, imageView, 6);
    }

    public static void setOrAImage(String url, ImageView imageView, int radius) {
        rounded(url, imageView, radius);
    }

    public static void setOrAImage(int resId, ImageView imageView, int radius) {
        rounded(resId, imageView, radius);
    }

    private static void rounded(Object model, ImageView imageView, int radius) {
        // Glide's RoundedCorners rejects a radius of zero or less, so a converted value under 1
        // pixel is raised to 1.
        int px = Math.max(1, DensityUtil.dip2px(imageView.getContext(), radius));
        // transforms() runs CenterCrop before RoundedCorners, so the corners are cut on the
        // cropped picture that already fills the view.
        into(model, imageView, new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(px))
                .placeholder(PLACEHOLDER).error(ERROR));
    }
}
