/*
 * Runs as a foreground service that owns the app's floating overlays and routes events between
 * them, the connected input device, and an external AI recognition process. Broadcast intents
 * arrive in mFloatViewReceiver. AI status and recognition JSON arrive on mAIHandler. Both hand UI
 * work to mHandler on the main looper, whose AIGUN_STATUS_BAR_REFRESH message recomputes the
 * press-gun range and pushes it out through sendAIGunValue. Weapon, gesture, sight and range state
 * lives in static VariableData fields, and the recognition tasks serialise their updates by
 * locking JavaParserBLEData.class. onCreate must run first, because it builds the overlays, the
 * thread pool and the socket client that later methods use without null checks.
 */
package com.pelriren.geekgamer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.geekgamer.adb.Mdns;
import com.google.gson.Gson;
import com.googlecode.tesseract.android.TessBaseAPI;
import com.pelriren.geekgamer.FloatView.AdbPairManager;
import com.pelriren.geekgamer.FloatView.FloatViewAIPressGun;
import com.pelriren.geekgamer.FloatView.FloatViewActivingConfigManager;
import com.pelriren.geekgamer.FloatView.FloatViewActivingManager;
import com.pelriren.geekgamer.FloatView.FloatViewBannerGuideManager;
import com.pelriren.geekgamer.FloatView.FloatViewDefineManager;
import com.pelriren.geekgamer.FloatView.FloatViewDeveloperOption;
import com.pelriren.geekgamer.FloatView.FloatViewDialogManager;
import com.pelriren.geekgamer.FloatView.FloatViewEditConfigNameManager;
import com.pelriren.geekgamer.FloatView.FloatViewLOLZouWeiManager;
import com.pelriren.geekgamer.FloatView.FloatViewMenuManager;
import com.pelriren.geekgamer.FloatView.FloatViewTestViewManager;
import com.pelriren.geekgamer.FloatView.FloatViewVMouseManager;
import com.pelriren.geekgamer.FloatView.KeyBoardManager;
import com.pelriren.geekgamer.FloatView.KeyPropertyManager;
import com.pelriren.geekgamer.FloatView.MyToast;
import com.pelriren.geekgamer.FloatView.OnePixelFloatView;
import com.pelriren.geekgamer.FloatView.SelectCfgManager;
import com.pelriren.geekgamer.Interface.IAdbStatus;
import com.pelriren.geekgamer.Interface.IFloatViewDefineEvent;
import com.pelriren.geekgamer.Interface.IFloatViewMenuEvent;
import com.pelriren.geekgamer.Interface.IKeyboardEvent;
import com.pelriren.geekgamer.Interface.IWriteCfgStateEvent;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.utils.AIGunUtils;
import com.pelriren.geekgamer.utils.BaseTools;
import com.pelriren.geekgamer.utils.GetRunningAppInfo;
import com.pelriren.geekgamer.xnew.FloatViewDockConfig;
import com.pelriren.geekgamer.xnew.FloatViewDockQuickConfig;
import com.pelriren.geekgamer.xnew.FloatViewFastConfig;
import com.pelriren.geekgamer.xnew.FloatViewMacroKey;
import com.pelriren.geekgamer.xnew.FloatViewSelectConfig;
import com.pelriren.geekgamer.xnew.MainActivity;
import com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData;
import com.prirario.utils.BLEDataPackage;
import com.prirario.utils.Constant;
import com.prirario.utils.FinalData;
import com.prirario.utils.HexTools;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;
import com.prirario.utils.bean.AIGunRangeAdjustBean;
import com.weltalia.library_base.common.Logcat;
import com.weltalia.library_base.data.SharedConfigDataApi;
import com.weltalia.library_base.db.MacroComboDao;
import com.weltalia.library_base.db.MacroDao;
import com.weltalia.library_base.db.entity.MacroCombo;
import com.weltalia.library_base.db.entity.MacroConfig;
import com.weltalia.module_configshare.combo.FloatViewComboMacro;
import com.weltalia.module_configshare.configdock.ConfigDockHelper;
import com.weltalia.module_configshare.fastconfig.FastConfigHelper;
import com.weltalia.module_configshare.macro.FloatViewDeleteMacroDialog;
import com.weltalia.module_configshare.macro.FloatViewExportMacro;
import com.weltalia.module_configshare.menu.FloatViewID;
import com.weltalia.module_configshare.model.SelectConfigType;
import com.weltalia.module_configshare.selectconfig.SelectConfigHelper;
import com.galbemex.AISocket.AIHandler;
import com.galbemex.AISocket.AISocketClient;
import com.galbemex.AISocket.InjectSocket;
import com.galbemex.AISocket.RecognitionEventBean;
import com.galbemex.common.ok.dl.FileDownloader;
import com.galbemex.common.util.FileUtils;
import com.galbemex.common.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the Hilt-generated base class so that macroDao and macroComboDao are injected. It
 * implements the menu, keyboard, define-view and config-write callbacks so the overlays it creates
 * can call back into it; initEvent registers it as those listeners.
 */
public class FloatViewManagerService extends Hilt_FloatViewManagerService implements IFloatViewMenuEvent, IKeyboardEvent, IFloatViewDefineEvent, IWriteCfgStateEvent {
	private static final String TAG = "FloatService";
	private GeekGamer myApp;
	public FloatViewMenuManager mFloatMenuManager;
	private FloatViewTestViewManager mFloatViewTestViewManager;
	private KeyBoardManager mKeyBoardManager;
	private FloatViewDialogManager exitDialog;
	private FloatViewBannerGuideManager floatViewBannerGuideManager;
	private FloatViewActivingManager mFloatViewActivingManager;
	private FloatViewActivingConfigManager mFloatViewActivingConfigManager;
	private FloatViewDefineManager floatViewDefineManager;
	private FloatViewDeleteMacroDialog floatViewDeleteMacroDialog;
	public FloatViewEditConfigNameManager floatViewEditConfigNameManager;
	private SelectCfgManager mSelectCfgManager;

	public FloatViewAIPressGun mAiWeaponViewManager;

	private KeyPropertyManager mKeyPropertyManager;
	private GetRunningAppInfo getRunningAppName;
	private FloatViewVMouseManager mFvpm;
	public FloatViewLOLZouWeiManager floatViewLOLZouWeiManager;
	private MyGestureCB mMyGestureCB;
	private AdbPairManager mAdbPairManager;
	private FloatViewDeveloperOption mDeveloperOptionGuide;
	private FloatViewFastConfig floatViewFastConfig;
	private FloatViewDockConfig floatViewDockConfig;
	private FloatViewDockQuickConfig floatViewDockQuickConfig;
	private FloatViewSelectConfig floatViewSelectConfig;
	private FloatViewMacroKey floatViewMacroKey;
	/**
	 * Unlike most overlays, this one is not built in initFloatView; showComboMacro creates it on
	 * first use, so it stays null until then and dismissComboMacro checks for that.
	 */
	private FloatViewComboMacro floatViewComboMacro = null;
	private FloatViewExportMacro floatViewExportMacro;
	/**
	 * Created lazily by onClickShowIDButton, so dismissFloatViewID and the hide branch must
	 * null-check it.
	 */
	private FloatViewID floatViewID = null;

	// 蓝牙没有连接状态
	private final int BlueTooth_No_Connected = 0;

	/**
	 * Message codes handled by mHandler on the main looper; workers, the receiver and MyGestureCB
	 * post these instead of touching views directly. They are kept in 49..60 so they stay apart
	 * from BlueTooth_No_Connected.
	 */
	private static final int AIGUN_STATUS_BAR_REFRESH = 49;
	private static final int AIGUN_STATUS_BAR_UPDATE_NAME = 50;
	private static final int AIGUN_STATUS_BAR_UPDATE_GESTURE = 51;
	private static final int AIGUN_STATUS_BAR_UPDATE_SIGHT = 52;
	private static final int AIGUN_STATUS_BAR_UPDATE_RANGE = 53;
	private static final int AIGUN_STATUS_BAR = 54;
	private static final int AIGUN_STATUS_BAR_HIDE = 55;
	private static final int AIGUN_STATUS_BAR_SHOW = 56;
	private static final int AIGUN_RANGE_ADJUST_SAVE = 57;
	private static final int AIGUN_PROMPT_SHOW = 58;
	private static final int AIGUN_PROMPT_HIDE = 59;
	private static final int AD_GAME_DOWNLOAD_COMPLETE = 60;

	private static final String DATAPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	/**
	 * TessBaseAPI.init takes the parent of this folder plus a language name and loads
	 * <parent>/tessdata/<language>.traineddata, so the downloaded file names below must equal the
	 * language names with that suffix.
	 */
	private static final String TESSDATA_DIR = "tessdata";
	private static final String DEFAULT_LANGUAGE0 = "galbemex0";
	private static final String DEFAULT_LANGUAGE1 = "galbemex1";
	private static final String DEFAULT_LANGUAGE_NAME0 = DEFAULT_LANGUAGE0 + ".traineddata";
	private static final String DEFAULT_LANGUAGE_NAME1 = DEFAULT_LANGUAGE1 + ".traineddata";

	/**
	 * Receives connection and recognition messages from AISocketClient, and internal codes 88 to
	 * 100 posted by this class and by FloatViewAIPressGun, which gets the same handler in
	 * initFloatView.
	 */
	private final MyAIHandler mAIHandler = new MyAIHandler();
	/**
	 * Holds the parsed weapon configuration that every getIntensity, getCurAdSights and getAdTag
	 * call reads; loadAIGunCfgFromLocalFile fills it through cfgParse.
	 */
	private final AIGunUtils mAIGunUtilInstance = AIGunUtils.getInstance(this);
	/**
	 * Static so the static sendCmd2AIServer can reach it. onCreate assigns it only on API 23 and
	 * above; otherwise it stays null and sendCmd2AIServer drops commands.
	 */
	public static AISocketClient mAISocketClient;
	/**
	 * Static six-thread pool created in onCreate. With six threads, tasks submitted one after
	 * another may run at the same time, so submission order does not fix execution order.
	 */
	private static ExecutorService mFixedThreadPool;
	/**
	 * Both OCR engines stay null until initTessApi finishes loading the matching data file; event
	 * 4 in MyAIHandler passes whatever is set at that moment to BaseTools.
	 */
	private TessBaseAPI mTessAPIInstance0 = null;
	private TessBaseAPI mTessAPIInstance1 = null;
	/**
	 * Per-tag user range adjustments. Null means not loaded yet; wzAIGunAdjustInit fills it from
	 * the "AIGUN_ADJUST_RANG_ARR" preference, and aiWeaponAdRangeSave updates it and writes it
	 * back.
	 */
	private ArrayList<AIGunRangeAdjustBean> mAIGunAdjustRangeList = null;
	/**
	 * Pending offset from rangeAdjust broadcasts that is not yet saved. It is added on top of
	 * lastPressGunRange for display, and aiWeaponAdRangeSave folds it in and resets it to 0.
	 */
	private float mAIGunAdjustRange = 0.f;
	/**
	 * Preferences helper used for every persisted setting read or written in this service.
	 */
	SPUtils spUtils = SPUtils.getInstance(myApp);

	// 广播接收器
	private BroadcastReceiver mFloatViewReceiver = new BroadcastReceiver() {
		// Dispatches on the action string. The set of handled actions must match the filter built
		// in initFloatViewReceiver, or an action is either never delivered or delivered and
		// ignored.
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				LogUtils.LOGE(TAG, "mFloatViewReceiver: intent == null !!!");
				return;
			}
			String action = intent.getAction();
			LogUtils.LOGD(TAG, "mFloatViewReceiver: action-> " + action);
			// Only re-renders the status bar; no range is changed here.
			if (action.equals("galbemex.geekgamer.action.AIGun.RefreshRange")) {
				mHandler.sendEmptyMessage(AIGUN_STATUS_BAR_REFRESH);
			} else if (action.equals("galbemex.geekgamer.action.AIGun.statusBar")) {
				if (!BaseTools.isAIGunEnabled(VariableData.ModelName)) {
					LogUtils.LOGD(TAG, "AI Gun filter works. ModelName-> " + VariableData.ModelName);
					return;
				}
				if (!VariableData.isActived) {
					LogUtils.LOGD(TAG, "AI Process Not Running.");
					// screen_dir is 0 outside landscape (set by onConfigurationChanged), so the
					// activation prompt appears only while in a game orientation and while the
					// guide activity is not in front.
					if (VariableData.screen_dir == 0) {
						return;
					}
					if (BaseTools.isForeground(context, "com.pelriren.geekgamer.activity.ActivatorGuildActivity")) {
						LogUtils.LOGD(TAG, "Guide Activity is on foreground.");
						return;
					}
					mAiWeaponViewManager.showWzAiGunActivePrompt();
					return;
				}
				if (!VariableData.OpenPressGun) {
					mKeyBoardManager.ClickHideKeyboardButton();
					startAI();
				} else {
					mHandler.sendEmptyMessage(AIGUN_STATUS_BAR);
				}
			} else if (action.equals("galbemex.geekgamer.action.AIGun.rangeAdjust")) {
				// Worked example: lastPressGunRange 100, pending offset 5, adjust +3 gives
				// tmpRange 108; it lies in 0..250, so the pending offset becomes 8.
				int adjustValue = intent.getIntExtra("value", 0);
				int tmpRange = (int) (VariableData.lastPressGunRange + mAIGunAdjustRange + adjustValue);
				LogUtils.LOGD(TAG, "AI Gun adjust value = " + adjustValue + ", tmpRange = " + tmpRange);
				// No adjustment is allowed while no weapon is recognised or while the no-bullet
				// placeholder name is shown.
				if (VariableData.last_gun_name.equals("") || VariableData.last_gun_name.equals(" ")
						|| VariableData.last_gun_name.equals(getString(R.string.aigun_gun_no_bullet))) {
					return;
				}
				// Adjusting a single-shot weapon needs straight click enabled; otherwise the user
				// gets a hint toast and nothing changes.
				if (BaseTools.isSingleShotWeapon(VariableData.last_gun_name) && !VariableData.straightClickEnable) {
					MyToast.makeText(myApp, R.string.ai_click_adjust_tips, Toast.LENGTH_SHORT).show();
					return;
				}
				if (tmpRange >= 0 && tmpRange <= 250) {
					mAIGunAdjustRange += adjustValue;
					// Removing the queued save first makes rapid presses collapse into one save 50
					// ms after the last press; the refresh at 60 ms runs after that save, so it
					// shows the folded value.
					mHandler.removeMessages(AIGUN_RANGE_ADJUST_SAVE);
					mHandler.sendEmptyMessageDelayed(AIGUN_RANGE_ADJUST_SAVE, 50);
					mHandler.sendEmptyMessageDelayed(AIGUN_STATUS_BAR_REFRESH, 60);
				}
			} else if (action.equals("galbemex.geekgamer.action.showHide.floatIcon")) {
				// Handled only while screen_dir is 90, which onConfigurationChanged sets when it
				// enters landscape.
				if (VariableData.screen_dir != 90) {
					LogUtils.LOGD(TAG, "SHOW_HIDE_FLOAT_ICON: Is landscape, event discarded.");
					return;
				}
				// Showing through this action clears the persisted hide flag, so the overlay is no
				// longer suppressed on the next landscape entry.
				if (VariableData.mFloatViewHide) {
					VariableData.mFloatViewHide = false;
					spUtils.put("hideFloatViewTag", false);
				}
				LogUtils.LOGD(TAG, "Root menu visible status: " + mFloatMenuManager.isRootMenuShown());
				// The root menu and the AI weapon overlay are toggled together: hiding the menu
				// also hides the AI status bar, and showing it brings back the AI overlay if the
				// AI runs.
				if (mFloatMenuManager.isRootMenuShown()) {
					mFloatMenuManager.hideRootMenu(true);
					if (mAiWeaponViewManager.floatViewIsShown() && VariableData.AIProcessRunning) {
						mAiWeaponViewManager.dismiss();
					}
					mAiWeaponViewManager.hideWzAiGunStatusBar();
				} else {
					mFloatMenuManager.ShowRootMenu(500);
					if (VariableData.AIProcessRunning && !mAiWeaponViewManager.floatViewIsShown()) {
						mAiWeaponViewManager.show(100);
					}
				}
			} else if (action.equals("galbemex.geekgamer.action.show.AiGunCfgPage")) {
				if (VariableData.AIProcessRunning) {
					// Device type 0 toggles the identify-rectangle page. Other types toggle the
					// weapon overlay's visibility based on its stretched state, and then hide the
					// sight switch button while the overlay is stretched out.
					if (VariableData.DEVICE_TYPE == 0) {
						if (mAiWeaponViewManager.isAIIdentifyRectPageShown()) {
							mAiWeaponViewManager.AIIdentifyRectPageDiss();
						} else {
							mAiWeaponViewManager.AIIdentifyRectPageShow(0);
						}
					} else {
						if (mAiWeaponViewManager.floatViewIsShown()) {
							mAiWeaponViewManager.setFloatViewVisiable(!mAiWeaponViewManager.floatViewIsStretchOut());
						} else {
							mAiWeaponViewManager.show(100);
						}
						if (mAiWeaponViewManager.floatViewIsStretchOut() && mAiWeaponViewManager.isSightSwitchBtnShown()) {
							mAiWeaponViewManager.hideSightSwitchBtn();
						}
					}
				}
			} else if (action.equals("galbemex.geekgamer.action.show.IdentifyRectPage")) {
				if (!mAiWeaponViewManager.isAIIdentifyRectPageShown()) {
					mAiWeaponViewManager.AIIdentifyRectPageShow(0);
				}
			} else if (action.equals("galbemex.geekgamer.action.showHide.configIcon")) {
				mFloatMenuManager.hideShowKeyboardBtn();
			} else if (action.equals("galbemex.geekgamer.action.mouse.rightBtnClick")) {
				sightEventHandle();
			} else if (action.equals("galbemex.action.test")) {
				// Forwards the test type to the AI server through mAIHandler code 90 after the
				// requested delay; with no extras it sends type 0 at once.
				int delayMs = intent.getIntExtra("delayMs", 0);
				int type = intent.getIntExtra("type", 0);
				LogUtils.LOGD(TAG, "Receive gun rect shot message. delayMs = " + delayMs);
				Message msg = mAIHandler.obtainMessage(90);
				msg.arg1 = type;
				mAIHandler.sendMessageDelayed(msg, delayMs);
			} else if (action.equals("galbemex.geekgamer.action.probeClick")) {
				// A probe click while the scope is open is dropped; otherwise it toggles the scope
				// the same way a right mouse click does.
				if (VariableData.isKaijing) {
					LogUtils.LOGD(TAG, "Current is Kaijing, so abandon probe event.");
					return;
				}
				sightEventHandle();
			} else if (action.equals("galbemex.action.log")) {
				// Any positive value enables local logging. The same value is then sent to the AI
				// server as "galbemex-log:<n>" through code 91.
				int log = intent.getIntExtra("log", 0);
				if (log > 0) {
					LogUtils.enable();
				} else {
					LogUtils.disable();
				}
				Message msg = mAIHandler.obtainMessage(91);
				msg.arg1 = log;
				mAIHandler.sendMessage(msg);
			} else if (action.equals("galbemex.geekgamer.action.AIGun.rangeAdjustReset")) {
				resetAIWeaponRange();
			} else if (action.equals("galbemex.geekgamer.action.AIGun.gameSensitivityChanged")) {
				mAiWeaponViewManager.gameParamsReload();
			} else if (action.equals("galbemex.geekgamer.action.ScreenRotateSet")) {
				// The one-second delay lets the rotation settings settle first. addsum appends the
				// checksum to the fixed packet, and the flip packet replaces the normal one when
				// screenFlipMode is set.
				mHandler.postDelayed(() -> {
					byte[] rotateData = BLEDataPackage.addsum(BLEDataPackage.SET_CFG_ROTATE_NORMAL);
					if (VariableData.screenFlipMode) {
						rotateData = BLEDataPackage.addsum(BLEDataPackage.SET_CFG_ROTATE_FLIP);
					}
					sendData2Device(rotateData);
				}, 1000);
			} else if (action.equals("galbemex.geekgamer.action.showActivePairDlg")) {
				mAdbPairManager.show();
			} else if (action.equals("galbemex.geekgamer.action.showOptionGuide")) {
				mHandler.postDelayed(() -> mDeveloperOptionGuide.show(), 500);
			} else if (action.equals("galbemex.geekgamer.action.dissOptionGuide")) {
				mDeveloperOptionGuide.dismiss();
			} else if (action.equals("galbemex.action.scale")) {
				// Sends "BestIconScale:<type>" to the AI server; the server's reply arrives later
				// as event 6, 7 or 8 in MyAIHandler.
				sendCmd2AIServer("BestIconScale:" + intent.getIntExtra("type", 0));
			} else if (action.equals("galbemex.action.DynamicAd")) {
				mAiWeaponViewManager.enableDynamicAd();
			} else if (action.equals("galbemex.macro.record")) {
				// An enable extra of 1 starts macro recording in the generated command; any other
				// value stops it.
				String macroCmd = BaseTools.generateMacroCmd(intent.getIntExtra("enable", 0) == 1);
				LogUtils.LOGD(TAG, macroCmd);
				sendCmd2AIServer(macroCmd);
			} else if (action.equals("galbemex.shadow.button")) {
				intent.getIntExtra("enable", 0);
				// The shadow-button command is built from current state by BaseTools and sent as a
				// minitouch script.
				String shadowBtnCmd = BaseTools.generateShadowBtnStr();
				LogUtils.LOGD(TAG, "shadowBtnCmd-> " + shadowBtnCmd);
				sendCmd2Minitouch(shadowBtnCmd);
			} else if (action.equals("galbemex.adgame.download")) {
				// A missing index gives 0, which adGameDownloadStart treats like any index other
				// than 1 or 2.
				int index = intent.getIntExtra("index", 0);
				adGameDownloadStart(index);
			}
		}
	};

	/**
	 * Startup order matters. The application must get this service reference before anything waits
	 * on it, the pool must exist before anything schedules work, and the overlays must exist
	 * before the receiver can deliver actions that touch them.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.LOGD(TAG, "onCreate");
		// notify needs the monitor of GeekGamer.mInstance, hence the synchronized block; it wakes
		// a thread waiting on that object once setFvmservice has stored this service.
		synchronized (GeekGamer.mInstance){
			myApp = (GeekGamer) this.getApplicationContext();
			myApp.setFvmservice(this);
			myApp.notify();
		}

		// Enters the foreground at once, so the service keeps running while the user is in a game.
		setUpAsForeground(getString(R.string.Foreground_service_waring));

		mFixedThreadPool = Executors.newFixedThreadPool(6);
		mMyGestureCB = new MyGestureCB();
		initFloatView();
		// API level 23 or higher only, matching the check in startAI. Below that, mAISocketClient
		// stays null and no AI command is ever sent.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			mAISocketClient = AISocketClient.getInstance(mAIHandler);
			if (mAISocketClient != null) {
				LogUtils.LOGD(TAG, "onCreate: to set AISocketClient application context.");
				mAISocketClient.setContext(myApp);
				mAISocketClient.setMinitouchCallback(mMyGestureCB);
			}
		}
		getRunningAppName = new GetRunningAppInfo(myApp);

		// 注册广播接收器
		initFloatViewReceiver();
		// Loads the saved range adjustments synchronously, then starts the weapon-config and
		// OCR-data downloads, each on its own background thread.
		wzAIGunAdjustInit();
		AIWeaponCfgInit();

		initTessData();
		// These VariableData flags mirror persisted settings; the second argument of each call is
		// the default used on a fresh install.
		VariableData.sightsIdentifyVibration = spUtils.getBoolean("AiSightsVibration", true);
		VariableData.screenFlipMode = spUtils.getBoolean("ScreenFlipMode", false);
		VariableData.straightClickEnable = spUtils.getBoolean("straightClickEnabled", true);
		VariableData.straightClickRange = spUtils.getInt("AIClickRange", 30);
		VariableData.AISightEnable = spUtils.getBoolean("AiSightsEnable", true);
		VariableData.AIPeijianEnable = spUtils.getBoolean("AiPeijianEnable", true);
		VariableData.weaponScale = spUtils.getFloat("WeaponScale", 0.f);
		VariableData.peijianScale = spUtils.getFloat("PeijianScale", 0.f);
		VariableData.quickSightScale = spUtils.getFloat("QuickSightScale", 0.f);
		VariableData.mFloatViewHide = spUtils.getBoolean("hideFloatViewTag", false);

		// AI 快镜与透视镜
		VariableData.AIQuickSightEnable = spUtils.getBoolean("AiQuickSightEnable", false);
		VariableData.mAIProbeSightEnable = spUtils.getBoolean("AiProbeSightEnable", false);

		// 解析投屏尺寸
		VariableData.mProjectionSizeEnable = spUtils.getBoolean("ProjectionSizeEnableTag", false);
		// Worked example: the default "1080-1920" splits on "-" into width 1080 and height 1920.
		if (VariableData.mProjectionSizeEnable) {
			String projectionSize = spUtils.getString("ProjectionSizeTag", "1080-1920");
			String[] heightArr = projectionSize.split("-");
			VariableData.mProjectionWidth = Integer.parseInt(heightArr[0]);
			VariableData.mProjectionHeight = Integer.parseInt(heightArr[1]);
		}
	}

	/**
	 * Gesture callback from the injection socket. It reacts to user touch gestures with codes "1"
	 * to "11" by changing stance, scope and probe state, and then recomputes the press-gun range.
	 */
	class MyGestureCB implements InjectSocket.GestureCallBack {
		// AI 服务推送的手势事件
		private final String AI_EVENT_DUN = "1";
		private final String AI_EVENT_PA = "2";
		private final String AI_EVENT_KAIJING = "3";
		private final String AI_EVENT_TIAO = "4";
		private final String AI_EVENT_MACRO = "5";
		private final String AI_EVENT_SLIDING_UP_DOWN = "6";
		private final String AI_EVENT_SLIDING_DOWN_DOWN = "7";
		private final String AI_EVENT_SLIDING_DOWN_UP = "8";
		private final String AI_EVENT_SLIDING_UP_UP = "9";
		private final String AI_EVENT_LEFT_PROBE = "10";
		private final String AI_EVENT_RIGHT_PROBE = "11";

		@Override
		public void onclickGesture(String clickType) {
			LogUtils.LOGD(TAG, "onclickGesture: clickType-> " + clickType);
			// Locks the same monitor as the weapon and gesture recognition tasks in MyAIHandler,
			// so a user gesture and a recognition result never update the shared state at the same
			// time.
			synchronized (JavaParserBLEData.class) {
				// Gestures are ignored until a weapon is recognised, and any gesture within 90 ms
				// of the previous one is dropped.
				if (VariableData.last_gun_name.equals("")) return;
				// 忽略 90 ms 内的连续事件
				if (System.currentTimeMillis() - VariableData.UserTouchTime < 90) return;
				// The same timestamp makes recognition gesture events within 900 ms of this touch
				// get skipped, so the user's choice is not overwritten at once by the AI.
				VariableData.UserTouchTime = System.currentTimeMillis();
				int finalSights = 0;

				// 1蹲 2趴 3开镜 4跳 5宏 6~9滑动手势 10左探 11右探
				switch (clickType) {
					case AI_EVENT_DUN:
						{
							// Crouch toggles between 1 and 0; pressing it while prone (2) switches
							// straight to crouch.
							if (VariableData.last_gesture == 1) {
								VariableData.last_gesture = 0;
							} else {
								VariableData.last_gesture = 1;
							}
						}
						break;
					case AI_EVENT_PA:
						{
							// Prone works like crouch with stance value 2.
							if (VariableData.last_gesture == 2) {
								VariableData.last_gesture = 0;
							} else {
								VariableData.last_gesture = 2;
							}
						}
						break;
					case AI_EVENT_KAIJING:
						{
							// Toggles the scope flag that getFinalSights and the intensity calls
							// below read.
							VariableData.isKaijing = !VariableData.isKaijing;
						}
						break;
					case AI_EVENT_TIAO:
						{
							// 已经开镜了则退出开镜
							if (VariableData.last_gesture == 0 && VariableData.isKaijing) {
								VariableData.isKaijing = false;
							} else {
								// Jumping while crouched or prone resets the stance to standing;
								// the jump only closes the scope when the player is already
								// standing.
								VariableData.last_gesture = 0;
							}
						}
						break;
					// Both "down" slides ask code 100 for type 0 (drop 8x/6x to 4x/3x). The early
					// return skips the range recompute here because slidingAd does its own.
					case AI_EVENT_SLIDING_UP_DOWN:
					case AI_EVENT_SLIDING_DOWN_DOWN:
						{
							// 开镜状态才执行滑动镜事件
							if (!mAiWeaponViewManager.hasFloatViewShown() && !TextUtils.isEmpty(VariableData.last_gun_name) && VariableData.isKaijing) {
								Message msg = mAIHandler.obtainMessage(100);
								msg.arg1 = 0;
								mAIHandler.sendMessage(msg);
							} else {
								LogUtils.LOGD(TAG, "onclickGesture: AI_EVENT_SLIDING quit !!!");
								return;
							}
						}
						break;
					// Both "up" slides ask code 100 for type 1, which restores the identified
					// sight.
					case AI_EVENT_SLIDING_DOWN_UP:
					case AI_EVENT_SLIDING_UP_UP:
						{
							// 开镜状态才执行滑动镜事件
							if (!mAiWeaponViewManager.hasFloatViewShown() && !TextUtils.isEmpty(VariableData.last_gun_name) && VariableData.isKaijing) {
								Message msg = mAIHandler.obtainMessage(100);
								msg.arg1 = 1;
								mAIHandler.sendMessage(msg);
							} else {
								LogUtils.LOGD(TAG, "onclickGesture: AI_EVENT_SLIDING quit !!!");
								return;
							}
						}
						break;
					// The macro code changes no state but still falls through to the range
					// recompute below.
					case AI_EVENT_MACRO:
						break;
					case AI_EVENT_LEFT_PROBE:
					case AI_EVENT_RIGHT_PROBE:
						{
							// 探头事件
							if (VariableData.isKaijing) {
								// Probe states: 0 none, 1 left, 2 right. Worked example with the
								// scope open and probe 1: left again goes to 0 and closes the
								// scope, while right switches to 2 and keeps it open.
								if (VariableData.mCurProbe == 0) {
									VariableData.mCurProbe = clickType.equals(AI_EVENT_LEFT_PROBE) ? 1 : 2;
								} else if (VariableData.mCurProbe == 1) {
									if (clickType.equals(AI_EVENT_LEFT_PROBE)) {
										VariableData.mCurProbe = 0;
										VariableData.isKaijing = false;
									} else {
										VariableData.mCurProbe = 2;
									}
								} else if (VariableData.mCurProbe == 2) {
									if (clickType.equals(AI_EVENT_RIGHT_PROBE)) {
										VariableData.mCurProbe = 0;
										VariableData.isKaijing = false;
									} else {
										VariableData.mCurProbe = 1;
									}
								}
							} else {
								// With the scope closed, the first probe opens it. Worked example:
								// probe 0 and left gives probe 1 and scope open; the next left
								// lands in the branch above, resets to 0 and closes the scope.
								if (VariableData.mCurProbe == 0) {
									VariableData.mCurProbe = clickType.equals(AI_EVENT_LEFT_PROBE) ? 1 : 2;
									VariableData.isKaijing = true;
								} else if (VariableData.mCurProbe == 1) {
									if (clickType.equals(AI_EVENT_LEFT_PROBE)) {
										VariableData.mCurProbe = 0;
									} else {
										VariableData.mCurProbe = 2;
										VariableData.isKaijing = true;
									}
								} else if (VariableData.mCurProbe == 2) {
									if (clickType.equals(AI_EVENT_RIGHT_PROBE)) {
										VariableData.mCurProbe = 0;
									} else {
										VariableData.mCurProbe = 1;
										VariableData.isKaijing = true;
									}
								}
							}
						}
						break;
					// Unknown codes return before the recompute, so no range is broadcast for
					// them.
					default:
						LogUtils.LOGD(TAG, "default: " + clickType);
						return;
				}

				// Stance, sight and saved adjustment feed the intensity; an unscoped state passes
				// sight 0. The result is shown in the overlay, and the queued status refresh
				// broadcasts it.
				VariableData.lastPressGunRange = mAIGunUtilInstance.getIntensity(VariableData.last_gun_name,
						VariableData.last_gesture,
						VariableData.isKaijing ? getFinalSights() : finalSights,
						getCurAiWeaponAdRange(),
						mAiWeaponViewManager.getGameSensitivity(),
						mAiWeaponViewManager.getDroidDevType());
				mAiWeaponViewManager.refreshAiWeaponRange(VariableData.lastPressGunRange);
				mHandler.sendEmptyMessage(FloatViewManagerService.AIGUN_STATUS_BAR_REFRESH);
			}
		}
	}

	/**
	 * Runs on the main looper, so view updates requested from pool threads, the socket handler and
	 * download callbacks happen on the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message mags) {
			LogUtils.LOGD(TAG, "handleMessage: msg-> " + mags.what);
			switch (mags.what) {
				case BlueTooth_No_Connected:
					MyToast.makeText(myApp, R.string.please_connect_device, Toast.LENGTH_SHORT).show();
					break;
				case AIGUN_STATUS_BAR_REFRESH:
					refreshAIStatusBar();
					break;
				case AIGUN_STATUS_BAR_UPDATE_NAME:
					// Both "" and " " count as no weapon and show the "unknown" name.
					if (VariableData.last_gun_name.equals("") || VariableData.last_gun_name.equals(" ")) {
						mAiWeaponViewManager.setWzAiGunStatusBarName(getString(R.string.unknown));
					} else {
						mAiWeaponViewManager.setWzAiGunStatusBarName(mAIGunUtilInstance.getShowName(VariableData.last_gun_name));
					}
					break;
				case AIGUN_STATUS_BAR_UPDATE_GESTURE:
					mAiWeaponViewManager.setWzAiGunStatusBarGesture(BaseTools.getGestureNameById(myApp, VariableData.last_gesture));
					break;
				case AIGUN_STATUS_BAR_UPDATE_SIGHT:
					mAiWeaponViewManager.setWzAiGunStatusBarSight(VariableData.isKaijing ? getString(R.string.sight_turn_on) : getString(R.string.sight_off));
					break;
				case AIGUN_STATUS_BAR_UPDATE_RANGE:
					{
						// The shown range includes the unsaved offset. Worked example: base 100
						// plus pending 7.6 shows "107" after the cast to int.
						int tmpRange = VariableData.lastPressGunRange;
						mAiWeaponViewManager.setWzAiGunStatusBarRange("" + (int)(tmpRange + mAIGunAdjustRange));
					}
					break;
				case AIGUN_STATUS_BAR:
					mAiWeaponViewManager.wzAiGunStatusBarSwitch();
					break;
				case AIGUN_STATUS_BAR_HIDE:
					mAiWeaponViewManager.hideWzAiGunStatusBar();
					break;
				case AIGUN_STATUS_BAR_SHOW:
					mAiWeaponViewManager.showWzAiGunStatusBar();
					break;
				case AIGUN_RANGE_ADJUST_SAVE:
					aiWeaponAdRangeSave();
					break;
				case AIGUN_PROMPT_SHOW:
					mAiWeaponViewManager.showWzAiGunPrompt();
					break;
				case AIGUN_PROMPT_HIDE:
					mAiWeaponViewManager.hideWzAiGunPrompt();
					break;
				case AD_GAME_DOWNLOAD_COMPLETE:
					{
						File downloadfile = (File)mags.obj;
						Intent install = new Intent(Intent.ACTION_VIEW);
						install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Uri apkUri;
						if (Build.VERSION.SDK_INT >= 24) {
							apkUri = FileProvider.getUriForFile(
									FloatViewManagerService.this, getPackageName() + ".fileprovider", downloadfile
							);
							install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						} else {
							apkUri = Uri.fromFile(downloadfile);
						}
						install.setDataAndType(apkUri, "application/vnd.android.package-archive");
						startActivity(install);
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Handles AI process states (1 connected, 2 not running, 4 activating, 5 running, 6 stopped),
	 * recognition events in code 7, and internal codes 88 to 100 that this class and
	 * FloatViewAIPressGun post to itself.
	 */
	private class MyAIHandler extends AIHandler {
		/**
		 * Shared by the pool tasks below; they only use it while holding the
		 * JavaParserBLEData.class lock.
		 */
		private final Gson gson = new Gson();
		private boolean gun_change = false;
		/**
		 * Counts consecutive weapon events with an empty name while a weapon is held; three are
		 * needed before the weapon is cleared.
		 */
		private int mGunNoIdentifyEventCount = 0;

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case 1:
					// AI 服务已连接
					LogUtils.LOGD(TAG, "AI Handler, AI_IsConnected.");
					// Tells other components the AI process is up, and marks activation so the
					// statusBar action stops showing the activation prompt.
					BaseTools.sendAIProcessStatusBroadcast(getApplicationContext(), 1);
					VariableData.isActived = true;
					// Debug builds turn on AI server logging at once through code 91.
					if (TextUtils.equals(getPackageName(), "com.pelriren.geekgamer.debug")) {
						Message tmpMsg = mAIHandler.obtainMessage(91);
						tmpMsg.arg1 = 1;
						mAIHandler.sendMessage(tmpMsg);
					}
					// When already in a game, it tells the server rotation, short_long screen size
					// and a flag. Worked example: a 2400x1080 screen sends "minitouch-s
					// 1080_2400".
					if (mFloatMenuManager != null && mFloatMenuManager.isGameing()) {
						new Thread() {
							@Override
							public void run() {
								LogUtils.LOGD(TAG, "Wisega_IsConnected ...... run ...");
								sendCmd2AIServer("minitouch-r " + VariableData.ScreenRotationType + "\n");
								sendCmd2AIServer("minitouch-s " + Math.min(VariableData.screenWidth, VariableData.screenHeight) + "_" + Math.max(VariableData.screenWidth, VariableData.screenHeight) + "\n");
								// The flag is 1 only for device types 1 or 3 in rotation 1 or 3;
								// other combinations send 0.
								if (VariableData.DEVICE_TYPE == 1 || VariableData.DEVICE_TYPE == 3) {
									if (VariableData.ScreenRotationType == 1 || VariableData.ScreenRotationType == 3) {
										sendCmd2AIServer("minitouch-i 1" + "\n");
									} else {
										sendCmd2AIServer("minitouch-i 0" + "\n");
									}
								} else {
									sendCmd2AIServer("minitouch-i 0\n");
								}
								// Also asks the BLE device for its rotation setting so both ends
								// agree.
								if (VariableData.Ble_connected) {
									myApp.getBtmservice().sendBleData(BLEDataPackage.quiry_config_rotate);
								}
							}
						}.start();
					}

					// Notifies the activation UI registered through setIAdbStatus, if any.
					if (mAdbStatus != null) {
						mAdbStatus.active_successed();
					}
					break;

				case 2:
					// AI 进程没有运行
					LogUtils.LOGD(TAG, "AI Handler, AI_Process_NoRunning.");
					if (mFloatMenuManager!= null) {
						mFloatMenuManager.closeAIUI();
					}

					// Clears weapon and stance state so a restarted process starts from no weapon,
					// then starts looking for the wireless debugging port used to reactivate it.
					BaseTools.sendAIProcessStatusBroadcast(getApplicationContext(), 0);
					mAiWeaponViewManager.dismiss();
					VariableData.last_gun_name = "";
					VariableData.last_gesture = -1;
					VariableData.AIProcessRunning = false;
					VariableData.isActived = false;
					wirelessAdbPortCheck();
					break;

				case 4:
					// 激活中
					LogUtils.LOGD(TAG, "AI Handler, Activing.");
					if (mAdbStatus != null) {
						mAdbStatus.activing();
					}
					break;

				case 5:
					// AI 已运行
					LogUtils.LOGD(TAG, "AI Handler, AIRunning.");
					// A model name of one character or less counts as unsupported, so the freshly
					// started process is stopped again.
					if (VariableData.ModelName.length() <= 1) {
						stopAI();
						return;
					}

					// Clearing the weapon name makes the first recognition event count as a weapon
					// change and trigger a full range computation.
					VariableData.last_gun_name = "";
					VariableData.last_gesture = -1;

					VariableData.AIProcessRunning = true;
					mFloatMenuManager.AIStartUI();
					mAiWeaponViewManager.gameParamsReload();
					if (!VariableData.OpenPressGun) {
						VariableData.OpenPressGun = true;
					}

					// The 500 ms delays let the weapon overlay appear before the status bar and
					// the prompt are toggled.
					mHandler.sendEmptyMessageDelayed(FloatViewManagerService.AIGUN_STATUS_BAR, 500);
					if (BaseTools.isAIGunEnabled(VariableData.ModelName) && (VariableData.DEVICE_TYPE == 0) ) {
						mHandler.sendEmptyMessageDelayed(FloatViewManagerService.AIGUN_PROMPT_SHOW, 500);
					}

					mAiWeaponViewManager.initView();
					mAiWeaponViewManager.show(0);
					mFloatMenuManager.yincangUI();
					mKeyBoardManager.ClickHideKeyboardButton();

					// A saved recognition rectangle is sent to the server through code 88 after 50
					// ms. Without one, non-zero device types open the rectangle page so the user
					// can draw it.
					String positionStr = spUtils.getString("AIGunPosturePosition");
					LogUtils.LOGD(TAG, "AIGunPosturePosition: " + positionStr);
					if (!positionStr.equals("")) {
						Message tmpMsg = mAIHandler.obtainMessage(88);
						tmpMsg.obj = positionStr;
						mAIHandler.sendMessageDelayed(tmpMsg, 50);
					} else {
						if ((VariableData.DEVICE_TYPE != 0) && !mAiWeaponViewManager.isAIIdentifyRectPageShown()) {
							mAiWeaponViewManager.AIIdentifyRectPageShow(0);
						}
					}

					// Switches press-gun on with value 0; the real value follows with the first
					// weapon event.
					sendAIGunValue(myApp, VariableData.AIProcessRunning, 0, false);
					break;

				case 6:
					// AI 停止
					LogUtils.LOGD(TAG, "AI Handler, AIStop.");
					mAiWeaponViewManager.hideWzAiGunStatusBar();
					sendAIGunValue(myApp, false, 0, false);
					break;

				case 7:
					{
						try {
							// Payload shape is {"event":n,"eventObj":{...}}. Events 1 and 2 are
							// parsed on the pool under the shared lock; the others are handled
							// inline on this handler.
							JSONObject wzJsonObj = new JSONObject((String) msg.obj);
							// 事件类型: 1 枪事件
							// 2 手势事件
							// 3 minitouch 输出
							int event = wzJsonObj.getInt("event");
							JSONObject eventObj = wzJsonObj.getJSONObject("eventObj");

							if (event == 1) {
								mFixedThreadPool.execute(() -> {
									synchronized (JavaParserBLEData.class) {
										RecognitionEventBean eventBean = gson.fromJson(eventObj.toString(), RecognitionEventBean.class);

										// The gun index selects which of the two mCurSights slots
										// quickSightHandle updates.
										VariableData.GunIndex = eventBean.gun_index; // 识别枪的种类下标
										if (Constant.NO_BULLET.equals(eventBean.gun_name)) {
											eventBean.gun_name = getString(R.string.aigun_gun_no_bullet);
										}

										// Worked example: while holding a weapon, the events "",
										// "" return early; the third "" goes on and clears the
										// weapon. Any named event resets the counter.
										if (VariableData.last_gun_name != null && !"".equals(VariableData.last_gun_name)) {
											if ("".equals(eventBean.gun_name)) {
												// 已经选取了枪名称时，识别枪无名字需要连续多次事件确认
												LogUtils.LOGD(TAG, "No identify gun event comes. mGunNoIdentifyEventCount = " + mGunNoIdentifyEventCount);
												mGunNoIdentifyEventCount++;
												if (mGunNoIdentifyEventCount < 3) {
													return;
												}
											} else {
												// 复位计数
												mGunNoIdentifyEventCount = 0;
											}
										}

										// 判断枪名是否改变
										gun_change = false;
										if (!TextUtils.equals(VariableData.last_gun_name, eventBean.gun_name)) {
											// A weapon change 700 to 1000 ms after the last user
											// touch also drops the scope flag.
											if (VariableData.isKaijing && (System.currentTimeMillis() - VariableData.UserTouchTime > 700) && (System.currentTimeMillis() - VariableData.UserTouchTime < 1000)) {
												VariableData.isKaijing = false;
											}
											gun_change = true;
											LogUtils.LOGD(TAG, "Weapon event, weapon changed curWeapon-> " + VariableData.last_gun_name + ", newWeapon-> " + eventBean.gun_name);
											VariableData.last_gun_name = eventBean.gun_name;
											// An empty name resets the seekbar; every change also
											// resets the overlay data and shows the new display
											// name.
											if (TextUtils.isEmpty(VariableData.last_gun_name)) {
												mAiWeaponViewManager.resetSeekbar();
											}
											mAiWeaponViewManager.resetData();
											mAiWeaponViewManager.refreshWeapon(mAIGunUtilInstance.getShowName(VariableData.last_gun_name));
										}

										// 如果不是空白状态，且枪改变了，则刷新压枪参数
										if (!VariableData.last_gun_name.equals("") && gun_change) {
											LogUtils.LOGD(TAG, "Weapon event, now to get intensity.");
											// A negative intensity leaves the old range and sends
											// nothing.
											int intensity = mAIGunUtilInstance.getIntensity(VariableData.last_gun_name,
													VariableData.last_gesture,
													VariableData.isKaijing ? getFinalSights() : 0,
													getCurAiWeaponAdRange(),
													mAiWeaponViewManager.getGameSensitivity(),
													mAiWeaponViewManager.getDroidDevType());
											if (intensity >= 0) {
												VariableData.lastPressGunRange = intensity;
												mAiWeaponViewManager.refreshAiWeaponRange(VariableData.lastPressGunRange);
												LogUtils.LOGD(TAG, "AI Gun Event, Range is " + VariableData.lastPressGunRange + ", OpenPressGun = " + VariableData.OpenPressGun);
												sendAIGunValue(myApp, VariableData.AIProcessRunning, VariableData.lastPressGunRange, VariableData.isKaijing);
											}
										} else if (VariableData.last_gun_name.equals("") && gun_change) {
											// 没有拿枪，范围清零
											LogUtils.LOGD(TAG, "Weapon event, No weapon picked, may need to set 0 range.  lastPressGunRange = " + VariableData.lastPressGunRange);
											// Changing to no weapon forces the range to 0 and
											// broadcasts it, so no force stays active without a
											// gun.
											VariableData.lastPressGunRange = 0;
											sendAIGunValue(myApp, VariableData.AIProcessRunning, VariableData.lastPressGunRange, VariableData.isKaijing);
										}

										// 枪改变需要刷新状态栏
										if (gun_change) {
											LogUtils.LOGD(TAG, "Weapon event, Weapon changed, now to refresh status bar");
											mHandler.sendEmptyMessage(FloatViewManagerService.AIGUN_STATUS_BAR_REFRESH);
										}
									}
								});
							} else if (event == 2) {
								// Gesture results apply only while a weapon is held and more than
								// 900 ms after the last user touch, so manual toggles win for that
								// window.
								mFixedThreadPool.execute(() -> {
									synchronized (JavaParserBLEData.class) {
										int finalSights = 0;
										RecognitionEventBean eventBean = gson.fromJson(eventObj.toString(), RecognitionEventBean.class);
										int gesture = eventBean.gesture;
										int iskaijing = eventBean.iskaijing;
										int probe = eventBean.probe;
										if (!VariableData.last_gun_name.equals("") && (System.currentTimeMillis() - VariableData.UserTouchTime > 900)) {
											// The probe state is copied from recognition without
											// any change check.
											VariableData.mCurProbe = probe;
											boolean bChange = false;
											// bChange records whether stance or scope actually
											// moved; only then is the range recomputed.
											if (VariableData.last_gesture != gesture) {
												bChange = true;
											}
											VariableData.last_gesture = gesture;
											boolean isKaijing = iskaijing == 1;
											if (VariableData.isKaijing != isKaijing) {
												bChange = true;
											}

											// 开镜后显示倍镜切换按钮，关镜后隐藏
											if (!VariableData.isKaijing && isKaijing) {
												// Opening the scope asks code 92 to show the sight
												// switch button. Closing it hides the button only if
												// it is on screen.
												VariableData.isKaijing = isKaijing;
												Message tmpMsg = mAIHandler.obtainMessage(92);
												tmpMsg.obj = true;
												mAIHandler.sendMessage(tmpMsg);
											} else {
												VariableData.isKaijing = isKaijing;
												if (!VariableData.isKaijing) {
													if (mAiWeaponViewManager.isSightSwitchBtnShown()) {
														Message tmpMsg = mAIHandler.obtainMessage(92);
														tmpMsg.obj = false;
														mAIHandler.sendMessage(tmpMsg);
													}
												}
											}

											// 更新了手势状态，同步更新压枪参数
											if (bChange) {
												// The new intensity is applied only if it differs
												// and is not negative; device type 0 also applies
												// the force directly in the overlay.
												int intensity = mAIGunUtilInstance.getIntensity(VariableData.last_gun_name,
														VariableData.last_gesture,
														VariableData.isKaijing ? getFinalSights() : finalSights,
														getCurAiWeaponAdRange(),
														mAiWeaponViewManager.getGameSensitivity(),
														mAiWeaponViewManager.getDroidDevType());
												if ((intensity != VariableData.lastPressGunRange) && (intensity >= 0)) {
													VariableData.lastPressGunRange = intensity;
													mAiWeaponViewManager.refreshAiWeaponRange(VariableData.lastPressGunRange);
													LogUtils.LOGD(TAG, "AI Gesture Event, Range is " + VariableData.lastPressGunRange  + ", OpenPressGun = " + VariableData.OpenPressGun);
													if (VariableData.DEVICE_TYPE == 0) {
														mAiWeaponViewManager.ApplyPressGunForce();
													}
												}

												mHandler.sendEmptyMessage(AIGUN_STATUS_BAR_REFRESH);
											}
										}
									}
								});
							} else if (event == 3) {
								// Event 3 passes the object on as a minitouch "g" script,
								// unchanged.
								String inputStr = "g " + eventObj.toString();
								sendCmd2Minitouch(inputStr);
							}else if(event == 4){
								// Event 4 carries a nested JSON string with accessory and sight
								// results; accessories are parsed only when their recognition is
								// enabled.
								String result = eventObj.getString("result");
								try {
									JSONObject object = new JSONObject(result);
									LogUtils.LOGD(TAG, "Accessores-> " + result);
									if (VariableData.AIPeijianEnable) {
										mAIGunUtilInstance.parsePeijian(result);
									}

									// Non-zero device types vibrate once per result when sight or
									// accessory recognition is on.
									if (VariableData.sightsIdentifyVibration && (VariableData.DEVICE_TYPE != 0) && (VariableData.AISightEnable || VariableData.AIPeijianEnable)) {
										LogUtils.LOGD(TAG, "Now to shake.");
										BaseTools.vibrate(FloatViewManagerService.this);
									}

									if (VariableData.AISightEnable) {
										String textType = object.getString("sights");
										// Worked example: "sights":"1-2" reads slot 0 with the
										// first OCR engine and slot 1 with the second; a type
										// other than 1 or 2 stores -1.
										String[] textTypeArr = textType.split("-");
										// This break leaves the whole switch, so a malformed value
										// also skips the completion message below.
										if (textTypeArr.length != 2) {
											LogUtils.LOGD(TAG, "textTypeArr length not 2 !!!");
											break;
										}
										LogUtils.LOGD(TAG, "Now to parse sights text type. textTypeArr[0] = " + textTypeArr[0] + ", textTypeArr[1] = " + textTypeArr[1]);
										VariableData.mSight0TextType = Integer.parseInt(textTypeArr[0]);
										VariableData.mSight1TextType = Integer.parseInt(textTypeArr[1]);

										LogUtils.LOGD(TAG, "Not to identify sights. mSight0TextType = " + VariableData.mSight0TextType + ", mSight1TextType = " + VariableData.mSight1TextType);
										if (VariableData.mSight0TextType == 1) {
											VariableData.mCurSights[0] = BaseTools.identifySights0ByTess0(mTessAPIInstance0);
										} else if (VariableData.mSight0TextType == 2) {
											VariableData.mCurSights[0] = BaseTools.identifySights0ByTess1(mTessAPIInstance1);
										} else {
											VariableData.mCurSights[0] = -1;
										}

										if (VariableData.mSight1TextType == 1) {
											VariableData.mCurSights[1] = BaseTools.identifySights1ByTess0(mTessAPIInstance0);
										} else if (VariableData.mSight1TextType == 2) {
											VariableData.mCurSights[1] = BaseTools.identifySights1ByTess1(mTessAPIInstance1);
										} else {
											VariableData.mCurSights[1] = -1;
										}
										LogUtils.LOGD(TAG, "Sights identify result: weapon0-> " + VariableData.mCurSights[0] + ", weapon1-> " + VariableData.mCurSights[1]);
										mHandler.sendEmptyMessage(AIGUN_STATUS_BAR_REFRESH);
									} else {
										LogUtils.LOGD(TAG, "Identify sights is closed.");
									}
									// Tells the server the accessory result has been handled.
									sendCmd2AIServer("accessories-identify-complete");
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else if (event == 5) {
								// Expects an array of at least two objects with x, y, width and
								// height, for the two sight areas in order.
								String result = eventObj.getString("result");
								LogUtils.LOGD(TAG, "AI Sights position event-> " + result);
								JSONArray jsonArray = new JSONArray(result);
								JSONObject sight1Json = jsonArray.getJSONObject(0);
								mAiWeaponViewManager.moveSight1(sight1Json.getInt("x"), sight1Json.getInt("y"), sight1Json.getInt("width"), sight1Json.getInt("height"));
								JSONObject sight2Json = jsonArray.getJSONObject(1);
								mAiWeaponViewManager.moveSight2(sight2Json.getInt("x"), sight2Json.getInt("y"), sight2Json.getInt("width"), sight2Json.getInt("height"));
							} else if (event == 6) {
								// The third comma field is the scale, which is saved. Non-debug
								// builds replace the shown text with a grip string resource chosen
								// by substring match, or with an empty string. Worked example:
								// "a,b,0.85" saves 0.85.
								String result = eventObj.getString("result");
								LogUtils.LOGD(TAG, "peijianScale-> " + result);
								String [] scaleWzArr = result.split(",");
								VariableData.peijianScale = Float.parseFloat(scaleWzArr[2]);
								spUtils.put("PeijianScale", (float) VariableData.peijianScale);
								if (!TextUtils.equals(getPackageName(), "com.pelriren.geekgamer.debug")) {
									if (result.contains("zjqwb")) {
										result = getString(R.string.grip_zjqwb);
									} else if (result.contains("czwb")) {
										result = getString(R.string.grip_czwb);
									} else if (result.contains("qxwb")) {
										result = getString(R.string.grip_qxwb);
									} else if (result.contains("bjswb")) {
										result = getString(R.string.grip_bjswb);
									} else if (result.contains("mzwb")) {
										result = getString(R.string.grip_mzwb);
									} else {
										result = "";
									}
								}
								mAiWeaponViewManager.refreshScaleResult(result);
							} else if (event == 7) {
								// The weapon scale uses the third field, and non-debug builds show
								// only the first field.
								String result = eventObj.getString("result");
								LogUtils.LOGD(TAG, "weaponScale-> " + result);
								String [] scaleWzArr = result.split(",");
								VariableData.weaponScale = Float.parseFloat(scaleWzArr[2]);
								spUtils.put("WeaponScale", (float) VariableData.weaponScale);
								if (!TextUtils.equals(getPackageName(), "com.pelriren.geekgamer.debug")) {
									result = scaleWzArr[0];
								}
								mAiWeaponViewManager.refreshScaleResult(result);
							} else if (event == 8) {
								// Quick-sight scale follows the same rules as the weapon scale but
								// uses its own preference key.
								String result = eventObj.getString("result");
								LogUtils.LOGD(TAG, "weaponScale-> " + result);
								String [] scaleWzArr = result.split(",");
								VariableData.quickSightScale = Float.parseFloat(scaleWzArr[2]);
								spUtils.put("QuickSightScale", (float) VariableData.quickSightScale);
								if (!TextUtils.equals(getPackageName(), "com.pelriren.geekgamer.debug")) {
									result = scaleWzArr[0];
								}
								mAiWeaponViewManager.refreshScaleResult(result);
							} else if (event == 9) {
								// Event 9 carries a quick-sight name; quickSightHandle maps it to
								// a sight value.
								String result = eventObj.getString("result");
								quickSightHandle(result);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				// Shown when the socket client reports that the external cache folder is missing.
				case 40:
					Toast.makeText(myApp, R.string.external_cache_dir_not_exist, Toast.LENGTH_LONG).show();
					break;
				case 88:
					{
						// AI 识别区域
						String rectStr = (String)msg.obj;
						// A message without a rectangle falls back to the saved one; nothing is
						// sent unless the AI is running.
						if (TextUtils.isEmpty(rectStr)) {
							rectStr = spUtils.getString("AIGunPosturePosition");
						}

						LogUtils.LOGD(TAG, "AI Gun rect: " + rectStr);
						if (!TextUtils.isEmpty(rectStr) && VariableData.AIProcessRunning) {
							// The server gets the rectangle converted against the current screen
							// height. minitouch gets a tap gesture built from the same rectangle
							// plus the saved touch-area tag.
							String dstRectStr = BaseTools.convertAIRectStr(rectStr, VariableData.screenHeight);
							LogUtils.LOGD(TAG, "AIRectStr-> " + dstRectStr);
							// 通知 AI 服务识别区域更换
							sendCmd2AIServer("AIIdentifyRect-" + dstRectStr);

							// 通知 minitouch 输出点击事件
							String touchTag = spUtils.getString("aiTouchAreaTag", null);
							String touchTapLoc = BaseTools.generateMiniTouchGestureStr(rectStr, touchTag);
							LogUtils.LOGD(TAG, "gestureCmd-> " + touchTapLoc);
							sendCmd2Minitouch(touchTapLoc);
						}
					}
					break;
				// Code 99 comes from the weapon overlay and saves its straight-click setting.
				case 99:
					mAiWeaponViewManager.saveAIClickChanged();
					break;
				// Code 100 comes from MyGestureCB slides; arg1 is the slidingAd type.
				case 100:
					{
						slidingAd(msg.arg1);
					}
					break;
				// Test and log codes forward arg1 to the AI server as plain text commands.
				case 90:
					sendCmd2AIServer("galbemex-test:type," + msg.arg1);
					break;
				case 91:
					sendCmd2AIServer("galbemex-log:" + msg.arg1);
					break;
				// obj must be a Boolean, because it is unboxed directly. true may show the sight
				// switch button; false hides it.
				case 92:
					// 倍镜切换按钮刷新
					LogUtils.LOGD(TAG, "AIGUN_SIGHT_ADJUST_BTN_REFRESH. " + mFloatMenuManager.isRootMenuShown());
					boolean kaijing = (boolean)msg.obj;
					if (kaijing && mFloatMenuManager.isRootMenuShown()) {
						int curSights = BaseTools.getCurIdentifySight();
						LogUtils.LOGD(TAG, "AIGUN_SIGHT_ADJUST_BTN_REFRESH.  curSights-> " + curSights + ", isKaijing-> " + VariableData.isKaijing);
						// The button appears only for an identified 6x or 8x sight while scoped
						// and while the overlay is not stretched out. Its label is the
						// user-selected sight for that weapon.
						if (((curSights == 6) || (curSights == 8)) && VariableData.isKaijing) {
							if (!mAiWeaponViewManager.floatViewIsStretchOut()) {
								mAiWeaponViewManager.showSightSwitchBtn();
								int finalSight = mAIGunUtilInstance.getCurAdSights(VariableData.last_gun_name, curSights);
								mAiWeaponViewManager.setCurSightSwitch("" + finalSight);
							}
						} else {
							LogUtils.LOGD(TAG, "AIGUN_SIGHT_ADJUST_BTN_REFRESH.  2222");
							if (mAiWeaponViewManager.isSightSwitchBtnShown()) {
								LogUtils.LOGD(TAG, "AIGUN_SIGHT_ADJUST_BTN_REFRESH.  3333");
								mAiWeaponViewManager.hideSightSwitchBtn();
							}
						}
					} else {
						mAiWeaponViewManager.hideSightSwitchBtn();
					}
					break;
				// Code 93 resets sight recognition before recomputing; code 94 only recomputes.
				case 93:
					BaseTools.resetSightsIdentify();
					refreshAIWeaponIntensity();
					break;
				case 94:
					refreshAIWeaponIntensity();
					break;
				// Recomputes the range and stores it without the non-negative check used
				// elsewhere, then refreshes the status bar.
				case 95:
					VariableData.lastPressGunRange = mAIGunUtilInstance.getIntensity(VariableData.last_gun_name,
							VariableData.last_gesture,
							VariableData.isKaijing ? getFinalSights() : 0,
							getCurAiWeaponAdRange(),
							mAiWeaponViewManager.getGameSensitivity(),
							mAiWeaponViewManager.getDroidDevType());
					mAiWeaponViewManager.refreshAiWeaponRange(VariableData.lastPressGunRange);
					mHandler.sendEmptyMessage(AIGUN_STATUS_BAR_REFRESH);
					break;
				case 96:
					{
						// arg1 is the seekbar's final range.
						int finalRange = msg.arg1;
						LogUtils.LOGD(TAG, "AI_SEEKBAR_ADJUST_DONE: seskBar.progress = " + finalRange + ", curBaseRange = " + VariableData.lastPressGunRange);
						// Worked example: base range 100 and seekbar 112 give a pending offset of
						// 12. The save then stores the tag's adjustment and sets the range to 112,
						// and code 95 recomputes it from the stored value.
						mAIGunAdjustRange = finalRange - VariableData.lastPressGunRange;
						aiWeaponAdRangeSave();

						mAIHandler.sendEmptyMessage(95);
					}
					break;
				// Code 97 lets the overlay ask for a status bar refresh from its own thread.
				case 97:
					mHandler.sendEmptyMessage(AIGUN_STATUS_BAR_REFRESH);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Rebuilds every status bar field from VariableData, recomputes the intensity with the pending
	 * offset included, then stores and broadcasts it. This is the main recompute for most
	 * messages.
	 */
	private void refreshAIStatusBar() {
		// With no weapon, the sight switch button is hidden through code 92 so it is not left on
		// screen.
		if (VariableData.last_gun_name.equals("") || VariableData.last_gun_name.equals(" ")) {
			mAiWeaponViewManager.setWzAiGunStatusBarName(getString(R.string.unknown));
			// 没有枪时隐藏倍镜切换按钮
			if (mAiWeaponViewManager.isSightSwitchBtnShown()) {
				Message btnHideTagMsg = mAIHandler.obtainMessage(92);
				btnHideTagMsg.obj = false;
				mAIHandler.sendMessage(btnHideTagMsg);
			}
		} else {
			mAiWeaponViewManager.setWzAiGunStatusBarName(mAIGunUtilInstance.getShowName(VariableData.last_gun_name));
		}

		mAiWeaponViewManager.setWzAiGunStatusBarGesture(BaseTools.getGestureNameById(myApp, VariableData.last_gesture));

		String sightStr = VariableData.isKaijing ? getString(R.string.sight_turn_on) : getString(R.string.sight_off);
		int curSights = BaseTools.getCurIdentifySight();
		LogUtils.LOGD(TAG, "Current identify sight " + curSights);
		// Worked example: scoped, identified 6 and user-selected 4 gives "(6-4)"; an identified 0
		// shows as "(1)". Nothing is appended while no sight is identified (-1).
		if (curSights > -1) {
			sightStr += "(";
			if (curSights == 0) curSights = 1;
			int finalSight = 0;
			if ((curSights == 6) || (curSights == 8)) {
				finalSight = mAIGunUtilInstance.getCurAdSights(VariableData.last_gun_name, curSights);
			}
			if ((finalSight != 0) && (finalSight != curSights)) {
				sightStr += curSights + "-" + finalSight;
			} else {
				sightStr += curSights;
			}
			sightStr += ")";
		}
		// 高倍镜下发滑动倍镜指令
		if (curSights >= 6) {
			// For a 6x sight or higher, the sliding-sight gesture script is sent again on each
			// refresh, with the current scope state.
			String slidingAdCmd = BaseTools.generateMiniTouchSightSlidingAdCmd(spUtils, VariableData.isKaijing);
			sendCmd2Minitouch(slidingAdCmd);
		}
		mAiWeaponViewManager.setWzAiGunStatusBarSight(sightStr);

		// After this, 0 reads as 1, so the 6/8 checks below see the same value as the text above.
		if (curSights == 0) curSights = 1;
		if (((curSights != 6) && (curSights != 8))) {
			if (mAiWeaponViewManager.isSightSwitchBtnShown()) {
				Message msg = mAIHandler.obtainMessage(92);
				msg.obj = false;
				mAIHandler.sendMessage(msg);
			}
		}

		// Scoped: requests the switch button for 6x or 8x if it is missing, and uses the
		// user-selected sight for the intensity below.
		if (VariableData.isKaijing) {
			if (((curSights == 6) || (curSights == 8)) && !mAiWeaponViewManager.isSightSwitchBtnShown() && !VariableData.last_gun_name.equals("")) {
				Message msg = mAIHandler.obtainMessage(92);
				msg.obj = true;
				mAIHandler.sendMessage(msg);
			}

			// 更新镜信息
			int tmpSight = mAIGunUtilInstance.getCurAdSights(VariableData.last_gun_name, curSights);
			if ((tmpSight != 0) && (tmpSight != curSights)) {
				curSights = tmpSight;
			}
		}

		// Adds the unsaved offset to the saved adjustment, so the shown value matches what the
		// user is adjusting toward.
		float tmpAIRange = getCurAiWeaponAdRange() + mAIGunAdjustRange;
		int tmpRange = mAIGunUtilInstance.getIntensity(VariableData.last_gun_name,
				VariableData.last_gesture,
				VariableData.isKaijing ? curSights : 0,
				tmpAIRange, mAiWeaponViewManager.getGameSensitivity(),
				mAiWeaponViewManager.getDroidDevType());
		// A negative intensity keeps the old text on the bar.
		if (tmpRange >= 0) {
			mAiWeaponViewManager.setWzAiGunStatusBarRange("" + tmpRange);
		}

		// 点射显示控制
		if (VariableData.straightClickEnable && BaseTools.isSingleShotWeapon(VariableData.last_gun_name) && BaseTools.isEnableAiClick(VariableData.ModelName)) {
			// The straight-click control appears only for single-shot weapons on models that
			// support it, and only while the feature is on.
			mAiWeaponViewManager.setAiClickVisible(true);
		} else {
			mAiWeaponViewManager.setAiClickVisible(false);
		}

		mAiWeaponViewManager.refreshAiWeaponRange(tmpRange);
		LogUtils.LOGD(TAG, "refreshAIStatusBar: tmpRange = " + tmpRange + ", lastPressGunRange = " + VariableData.lastPressGunRange);
		// 同步最终范围值
		if (tmpRange != VariableData.lastPressGunRange) {
			// Keeps lastPressGunRange equal to the shown value, so the next adjustment starts from
			// what the user sees.
			VariableData.lastPressGunRange = tmpRange;
		}
		mAiWeaponViewManager.refreshStatusBarPeijian();

		// Broadcast only for models with AI support.
		if (BaseTools.isAIGunEnabled(VariableData.ModelName)) {
			sendAIGunValue(myApp, VariableData.AIProcessRunning, VariableData.lastPressGunRange, VariableData.isKaijing);
		}
	}

	/**
	 * Each bind returns a new binder that hands out this service instance directly; callers must
	 * be in the same process.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return new MyBinder();
	}

	public class MyBinder extends Binder {
		public FloatViewManagerService getservice() {
			return FloatViewManagerService.this;
		}
	}

	/**
	 * Does nothing below API 23 or while the AI runs. The socket start runs on the pool, and a
	 * failure only shows a restart hint.
	 */
	public void startAI() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return;
		}
		LogUtils.LOGD(TAG, "startAI: AIRunning = " + VariableData.AIProcessRunning);
		if (!VariableData.AIProcessRunning) {
			mFixedThreadPool.execute(() -> {
				if (!mAISocketClient.startAI()) {
					MyToast.makeText(FloatViewManagerService.this, R.string.restart_app_tips, Toast.LENGTH_SHORT).show();
					LogUtils.LOGD(TAG, "startAI: Failed !!!");
				}
			});
		}
	}

	public void stopAI() {
		LogUtils.LOGD(TAG, "stopAI: Enter.");
		// State is cleared synchronously, so code running before the socket stop completes already
		// sees no weapon and range 0.
		VariableData.AIProcessRunning = false;
		VariableData.last_gun_name = "";
		VariableData.last_gesture = -1;
		VariableData.press_gun_force = 0;
		VariableData.lastPressGunRange = 0;
		mAiWeaponViewManager.dismiss();

		mFixedThreadPool.execute(() -> {
			mAISocketClient.stopAI();
			// "f 0" turns off the injected force that sendAIGunValue enables with "f 1 <range>".
			myApp.getBtmservice().sendInjectCmd("f 0\n");
		});
	}

	// 屏幕方向改变时回调此函数
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Handles orientation as the game lifecycle: landscape means in game, portrait means out.
		// The screen_dir guards make each transition's setup run once.
		super.onConfigurationChanged(newConfig);
		// Menu manager missing means initFloatView has not run, so no overlay exists to update.
		if (mFloatMenuManager == null) {
			LogUtils.LOGE(TAG, "onConfigurationChanged: mFloatMenuManager is null !!!");
			return;
		}

		LogUtils.LOGD(TAG, "onConfigurationChanged: orientation = " + newConfig.orientation);
		// 横屏
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// The game flag is set before the keyboard is hidden, so the menu manager knows the
			// mode during the steps below.
			VariableData.isGameing = true;
			mFloatMenuManager.setGameing(true);
		} else {
			// 退出键盘
			sendData2Device(BLEDataPackage.close_receiver_keyboard_data);
			// Leaving landscape first sends the packet that closes keyboard capture on the device.
			VariableData.isGameing = false;
			mFloatMenuManager.setGameing(false);
		}

		mKeyBoardManager.hideKeyboard();
		mKeyBoardManager.disKeyEditManagerView();

		// 设备和数据的初始化
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && VariableData.screen_dir == 0) {
			// Setup runs only on a 0-to-90 change. Height takes the shorter window side and width
			// the longer one. Worked example: 1080x2400 gives width 2400 and height 1080.
			LogUtils.LOGD(TAG, "onConfigurationChanged: 此时横屏");
			getRunningAppName.queryRunningApp(0);
			Point p = BaseTools.getWindowSize(this);

			LogUtils.LOGD(TAG, "onConfigurationChanged: X = " + p.x + ", y = " + p.y);
			VariableData.screenHeight = Math.min(p.x, p.y);
			VariableData.screenWidth = Math.max(p.x, p.y);
			LogUtils.LOGD(TAG, "onConfigurationChanged: ProjectionSizeEnable = " + VariableData.mProjectionSizeEnable);
			if (VariableData.mProjectionSizeEnable) {
				LogUtils.LOGD(TAG, "onConfigurationChanged: ProjectionSize: " + VariableData.mProjectionWidth + "*" + VariableData.mProjectionHeight);
			}

			VariableData.screen_dir = 90;
			// Clearing the config in use makes the next edit or select start from the device's
			// default config.
			VariableData.useGcp = null;

			// Once the menu has been exited, no in-game overlay is brought back.
			if (FloatViewMenuManager.mExit) return;

			LogUtils.LOGD(TAG, "VariableData.curGamePkgName-> " + VariableData.curGamePkgName);

			// 文档示意图展示
			if (spUtils.getBoolean("banner_first_boot"+VariableData.DEVICE_TYPE, true) && BaseTools.isPUBGChina(VariableData.curGamePkgName)) {
				// The first landscape entry for each device type in a matching game shows the
				// guide banner instead of the root menu.
				LogUtils.LOGD(TAG,"此时取得sp值为true");
					if (VariableData.DEVICE_TYPE == 0 || VariableData.DEVICE_TYPE == 1||VariableData.DEVICE_TYPE == 2) {
						floatViewBannerGuideManager.initData();
						floatViewBannerGuideManager.show();
					}else {
						floatViewBannerGuideManager.initData();
						floatViewBannerGuideManager.show();
					}

			} else {

				LogUtils.LOGD(TAG, "此时取得sp值为false");

				// Otherwise the root menu appears after one second, and the pool writes config
				// slot 0 to whichever link is connected, 500 ms later.
				mFloatMenuManager.ShowRootMenu(1000);

				mFixedThreadPool.execute(() -> {
					SystemClock.sleep(500);

					if (VariableData.USB_Connect) {
						myApp.getUSBManagerService().writeUseConfig(FloatViewManagerService.this, 0);
					} else if (VariableData.Ble_connected) {
						myApp.getBtmservice().writeUseConfig(FloatViewManagerService.this, 0);
					}
				});
			}

			// A pending refresh flag stops the AI and reloads the range adjustments from
			// preferences, so newly pushed settings apply. The flag is then cleared.
			boolean refreshFlag = SharedConfigDataApi.INSTANCE.getRefreshPushGun();
			if (refreshFlag) {
				Logcat.e("更新了配置" , "停止ai，重启ai生效");
				try {
					GeekGamer.getInstance().getFvmservice().getFloatMenuManager().closeAIUI();
					stopAI();
					if (BaseTools.isAIGunEnabled(VariableData.ModelName)) {
						VariableData.OpenPressGun = false;
						BaseTools.sendAIGunValue(myApp, false, 0, false);
					}

					// Nulling the list is required, because wzAIGunAdjustInit returns early while
					// the list is not null.
					if (mAIGunAdjustRangeList != null) {
						mAIGunAdjustRangeList.clear();
					}
					mAIGunAdjustRangeList = null;
					wzAIGunAdjustInit();//更新枪值

					SharedConfigDataApi.INSTANCE.saveRefreshPushGUn(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}


			// Polls until the game package supports the AI or the screen leaves landscape. A
			// non-empty but unsupported package, or three seconds without one, ends with
			// hadCurGamePkgName false, which keeps the AI overlay hidden.
			mFixedThreadPool.execute(() -> {
				boolean hadCurGamePkgName = true;
				long queryStartTime = System.currentTimeMillis();
				while (!BaseTools.isAIGunEnabledByGamePkg(VariableData.curGamePkgName) && (VariableData.screen_dir == 90)) {
					if (((VariableData.curGamePkgName != null) && (VariableData.curGamePkgName.length() > 0))
							|| (System.currentTimeMillis() - queryStartTime) > 3000) {
						hadCurGamePkgName = false;
						break;
					}
					LogUtils.LOGD(TAG, "onConfigurationChanged: Now to quiryRunningApp.");
					getRunningAppName.queryRunningApp(200);
				}

				LogUtils.LOGD(TAG, "VariableData.curGamePkgName-> " + VariableData.curGamePkgName);
				// Gives up if the user left landscape during the poll.
				if (VariableData.screen_dir != 90) return;

				if (hadCurGamePkgName && !VariableData.mFloatViewHide) {
					showAIPressGunUI(1000);

					// AI 已运行时显示状态栏
					if (VariableData.AIProcessRunning) {
						// If the AI already runs, its overlay and status bar return.
						mAiWeaponViewManager.show(0);
						mHandler.sendEmptyMessage(AIGUN_STATUS_BAR_SHOW);
					}
				}
			});
 		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && VariableData.screen_dir == 90) {
			// 竖屏
			LogUtils.LOGD(TAG, "onConfigurationChanged: 此时竖屏");
			// On a 90-to-0 change the sides swap roles: width takes the shorter side and height
			// the longer one.
			Point p = BaseTools.getWindowSize(this);
			LogUtils.LOGD(TAG, "onConfigurationChanged: X = " + p.x + ", Y = " + p.y);
			VariableData.screenWidth = Math.min(p.x, p.y);
			VariableData.screenHeight = Math.max(p.x, p.y);

			// Uses the same lock as quiryAapp so the package name and app name are cleared
			// together.
			synchronized (VariableData.class){
				VariableData.curGamePkgName = "";
				VariableData.AppName = "";
			}
			VariableData.screen_dir = 0;

			// Closes every editor and overlay that only makes sense in a game, including the AI
			// rectangle page.
			mKeyBoardManager.clearCacheData();
			mKeyPropertyManager.diss();
			mKeyBoardManager.removeMark();
			floatViewDefineManager.dismissDefineView();
			floatViewEditConfigNameManager.dismiss();
			mSelectCfgManager.dismiss();
			mFloatViewTestViewManager.dismiss();
			floatViewBannerGuideManager.dismiss();
			mAiWeaponViewManager.dismiss();
			mAiWeaponViewManager.AIIdentifyRectPageDiss();
			portraitScreenDismissFloatView();

			LogUtils.LOGD(TAG, "onConfigurationChanged: 此时竖屏, VariableData.AIProcessRunning = " + VariableData.AIProcessRunning);
			// The status bar is hidden through mHandler only while the AI runs.
			if (VariableData.AIProcessRunning) {
				mHandler.sendEmptyMessage(AIGUN_STATUS_BAR_HIDE);
			}

			mFloatMenuManager.hideRootMenu(true);
		}
	}

	/**
	 * Adds only logging; the return value is whatever Service gives by default.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.LOGD(TAG, "onStartCommand.");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.LOGD(TAG, "onDestroy.");
	}

	/**
	 * 初始化  FloatView
	 */
	private void initFloatView() {
		// Each manager is created only when its field is null, so the method can be called again
		// without rebuilding existing overlays.
		OnePixelFloatView onePixelManager  = new OnePixelFloatView(this);
		onePixelManager.show();

		if (floatViewBannerGuideManager == null){
			floatViewBannerGuideManager = new FloatViewBannerGuideManager(this);
		}

		if (mFloatMenuManager == null) {
			mFloatMenuManager = new FloatViewMenuManager(this);
			// The menu's close-AI action calls stopAI.
			mFloatMenuManager.setCloseAI(this::stopAI);
		}

		if (mFloatViewTestViewManager == null) {
			mFloatViewTestViewManager = new FloatViewTestViewManager(this);
		}

		if (mKeyBoardManager == null) {
			mKeyBoardManager = new KeyBoardManager(this);
		}

		if (mKeyPropertyManager == null) {
			mKeyPropertyManager = new KeyPropertyManager(this);
		}

		if (floatViewDefineManager == null) {
			floatViewDefineManager = new FloatViewDefineManager(this);
		}

		if (floatViewExportMacro == null) {
			floatViewExportMacro = new FloatViewExportMacro(this);
		}

		if (floatViewDeleteMacroDialog == null) {
			floatViewDeleteMacroDialog = new FloatViewDeleteMacroDialog(this);
		}

		if (floatViewEditConfigNameManager == null) {
			floatViewEditConfigNameManager = new FloatViewEditConfigNameManager(this);
		}

		if (mSelectCfgManager == null) {
			mSelectCfgManager = new SelectCfgManager(this);
		}

		if (floatViewSelectConfig == null) {
			floatViewSelectConfig = new FloatViewSelectConfig(this);
		}

		if (floatViewFastConfig == null) {
			floatViewFastConfig = new FloatViewFastConfig(this);
		}

		if (floatViewDockConfig == null) {
			floatViewDockConfig = new FloatViewDockConfig(this);
		}

		if (floatViewDockQuickConfig == null) {
			floatViewDockQuickConfig = new FloatViewDockQuickConfig(this);
		}

		if (floatViewMacroKey == null) {
			floatViewMacroKey = new FloatViewMacroKey(this);
		}

		if (mFloatViewActivingManager == null) {
			mFloatViewActivingManager = new FloatViewActivingManager(this);
		}

		if (mFloatViewActivingConfigManager == null) {
			mFloatViewActivingConfigManager = new FloatViewActivingConfigManager(this);
		}

		if (mAiWeaponViewManager == null) {
			// The callback only stores the press force reported by the overlay in VariableData.
			mAiWeaponViewManager = new FloatViewAIPressGun(this, mAIHandler, mAIGunUtilInstance, press_gun_force -> {
				LogUtils.LOGD(TAG, "Handle AI Gun: openPressGun-> " + VariableData.OpenPressGun + ", kaijing-> " + VariableData.isKaijing + ", force-> " + press_gun_force + ", deviceType-> " + VariableData.DEVICE_TYPE);
				VariableData.press_gun_force = press_gun_force;
				if(VariableData.OpenPressGun && VariableData.press_gun_force > 0) {
					if(VariableData.DEVICE_TYPE != 0) {

					}
				}
			});
			// Gives AIGunUtils its own static reference to the overlay.
			AIGunUtils.setAIWeaponViewManagerInstance(mAiWeaponViewManager);
		}

		if(mFvpm == null){
			mFvpm = new FloatViewVMouseManager(this);
		}

		if (floatViewLOLZouWeiManager == null) {
			floatViewLOLZouWeiManager = new FloatViewLOLZouWeiManager(this);
		}

		if (mAdbPairManager == null) {
			mAdbPairManager = new AdbPairManager(this);
		}

		if (mDeveloperOptionGuide == null) {
			mDeveloperOptionGuide = new FloatViewDeveloperOption(this);
		}

		// Listeners are wired last, after every manager they reference exists.
		initEvent();
	}

	private void initEvent() {
		// Hooks this service to the menu, sight switch, keyboard and define-view events; it needs
		// the instances created in initFloatView.
		mFloatMenuManager.setMenuEvent(this);
		mAiWeaponViewManager.setSightsSwitchBtnListener(mSightSwitchOnClickListener);
		// Cancel throws away the edit. It closes device key capture, clears keyboard data,
		// rewrites config slot 0 to the connected link, and restores the AI overlay and root menu.
		mKeyBoardManager.setOnClickCancelEvent(v -> {
			LogUtils.LOGD(TAG, "Cancel btn click.");

			sendData2Device(BLEDataPackage.close_receiver_keyboard_data);
			mKeyBoardManager.hideKeyboard();
			mKeyBoardManager.setChange(false);
			mKeyBoardManager.clearCacheData();
			mKeyBoardManager.clearData();

			if (VariableData.USB_Connect) {
				myApp.getUSBManagerService().writeUseConfig(FloatViewManagerService.this, 0);
			} else if (VariableData.Ble_connected) {
				myApp.getBtmservice().writeUseConfig(FloatViewManagerService.this, 0);
			}
			showAIPressGunUI(0);
			mFloatMenuManager.ShowRootMenu(0);
		});

		mKeyBoardManager.setonClickSaveEvent(v -> {
			LogUtils.LOGD(TAG, "Save btn click.");
			// Save goes on to the name dialog only when something changed; otherwise it shows a
			// hint.
			if (mKeyBoardManager.isChange()) {
				sendData2Device(BLEDataPackage.close_receiver_keyboard_data);
				mKeyBoardManager.hideKeyboard();
				mKeyBoardManager.removeMark();
				floatViewEditConfigNameManager.show();
			} else {
				MyToast.makeText(this, R.string.no_key_edit_tips, Toast.LENGTH_SHORT).show();
			}
		});

		// Closing the test view leaves the keyboard shown in view mode and brings back the root
		// menu.
		mFloatViewTestViewManager.setonClickCloseListener(v -> {
			LogUtils.LOGD(TAG, "Close btn click.");
			mFloatViewTestViewManager.dismiss();

			mKeyBoardManager.hideKeyboard();
			mKeyBoardManager.showKeyboard(false, false);
			mFloatMenuManager.ShowRootMenu(0);
		});

		mKeyBoardManager.setKeyBoardEvent(this);
		floatViewDefineManager.setIFloatViewDefineEvent(this);
	}

	private View.OnClickListener mSightSwitchOnClickListener = (view)->{
		LogUtils.LOGD(TAG, "Sight switch BTN clicked. weapon-> " + VariableData.last_gun_name);
		// Cycles the user-selected sight for the identified one. Worked example: identified 8 with
		// selection 6 becomes 4, then 8, then 6. A selection outside the cycle stays as it is.
		int sight = BaseTools.getCurIdentifySight();
		int curAdSight = mAIGunUtilInstance.getCurAdSights(VariableData.last_gun_name, sight);

		if (sight == 6) {
			// 6=====4=====3=====6
			if (curAdSight == 6) {
				curAdSight = 4;
			} else if (curAdSight == 4) {
				curAdSight = 3;
			} else if (curAdSight == 3) {
				curAdSight = 6;
			}

			mAIGunUtilInstance.setCurAdSights(VariableData.last_gun_name, sight, curAdSight);
			mAiWeaponViewManager.setCurSightSwitch("" + curAdSight);
		} else if (sight == 8) {
			// 8=====6=====4=====8
			if (curAdSight == 8) {
				curAdSight = 6;
			} else if (curAdSight == 6) {
				curAdSight = 4;
			} else if (curAdSight == 4) {
				curAdSight = 8;
			}

			mAIGunUtilInstance.setCurAdSights(VariableData.last_gun_name, sight, curAdSight);
			mAiWeaponViewManager.setCurSightSwitch("" + curAdSight);
		}

		// The refresh also recomputes the range; the direct computation below feeds the broadcast
		// with the new sight.
		mHandler.sendEmptyMessage(AIGUN_STATUS_BAR_REFRESH);
		int intensity = mAIGunUtilInstance.getIntensity(VariableData.last_gun_name, VariableData.last_gesture, curAdSight, getCurAiWeaponAdRange(), mAiWeaponViewManager.getGameSensitivity(), mAiWeaponViewManager.getDroidDevType());
		if (intensity >= 0) {
			VariableData.lastPressGunRange = intensity;
			sendAIGunValue(myApp, VariableData.AIProcessRunning, VariableData.lastPressGunRange, VariableData.isKaijing);
		}
	};

	/**
	 * The ID overlay is created on first show and reused after that.
	 */
	@Override
	public void onClickShowIDButton(boolean isshow) {
		if(isshow){
			if (floatViewID == null){
				floatViewID = new FloatViewID(this);
			}
			floatViewID.show();

		}else {
			if (floatViewID != null){
				floatViewID.dismiss();
			}
		}
	}

	private void dismissFloatViewID(){
		// Resets the menu's show-ID toggle through the application's service reference, which
		// onCreate set to this instance.
		GeekGamer.getInstance().getFvmservice().getFloatMenuManager().resetShowIdFloat();
		if (floatViewID != null){
			floatViewID.dismiss();
		}
	}

	/**
	 * Shows the AI overlay only for device types 1 or 3 in BT mapping mode or the listed USB mode,
	 * while the AI runs, the menu is not exited and the game supports the AI.
	 */
	public void showAIPressGunUI (int delaytime) {
		boolean GM4 = (VariableData.DEVICE_MODE == JavaParserBLEData.BT_MAPPING_MODE) && (VariableData.DEVICE_TYPE == 1||VariableData.DEVICE_TYPE == 3);
		boolean GM4_USB = (VariableData.USB_MODE == 83) && (VariableData.DEVICE_TYPE == 1 || VariableData.DEVICE_TYPE == 3);
		if (!GM4 && !GM4_USB) {
			return ;
		}
		// AI 进程没有运行，不展示
		if (!VariableData.AIProcessRunning) {
			return;
		}
		if (FloatViewMenuManager.mExit) {
			return;
		}
		if (BaseTools.isAIGunEnabledByGamePkg(VariableData.curGamePkgName)) {
			mAiWeaponViewManager.show(delaytime);
		}
	}

	/**
	 * Set after MDNS discovery starts and cleared when a port is found; it keeps
	 * wirelessAdbPortCheck from starting a second discovery.
	 */
	private boolean mIsDiscovering = false;
	public void setNotify(boolean mNotify) {
		if (mFloatMenuManager == null) return;
		// Does nothing when the value does not change. False while in a game closes every editor
		// and overlay, true while in a game re-queries the app and shows the AI overlay, and false
		// in any case hides the pointer.
		if (this.mFloatMenuManager.mNotify == mNotify) return;

		this.mFloatMenuManager.setNotify(mNotify);
		if (!mNotify && this.mFloatMenuManager.isGameing()) {
			floatViewDefineManager.dismissDefineView();
			mKeyPropertyManager.diss();
			mFloatViewTestViewManager.dismiss();
			mKeyBoardManager.hideKeyboard();
			mSelectCfgManager.dismiss();
			floatViewEditConfigNameManager.dismiss();
			mFloatMenuManager.ShowRootMenu(0);
			mFloatViewActivingConfigManager.dismiss();

			mAiWeaponViewManager.dismiss();
			disConnectDismissFloatView();
		} else if (mNotify && this.mFloatMenuManager.isGameing()) {
			// The app query refreshes curGamePkgName before showAIPressGunUI checks it.
			getRunningAppName.queryRunningApp(0);
			showAIPressGunUI(0);
		}
		if (!mNotify) {
			mFvpm.hidePointer();
		}
	}

	/**
	 * Called when a define-view edit is done; it returns to the keyboard editor.
	 */
	@Override
	public void OnClickOver() {
		floatViewDefineManager.dismissDefineView();
		mKeyBoardManager.showKeyboard(true, true);
	}

	/**
	 * Marks the config as changed before opening the key's property panel, so Save goes on to
	 * naming.
	 */
	@Override
	public void propertyEdit(KeyboardBtnBean mKBtn) {
		mKeyBoardManager.setChange(true);
		mKeyPropertyManager.showProperty(mKBtn);
	}

	/**
	 * A defined key opens in the macro editor.
	 */
	@Override
	public void OnClickDefineKbtn(KeyboardBtnBean k) {
		showEditMacroKey(k);
	}

	/**
	 * Opens the key editor for the current game. It needs a known game and a connected link, and
	 * it tells the device to capture keys first.
	 */
	@Override
	public void onClickEditCfgBtn() {
		LogUtils.LOGD(TAG, "onClickChangeConfigButton");
		if (TextUtils.isEmpty(VariableData.curGamePkgName)) return;
		if (!VariableData.Ble_connected && !VariableData.USB_Connect) {
			mHandler.obtainMessage(BlueTooth_No_Connected).sendToTarget();
			return;
		}

		sendData2Device(BLEDataPackage.open_receiver_keyboard_data);
		if (VariableData.useGcp != null) {
			// 当前使用的配置不属于此游戏时需要重置
			String pattern = VariableData.curGamePkgName + ".";
			// Worked example: game "a.b" gives the pattern "a.b."; a config for "a.b" is kept,
			// while one for "a.bc" is not contained, so it is dropped and the editor starts empty.
			if (!pattern.contains(VariableData.useGcp.pkg_name)) {
				VariableData.useGcp = null;
				mKeyBoardManager.clearData();
			}
		}

		// Whether a config file exists on disk decides if the editor treats this as a new config.
		String filepath = mKeyBoardManager.getConfigPath();
		File file = new File(filepath);
		if (file.exists()) {
			mKeyBoardManager.setNewConfig(false);
		} else {
			mKeyBoardManager.setNewConfig(true);
		}

		mFloatMenuManager.hideRootMenu(false);
		mAiWeaponViewManager.setFloatViewVisiable(false);
		mKeyBoardManager.hideKeyboard();
		mKeyBoardManager.resetSelectKeyXY();
		mKeyBoardManager.resetSelectBtn();
		mKeyBoardManager.showKeyboard(true, true);
	}

	/**
	 * Starts config selection from a clean state: current config and keyboard data cleared, menu
	 * hidden, and the game-config chooser shown.
	 */
	@Override
	public void onClickSelectConfigButton() {
		if (TextUtils.isEmpty(VariableData.curGamePkgName)) {
			return;
		}
		if (!VariableData.Ble_connected && !VariableData.USB_Connect) {
			mHandler.obtainMessage(BlueTooth_No_Connected).sendToTarget();
			return;
		}
		{
			VariableData.useGcp = null;
			mKeyBoardManager.clearData();
			mKeyBoardManager.clearCacheData();

			mFloatMenuManager.hideRootMenu(false);
			mKeyBoardManager.openSelectCfg(true);
			mKeyBoardManager.hideKeyboard();

			showSelectConfig(null, SelectConfigType.SelectGameConfig.INSTANCE);
		}
	}

	/**
	 * Shows the test view over a view-mode keyboard; it needs a connected link.
	 */
	@Override
	public void onClickTestViewButton() {
		if (!VariableData.Ble_connected && !VariableData.USB_Connect) {
			mHandler.obtainMessage(BlueTooth_No_Connected).sendToTarget();
			return;
		}

		mKeyBoardManager.hideKeyboard();
		mKeyBoardManager.showKeyboard(false, true);
		mFloatMenuManager.hideRootMenu(true);
		mFloatViewTestViewManager.show();
	}

	/**
	 * Both keyboard toggles need a connected link and otherwise show the connect toast.
	 */
	@Override
	public void onClickHideKeyboardButton() {
		if (!VariableData.Ble_connected && !VariableData.USB_Connect) {
			mHandler.obtainMessage(BlueTooth_No_Connected).sendToTarget();
			return;
		}
		mKeyBoardManager.ClickHideKeyboardButton();
	}

	@Override
	public void onClickShowKeyboardButton() {
		if (!VariableData.Ble_connected && !VariableData.USB_Connect) {
			mHandler.obtainMessage(BlueTooth_No_Connected).sendToTarget();
			return;
		}
		mKeyBoardManager.ClickShowKeyboardButton();
	}

	/**
	 * Hides the menu and brings the main activity forward in a new task, because it starts from a
	 * service.
	 */
	@Override
	public void onClickExitAppclication() {
		LogUtils.LOGD(TAG, "Back to APP.");
		mFloatMenuManager.hideRootMenu(false);
		try {
			Intent intentback = new Intent(this, MainActivity.class);
			intentback.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intentback);
		} catch (Exception e) {
			LogUtils.LOGD(TAG, "Back to APP Exception, msg-> " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Returns true, with a toast, when the current package is not among the user's added games;
	 * false means the game is known. The app query runs before the lock.
	 */
	@Override
	public boolean quiryAapp() {
		getRunningAppName.queryRunningApp(0);
		synchronized (VariableData.class) {
			if (!VariableData.useGameInfo.contains(VariableData.curGamePkgName)) {
				MyToast.makeText(this, R.string.please_add_game, Toast.LENGTH_SHORT).show();
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Only logs the result of a config write.
	 */
	@Override
	public void WriteConfigState(boolean b, String s) {
		LogUtils.LOGD(TAG, "WriteConfigState: issuccess = " + b + ", msg-> " + s);
	}

	/**
	 * Android 8 and above need a notification channel before startForeground. The channel id "123"
	 * must match the builder's id, and IMPORTANCE_MIN keeps it quiet; the notification id is 1.
	 */
	private void setUpAsForeground(String text) {
		Notification.Builder notifBuilder;
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			NotificationChannel channel = new NotificationChannel("123", USBManagerService.class.getName(), NotificationManager.IMPORTANCE_MIN);
			manager.createNotificationChannel(channel);
			notifBuilder = new Notification.Builder(this, "123");
		} else {
			notifBuilder = new Notification.Builder(this);
		}

		Notification notification = notifBuilder
				.setContentTitle(getString(R.string.app_name))
				.setContentText(text)
				.setTicker(text)
				.setSmallIcon(R.mipmap.ic_avatar)
				.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_avatar))
				.build();
		startForeground(1, notification);
	}

	/**
	 * Getters expose the overlays created in initFloatView to the application and other services.
	 */
	public FloatViewMenuManager getFloatMenuManager() {
		return mFloatMenuManager;
	}

	public FloatViewActivingManager getFloatViewActivingManager() {
		return mFloatViewActivingManager;
	}

	public FloatViewActivingConfigManager getFloatViewActivingConfigManager() {
		return mFloatViewActivingConfigManager;
	}

	public KeyBoardManager getKeyBoardManager() {
		return mKeyBoardManager;
	}

	public KeyPropertyManager getKeyPropertyManager() {
		return mKeyPropertyManager;
	}

	public FloatViewVMouseManager getFloatViewVirtualPointerManager() {
		return mFvpm;
	}

	public FloatViewDefineManager getFloatViewDefineManager() {
		return floatViewDefineManager;
	}

	private void initFloatViewReceiver() {
		IntentFilter filter = new IntentFilter();
		// AI 相关
		filter.addAction("galbemex.geekgamer.action.AIGun.RefreshRange");
		// Each action here needs a matching branch in mFloatViewReceiver.
		filter.addAction("galbemex.geekgamer.action.AIGun.statusBar");
		filter.addAction("galbemex.geekgamer.action.AIGun.rangeAdjust");
		filter.addAction("galbemex.geekgamer.action.AIGun.rangeAdjustReset");
		filter.addAction("galbemex.geekgamer.action.showHide.floatIcon");
		filter.addAction("galbemex.geekgamer.action.show.AiGunCfgPage");
		filter.addAction("galbemex.geekgamer.action.show.IdentifyRectPage");
		filter.addAction("galbemex.geekgamer.action.showHide.configIcon");
		filter.addAction("galbemex.geekgamer.action.mouse.rightBtnClick");
		filter.addAction("galbemex.action.test");
		filter.addAction("galbemex.geekgamer.action.probeClick");
		filter.addAction("galbemex.action.log");
		filter.addAction("galbemex.geekgamer.action.AIGun.gameSensitivityChanged");
		filter.addAction("galbemex.geekgamer.action.ScreenRotateSet");
		filter.addAction("galbemex.geekgamer.action.showActivePairDlg");
		filter.addAction("galbemex.geekgamer.action.showOptionGuide");
		filter.addAction("galbemex.geekgamer.action.dissOptionGuide");
		filter.addAction("galbemex.action.scale");
		filter.addAction("galbemex.action.DynamicAd");
		filter.addAction("galbemex.macro.record");
		filter.addAction("galbemex.shadow.button");
		filter.addAction("galbemex.adgame.download");
		// From API 33 the flag keeps other apps from delivering to this receiver; older platforms
		// lack the flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mFloatViewReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mFloatViewReceiver, filter);
		}
	}

	/**
	 * Toggles the scope by hand. With no weapon or while reloading, it only hides the sight switch
	 * button.
	 */
	private void sightEventHandle() {
		String aiGunNoBulletStr = getString(R.string.aigun_gun_no_bullet);
		if (VariableData.last_gun_name.equals("")
				|| VariableData.last_gun_name.equals(" ")
				|| aiGunNoBulletStr.equals(VariableData.last_gun_name)) {
			LogUtils.LOGD(TAG, "sightEventHande: No Picked weapon or Reloading bullet.");
			if (mAiWeaponViewManager.isSightSwitchBtnShown()) {
				Message msg = mAIHandler.obtainMessage(92);
				msg.obj = false;
				mAIHandler.sendMessage(msg);
			}
			return;
		}

		// Marks a user touch, so recognition gestures are ignored for the next 900 ms.
		VariableData.UserTouchTime = System.currentTimeMillis();
		boolean lastKaijingStatus = VariableData.isKaijing;
		VariableData.isKaijing = !lastKaijingStatus;
		// Refresh is requested before and after storing the intensity; the handler recomputes in
		// both cases.
		mHandler.sendEmptyMessage(AIGUN_STATUS_BAR_REFRESH);
		int intensity = mAIGunUtilInstance.getIntensity(VariableData.last_gun_name,
				VariableData.last_gesture,
				VariableData.isKaijing ? getFinalSights() : 0,
				getCurAiWeaponAdRange(),
				mAiWeaponViewManager.getGameSensitivity(),
				mAiWeaponViewManager.getDroidDevType());
		if (intensity >= 0) {
			VariableData.lastPressGunRange = intensity;
			mHandler.sendEmptyMessage(AIGUN_STATUS_BAR_REFRESH);
		}

		// 同步更新倍镜切换按钮
		if (VariableData.isKaijing) {
			// Keeps the sight switch button in step with the new scope state through code 92.
			Message msg = mAIHandler.obtainMessage(92);
			msg.obj = true;
			mAIHandler.sendMessage(msg);
		} else {
			if (mAiWeaponViewManager.isSightSwitchBtnShown()) {
				Message msg = mAIHandler.obtainMessage(92);
				msg.obj = false;
				mAIHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Loads adjustments once; a non-null list means already loaded. With no saved value, the list
	 * stays null.
	 */
	private void wzAIGunAdjustInit() {
		if (mAIGunAdjustRangeList != null) {
			LogUtils.LOGD(TAG, "wzAIGunAdjustInit: AI Weapon adjust cfg already loaded.");
			return;
		}

		String AIGunAdjustRangeCfg = spUtils.getString("AIGUN_ADJUST_RANG_ARR", null);
		LogUtils.LOGD(TAG, "wzAIGunAdjustInit: " + AIGunAdjustRangeCfg);
		if (TextUtils.isEmpty(AIGunAdjustRangeCfg)) {
			return;
		}

		try {
			if (mAIGunAdjustRangeList == null) {
				mAIGunAdjustRangeList = new ArrayList<>();
			} else {
				mAIGunAdjustRangeList.clear();
			}

			// Expected format: [{"name":tag,"range":float,"type":int}, ...]; null entries are
			// skipped.
			JSONArray jsonArr = new JSONArray(AIGunAdjustRangeCfg);
			LogUtils.LOGD(TAG, "wzAIGunAdjustInit: Json parse ok. " + jsonArr.toString());
			int jsonArrLen = jsonArr.length();
			LogUtils.LOGD(TAG, "wzAIGunAdjustInit: JsonArr len = " + jsonArrLen);
			for (int i = 0; i < jsonArrLen; i++) {
				JSONObject jsonObj = (JSONObject)jsonArr.get(i);
				if (jsonObj == null) continue;
				AIGunRangeAdjustBean bean = new AIGunRangeAdjustBean(jsonObj.getString("name"), (float)jsonObj.getDouble("range"), jsonObj.getInt("type"));
				mAIGunAdjustRangeList.add(bean);
			}
			LogUtils.LOGD(TAG, "wzAIGunAdjustInit: AI Gun adjust range list size: " + mAIGunAdjustRangeList.size());
		} catch (JSONException e) {
			LogUtils.LOGE(TAG, "wzAIGunAdjustInit: JSONException-> " + e.getMessage());
			// A parse error removes the saved value so the next start does not fail on it again;
			// entries read before the error stay in the list.
			spUtils.remove("AIGUN_ADJUST_RANG_ARR");
			e.printStackTrace();
		}
	}

	/**
	 * Migrates names without "-" by appending the "_1_0-0-0" suffix. Worked example: "abc" becomes
	 * "abc_1_0-0-0", while "abc_1_0-0-0" is left alone. On a parse error the input comes back
	 * unchanged.
	 */
	private String AIWeaponAdjustCfgTagUpdate(String inputJsonStr) {
		try {
			LogUtils.LOGD(TAG, "AIWeaponAdjustCfgTagUpdate: src-> " + inputJsonStr);
			JSONArray jsonObjArr = new JSONArray(inputJsonStr);
			int jsonArrLen = jsonObjArr.length();
			for (int i = 0; i < jsonArrLen; i++) {
				JSONObject jsonObj = (JSONObject)jsonObjArr.get(i);
				String name = jsonObj.getString("name");
				if (name.contains("-")) {
					// 如果已经有 - ，表示已经是新的 tag 模式，无需处理
					continue;
				}
				jsonObj.put("name", name + "_1_0-0-0");
			}
			inputJsonStr = jsonObjArr.toString();
		} catch (JSONException e) {
			LogUtils.LOGE(TAG, "AIWeaponAdjustCfgTagUpdate: JSONException-> " + e.getMessage());
			e.printStackTrace();
		}
		LogUtils.LOGD(TAG, "AIWeaponAdjustCfgTagUpdate: dst-> " + inputJsonStr);

		return inputJsonStr;
	}

	/**
	 * Looks up the saved adjustment for the current weapon, stance, sight and sensitivity tag. It
	 * returns 0 when no list is loaded or no weapon is held.
	 */
	private float getCurAiWeaponAdRange() {
		float adRange = 0;
		if ((mAIGunAdjustRangeList == null) || (mAIGunAdjustRangeList.size() <= 0) || (VariableData.last_gun_name.length() <= 1)) {
			LogUtils.LOGD(TAG, "getCurAiWeaponAdRange: range = " + adRange);
			return adRange;
		}

		// 打镜倍率
		int identifySights = BaseTools.getCurIdentifySight();
		// An identified 0 counts as 1, and 6 or 8 are replaced by the user-selected sight, so the
		// tag matches the sight in use.
		if (identifySights == 0) {
			identifySights = 1;
		}
		if ((identifySights == 6) || (identifySights == 8)) {
			identifySights = mAIGunUtilInstance.getCurAdSights(VariableData.last_gun_name, identifySights);
		}

		// Unscoped tags use 0; scoped tags use the sight, with at least 1.
		int dstIntensity = VariableData.isKaijing ? ((identifySights > 0) ? identifySights : 1) : 0;
		// 灵敏度
		int droidDevType = mAiWeaponViewManager.getGameSensitivity();
		// ad 模式
		int adType = mAIGunUtilInstance.getCurAdType(dstIntensity, droidDevType);
		String baseTag = mAIGunUtilInstance.getAdTag(VariableData.last_gun_name, dstIntensity, VariableData.last_gesture, droidDevType, adType);
		adRange = mAIGunUtilInstance.getAdRangeByTag(mAIGunAdjustRangeList, baseTag);
		LogUtils.LOGD(TAG, "getCurAiWeaponAdRange: adTag-> " + baseTag + ", adType = " + adType + ", range = " + adRange);
		// A value of 0 counts as missing. Worked example: type 4 with no entry tries the type 3
		// tag, and if that is also 0 it tries type 1 when scoped or type 0 when not. A saved zero
		// is treated the same as no entry.
		if ((adRange == 0.f) && (adType > 2)) {
			if (adType == 4) {
				baseTag = mAIGunUtilInstance.getAdTag(VariableData.last_gun_name, dstIntensity, VariableData.last_gesture, droidDevType, 3);
				adRange = mAIGunUtilInstance.getAdRangeByTag(mAIGunAdjustRangeList, baseTag);
				LogUtils.LOGD(TAG, "getCurAiWeaponAdRange: type 3, ad range = " + adRange);
			}
			if (adRange == 0.f) {
				if (VariableData.isKaijing) {
					baseTag = mAIGunUtilInstance.getAdTag(VariableData.last_gun_name, dstIntensity, VariableData.last_gesture, droidDevType, 1);
				} else {
					baseTag = mAIGunUtilInstance.getAdTag(VariableData.last_gun_name, dstIntensity, VariableData.last_gesture, droidDevType, 0);
				}
				adRange = mAIGunUtilInstance.getAdRangeByTag(mAIGunAdjustRangeList, baseTag);
				LogUtils.LOGD(TAG, "getCurAiWeaponAdRange: baseTag-> " + baseTag + ", ad range = " + adRange);
			}
		}
		LogUtils.LOGD(TAG, "getCurAiWeaponAdRange: range = " + adRange);
		return adRange;
	}

	/**
	 * Turns the pending offset into a saved per-tag adjustment and applies it. It skips an offset
	 * of 0 or any offset that would take the range below 0.
	 */
	private void aiWeaponAdRangeSave() {
		LogUtils.LOGD(TAG, "aiWeaponAdRangeSave: mAIGunAdjustRange = " + mAIGunAdjustRange + ", VariableData.lastPressGunRange = " + VariableData.lastPressGunRange);
		if ((mAIGunAdjustRange == 0.f) || ((mAIGunAdjustRange + VariableData.lastPressGunRange) < 0.f)) {
			LogUtils.LOGD(TAG, "aiWeaponAdRangeSave: range is 0, no changed.");
			return;
		}

		// The sight and tag are derived as in getCurAiWeaponAdRange, so a save and a later lookup
		// find the same entry.
		int curSight = BaseTools.getCurIdentifySight();
		if (curSight == 0) curSight = 1;
		if ((curSight == 6) || (curSight == 8)) {
			curSight = mAIGunUtilInstance.getCurAdSights(VariableData.last_gun_name, curSight);
		}
		int dstIntensity = VariableData.isKaijing ? ((curSight > 0) ? curSight : 1) : 0;
		// 灵敏度
		int droidDevType = mAiWeaponViewManager.getGameSensitivity();
		// ad 模式
		int adType = mAIGunUtilInstance.getCurAdType(dstIntensity, droidDevType);
		String baseTag = mAIGunUtilInstance.getAdTag(VariableData.last_gun_name, dstIntensity, VariableData.last_gesture, droidDevType, adType);
		LogUtils.LOGD(TAG, "aiWeaponAdRangeSave: adTag-> " + baseTag + ", adType = " + adType);

		float totalFactor = mAIGunUtilInstance.getCurTotalFactor(droidDevType);
		float baseRange = mAIGunUtilInstance.getBaseIntensity(VariableData.last_gun_name, VariableData.isKaijing, droidDevType, mAiWeaponViewManager.getDroidDevType());
		float adRange = 0;
		// Worked example: range 100, pending 10, total factor 2.0 and base 50 give (110 / 2.0) -
		// 50 = 5.
		if (adType == 4) {
			adRange = ((VariableData.lastPressGunRange + mAIGunAdjustRange) / totalFactor) - baseRange;
		} else {
			adRange = ((VariableData.lastPressGunRange + mAIGunAdjustRange) / totalFactor) - baseRange;
		}
		LogUtils.LOGD(TAG, "aiWeaponAdRangeSave: totalFactor = " + totalFactor + ", baseRange = " + baseRange + ", targetAdRange = " + adRange);

		if (mAIGunAdjustRangeList == null) {
			mAIGunAdjustRangeList = new ArrayList<>();
		}
		int aiWeaponRangeCount = mAIGunAdjustRangeList.size();
		// The JSON array is rebuilt by hand from each bean's toJson while the matching entry is
		// updated; every entry with the same tag gets the new value.
		String objArrStr = "[";
		boolean alreadyExist = false;
		for (int i = 0; i < aiWeaponRangeCount; i++) {
			AIGunRangeAdjustBean rangeBean = mAIGunAdjustRangeList.get(i);
			if (rangeBean.getName().equals(baseTag)) {
				rangeBean.setRange(adRange);
				alreadyExist = true;
			}
			if (i == 0) {
				objArrStr += rangeBean.toJson();
			} else {
				objArrStr += "," + rangeBean.toJson();
			}
		}
		// A tag not found yet is appended both to the list and to the text.
		if (!alreadyExist) {
			AIGunRangeAdjustBean rangeBean = new AIGunRangeAdjustBean(baseTag, adRange, adType);
			mAIGunAdjustRangeList.add(rangeBean);
			if (objArrStr.equals("[")) {
				objArrStr += rangeBean.toJson();
			} else {
				objArrStr += "," + rangeBean.toJson();
			}
			LogUtils.LOGD(TAG, "aiWeaponAdRangeSave: New node " + rangeBean.toJson());
		}
		objArrStr += "]";
		LogUtils.LOGD(TAG, "aiWeaponAdRangeSave: objArrStr-> " + objArrStr);
		spUtils.put("AIGUN_ADJUST_RANG_ARR", objArrStr);

		// Worked example continued: lastPressGunRange becomes 110 and is broadcast; the pending
		// offset then returns to 0.
		if (adType == 4) {
			VariableData.lastPressGunRange = (int)(VariableData.lastPressGunRange + mAIGunAdjustRange);
		} else {
			VariableData.lastPressGunRange = (int)(VariableData.lastPressGunRange + mAIGunAdjustRange);
		}
		LogUtils.LOGD(TAG, "aiWeaponAdRangeSave: lastPressGunRange = " + VariableData.lastPressGunRange);
		sendAIGunValue(myApp, VariableData.AIProcessRunning, VariableData.lastPressGunRange, VariableData.isKaijing);
		mAIGunAdjustRange = 0.f;
	}

	/**
	 * Leaves an empty but non-null list, so lookups return 0 and wzAIGunAdjustInit will not reload
	 * it in this process.
	 */
	private void resetAIWeaponRange() {
		LogUtils.LOGD(TAG, "resetAIWeaponRange: Enter.");
		if (mAIGunAdjustRangeList != null) {
			mAIGunAdjustRangeList.clear();
		}
		spUtils.remove("AIGUN_ADJUST_RANG_ARR");
	}

	/**
	 * Fetches a JSON with "sight_on" and "sight_off" objects and turns each into a range map in
	 * VariableData.
	 */
	private void WzAIGunRangeCfgDownload() {
		String remoteUrl = "https://cfg.example/AI/pubgmhd./ai_gun_range_v2.1.json";
		Context mContext = this;
		Volley.newRequestQueue(mContext)
				.add(new JsonObjectRequest(remoteUrl, null,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								// Volley delivers responses on the main thread, so the parsing
								// moves to the pool.
								mFixedThreadPool.execute(() -> {
									try {
										// 开镜参数获取
										JSONObject sightOnJsonObj = response.getJSONObject("sight_on");
										VariableData.PUBGPressGunForceHashMap = BaseTools.parseAIGunRangeMap(sightOnJsonObj);
										// 关镜参数获取
										JSONObject sightOFFJsonObj = response.getJSONObject("sight_off");
										VariableData.PUBGPressGunForceHashMapSightOff = BaseTools.parseAIGunRangeMap(sightOFFJsonObj);
									} catch (JSONException e) {
										e.printStackTrace();
										LogUtils.LOGD(TAG, "WzAIGunRangeCfgDownload: JSONException msg-> " + e.getMessage());
									}
								});
							}
						}, error -> {
					LogUtils.LOGE(TAG, error.getMessage(), error);
				}));
	}

	/**
	 * Waits up to 30 x 300 ms = 9 s for the config version. It then keeps the local <version>.cfg
	 * if the version matches and the file exists; otherwise it replaces the file with a fresh
	 * download before parsing.
	 */
	private void AIWeaponCfgInit() {
		new Thread() {
			public void run() {
				int waitCount = 0;
				while ((Constant.AiWeaponCfgVersion == null) && (++waitCount <= 30)) {
					SystemClock.sleep(300);
				}

				// The folder must exist before the downloader writes into it.
				File cfgFileDir = getExternalFilesDir("config");
				if (!cfgFileDir.exists()) {
					LogUtils.LOGD(TAG, "aigunCfgInit: Cfg dir not exist, now to create dir.");
					cfgFileDir.mkdirs();
				}

				LogUtils.LOGD(TAG, "aigunCfgInit: aigunCfgVersion-> " + Constant.AiWeaponCfgVersion);
				LogUtils.LOGD(TAG, "aigunCfgInit: aigunCfgUrl-> " + VariableData.aigunCfgUrl);

				String localVer = spUtils.getString("aigunCfg_ver", "");
				LogUtils.LOGD(TAG, "aigunCfgInit: localVer-> " + localVer);
				// A saved version whose file is gone counts as no version, which forces a
				// download.
				if (!"".equals(localVer)) {
					File file = new File(cfgFileDir, localVer + ".cfg");
					if (!file.exists()) {
						localVer = "";
					}
				}

				if (!localVer.equals(Constant.AiWeaponCfgVersion)) {
					// 版本变化，需要删除旧的，下载新的
					LogUtils.LOGD(TAG, "aigunCfgInit: aigun cfg version changed.");
					if (!localVer.equals("")) {
						File oldGalbemexCfgFile = new File(cfgFileDir, localVer + ".cfg");
						if (oldGalbemexCfgFile.exists()) {
							if (oldGalbemexCfgFile.delete()) {
								LogUtils.LOGD(TAG, "aigunCfgInit: Delete old aigun cfg file OK.");
							} else {
								LogUtils.LOGE(TAG, "aigunCfgInit: Delete old aigun cfg file failed !!!");
							}
						}
					}

					// 下载配置文件到指定的目录
					String url = VariableData.aigunCfgUrl;
					// Falls back to the built-in address when none was provided.
					if (url == null) {
						url = "https://cfg.example/AI/pubgmhd./aigun_cfg_dbg_V3.0.json";
					}
					FileDownloader.dl(url, new File(cfgFileDir, Constant.AiWeaponCfgVersion + ".cfg"), true, new FileDownloader.DownloadListener() {
						@Override
						public void onStart() {
							LogUtils.LOGD(TAG, "onStart() called");
						}

						@Override
						public void onProgress(long progress, long total) {

						}

						@Override
						public void onSuccess(final File file) {
							LogUtils.LOGD(TAG, "aigunCfgInit: onSuccess() called with: file = [" + file.getName() + "]");
							// The version is saved only after a successful download, so a failed
							// one is retried on the next start.
							spUtils.put("aigunCfg_ver", Constant.AiWeaponCfgVersion);
							loadAIGunCfgFromLocalFile();
						}

						@Override
						public void onFailure(String failtureInfo) {
							LogUtils.LOGD(TAG, "aigunCfgInit: onFailure() called with: error = [" + failtureInfo + "]");
							// Download callbacks are not assumed to run on the UI thread, so the
							// toast is posted to mHandler.
							mHandler.post(() -> Toast.makeText(myApp, "智能枪配置下载失败", Toast.LENGTH_LONG).show());
						}
					});
				} else {
					LogUtils.LOGD(TAG, "aigunCfgInit: aigun cfg version no changed.");
					loadAIGunCfgFromLocalFile();
				}
			}
		}.start();
	}

	/**
	 * Parses the config file for the current version into mAIGunUtilInstance. A missing or empty
	 * file returns without parsing.
	 */
	private void loadAIGunCfgFromLocalFile() {
		String aiCfgFileName = getExternalFilesDir("config").getAbsolutePath() + File.separator + Constant.AiWeaponCfgVersion + ".cfg";
		LogUtils.LOGD(TAG, "loadAIGunCfgFromLocalFile: filePath-> " + aiCfgFileName);
		try {
			String cfgString = FileUtils.readTxtFile(aiCfgFileName);
			if (cfgString == null || cfgString.length() <= 0) {
				LogUtils.LOGD(TAG, "loadAIGunCfgFromLocalFile: Read file failed !!!");
				return;
			}
			mAIGunUtilInstance.cfgParse(cfgString);
		} catch (JSONException e) {
			LogUtils.LOGE(TAG, "loadAIGunCfgFromLocalFile: JSONException msg-> " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Works like AIWeaponCfgInit for the two OCR data files, with a 9 s wait for the version; each
	 * file downloads separately and loads its own engine when done.
	 */
	private void initTessData() {
		new Thread() {
			public void run() {
				int waitCount = 0;
				while ((VariableData.tessSerVersion == null) && (++waitCount <= 30)) {
					SystemClock.sleep(300);
				}

				String tessDir = FinalData.getDataPath(getApplicationContext()) + File.separator +  TESSDATA_DIR;
				File file = new File(tessDir);
				if (!(file.exists() && file.isDirectory())) {
					LogUtils.LOGD(TAG, "initTessData: tessdata dir not exist, now to create dir.");
					file.mkdirs();
				}

				LogUtils.LOGD(TAG, "initTessData: tessSerVersion-> " + VariableData.tessSerVersion);
				LogUtils.LOGD(TAG, "initTessData: tessData0Url-> " + VariableData.tessData0Url);
				LogUtils.LOGD(TAG, "initTessData: tessData1Url-> " + VariableData.tessData1Url);

				String localVer = spUtils.getString("tessdata_ver", "");
				LogUtils.LOGD(TAG, "initTessData: localVer-> " + localVer);
				// If either file is missing, the saved version is ignored and both files are
				// fetched again.
				if (!"".equals(localVer)) {
					File file0 = new File(file, DEFAULT_LANGUAGE_NAME0);
					File file1 = new File(file, DEFAULT_LANGUAGE_NAME1);
					if (!file0.exists() || !file1.exists()) {
						localVer = "";
					}
				}

				if (!localVer.equals(VariableData.tessSerVersion)) {
					// 版本变化，需要删除旧的，下载新的
					LogUtils.LOGD(TAG, "initTessData: aigun cfg version changed.");
					if (!localVer.equals("")) {
						File oldGalbemexCfgFile0 = new File(file, DEFAULT_LANGUAGE_NAME0);
						File oldGalbemexCfgFile1 = new File(file, DEFAULT_LANGUAGE_NAME1);
						if (oldGalbemexCfgFile0.exists()) {
							if (oldGalbemexCfgFile0.delete()) {
								LogUtils.LOGD(TAG, "initTessData: Delete old data0 file OK.");
							} else {
								LogUtils.LOGE(TAG, "initTessData: Delete old data0 file failed !!!");
							}
						}

						if (oldGalbemexCfgFile1.exists()) {
							if (oldGalbemexCfgFile1.delete()) {
								LogUtils.LOGD(TAG, "initTessData: Delete old data1 file OK.");
							} else {
								LogUtils.LOGE(TAG, "initTessData: Delete old data1 file failed !!!");
							}
						}
					}

					// 下载数据文件到指定的目录
					File file2Save = new File(file, DEFAULT_LANGUAGE_NAME0);
					// The two downloads run independently, and the version is saved when either
					// one succeeds; the missing-file check above still forces a new fetch if the
					// other failed.
					FileDownloader.dl(VariableData.tessData0Url, file2Save, true, new FileDownloader.DownloadListener() {
						@Override
						public void onStart() {
							LogUtils.LOGD(TAG, "onStart() called");
						}

						@Override
						public void onProgress(long progress, long total) {

						}

						@Override
						public void onSuccess(final File file) {
							LogUtils.LOGD(TAG, "initTessData: onSuccess() called with: file = [" + file.getName() + "]");
							spUtils.put("tessdata_ver", VariableData.tessSerVersion);
							initTessApi(0);
						}

						@Override
						public void onFailure(String failtureInfo) {
							LogUtils.LOGE(TAG, "initTessData: onFailure() called with: error = [" + failtureInfo + "]");
							mHandler.post(() -> Toast.makeText(myApp, "Tess数据下载失败0", Toast.LENGTH_LONG).show());
						}
					});

					file2Save = new File(file, DEFAULT_LANGUAGE_NAME1);
					FileDownloader.dl(VariableData.tessData1Url, file2Save, true, new FileDownloader.DownloadListener() {
						@Override
						public void onStart() {
							LogUtils.LOGD(TAG, "onStart() called");
						}

						@Override
						public void onProgress(long progress, long total) {

						}

						@Override
						public void onSuccess(final File file) {
							LogUtils.LOGD(TAG, "initTessData: onSuccess() called with: file = [" + file.getName() + "]");
							// Success of the second file loads only the second engine.
							spUtils.put("tessdata_ver", VariableData.tessSerVersion);
							initTessApi(1);
						}

						@Override
						public void onFailure(String failtureInfo) {
							LogUtils.LOGE(TAG, "initTessData: onFailure() called with: error = [" + failtureInfo + "]");
							mHandler.post(() -> Toast.makeText(myApp, "Tess数据下载失败1", Toast.LENGTH_LONG).show());
						}
					});
				} else {
					// Both files already match the version, so both engines are loaded straight
					// from disk.
					LogUtils.LOGD(TAG, "initTessData: tess data version no changed.");
					initTessApi(0);
					initTessApi(1);
				}
			}
		}.start();
	}

	/**
	 * Loads one OCR engine on a new thread. The field is assigned only if init succeeds, so a
	 * failure leaves it null.
	 */
	private void initTessApi(final int index) {
		new Thread() {
			public void run() {
				String checkFilePath;
				String language;
				if (index == 0) {
					checkFilePath = FinalData.getDataPath(getApplicationContext()) + File.separator +  TESSDATA_DIR + File.separator + DEFAULT_LANGUAGE_NAME0;
					language = DEFAULT_LANGUAGE0;
				} else {
					checkFilePath = FinalData.getDataPath(getApplicationContext()) + File.separator +  TESSDATA_DIR + File.separator + DEFAULT_LANGUAGE_NAME1;
					language = DEFAULT_LANGUAGE1;
				}
				File file = new File(checkFilePath);
				if (file.exists() && !file.isDirectory()) {
					LogUtils.LOGD(TAG, "initTess: Tess data exist " + language);
					TessBaseAPI tessBaseAPI = new TessBaseAPI();
					// init takes the data folder that contains "tessdata", not the tessdata folder
					// itself.
					if (!tessBaseAPI.init(FinalData.getDataPath(getApplicationContext()) + File.separator, language)) {
						LogUtils.LOGD(TAG, "initTess: Tess data init failed !!! " + language);
					} else {
						LogUtils.LOGD(TAG, "initTess: Tess data init OK. " + language);
						if (index == 0) {
							mTessAPIInstance0 = tessBaseAPI;
						} else {
							mTessAPIInstance1 = tessBaseAPI;
						}
					}
				} else {
					LogUtils.LOGE(TAG, "initTess: Tess .traineddata not exist !!! " + language);
				}
			}
		}.start();
	}

	/**
	 * Downloads an APK chosen by index. When done, mHandler starts the installer through
	 * AD_GAME_DOWNLOAD_COMPLETE. Indexes other than 1 and 2 use the third address.
	 */
	private void adGameDownloadStart(int index) {
		// 如果正在下载，则不触发下载
		if (VariableData.mAdGameDownloading) {
			// The static flag blocks a second download while one is running.
			LogUtils.LOGD(TAG, "adGameDownloadStart: Is downloading");
			return;
		}

		new Thread() {
			public void run() {
				String adUrl = null;
				if (index == 1) {
					adUrl = "https://ads.example/smartpage/fx-0728-yz2.html?androidpid=ANDROID_PID&iospid=IOS_PID&radid=RADID_2&rsid=&check=1";
				} else if (index == 2) {
					adUrl = "https://ads.example/smartpage/fx-0617-yz2.html?androidpid=ANDROID_PID&iospid=IOS_PID&radid=RADID_3&rsid=&check=1";
				} else {
					adUrl = "https://ads.example/smartpage/fx-0729-yz2.html?androidpid=ANDROID_PID&iospid=IOS_PID&radid=RADID_1&rsid=&check=1";
				}

				// Set before the download starts, so a second request in between is refused;
				// success and failure both clear it.
				VariableData.mAdGameDownloading = true;
				FinalData.getDownloadPath(getApplicationContext());
				FileDownloader.dl(adUrl, new File(FinalData.getDownloadPath(getApplicationContext()), "adGame.apk"), true, new FileDownloader.DownloadListener() {
					@Override
					public void onStart() {
						LogUtils.LOGD(TAG, "adGameDownload onStart() called");
						VariableData.mAdGameDownloading = true;
						mHandler.post(() -> Toast.makeText(myApp, "远程2下载中，请稍后", Toast.LENGTH_LONG).show());
					}

					@Override
					public void onProgress(long progress, long total) {
						LogUtils.LOGD(TAG, "adGameDownload onProgress " + progress + "/" + total);
					}

					@Override
					public void onSuccess(final File file) {
						LogUtils.LOGD(TAG, "adGameDownload: onSuccess() called with: file = [" + file.getName() + "]");
						VariableData.mAdGameDownloading = false;
						// The file goes to mHandler, which builds the install intent on the main
						// thread.
						Message msg = mHandler.obtainMessage(AD_GAME_DOWNLOAD_COMPLETE);
						msg.obj = file;
						mHandler.sendMessage(msg);
					}

					@Override
					public void onFailure(String failtureInfo) {
						LogUtils.LOGE(TAG, "adGameDownload: onFailure() called with: error = [" + failtureInfo + "]");
						VariableData.mAdGameDownloading = false;
						mHandler.post(() -> Toast.makeText(myApp, "远程2下载失败！", Toast.LENGTH_LONG).show());
					}
				});
			}
		}.start();
	}

	/**
	 * Worked example: identified 8 with selection 8 and type 0 gives 4; identified 6 gives 3; type
	 * 1 returns to the identified sight.
	 */
	private void slidingAd(int type) {
		// type 0: 8/6 切到 4/3，type 1: 恢复识别倍镜
		int curSights = BaseTools.getCurIdentifySight();
		int curIdentifySights = curSights;
		// The current selection, not the identified sight, is what type 0 lowers, so a selection
		// of 4 stays 4.
		curSights = mAIGunUtilInstance.getCurAdSights(VariableData.last_gun_name, curSights);
		if (type == 0) {
			// 8/6——>4/3
			LogUtils.LOGD(TAG, "8/6-4/3, curSights-> " + curSights);
			if (curSights == 8) {
				curSights = 4;
			} else if (curSights == 6) {
				curSights = 3;
			}
		} else {
			// 4/3——>8/6
			LogUtils.LOGD(TAG, "4/3-8/6, curIdentifySights-> " + curIdentifySights);
			curSights = curIdentifySights;
		}
		// The selection is stored under the identified sight, so later lookups for that sight
		// return it.
		mAIGunUtilInstance.setCurAdSights(VariableData.last_gun_name, curIdentifySights, curSights);
		mAiWeaponViewManager.setCurSightSwitch("" + curSights);

		mHandler.sendEmptyMessage(AIGUN_STATUS_BAR_REFRESH);
		int intensity = mAIGunUtilInstance.getIntensity(VariableData.last_gun_name,
				VariableData.last_gesture,
				curSights,
				getCurAiWeaponAdRange(),
				mAiWeaponViewManager.getGameSensitivity(),
				mAiWeaponViewManager.getDroidDevType());
		if (intensity >= 0) {
			VariableData.lastPressGunRange = intensity;
			sendAIGunValue(myApp, VariableData.AIProcessRunning, VariableData.lastPressGunRange, VariableData.isKaijing);
		}
	}

	/**
	 * Moves an old "my_configs" folder into the data path and deletes the old copy; any error is
	 * only logged.
	 */
	private void initMyConfigsDir() {
		LogUtils.LOGD(TAG, "initMyConfigsDir: Enter.");
		try {
			// 将旧的 my_configs 目录迁移到 data 目录中
			String datapath = FinalData.getDataPath(getApplicationContext());
			String oldmyconfigspath = FinalData.getExternalGeekgamerPath();
			File oldconfigsFile = new File(oldmyconfigspath + "/my_configs");

			if (oldconfigsFile.exists() && oldconfigsFile.isDirectory()) {
				LogUtils.LOGD(TAG, "initMyConfigsDir: Old config dir exist.");
				FileUtils.copyFolder(oldmyconfigspath + "/my_configs", datapath);
				if (FileUtils.deleteDir(oldconfigsFile)) {
					LogUtils.LOGD(TAG, "initMyConfigsDir: Delete old config dir OK.");
				} else {
					LogUtils.LOGE(TAG, "initMyConfigsDir: Delete old config dir failed !!!");
				}
			} else {
				LogUtils.LOGD(TAG, "initMyConfigsDir: Old config dir not exist.");
			}
		} catch (Exception e) {
			LogUtils.LOGD(TAG, "initMyConfigsDir: Exception, msg-> " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Returns the sight used for intensity: an identified 0 counts as 1, and when scoped a
	 * non-zero user selection replaces the identified value.
	 */
	private int getFinalSights() {
		int curSights = BaseTools.getCurIdentifySight();
		if (curSights == 0) curSights = 1;
		if (VariableData.isKaijing) {
			int finalSight = mAIGunUtilInstance.getCurAdSights(VariableData.last_gun_name, curSights);
			if ((finalSight != 0) && (finalSight != curSights)) {
				curSights = finalSight;
			}
		}

		return curSights;
	}

	/**
	 * Sends the packet on the pool to every connected link; when both BLE and USB are up, both get
	 * it.
	 */
	private void sendData2Device(byte[] dataArr) {
		LogUtils.LOGD(TAG, "sendData2Device: data-> " + HexTools.Hex2String(dataArr));
		mFixedThreadPool.execute(() -> {
			if (VariableData.Ble_connected) {
				myApp.getBtmservice().sendBleData(dataArr);
			}
			if (VariableData.USB_Connect) {
				myApp.getUSBManagerService().WriteData(dataArr);
			}
		});
	}

	/**
	 * Sends a new value only when the recomputed intensity differs and is not negative; the status
	 * bar refresh is requested in any case.
	 */
	private void refreshAIWeaponIntensity() {
		mHandler.sendEmptyMessage(AIGUN_STATUS_BAR_REFRESH);
		int intensity = mAIGunUtilInstance.getIntensity(VariableData.last_gun_name,
				VariableData.last_gesture,
				VariableData.isKaijing ? getFinalSights() : 0,
				getCurAiWeaponAdRange(),
				mAiWeaponViewManager.getGameSensitivity(),
				mAiWeaponViewManager.getDroidDevType());
		if (intensity != VariableData.lastPressGunRange) {
			if (intensity >= 0) {
				VariableData.lastPressGunRange = intensity;
				LogUtils.LOGD(TAG, "AI Bag Event, Range is " + VariableData.lastPressGunRange + ", OpenPressGun = " + VariableData.OpenPressGun);
				sendAIGunValue(myApp, VariableData.AIProcessRunning, VariableData.lastPressGunRange, VariableData.isKaijing);
			}
		}
	}

	/**
	 * Maps a quick-sight name prefix to a sight. Worked example: "qs-6..." gives 6, "qs-jm..."
	 * gives 0, and "qs-hd" or "qs-qx" give 1. Unknown names stay -1 and change nothing.
	 */
	private void quickSightHandle(String sightName) {
		if (sightName == null || !VariableData.AIQuickSightEnable)
			return;

		int sight = -1;
		if (sightName.startsWith("qs-hd") || sightName.startsWith("qs-qx")) {
			sight = 1;
		} else if (sightName.startsWith("qs-jm")) {
			sight = 0;
		} else if (sightName.startsWith("qs-2")) {
			sight = 2;
		} else  if (sightName.startsWith("qs-3")) {
			sight = 3;
		} else if (sightName.startsWith("qs-4")) {
			sight = 4;
		} else  if (sightName.startsWith("qs-6")) {
			sight = 6;
		} else if (sightName.startsWith("qs-8")) {
			sight = 8;
		}

		// Only gun slots 0 and 1 exist in mCurSights; other indexes are ignored.
		if (sight >= 0 && VariableData.GunIndex >= 0 && VariableData.GunIndex <= 1) {
			// 镜发生了改变
			if (VariableData.mCurSights[VariableData.GunIndex] != sight) {
				VariableData.mCurSights[VariableData.GunIndex] = sight;
				mHandler.sendEmptyMessage(AIGUN_STATUS_BAR_REFRESH);

				int intensity = mAIGunUtilInstance.getIntensity(VariableData.last_gun_name,
						VariableData.last_gesture,
						sight,
						getCurAiWeaponAdRange(),
						mAiWeaponViewManager.getGameSensitivity(),
						mAiWeaponViewManager.getDroidDevType());
				if ((intensity >= 0) && (VariableData.lastPressGunRange != intensity)) {
					// The sight is stored whatever the scope state, but the range is only sent
					// while scoped.
					if (VariableData.isKaijing) {
						VariableData.lastPressGunRange = intensity;
						sendAIGunValue(myApp, VariableData.AIProcessRunning, VariableData.lastPressGunRange, VariableData.isKaijing);
					}
				}
			}
		}
	}

	/**
	 * Sends the log level to the AI server without changing local logging, unlike the log
	 * broadcast.
	 */
	private void setGeekServerLog(int enable) {
		Message msg2 = mAIHandler.obtainMessage(91);
		msg2.arg1 = enable;
		mAIHandler.sendMessage(msg2);
	}

	/**
	 * Broadcasts the AI switch, value and scope state to other components, and for non-zero device
	 * types also sends the force as a minitouch script.
	 */
	private void sendAIGunValue(final Context context, boolean AIRunningEnabled, int intensity, boolean KaiJing) {
		if (context == null) {
			return;
		}

		LogUtils.LOGD(TAG, "sendAIGunValue: switch-> " + AIRunningEnabled + ", value-> " + intensity + ", sight-> " + KaiJing);
		LogUtils.LOGD(TAG, "sendAIGunValue: lastPressGunRange = " + VariableData.lastPressGunRange);
		Intent intent = new Intent();
		intent.setAction("galbemex.geekgamer.action.AIGun.Setting");
		if (AIRunningEnabled) {
			intent.putExtra("switch", 1);
		} else {
			intent.putExtra("switch", 0);
		}

		intent.putExtra("value", intensity);
		intent.putExtra("sight", KaiJing);
		context.sendBroadcast(intent);

		// 非 0 类型设备通过 minitouch 下发压枪数据
		if (VariableData.DEVICE_TYPE != 0) {
			if (VariableData.OpenPressGun) {
				// The script uses lastPressGunRange, not the intensity argument. Worked example:
				// range 110 sends "minitouch-f 1 110" plus any dynamic suffix.
				String scriptCmd = "f 1 " + VariableData.lastPressGunRange;
				String dynamicCmd = JavaParserBLEData.pareDynamicRange(null, VariableData.lastPressGunRange);
				if (dynamicCmd != null) {
					scriptCmd += dynamicCmd;
				}
				sendCmd2Minitouch(scriptCmd);
			}
		}
	}

	/**
	 * The "minitouch-" prefix makes the AI server pass the rest to its touch injector.
	 */
	private void sendCmd2Minitouch(String cmdStr) {
		String cmd2Send = "minitouch-" + cmdStr;
		FloatViewManagerService.sendCmd2AIServer(cmd2Send);
	}

	/**
	 * Drops the command with no error if the pool or client is missing; otherwise the send runs on
	 * the pool.
	 */
	public static void sendCmd2AIServer(String cmdStr) {
		if (mFixedThreadPool != null && mAISocketClient != null) {
			mFixedThreadPool.execute(() -> mAISocketClient.sendCommonMsg(cmdStr));
		}
	}

	/**
	 * Activation status listener; messages 1 and 4 report to it only if one is set.
	 */
	private IAdbStatus mAdbStatus = null;
	public void setIAdbStatus(IAdbStatus adbStatus) {
		this.mAdbStatus = adbStatus;
	}

	private void wirelessAdbPortCheck() {
		// Runs only above API 29, where wireless debugging uses this MDNS service type.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
			// 通过 mdns 查找无线调试端口
			if (mIsDiscovering) return;
			LogUtils.LOGD(TAG, "wirelessAdbPortCheck: Now to send MDNS.");
			new Thread(()->{
				if (mAdbPortMdns == null) {
					mAdbPortMdns = new Mdns(getApplicationContext(),"_adb-tls-connect._tcp",mPortListener);
				}
				mAdbPortMdns.discoverServices();
				// The flag is set after discovery starts, so a second check right away can still
				// start another thread.
				mIsDiscovering = true;
			}).start();

		}
	}

	private Mdns mAdbPortMdns;
	/**
	 * A positive port is stored in VariableData and in the "ini" preferences. Discovery then
	 * stops, and the Mdns object is released so the next check builds a new one.
	 */
	public Mdns.PortListener mPortListener = (serviceName, port) -> {
		LogUtils.LOGD(TAG, "MDNS Adb connect port " + port);
		if (port > 0) {
			mIsDiscovering = false;
			VariableData.mAdbConnPort = port;
			SPUtils.getInstance("ini", GeekGamer.mInstance).put("ActivatePort", port);
			mAdbPortMdns.stopServiceDiscovery();
			mAdbPortMdns = null;
		}
	};

	/**
	 * Closes the config, macro, combo and ID overlays when leaving landscape.
	 */
	private void portraitScreenDismissFloatView() {
		floatViewFastConfig.dismiss();
		floatViewDockConfig.dismiss();
		floatViewDockQuickConfig.dismiss();
		floatViewSelectConfig.dismiss();
		floatViewMacroKey.dismiss();
		floatViewExportMacro.dismiss();
		floatViewDeleteMacroDialog.dismiss();
		dismissComboMacro();
		dismissFloatViewID();
	}

	/**
	 * Closes the same overlays as the portrait path when setNotify turns off during a game.
	 */
	private void disConnectDismissFloatView() {
		floatViewFastConfig.dismiss();
		floatViewDockConfig.dismiss();
		floatViewDockQuickConfig.dismiss();
		floatViewSelectConfig.dismiss();
		floatViewMacroKey.dismiss();
		floatViewExportMacro.dismiss();
		floatViewDeleteMacroDialog.dismiss();
		dismissComboMacro();
		dismissFloatViewID();
	}

	public FloatViewExportMacro getFloatViewExportMacro() {
		return floatViewExportMacro;
	}

	public FloatViewDeleteMacroDialog getFloatViewDeleteMacroDialog() {
		return floatViewDeleteMacroDialog;
	}

	/**
	 * Database calls run on new threads so they stay off the main thread.
	 */
	public void insertMacro(MacroConfig macro) {
		new Thread(() -> macroDao.insert(macro)).start();
	}

	@Inject
	MacroDao macroDao;
	@Inject
	MacroComboDao macroComboDao;

	/**
	 * Reads macros for the current game on a worker thread and hands the list to the callback on
	 * the main looper.
	 */
	public void getAllMacroByPkg(AllMacroCallBack callBack) {
		new Thread(() -> {
			List<MacroConfig> macros = macroDao.getAllByPkg(VariableData.curGamePkgName);
			new Handler(getMainLooper()).post(() -> {
				callBack.getAll(macros);
			});
		}).start();
	}

	public void deleteMacro(MacroConfig macroConfig) {
		new Thread(() -> macroDao.delete(macroConfig)).start();
	}

	public void deleteMacroByName(String title, String introduction) {
		new Thread(() -> macroDao.deleteByName2(title, introduction)).start();
	}

	/**
	 * Exports a macro key's child keys. A key without children only shows a hint.
	 */
	public void exportMacro(KeyboardBtnBean keyBean) {
		if ((keyBean.childKbtns != null) && (keyBean.childKbtns.size() > 0)) {
			getFloatViewExportMacro().show((config_name, config_introduction) -> {
				Logcat.e("导出宏", "config_name:"+ config_name  + " config_introduction:" + config_introduction);
				String gamePkg = SharedConfigDataApi.INSTANCE.getGamePkg();
				// Screen long and short sides are saved with the macro so it can be matched to a
				// screen size later.
				int max = Math.max(VariableData.screenWidth, VariableData.screenHeight);
				int min = Math.min(VariableData.screenWidth, VariableData.screenHeight);
				// The child keys are stored as Gson JSON text.
				String kvText = new Gson().toJson(keyBean.childKbtns);
				insertMacro(new MacroConfig(null, gamePkg, config_name, config_introduction, keyBean.serialNo, max, min, kvText));
				MyToast.makeText(GeekGamer.getInstance(), R.string.export_macro_success, 0).show();
				return null;
			});
		} else {
			MyToast.makeText(GeekGamer.getInstance(), R.string.no_macro_key_tips, 0).show();
		}
	}

	/**
	 * Combos are read by the package from SelectConfigHelper, not by curGamePkgName.
	 */
	public void getAllMacroComboByPkg(AllMacroComboCallBack callBack) {
		new Thread(() -> {
			List<MacroCombo> macros = macroComboDao.getAllByPkg(SelectConfigHelper.INSTANCE.getMobaPkg());
			new Handler(getMainLooper()).post(() -> {
				callBack.getAll(macros);
			});
		}).start();
	}

	public interface AllMacroCallBack {
		void getAll(List<MacroConfig> macros);
	}

	public interface AllMacroComboCallBack {
		void getAll(List<MacroCombo> macros);
	}

	/**
	 * Opens the dock or standard quick-config editor for a key after closing any open one. Confirm
	 * completes with 1; the other callback marks the config changed and completes with 0.
	 */
	public void showFastConfig(KeyboardBtnBean keyBtnBean) {
		dismissFastConfig();
		if (ConfigDockHelper.isDock()) {
			floatViewDockConfig.show(keyBtnBean, () -> {
				mKeyBoardManager.keyEditComplete(1);
				if (floatViewDockConfig != null) {
					floatViewDockConfig.dismiss();
				}
				return null;
			}, () -> {
				mKeyBoardManager.setChange(true);
				mKeyBoardManager.keyEditComplete(0);
				if (floatViewDockConfig != null) {
					floatViewDockConfig.dismiss();
				}
				return null;
			});
		} else {
			floatViewFastConfig.show(keyBtnBean, () -> {
				mKeyBoardManager.keyEditComplete(1);
				if (floatViewFastConfig != null) {
					floatViewFastConfig.dismiss();
				}
				return null;
			}, () -> {
				mKeyBoardManager.setChange(true);
				mKeyBoardManager.keyEditComplete(0);
				if (floatViewFastConfig != null) {
					floatViewFastConfig.dismiss();
				}
				return null;
			});
		}
	}

	/**
	 * Closes whichever quick-config overlay the current layout mode uses.
	 */
	public void dismissFastConfig() {
		if (ConfigDockHelper.isDock()) {
			if (floatViewDockConfig != null) {
				floatViewDockConfig.dismiss();
			}
		} else {
			if (floatViewFastConfig != null) {
				floatViewFastConfig.dismiss();
			}
		}
	}

	/**
	 * Game-config selection: both callbacks restore the menu and keyboard, and if no config was
	 * chosen they write config slot 0 to the connected links.
	 */
	public void showSelectConfig(KeyboardBtnBean keyBtnBean, SelectConfigType selectConfigType) {
		dismissFastConfig();
		dismissSelectConfig();
		if (selectConfigType instanceof SelectConfigType.SelectGameConfig) {
			floatViewSelectConfig.show(null, SelectConfigType.SelectGameConfig.INSTANCE, () -> {
				mFloatMenuManager.ShowRootMenu(0);
				mKeyBoardManager.openSelectCfg(false);
				floatViewSelectConfig.dismiss();
				mKeyBoardManager.showKeyboard(false, false);
				if (VariableData.useGcp == null) {
					if (VariableData.Ble_connected) {
						myApp.getBtmservice().writeUseConfig(FloatViewManagerService.this, 0);
					}
					if (VariableData.USB_Connect) {
						myApp.getUSBManagerService().writeUseConfig(FloatViewManagerService.this, 0);
					}
				}
				return null;
			}, () -> {
				mFloatMenuManager.ShowRootMenu(0);
				mKeyBoardManager.openSelectCfg(false);
				floatViewSelectConfig.dismiss();
				mKeyBoardManager.showKeyboard(false, false);
				if (VariableData.useGcp == null) {
					if (VariableData.Ble_connected) {
						myApp.getBtmservice().writeUseConfig(FloatViewManagerService.this, 0);
					}
					if (VariableData.USB_Connect) {
						myApp.getUSBManagerService().writeUseConfig(FloatViewManagerService.this, 0);
					}
				}
				return null;
			});
		}
		// Importing a macro returns to the quick-config editor; the second callback first sets M
		// to 31.
		if (selectConfigType instanceof SelectConfigType.ImportMacroConfig) {
			floatViewSelectConfig.show(keyBtnBean, SelectConfigType.ImportMacroConfig.INSTANCE, () -> {
				mFloatMenuManager.ShowRootMenu(0);
				showFastConfig(keyBtnBean);
				floatViewSelectConfig.dismiss();
				return null;
			}, () -> {
				mFloatMenuManager.ShowRootMenu(0);
				keyBtnBean.M = 31;
				showFastConfig(keyBtnBean);
				floatViewSelectConfig.dismiss();
				return null;
			});
		}
	}

	/**
	 * Null-checked, though initFloatView normally creates this overlay.
	 */
	public void dismissSelectConfig() {
		if (floatViewSelectConfig != null) {
			floatViewSelectConfig.dismiss();
		}
	}

	/**
	 * Opens the define view for a macro: marks the config changed, sets M to 31 and hides the
	 * keyboard and property panel first.
	 */
	public void showEditMacro(KeyboardBtnBean keyboardBtnBean) {
		dismissFastConfig();
		KeyBoardManager keyBoardManager = GeekGamer.mInstance.getFvmservice().getKeyBoardManager();
		KeyPropertyManager propertyManager = GeekGamer.mInstance.getFvmservice().getKeyPropertyManager();
		keyBoardManager.hideKeyboard();
		propertyManager.diss();
		keyboardBtnBean.M = 31;
		mKeyBoardManager.setChange(true);
		floatViewDefineManager.setMacroKey(keyboardBtnBean);
		floatViewDefineManager.showDefineView();
	}

	/**
	 * Sets macro mode on the helper for the current layout before showing the macro key overlay,
	 * then closes the define view.
	 */
	public void showEditMacroKey(KeyboardBtnBean keyboardBtnBean) {
		if (ConfigDockHelper.isDock()) {
			ConfigDockHelper.INSTANCE.setMacroKey(true);
		} else {
			FastConfigHelper.INSTANCE.setMacroKey(true);
		}
		showMacroKey(keyboardBtnBean);
		floatViewDefineManager.dismissDefineView();
	}

	/**
	 * Both callbacks open the define view for the keyboard's selected key if there is one; only
	 * the second marks the config changed.
	 */
	public void showMacroKey(KeyboardBtnBean keyBtnBean) {
		if (ConfigDockHelper.isDock()) {
			if (floatViewDockConfig != null) {
				floatViewDockConfig.dismiss();
			}
			floatViewDockConfig.show(keyBtnBean, () -> {
				KeyboardBtnBean mKBtnSelected = GeekGamer.mInstance.getFvmservice().getKeyBoardManager().getmKBtnSelected();
				if (mKBtnSelected != null) {
					floatViewDefineManager.setMacroKey(mKBtnSelected);
					floatViewDefineManager.showDefineView();
				}
				if (floatViewDockConfig != null) {
					floatViewDockConfig.dismiss();
				}
				return null;
			}, () -> {
				mKeyBoardManager.setChange(true);
				KeyboardBtnBean mKBtnSelected = GeekGamer.mInstance.getFvmservice().getKeyBoardManager().getmKBtnSelected();
				if (mKBtnSelected != null) {
					floatViewDefineManager.setMacroKey(mKBtnSelected);
					floatViewDefineManager.showDefineView();
				}
				if (floatViewDockConfig != null) {
					floatViewDockConfig.dismiss();
				}
				return null;
			});
		} else {
			dismissMacroKey();
			floatViewMacroKey.show(keyBtnBean, () -> {
				KeyboardBtnBean mKBtnSelected = GeekGamer.mInstance.getFvmservice().getKeyBoardManager().getmKBtnSelected();
				if (mKBtnSelected != null) {
					floatViewDefineManager.setMacroKey(mKBtnSelected);
					floatViewDefineManager.showDefineView();
				}

				if (floatViewMacroKey != null) {
					floatViewMacroKey.dismiss();
				}
				return null;
			}, () -> {
				mKeyBoardManager.setChange(true);
				KeyboardBtnBean mKBtnSelected = GeekGamer.mInstance.getFvmservice().getKeyBoardManager().getmKBtnSelected();
				if (mKBtnSelected != null) {
					floatViewDefineManager.setMacroKey(mKBtnSelected);
					floatViewDefineManager.showDefineView();
				}
				if (floatViewMacroKey != null) {
					floatViewMacroKey.dismiss();
				}
				return null;
			});
		}
	}

	public void dismissMacroKey() {
		if (floatViewMacroKey != null) {
			floatViewMacroKey.dismiss();
		}
	}

	/**
	 * The combo overlay is created on first use. Both callbacks set M to 31 on the selected key
	 * and return to quick config.
	 */
	public void showComboMacro() {
		dismissFastConfig();
		if (floatViewComboMacro == null) {
			floatViewComboMacro = new FloatViewComboMacro(this);
		}
		floatViewComboMacro.show(() -> {
			KeyboardBtnBean mKBtnSelected = GeekGamer.mInstance.getFvmservice().getKeyBoardManager().getmKBtnSelected();
			if (mKBtnSelected != null) {
				mKBtnSelected.M = 31;
				showFastConfig(mKBtnSelected);
			}

			floatViewComboMacro.dismiss();
			return null;
		}, () -> {
			mKeyBoardManager.setChange(true);
			KeyboardBtnBean mKBtnSelected = GeekGamer.mInstance.getFvmservice().getKeyBoardManager().getmKBtnSelected();
			if (mKBtnSelected != null) {
				mKBtnSelected.M = 31;
				showFastConfig(mKBtnSelected);
			}
			floatViewComboMacro.dismiss();
			return null;
		});
	}

	public void dismissComboMacro() {
		if (floatViewComboMacro != null) {
			floatViewComboMacro.dismiss();
		}
	}

	/**
	 * 添加自定义配置
	 */
	public void addMyConfig() {
		// Starts a blank config: clears keyboard data, marks it as new, opens the editor and tells
		// the device to capture keys, preferring USB when both links are up.
		VariableData.upGUNPA = null;
		KeyBoardManager keyBoardManager = getKeyBoardManager();
		keyBoardManager.openSelectCfg(false);
		keyBoardManager.clearData();
		keyBoardManager.clearCacheData();
		keyBoardManager.setNewConfig(true);
		keyBoardManager.resetSelectBtn();
		keyBoardManager.resetSelectKeyXY();
		keyBoardManager.showKeyboard(true, true);
		new Thread(() -> {
			if (VariableData.USB_Connect) {
				GeekGamer.getInstance().getUSBManagerService().WriteData(BLEDataPackage.open_receiver_keyboard_data);
			} else if (VariableData.Ble_connected) {
				GeekGamer.getInstance().getBtmservice().sendBleData(BLEDataPackage.open_receiver_keyboard_data);
			}
		}).start();
	}

	/**
	 * Shown only in dock layout; other layouts ignore the call.
	 */
	public void showDockQuickConfig() {
		if (ConfigDockHelper.isDock()) {
			floatViewDockQuickConfig.show(() -> {
				mKeyBoardManager.keyEditComplete(1);
				if (floatViewDockQuickConfig != null) {
					floatViewDockQuickConfig.dismiss();
				}
				return null;
			}, () -> {
				mKeyBoardManager.setChange(true);
				mKeyBoardManager.keyEditComplete(0);
				if (floatViewDockQuickConfig != null) {
					floatViewDockQuickConfig.dismiss();
				}
				return null;
			});
		}
	}
}
