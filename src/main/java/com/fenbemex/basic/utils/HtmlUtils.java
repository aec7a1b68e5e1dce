/*
 * Sets HTML text into a TextView and loads each image source through Glide. The image getter
 * returns an empty placeholder at once; when loading ends, the image is put into the placeholder,
 * scaled to the view width, and the text is set again to redraw.
 */
package com.fenbemex.basic.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 把 HTML（说明书等）显示到 TextView，<img> 图片用 Glide 异步加载，按 TextView 宽度等比缩放。
 */
public class HtmlUtils {

    public static void init(final TextView textView, final String html) {
        textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Starts with no levels, so it draws nothing until the image arrives.
                final LevelListDrawable holder = new LevelListDrawable();
                Glide.with(textView.getContext()).load(source).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Uses the view's width once it is laid out, else the image's own width. A
                        // 800x600 image in a 400-pixel view gets height 600 * 400 / 800 = 300; an
                        // image with no intrinsic width gets height 0.
                        int width = textView.getWidth() > 0 ? textView.getWidth() : resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicWidth() > 0
                                ? resource.getIntrinsicHeight() * width / resource.getIntrinsicWidth() : 0;
                        holder.addLevel(1, 1, resource);
                        holder.setBounds(0, 0, width, height);
                        // Switching to level 1 makes the placeholder draw the loaded image.
                        holder.setLevel(1);
                        // Setting the same text again makes the TextView lay out the text with the
                        // new image bounds.
                        textView.setText(textView.getText());
                    }
                });
                return holder;
            }
        }, null));
    }
}
