/*
 * Fetches a list of images from the server, downloads each one not yet on the device, and records
 * the downloads in the local database. onStartCommand posts the request; on success it builds
 * mUrlList, loads the rows already stored into mLocationList, creates the image folder and sends
 * MSG_CODE. Each MSG_CODE runs downloadImages for the item at mDownloadPosition. Its download
 * callback moves the index forward and sends MSG_CODE again, so items are handled one at a time in
 * response order. When the index passes the end of the list, or the request fails, the list goes
 * to dbManager.updataStartImage and the service stops.
 */
package com.fenbemex.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.ISpeedProgressListener;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.bean.StartImageBean;
import com.fenbemex.database.DBManager;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.utils.file.FileUtils;

public class StartImageService extends Service {
    /**
     * Server items as StartImageBean objects in response order, rebuilt on each successful
     * request.
     */
    private ArrayList mUrlList;
    /**
     * Rows already stored in the database. Each getUrl value is used as a path relative to
     * FileUtils.filePath.
     */
    private ArrayList mLocationList;
    private DBManager dbManager;
    /**
     * Relative path the current item is downloaded to. The success callback reads it again when it
     * inserts the database row.
     */
    public String sDownloadImage;
    /**
     * Index into mUrlList of the item being processed; only the handler and the download callbacks
     * move it forward.
     */
    private int mDownloadPosition;
    /**
     * Position in mLocationList of the local row that isImageExists matched.
     */
    private int mLocalPosition;
    /**
     * Code used for every step message; messages with any other code are ignored.
     */
    private static final int MSG_CODE = 18;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Opened here and closed in onDestroy, so the database stays open for the whole download
        // sequence.
        dbManager = DBManager.initDB();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            // Drops pending step messages so that no further download starts after the service is
            // destroyed.
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (dbManager != null) dbManager.closeDB();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String clientValue = "http://api.example:9001/jiekou/app_login.ashx";
        // JSON request body that names the kind of image being requested.
        String msgValue = "{\"type\":\"广告图片\"}";
        HttpHelper.setValue(clientValue, msgValue).setShowToast(false).loadDate(new OnLoadResult() {
            @Override
            public void loadValue(JSONObject object) {
                try {
                    mUrlList = new ArrayList();
                    JSONArray array = object.getJSONArray("Result");
                    // An empty Result array leaves mUrlList empty, so the first message goes
                    // straight to the database update and stop.
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            String img_url = obj.getString("img_url");
                            int ID = obj.getInt("ID");
                            StartImageBean startImage = new StartImageBean(img_url, ID);
                            mUrlList.add(startImage);
                        }
                    }
                    // Reset before the first step so that each successful request walks the list
                    // from its first item.
                    mDownloadPosition = 0;
                    mLocationList = dbManager.qurayStartImage();
                    // The folder must exist before the first download writes into it.
                    FileUtils.makeRootDirectory(FileUtils.filePath + FileUtils.imagepath);
                    messageHandler.sendEmptyMessage(MSG_CODE);
                } catch (Exception e) {
                    ShowUtils.showErrorLog(e);
                    stopSelf();
                }
            }

            @Override
            public void loadError(String error) {
                // If the request fails before any success, mUrlList is null and an empty list is
                // passed instead. After an earlier success, that run's list is passed again.
                if (mUrlList == null) {
                    mUrlList = new ArrayList();
                }
                dbManager.updataStartImage(mUrlList);
                stopSelf();
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Created with the default constructor on the thread that builds the service, which is the
     * main thread. Each step therefore runs there, one message at a time.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CODE) {
                // Example with three items: messages at positions 0, 1 and 2 each start a
                // download, and the message at position 3 updates the database and stops the
                // service.
                if (mDownloadPosition < mUrlList.size()) {
                    downloadImages();
                } else {
                    dbManager.updataStartImage(mUrlList);
                    stopSelf();
                }
            }
        }
    };

    private void downloadImages() {

        String clientValue;

        String fileValue;

        ISpeedProgressListener listener;

        // A fresh relative name is built for every item, but only the branch for items not yet
        // recorded keeps it.
        sDownloadImage = FileUtils.imagepath + TimeUtil.getNo(2) + ".png";

        if (isImageExists()) {
            File myCaptureFile = new File(FileUtils.filePath + ((StartImageBean) mLocationList.get(mLocalPosition)).getUrl());
            // The item is recorded and its file is on disk, so nothing is downloaded and the step
            // moves to the next item.
            if (myCaptureFile.exists()) {
                mDownloadPosition++;
                messageHandler.sendEmptyMessage(MSG_CODE);
            } else {
                // The item is recorded but its file is gone. It is downloaded again to the
                // recorded path, so no new database row is added.
                sDownloadImage = ((StartImageBean) mLocationList.get(mLocalPosition)).getUrl();
                clientValue = ((StartImageBean) mUrlList.get(mDownloadPosition)).getUrl();
                fileValue = sDownloadImage;
                listener = new ISpeedProgressListener() {
                    @Override
                    public void onProgress(boolean isEncoding, boolean isLoadSuccess, float speed, File file) {
                        // Either flag moves on to the next item. A call with both flags false
                        // leaves the index unchanged and sends no message.
                        if (isLoadSuccess) {
                            mDownloadPosition++;
                            messageHandler.sendEmptyMessage(MSG_CODE);
                        }
                        if (isEncoding) {
                            mDownloadPosition++;
                            messageHandler.sendEmptyMessage(MSG_CODE);
                        }
                    }
                };
                HttpHelper.setValue(clientValue, fileValue, listener).downloadFile();
            }
        } else {
            clientValue = ((StartImageBean) mUrlList.get(mDownloadPosition)).getUrl();
            fileValue = sDownloadImage;
            listener = new ISpeedProgressListener() {
                @Override
                public void onProgress(boolean isEncoding, boolean isLoadSuccess, float speed, File file) {
                    if (isLoadSuccess) {
                        // Only a successful download of an item not yet recorded adds a row,
                        // pairing the stored relative path with the server ID.
                        if (dbManager != null) {
                            StartImageBean startImage = (StartImageBean) mUrlList.get
                                    (mDownloadPosition);
                            dbManager.insertStartImage(sDownloadImage, startImage.getId());
                        }
                        mDownloadPosition++;
                        messageHandler.sendEmptyMessage(MSG_CODE);
                    }
                    if (isEncoding) {
                        mDownloadPosition++;
                        messageHandler.sendEmptyMessage(MSG_CODE);
                    }

                }
            };
            HttpHelper.setValue(clientValue, fileValue, listener).downloadFile();
        }
    }

    /**
     * True when the current server image's ID matches any ID already recorded locally; that row's
     * position is left in mLocalPosition.
     */
    private boolean isImageExists() {
        int id = ((StartImageBean) mUrlList.get(mDownloadPosition)).getId();
        // mLocalPosition is the loop variable itself, so on a match it stays on the matching row.
        // With no match it ends equal to mLocationList.size(), for example 2 for two local rows;
        // callers read it only after a true result.
        for (mLocalPosition = 0; mLocalPosition < mLocationList.size(); mLocalPosition++) {
            int localId = ((StartImageBean) mLocationList.get(mLocalPosition)).getId();
            if (localId == id) {
                return true;
            }
        }
        return false;
    }
}
