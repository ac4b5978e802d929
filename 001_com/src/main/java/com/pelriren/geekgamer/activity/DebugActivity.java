/*
 * Debug screen for checking screenshot images and sending test broadcasts. It shows the zkm
 * protocol version in hex and binds a switch to the static VariableData.mAISlidingEnable flag.
 * Button handlers load PNGs from /data/local/tmp/galbemex/ into image views, either at once or
 * after 500 ms on the main thread, through getLoacalBitmap, which yields null for a missing or
 * undecodable file. Other handlers send broadcasts with fixed actions and extras.
 */
package com.pelriren.geekgamer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.utils.TitleBarUtils;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DebugActivity extends AppCompatActivity {
    private static final String TAG = "DebugActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        TitleBarUtils.init(this, "Test", true);
        TextView tv = findViewById(R.id.tv_zkm_protocol_version);
        // For example, a version of 26 is shown as "0x1a". Integer.toHexString gives lowercase
        // digits with no leading zeros.
        tv.setText("0x" + Integer.toHexString(VariableData.zkmVersion));

        Switch sw = findViewById(R.id.sw_ai_sliding_enable);
        sw.setChecked(VariableData.mAISlidingEnable);
        // Each toggle writes straight into the shared static flag, so any code reading it sees the
        // change at once. Nothing here saves it.
        sw.setOnCheckedChangeListener((buttonView, isChecked) -> VariableData.mAISlidingEnable = isChecked);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Images are read from /data/local/tmp/galbemex/. If the file is missing or cannot be decoded,
     * the message is logged and the current image stays as it is.
     */
    public void loadTestShot(String picName) {
        try {
            ImageView iv_shot = findViewById(R.id.img_accessoriesTag);
            Bitmap loacalBitmap = getLoacalBitmap("/data/local/tmp/galbemex/" + picName);
            if (loacalBitmap != null) {
                iv_shot.setImageBitmap(loacalBitmap);
            } else {
                LogUtils.LOGD(TAG, "Get tagPic bitmap failed !!!");
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "loadAccessoriesTag exception. msg-> " + e.getMessage());
            e.printStackTrace();
        }
    }


    public void accessoriesTagShot1(View view) {
        loadTestShot("screenshot-half.png");
    }


    public void accessoriesTagShot2(View view) {
        loadTestShot("screenshot-line1.png");
    }


    public void accessoriesTagShot3(View view) {
        loadTestShot("screenshot-line2.png");
    }


    public void accessoriesTagShot4(View view) {
        loadTestShot("weapon1.png");
    }

    public void accessoriesTagShotWeapon1(View view) {
        delayLoadTestShot("gun1.png");
    }

    public void accessoriesTagShotWeapon2(View view) {
        delayLoadTestShot("gun2.png");
    }

    public void accessoriesTagShotQiangkou1(View view) {
        delayLoadTestShot("muzzle1.png");
    }

    public void accessoriesTagShotQiangkou2(View view) {
        delayLoadTestShot("muzzle2.png");
    }

    public void accessoriesTagShotWoba1(View view) {
        delayLoadTestShot("grip1.png");
    }

    public void accessoriesTagShotWoba2(View view) {
        delayLoadTestShot("grip2.png");
    }

    public void accessoriesTagShotQiangtuo1(View view) {
        delayLoadTestShot("butt1.png");
    }

    public void accessoriesTagShotQiangtuo2(View view) {
        delayLoadTestShot("butt2.png");
    }

    public void accessoriesTagShotSights1(View view) {
        delayLoadTestShot("sight1.png");
    }

    public void accessoriesTagShotSights2(View view) {
        delayLoadTestShot("sight2.png");
    }


    public void identifySightOn(View view) {
        delayLoadTestShot("sight.png");
    }

    public void identifySquat(View view) {
        delayLoadTestShot("dun.png");
    }

    public void identifyLie(View view) {
        delayLoadTestShot("pa.png");
    }


    private void delayLoadTestShot(String picFileName) {
        // The delayed load runs on the main looper because loadTestShot updates an ImageView.
        new Handler(Looper.getMainLooper()).postDelayed(() -> loadTestShot(picFileName), 500);
    }


    /**
     * Uses the same action as clearShotPic but carries the caller's type and no delay extra.
     */
    public void sendShotMsg(int type) {
        Intent intent = new Intent();
        intent.setAction("galbemex.action.test");
        intent.putExtra("type", type);
        sendBroadcast(intent);
    }


    public void openMcuBt(View view) {
        Intent intent = new Intent();
        intent.setAction("galbemex.geekgamer.action.openMcuBt");
        sendBroadcast(intent);
    }


    public void enableDynamicAd(View view) {
        Intent intent = new Intent();
        intent.setAction("galbemex.action.DynamicAd");
        sendBroadcast(intent);
    }


    public void refreshGunImg(View view) {
        try {
            ImageView iv_shot = findViewById(R.id.img_gun1);
            ImageView iv_shot2 = findViewById(R.id.img_gun2);
            // step1.png goes to img_gun1 and step2.png goes to img_gun2. Each is checked on its
            // own, so one missing file does not stop the other from showing.
            Bitmap loacalBitmap = getLoacalBitmap("/data/local/tmp/galbemex/step1.png");
            if (loacalBitmap != null) {
                iv_shot.setImageBitmap(loacalBitmap);
            } else {
                LogUtils.LOGD(TAG, "Get gun1 bitmap failed !!!");
            }
            Bitmap loacalBitmap2 = getLoacalBitmap("/data/local/tmp/galbemex/step2.png");
            if (loacalBitmap2 != null) {
                iv_shot2.setImageBitmap(loacalBitmap2);
            } else {
                LogUtils.LOGD(TAG, "Get gun2 bitmap failed !!!");
            }
        } catch (Exception e) {
            LogUtils.LOGD(TAG, "refreshGunImg exception. msg-> " + e.getMessage());
            e.printStackTrace();
        }
    }


    public static Bitmap getLoacalBitmap(String url) {
        try {
            // A missing or unreadable path throws FileNotFoundException here, which is logged
            // below and turned into a null return.
            FileInputStream fis = new FileInputStream(url);
            try {
                // decodeStream returns null when the bytes are not a decodable image, and callers
                // treat that the same as a missing file.
                return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
            } finally {
                // Closing happens in finally, so the stream is released even if decoding throws. A
                // failure while closing is ignored and does not change the result.
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }

        } catch (FileNotFoundException e) {
            LogUtils.LOGW(TAG, "getLoacalBitmap: FileNotFoundException, msg-> " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    public void clearShotPic(View view) {
        Intent intent = new Intent();
        intent.setAction("galbemex.action.test");
        // Same broadcast action as sendShotMsg, with type 88 and an extra delayMs of 10000.
        intent.putExtra("type", 88);
        intent.putExtra("delayMs", 10000);
        sendBroadcast(intent);
    }
}
