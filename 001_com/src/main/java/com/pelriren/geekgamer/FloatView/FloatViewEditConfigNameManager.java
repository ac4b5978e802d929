package com.pelriren.geekgamer.FloatView;

import android.app.Service;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbemex.common.util.LogUtils;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.service.FloatViewManagerService;
import com.pelriren.geekgamer.utils.ConfigFileManager;
import com.prirario.utils.VariableData;

/**
 * Name-and-save window after the key map was edited: the keys are saved as a new config file
 * under the given name and that config is written to the accessory. Cancel goes back to the
 * editor.
 */
public class FloatViewEditConfigNameManager {
    private static final String TAG = "EditConfigName";
    private final Service mContext;
    private final WindowManager mWm;
    private final WindowManager.LayoutParams mParams;
    private final LinearLayout mRoot;
    private final EditText mName;

    public FloatViewEditConfigNameManager(Service context) {
        mContext = context;
        mWm = (WindowManager) context.getSystemService(Service.WINDOW_SERVICE);

        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(0xEE263238);
        mRoot.setPadding(32, 32, 32, 32);
        TextView title = new TextView(context);
        title.setText(R.string.edit_config_name_title);
        title.setTextColor(0xFFFFFFFF);
        mRoot.addView(title);
        mName = new EditText(context);
        mName.setId(R.id.edt_config_name);
        mName.setSingleLine(true);
        mName.setTextColor(0xFFFFFFFF);
        mName.setHint(R.string.edit_config_name_hint);
        mRoot.addView(mName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = button(android.R.string.cancel);
        cancel.setId(R.id.tv_config_name_cancel);
        cancel.setOnClickListener(v -> cancel());
        TextView save = button(R.string.edit_config_name_save);
        save.setId(R.id.tv_config_name_save);
        save.setOnClickListener(v -> save());
        buttons.addView(cancel);
        buttons.addView(save);
        mRoot.addView(buttons);

        mParams = new WindowManager.LayoutParams();
        GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(mParams);
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        mParams.format = PixelFormat.RGBA_8888;
        // Focusable, so the name can be typed.
        mParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mParams.gravity = Gravity.CENTER;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private TextView button(int textId) {
        TextView tv = new TextView(mContext);
        tv.setText(textId);
        tv.setTextColor(0xFFFFFFFF);
        tv.setBackgroundResource(R.drawable.float_item_bg);
        tv.setPadding(32, 16, 32, 16);
        return tv;
    }

    public void show() {
        mName.setText("");
        if (mRoot.getParent() == null) {
            mWm.addView(mRoot, mParams);
        }
    }

    public void dismiss() {
        if (mRoot.getParent() != null) {
            mWm.removeView(mRoot);
        }
    }

    private void cancel() {
        dismiss();
        GeekGamer.getInstance().getFvmservice().getKeyBoardManager().showKeyboard(true, true);
    }

    private void save() {
        String name = mName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MyToast.makeText(mContext, R.string.edit_config_name_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        // the file is named "<name> <id> <device type>" and its readers split it at spaces
        if (name.contains(" ")) {
            MyToast.makeText(mContext, R.string.edit_config_name_no_space, Toast.LENGTH_SHORT).show();
            return;
        }
        FloatViewManagerService fvmservice = GeekGamer.getInstance().getFvmservice();
        KeyBoardManager keyBoardManager = fvmservice.getKeyBoardManager();
        keyBoardManager.syncData();
        int result;
        try {
            result = ConfigFileManager.outputConfigFile(keyBoardManager.getKeyboardBtn(), mContext, name);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "save config: " + e);
            MyToast.makeText(mContext, R.string.Config_write_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        if (result == ConfigFileManager.ConfigName_is_exit) {
            MyToast.makeText(mContext, R.string.edit_config_name_exists, Toast.LENGTH_SHORT).show();
            return;
        }
        if (result == ConfigFileManager.Configid_was_Morethan) {
            MyToast.makeText(mContext, R.string.keycount_max, Toast.LENGTH_SHORT).show();
            return;
        }
        keyBoardManager.setConfigPath(VariableData.ConfigPath);
        keyBoardManager.setChange(false);
        dismiss();
        // The new file is VariableData.useGcp now: written as the select window writes one of
        // mine (the services' writeConfig needs the old picker's loader, which nothing creates).
        if (VariableData.USB_Connect) {
            GeekGamer.getInstance().getUSBManagerService().writeUseConfig(fvmservice, 1);
        } else if (VariableData.Ble_connected) {
            GeekGamer.getInstance().getBtmservice().writeUseConfig(fvmservice, 1);
        } else {
            keyBoardManager.showKeyboard(false, false);
            fvmservice.mFloatMenuManager.ShowRootMenu(0);
        }
    }
}
