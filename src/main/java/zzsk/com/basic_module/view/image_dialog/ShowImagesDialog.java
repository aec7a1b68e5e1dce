/*
 * A full-screen image viewer. One ImageView per URL is built up front and loaded through Glide,
 * then paged by a ViewPager whose adapter hands out those same views. A counter at the bottom
 * follows the selected page, and tapping any image dismisses the dialog.
 */
package zzsk.com.basic_module.view.image_dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全屏看图：左右滑动切换图片，底部显示 当前/总数，点图片关闭。
 */
public class ShowImagesDialog extends Dialog {

    public ShowImagesDialog(Context context, String url) {
        // A single URL becomes a one-element list so both constructors share the same setup.
        this(context, Collections.singletonList(url));
    }

    public ShowImagesDialog(Context context, final List urls) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        ViewPager pager = new ViewPager(context);
        final TextView tvIndex = new TextView(context);
        tvIndex.setTextColor(0xFFFFFFFF);
        final List<ImageView> views = new ArrayList<>();
        // The list is raw, so each element is turned into a string with String.valueOf before
        // loading.
        for (Object url : urls) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // All images start loading at construction, not when their page is first shown.
            Glide.with(context).load(String.valueOf(url)).into(imageView);
            views.add(imageView);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                // The view itself is the page key, which is why isViewFromObject compares by
                // identity.
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + views.size());
            }
        });
        // The counter starts at 1/n, or at 0/0 for an empty list, because the page listener only
        // rewrites it after a page is selected.
        tvIndex.setText((views.isEmpty() ? 0 : 1) + "/" + views.size());
        // The pager uses the stored screen width when it is above zero and otherwise fills the
        // parent; it is centred either way.
        root.addView(pager, new FrameLayout.LayoutParams(Config.EXACT_SCREEN_WIDTH > 0 ? Config.EXACT_SCREEN_WIDTH
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The 60 is raw pixels, not dp, so the gap varies with screen density.
        lp.bottomMargin = 60;
        root.addView(tvIndex, lp);
        setContentView(root);
    }
}
