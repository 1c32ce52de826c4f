/*
 * Builds its layout in code: a title bar above a WebView, with the title and the address taken
 * from the launching Intent's extras. The back button finishes the activity.
 */
package com.seldato.click.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;

/**
 * 网页界面：标题取"title"，网页取"url"（网址或file:///android_asset/页面）
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        LmiotTitleBar titleBar = new LmiotTitleBar(this);
        // A missing "title" extra gives a null title.
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        layout.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mWebView = new WebView(this);
        // Without this setting, script on the loaded pages does not run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        //链接在本界面打开
        mWebView.setWebViewClient(new WebViewClient());
        // Height 0 with weight 1 gives the WebView all the space left below the title bar.
        layout.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);

        // getStringExtra returns null when "url" was not passed.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
