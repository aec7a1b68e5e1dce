/*
 * Builds, without showing it, a loading dialog that the user cannot cancel, with a spinning image
 * from the xuan_zhuan animation and a message line, laid out to fill the dialog. The static isShow
 * flag is shared by every dialog built here: it turns true when one is shown and false when one is
 * dismissed, so callers can check it before building another.
 */
package com.fenbemex.basic.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbemex.R;

public class CustomProgressDialog {
    public static boolean isShow = false;

    public Dialog init(Context context, String msg){
        View view = LayoutInflater.from(context).inflate(R.layout.custom_progress_dialog,null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
        ImageView image = (ImageView) view.findViewById(R.id.img);
        TextView tv_msg = (TextView) view.findViewById(R.id.tipTextView);

        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.xuan_zhuan);
        image.startAnimation(rotate);
        tv_msg.setText(msg);
        Dialog loadingDialog = new Dialog(context,R.style.edit_AlertDialog_style);
        // Back and outside touches do not close it, so the caller must dismiss it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(layout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        loadingDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                isShow = true;
            }
        });
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });
        return loadingDialog;

    }
}
