/*
 * Shows a modal, non-cancelable, lightly dimmed dialog with a rotating image and a scanning
 * message. getInstance keeps one instance per activity and builds a new dialog when asked for a
 * different activity. show() starts the rotation and shows the dialog. dismiss(true) first shows a
 * success toast and closes the dialog 2.5 seconds later, while dismiss(false) closes it on the
 * main thread without a delay.
 */
package com.pelriren.geekgamer.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pelriren.geekgamer.FloatView.MyToast;
import com.pelriren.geekgamer.R;

public class ScanBootDeviceDialog {

    private static ScanBootDeviceDialog mInstance;
    /**
     * Static so getInstance can compare the requested activity with the one the current dialog was
     * built for.
     */
    private static Activity mActivity;
    private View mRoot, mIv_rotate;
    public AlertDialog mAlertDialog;
    private Animation mAnim_circle_rotate;

    public static ScanBootDeviceDialog getInstance(Activity activity) {
        // The null test comes first, so mActivity.equals is only reached once an instance and its
        // activity exist.
        if (mInstance == null || !mActivity.equals(activity)) {
            synchronized (ScanBootDeviceDialog.class) {
                // Checked again inside the lock so two threads cannot both build a dialog for the
                // same activity.
                if (mInstance == null || !mActivity.equals(activity)) {
                    mInstance = new ScanBootDeviceDialog(activity);
                }
            }
        }
        return mInstance;
    }

    private ScanBootDeviceDialog(Activity activity) {
        mActivity = activity;
        initView(activity);
        initAlterDialog(activity);
    }

    private void initView(Activity activity) {
        mRoot = View.inflate(activity, R.layout.rotateseekbar, null);

        ((TextView) mRoot.findViewById(R.id.tv_update)).setText(R.string.jl_boot_device_scanning);

        mIv_rotate = mRoot.findViewById(R.id.iv_rotate);

        mAnim_circle_rotate = AnimationUtils.loadAnimation(activity, R.anim.anim_circle_rotate);
    }

    private void initAlterDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialog);
        mAlertDialog = builder.create();
        WindowManager.LayoutParams layoutParams = mAlertDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.2f;//周围灰度
        mAlertDialog.getWindow().setAttributes(layoutParams);
        mAlertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The back key and outside touches do not close it; only dismiss does.
        mAlertDialog.setCancelable(false);
    }

    public void show() {
        try {
            mIv_rotate.setAnimation(mAnim_circle_rotate);
            mAlertDialog.show();
            // The content is set after show so it replaces the layout the AlertDialog installs
            // when it is first shown.
            mAlertDialog.setContentView(mRoot);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss(boolean success) {
        if (success) {
            MyToast.makeText(mActivity, R.string.scan_success, Toast.LENGTH_SHORT).show();
        }
        // Posted to the main looper so dialog dismissal happens on the UI thread, even when called
        // from elsewhere.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                mAlertDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, success ? 2500 : 0);
    }
}
