/*
 * Wraps the OkHttpUtils library for three jobs: a multipart POST whose JSON reply is turned into
 * success or error callbacks, an APK download that drives a ButtonProgressBar and then starts the
 * system installer, and a plain file download that reports to an ISpeedProgressListener. Callers
 * build an instance with one of the static setValue factories, may chain setShowToast, and then
 * call loadDate, downloadAPK or downloadFile, each of which reads only the fields that its own
 * factory sets. Network checks, installer intents and dialogs all go through the static
 * AppManager.activity, so every path needs that activity to be set. Before sending, loadDate
 * installs a new client into the global OkHttpUtils singleton, which the download requests then
 * share.
 */
package com.fenbemex.basic.utils.http;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.fenbemex.R;
import com.fenbemex.basic.utils.http.v2.UrlHelperV2;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;
import com.fenbemex.receiver.MsgEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;
import zzsk.com.basic_module.view.ButtonProgressBar;
import zzsk.com.basic_module.view.MultiStateView;

public class HttpHelper {

    private ISpeedProgressListener iSpeedProgressListener;
    private ArrayList list;
    private String param;
    private String url;
    private MultiStateView multiStateView;
    private OnLoadResult onLoadResult;
    private ButtonProgressBar btnBar;
    private String downloadFileName;
    /**
     * Defaults to true; only the four-argument MultiStateView constructor can turn it off. When
     * false, loadDate leaves the view alone on errors but still sets it to state 0 on success.
     */
    private boolean isShowStateView = true;
    /**
     * Defaults to true and gates the toasts in loadDate, plus the log line for a missing upload
     * file.
     */
    private boolean isShowToast = true;
    /**
     * Written inside the response callback so that the catch and finally blocks for the 4001, 4002
     * and 4004 codes share one message.
     */
    private String tipMessage;

    /**
     * Sets only the toast flag; url, param and the views stay null.
     */
    public HttpHelper(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    //下载文件
    public HttpHelper(String url, String downloadFileName, ISpeedProgressListener iSpeedProgressListener) {
        // Used by downloadFile, which reports through the listener and never reads a
        // MultiStateView or ButtonProgressBar.
        this.url = url;
        this.downloadFileName = downloadFileName;
        this.iSpeedProgressListener = iSpeedProgressListener;
    }

    /**
     * Used by downloadAPK, which calls btnBar unguarded, so btnBar must be non-null here.
     */
    public HttpHelper(String url, String downloadFileName, ButtonProgressBar btnBar) {
        this.url = url;
        this.downloadFileName = downloadFileName;
        this.btnBar = btnBar;
    }

    /**
     * Constructors and factories with three or four arguments differ only in the type of a later
     * argument, so a bare null literal there cannot pick an overload and will not compile.
     */
    public HttpHelper(String url, String param, ArrayList list, MultiStateView multiStateView) {
        this.url = url;
        this.param = param;
        this.list = list;
        this.multiStateView = multiStateView;
    }

    public HttpHelper(String url, String param, MultiStateView multiStateView, boolean isShowStateView) {
        this.url = url;
        this.param = param;
        this.multiStateView = multiStateView;
        this.isShowStateView = isShowStateView;
    }


    public HttpHelper(String url, String param, ArrayList list) {
        this.url = url;
        this.param = param;
        this.list = list;
    }

    public HttpHelper(String url, ArrayList list) {
        this.url = url;
        this.list = list;
    }

    public HttpHelper(String url, String param) {
        this.url = url;
        this.param = param;
    }

    public HttpHelper(String url) {
        this.url = url;
    }

    public HttpHelper(String url, String param, MultiStateView multiStateView) {
        this.url = url;
        this.param = param;
        this.multiStateView = multiStateView;
    }

    /**
     * 请求网络的方法，回调返回网路加载结果
     *
     * @param onLoadResult 网络加载结果回调
     */
    public void loadDate(final OnLoadResult onLoadResult) {
        // Stored on the instance so the asynchronous callbacks report to the callback from the
        // latest call.
        this.onLoadResult = onLoadResult;
        // When offline, a shown state view replaces the toast, but loadError is still called so
        // the caller can finish its work.
        if (!isNetworkConnected()) {
            if (multiStateView != null && isShowStateView) {
                multiStateView.setImageAndButton(R.drawable.ic_novalue, "", "你的网络已经石沉大海~", null);
                multiStateView.setViewState(2);
            } else if (isShowToast) {
                ShowUtils.showToast("你的网络已经石沉大海~");
            }
            onLoadResult.loadError("你的网络已经石沉大海~");
            return;
        }
        // Each call installs a new client with 60-second connect and read timeouts into the global
        // OkHttpUtils singleton, which every later OkHttpUtils request uses.
        OkHttpClient build = new OkHttpClient.Builder().connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(build);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // The raw url goes through UrlHelperV2.route for the request, while the log line shows the
        // unrouted value.
        postFormBuilder.url(UrlHelperV2.route(url));
        ShowUtils.showLog("URL=" + url);
        if (list != null) {
            if (list.size() > 0) {
                // The raw list is cast element by element, so every element must be a File;
                // another type throws here, synchronously, before any request is sent.
                for (File file : (ArrayList<File>) list) {
                    String fileName = file.getName();
                    if (!file.exists()) {
                        if (isShowToast) {
                            ShowUtils.showLog(fileName + "不存在，请修改文件路径");
                        }
                        // A missing file stops the whole request with no network call and no
                        // onLoadResult callback, so the caller is never notified.
                        return;
                    }
                    // Every file is sent as a multipart part under the same field name, Filedata,
                    // keeping its own file name.
                    postFormBuilder.addFile("Filedata", fileName, file);
                    postFormBuilder.tag(AppManager.activity);
                }
            }
        }
        if (param != null) {
            ShowUtils.showLog("参数" + param);
            // The parameters travel as an HTTP header, not a form field, and are URL-encoded
            // first, so a space becomes + and non-ASCII text becomes percent escapes.
            postFormBuilder.addHeader("param", URLEncoder.encode(param));
        }
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure shows either the state view or a toast, not both, and always
                // ends in loadError.
                if (multiStateView != null && isShowStateView) {
                    multiStateView.setImageAndButton(R.drawable.noorder_yhq, "", "您和服务器的连接中断了~", null);
                    multiStateView.setViewState(2);
                } else {
                    if (isShowToast) {
                        ShowUtils.showToast("您的网络不太稳定~");
                    }
                }
                onLoadResult.loadError("您的网络不太稳定~");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ShowUtils.showLog(response);
                    JSONObject jresult = new JSONObject(response);
                    // A reply without a Code field throws here and lands in the catch below as
                    // loadError with the exception text.
                    String errorCode = jresult.getString("Code");
                    switch (errorCode) {
                        // For 4001 and 4002 the message is the Result field, or a fixed fallback
                        // if Result is missing. The finally block then shows the toast and the
                        // state view independently, so both can appear, and calls loadError once.
                        case "4001":
                        case "4002":
                            try {
                                tipMessage = jresult.getString("Result");
                            } catch (Exception e) {
                                tipMessage = "连接失败~";
                            } finally {
                                if (isShowToast) {
                                    ShowUtils.showToast(tipMessage);
                                }
                                if (multiStateView != null && isShowStateView) {
                                    multiStateView.setImageAndButton(R.drawable.ic_novalue, "", tipMessage, null);
                                    multiStateView.setViewState(2);
                                }
                                onLoadResult.loadError(tipMessage);
                            }
                            break;
                        // Handled the same way as 4001 and 4002 but with its own fallback text.
                        case "4004":
                            try {
                                tipMessage = jresult.getString("Result");
                            } catch (Exception e) {
                                tipMessage = "接口失踪了~";
                            } finally {
                                if (isShowToast) {
                                    ShowUtils.showToast(tipMessage);
                                }
                                if (multiStateView != null && isShowStateView) {
                                    multiStateView.setImageAndButton(R.drawable.ic_novalue, "", tipMessage, null);
                                    multiStateView.setViewState(2);
                                }
                                onLoadResult.loadError(tipMessage);
                            }
                            break;
                        // Code "0" is the only success case: the view goes to state 0 whatever
                        // isShowStateView says, and the whole JSON object is passed to loadValue.
                        case "0":
                            if (multiStateView != null) {
                                multiStateView.setViewState(0);
                            }
                            onLoadResult.loadValue(jresult);
                            break;
                        // Any other code reports Result through a toast and loadError. Only if
                        // Result contains the substring checked below does the state view switch
                        // to the empty-result image.
                        default:
                            if (isShowToast) {
                                ShowUtils.showToast(jresult.getString("Result"));
                            }
                            onLoadResult.loadError(jresult.getString("Result"));
                            if (multiStateView != null && isShowStateView && jresult.getString("Result").indexOf("无数据") != -1) {
                                multiStateView.setImageAndButton(R.drawable.ic_novalue, "", "没有查询到商品~", null);
                                multiStateView.setViewState(2);
                            }
                            break;
                    }
                } catch (Exception e) {
                    onLoadResult.loadError(e.toString());
                }

            }
        });
    }

    /**
     * 检测网络
     *
     * @return 布尔值
     */
    private boolean isNetworkConnected() {
        boolean result = false;
        // With no current activity there is no context for the system service, so the check
        // reports offline and every request path then stops.
        if (AppManager.activity == null) {
            return result;
        }
        ConnectivityManager cm = (ConnectivityManager) AppManager.activity.getSystemService(
                AppManager.activity.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A null active network also counts as offline.
        if (null != ni) {
            result = ni.isAvailable();
        }
        return result;
    }

    /**
     * 入口--二次封装multiStateView
     */
    public static HttpHelper setValue(String url, String param, ArrayList list, MultiStateView multiStateView) {
        return new HttpHelper(url, param, list, multiStateView);
    }

    /**
     * Each setValue factory only forwards to the matching constructor; the chosen overload decides
     * which request method the instance can serve.
     */
    public static HttpHelper setValue(String url) {
        return new HttpHelper(url);
    }

    public static HttpHelper setValue(String url, String param) {
        return new HttpHelper(url, param);
    }

    /**
     * 入口--二次封装图片上传
     */
    public static HttpHelper setValue(String url, String param, ArrayList list) {
        return new HttpHelper(url, param, list);
    }

    /**
     * 下载文件的入口
     */
    public static HttpHelper setValue(String url, String downloadFileName, ISpeedProgressListener iSpeedProgressListener) {
        return new HttpHelper(url, downloadFileName, iSpeedProgressListener);
    }

    public static HttpHelper setValue(String url, ArrayList list) {
        return new HttpHelper(url, list);
    }

    public static HttpHelper setValue(String url, String downloadFileName, ButtonProgressBar btnBar) {
        return new HttpHelper(url, downloadFileName, btnBar);
    }

    public static HttpHelper setValue(String url, String param, MultiStateView multiStateView, boolean isShowStateView) {
        return new HttpHelper(url, param, multiStateView, isShowStateView);
    }

    /**
     * 入口--二次封装multiStateView
     */
    public static HttpHelper setValue(String url, String param, MultiStateView multiStateView) {
        return new HttpHelper(url, param, multiStateView);
    }

    /**
     * Returns this for chaining, e.g. HttpHelper.setValue(url,
     * param).setShowToast(false).loadDate(callback).
     */
    public HttpHelper setShowToast(boolean showToast) {
        isShowToast = showToast;
        return this;
    }

    /**
     * 下载APK
     */
    public void downloadAPK() {
        // State 1 is the state inProgress sets, so taps during a running download are ignored.
        if (btnBar.getState() == 1) {
            return;
        }
        // A file already present under FileUtils.filePath is installed directly when
        // checkDexCrcValue returns true; otherwise it is deleted and downloaded again.
        boolean isExists = FileUtils.fileIsExists(downloadFileName);
        if (isExists) {
            boolean isBroken = FileUtils.checkDexCrcValue(AppManager.activity, downloadFileName);
            if (isBroken) {
                installApk(new File(FileUtils.filePath + downloadFileName));
                return;
            } else {
                FileUtils.deleFile(downloadFileName);
            }
        }
        // State 2 with the retry text leaves the button in the same state that onError uses.
        if (!isNetworkConnected()) {
            btnBar.setState(2);
            btnBar.setCurrentText("重试");
            ShowUtils.showToast("你的网络已经石沉大海");
            return;
        }
        GetBuilder getBuilder = OkHttpUtils.get().url(UrlHelperV2.route(url));
        // The download is written to FileUtils.filePath under downloadFileName, the same location
        // checked above.
        getBuilder.build().execute(new FileCallBack(FileUtils.filePath, downloadFileName) {

            @Override
            public void onError(Call call, Exception e, int id) {
                btnBar.setState(2);
                btnBar.setCurrentText("下载失败");
                btnBar.setEnabled(true);
            }

            @Override
            public void onResponse(File response, int id) {
                // State 3 is set before the installer launches, so a later tap does not match the
                // state 1 check and can start the sequence again.
                btnBar.setState(3);
                btnBar.setCurrentText("安装中");
                installApk(response);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // The progress fraction is scaled and truncated, e.g. 0.427 becomes 42.
                btnBar.setState(1);
                btnBar.setProgressText("", (int) (progress * 100));
            }
        });
    }

    public static void installApk(File file) {
        // A null file returns silently, before any intent or toast.
        if (file == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority string must match the provider declared in the app manifest, or
                // getUriForFile throws and the catch shows the failure toast.
                Uri contentUri = FileProvider.getUriForFile(AppManager.activity, "com.fenbemex.fileProvider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                //解决安装权限没有授予的问题【8.0以上】
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O on, installing needs the per-app unknown-sources permission;
                    // without it the installer is not started and the dialog below asks the user
                    // to grant it.
                    boolean haveInstallPermission = AppManager.activity.getPackageManager().canRequestPackageInstalls();
                    if (!haveInstallPermission) {
                        // Event code 4 is posted when the dialog appears; event code 3 is posted
                        // only if the user declines.
                        EventBus.getDefault().post(new MsgEvent(4, "取消安装"));
                        ShowMessageDialog.init(AppManager.activity).setSubTitle("缺少权限")
                                .setMessage("需要授予安装权限之后才能自动安装\n点击【前去设置】,找到【" + AppManager.activity.getResources().getString(R.string.app_name) + "】,授予安装权限即可。")
                                .setBtnStr("前去设置")
                                .setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {
                                        // Opening settings does not retry the install; installApk
                                        // has to be called again after the permission is granted.
                                        startInstallPermissionSettingActivity();
                                        MWindowManager.init(AppManager.activity).lighton();
                                    }
                                })
                                .setNoOnclickListener(new ShowMessageDialog.OnNoOnclickListener() {
                                    @Override
                                    public void onNoClick() {
                                        EventBus.getDefault().post(new MsgEvent(3, "取消安装"));
                                    }
                                }).setChangeWhite(false)
                                .show();
                        return;
                    }
                }
            } else {
                // Older versions accept a plain file URI; NEW_TASK is added only on this branch.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                MWindowManager.init(AppManager.activity).lighton();
            }
            // Request code 101 lets the activity recognise the installer result in
            // onActivityResult.
            AppManager.activity.startActivityForResult(intent, 101);
        } catch (Exception e) {
            // Any failure while building or starting the intent, including a FileProvider error,
            // ends here with a toast and lighton.
            ShowUtils.showToast("自动安装失败!");
            MWindowManager.init(AppManager.activity).lighton();
        }
    }

    /**
     * 请求授权
     */
    private static void startInstallPermissionSettingActivity() {
        // Opens the system screen for allowing installs from unknown sources; NEW_TASK lets the
        // start work from the dialog callback.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppManager.activity.startActivity(intent);
    }

    public void downloadFile() {
        // Offline, only a toast is shown; the listener gets no callback.
        if (!isNetworkConnected()) {
            ShowUtils.showToast("你的网络已经石沉大海");
            return;
        }
        GetBuilder getBuilder = OkHttpUtils.get().url(UrlHelperV2.route(url));
        // Writes to the same FileUtils.filePath directory as downloadAPK but, unlike it, does not
        // check for or delete an existing file first.
        getBuilder.build().execute(new FileCallBack(FileUtils.filePath, downloadFileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On error the first flag is true, with progress 0 and no file.
                iSpeedProgressListener.onProgress(true, false, 0, null);
            }

            @Override
            public void onResponse(File response, int id) {
                iSpeedProgressListener.onProgress(false, true, 100.0f, response);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // During transfer both flags are false and the library's progress value is passed
                // on unscaled; only completion sets the second flag, with 100.0f and the file.
                iSpeedProgressListener.onProgress(false, false, progress, null);
            }
        });
    }
}
