/*
 * Static helpers that act on the activity held in AppManager.activity, so that field must be set
 * before any of them is called. They check whether a downloaded APK for a version is present and
 * passes a CRC check, deleting it when it fails. They also show a confirm dialog that clears the
 * cache and reports the remaining size to a listener, and launch a send intent with text and an
 * optional image.
 */
package com.fenbemex.helper;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.fenbemex.R;
import com.fenbemex.database.CacheUtil;
import com.fenbemex.internet.iview.OnReultStringListener;

import java.io.File;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;

public class FunctionHelper {

    /**
     * 检测是否安装apk
     */
    public static boolean isInstallApk(int newVersion) {
        //检测是否安装apk
        boolean isInstall = false;
        // The path is the download folder, the app name, the version and ".apk"; for version 12 it
        // ends in the app name followed by "12.apk".
        String APKPath = FileUtils.apkpath + AppManager.activity.getResources().getString(R.string.app_name) + newVersion + ".apk";
        if (FileUtils.fileIsExists(APKPath)) {
            // A file that fails this check is deleted, so the next call finds nothing and the
            // method returns false.
            boolean flag = FileUtils.checkDexCrcValue(AppManager.activity, APKPath);//验证
            if (flag) {
                isInstall = true;
            } else {
                FileUtils.deleFile(APKPath);//删除
            }
        }

        return isInstall;
    }

    public static void setCleanDialog(final OnReultStringListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.activity);
        builder.setTitle("温馨提示");
        builder.setMessage("您确定要清除缓存吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean cleared = false;
                try {
                    cleared = CacheUtil.clearAllCache(AppManager.activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The listener hears nothing when clearing fails or the size lookup throws; it is
                // only called with the new size after a successful clear.
                if (cleared) {
                    try {
                        String size = CacheUtil.getTotalCacheSize(AppManager.activity);
                        listener.onResult(size);
                    } catch (Exception ignored) {
                    }
                }

                // The dialog is dismissed whatever the outcome of the clear.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    public static void shareText(String title, String subject, String text, String imageLocation) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The type becomes image/jpg only when the path names an existing regular file; otherwise
        // it stays text/plain.
        if (imageLocation != null && !imageLocation.equals("")) {  // check if image
            try {
                File file = new File(imageLocation);
                if (file.exists() && file.isFile()) {
                    intent.setType("image/jpg");
                    // getUriForFile throws if the file is outside the provider's configured paths;
                    // that is logged and the intent goes out with text only.
                    Uri uri = FileProvider.getUriForFile(AppManager.activity, "com.fenbemex.fileProvider", file);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }
            } catch (Exception e) {
                ShowUtils.showErrorLog(e);
            }
        } else {
            intent.setType("text/plain");
        }
        // 纯文字分享
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // NEW_TASK is set because startActivity may be given a context that is not the foreground
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A chooser is shown only for a non-empty title; otherwise the system resolves the intent
        // directly.
        if (title != null && !"".equals(title)) {
            AppManager.activity.startActivity(Intent.createChooser(intent, title));
        } else {
            AppManager.activity.startActivity(intent);
        }

    }

}
