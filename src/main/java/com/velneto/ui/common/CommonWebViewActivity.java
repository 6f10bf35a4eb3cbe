/*
 * Shows one web page under a title bar. The title and address come from the "title" and "url"
 * extras, or from a KindergartenModel passed as "share". JavaScript and DOM storage are on, and
 * the back key first walks back through the page's history before closing the screen.
 */
package com.velneto.ui.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.model.home.KindergartenModel;

/**
 * 网页：extra "title"+"url"，或 "share"=KindergartenModel（学校简介，标题与地址取自model）
 */
public class CommonWebViewActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview_activity_layout);

        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        KindergartenModel model = (KindergartenModel) getIntent().getSerializableExtra("share");
        // The model replaces the plain extras only when both it and its data are present;
        // otherwise the extras are used as they are.
        if (model != null && model.getData() != null) {
            title = model.getData().getName();
            url = model.getData().getUrl();
        }

        ((TextView) findViewById(R.id.id_title)).setText(title);
        findViewById(R.id.id_rightLay).setVisibility(View.INVISIBLE);
        findViewById(R.id.id_leftLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWebView = (WebView) findViewById(R.id.id_webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 链接在本页内打开
        mWebView.setWebViewClient(new WebViewClient());
        // The address goes through Api.getUrl before loading.
        mWebView.loadUrl(Api.getUrl(url));
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first, and only with none left does it close the
        // activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
