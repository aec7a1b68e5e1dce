/*
 * Shows a web page in a WebView under a custom toolbar and turns taps on known links into native
 * screens. The URL and title come from the intent. A request fetches a start page and fills
 * nextMap with link URLs mapped to module names. shouldOverrideUrlLoading looks up each navigation
 * in that map and opens the matching activity, or else closes the page. The toolbar back arrow
 * walks WebView history before finishing, and onDestroy tears the WebView down.
 */
package com.fenbemex.view.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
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
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.view.integraimall.IntegMallHomeActivity;
import com.fenbemex.view.promotion.DiscountActivity;
import com.fenbemex.view.promotion.PromotionActivity;
import com.fenbemex.view.promotion.ShoppeActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

@SuppressLint("SetJavaScriptEnabled")
public class WebSavemoneyActivity extends BaseActivity {

    @BindView(R.id.web_savemoney)
    WebView webSavemoney;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title1)
    TextView teViewTitle;
    @BindView(R.id.pbWeb)
    ProgressBar pbWeb;
    @BindView(R.id.abl_toll)
    AppBarLayout abl;
    private String mUrl, mName;

    /**
     * Maps a link URL to a module name. getWebData fills it asynchronously, so it stays empty
     * until that response arrives.
     */
    private HashMap nextMap;
    /**
     * True until the first history update, when the WebView history is cleared once.
     */
    private boolean needClearHistory = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_savemoney);
        ButterKnife.bind(this);
        // Pads the app bar by the bar height AppManager reports, so the toolbar sits below that
        // bar.
        abl.setPadding(0, AppManager.getAndroidBarHeight(this), 0, 0);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        mName = getIntent().getStringExtra("imgname");
        mUrl = getIntent().getStringExtra("weburl");

        teViewTitle.setText(mName);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back steps through WebView history first and finishes only when there is nothing
                // to go back to.
                if (webSavemoney.canGoBack()) {
                    webSavemoney.goBack();
                } else {
                    finish();
                }
            }
        });

        nextMap = new HashMap();

        WebSettings webSettings = webSavemoney.getSettings();//创建一个WebSettings对象，对webView进行配置
        webSettings.setBuiltInZoomControls(false);//启用或禁用缩放
        webSettings.setJavaScriptEnabled(true);//启用或禁用JavaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//告诉JavaScript自动打开窗口
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);//将图片调整到适合webView的大小
        webSettings.setAllowFileAccess(false);//启用或禁用WebView访问文件数据
        webSettings.setSavePassword(false);//设置WebView是否保存密码
        webSettings.setDomStorageEnabled(true);//启用DOM存储
        webSettings.supportMultipleWindows();//查询是否支持多窗口
        webSettings.setAllowContentAccess(true);//允许访问内容提供者
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        webSettings.setSaveFormData(true);// 设置保存提交的表单数据
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存

        webSavemoney.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Because history is cleared once on the first update, the first page has no
                // earlier entries, and the toolbar back arrow on it closes the activity.
                if (needClearHistory) {
                    webSavemoney.clearHistory();
                    needClearHistory = false;
                }
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String moudle = (String) nextMap.get(url);
                if (moudle != null) {
                    switch (moudle) {
                        case "积分商城":
                            startActivity(new Intent(activity, IntegMallHomeActivity.class));
                            return true;

                        case "促销卖场":
                            startActivity(new Intent(activity, PromotionActivity.class));
                            return true;

                        case "品牌专柜":
                            startActivity(new Intent(activity, ShoppeActivity.class));
                            return true;

                        case "限时低价":
                            startActivity(new Intent(activity, DiscountActivity.class));
                            return true;


                        default:
                            break;
                    }
                }

                finish();
                return true;
            }
        });

        webSavemoney.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    //加载完毕进度条消失
                    pbWeb.setVisibility(View.GONE);
                } else if (newProgress == 0) {
                    pbWeb.setVisibility(View.VISIBLE);
                } else {
                    //更新进度
                    pbWeb.setProgress(newProgress);
                }
            }
        });

        // The module links (nextMap) are always fetched; their start page is used only without a URL.
        getWebData();
        if (mUrl != null && !mUrl.isEmpty()) {
            webSavemoney.loadUrl(mUrl);
        }
    }

    private void getWebData() {
        // The response's Result object holds start_url and a list of next_url and next_moudle
        // pairs.
        String wUrl = "http://api.example:9001/jiekou/v2/app_shengqiangonglve.ashx";

        HttpHelper.setValue(wUrl)
                .loadDate(new OnLoadResult() {
                    @Override
                    public void loadValue(JSONObject object) {
                        try {
                            JSONObject result = object.getJSONObject("Result");

                            String start_url = result.getString("start_url");
                            if (start_url != null && !start_url.isEmpty() && (mUrl == null || mUrl.isEmpty())) {
                                webSavemoney.loadUrl(start_url);
                            }

                            JSONArray array = result.getJSONArray("list");
                            // A repeated next_url overwrites the module name stored earlier for
                            // it.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject json = array.getJSONObject(i);

                                nextMap.put(json.getString("next_url"), json.getString("next_moudle"));
                            }

                        } catch (JSONException e) {
                            ShowUtils.showErrorLog(e);
                        }
                    }

                    @Override
                    public void loadError(String error) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops loading, clears history and the cache including disk files, loads about:blank,
        // then pauses and destroys the WebView. The field is nulled so a second pass skips this
        // block.
        if (webSavemoney != null) {
            webSavemoney.stopLoading();
            webSavemoney.clearHistory();

            webSavemoney.clearCache(true);
            webSavemoney.loadUrl("about:blank");
            webSavemoney.onPause();
            webSavemoney.destroy();
            webSavemoney = null;
        }

    }
}
