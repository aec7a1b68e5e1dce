/*
 * Wraps OkHttpUtils for three jobs: a form POST whose JSON-string parameters and files become form
 * fields, with the reply parsed into a JSONObject and routed to an OnLoadResult; an APK download
 * that checks, stores and installs the package while driving a ButtonProgressBar; and a generic
 * file download reported through an ISpeedProgressListener. An instance is built by a constructor
 * or the matching setValue factory with only the fields its job needs, then loadDateV2,
 * downloadAPK or downloadFile is called. Each of these checks connectivity through the static
 * AppManager.activity. That activity is also the request tag, the FileProvider context and the
 * launcher of installation.
 */
package com.fenbemex.basic.utils.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;

import com.fenbemex.R;
import com.fenbemex.basic.utils.brodcast.MyBroadcast;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;
import zzsk.com.basic_module.view.ButtonProgressBar;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 封装okhttputil上传文件
 */

public class HttpHelperV2 {
    private String url;
    private OnLoadResult onLoadResult;
    /**
     * JSON object text whose top-level keys become form or query parameters; each value is sent as
     * its toString, so a nested object or array goes out as its JSON text.
     */
    private String param;
    private boolean isShowStateView = true;
    /**
     * Raw list whose elements are cast to File in getBuilder; any other element type throws
     * ClassCastException there.
     */
    private ArrayList list;
    private File mFile;//上传时的flie对象
    private ButtonProgressBar btnBar;//加载中的button
    private MultiStateView multiStateView;//提示布局
    private String ts = null;
    /**
     * Only governs the toast for a missing upload file; the no-network toasts are shown regardless
     * of it.
     */
    private boolean isShowToast = true;
    private String downloadFileName;//下载文件名
    private ISpeedProgressListener iSpeedProgressListener;//下载文件监听

    /**
     * Retry counter for loadDateV2: zeroed at the start of each call and compared with 3 in
     * onError.
     */
    private int mContactCount = 0;//请求次数

    public HttpHelperV2(String url) {
        this.url = url;
    }

    public HttpHelperV2(String url, String param) {
        this.url = url;
        this.param = param;
    }

    public HttpHelperV2(String url, ArrayList list) {
        this.url = url;
        this.list = list;
    }

    public HttpHelperV2(String url, File mFile) {
        this.url = url;
        this.mFile = mFile;
    }

    public HttpHelperV2(String url, String param, ArrayList list) {
        this.url = url;
        this.param = param;
        this.list = list;
    }

    public HttpHelperV2(String url, String param, ArrayList list, MultiStateView multiStateView) {
        this.url = url;
        this.param = param;
        this.list = list;
        this.multiStateView = multiStateView;
    }

    public HttpHelperV2(String url, String param, MultiStateView multiStateView) {
        this.url = url;
        this.param = param;
        this.multiStateView = multiStateView;
    }

    public HttpHelperV2(String url, String param, MultiStateView multiStateView, boolean isShowStateView) {
        this.url = url;
        this.param = param;
        this.multiStateView = multiStateView;
        this.isShowStateView = isShowStateView;
    }

    /**
     * Here the second String is a download file name, while in the MultiStateView overloads it is
     * the parameter string; the type of the third argument decides which.
     */
    public HttpHelperV2(String url, String downloadFileName, ButtonProgressBar btnBar) {
        this.url = url;
        this.downloadFileName = downloadFileName;
        this.btnBar = btnBar;
    }

    public HttpHelperV2(String url, String downloadFileName, ISpeedProgressListener iSpeedProgressListener) {
        this.url = url;
        this.downloadFileName = downloadFileName;
        this.iSpeedProgressListener = iSpeedProgressListener;
    }

    /**
     * Sets only the toast flag; url, param and files stay null.
     */
    public HttpHelperV2(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    /**
     * The static factories mirror the constructors one to one, so a request can be written as
     * setValue(url, param).loadDateV2(callback).
     */
    public static HttpHelperV2 setValue(String url) {
        return new HttpHelperV2(url);
    }

    public static HttpHelperV2 setValue(String url, String param) {
        return new HttpHelperV2(url, param);
    }

    public static HttpHelperV2 setValue(String url, File file) {
        return new HttpHelperV2(url, file);
    }

    public static HttpHelperV2 setValue(String url, ArrayList list) {
        return new HttpHelperV2(url, list);
    }

    public static HttpHelperV2 setValue(String url, String param, ArrayList list) {
        return new HttpHelperV2(url, param, list);
    }

    public static HttpHelperV2 setValue(String url, String param, ArrayList list, MultiStateView multiStateView) {
        return new HttpHelperV2(url, param, list, multiStateView);
    }

    public static HttpHelperV2 setValue(String url, String param, MultiStateView view) {
        return new HttpHelperV2(url, param, view);
    }

    public static HttpHelperV2 setValue(String url, String param, MultiStateView view, boolean isShowStateView) {
        return new HttpHelperV2(url, param, view, isShowStateView);
    }

    public static HttpHelperV2 setValue(String url, String downloadFileName, ButtonProgressBar btnBar) {
        return new HttpHelperV2(url, downloadFileName, btnBar);
    }

    public static HttpHelperV2 setValue(String url, String downloadFileName, ISpeedProgressListener iSpeedProgressListener) {
        return new HttpHelperV2(url, downloadFileName, iSpeedProgressListener);
    }

    /**
     * @param isShowToast 上传文件不存在时是否弹出提示
     */
    public HttpHelperV2 setShowToast(boolean isShowToast) {
        this.isShowToast = isShowToast;
        return this;
    }

    /**
     * Builds the POST request, or returns null after reporting through onLoadResult when param is
     * not valid JSON or a listed or single file is missing, so callers must check for null.
     * onLoadResult must already be set, which loadDateV2 does before calling this.
     */
    private PostFormBuilder getBuilder() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(client);
        PostFormBuilder builder = OkHttpUtils
                .post()
                .addHeader("Content-Type", "application/x-www-form-urlencoded");
        ShowUtils.showLog("URL=" + url);

        if (param != null) {
            ShowUtils.showLog("参数" + param);
            try {
                JSONObject jsonObject = new JSONObject(param);
                Iterator<String> it = jsonObject.keys();
                String key;
                while (it.hasNext()) {
                    key = it.next();
                    // Example: param {"id":5,"tags":[1,2]} adds id=5 and tags=[1,2].
                    builder.addParams(key, jsonObject.get(key).toString());
                }
            } catch (JSONException e) {
                // No request is sent; loadDateV2 sees the null and returns, so this is the only
                // callback the caller receives.
                onLoadResult.loadError("上传参数错误！");
                return null;
            }
        }
        if (list != null && list.size() > 0) {
            // Files go in as fields imgPath0, imgPath1, ... in list order; the first missing file
            // aborts the whole build even after earlier files were added.
            for (int i = 0; i < list.size(); i++) {
                File file = (File) list.get(i);
                String fileName = file.getName();
                if (!file.exists()) {
                    if (isShowToast)
                        ShowUtils.showToast(fileName + "不存在，重新选择文件");
                    onLoadResult.loadError(fileName + "不存在");
                    return null;
                }
                builder.addFile("imgPath" + i, fileName, file);
            }
        }
        builder.tag(AppManager.activity);
        // A single file goes in field imgPath and can be sent together with the listed files and
        // the param values in the same form.
        if (mFile != null) {
            String fileName = mFile.getName();
            if (mFile.exists()) {
                builder.addFile("imgPath", fileName, mFile);
                builder.tag(AppManager.activity);
                builder.url(url);
            } else {
                if (isShowToast) ShowUtils.showToast(fileName + "不存在，重新选择文件");
                onLoadResult.loadError(fileName + "不存在");
                return null;
            }
            return builder;
        } else {
            builder.url(url);
        }
        return builder;
    }

    /**
     * Builds the GET used by downloadFile, with param keys as query parameters. Unlike getBuilder
     * it never returns null: on a parse error it reports through onLoadResult and still returns a
     * builder holding any keys added before the failure.
     */
    private GetBuilder getGetBuilder() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(client);
        GetBuilder builder = OkHttpUtils
                .get()
                .addHeader("Content-Type", "application/x-www-form-urlencoded");
        ShowUtils.showLog("URL=" + url);

        if (param != null) {
            ShowUtils.showLog("参数" + param);
            try {
                JSONObject jsonObject = new JSONObject(param);
                Iterator<String> it = jsonObject.keys();
                String key;
                while (it.hasNext()) {
                    key = it.next();
                    builder.addParams(key, jsonObject.get(key).toString());
                }
            } catch (JSONException e) {
                onLoadResult.loadError("上传参数错误！");
            }
        }
        builder.tag(AppManager.activity);
        builder.url(url);
        return builder;
    }

    public void loadDateV2(final OnLoadResult onLoadResult) {
        this.onLoadResult = onLoadResult;
        // Zeroed here so each call from outside starts with the full retry budget; the retry path
        // in onError writes its own count back after this call returns.
        mContactCount = 0;
        if (!isNetworkConnected()) {
            if (multiStateView != null && isShowStateView) {
                multiStateView.setImageAndButton(R.drawable.ic_novalue, "", "你的网络已经石沉大海~", null);
                // State 2 is set on the view together with the no-network image and text; without
                // a view, or with isShowStateView false, a toast is shown instead.
                multiStateView.setViewState(2);
            } else {
                ShowUtils.showToast("你的网络已经石沉大海~");
            }
            this.onLoadResult.loadError("你的网络已经石沉大海~");
            return;
        }
        PostFormBuilder postBuilder = getBuilder();
        // Null means getBuilder has already reported the error.
        if (postBuilder == null) return;
        postBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Trace: failures seen with the counter at 0, 1 and 2 each retry, and a failure
                // with it at 3 reports the error, giving at most four attempts.
                if (mContactCount < 3) {
                    // loadDateV2 resets the counter, so restore the incremented value afterwards
                    int retryCount = mContactCount + 1;
                    // The retry rebuilds the request from the same fields and rechecks the
                    // network; if the network is gone it reports loadError at once instead of
                    // sending.
                    loadDateV2(HttpHelperV2.this.onLoadResult);
                    mContactCount = retryCount;
                } else {
                    ShowUtils.showErrorLog(e);
                    HttpHelperV2.this.onLoadResult.loadError(e.toString());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ShowUtils.showLog(response);
                    JSONObject obj = new JSONObject(response);
                    // Reply formats are tried in this order and the first key present wins:
                    // success (true), return_code (0), flag (1), Code (0). Example:
                    // {"flag":2,"message":"x"} ends in loadError("x").
                    if (obj.has("success")) {
                        if (obj.getBoolean("success")) {
                            HttpHelperV2.this.onLoadResult.loadValue(obj);
                        } else {
                            // Falls back to an empty message when neither message nor msg is
                            // present.
                            String msg = "";
                            if (obj.has("message")) {
                                msg = obj.getString("message");
                            } else if (obj.has("msg")) {
                                msg = obj.getString("msg");
                            }
                            HttpHelperV2.this.onLoadResult.loadError(msg);
                        }
                    } else if (obj.has("return_code")) {
                        if (obj.getInt("return_code") == 0) {
                            HttpHelperV2.this.onLoadResult.loadValue(obj);
                        } else {
                            // On failure the message comes from the first element of the data
                            // array; if that is missing, the JSONException handler below reports
                            // 数据错误 instead.
                            String msg = obj.getJSONArray("data").getJSONObject(0).getString("message");
                            HttpHelperV2.this.onLoadResult.loadError(msg);
                        }
                    } else if (obj.has("flag")) {
                        int flag = obj.getInt("flag");
                        if (flag == 1) HttpHelperV2.this.onLoadResult.loadValue(obj);
                        else {
                            String msg = obj.getString("message");
                            HttpHelperV2.this.onLoadResult.loadError(msg);
                        }
                    } else if (obj.has("Code")) {
                        int flag = obj.getInt("Code");
                        if (flag == 0) HttpHelperV2.this.onLoadResult.loadValue(obj);
                        else {
                            String msg = obj.getString("Message");
                            HttpHelperV2.this.onLoadResult.loadError(msg);
                        }
                    } else {
                        // A JSON object with none of the known keys counts as an error.
                        HttpHelperV2.this.onLoadResult.loadError("数据错误");
                    }
                } catch (JSONException e) {
                    ShowUtils.showErrorLog(e);
                    HttpHelperV2.this.onLoadResult.loadError("数据错误");
                } catch (Exception e) {
                    ShowUtils.showErrorLog(e);
                    HttpHelperV2.this.onLoadResult.loadError(e.toString());
                }
            }
        });
    }

    /**
     * Downloads the APK into FileUtils.filePath under downloadFileName and installs it, driving
     * btnBar, so it needs the btnBar constructor. A local copy that passes checkDexCrcValue is
     * installed without downloading, and one that fails is deleted first.
     */
    public void downloadAPK() {
        // State 1 is what inProgress sets while downloading, so a second tap during a download
        // does nothing.
        if (btnBar.getState() == 1) return;
        if (FileUtils.fileIsExists(downloadFileName)) {
            if (FileUtils.checkDexCrcValue(AppManager.activity, downloadFileName)) {
                installApk(new File(FileUtils.filePath + downloadFileName));
                return;
            } else {
                FileUtils.deleFile(downloadFileName);
            }
        }
        if (!isNetworkConnected()) {
            btnBar.setState(2);
            btnBar.setCurrentText("重试");
            ShowUtils.showToast("你的网络已经石沉大海");
            return;
        }

        ((GetBuilder) OkHttpUtils.get().url(url)).build()
                .execute(new FileCallBack(FileUtils.filePath, downloadFileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        btnBar.setState(1);
                        // Progress arrives as a fraction; e.g. 0.42 shows 42.
                        btnBar.setProgressText("", (int) (progress * 100));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        btnBar.setState(2);
                        btnBar.setCurrentText("下载失败");
                        btnBar.setEnabled(true);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // The new file is checked again and deleted on mismatch, so a failing file
                        // is not kept for the local check at the start of the next call.
                        if (!FileUtils.checkDexCrcValue(AppManager.activity, downloadFileName)) {
                            FileUtils.deleFile(downloadFileName);
                            btnBar.setState(2);
                            btnBar.setCurrentText("下载失败");
                            btnBar.setEnabled(true);
                            return;
                        }
                        btnBar.setState(3);
                        btnBar.setCurrentText("安装中");
                        installApk(response);
                    }
                });
    }

    /**
     * Generic download for the ISpeedProgressListener constructor. The listener gets (false,
     * false, fraction, null) during transfer, (true, false, 0, null) on error and (false, true,
     * 100, file) on completion, so the progress scale differs between running and final calls.
     * With no network it only shows a toast and never calls the listener.
     */
    public void downloadFile() {
        if (!isNetworkConnected()) {
            ShowUtils.showToast("你的网络已经石沉大海");
            return;
        }
        getGetBuilder().build()
                .execute(new FileCallBack(FileUtils.filePath, downloadFileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        iSpeedProgressListener.onProgress(false, false, progress, null);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowUtils.showErrorLog(e);
                        iSpeedProgressListener.onProgress(true, false, 0, null);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        iSpeedProgressListener.onProgress(false, true, 100, response);
                    }
                });
    }

    /**
     * @param file 安装的apk
     */
    public static void installApk(File file) {
        // Starts the installer from AppManager.activity with request code 101; any exception, such
        // as a FileProvider path not covered by the authority's configuration, ends in a toast.
        if (file == null) return;
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            //判断是否是AndroidN以及更高的版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android N and later reject file URIs shared with other apps, so a content URI
                // from the app's FileProvider authority is used, with read permission granted on
                // the intent.
                Uri contentUri = FileProvider.getUriForFile(AppManager.activity, "com.fenbemex.fileProvider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On O and later the app must be allowed to install packages; without that, a
                    // dialog replaces installation and nothing here retries the install after the
                    // settings screen.
                    boolean b = AppManager.activity.getPackageManager().canRequestPackageInstalls();
                    if (!b) {
                        // "关闭" is broadcast before the dialog, and "显示" only when the user
                        // declines; choosing the settings button sends nothing further.
                        MyBroadcast.sendMsg("关闭");
                        ShowMessageDialog.init(AppManager.activity)
                                .setSubTitle("缺少权限")
                                .setMessage("需要授予安装权限之后才能自动安装\n点击【前去设置】,找到【" + AppManager.activity.getResources().getString(R.string.app_name) + "】,授予安装权限即可。")
                                .setBtnStr("前去设置")
                                .setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {
                                        startInstallPermissionSettingActivity();
                                    }
                                })
                                .setNoOnclickListener(new ShowMessageDialog.OnNoOnclickListener() {
                                    @Override
                                    public void onNoClick() {
                                        MyBroadcast.sendMsg("显示");
                                    }
                                })
                                .show();
                        return;
                    }
                }
            } else {
                // Before N the file URI is used directly, and NEW_TASK is added only on this
                // branch.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            AppManager.activity.startActivityForResult(intent, 101);
        } catch (Exception e) {
            ShowUtils.showToast("自动安装失败!");
        }
    }

    /**
     * Opens the system screen for allowing unknown app sources; it is called only from the
     * O-and-later branch of installApk, matching its RequiresApi level.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppManager.activity.startActivity(intent);
    }

    //判断网络
    private boolean isNetworkConnected() {
        // Returns false when no activity is registered or there is no active network, so each
        // request method treats both cases as offline.
        Activity activity = AppManager.activity;
        if (activity != null) {
            ConnectivityManager cm = (ConnectivityManager) AppManager.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

}
