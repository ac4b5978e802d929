/*
 * Lets the user pick the left or right handle, with VariableData.LR_Handle_type holding the
 * choice: 1 for left, 2 for right. A tap acts only when it switches sides: it sends the matching
 * BLE command, updates both icons and stores the new value. If the stored value is neither 1 nor
 * 2, both taps do nothing and no icon is set at start.
 */
package com.pelriren.geekgamer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.prirario.utils.BLEDataPackage;
import com.prirario.utils.VariableData;

public class SelectHandleActivity extends AppCompatActivity {

    private ImageView mIv_left_handle;
    private ImageView mIv_right_handle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_handle);

        mIv_left_handle = findViewById(R.id.iv_left_handle);
        mIv_right_handle = findViewById(R.id.iv_right_handle);

        findViewById(R.id.rl_left_handle).setOnClickListener((v) -> {
            // Only a switch from right (2) triggers the command, so tapping the side already
            // chosen sends nothing.
            if (VariableData.LR_Handle_type == 2) {
                GeekGamer.mInstance.getBtmservice().sendBleData(BLEDataPackage.set_left_handle);
                click_left_handle();
                VariableData.LR_Handle_type = 1;
            }

        });

        findViewById(R.id.rl_right_handle).setOnClickListener((v) -> {
            if (VariableData.LR_Handle_type == 1) {
                GeekGamer.mInstance.getBtmservice().sendBleData(BLEDataPackage.set_right_handle);
                click_right_handle();
                VariableData.LR_Handle_type = 2;
            }
        });

        // Marks the stored choice when the screen opens; other values leave both images as the
        // layout defines them.
        switch (VariableData.LR_Handle_type) {
            case 1:
                click_left_handle();
                break;
            case 2:
                click_right_handle();
                break;
        }
    }

    /**
     * The two icons are always set as a pair, so exactly one handle shows ic_shixin after either
     * helper runs.
     */
    private void click_left_handle() {
        mIv_right_handle.setImageResource(R.mipmap.ic_kongxin);
        mIv_left_handle.setImageResource(R.mipmap.ic_shixin);
    }

    private void click_right_handle() {
        mIv_left_handle.setImageResource(R.mipmap.ic_kongxin);
        mIv_right_handle.setImageResource(R.mipmap.ic_shixin);
    }

    public void onBack(View view) {
        finish();
    }
}
