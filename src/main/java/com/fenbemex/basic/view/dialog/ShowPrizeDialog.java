/*
 * The constructor is private, so callers go through init, then setContent, then show. The text is
 * applied in onCreate, so setContent must be called before the dialog is first shown.
 */
package com.fenbemex.basic.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenbemex.R;

/**
 * 抽奖结果弹窗：显示“恭喜获得…”，点“我知道了”关闭
 */
public class ShowPrizeDialog extends Dialog {
    private String content;

    private ShowPrizeDialog(Activity activity) {
        super(activity, R.style.MyDialog);
    }

    public static ShowPrizeDialog init(Activity activity) {
        return new ShowPrizeDialog(activity);
    }

    public ShowPrizeDialog setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_prize);
        ((TextView) findViewById(R.id.tvContent)).setText(content);
        findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
