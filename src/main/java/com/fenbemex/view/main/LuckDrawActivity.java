/*
 * Shows a web page in a WebView. The title comes from the "imgname" extra or a default. The page
 * is the "weburl" extra, or DEFAULT_URL if that is missing, with the stored user id appended as an
 * id query parameter and the result passed through UrlHelperV2.route. The toolbar arrow and the
 * back key first step back through page history and only then leave the screen. History from the
 * first load is cleared once, the options menu opens the winning record screen, and onDestroy
 * tears the WebView down.
 */
package com.fenbemex.view.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.v2.UrlHelperV2;
import com.fenbemex.view.mine.WinningRecordActivity;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

@SuppressLint("SetJavaScriptEnabled")
public class LuckDrawActivity extends BaseActivity {
    /**
     * Used whenever the weburl extra is null or empty.
     */
    private static final String DEFAULT_URL = "http://lottery.example:8897/";
    @BindView(R.id.web_luck_draw)
    WebView webLuckDraw;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title1)
    TextView teViewTitle;
    @BindView(R.id.pbWeb)
    ProgressBar pbWeb;

    /**
     * True until the first history update, when the WebViewClient clears the history once and sets
     * this to false.
     */
    private boolean needClearHistory = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_draw);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            //在实际使用中，通常在这里设置返回箭头
            actionBar.setDisplayHomeAsUpEnabled(true);
            //为了使自定义的替代主标题的View生效，这里把标题属性去掉
            actionBar.setDisplayShowTitleEnabled(false);
        }

        String weburl = getIntent().getStringExtra("weburl");
        String imgName = getIntent().getStringExtra("imgname");
        // A null or empty imgname falls back to the default title, and any other value is shown as
        // given.
        if (imgName == null || imgName.isEmpty()) teViewTitle.setText("幸运抽奖");
        else teViewTitle.setText(imgName);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加返回箭头的返回事件
                if (webLuckDraw.canGoBack()) {
                    webLuckDraw.goBack();
                } else {
                    finish();
                }
            }
        });

        WebSettings settings = webLuckDraw.getSettings();
        // 设置内置缩放控件。若该值为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(false);
        // 告诉WebView启用JavaScript执行。默认的是false。
        settings.setJavaScriptEnabled(true);
        // 解决在JS中利用window.open()函数不能打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A wide viewport together with overview mode fits the page width to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // 设置是否允许访问文件数据
        settings.setAllowFileAccess(false);
        // 是否保存密码
        settings.setSavePassword(false);
        // 使用localStorage则必须打开
        settings.setDomStorageEnabled(true);

        settings.supportMultipleWindows();
        settings.setAllowContentAccess(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSaveFormData(true);
        settings.setLoadsImagesAutomatically(true);
        // Uses cached content whenever it exists, even if stale, and goes to the network only when
        // nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Reads the same "id" key that LogInActivity stores at login.
        String userId = SharedPreferencesUtils.init().getStringVlue("id");

        String url = weburl;
        if (url == null || url.isEmpty()) {
            url = DEFAULT_URL;
        }
        // The id is always appended with "?"; for example, user id 42 adds ?id=42 to the chosen
        // address before routing.
        webLuckDraw.loadUrl(UrlHelperV2.route(url + "?id=" + userId));

        webLuckDraw.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 0 shows the bar and 100 hides it; values in between only update the
                // progress, so the bar keeps whatever visibility it already had.
                if (newProgress == 100) {
                    //加载完成
                    pbWeb.setVisibility(View.GONE);
                } else if (newProgress == 0) {
                    //开始加载
                    pbWeb.setVisibility(View.VISIBLE);
                } else {
                    pbWeb.setProgress(newProgress);
                }
            }

        });
        webLuckDraw.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // 首次加载后清除历史记录
                if (needClearHistory) {
                    webLuckDraw.clearHistory();
                    needClearHistory = false;
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops loading, clears the cache, switches to about:blank and pauses before destroy, so
        // the old page is gone first. Nulling the field makes the null check skip this teardown if
        // it is reached again.
        if (webLuckDraw != null) {
            webLuckDraw.stopLoading();
            webLuckDraw.clearCache(true);
            webLuckDraw.loadUrl("about:blank");
            webLuckDraw.onPause();
            webLuckDraw.removeAllViews();
            webLuckDraw.destroy();
            webLuckDraw = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while the page has history; otherwise it goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webLuckDraw.canGoBack()) {
            webLuckDraw.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the history item starts another screen, but true is returned for any item, so none
        // falls through to the base handling.
        if (itemId == R.id.item_history) {
            Intent intent = new Intent(LuckDrawActivity.this, WinningRecordActivity.class);
            startActivity(intent);
        }
        return true;
    }
}
