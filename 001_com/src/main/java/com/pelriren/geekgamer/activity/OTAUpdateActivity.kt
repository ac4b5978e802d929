/*
 * Runs a firmware update screen. It shows the connected device's current firmware version beside
 * the newest entry of the release list held in OtaDownloadUtils.mRlsOtaList, and starts an update
 * through OtaUpdateUtil on a background thread. A broadcast receiver is registered in onCreate and
 * unregistered in onDestroy. It toggles the update views on network changes and reloads the screen
 * data when a firmware-version broadcast arrives. The history button downloads the release list,
 * shows it in a bottom dialog and routes a chosen entry to upgradeAction. For model names
 * containing "ZN" or "ZJ", both update paths first require the GPS provider to be on, or they show
 * a dialog that offers the location settings.
 */
package com.pelriren.geekgamer.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelriren.geekgamer.Interface.IOtaListStatus
import com.pelriren.geekgamer.Interface.IOtaUdate
import com.pelriren.geekgamer.R
import com.pelriren.geekgamer.adapter.OtaHistory_VersionAdapter
import com.pelriren.geekgamer.bean.OTAListBean
import com.pelriren.geekgamer.utils.BaseTools
import com.pelriren.geekgamer.utils.OtaDownloadUtils
import com.pelriren.geekgamer.utils.OtaUpdateUtil
import com.prirario.utils.LanguageEnvironment
import com.prirario.utils.VariableData
import com.galbemex.common.util.LogUtils.LOGD
import com.galbemex.common.util.LogUtils.LOGE

class OTAUpdateActivity : BaseActivity() {
    val TAG = "OTAUpdateActivity"

    /**
     * Prompt shown when GPS is off. It is built in initAlterDialog, but it gets mOpenGpsView as
     * content only after show() on each update attempt.
     */
    private var mAlertDialog: AlertDialog? = null
    /**
     * Inflated GPS prompt holding the refuse and allow buttons; their listeners are attached in
     * initEvent, so this must be inflated before that call.
     */
    private var mOpenGpsView: View? = null

    // 固件升级模块对象
    var mOtaUtil: OtaUpdateUtil? = null

    // 历史版本的弹窗
    var mHistoryDlg: AlertDialog? = null

    // 具体的历史版本列表容器
    var mLlHistoryView: LinearLayout? = null

    /**
     * Used only to test whether the GPS provider is enabled before an update on "ZN" or "ZJ"
     * models.
     */
    private var mLocationManager: LocationManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ota_update)
        // 初始化权限提醒弹窗
        initAlterDialog()
        // 初始化Gps提示，并定义好Alterdialog里面的样式布局
        initOpenGpsView()
        // 获取定位服务
        mLocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        //弹出历史版本的弹窗视图
        var AlerDialogView = LayoutInflater.from(this).inflate(R.layout.ll_history_ota, null)
        // The root of ll_history_ota must be a LinearLayout, or this cast throws; the view is kept
        // so initEvent and initData can reach its RecyclerView and back button.
        mLlHistoryView = AlerDialogView as LinearLayout
        val AlertDialog = AlertDialog.Builder(this).create()
        mHistoryDlg = AlertDialog
        // Zero spacing around the view lets the history layout fill the dialog to its edges.
        AlertDialog.setView(AlerDialogView, 0, 0, 0, 0)
        val window = AlertDialog.window
        if (null != window) {
            window.setWindowAnimations(R.style.ota_animation)// 为该弹窗设置动画
            window.setGravity(Gravity.BOTTOM)
            window.decorView.setPadding(0, 0, 0, 0)
            val params = window.attributes
            // Width comes from the screen width stored in VariableData, so with bottom gravity the
            // dialog spans the screen like a bottom sheet.
            params.width = VariableData.screenWidth
        }
        // 初始化固件升级模块对象
        mOtaUtil = OtaUpdateUtil(this)

        // 注册广播
        registerBC()
        // 初始化数据
        initData()
        // 初始化事件（点击事件）
        initEvent()
    }

    /**
     * 定义好Alterdialog里面的样式布局
     */
    private fun initOpenGpsView() {
        mOpenGpsView = View.inflate(this@OTAUpdateActivity, R.layout.open_gps_dialog, null)
    }


    /**
     * 初始化权限提醒弹窗
     */
    private fun initAlterDialog() {
        val builder = AlertDialog.Builder(this@OTAUpdateActivity, R.style.MyDialog)
        mAlertDialog = builder.create()

        // Reads, edits and writes back the window attributes so the 0.2 dim amount takes effect on
        // the dialog.
        val params = mAlertDialog!!.window!!.attributes
        params.dimAmount = 0.2f
        mAlertDialog!!.window!!.attributes = params

        //设置背景变暗
        mAlertDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        //设置点击返回键不消失
        mAlertDialog!!.setCancelable(false)
    }

    /**
     * 销毁页面调用
     */
    override fun onDestroy() {
        // Unregisters the receiver that onCreate registered and releases the update helper built
        // there, so both live exactly as long as the screen.
        super.onDestroy()
        // 注销广播接收器
        this.unregisterReceiver(mReceiver)
        // 释放升级模块对象
        mOtaUtil!!.JLOta_release()
    }

    /**
     * Handles the two actions added in registerBC: network changes toggle the update views, and a
     * firmware-version broadcast refreshes the displayed data.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            LOGD(TAG, "onReceive: action-> $action")
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                // Wi-Fi and mobile data lead to the same visible state. No active network, or any
                // other network type, hides the update area and shows the error image.
                if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    findViewById<TextView>(R.id.tv_showTrialVersion).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rl_ota_root).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_networkerror).visibility = View.GONE
                } else if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    findViewById<TextView>(R.id.tv_showTrialVersion).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rl_ota_root).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_networkerror).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_showTrialVersion).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rl_ota_root).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_networkerror).visibility = View.VISIBLE
                }
            } else if (action.equals("galbemex.geekgamer.action.BLE_FirmwareVersion")) {
                // When a device is connected, the refresh waits 200 ms on the main looper. When
                // none is connected, initData runs at once, which clears the fields if no release
                // list is held.
                if(VariableData.Ble_connected){
                    //延迟200ms后刷新数据
                    Handler(Looper.getMainLooper()).postDelayed({ initData() }, 200)
                }
                else{
                    initData()
                }
            }
        }
    }

    /**
     * 注册广播接收器
     */
    private fun registerBC() {
        // One filter carries both actions, so the single receiver above sees both kinds of
        // broadcast.
        val intentFilter = IntentFilter()
        intentFilter.addAction("galbemex.geekgamer.action.BLE_FirmwareVersion")
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        this.registerReceiver(mReceiver, intentFilter)
    }

    /**
     * 初始化点击事件
     */
    private fun initEvent() {
        //定位权限
        // Alterdialog：拒绝
        mOpenGpsView!!.findViewById<TextView>(R.id.tv_refuse).setOnClickListener {
            // Refusing only closes the prompt, so the update that asked for GPS is not started.
            mAlertDialog!!.dismiss()
        }
        // Alterdialog：允许
        mOpenGpsView!!.findViewById<TextView>(R.id.tv_allow).setOnClickListener {
            // Allowing closes the prompt and opens the system location settings; the user must tap
            // update again afterward.
            mAlertDialog!!.dismiss()
            // 跳转GPS设置界面
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        }
        // 点击试用版的弹出
        findViewById<TextView>(R.id.tv_showTrialVersion).setOnClickListener {
            // TextUtils.isEmpty already returns true for null and "", so either check stops the
            // click when no model name is known.
            if (TextUtils.isEmpty(VariableData.ModelName)) {
                return@setOnClickListener
            }
            if (VariableData.ModelName.equals("")) {
                return@setOnClickListener
            }
            jumpTrialVerActivity()
        }
        // 点击查看历史版本：弹出对话框
        findViewById<TextView>(R.id.tv_view_historyVersion).setOnClickListener {
            if (TextUtils.isEmpty(VariableData.ModelName)) {
                return@setOnClickListener
            }
            if (VariableData.ModelName.equals("")) {
                return@setOnClickListener
            }
            // 下载最新版本信息
            var otaPath = BaseTools.getOssOtaDir(this)
            LOGD(
                TAG, "Now to download rls list. otaPath-> $otaPath"
                        + ", modelName-> " + VariableData.ModelName
            )
            // Fetches the release list for the current model into the OSS OTA directory. Both
            // callbacks switch to the main thread before touching views or showing a toast.
            OtaDownloadUtils.downloadRlsList(
                otaPath,
                VariableData.ModelName,
                object : IOtaListStatus {
                    override fun downloadSuccess(otaBeanList: OTAListBean) {
                        // 主线程更新UI
                        runOnUiThread {
                            // Each successful download installs a new layout manager and adapter,
                            // replacing any list shown earlier, and then opens the dialog.
                            val layoutManager = LinearLayoutManager(this@OTAUpdateActivity)
                            layoutManager.orientation = RecyclerView.VERTICAL
                            mLlHistoryView!!.findViewById<RecyclerView>(R.id.history_version_recyclerview).layoutManager =
                                layoutManager
                            mLlHistoryView!!.findViewById<RecyclerView>(R.id.history_version_recyclerview).adapter =
                                OtaHistory_VersionAdapter(
                                    this@OTAUpdateActivity,
                                    otaBeanList,
                                    object : IOtaUdate {
                                        // Tapping update on a history entry hands that entry to
                                        // upgradeAction, which applies the same GPS gate as the
                                        // main button.
                                        override fun update(otaBean: OTAListBean.OtaBean) {
                                            upgradeAction(otaBean)
                                        }
                                    })
                            mHistoryDlg!!.show()
                        }
                    }

                    override fun downloadFailed(t: Throwable) {
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(
                                applicationContext,
                                "下载版本信息失败",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
        }
        // “历史版本”弹窗里面的“返回”按钮
        mLlHistoryView!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            mHistoryDlg!!.dismiss()
        }
        findViewById<Button>(R.id.bt_now_update).setOnClickListener(View.OnClickListener {
            // For these model names GPS must be enabled. Otherwise the prompt opens and the update
            // is not started.
            if (VariableData.ModelName.contains("ZN") || VariableData.ModelName.contains("ZJ")) {
                // 该类设备升级需要开启gps定位
                if (!mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    try {
                        mAlertDialog!!.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Content is set after show(), so the GPS layout replaces whatever the dialog
                    // would otherwise display.
                    mAlertDialog!!.setContentView(mOpenGpsView!!)
                    return@OnClickListener
                }
            }
            // Nothing happens until a release list with at least one entry is held.
            if (null == OtaDownloadUtils.mRlsOtaList || OtaDownloadUtils.mRlsOtaList.ota_list.size <= 0) return@OnClickListener

            // Entry 0 of ota_list is taken as the newest release. start runs on a new thread
            // rather than the main thread.
            object : Thread() {
                override fun run() {
                    // 直接升级最新版
                    mOtaUtil!!.start(OtaDownloadUtils.mRlsOtaList.ota_list[0])
                }
            }.start()
        })
    }

    // 处理升级事务
    internal fun upgradeAction(otaBean: OTAListBean.OtaBean?) {
        LOGD(TAG, "upgradeAction: $otaBean")
        if (VariableData.ModelName.contains("ZN") || VariableData.ModelName.contains("ZJ")
        ) {
            // 该类设备升级需要开启gps定位
            if (!mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                try {
                    mAlertDialog!!.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mAlertDialog!!.setContentView(mOpenGpsView!!)
                return
            }
        }
        object : Thread() {
            override fun run() {
                LOGD(TAG, "upgradeAction: Now to start OTA.")
                mOtaUtil!!.start(otaBean)
                // 更新主界面的版本信息
                runOnUiThread {
                    findViewById<TextView>(R.id.tv_new_version).text = otaBean!!.version.toString() + ""
                    val language: String = LanguageEnvironment.getLanguage()
                    val region: String = LanguageEnvironment.getCountry()
                    var content: String = otaBean.journal_en
                    // The Chinese changelog is used only for language "zh" with region "CN". For
                    // example, "zh" with region "TW" shows journal_en.
                    if ((TextUtils.equals(language, "zh") && TextUtils.equals(region, "CN"))) {
                        content = otaBean.journal_cn
                    }
                    findViewById<TextView>(R.id.tv_update_content).text = content
                    // 关闭“选择升级版本”弹窗
                    mHistoryDlg!!.dismiss()
                }
            }
        }.start()
    }

    /**
     * 1、第一次进入页面的时候判断
     * 2、蓝牙断开的时候初始化UI
     */
    private fun initData() {
        if (VariableData.Ble_connected) {
            // 这里检查一下鼠标固件升级是否需要兼容旧版
            try {
                // Any exception from the old-MCU check is logged and swallowed, so the fields
                // below still refresh.
                mOtaUtil!!.checkOldMcu()
            } catch (e: Exception) {
                LOGE(TAG, "checkOldMcu exception, msg-> ${e.message}")
                e.printStackTrace()
            }
        }
        if (null != OtaDownloadUtils.mRlsOtaList) {
            // The current version shows the firmware string stored in VariableData, not a value
            // taken from the release list.
            findViewById<TextView>(R.id.tv_current_version).text = VariableData.BleFirmwareVersion
            // 默认最新版
            if (OtaDownloadUtils.mRlsOtaList.version_list.size > 0) {
                findViewById<TextView>(R.id.tv_new_version).text =
                    OtaDownloadUtils.mRlsOtaList.version_list[0].toString() + ""
            }
            // The no_firmware text stays when ota_list is empty, even for zh-CN. With one or more
            // entries, entry 0's English changelog is used, or its Chinese one for zh-CN.
            var content = getString(R.string.no_firmware)
            val language: String = LanguageEnvironment.getLanguage()
            val region: String = LanguageEnvironment.getCountry()
            if (OtaDownloadUtils.mRlsOtaList.ota_list.size > 0) {
                content = OtaDownloadUtils.mRlsOtaList.ota_list[0].journal_en
            }

            if ((TextUtils.equals(language, "zh") && TextUtils.equals(region, "CN"))) {
                if (OtaDownloadUtils.mRlsOtaList.ota_list.size > 0) {
                    content = OtaDownloadUtils.mRlsOtaList.ota_list[0].journal_cn
                }
            }
            findViewById<TextView>(R.id.tv_update_content).text = content
        } else {
            // This branch runs when no release list is held, whatever the connection state, and
            // blanks all three fields.
            findViewById<TextView>(R.id.tv_current_version).text = ""
            findViewById<TextView>(R.id.tv_new_version).text = ""
            findViewById<TextView>(R.id.tv_update_content).text = ""
            // 不然显示连接之前的版本
            if (null != mLlHistoryView!!.findViewById<RecyclerView>(R.id.history_version_recyclerview).adapter) {
                (mLlHistoryView!!.findViewById<RecyclerView>(R.id.history_version_recyclerview).adapter as OtaHistory_VersionAdapter).clear()
            }
        }
    }

    /**
     * 返回上个界面
     */
    fun onUpdateBack(view: View) {
        // The View parameter is unused; the method only closes this screen.
        finish()
    }

    fun jumpTrialVerActivity() {
        // A TrialVersionActivity instance is constructed here only to read its class for the
        // intent.
        val kvIntent = Intent(this@OTAUpdateActivity, TrialVersionActivity().javaClass)
        startActivity(kvIntent)
    }

    /**
     * BaseActivity list and loading callbacks have empty bodies here, so calls to them have no
     * effect on this screen.
     */
    override fun setListViewAdapter(adapter: BaseAdapter) {}
    override fun notifyDataSetChanged(adapter: BaseAdapter) {}
    override fun exception(resId: Int) {}
    override fun LoadDataFinish() {}
}
