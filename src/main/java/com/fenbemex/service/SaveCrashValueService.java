/*
 * Uploads the files in the hj_crash folder under FileUtils.filePath and then deletes them.
 * onStartCommand lists the folder and hands every file to HttpHelper in a single request. In
 * either callback it deletes those files and stops the service. A missing or empty folder stops
 * the service at once.
 */
package com.fenbemex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import zzsk.com.basic_module.utils.file.FileUtils;

public class SaveCrashValueService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String clientValue = "http://api.example:9001/jiekou/app_crash_value.ashx";
        // The trailing File.separator lets each listed name be appended directly to build a full
        // file path.
        String path = FileUtils.filePath + "hj_crash" + File.separator;
        final File mRootDirectory = new File(path);
        if (!mRootDirectory.exists()) {
            // stopSelf does not return from the method; the exists checks below are what keep the
            // upload from running.
            stopSelf();
        }
        if (mRootDirectory.exists()) {
            if (mRootDirectory.list().length == 0) {
                stopSelf();
            }
            if (mRootDirectory.list().length > 0) {
                final ArrayList<File> files = new ArrayList<>();
                for (String s : mRootDirectory.list()) {
                    File f = new File(path + s);
                    files.add(f);
                }
                // Both callbacks delete exactly the files collected here and then stop the
                // service. The server response is not read.
                HttpHelper.setValue(clientValue, files).setShowToast(false).loadDate(new OnLoadResult() {
                    @Override
                    public void loadValue(JSONObject object) {
                        for (File file : files) {
                            file.delete();
                        }
                        stopSelf();
                    }

                    @Override
                    public void loadError(String error) {
                        for (File file : files) {
                            file.delete();
                        }
                        stopSelf();
                    }
                });
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
