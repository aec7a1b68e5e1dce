/*
 * Hosts the app's main screen: a tabbed pager of four fragments chosen by the stored isYwy flag, a
 * left drawer menu, and the app-update flow. onCreate builds the fragment list, binds the pager
 * and tab strip, then checks login. When login succeeds, or when no user is stored, that check
 * leads to a version check through LoginPresenter. The presenter calls back into error, login and
 * update. update decides whether to show UpDataAppDialog, whose button runs nextInstallOrDownload;
 * permission results and MsgEvent bus events can resume, reshow or dismiss that dialog, and fields
 * such as mNewVersion, mUrl and buttonProgressBar carry update state between these callbacks.
 */
package com.fenbemex.view.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.adapter.HomePagerAdapter;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.v2.UrlHelperV2;
import com.fenbemex.basic.utils.manager.JPushHelpter;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;
import com.fenbemex.basic.view.dialog.UpDataAppDialog;
import com.fenbemex.bean.FragmentEntity;
import com.fenbemex.bean.goods.MallBean;
import com.fenbemex.database.CacheUtil;
import com.fenbemex.fragment.MineFragment;
import com.fenbemex.fragment.MyOrderFragment;
import com.fenbemex.fragment.ProductListFragment;
import com.fenbemex.fragment.ShopcartFragment;
import com.fenbemex.fragment.v2.ClassifyFragment;
import com.fenbemex.fragment.v2.HomeFragment;
import com.fenbemex.helper.FunctionHelper;
import com.fenbemex.helper.theme.HomeImage;
import com.fenbemex.helper.theme.ThemeHelper;
import com.fenbemex.internet.iview.LoginView;
import com.fenbemex.internet.iview.OnReultStringListener;
import com.fenbemex.internet.presenter.LoginPresenter;
import com.fenbemex.receiver.MsgEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.ActivityManager;
import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.AppValue;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.APSTSViewPager;
import zzsk.com.basic_module.view.ButtonProgressBar;
import zzsk.com.basic_module.view.tab.AdvancedPagerSlidingTabStrip;

public class HomeActivity extends BaseActivity implements LoginView {

    private SharedPreferencesUtils spUtils;
    @BindView(R.id.tabs)
    AdvancedPagerSlidingTabStrip mApsts;
    @BindView(R.id.vp_main)
    public APSTSViewPager mVP;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.cehua_RecyclerView)
    RecyclerView rvCehua;
    /**
     * Tab pages as FragmentEntity items; onCreate fills it before initView reads its size and
     * hands it to the pager adapter.
     */
    private ArrayList fList = new ArrayList();
    private String mUrl;
    /**
     * Version number the server reports in update(); it is compared with the installed version
     * code and is also part of the downloaded APK's file name.
     */
    private int mNewVersion;
    /**
     * Copy of the stored isYwy flag taken in onCreate; an event carrying a different value opens a
     * fresh HomeActivity.
     */
    private boolean isYwy = false;
    private UpDataAppDialog upDataAppDialog;
    /**
     * Set only when the user picks "check update" in the drawer, so the "already latest" toast
     * appears for that manual check and not for the automatic one after login.
     */
    private boolean isShowNoUpdate = false;
    /**
     * True when the server version is newer than the installed version code; onRestart does
     * nothing while it is false.
     */
    private boolean isRenew;
    private PerfectAdapter cehuaAdapter;
    private List cehuaList = new ArrayList();
    /**
     * Request code sent with the storage-permission request made before a download.
     */
    private int REQUEST_CODE_FILE = 101;
    /**
     * Starts as the server's forced-update flag and becomes true once the user presses the dialog
     * button; onRestart reads it to decide whether to show the dialog again.
     */
    private boolean isClickInstall = false;
    /**
     * Progress button from the dialog's last click, kept so a download can start after permission
     * is granted.
     */
    private ButtonProgressBar buttonProgressBar;

    private LoginPresenter presenter;
    private ShowMessageDialog showMessageDialog;


    /**
     * With no stored login the update check runs at once; otherwise the saved credentials log in
     * first and login() then starts the update check, so both paths reach update() unless login
     * fails.
     */
    private void checkLogin() {
        if (!spUtils.isLogin()) {
            presenter.update();
        } else {
            presenter.login(spUtils.getLoginName(), spUtils.getPassword(), spUtils.getLoginType());
        }
    }

    /**
     * Builds the drawer menu; the click switch matches on adapter position, so the items must stay
     * in the order about, share, scan, clear cache, check update.
     */
    private void initDate() {
        cehuaList.clear();
        cehuaList.add(new MallBean(R.drawable.ic_home_white_24dp, "关于"));
        cehuaList.add(new MallBean(R.drawable.ic_share_white_24dp, "分享"));
        cehuaList.add(new MallBean(R.drawable.ic_crop_free_white_24dp, "扫一扫"));
        try {
            // The label includes the current cache size; if measuring it throws, this item is not
            // added.
            cehuaList.add(new MallBean(R.drawable.ic_delete_white_24dp, "清理缓存(" + CacheUtil.getTotalCacheSize(activity) + ")"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        cehuaList.add(new MallBean(R.drawable.ic_update_white_24dp, "检查更新"));
        cehuaAdapter = new PerfectAdapter(activity, R.layout.item_main_cehua, cehuaList) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                MallBean bean = (MallBean) o;
                holder.setText(R.id.et_item_main_cehua, bean.getModulename());
                GlideUtils.setImage(bean.getMuodleimage(), (ImageView) holder.getView(R.id.img_item_main_cehua));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position 2 (scan) has no case here, so tapping it only toggles the
                        // drawer.
                        switch (holder.getPosition()) {
                            case 0: //关于
                                startActivity(new Intent(AppManager.activity, AboutAppActivity.class));
                                break;
                            case 1: //分享
                                FunctionHelper.shareText(getResources().getString(R.string.app_name), AppValue.getVerSionName(), null, FileUtils.drawablePanth(R.drawable.ic_sm));
                                break;
                            case 3: //清理缓存

                                FunctionHelper.setCleanDialog(new OnReultStringListener() {
                                    @Override
                                    public void onResult(String result) {
                                        try {
                                            // After clearing, item 3 is replaced with a freshly
                                            // measured size and only that row is redrawn.
                                            cehuaList.set(3, new MallBean(R.drawable.ic_delete_white_24dp, "清理缓存(" + CacheUtil.getTotalCacheSize(HomeActivity.this.activity) + ")"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        cehuaAdapter.notifyItemChanged(3);
                                        ShowUtils.showToast("缓存已清除");
                                    }
                                });
                                break;
                            case 4: //检查更新
                                // Marks this as a manual check so update() shows a toast when no
                                // newer version exists.
                                isShowNoUpdate = true;
                                presenter.update();
                                break;
                        }
                        // Runs after every item click; items are tapped inside the open drawer, so
                        // this normally closes it.
                        if (!drawerlayout.isDrawerOpen(Gravity.LEFT)) {
                            drawerlayout.openDrawer(Gravity.LEFT);
                        } else {
                            drawerlayout.closeDrawer(Gravity.LEFT);

                        }
                    }
                });
            }
        };
        rvCehua.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCehua.setAdapter(cehuaAdapter);
        rvCehua.setHasFixedSize(true);
        rvCehua.setNestedScrollingEnabled(false);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        ViewGroup.LayoutParams params = rvCehua.getLayoutParams();
        // The drawer list is two thirds of the screen width, e.g. a 1080 px wide screen gives 720
        // px.
        int intWidth = wm.getDefaultDisplay().getWidth() * 2 / 3;
        params.width = intWidth;
        rvCehua.setLayoutParams(params);
    }

    private void initView() {

        // Uses the page count as the offscreen limit, which keeps every tab page alive while
        // others are shown.
        mVP.setOffscreenPageLimit(fList.size()); // 保存至少几个数据
        mVP.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), fList));
        mApsts.setViewPager(mVP);
        String stringExtra = getIntent().getStringExtra("mine");//从其他页面跳转过来
        String index = "0";
        if (stringExtra == null) {
            index = "0";
        } else {
            index = stringExtra;
        }
        // The "mine" extra counts pages from 1, so an extra of "3" selects index 2, the cart tab.
        mVP.setCurrentItem(Integer.parseInt(index) - 1);
    }

    /**
     * If isInstallApk reports that the APK for mNewVersion is already present, it is installed
     * from storage. Otherwise storage permission is requested; when it is already held, the
     * download directory is created and the file is downloaded into the dialog's progress button.
     * If permission is not yet held, onRequestPermissionsResult calls this again after a grant.
     */
    private void nextInstallOrDownload(ButtonProgressBar buttonProgressBar) {
        if (FunctionHelper.isInstallApk(mNewVersion)) {    //安装
            // The file name is the app name plus the version, e.g. app name "Shop" and version 7
            // give "Shop7.apk"; the existence check below uses the path without the filePath
            // prefix.
            String apkFilePath = FileUtils.filePath + FileUtils.apkpath + getResources().getString(R.string.app_name) + mNewVersion + ".apk";
            if (FileUtils.fileIsExists(FileUtils.apkpath + getResources().getString(R.string.app_name) + mNewVersion + ".apk")) {
                HttpHelper.installApk(new File(apkFilePath));
            }
        } else {    //更新

            boolean permissions = PermissionUtil.getExternalStoragePermissions(AppManager.activity, REQUEST_CODE_FILE);
            if (permissions) {
                buttonProgressBar.setTextColor(getResources().getColor(R.color.white));
                FileUtils.makeRootDirectory(FileUtils.filePath + FileUtils.apkpath);
                HttpHelper.setValue(mUrl, FileUtils.apkpath + getResources().getString(R.string.app_name) + mNewVersion + ".apk", buttonProgressBar)
                        .downloadAPK();
            }

        }
    }

    @Override
    public void error(String msg) {
        // Errors whose message mentions the network or a link are ignored; any other login failure
        // resets the stored "id" to "0" and shows the message in a dialog.
        if (msg.contains("网络") || msg.contains("链接")) {
            return;
        }
        spUtils.setStringVlue("id", "0");
        // The dialog is created on the first failure and reused for later ones.
        if (showMessageDialog == null) showMessageDialog = ShowMessageDialog.init(this);

        showMessageDialog.setBtnStr("关闭").setChangeWhite(true).setMessage("账户登陆失败：" + msg).show();
    }

    @Override
    public void start() {

    }

    @Override
    public void login(JSONObject resultJson) {
        // A successful login continues straight to the version check.
        presenter.update();
    }

    @Override
    public void stop() {

    }

    @Override
    public void update(JSONObject resultJson) throws JSONException {
        // Reads the update record from the response's "obj" object; getInt and getString throw
        // JSONException when a key is absent, and that exception passes to the caller.
        JSONObject jObj = resultJson.getJSONObject("obj");
        mNewVersion = jObj.getInt("Version_No");
        mUrl = jObj.getString("DownloaUrl");
        // A relative URL gets the server base from UrlHelperV2.getIp() with its leading slash
        // dropped, so "/apk/a.apk" becomes getIp() + "apk/a.apk".
        if (mUrl.startsWith("/")) {
            mUrl = UrlHelperV2.getIp() + mUrl.substring(1, mUrl.length());
        }
        String message = jObj.getString("Description");
        // To_update equal to 1 marks a forced update: the dialog is made not closable, and
        // isClickInstall starts true so onRestart keeps showing it.
        boolean isToUpdate = jObj.getInt("To_update") == 1;
        isClickInstall = isToUpdate;
        // Newer means strictly greater: an installed code of 5 and a server version of 7 give
        // true, while equal numbers give false.
        isRenew = AppValue.getVerSionCode() >= mNewVersion ? false : true;
        if (isRenew) {
            upDataAppDialog = new UpDataAppDialog(this);
            upDataAppDialog.setMessage(message).setYesOnclickListener(new UpDataAppDialog.onYesOnclickListener() {
                @Override
                public void onYesClick(ButtonProgressBar buttonProgressBar) {
                    // Records the click and keeps the button so a permission grant can resume the
                    // download with it.
                    isClickInstall = true;
                    HomeActivity.this.buttonProgressBar = buttonProgressBar;
                    nextInstallOrDownload(buttonProgressBar);
                }
            });
            // The button reads "install" when the APK is already downloaded and "update"
            // otherwise.
            upDataAppDialog.setCurrentText(FunctionHelper.isInstallApk(mNewVersion) ? "安装" : "更新");
            upDataAppDialog.isNoClose(isToUpdate);
            upDataAppDialog.showWindow();
        } else {
            if (isShowNoUpdate) {
                ShowUtils.showToast("已是最新版本");
            }
        }

    }

    /**
     * Views must be bound before the tab strip is styled, fList must be filled before initView,
     * and presenter and spUtils must exist before checkLogin runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        presenter = new LoginPresenter(this);
        spUtils = SharedPreferencesUtils.init();

        isYwy = spUtils.isYwy();

        // Both tab sets put the shopping cart at index 2, which setShopCarCount relies on for its
        // badge.
        if (isYwy) {
            fList.add(new FragmentEntity(ProductListFragment.instance(), "首页",
                    HomeImage.getHomeTabV1SelectImage()[0], HomeImage.getHomeTabV1UnSelectImage()[0]));
            fList.add(new FragmentEntity(MyOrderFragment.instance(), "订单",
                    HomeImage.getHomeTabV2SelectImage()[1], HomeImage.getHomeTabV2UnSelectImage()[1]));
            fList.add(new FragmentEntity(ShopcartFragment.instance(), "购物车",
                    HomeImage.getHomeTabV1SelectImage()[2], HomeImage.getHomeTabV1UnSelectImage()[2]));
            fList.add(new FragmentEntity(MineFragment.instance(), "我的",
                    HomeImage.getHomeTabV1SelectImage()[3], HomeImage.getHomeTabV1UnSelectImage()[3]));

        } else {

            fList.add(new FragmentEntity(HomeFragment.instance(), "首页",
                    HomeImage.getHomeTabV1SelectImage()[0], HomeImage.getHomeTabV1UnSelectImage()[0]));
            fList.add(new FragmentEntity(ClassifyFragment.instance(), "分类",
                    HomeImage.getHomeTabV1SelectImage()[1], HomeImage.getHomeTabV1UnSelectImage()[1]));
            fList.add(new FragmentEntity(ShopcartFragment.instance(), "购物车",
                    HomeImage.getHomeTabV1SelectImage()[2], HomeImage.getHomeTabV1UnSelectImage()[2]));
            fList.add(new FragmentEntity(MineFragment.instance(), "我的",
                    HomeImage.getHomeTabV1SelectImage()[3], HomeImage.getHomeTabV1UnSelectImage()[3]));

        }

        mApsts.setTextColor(ThemeHelper.getHomeTabUnSelectColor());
        mApsts.setTabSelectTextColor(ThemeHelper.getHomeTabSelectColor());

        JPushHelpter.setting(this);
        initView();
        checkLogin();
        initDate();
    }

    /**
     * Flag 3 re-enables and reshows a hidden update dialog, and flag 4 dismisses a showing one.
     * Flag 2 opens a new HomeActivity when the user's isYwy flag differs from the one this screen
     * was built with, and flag 6 updates the cart badge with event.msg. Other flags, and cases
     * whose conditions do not match, change nothing.
     */
    @Subscribe
    @Override
    public void onEvent(MsgEvent event) {
        if (event.flag == 3) {
            if (upDataAppDialog != null && !upDataAppDialog.isShowing()) {
                upDataAppDialog.setBtnEnabled(true);
                upDataAppDialog.showWindow();
                return;
            }
        }
        if (event.flag == 4) {
            if (upDataAppDialog != null && upDataAppDialog.isShowing()) {
                upDataAppDialog.dismiss();
                return;
            }
        }
        if (event.flag == 2) {
            if (event.isYwy != isYwy) {
                startActivity(new Intent(HomeActivity.this, HomeActivity.class));
            }
            return;
        }
        if (event.flag == 6) {
            setShopCarCount(event.msg);
            return;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back asks for confirmation, and confirming finishes every activity through
        // ActivityManager; the method returns false for all keys, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("系统提示").setMessage("确定要退出吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityManager.finishAllActivity();
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", null).create();
            // The dialog is shown before getButton is called, because its buttons exist only once
            // it has been shown.
            dialog.show();
            //更改按钮的颜色
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.lvse));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
            //更改文字颜色
            try {

                // Reaches the message view by reflection, through the dialog's field named "a" and
                // that object's mMessageView; if either field is absent, the exception is printed
                // and the message keeps its default color.
                Field mAlert = AlertDialog.class.getDeclaredField("a");
                mAlert.setAccessible(true);
                Object mAlertController = mAlert.get(dialog);
                Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
                mMessage.setAccessible(true);
                ((TextView) mMessage.get(mAlertController)).setTextColor(Color.BLACK);
            } catch (IllegalAccessException | NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to PermissionUtil: each denied permission shows a toast and finishes
        // all activities, while a grant resumes nextInstallOrDownload with the button saved from
        // the dialog.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionUtil.OnRequestPermissionsResultCallbacks() {


            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms, boolean isPermission) {
                for (String str : perms) {
                    ShowUtils.showToast("已拒绝权限" + str);
                    ActivityManager.finishAllActivity();
                }
            }

            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms, boolean isPermission) {
                nextInstallOrDownload(buttonProgressBar);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!isRenew) {
            return;
        }
        if (upDataAppDialog != null) {

            // && binds tighter than ||: the dialog is dismissed when AppManager.isInstall is set,
            // or when update windows are turned off and the user neither pressed install nor faces
            // a forced update; otherwise its label is refreshed and it is shown again.
            if (!spUtils.isShowUpdateWindows() && !isClickInstall || AppManager.isInstall) {
                upDataAppDialog.dismiss();
                return;
            }
            upDataAppDialog.setCurrentText(FunctionHelper.isInstallApk(mNewVersion) ? "安装" : "更新");
            upDataAppDialog.showWindow();
        }
    }


    /**
     * The badge on tab 2 is hidden for an empty or "0" count; any other text, e.g. "3", is shown
     * as given.
     */
    public void setShopCarCount(String msg) {
        if (msg.isEmpty() || msg.equals("0")) {
            mApsts.hideDot(2);
        } else {
            mApsts.showDot(2, msg);
        }
    }
}
