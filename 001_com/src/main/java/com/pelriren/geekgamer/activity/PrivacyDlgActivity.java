/*
 * Shows the privacy notice with working links and records the user's choice as the activity
 * result: 1001 for agree, 1002 for a confirmed reject. Rejecting once does not end the dialog. It
 * switches to a second page asking the user to confirm, where the agree button becomes a way back
 * to the notice. The back key is swallowed, so the dialog ends only through these buttons.
 */
package com.pelriren.geekgamer.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pelriren.geekgamer.R;
import com.galbemex.common.util.LogUtils;

public class PrivacyDlgActivity extends Activity {

    private static final String TAG = "PrivacyDlgActivity";

    private TextView mTvPrivacyTitle;
    private TextView mTvPrivacyAgree;
    private TextView mTvPrivacyReject;
    private TextView mTvPrivacyTips;
    private TextView mTvPrivacyTips1;
    private View mSvPrivacyTips;

    /**
     * False on the notice page, true on the confirm-rejection page; both button listeners branch
     * on it and flip it.
     */
    private boolean mIsRecheck; //是否为二次确认

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_dlg);

        mIsRecheck = false;

        initView();

        initEvent();
    }

    private void initView() {
        mTvPrivacyTitle = (TextView) findViewById(R.id.tv_privacy_title);
        mSvPrivacyTips = findViewById(R.id.sv_privacy_tips);
        mTvPrivacyTips = (TextView) findViewById(R.id.tv_privacy_tips);
        mTvPrivacyTips1 = (TextView) findViewById(R.id.tv_privacy_tips1);
        mTvPrivacyAgree = (TextView) findViewById(R.id.tv_privacy_agree);
        mTvPrivacyReject = (TextView) findViewById(R.id.tv_privacy_reject);
    }

    private void initEvent() {
        mTvPrivacyTips.setText(getClickableHtml(getString(R.string.privacy_tips)));
        // LinkMovementMethod is what delivers taps to the ClickableSpans built by
        // getClickableHtml; without it the links would not respond.
        mTvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());

        mTvPrivacyAgree.setOnClickListener((view) -> {
            // On the confirm page this button returns to the notice, restoring its title, text and
            // button labels without setting a result.
            if (mIsRecheck) {  //重新查看隐私说明
                mIsRecheck = false;
                mTvPrivacyTitle.setText(R.string.privacy_title);
                mSvPrivacyTips.setVisibility(View.VISIBLE);
                mTvPrivacyTips1.setVisibility(View.GONE);
                mTvPrivacyReject.setText(R.string.privacy_reject);
                mTvPrivacyAgree.setText(R.string.privacy_agree);
            } else {  //同意隐私协议
                setResult(1001);
                finish();
            }
        });

        mTvPrivacyReject.setOnClickListener((view) -> {
            // Only a second reject, made on the confirm page, ends the dialog with 1002; the first
            // one switches to that page.
            if (mIsRecheck) {  //不接受隐私协议
                setResult(1002);
                finish();
            } else {
                mIsRecheck = true;
                mTvPrivacyTitle.setText(R.string.privacy_title1);
                mSvPrivacyTips.setVisibility(View.GONE);
                mTvPrivacyTips1.setVisibility(View.VISIBLE);
                mTvPrivacyReject.setText(R.string.exit);
                mTvPrivacyAgree.setText(R.string.privacy_review);
            }
        });
    }

    private CharSequence getClickableHtml(String html) {
        // Each URLSpan from the HTML is replaced by a ClickableSpan over the same range, so link
        // taps go through setLinkClickable's handler; text without links is returned unchanged.
        Spanned spannedHtml = Html.fromHtml(html);

        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);

        for(final URLSpan span : urls){
            setLinkClickable(clickableHtmlBuilder, span);
        }

        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {

        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);

        // The new span copies the original's start, end and flags, so it covers exactly the linked
        // text and behaves the same when the text is edited.
        clickableHtmlBuilder.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
                LogUtils.LOGD(TAG, "URL-click: " + urlSpan.getURL());

                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.setData(Uri.parse(urlSpan.getURL()));

                // With no app able to open the URL, the failure is logged and the tap is ignored
                // instead of crashing the dialog.
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    LogUtils.LOGW(TAG, "URL-click: no activity for " + urlSpan.getURL());
                }
            }

        }, start, end, flags);
        // The original URLSpan is removed so the tap is not also handled by its default open-link
        // behaviour.
        clickableHtmlBuilder.removeSpan(urlSpan);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes back, so the user must agree or confirm rejection to leave.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
