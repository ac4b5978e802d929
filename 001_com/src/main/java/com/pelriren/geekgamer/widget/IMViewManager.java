/*
 * Shows a web page in a full-screen, non-cancelable dialog that the user can hide for the rest of
 * the day by ticking a checkbox before closing. showhtml() builds a preference key from its time
 * argument and skips the dialog when the JSON stored under that key carries today's date, which is
 * captured at construction. The close button writes or removes that entry depending on the
 * checkbox, then destroys the WebView and dismisses the dialog.
 */
package com.pelriren.geekgamer.widget;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.utils.BaseTools;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class IMViewManager {

    private WebView mWebview;
    private AlertDialog mAlertDialog;
    private View root;
    private Activity mActivity;
    private CheckBox mCheckbox;
    private SPUtils instance;
    /**
     * Today's date as yyyy-MM-dd, fixed when the manager is created; the once-per-day check
     * compares stored dates against this value.
     */
    private String date = "";
    /**
     * Key for the page last passed to showhtml(); the close handler writes or removes the entry
     * under this key.
     */
    private String mIm_time = "";
    private ImageView mImgView;

    public IMViewManager(Activity activity) {
        this.mActivity = activity;
        initData(activity);
        initAlterDialog(activity);
        initView(activity);
    }

    private void initData(Activity context) {
        instance = SPUtils.getInstance("ini", context);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        date = sdf.format(new Date());
    }

    private void initView(Activity context) {
        root = View.inflate(context, R.layout.android_im, null);
        mWebview = root.findViewById(R.id.im_webview);
        mCheckbox = root.findViewById(R.id.checkbox);
        mImgView = root.findViewById(R.id.iv_im_close);
        // A non-empty screen_symbol sets a 60 px top margin on the close image and the checkbox
        // and keeps their other margins.
        if (!VariableData.screen_symbol.equals("")) {
            ViewGroup.LayoutParams imgViewLayoutParams = mImgView.getLayoutParams();
            ViewGroup.MarginLayoutParams imgViewLayout;
            if (imgViewLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                imgViewLayout = (ViewGroup.MarginLayoutParams) imgViewLayoutParams;
            } else {
                imgViewLayout = new ViewGroup.MarginLayoutParams(imgViewLayoutParams);
            }
            imgViewLayout.setMargins(imgViewLayout.leftMargin, 60, imgViewLayout.rightMargin, imgViewLayout.bottomMargin);


            ViewGroup.LayoutParams checkboxLayoutParams = mCheckbox.getLayoutParams();
            ViewGroup.MarginLayoutParams checkboxLayout;
            if (checkboxLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                checkboxLayout = (ViewGroup.MarginLayoutParams) checkboxLayoutParams;
            } else {
                checkboxLayout = new ViewGroup.MarginLayoutParams(checkboxLayoutParams);
            }
            checkboxLayout.setMargins(checkboxLayout.leftMargin, 60, checkboxLayout.rightMargin, checkboxLayout.bottomMargin);

        }
        root.findViewById(R.id.iv_im_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked stores {"date": today} under the current key, so showhtml() skips that
                // key until the date changes; unchecked removes the entry, so the page shows again
                // next time.
                if (mCheckbox.isChecked()) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("date", date);
                        instance.put(mIm_time, json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    instance.remove(mIm_time);
                }
                if (mWebview != null) {
                    mWebview.removeAllViews();
                    mWebview.destroy();
                    mWebview = null;
                }
                mAlertDialog.dismiss();
            }
        });

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Mixed content is disallowed on API 21 and later, where setMixedContentMode
                // exists, and then the error goes to BaseTools.sslErrorHandle with the activity.
                if (Build.VERSION.SDK_INT >= 21) {
                    mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                BaseTools.sslErrorHandle(view, handler, error,mActivity);
            }
        });
        WebSettings webSettings = mWebview.getSettings();
        // JavaScript stays off, and pages load without cache, so each show fetches the page again.
        // The layout is single-column with a wide viewport, zoom and a default font size of 12.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDefaultFontSize(12);


    }

    public void showhtml(String html, String time) {
        mIm_time = "IM_time:" + time;
        String string = instance.getString(mIm_time, "");
        boolean show = true;
        // With no stored entry the page shows, an entry dated today hides it, and an entry that
        // fails to parse also hides it. An entry written on an earlier day no longer matches date,
        // so the page shows again.
        if (!TextUtils.equals(string, "")) {
            JSONObject json = null;
            try {
                json = new JSONObject(string);
                String moren = json.getString("date");
                if (TextUtils.equals(moren, date)) {
                    show = false;
                } else {
                    show = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                show = false;
            }
        } else {
            show = true;
        }
        if (show) {
            mWebview.loadUrl(html);
            // The root view is set after show() because the dialog installs its own content when
            // first shown, which would replace an earlier setContentView().
            mAlertDialog.show();
            mAlertDialog.setContentView(root);
        }

    }

    private void initAlterDialog(Context context) {
        mAlertDialog = new AlertDialog.Builder(context, R.style.FullscreenDialog).create();
        // Back presses and outside touches do not close the dialog, so it stays open until the
        // close image's handler dismisses it.
        mAlertDialog.setCancelable(false);
    }


}
