/*
 * Shows named picture slots, each with three display states chosen by whether the entity has an
 * image path or a bitmap. Taps go to the listener with codes 0 (image tapped while empty), 1
 * (update label) and 2 (delete icon). An image that has a path opens a full-screen preview dialog
 * instead of notifying the listener. The listener must be set before any tap, since the handlers
 * call it directly.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.ZZhEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.DensityUtil;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.image_dialog.ShowImagesDialog;

public class UpPictureAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public UpPictureAdapter(Context context, List list) {
        super(context, R.layout.item_picture, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        final ZZhEntity entity = (ZZhEntity) o;
        viewholder.setText(R.id.tv_name, entity.getName());
        ImageView imageView = (ImageView) viewholder.getView(R.id.iv_photo);
        // The cast requires iv_photo to sit directly inside a RelativeLayout in item_picture.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // getImagePath must not return null, because isEmpty is called on it here and again on
        // each tap.
        if (entity.getImagePath().isEmpty()) {
            // Bitmap but no path: shows the bitmap at 105dp with no delete icon.
            if (entity.getBitmap() != null) {
                viewholder.getView(R.id.iv_delete).setVisibility(View.GONE);
                params.height = DensityUtil.dip2px(mContext, 105f);
                params.width = DensityUtil.dip2px(mContext, 105f);
                imageView.setLayoutParams(params);
                GlideUtils.setImage(entity.getBitmap(), imageView);
            } else {
                // Neither path nor bitmap: shows the upload placeholder at the smaller 45dp size.
                GlideUtils.setImage(R.drawable.ic_up_picture, imageView);
                viewholder.getView(R.id.iv_delete).setVisibility(View.GONE);
                params.height = DensityUtil.dip2px(mContext, 45f);
                params.width = DensityUtil.dip2px(mContext, 45f);
                imageView.setLayoutParams(params);
            }
        } else {
            // Path present: the delete icon is visible and the image loads from the path at 105dp.
            // Every branch sets size and delete visibility itself, because a reused holder keeps
            // the previous row's values.
            viewholder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            GlideUtils.setImage(entity.getImagePath(), imageView);
            params.height = DensityUtil.dip2px(mContext, 105f);
            params.width = DensityUtil.dip2px(mContext, 105f);
            imageView.setLayoutParams(params);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity is the one bound here, so the check reflects this row. A bitmap-only
                // slot still has an empty path and reports code 0.
                if (entity.getImagePath().isEmpty()) {
                    adapterClickListener.click(0, viewholder.getPosition());
                } else {
                    // The preview is opened on AppManager.activity rather than on mContext.
                    new ShowImagesDialog(AppManager.activity, entity.getImagePath()).show();
                }
            }
        });
        viewholder.getView(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.click(1, viewholder.getPosition());
            }
        });
        // Code 2 only arrives from rows that have a path. The delete icon is GONE in both
        // empty-path states, and a GONE view receives no clicks.
        viewholder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.click(2, viewholder.getPosition());
            }
        });
    }
}
