/*
 * Runs a full-screen overlay, owned by a Service, that lists configs in two tabs (flag 1 and flag
 * 2) and lets the user pick, delete, create or upload one. The constructor builds the window
 * parameters and views once; show() then loads data, wires listeners and adds the window, and
 * dismiss() removes it and unregisters the receiver that show() registered. Loading, switching,
 * deleting and writing go to the USB service when VariableData.USB_Connect is set, otherwise to
 * the Bluetooth service when Ble_connected is set. Results come back through the IAdapter and
 * IWriteCfgStateEvent callbacks. A successful write closes the window and, when a commit was
 * requested, uploads the active config file on a single background thread.
 */
package com.pelriren.geekgamer.FloatView;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyunoss.utils.AliyunOSS;
import com.weltalia.library_base.di.NetWorkModule;
import com.pelriren.geekgamer.Interface.IAdapter;
import com.pelriren.geekgamer.Interface.IWriteCfgStateEvent;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.adapter.SelectConfigAdapter;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.service.BlueToothManagerService;
import com.pelriren.geekgamer.service.FloatViewManagerService;
import com.pelriren.geekgamer.service.USBManagerService;
import com.pelriren.geekgamer.utils.BaseTools;
import com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData;
import com.pelriren.geekgamerbluetoothnative.utils.LocalConfigsManager;
import com.pelriren.geekgamerbluetoothnative.utils.OfficialConfigsManager;
import com.prirario.utils.BLEDataPackage;
import com.prirario.utils.FinalData;
import com.prirario.utils.GameConfigProperties;
import com.prirario.utils.IOUtils;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.LanguageEnvironment;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the IAdapter that the services' load runnables fill the list through, and as the
 * IWriteCfgStateEvent listener that writeConfig(this) reports back to.
 */
public class SelectCfgManager implements IWriteCfgStateEvent , IAdapter {

    private static final String TAG = "SelectCfgManager";
    private final WindowManager mWm;
    private RelativeLayout root;

    private ListView mCfgListView;
    private TextView mTvCfgItemDelete;
    private TextView mTvOfficialCfg;
    private TextView mTvUserCfg;
    private View mPopDeleteView;
    private View mEnter_dialog;

    private WindowManager.LayoutParams rootlp;
    private WindowManager.LayoutParams enterlp;
    private TextView toast_tv;

    /**
     * Selected tab: 1 when the official tab is highlighted, 2 for the user tab. It is passed to
     * loadConfigData and keeps its value between shows when initData finds no active config.
     */
    private int flag = 1;
    /**
     * List position chosen for deletion by a long click, or -1 when the long-clicked row may not
     * be deleted; the delete handlers pass it to the service as is.
     */
    private int mLongClickIndex = -1;
    /**
     * Set by WriteConfigState; once true, ActiveConfig does nothing until initData clears it on
     * the next show().
     */
    private boolean isWriteConfigSuccess = false;
    private GameConfigProperties delete_item;
    /**
     * Set when the deleted row was the config in use, so back() writes an empty config instead of
     * keeping the old one.
     */
    private boolean delete_using = false;
    private boolean mActiving = false;
    /**
     * Request flag consumed by the next WriteConfigState, which decides whether the written config
     * is uploaded.
     */
    private boolean mIsCommit = false;
    private final Service mContext;
    BlueToothManagerService mBtmService;
    USBManagerService USBManagerService;
    private FloatViewManagerService mFvmService;
    /**
     * Folder segment under commit_official_config/ that the next upload goes to, chosen by Commit.
     */
    private String mCommit_path = "";

    private ActiveConfigReceiver activeConfigReceiver;

    /**
     * One worker thread, so uploads run one after another and never on the main thread.
     */
    private final ExecutorService commitThread;

    public SelectCfgManager(Service context) {
        // The executor is created before the views so it exists before any write callback can
        // arrive.
        commitThread = Executors.newSingleThreadExecutor();
        this.mContext = context;
        mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initLayout();
        initView();
    }

    @Override
    public void setListViewAdapter(BaseAdapter adapter) {
        LogUtils.LOGD(TAG, "setListViewAdapter.");
        // ListView may only be touched on the UI thread, so the call is posted to the main looper
        // and callers on any thread can use it.
        new Handler(Looper.getMainLooper()).post(() -> mCfgListView.setAdapter(adapter));
    }

    @Override
    public void notifyDataSetChanged(BaseAdapter adapter) {
        LogUtils.LOGD(TAG, "notifyDataSetChanged.");
        // Posted for the same reason as setListViewAdapter; the adapter's data must already be
        // updated by the caller.
        new Handler(Looper.getMainLooper()).post(() -> adapter.notifyDataSetChanged());
    }

    /**
     * Builds two overlay window parameter sets: rootlp for the config window and enterlp for a
     * second full-screen overlay.
     */
    private void initLayout() {
        //rootlp
        rootlp = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(rootlp);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            rootlp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on; older releases use the
        // system-error type instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            rootlp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            rootlp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        rootlp.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE keeps key input with the app below, and NOT_TOUCH_MODAL lets touches
        // outside the window's views reach it.
        rootlp.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        rootlp.gravity = Gravity.CENTER;
        rootlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        rootlp.height = WindowManager.LayoutParams.MATCH_PARENT;

        //enterlp
        enterlp = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(enterlp);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            enterlp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterlp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            enterlp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        enterlp.format = PixelFormat.RGBA_8888;
        // Unlike rootlp, only NOT_FOCUSABLE is set, so this window is touch-modal and catches
        // every touch on the screen.
        enterlp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        enterlp.gravity = Gravity.CENTER;
        enterlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        enterlp.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * Wires all click handlers; show() calls it each time, and each setter replaces the previous
     * listener, so handlers do not pile up.
     */
    private void initEvent() {
        mTvOfficialCfg.setOnClickListener(v -> {
            // Reacts only when the other tab is selected, so tapping the highlighted tab does not
            // reload the list.
            if (flag == 2){
                flag = 1;
                if (VariableData.USB_Connect) {
                    // Reloads the list for the new tab; the selected tab text turns light and the
                    // other dark.
                    USBManagerService.loadConfigData(flag);
                }else if (VariableData.Ble_connected){
                    mBtmService.loadConfigData(flag);
                }
                mTvUserCfg.setTextColor(mContext.getResources().getColor(R.color.dark));
                mTvOfficialCfg.setTextColor(mContext.getResources().getColor(android.R.color.background_light));
            }
        });

        mTvUserCfg.setOnClickListener(v -> {
            if (flag == 1){
                flag = 2;
                if (VariableData.USB_Connect) {
                    USBManagerService.loadConfigData(flag);
                }else if (VariableData.Ble_connected){
                    mBtmService.loadConfigData(flag);
                }
                mTvOfficialCfg.setTextColor(mContext.getResources().getColor(R.color.dark));
                mTvUserCfg.setTextColor(mContext.getResources().getColor(android.R.color.background_light));
            }
        });

        mCfgListView.setOnItemClickListener(((parent, view, position, id) -> {
            // In the user tab the last row starts a new config instead of selecting one: the
            // window closes, the keyboard editor is cleared and shown empty, and the device is
            // told to open its receiver keyboard.
            if (flag == 2 && position == mCfgListView.getCount() - 1){
                mFvmService.getKeyBoardManager().openSelectCfg(false);
                dismiss();
                // Clearing upGUNPA here drops the previous config's reference before the editor
                // starts from empty data.
                VariableData.upGUNPA = null;
                KeyBoardManager mKeyBoardManager = mFvmService.getKeyBoardManager();
                mKeyBoardManager.clearData();
                mKeyBoardManager.clearCacheData();
                mKeyBoardManager.setNewConfig(true);
                mKeyBoardManager.resetSelectBtn();
                mKeyBoardManager.resetSelectKeyXY();
                mKeyBoardManager.showKeyboard(true, true);
                // The device write runs on its own thread so the click handler on the UI thread
                // does not wait for USB or Bluetooth I/O.
                new Thread() {
                    @Override
                    public void run() {
                        if (VariableData.USB_Connect) {
                            USBManagerService.WriteData(BLEDataPackage.open_receiver_keyboard_data);
                        }else if (VariableData.Ble_connected){
                            mBtmService.sendBleData(BLEDataPackage.open_receiver_keyboard_data);
                        }
                    }
                }.start();
            }else{
                // Any other row becomes the config in use; the position is passed unchanged to the
                // service, which maps it to its loaded list.
                if (VariableData.USB_Connect) {
                    USBManagerService.changeusing(position);
                }else if (VariableData.Ble_connected){
                    mBtmService.changeUsing(position);
                }
            }
        }));

        mCfgListView.setOnItemLongClickListener((parent, view, position, id) -> {
            LogUtils.LOGD(TAG, "Cfg list item long clicked. position = " + position);
            // Returning false leaves the last row's long click unhandled, so it cannot be deleted
            // from any tab.
            if (position == mCfgListView.getCount() - 1)
                return false;
            delete_item = ((SelectConfigAdapter) mCfgListView.getAdapter()).getItem(position);
            // only local (user) configs, whose ids lie above 0x3FFFFFFF, can be deleted
            if (delete_item.cfg_id <= 1073741823) {
                mLongClickIndex = -1;
                return false;
            }
            mLongClickIndex = position;
            // The delete popup shows; the item and index stay stored until the delete view is
            // tapped.
            mPopDeleteView.setVisibility(View.VISIBLE);
            return true;
        });

        mTvCfgItemDelete.setOnClickListener(v -> {
            mPopDeleteView.setVisibility(View.GONE);
            // Deleting the config in use also clears VariableData.useGcp and marks delete_using,
            // so back() later writes an empty config.
            if(delete_item.is_using){
                delete_using = true;
                VariableData.useGcp = null;
            }
            if (VariableData.USB_Connect) {
                USBManagerService.deleteLocalConfig(mLongClickIndex);
            }else if (VariableData.Ble_connected){
                mBtmService.delLocalCfg(mLongClickIndex);
            }
        });

        // Tapping the popup's own view hides it without deleting.
        mPopDeleteView.setOnClickListener(v -> mPopDeleteView.setVisibility(View.GONE));
        // The confirmation dialog repeats the delete path, then removes its own window and hides
        // the popup.
        mEnter_dialog.findViewById(R.id.tv_dialog_positive).setOnClickListener(v -> {
            if(delete_item.is_using){
                delete_using = true;
                VariableData.useGcp = null;
            }
            if (VariableData.USB_Connect) {
                USBManagerService.deleteLocalConfig(mLongClickIndex);
            }else if (VariableData.Ble_connected){
                mBtmService.delLocalCfg(mLongClickIndex);
            }
            mWm.removeView(mEnter_dialog);
            mPopDeleteView.setVisibility(View.GONE);
        });
        mEnter_dialog.findViewById(R.id.tv_dialog_negative).setOnClickListener(v -> {
            mWm.removeView(mEnter_dialog);
            mPopDeleteView.setVisibility(View.GONE);
        });
        root.findViewById(com.geekwon.moyuplayer.R.id.iv_back).setOnClickListener(v -> {
            back();
        });

        root.findViewById(R.id.CommitOfficialConfig).setOnClickListener((v -> {
            CommitOfficialConfig();
        }));

        root.findViewById(R.id.CommitMarcoConfig).setOnClickListener((v -> {
            CommitMarcoConfig();
        }));

    }

    /**
     * Inflates the overlay and the confirmation dialog once; their references are reused by every
     * show() and dismiss().
     */
    private void initView() {
        root = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.floatview_select_config, null);
        mEnter_dialog = View.inflate(mContext, R.layout.dialog_enter, null);
        ((TextView)mEnter_dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.delete_or_not);
        mCfgListView = (ListView) root.findViewById(R.id.lv_configs);

        // Upload buttons appear only in builds with these package names: both in the first, and
        // only the official upload in the user build.
        String pkg = mContext.getPackageName();
        if (pkg.equals("com.pelriren.geekgamer.commitconfig")) {
            root.findViewById(R.id.CommitOfficialConfig).setVisibility(View.VISIBLE);
            root.findViewById(R.id.CommitMarcoConfig).setVisibility(View.VISIBLE);
        }else if(pkg.equals("com.pelriren.geekgamer.commitconfig.user")){
            root.findViewById(R.id.CommitOfficialConfig).setVisibility(View.VISIBLE);
        }
        mPopDeleteView = root.findViewById(R.id.del_pop_diss_view);
        mTvCfgItemDelete = (TextView) root.findViewById(R.id.tv_cfg_item_del);
        mTvOfficialCfg = (TextView) root.findViewById(R.id.tv_official_config);
        mTvUserCfg = (TextView) root.findViewById(R.id.tv_my_config);
        View pop_del_view = View.inflate(mContext, R.layout.pop_top_delete_view, null);
        pop_del_view.findViewById(R.id.tv_toTop).setVisibility(View.GONE);
    }

    /**
     * Resets the write state, selects the tab of the config in use for the current game, binds the
     * connected device service and starts loading the list.
     */
    private void initData() {
        isWriteConfigSuccess = false;
        delete_using = false;
        LocalConfigsManager localConfigsManager = new LocalConfigsManager();
        Vector<GameConfigProperties> officialConfigsInfo = OfficialConfigsManager.getOfficialConfigsInfo(GeekGamer.mInstance, LanguageEnvironment.getCountry(), LanguageEnvironment.getLanguage(),true);
        // Official configs come first and local configs follow, so a match in the official list
        // wins the search below.
        officialConfigsInfo.addAll(localConfigsManager.getLocalConfigsInfo(GeekGamer.mInstance,true));

        GameConfigProperties tmp = null;
        if(VariableData.useGcp != null) {
            // Appending "." lets a stored pkg_name that ends with a dot match, e.g. curGamePkgName
            // "com.a.b" gives "com.a.b." which contains pkg_name "com.a.b.". Because contains() is
            // used, any substring also matches.
            if ((VariableData.curGamePkgName + ".").contains(VariableData.useGcp.pkg_name)) {
                tmp = VariableData.useGcp;
            } else {
                // When useGcp belongs to another game, the first in-use config of the current game
                // is taken instead, searching official configs before local ones.
                for (GameConfigProperties gameConfigProperties : officialConfigsInfo) {
                    if ((VariableData.curGamePkgName + ".").contains(gameConfigProperties.pkg_name) && gameConfigProperties.is_using) {
                        tmp = gameConfigProperties;
                        break;
                    }
                }
            }
        }else {
            for (GameConfigProperties gameConfigProperties : officialConfigsInfo) {
                if ((VariableData.curGamePkgName + ".").contains(gameConfigProperties.pkg_name) && gameConfigProperties.is_using) {
                    tmp = gameConfigProperties;
                    break;
                }
            }
        }

        if (tmp != null){
            // IDs above 0x3FFFFFFF mark user configs, e.g. 1073741824 selects tab 2 and 1073741823
            // tab 1.
            if (tmp.cfg_id > 1073741823){
                flag = 2;
                mTvOfficialCfg.setTextColor(mContext.getResources().getColor(R.color.dark));
                mTvUserCfg.setTextColor(mContext.getResources().getColor(android.R.color.background_light));
            }else {
                flag = 1;
                mTvUserCfg.setTextColor(mContext.getResources().getColor(R.color.dark));
                mTvOfficialCfg.setTextColor(mContext.getResources().getColor(android.R.color.background_light));
            }
        }

        mBtmService = GeekGamer.mInstance.getBtmservice();
        USBManagerService = GeekGamer.mInstance.getUSBManagerService();
        mFvmService = GeekGamer.mInstance.getFvmservice();

        if (VariableData.USB_Connect) {
            // The load runnable gets this object as its IAdapter, so the list it fills is shown
            // through setListViewAdapter and notifyDataSetChanged.
            USBManagerService.initSelectConfigLoadDataRunnable(mContext, this);
            USBManagerService.loadConfigData(flag);
        }else if (VariableData.Ble_connected){
            mBtmService.initSelectConfigLoadDataRunnable(mContext, this);
            mBtmService.loadConfigData(flag);
        }

        // Registered on every show() and unregistered by dismiss(); API 33 and above must say
        // whether the receiver is exported, and here it is not.
        IntentFilter intentFilter = new IntentFilter("galbemex.geekgamer.action.ActiveConfig");
        activeConfigReceiver = new ActiveConfigReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(activeConfigReceiver , intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(activeConfigReceiver , intentFilter);
        }
    }

    @Override
    public void LoadDataFinish() {

    }

    /**
     * Shows the AI weapon overlay when either the Bluetooth or the USB mode test passes for device
     * type 1 or 3, and the AI process, menu and per-game setting all allow it.
     */
    private void showAIPressGunUI(){
        //ble connect
        boolean isAiPressGunBuildSucc = false;
        if (VariableData.DEVICE_MODE == JavaParserBLEData.BT_MAPPING_MODE &&
                (VariableData.DEVICE_TYPE == 1 || VariableData.DEVICE_TYPE == 3)) {
            // The two link tests are ORed, so one match is enough to pass.
            isAiPressGunBuildSucc |= true;
        }
        //usb connect
        if (VariableData.USB_MODE == 83 &&
                (VariableData.DEVICE_TYPE == 1 || VariableData.DEVICE_TYPE == 3)) {
            isAiPressGunBuildSucc |=  true;
        }

        if ( VariableData.AIProcessRunning && !FloatViewMenuManager.mExit && isAiPressGunBuildSucc &&
                BaseTools.isAIGunEnabledByGamePkg(VariableData.curGamePkgName)) {
            GeekGamer.mInstance.getFvmservice().mAiWeaponViewManager.show(0L);
        }
    }

    /**
     * Closes the picker, returns to the root menu and decides whether the device must be sent an
     * empty config.
     */
    private void back() {
        mFvmService.getKeyBoardManager().openSelectCfg(false);
        dismiss();
        mFvmService.getFloatMenuManager().ShowRootMenu(0);
        // Without a current game nothing is written to the device.
        if(TextUtils.isEmpty(VariableData.curGamePkgName)){
            return;
        }
        if (VariableData.useGcp == null) {
            if (VariableData.USB_Connect) {
                USBManagerService.writeUseConfig(null,0);
            }else if (VariableData.Ble_connected){
                mBtmService.writeUseConfig(null,0);
            }
        } else {
            // The config in use was deleted during this session, so the device gets the empty
            // config.
            if(delete_using) {
                VariableData.useGcp = null;
                if (VariableData.USB_Connect) {
                    USBManagerService.writeUseConfig(null,0);
                }else if (VariableData.Ble_connected){
                    mBtmService.writeUseConfig(null,0);
                }
            }else{
                KeyBoardManager mKeyBoardManager = mFvmService.getKeyBoardManager();
                Set<KeyboardBtnBean> keyboardBtn = mKeyBoardManager.getKeyboardBtn();
                // With more than one key button set, the keyboard is shown and nothing is written.
                if (keyboardBtn.size() > 1) {
                    showAIPressGunUI();
                    mFvmService.getFloatMenuManager().ShowRootMenu(0);
                    mKeyBoardManager.showKeyboard(false, false);
                    return;
                }
                //只有一个元素的情况
                if(keyboardBtn.size() == 1) {
                    showAIPressGunUI();
                    mFvmService.getFloatMenuManager().ShowRootMenu(0);
                    //只有一个元素，但是不是PA的情况
                    if (!(keyboardBtn.contains(VariableData.upGUNPA)
                            && keyboardBtn.contains(VariableData.middleGUNPA)
                            && keyboardBtn.contains(VariableData.downGUNPA))) {
                        mKeyBoardManager.showKeyboard(false, false);
                        return;
                    }
                }
                if (VariableData.USB_Connect) {
                    USBManagerService.writeUseConfig(null, 0);
                }else if (VariableData.Ble_connected){
                    mBtmService.writeUseConfig(null,0);
                }
            }
        }
    }

    /**
     * mActiving is set only while a write is started, so later calls return at once until
     * WriteConfigState is called again.
     */
    public void ActiveConfig() {

        // The first guard stops overlapping writes; the second stops a second write after one
        // succeeded during this show.
        if (mActiving) return;

        if (isWriteConfigSuccess) {
            return;
        }

        mActiving = true;

        if(VariableData.USB_Connect){
            USBManagerService.writeConfig(this);
        }else if (VariableData.Ble_connected){
            mBtmService.writeConfig(this);
        }else {
            mActiving = false;
        }
    }

    @Override
    public void WriteConfigState(final boolean issuccess,String pkg) {
        // Runs when the service reports the write result; mActiving is cleared first so a failed
        // write can be started again.
        mActiving = false;
        isWriteConfigSuccess = issuccess;
        // UI work is posted to the main looper; on success the AI overlay and root menu appear and
        // the window closes.
        new Handler(Looper.getMainLooper()).post(()-> {
            if (issuccess) {
                showAIPressGunUI();
                mFvmService.getFloatMenuManager().ShowRootMenu(0);
                dismiss();
            }
        });

        // The commit request is read and cleared here, so it applies to this one write only, even
        // if another write starts before the upload.
        final boolean isCommit = mIsCommit;
        mIsCommit = false;
        commitThread.execute(() -> {
            if (issuccess && isCommit) {
                GameConfigProperties gcp = VariableData.useGcp;
                try {
                    // Remote name, e.g. mCommit_path "config" and cfg_name "A" give
                    // commit_official_config/config/A.
                    String remotePath = "commit_official_config/" + mCommit_path + "/" + gcp.cfg_name;
                    String path = FinalData.getDataPath(mContext) + "/my_configs";
                    // Local file name is cfg_name, cfg_id and the integer device type joined by
                    // spaces, e.g. "A 1073741824 1", under my_configs/pkg/country/language.
                    String filepath = path + "/" + gcp.pkg_name + "/" + LanguageEnvironment.getCountry() + "/" + LanguageEnvironment.getLanguage() + "/" + gcp.cfg_name + " " + gcp.cfg_id + " " + (int) VariableData.DEVICE_TYPE;

                    IOUtils ioUtils = new IOUtils(path + "/" + gcp.pkg_name + "/" + LanguageEnvironment.getCountry() + "/" + LanguageEnvironment.getLanguage(), new File(filepath).getName());
                    InputStream istream = ioUtils.getIstream();
                    byte[] bytes = ioUtils.readIO(istream);
                    istream.close();
                    ioUtils.release();
                    AliyunOSS oss = new AliyunOSS(mContext, NetWorkModule.getBaseUrl());
                    // The whole file is read into memory and sent to the "usbdata" bucket; the
                    // result is shown as a toast on the main thread.
                    boolean b = oss.commitFile("usbdata", remotePath.trim(), bytes);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (b) {
                            MyToast.makeText(mContext, R.string.commit_success, Toast.LENGTH_LONG).show();
                        } else {
                            MyToast.makeText(mContext, R.string.commit_fail, Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(() -> MyToast.makeText(mContext, R.string.commit_fail, Toast.LENGTH_LONG).show());
                }
            }
        });
    }

    public void CommitOfficialConfig() {
        String pkg = mContext.getPackageName();
        // Builds whose package name contains the user suffix upload to kehu_commit_config; all
        // others upload to config.
        Commit(pkg.contains("com.pelriren.geekgamer.commitconfig.user") ? "kehu_commit_config" : "config");
    }

    public void CommitMarcoConfig(){
        Commit("define_config");
    }

    /**
     * Refuses uploads while the service's load runnable holds flag 1, the official tab; otherwise
     * it stores the folder, marks the request and starts a write whose callback performs the
     * upload.
     */
    private void Commit(String childpath){
        if (VariableData.USB_Connect){
            if (USBManagerService.mSelectConfigLoadDataRunnable.flag == 1){
                ToastID(R.string.Official_Config_cannot_commit,500);
                return;
            }
        }else if(VariableData.Ble_connected){
            if (mBtmService.mSelectConfigLoadDataRunnable.flag == 1){
                ToastID(R.string.Official_Config_cannot_commit,500);
                return;
            }
        }
        mCommit_path = childpath;
        mIsCommit = true;
        ActiveConfig();
    }

    /**
     * initData must run before initEvent and addView, since it sets the tab and the services that
     * the handlers and the list use.
     */
    public void show() {
        initData();
        initEvent();
        mWm.addView(root, rootlp);
    }

    /**
     * Both steps share one try, so an exception from unregistering is printed and the window
     * removal after it is skipped.
     */
    public void dismiss() {
        try {
            mContext.unregisterReceiver(activeConfigReceiver);
            activeConfigReceiver = null;
            mWm.removeView(root);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a text line at the bottom centre of the window for i milliseconds; an earlier one
     * still shown is removed first.
     */
    private void ToastStr(String string, int i) {
        try {
            // Throws or does nothing when no earlier toast is attached; the exception is only
            // printed.
            root.removeView(toast_tv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        toast_tv = new TextView(mContext);
        toast_tv.setTextSize(16);
        toast_tv.setTextColor(Color.WHITE);
        toast_tv.setText(string);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = 20;
        toast_tv.setLayoutParams(lp);
        root.addView(toast_tv);
        // The delayed task removes only the view it created, so a newer toast stored in toast_tv
        // is not removed early.
        final TextView shownToast = toast_tv;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    root.removeView(shownToast);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, i);
    }

    private void ToastID(int id, int i) {
        ToastStr(mContext.getString(id), i);
    }

    /**
     * Each "galbemex.geekgamer.action.ActiveConfig" broadcast triggers a config write while the
     * picker is shown.
     */
    class ActiveConfigReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeated broadcasts while a write runs, or after one succeeded, are absorbed by the
            // guards in ActiveConfig.
            ActiveConfig();
        }
    }
}
