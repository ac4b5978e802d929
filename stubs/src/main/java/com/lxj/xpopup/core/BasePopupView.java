// Stand-in for XPopup's BasePopupView: a popup shown in its own Dialog window over the activity.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();

    /** The view inflated from getImplLayoutId(); set before onCreate() runs. */
    protected View popupImplView;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
    }

    /** The layout of the popup's content; 0 means createImplView() builds it. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the content in code when getImplLayoutId() is 0. */
    protected View createImplView() {
        return null;
    }

    /** Where the content sits in the window. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** Runs once, after the content view has been inflated. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::show);
            return this;
        }
        if (showing) return this;
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            popupImplView = layoutId != 0
                    ? LayoutInflater.from(getContext()).inflate(layoutId, this, false)
                    : createImplView();
            if (popupImplView != null) {
                ViewGroup.LayoutParams lp = popupImplView.getLayoutParams();
                FrameLayout.LayoutParams flp = lp instanceof FrameLayout.LayoutParams
                        ? (FrameLayout.LayoutParams) lp
                        : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                flp.gravity = getPopupGravity();
                addView(popupImplView, flp);
            }
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            dialog.setOnDismissListener(d -> onDialogDismissed());
        }
        dialog.setCancelable(popupInfo.isDismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(false);
        showing = true;
        dialog.show();
        if (popupInfo.customAnimator != null && popupImplView != null) {
            popupInfo.customAnimator.targetView = popupImplView;
            popupInfo.customAnimator.initAnimator();
            popupInfo.customAnimator.animateShow();
        }
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::dismiss);
            return;
        }
        if (!showing) return;
        if (popupInfo.customAnimator != null && popupImplView != null) {
            popupInfo.customAnimator.animateDismiss();
        }
        if (dialog != null) dialog.dismiss();
        onDialogDismissed();
    }

    public boolean isShow() {
        return showing;
    }

    private void onDialogDismissed() {
        if (!showing) return;
        showing = false;
        if (popupInfo.isDestroyOnDismiss && dialog != null) {
            dialog.setOnDismissListener(null);
            dialog = null;
        }
    }

    /** A tap outside the content dismisses the popup when dismissOnTouchOutside allows it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            Rect rect = new Rect();
            if (popupImplView == null || !popupImplView.getGlobalVisibleRect(rect)
                    || !rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                dismiss();
            }
        }
        return true;
    }
}
