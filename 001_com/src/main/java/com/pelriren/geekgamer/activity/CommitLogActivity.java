/*
 * Shows a log code stored under "logstr" in the "ini" preferences. create_random replaces it with
 * a new 20-character random string, and a long press copies the shown code to the clipboard.
 */
package com.pelriren.geekgamer.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelriren.geekgamer.FloatView.MyToast;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.utils.RandomStr;
import com.prirario.utils.SPUtils;

public class CommitLogActivity extends AppCompatActivity {
    private TextView mTv_random;
    private SPUtils instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commitlog);
        mTv_random = findViewById(R.id.tv_random);
        instance = SPUtils.getInstance("ini", this);
        mTv_random.setText(instance.getString("logstr"));
        initEvent();
    }

    private void initEvent() {
        mTv_random.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The text is trimmed first, so a code made only of spaces counts as empty and
                // gets the prompt instead of being copied.
                String text = mTv_random.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    MyToast.makeText(CommitLogActivity.this, R.string.please_create_random, Toast.LENGTH_SHORT).show();
                   // Both branches return true, which consumes the long press so it triggers
                   // nothing else.
                   return true;
                }
                ClipData mClipData = ClipData.newPlainText("", text);
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(mClipData);
                MyToast.makeText(CommitLogActivity.this,R.string.copied, Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }


    public void create_random(View view) {
        // The new code is shown and written to the preferences together, so the same code appears
        // the next time this screen opens.
        String randomString = RandomStr.getRandomString(20);
        mTv_random.setText(randomString);
        instance.put("logstr", randomString);
    }


    public void onBack(android.view.View view) {
        finish();
    }
}
