/*
 * Callbacks that a web page screen implements, covering its web view, full-screen video view,
 * progress bar and image click listeners.
 */
package com.pelriren.geekgamer.widget.webview;

import android.view.View;

public  interface IWebPageView{
        void fullViewAddView(View paramView);

        void hindProgressBar();

        void hindVideoFullView();

        void hindWebView();

        void showVideoFullView();

        void showWebView();

        void startProgress(int paramInt);

        void addImageClickListener();
}
