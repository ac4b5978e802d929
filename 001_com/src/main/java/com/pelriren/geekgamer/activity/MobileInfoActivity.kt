/*
 * Fills a diagnostics screen with phone details, connected-device state, app version and
 * permission or settings status, and lets the user copy it all as text. onCreate only sets the
 * title and the optional system-version row. onResume re-reads every value each time the screen
 * comes back, so changes made in system settings or to the connection show on return.
 * executeMobileInfo, executeDevicesInfo and executePermissionInfo write into TextViews, and the
 * copy button later reads most values back from those same views. Device values come from the
 * shared VariableData state, and permission values from DeveloperOption and BaseTools.
 */
package com.pelriren.geekgamer.activity

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.pelriren.geekgamer.R
import com.pelriren.geekgamer.utils.BaseTools
import com.pelriren.geekgamer.utils.CopyUtils
import com.pelriren.geekgamer.utils.DeveloperOption
import com.pelriren.geekgamer.utils.TitleBarUtils
import com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData
import com.prirario.utils.VariableData
import com.galbemex.common.util.FileUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

class MobileInfoActivity :AppCompatActivity(){
    var content:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mobile_info)
        initTitle()
        // The extra version row is made visible and filled only when BaseTools.isHarmonyOS()
        // returns true. Otherwise it keeps its layout state.
        if(BaseTools.isHarmonyOS()){
            findViewById<RelativeLayout>(R.id.rv_harmony_system).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_harmony_ver).text = BaseTools.getHarmonyVersion()
        }
    }

    override fun onResume() {
        super.onResume()
        // These calls run on every resume, not in onCreate, so toggling a permission in system
        // settings and returning updates the rows.
        executeMobileInfo()
        executeDevicesInfo()
        executePermissionInfo()
        // Registering again on each resume replaces the earlier listener, because a View holds a
        // single click listener.
        findViewById<Button>(R.id.mobile_info_copy).setOnClickListener(View.OnClickListener {
            // This local string shadows the content field. The text is rebuilt from scratch on
            // every click as lines of the form "label : value ; ".
            var content = ""
            // The copied brand uses Build.MANUFACTURER, while the on-screen brand row shows
            // Build.BRAND, so the two can differ.
            content += applicationContext.getString(R.string.mobile_brands)+" : "+android.os.Build.MANUFACTURER +" ; \n"
            content += applicationContext.getString(R.string.mobile_model)+" : "+Build.MODEL +" ; \n"
            content += applicationContext.getString(R.string.mobile_system)+" : "+"Android "+Build.VERSION.RELEASE +" ; \n"
            // This view is read even when onCreate never made its row visible, in which case it
            // copies whatever text the view holds.
            content += applicationContext.getString(R.string.harmony_system_ver)+" : "+findViewById<TextView>(R.id.tv_harmony_ver).text +" ; \n"
            // getCpuInfo runs again here rather than reading mobile_cpu_content, so on the getprop
            // path each click starts a new process.
            content += applicationContext.getString(R.string.mobile_cpu)+" : "+getCpuInfo() +" ; \n"
            content += applicationContext.getString(R.string.mobile_display)+" : "+VariableData.screenWidth+" * "+VariableData.screenHeight+" ; \n"

            // Device fields are read back from the views, so they reflect the last onResume rather
            // than the current VariableData.
            content += applicationContext.getString(R.string.devices_model)+" : "+findViewById<TextView>(R.id.devices_model_content).text +" ; \n"
            content += applicationContext.getString(R.string.devices_name)+" : "+findViewById<TextView>(R.id.devies_name_content).text +" ; \n"
            content += applicationContext.getString(R.string.devices_firmware)+" : "+findViewById<TextView>(R.id.devies_firmware_content).text +" ; \n"
            content += applicationContext.getString(R.string.devices_mode)+" : "+findViewById<TextView>(R.id.devies_mode_content).text +" ; \n"
            content += applicationContext.getString(R.string.devices_activation)+" : "+findViewById<TextView>(R.id.devies_activation_content).text +" ; \n"

            content += applicationContext.getString(R.string.app_version)+" : "+findViewById<TextView>(R.id.app_version_content).text +" ; \n"

            content += applicationContext.getString(R.string.mobile_developer_option)+" : "+findViewById<TextView>(R.id.mobile_developer_option_content).text +" ; \n"
            content += applicationContext.getString(R.string.mobile_usb_debugging)+" : "+findViewById<TextView>(R.id.mobile_usb_debugging_content).text +" ; \n"
            content += applicationContext.getString(R.string.mobile_usb_debugging_secure)+" : "+findViewById<TextView>(R.id.mobile_usb_debugging_secure_content).text +" ; \n"
            content += applicationContext.getString(R.string.mobile_floatview_permission)+" : "+findViewById<TextView>(R.id.mobile_floatview_content).text +" ; \n"
            content += applicationContext.getString(R.string.mobile_usage_stats)+" : "+findViewById<TextView>(R.id.mobile_usage_stats).text +" ; \n"
            content += applicationContext.getString(R.string.mobile_battery_optimization)+" : "+findViewById<TextView>(R.id.mobile_attery_optimization_content).text +" ; \n"

            CopyUtils.copy(this,content)
            Toast.makeText(this, getString(R.string.copy_success),Toast.LENGTH_LONG).show()

        })
    }

    private fun initTitle() {
        TitleBarUtils.init(this,getString(R.string.mobile_local_information),true)
    }

    private fun executeMobileInfo(){
        findViewById<TextView>(R.id.mobile_brands_content).text = Build.BRAND
        findViewById<TextView>(R.id.mobile_model_content).text = Build.MODEL
        findViewById<TextView>(R.id.mobile_system_content).text = "Android " + Build.VERSION.RELEASE
        findViewById<TextView>(R.id.mobile_cpu_content).text = getCpuInfo()
        // Screen size comes from the shared VariableData values and is shown as width * height.
        findViewById<TextView>(R.id.mobile_display_content).text = VariableData.screenWidth.toString()+" * "+ VariableData.screenHeight.toString()
    }

    private fun executeDevicesInfo(){
        // A Bluetooth connection takes precedence, and the USB or host-mode values are used only
        // when Ble_connected is false. With neither connected, each of these rows keeps whatever
        // text it already had.
        if(VariableData.Ble_connected){
            findViewById<TextView>(R.id.devices_model_content).text = VariableData.ModelName
        }else if(VariableData.USB_Connect || VariableData.isHostMode){
            findViewById<TextView>(R.id.devices_model_content).text = VariableData.UsbModelName
        }

        if(VariableData.Ble_connected){
            findViewById<TextView>(R.id.devies_name_content).text = VariableData.BleName
        }else if(VariableData.USB_Connect || VariableData.isHostMode){
            findViewById<TextView>(R.id.devies_name_content).text = VariableData.UsbName
        }

        if(VariableData.Ble_connected){
            findViewById<TextView>(R.id.devies_firmware_content).text = VariableData.BleFirmwareVersion
        }else if(VariableData.USB_Connect || VariableData.isHostMode){
            findViewById<TextView>(R.id.devies_firmware_content).text = VariableData.UsbFirmwareVersion
        }

        run {
            // The mode label is chosen by DEVICE_TYPE, then by DEVICE_MODE. Type 0 recognises
            // three modes, types 1 and 3 always show mut_contorl_mode, and type 2 recognises two
            // modes. Mapping mode and types 1 and 3 also reveal the activation row. Any other pair
            // leaves the label unchanged.
            if (VariableData.DEVICE_TYPE.toInt() == 0) {
                if (VariableData.DEVICE_MODE == JavaParserBLEData.BT_AN_MT_MODE) {
                    findViewById<TextView>(R.id.devies_mode_content).setText(R.string.direct_play_mode)
                } else if (VariableData.DEVICE_MODE == JavaParserBLEData.BT_MAPPING_MODE) {
                    findViewById<TextView>(R.id.devies_mode_content).setText(R.string.mapping_mode)
                    // This class only ever switches the activation row and its divider to VISIBLE,
                    // so once shown they stay shown for the life of the activity.
                    findViewById<RelativeLayout>(R.id.devices_activation_container).visibility = View.VISIBLE
                    findViewById<View>(R.id.devices_activation_line).visibility = View.VISIBLE
                } else if (VariableData.DEVICE_MODE == JavaParserBLEData.MCU_MT_MODE) {
                    findViewById<TextView>(R.id.devies_mode_content).setText(R.string.bluetooth_mt_mode)
                }
            } else if (VariableData.DEVICE_TYPE.toInt() == 1 || VariableData.DEVICE_TYPE.toInt() == 3) {
                findViewById<TextView>(R.id.devies_mode_content).setText(R.string.mut_contorl_mode)
                findViewById<RelativeLayout>(R.id.devices_activation_container).visibility = View.VISIBLE
                findViewById<View>(R.id.devices_activation_line).visibility = View.VISIBLE
            } else if (VariableData.DEVICE_TYPE.toInt() == 2) {
                if (VariableData.DEVICE_MODE == JavaParserBLEData.BT_AN_MT_MODE) {
                    findViewById<TextView>(R.id.devies_mode_content).setText(R.string.direct_play_mode)
                } else if (VariableData.DEVICE_MODE == JavaParserBLEData.BT_MAPPING_MODE) {
                    findViewById<TextView>(R.id.devies_mode_content).setText(R.string.mapping_mode)
                    findViewById<RelativeLayout>(R.id.devices_activation_container).visibility = View.VISIBLE
                    findViewById<View>(R.id.devices_activation_line).visibility = View.VISIBLE
                }
            }
        }

        // This check runs after the type and mode labels and overrides them, so a USB-only
        // connection always shows usb_line_mode. If USB is gone and the label still holds that
        // text from an earlier resume, it becomes usb_disconnect. For example, a resume with USB
        // alone sets usb_line_mode. After the cable is pulled, the next resume turns the label
        // into usb_disconnect unless a type or mode branch rewrote it first.
        if (!VariableData.Ble_connected && VariableData.USB_Connect) {
            findViewById<TextView>(R.id.devies_mode_content).setText(R.string.usb_line_mode)
        } else if (!VariableData.USB_Connect && TextUtils.equals(findViewById<TextView>(R.id.devies_mode_content).text.toString(), getString(R.string.usb_line_mode))) {
            findViewById<TextView>(R.id.devies_mode_content).setText(R.string.usb_disconnect) //显示为未连接
        }

        // The activation text is set even while the activation row is hidden: black for activated,
        // holo red for inactivated.
        if(VariableData.isActived){
            findViewById<TextView>(R.id.devies_activation_content).text = getString(R.string.activated)
            findViewById<TextView>(R.id.devies_activation_content).setTextColor(ContextCompat.getColor(this, R.color.black))
        }else{
            findViewById<TextView>(R.id.devies_activation_content).text = getString(R.string.inactivated)
            findViewById<TextView>(R.id.devies_activation_content).setTextColor(ContextCompat.getColor(this, android.R.color.holo_red_light))
        }
        findViewById<TextView>(R.id.app_version_content).text = VariableData.AppVersionName

    }

    private fun executePermissionInfo(){
        // Every status row below follows one pattern: black text with the positive label when the
        // check passes, or holo red with the negative label when it fails.
        if(DeveloperOption.getInstance(this).getDeveloperPermission()){
            findViewById<TextView>(R.id.mobile_developer_option_content).setTextColor(ContextCompat.getColor(this, R.color.black))
            findViewById<TextView>(R.id.mobile_developer_option_content).text =  findViewById<TextView>(R.id.mobile_developer_option_content).context.getString(R.string.turn_on)
        }else{
            findViewById<TextView>(R.id.mobile_developer_option_content).setTextColor(ContextCompat.getColor(this, android.R.color.holo_red_light))
            findViewById<TextView>(R.id.mobile_developer_option_content).text =  findViewById<TextView>(R.id.mobile_developer_option_content).context.getString(R.string.turn_off)
        }

        if(DeveloperOption.getInstance(this).getUsbDebugPermission()){
            findViewById<TextView>(R.id.mobile_usb_debugging_content).setTextColor(ContextCompat.getColor(this, R.color.black))
            findViewById<TextView>(R.id.mobile_usb_debugging_content).text =  findViewById<TextView>(R.id.mobile_usb_debugging_content).context.getString(R.string.turn_on)
        }else{
            findViewById<TextView>(R.id.mobile_usb_debugging_content).setTextColor(ContextCompat.getColor(this, android.R.color.holo_red_light))
            findViewById<TextView>(R.id.mobile_usb_debugging_content).text =  findViewById<TextView>(R.id.mobile_usb_debugging_content).context.getString(R.string.turn_off)
        }

        // The secure USB debugging row is shown only for two manufacturer strings, compared after
        // lowercasing with the default locale. On every other device the row and its divider are
        // hidden, yet the copied text still includes that view's text.
        if(Build.MANUFACTURER.lowercase(Locale.getDefault()) == "xiaomi" || Build.MANUFACTURER.lowercase(Locale.getDefault()) =="blackshark"){
            findViewById<RelativeLayout>(R.id.mobile_usb_debugging_secure_layout).visibility = View.VISIBLE
            findViewById<View>(R.id.mobile_usb_debugging_secure_dividing_line).visibility = View.VISIBLE

            if(DeveloperOption.getInstance(this).getUsbDebugSecurePermission()){
                findViewById<TextView>(R.id.mobile_usb_debugging_secure_content).setTextColor(ContextCompat.getColor(this, R.color.black))
                findViewById<TextView>(R.id.mobile_usb_debugging_secure_content).text =  findViewById<TextView>(R.id.mobile_usb_debugging_secure_content).context.getString(R.string.turn_on)
            }else{
                findViewById<TextView>(R.id.mobile_usb_debugging_secure_content).setTextColor(ContextCompat.getColor(this, android.R.color.holo_red_light))
                findViewById<TextView>(R.id.mobile_usb_debugging_secure_content).text = findViewById<TextView>(R.id.mobile_usb_debugging_secure_content).context.getString(R.string.turn_off)
            }
        }else{
            findViewById<RelativeLayout>(R.id.mobile_usb_debugging_secure_layout).visibility = View.GONE
            findViewById<View>(R.id.mobile_usb_debugging_secure_dividing_line).visibility = View.GONE
        }


        if(hasFloatViewPermission()){
            findViewById<TextView>(R.id.mobile_floatview_content).setTextColor(ContextCompat.getColor(this, R.color.black))
            findViewById<TextView>(R.id.mobile_floatview_content).text =  findViewById<TextView>(R.id.mobile_floatview_content).context.getString(R.string.already_owned)
        }else{
            findViewById<TextView>(R.id.mobile_floatview_content).setTextColor(ContextCompat.getColor(this, android.R.color.holo_red_light))
            findViewById<TextView>(R.id.mobile_floatview_content).text =  findViewById<TextView>(R.id.mobile_floatview_content).context.getString(R.string.not_owned)
        }

        // Usage access is checked through BaseTools.hasUsagePermission and uses the same
        // already_owned and not_owned labels as the overlay row.
        if(BaseTools.hasUsagePermission(this)){
            findViewById<TextView>(R.id.mobile_usage_stats).setTextColor(ContextCompat.getColor(this, R.color.black))
            findViewById<TextView>(R.id.mobile_usage_stats).text =  findViewById<TextView>(R.id.mobile_usage_stats).context.getString(R.string.already_owned)
        }else{
            findViewById<TextView>(R.id.mobile_usage_stats).setTextColor(ContextCompat.getColor(this, android.R.color.holo_red_light))
            findViewById<TextView>(R.id.mobile_usage_stats).text =  findViewById<TextView>(R.id.mobile_usage_stats).context.getString(R.string.not_owned)
        }

        // The labels run opposite to the check. Being exempt from battery optimization (true)
        // shows not_optimized in black, while being subject to it shows optimized in red.
        if(BaseTools.isIgnoreBatteryOptimization(this)){
            findViewById<TextView>(R.id.mobile_attery_optimization_content).setTextColor(ContextCompat.getColor(this, R.color.black))
            findViewById<TextView>(R.id.mobile_attery_optimization_content).text =  findViewById<TextView>(R.id.mobile_attery_optimization_content).context.getString(R.string.not_optimized)
        }else{
            findViewById<TextView>(R.id.mobile_attery_optimization_content).setTextColor(ContextCompat.getColor(this, android.R.color.holo_red_light))
            findViewById<TextView>(R.id.mobile_attery_optimization_content).text =  findViewById<TextView>(R.id.mobile_attery_optimization_content).context.getString(R.string.optimized)
        }
    }

    /**
     * Below API 23 the overlay permission is granted at install, so true is returned without a
     * check. From API 23 on, Settings.canDrawOverlays decides.
     */
    private fun hasFloatViewPermission():Boolean{
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查悬浮窗权限
            if (Settings.canDrawOverlays(this)) {
                return true
            }
        }else{
            return true
        }
        return false
    }

    /**
     * For one manufacturer string, runs getprop for ro.product.vendor.brand and returns the first
     * line of its output. Otherwise it takes the last line from FileUtils.readFileByLine on
     * /proc/cpuinfo and returns the text after its last colon. For example, a last line
     * "Hardware\t: abc" gives " abc" with the leading space kept, and a line without a colon is
     * returned whole.
     */
    private fun getCpuInfo(): String {
        var cpuInfo:String = ""
        if(Build.MANUFACTURER.lowercase(Locale.getDefault())=="huawei"){
            val process = Runtime.getRuntime().exec("getprop ro.product.vendor.brand")
            val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
            cpuInfo = bufferedReader.readLine()
        }else{
            cpuInfo = FileUtils.readFileByLine("/proc/cpuinfo").last().split(":").last()
        }
        return cpuInfo

    }


}
