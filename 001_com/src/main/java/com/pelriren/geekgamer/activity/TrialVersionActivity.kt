/*
 * Lists trial firmware versions for the connected device and lets the user start an OTA update
 * from that list. onCreate builds the update helper, the GPS prompt dialog and its view, registers
 * two receivers, then loads the list and wires the dialog buttons; later steps dereference fields
 * created by earlier ones, so the order matters. The firmware-version broadcast reloads the list,
 * and the connectivity broadcast swaps the content for a network error image. Updates run on a new
 * thread, except for ZN/ZJ models with GPS off, which get a prompt that links to location
 * settings.
 */
package com.pelriren.geekgamer.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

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
import com.prirario.utils.VariableData

class TrialVersionActivity : BaseActivity() {
    /**
     * Registered in registerBC and unregistered in onDestroy; the two must stay paired, because
     * unregisterReceiver throws for a receiver that was never registered.
     */
    val bleFirmwareVersionReceiver =  BleFirmwareVersionReceiver()
    val networkReceiver = NetworkReceiver()
    /**
     * Created first in onCreate; onDestroy, BleFirmwareVersionReceiver and the update callback all
     * dereference it with !!.
     */
    var otaUpdateUtil: OtaUpdateUtil? =  null
    @JvmField
    var mAlertDialog: AlertDialog? = null
    @JvmField
    var mOpenGpsView: View? = null
    @JvmField
    var mLocationManager: LocationManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trial_version)
        otaUpdateUtil = OtaUpdateUtil(this)
        initAlterDialog()
        initOpenGpsView()
        registerBC()
        initdata()
        initEvent()
    }

    private fun initEvent() {
        // Refusing only closes the dialog; no update starts, so the user has to tap the version
        // again.
        mOpenGpsView!!.findViewById<TextView>(R.id.tv_refuse).setOnClickListener {
            mAlertDialog!!.dismiss()
        }
        // Opens the system location settings; nothing restarts the update on return.
        mOpenGpsView!!.findViewById<TextView>(R.id.tv_allow).setOnClickListener {
            mAlertDialog!!.dismiss()
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        }
    }

    private fun initOpenGpsView() {
        mOpenGpsView = View.inflate(this, R.layout.open_gps_dialog, null)
    }

    private fun initAlterDialog() {
        mAlertDialog = AlertDialog.Builder(this, R.style.MyDialog).create()
        val lp = mAlertDialog!!.getWindow()!!.getAttributes()
        // A dimAmount of 0.2 gives a light dim, and FLAG_DIM_BEHIND is needed for dimAmount to
        // apply.
        lp.dimAmount = 0.2f
        mAlertDialog!!.getWindow()!!.setAttributes(lp)
        mAlertDialog!!.getWindow()!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Back presses and outside taps don't close it, so the two buttons are the only way out.
        mAlertDialog!!.setCancelable(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(bleFirmwareVersionReceiver)
        unregisterReceiver(networkReceiver)
        otaUpdateUtil!!.JLOta_release()
    }

    private fun registerBC(){
        // The custom action drives BleFirmwareVersionReceiver, which reloads the list.
        val filter2 = IntentFilter("galbemex.geekgamer.action.BLE_FirmwareVersion")
        registerReceiver(bleFirmwareVersionReceiver,filter2)
        val filter3 = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkReceiver,filter3)
    }

    /**
     * Runs at start and on every firmware-version broadcast. When connected, it downloads the
     * trial list for VariableData.ModelName and rebuilds the RecyclerView adapter on the UI
     * thread. When disconnected, it empties any existing adapter so stale versions can't be
     * tapped. A failed download is ignored and leaves the previous list in place.
     */
    private fun initdata() {
        if (VariableData.Ble_connected) {
            OtaDownloadUtils.downloadTrialList(BaseTools.getOssOtaDir(this),
                VariableData.ModelName, object : IOtaListStatus {
                    override fun downloadSuccess(bean: OTAListBean) {
                        runOnUiThread {
                            val manager = LinearLayoutManager(this@TrialVersionActivity)
                            manager.orientation = LinearLayoutManager.VERTICAL
                            findViewById<RecyclerView>(R.id.trial_recycler).setLayoutManager(manager)
                            findViewById<RecyclerView>(R.id.trial_recycler).setAdapter(OtaHistory_VersionAdapter(this@TrialVersionActivity,
                                bean, object : IOtaUdate {
                                    // For example, a model name containing "ZN" with GPS off shows
                                    // the dialog instead, while a name with neither ZN nor ZJ
                                    // starts at once. start runs on a fresh thread so it doesn't
                                    // block the UI.
                                    override fun update(bean: OTAListBean.OtaBean) {
                                        // ZN and ZJ models need GPS turned on before the update starts
                                        if (!(VariableData.ModelName.contains("ZN")
                                                    || VariableData.ModelName.contains("ZJ"))) {
                                            object : Thread() {
                                                override fun run() {
                                                    otaUpdateUtil!!.start(bean)
                                                }
                                            }.start()
                                        } else if (mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                            object : Thread() {
                                                override fun run() {
                                                    otaUpdateUtil!!.start(bean)
                                                }
                                            }.start()
                                        } else {
                                            try {
                                                // Failures from show() are printed and swallowed.
                                                // The view is set after show() so it replaces the
                                                // default layout that the dialog installs when first
                                                // shown.
                                                mAlertDialog!!.show()
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                            if (mOpenGpsView != null) {
                                                mAlertDialog!!.setContentView(mOpenGpsView!!)
                                            }
                                        }
                                    }
                                }))
                        }
                    }

                    override fun downloadFailed(e: Throwable) {
                    }
                })
        } else {
            // An adapter exists only after an earlier successful download, and the cast relies on
            // downloadSuccess having set an OtaHistory_VersionAdapter.
            if (findViewById<RecyclerView>(R.id.trial_recycler).getAdapter() != null) {
                val adapter = findViewById<RecyclerView>(R.id.trial_recycler).getAdapter()
                (adapter as OtaHistory_VersionAdapter).clear()
            }
        }
        mLocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    fun onTrailBack(v: View) {
        finish()
    }

    /**
     * These base-class callbacks are left empty because this screen doesn't use them.
     */
    override fun LoadDataFinish() {
    }

    override fun exception(resid: Int) {
    }

    override fun setListViewAdapter(baseAdapter: BaseAdapter) {
    }

    override fun notifyDataSetChanged(baseAdapter: BaseAdapter) {
    }

    inner class BleFirmwareVersionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // initdata runs whatever the connection state, so a disconnect clears the list;
            // checkOldMcu follows only while connected.
            initdata()
            if(VariableData.Ble_connected){
                otaUpdateUtil!!.checkOldMcu()
            }
        }
    }

    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // CONNECTIVITY_ACTION is a sticky broadcast, so this also runs right after
            // registration and sets the initial state. Wi-Fi and mobile are treated the same way,
            // while any other type or no active network hides the content.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetInfo = connectivityManager.activeNetworkInfo
            if (activeNetInfo != null
                    && activeNetInfo.type == ConnectivityManager.TYPE_WIFI) {
                findViewById<LinearLayout>(R.id.ll_root).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_networkerror).setVisibility(View.GONE)
            } else if (activeNetInfo != null
                    && activeNetInfo.type == ConnectivityManager.TYPE_MOBILE) {
                findViewById<LinearLayout>(R.id.ll_root).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_networkerror).setVisibility(View.GONE)
            } else {
                findViewById<LinearLayout>(R.id.ll_root).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_networkerror).setVisibility(View.VISIBLE)
            }
        }

    }
}
