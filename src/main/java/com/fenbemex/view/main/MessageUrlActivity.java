/*
 * Displays the page named by the "webUrl" intent extra in a WebView and uses the "webTitle" extra
 * as the toolbar title. JavaScript is turned on, and pinch zoom is enabled with the built-in zoom
 * controls.
 */
package com.fenbemex.view.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;

@SuppressLint("SetJavaScriptEnabled")
public class MessageUrlActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_url);
        ButterKnife.bind(this);

        String webUrl = getIntent().getStringExtra("webUrl");

        String webTitle =getIntent().getStringExtra("webTitle");
        setToolBar(webTitle);

        webview.loadUrl(webUrl);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // 设置出现缩放工具
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
    }
}
