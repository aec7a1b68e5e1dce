/*
 * Runs one HTTP request per instance through OkHttpUtils. A constructor or static setValue
 * overload stores the url, parameters and optional UI hooks, then loadDateV2, downloadFile or
 * downloadAPK performs the request. loadDateV2 checks connectivity, has getBuilder build a form
 * POST from a JSON string and attached files, and sorts the JSON reply into loadValue or loadError
 * on its OnLoadResult. The download methods GET a file into FileUtils.filePath and report to a
 * progress listener or a ButtonProgressBar; downloadAPK passes the finished package to installApk.
 * Every url goes through UrlHelperV2.route, and all Android work uses AppManager.activity.
 */
package com.fenbemex.basic.utils.http.v2;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.fenbemex.R;
import com.fenbemex.basic.utils.brodcast.MyBroadcast;
import com.fenbemex.basic.utils.http.ISpeedProgressListener;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;
import com.zhy.http.okhttp.OkHttpUtils;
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

public class HttpHelperV2 {

    private String url;
    /**
     * JSON object text; each top-level key becomes one form field in getBuilder. Null means no
     * fields are added.
     */
    private String param;
    /**
     * File name under FileUtils.filePath that downloads are written to and that downloadAPK checks
     * for an earlier copy.
     */
    private String downloadFileName;
    /**
     * Only controls the missing-file toasts in getBuilder; loadError is called whether or not a
     * toast is shown.
     */
    private boolean isShowToast = true;
    /**
     * When false, loadDateV2 leaves multiStateView untouched and uses a toast for the offline
     * message.
     */
    private boolean isShowStateView = true;
    /**
     * Single upload file, sent under the fixed field name imgPath.
     */
    private File mFile;
    /**
     * Raw list whose elements are cast to File in getBuilder, so every element must be a File.
     */
    private ArrayList list;
    private MultiStateView multiStateView;
    /**
     * Assigned only in loadDateV2, and getBuilder reports through it, so it must be set before any
     * builder is made.
     */
    private OnLoadResult onLoadResult;
    private ButtonProgressBar btnBar;
    private ISpeedProgressListener iSpeedProgressListener;
    private String ts;

    public HttpHelperV2(String url, String param) {
        this.url = url;
        this.param = param;
    }

    public HttpHelperV2(String url, File file) {
        this.url = url;
        this.mFile = file;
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

    public HttpHelperV2(String url, ArrayList arrayList) {
        this.url = url;
        this.list = arrayList;
    }

    public HttpHelperV2(String url) {
        this.url = url;
    }

    public HttpHelperV2(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    /**
     * Returns a ready builder, or null after it has already called loadError, so the caller must
     * stop on null without reporting again. It also re-initialises the shared OkHttpUtils client
     * with 60 s connect and read timeouts on every call, which applies to all later requests made
     * through OkHttpUtils.
     */
    private PostFormBuilder getBuilder() {
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .build());
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        ShowUtils.showLog("URL=" + url);
        if (param != null) {
            ShowUtils.showLog("参数" + param);
            try {
                // Values are flattened with toString, so {"uid":5,"p":{"a":1}} yields the fields
                // uid=5 and p={"a":1}; nested objects and arrays are sent as JSON text.
                JSONObject jsonObject = new JSONObject(param);
                Iterator<String> iterable = jsonObject.keys();
                while (iterable.hasNext()) {
                    String next = iterable.next();
                    postFormBuilder = postFormBuilder.addParams(next, jsonObject.get(next).toString());
                }
            } catch (JSONException e) {
                // Safe to call only because loadDateV2, the sole caller, stores onLoadResult
                // before building.
                onLoadResult.loadError("上传参数错误！");
                return null;
            }
        }
        // Files are sent as imgPath0, imgPath1 and so on, by list position. A single missing file
        // aborts the whole request, so none of the files is sent.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                File mFile = (File) list.get(i);
                String fileName = mFile.getName();
                if (mFile.exists()) {
                    postFormBuilder.addFile("imgPath" + i, fileName, mFile);
                } else {
                    if (isShowToast)
                        ShowUtils.showToast(fileName + "不存在，重新选择文件");
                    onLoadResult.loadError(fileName + "不存在，重新选择文件");
                    return null;
                }
            }
        }
        // The request is tagged with whichever activity AppManager.activity points to at build
        // time.
        postFormBuilder.tag(AppManager.activity);

        // mFile goes under the plain field name imgPath, separate from the numbered list fields,
        // so an instance holding both sends both.
        if (mFile != null) {
            String fileName = mFile.getName();
            if (mFile.exists()) {
                postFormBuilder.addFile("imgPath", fileName, mFile);
                postFormBuilder.tag(AppManager.activity);
                postFormBuilder.url(UrlHelperV2.route(url));
            } else {
                if (isShowToast) ShowUtils.showToast(fileName + "不存在，重新选择文件");
                onLoadResult.loadError(fileName + "不存在，重新选择文件");
                return null;
            }
        } else
            postFormBuilder.url(UrlHelperV2.route(url));
        return postFormBuilder;
    }

    /**
     * Returns false rather than failing when AppManager has no activity, so calls made before any
     * activity exists are treated as offline.
     */
    private boolean isNetworkConnected() {
        if (AppManager.activity != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) AppManager.activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Returns this so it can be chained, e.g. setValue(url,
     * param).setShowToast(false).loadDateV2(callback).
     */
    public HttpHelperV2 setShowToast(boolean showToast) {
        this.isShowToast = showToast;
        return this;
    }

    /**
     * The setValue overloads only forward to the matching constructor. With a String second
     * argument, the type of the third argument decides whether that String is the request
     * parameters (MultiStateView) or a download file name (ISpeedProgressListener,
     * ButtonProgressBar).
     */
    public static HttpHelperV2 setValue(String url, String param, ArrayList aList, MultiStateView multiStateView) {
        return new HttpHelperV2(url, param, aList, multiStateView);
    }

    public static HttpHelperV2 setValue(String url, File mFile) {
        return new HttpHelperV2(url, mFile);
    }

    public static HttpHelperV2 setValue(String url, String in_param) {
        return new HttpHelperV2(url, in_param);
    }

    public static HttpHelperV2 setValue(String url, String param, ArrayList aList) {
        return new HttpHelperV2(url, param, aList);
    }

    public static HttpHelperV2 setValue(String url, String downloadFileName, ISpeedProgressListener iSpeedProgressListener) {
        return new HttpHelperV2(url, downloadFileName, iSpeedProgressListener);
    }

    public static HttpHelperV2 setValue(String url, String downloadFileName, ButtonProgressBar btnBar) {
        return new HttpHelperV2(url, downloadFileName, btnBar);
    }

    public static HttpHelperV2 setValue(String url, String in_param, MultiStateView multiStateView) {
        return new HttpHelperV2(url, in_param, multiStateView);
    }

    public static HttpHelperV2 setValue(String url, String param, MultiStateView multiStateView, boolean showStateView) {
        return new HttpHelperV2(url, param, multiStateView, showStateView);
    }

    public static HttpHelperV2 setValue(String url, ArrayList aList) {
        return new HttpHelperV2(url, aList);
    }

    public static HttpHelperV2 setValue(String url) {
        return new HttpHelperV2(url);
    }

    /**
     * Entry point for form requests. The callback is stored first because getBuilder and the
     * response handler both report through it, and every path, including the offline and
     * builder-failure returns, calls loadError or loadValue on it at least once.
     */
    public void loadDateV2(OnLoadResult onLoadResult) {
        this.onLoadResult = onLoadResult;
        if (!isNetworkConnected()) {
            // View state 2 with the no-value image is the offline display. Without a view, or with
            // isShowStateView false, a toast is shown instead, and loadError follows in both
            // cases.
            if (multiStateView != null && isShowStateView) {
                multiStateView.setImageAndButton(R.drawable.ic_novalue, "", "你的网络已经石沉大海~", null);
                multiStateView.setViewState(2);
            } else
                ShowUtils.showToast("你的网络已经石沉大海~");
            this.onLoadResult.loadError("你的网络已经石沉大海~");
            return;
        }
        PostFormBuilder builder = getBuilder();
        // getBuilder has already reported the reason when it returns null.
        if (builder == null) return;
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the state view shows this failure; unlike the offline branch there is no
                // toast fallback, and the text sent to loadError differs from the view text.
                if (multiStateView != null && isShowStateView) {
                    multiStateView.setImageAndButton(R.drawable.noorder_yhq, "", "您和服务器的连接中断了~", null);
                    multiStateView.setViewState(2);
                }
                HttpHelperV2.this.onLoadResult.loadError("您的网络不太稳定~");
            }

            // Success is decided by the first of these keys found, in this order: success (true),
            // return_code (0), flag (1), Code (0), models.Success ("000"). For example,
            // {"flag":1,"success":false} fails in the success branch and flag is never read. A
            // reply with none of these keys is reported as a data error.
            @Override
            public void onResponse(String response, int id) {
                try {
                    ShowUtils.showLog(response);
                    JSONObject jo = new JSONObject(response);
                    if (jo.has("success")) {
                        if (jo.getBoolean("success"))
                            onLoadResult.loadValue(jo);
                        else {
                            // Stays empty when the reply has neither message nor msg, so loadError
                            // then receives an empty string.
                            String errorStr = "";
                            if (jo.has("message"))
                                errorStr = jo.getString("message");
                            else if (jo.has("msg"))
                                errorStr = jo.getString("msg");
                            onLoadResult.loadError(errorStr);
                        }
                    } else if (jo.has("return_code")) {
                        if (jo.getInt("return_code") == 0)
                            onLoadResult.loadValue(jo);
                        else {
                            // The error text is taken from the first element of data; if data is
                            // absent or empty, the JSONException catch below turns this into the
                            // generic data error.
                            String errorStr = jo.getJSONArray("data").getJSONObject(0).getString("message");
                            onLoadResult.loadError(errorStr);
                        }

                    } else if (jo.has("flag")) {
                        if (jo.getInt("flag") == 1)
                            onLoadResult.loadValue(jo);
                        else {
                            String errorStr = jo.getString("message");
                            onLoadResult.loadError(errorStr);
                        }
                    } else if (jo.has("Code")) {
                        if (jo.getInt("Code") == 0)
                            onLoadResult.loadValue(jo);
                        else
                            onLoadResult.loadError(jo.getString("Message"));
                    } else if (jo.has("models")) {
                        // Only the inner models object reaches loadValue, not the whole reply.
                        // Success is compared as a string, so a numeric 0 (read as "0") counts as
                        // failure.
                        JSONObject jo_models = jo.getJSONObject("models");
                        if (jo_models.has("Success")&&jo_models.getString("Success").equals("000"))
                            onLoadResult.loadValue(jo_models);
                        else
                            HttpHelperV2.this.onLoadResult.loadError(jo_models.getString("Message"));
                    } else {
                        onLoadResult.loadError("数据错误");
                    }

                } catch (JSONException e) {
                    ShowUtils.showErrorLog(e);
                    onLoadResult.loadError("数据错误");
                } catch (Exception e) {
                    ShowUtils.showErrorLog(e);
                    onLoadResult.loadError(e.toString());
                }
            }
        });
    }

    /**
     * Saves the download to FileUtils.filePath plus downloadFileName and reports through
     * iSpeedProgressListener, which only the listener constructor sets. The arguments read as
     * (failed, finished, progress, file): (true, false, 0, null) on error and (false, true, 100,
     * file) on success. When offline, only a toast is shown and the listener is never called.
     */
    public void downloadFile() {
        if (!isNetworkConnected()) {
            ShowUtils.showToast("你的网络已经石沉大海");
            return;
        }
        OkHttpUtils
                .get()
                .url(UrlHelperV2.route(url))
                .build()
                .execute(new FileCallBack(FileUtils.filePath, downloadFileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        iSpeedProgressListener.onProgress(false, false, progress, null);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        iSpeedProgressListener.onProgress(true, false, 0, null);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        iSpeedProgressListener.onProgress(false, true, 100, response);
                    }
                });
    }

    /**
     * inProgress sets button state 1, so a tap during a download is ignored. A copy already on
     * disk is installed directly when FileUtils.checkDexCrcValue accepts it; otherwise it is
     * deleted and fetched again.
     */
    public void downloadAPK() {
        if (btnBar.getState() == 1) return;
        if (FileUtils.fileIsExists(downloadFileName)) {
            if (FileUtils.checkDexCrcValue(AppManager.activity, downloadFileName)) {
                installApk(new File(FileUtils.filePath + downloadFileName));
                return;
            } else
                FileUtils.deleFile(downloadFileName);
        }
        // State 2 with a retry label lets the user tap again; onError leaves the button in the
        // same state and re-enables it.
        if (!isNetworkConnected()) {
            btnBar.setState(2);
            btnBar.setCurrentText("重试");
            ShowUtils.showToast("你的网络已经石沉大海");
            return;
        }
        OkHttpUtils
                .get()
                .url(UrlHelperV2.route(url))
                .build()
                .execute(new FileCallBack(FileUtils.filePath, downloadFileName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        btnBar.setState(2);
                        btnBar.setCurrentText("下载失败");
                        btnBar.setEnabled(true);
                    }

                    @Override
                    public void onResponse(File response, int i) {
                        // State 3 marks installing. The guard at the top only blocks state 1, so a
                        // tap now starts again from the on-disk check and can reinstall the saved
                        // file.
                        btnBar.setState(3);
                        btnBar.setCurrentText("安装中");
                        installApk(response);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Progress is scaled by 100 before display: a progress of 0.42 shows as
                        // 42.
                        btnBar.setState(1);
                        btnBar.setProgressText("", (int) (progress * 100));
                    }
                });
    }

    /**
     * 安装apk
     */
    public static void installApk(File apkFile) {
        // A null file returns silently. Everything else depends on AppManager.activity, and any
        // exception, including one caused by a null activity, ends in the failure toast below.
        if (apkFile == null) return;
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            /***
             * 7.0以上，Uri共享文件访问会抛出异常
             * FileUriExposedException: file:///sdcard/xxx/xxx.apk exposed beyond app through Intent.getData()
             * 如果是7.0以上，则使用FileProvider来组装Uri
             */
            // 7.0以上
            String pkg = "com.fenbemex";

            // The authority pkg + ".fileProvider" must match the FileProvider declared in the app
            // manifest; otherwise getUriForFile throws and only the failure toast appears.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(AppManager.activity, pkg + ".fileProvider", apkFile);
                // The read grant lets the installer open the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android 8.0 the user must allow this app to install packages. Without
                    // that permission, "关闭" is broadcast, a dialog offers the settings screen, and
                    // "显示" is broadcast if the user declines. The method then returns without
                    // installing, so the install has to be started again after the permission is
                    // granted.
                    boolean hasInstallPermission = AppManager.activity.getPackageManager().canRequestPackageInstalls();
                    if (!hasInstallPermission) {
                        MyBroadcast.sendMsg("关闭");
                        ShowMessageDialog.init(AppManager.activity).setSubTitle("缺少权限")
                                .setMessage("需要授予安装权限之后才能自动安装\n点击【前去设置】,找到【" + AppManager.activity.getResources().getString(R.string.app_name) + "】,授予安装权限即可。")
                                .setBtnStr("前去设置").setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                startInstallPermissionSettingActivity();
                            }
                        }).setNoOnclickListener(new ShowMessageDialog.OnNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                MyBroadcast.sendMsg("显示");
                            }
                        }).show();
                        return;
                    }
                }

            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            // Request code 101 means the installer's result returns to the current activity's
            // onActivityResult with that code.
            AppManager.activity.startActivityForResult(intent, 101);
        } catch (Exception e) {
            ShowUtils.showToast("自动安装失败!");
        }
    }

    /**
     * 打开安装包权限界面
     */
    private static void startInstallPermissionSettingActivity() {
        // Opens the general unknown-sources list without a package Uri, which is why the dialog
        // text tells the user to find the app by its name.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppManager.activity.startActivity(intent);
    }
}
