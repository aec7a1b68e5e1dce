/*
 * Shows a splash screen with one drawable in a banner and a countdown label, then opens
 * HomeActivity. onCreate opens the database and the push helper, then asks for external storage
 * permission with request code 101. If that check returns true, it starts the crash service and
 * initStartImage at once. Otherwise initStartImage runs later from the grant callback in
 * onRequestPermissionsResult. initStartImage posts message 0 to handler, whose handleMessage
 * starts the countdown and stores its TimeUtil in backTime; onDestroy stops that timer, drops
 * pending messages and closes the database opened in onCreate.
 */
package com.fenbemex.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.common.GlideImageLoaderStartImage;
import com.fenbemex.basic.utils.manager.JPushHelpter;
import com.fenbemex.database.DBManager;
import com.fenbemex.service.SaveCrashValueService;
import com.fenbemex.service.StartImageService;
import com.alrabex.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.interfaces.OnRequestBackTimeListener;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;

public class StartImageActivity extends BaseActivity {
    /**
     * Bound to the view with id tvNum. It shows the remaining count and also works as the skip
     * button.
     */
    @BindView(R.id.tvNum)
    TextView tvTime;
    @BindView(R.id.bnStartImage)
    Banner bnStartImage;
    /**
     * Opened in onCreate and closed in onDestroy.
     */
    private DBManager dbManager;
    /**
     * Holds the countdown started by handler, kept here so onDestroy can stop it.
     */
    private TimeUtil backTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        dbManager = DBManager.initDB();
        JPushHelpter.init(getApplicationContext());
        if (PermissionUtil.getExternalStoragePermissions(AppManager.activity, 101)) {
            startService(new Intent(StartImageActivity.this, SaveCrashValueService.class));
            initStartImage();
        }
    }

    private void initStartImage() {
        // Starts StartImageService before the banner is built; the banner is given a single local
        // drawable.
        startService(new Intent(this, StartImageService.class));
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.home_loaddingimage);

        bnStartImage.setImageLoader(new GlideImageLoaderStartImage())
                .setImages(list)
                .setBannerStyle(1)
                .setIndicatorGravity(6)
                .start();
        tvTime.setVisibility(View.VISIBLE);
        // The label is made visible first, then message 0 is queued. The countdown begins when the
        // main looper delivers the message, after this method returns.
        handler.sendEmptyMessage(0);
        MWindowManager.init(activity).lighton();
    }

    /**
     * Treats every message the same way and ignores msg.what. Each run creates a new TimeUtil and
     * replaces backTime.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final TimeUtil timeUtil = TimeUtil.init();
            backTime = timeUtil;
            // Countdown of 5 before moving on to the home screen
            timeUtil.getBackTime(5, new OnRequestBackTimeListener() {
                @Override
                public void onBackTime(int time) {
                    // A count of 0 opens HomeActivity, stops the timer and finishes this screen.
                    // Any other count only updates the label text.
                    if (time == 0) {
                        startActivity(new Intent(activity, HomeActivity.class));
                        timeUtil.finishBackTime();
                        finish();
                    } else {
                        tvTime.setText(time + "　跳转");
                    }
                }
            });
            // Tapping the label skips the rest of the countdown, using the same three steps as
            // reaching 0.
            tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(activity, HomeActivity.class));
                    timeUtil.finishBackTime();
                    finish();
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        // Dropping queued messages keeps handleMessage from starting a countdown after the
        // activity is destroyed.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (backTime != null) backTime.finishBackTime();
        dbManager.closeDB();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the splash cannot be dismissed. Every other key returns false
        // and is left unhandled.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On grant, a toast shows once per granted permission and then initStartImage runs. On
        // denial, the process exits inside the loop, right after the first denied permission's
        // toast.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionUtil.OnRequestPermissionsResultCallbacks() {
            @Override
            public void onPermissionsGranted(int requestCode, List perms, boolean isAllGranted) {
                for (String value : (List<String>) perms) {
                    ShowUtils.showToast("已同意权限");
                }
                initStartImage();
            }

            @Override
            public void onPermissionsDenied(int requestCode, List perms, boolean discard) {
                for (String value : (List<String>) perms) {
                    ShowUtils.showToast("已拒绝权限,退出程序" + value);
                    System.exit(0);
                }
            }
        });
    }
}
