package com.pelriren.geekgamer.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.utils.TitleBarUtils;

/**
 * Shows a web page (the home notice) under a title bar, with a load progress bar.
 */
public class WebViewActivity extends AppCompatActivity implements IWebPageView {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private FrameLayout mVideoFullView;

    public static void loadUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        TitleBarUtils.init(this, title == null ? "" : title, true);
        mWebView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.web_progress);
        mVideoFullView = findViewById(R.id.video_full_view);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hindProgressBar();
                showWebView();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                startProgress(newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullViewAddView(view);
                showVideoFullView();
                hindWebView();
            }

            @Override
            public void onHideCustomView() {
                hindVideoFullView();
                showWebView();
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void fullViewAddView(View paramView) {
        mVideoFullView.removeAllViews();
        mVideoFullView.addView(paramView);
    }

    @Override
    public void hindProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void hindVideoFullView() {
        mVideoFullView.removeAllViews();
        mVideoFullView.setVisibility(View.GONE);
    }

    @Override
    public void hindWebView() {
        mWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showVideoFullView() {
        mVideoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWebView() {
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void startProgress(int paramInt) {
        mProgressBar.setVisibility(paramInt < 100 ? View.VISIBLE : View.GONE);
        mProgressBar.setProgress(paramInt);
    }

    @Override
    public void addImageClickListener() {
    }
}
