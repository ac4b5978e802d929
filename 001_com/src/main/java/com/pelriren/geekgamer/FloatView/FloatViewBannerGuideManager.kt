/*
 * Shows a full-screen overlay guide window from a Service. The guide is either a four-step image
 * pager with left and right arrows or, for other device types, a single step-four image. The
 * constructor inflates the layout into rootView, builds the overlay LayoutParams and wires the
 * click listeners. initData then picks the mode from VariableData.DEVICE_TYPE, and show() adds the
 * view to the WindowManager one second later. Both finishing buttons save the remind choice,
 * remove the overlay, open the root float menu and push the use config over BLE and/or USB.
 */
package com.pelriren.geekgamer.FloatView

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat

import com.pelriren.geekgamer.Interface.IWriteCfgStateEvent
import com.pelriren.geekgamer.R
import com.pelriren.geekgamer.application.GeekGamer
import com.pelriren.geekgamer.utils.GlideImageLoader
import com.pelriren.geekgamer.widget.banner.Banner
import com.prirario.utils.SPUtils
import com.prirario.utils.VariableData

/**
 * The service is the Context for inflation, string and drawable lookups and the WindowManager, so
 * one instance belongs to one Service.
 */
class FloatViewBannerGuideManager(var service: Service){
    /**
     * These four titles go to the Banner alongside the four images in imageArray, so both lists
     * must stay the same length and order.
     */
    private val titleArray: ArrayList<String> = arrayListOf("one","two","three","four")
    private val imageArray: ArrayList<Int> = arrayListOf(R.mipmap.banner_step_one,R.mipmap.banner_step_two,R.mipmap.banner_step_three,R.mipmap.banner_step_four)
    /**
     * rootView is lateinit and is first assigned in initLayout, so any method touching it fails if
     * it runs before init completes.
     */
    private lateinit var  rootView:RelativeLayout
    private lateinit var layoutParams: WindowManager.LayoutParams
    /**
     * This property is initialised before the init block below because Kotlin runs property
     * initialisers and init blocks in declaration order.
     */
    private val windowManager: WindowManager =
        service.getSystemService(Context.WINDOW_SERVICE) as WindowManager


    /**
     * initLayout must run before initListener, since the listeners are attached to views found
     * through rootView.
     */
    init {
        initLayout()
        initListener()
    }
    @SuppressLint("InflateParams")
    private fun initLayout() {
        val btnInflater = LayoutInflater.from(service)

        // The view is inflated with a null parent because its size comes from the window
        // LayoutParams when it is added to the WindowManager.
        rootView = btnInflater.inflate(
            R.layout.fragment_banner,
            null
        ) as RelativeLayout
        layoutParams = WindowManager.LayoutParams()
        //判断是否使用刘海屏
        GeekGamer.setHUAWEIFullScreenWindowLayoutInDisplayCutout(layoutParams)
        //设置使用刘海屏区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            // On Android P and later, SHORT_EDGES lets the window extend into a display cutout on
            // the short screen edges.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        //类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Both overlay types require the app to hold the draw-over-other-apps permission,
            // otherwise addView in show() throws.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
        }
        //背景透明
        layoutParams.format = PixelFormat.RGBA_8888
        // These settings make the window full-screen at the top-left. FLAG_NOT_FOCUSABLE keeps key
        // input away from this window, and FLAG_WATCH_OUTSIDE_TOUCH reports touches outside it.
        layoutParams.gravity = Gravity.LEFT or Gravity.TOP
        //窗口标志
        layoutParams.flags = FLAG_HARDWARE_ACCELERATED or FLAG_WATCH_OUTSIDE_TOUCH or FLAG_LAYOUT_INSET_DECOR or
                FLAG_LAYOUT_IN_SCREEN or FLAG_NOT_TOUCH_MODAL or FLAG_NOT_FOCUSABLE
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * initData is not called from init, so the mode follows whatever DEVICE_TYPE holds when it
     * runs. Device types 0, 1 and 2 get the stepping pager; any other value gets the single
     * step-four screen with only the start button.
     */
    fun  initData(){
        if((VariableData.DEVICE_TYPE.toInt() == 0) || (VariableData.DEVICE_TYPE.toInt() == 1) || (VariableData.DEVICE_TYPE.toInt() == 2)){
            // This sets only the ViewPager page. Banner.currentItem, which the arrow listeners
            // step from, is left unchanged here, whereas recoverThroneCurrentItem sets both.
            rootView.findViewById<Banner>(R.id.banner).viewPager.currentItem = 1

            rootView.findViewById<ImageView>(R.id.banner_image_single).visibility = View.GONE
            rootView.findViewById<ImageView>(R.id.banner_left).visibility = View.GONE
            rootView.findViewById<Button>(R.id.banner_boot).visibility = View.GONE
            rootView.findViewById<ImageView>(R.id.banner_right).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.banner_break).visibility = View.VISIBLE

            rootView.findViewById<TextView>(R.id.banner_title).text = service.getString(R.string.banner_step_one)

            val mBanner = rootView.findViewById<Banner>(R.id.banner)
            mBanner.visibility = View.VISIBLE
            mBanner.setBannerTitles(titleArray)
            // Called with false; page changes come from the arrow listeners, which set the
            // ViewPager page directly.
            mBanner.setViewPagerIsScroll(false)
            //设置图片路径
            mBanner.setImages(imageArray).setImageLoader(GlideImageLoader()).start()
            mBanner.stopAutoPlay()


        }else{
            // In single-image mode, no arrows or skip button are shown, so banner_boot is the only
            // way out of the overlay.
            rootView.findViewById<Banner>(R.id.banner).visibility = View.GONE
            rootView.findViewById<ImageView>(R.id.banner_image_single).visibility = View.VISIBLE
            rootView.findViewById<Button>(R.id.banner_boot).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.banner_break).visibility = View.GONE
            rootView.findViewById<ImageView>(R.id.banner_left).visibility = View.GONE
            rootView.findViewById<ImageView>(R.id.banner_right).visibility = View.GONE

            rootView.findViewById<TextView>(R.id.banner_title).text = service.getString(R.string.banner_step_four)
            rootView.findViewById<ImageView>(R.id.banner_image_single).setImageDrawable(
                    ContextCompat.getDrawable(service, R.mipmap.banner_step_four)
            )
        }
    }

    /**
     * The code treats currentItem values 1 to 4 as steps one to four. Stepping stays in that range
     * only because the left arrow hides at 1 and the right arrow hides at 4.
     */
    fun initListener(){
        rootView.findViewById<ImageView>(R.id.banner_left).setOnClickListener {
            rootView.findViewById<ImageView>(R.id.banner_right).visibility = View.VISIBLE

            rootView.findViewById<Button>(R.id.banner_boot).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.banner_break).visibility = View.VISIBLE

            // Banner.currentItem is decremented first, then copied to the ViewPager so both stay
            // equal. For example, going from 4 to 3 shows the step-three title, the right arrow
            // and the skip button, and hides the start button.
            rootView.findViewById<Banner>(R.id.banner).currentItem = rootView.findViewById<Banner>(R.id.banner).currentItem - 1
            rootView.findViewById<Banner>(R.id.banner).viewPager.setCurrentItem(rootView.findViewById<Banner>(R.id.banner).currentItem)

            when(rootView.findViewById<Banner>(R.id.banner).currentItem){
                1 -> {
                    rootView.findViewById<ImageView>(R.id.banner_left).visibility = View.GONE
                    rootView.findViewById<TextView>(R.id.banner_title).text = service.getString(R.string.banner_step_one)
                }
                2 -> {
                    rootView.findViewById<TextView>(R.id.banner_title).text = service.getString(R.string.banner_step_two)
                }
                3 -> {
                    rootView.findViewById<TextView>(R.id.banner_title).text = service.getString(R.string.banner_step_three)
                }
                4 -> {
                    rootView.findViewById<TextView>(R.id.banner_title).text = service.getString(R.string.banner_step_four)
                }

            }

        }
        rootView.findViewById<ImageView>(R.id.banner_right).setOnClickListener {
            rootView.findViewById<ImageView>(R.id.banner_left).visibility = View.VISIBLE
            // Going from 3 to 4 here hides the right arrow and the skip button and shows the start
            // button, so the last step can only be left by finishing or by going back.
            rootView.findViewById<Banner>(R.id.banner).currentItem = rootView.findViewById<Banner>(R.id.banner).currentItem + 1
            rootView.findViewById<Banner>(R.id.banner).viewPager.setCurrentItem(rootView.findViewById<Banner>(R.id.banner).currentItem)
            if(rootView.findViewById<Banner>(R.id.banner).currentItem == 1){
                rootView.findViewById<TextView>(R.id.banner_title).text = service.getString(R.string.banner_step_one)
            }else if(rootView.findViewById<Banner>(R.id.banner).currentItem == 2){
                rootView.findViewById<TextView>(R.id.banner_title).text = service.getString(R.string.banner_step_two)
            }else if(rootView.findViewById<Banner>(R.id.banner).currentItem == 3){
                rootView.findViewById<TextView>(R.id.banner_title).text = service.getString(R.string.banner_step_three)
            }else if(rootView.findViewById<Banner>(R.id.banner).currentItem == 4){
                rootView.findViewById<ImageView>(R.id.banner_right).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.banner_break).visibility = View.GONE
                rootView.findViewById<Button>(R.id.banner_boot).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.banner_title).text = service.getString(R.string.banner_step_four)
            }
        }

        rootView.findViewById<Button>(R.id.banner_boot).setOnClickListener {
            // The key is "banner_first_boot" followed by the device type; for type "1" that is
            // "banner_first_boot1". The stored value is the inverse of the remind checkbox, so a
            // ticked box saves false.
            SPUtils.getInstance("ini",service).put("banner_first_boot"+VariableData.DEVICE_TYPE,!rootView.findViewById<AppCompatCheckBox>(R.id.banner_remind).isChecked)
            dismiss()

            // The overlay is removed before the root menu is shown.
            GeekGamer.mInstance.getFvmservice().mFloatMenuManager.ShowRootMenu(0)

            // The BLE and USB checks are independent, so if both flags are true the config is
            // written on both links, using the float view service as the IWriteCfgStateEvent
            // callback.
            if(VariableData.Ble_connected){
                GeekGamer.mInstance.getBtmservice().writeUseConfig(GeekGamer.mInstance.getFvmservice() as IWriteCfgStateEvent,0)
            }
            if (VariableData.USB_Connect){
                GeekGamer.mInstance.getUSBManagerService().writeUseConfig(GeekGamer.mInstance.getFvmservice() as IWriteCfgStateEvent,0)
            }

        }

        // This handler performs the same steps as banner_boot, so a change to one usually needs
        // the same change in the other.
        rootView.findViewById<TextView>(R.id.banner_break).setOnClickListener {
            SPUtils.getInstance("ini",service).put("banner_first_boot"+VariableData.DEVICE_TYPE,!rootView.findViewById<AppCompatCheckBox>(R.id.banner_remind).isChecked)
            dismiss()

            GeekGamer.mInstance.getFvmservice().mFloatMenuManager.ShowRootMenu(0)

            if(VariableData.Ble_connected){
                GeekGamer.mInstance.getBtmservice().writeUseConfig(GeekGamer.mInstance.getFvmservice() as IWriteCfgStateEvent,0)
            }
            if (VariableData.USB_Connect){
                GeekGamer.mInstance.getUSBManagerService().writeUseConfig(GeekGamer.mInstance.getFvmservice() as IWriteCfgStateEvent,0)
            }
        }
    }

    /**
     * This returns the pager to step one and restores the step-one button layout. The title text
     * and Banner.currentItem are set back to step one as well.
     */
    fun recoverThroneCurrentItem(){
        rootView.findViewById<Banner>(R.id.banner).currentItem = 1
        rootView.findViewById<Banner>(R.id.banner).viewPager.currentItem = 1
        rootView.findViewById<TextView>(R.id.banner_title).text = service.getString(R.string.banner_step_one)
        rootView.findViewById<Button>(R.id.banner_boot).visibility = View.GONE
        rootView.findViewById<ImageView>(R.id.banner_left).visibility = View.GONE
        rootView.findViewById<ImageView>(R.id.banner_right).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.banner_break).visibility = View.VISIBLE
    }

    fun show(){
        // The Handler is created locally, so the posted add cannot be cancelled later. If
        // dismiss() is called during the one-second wait, it runs before the view is added, and
        // the view is added afterwards anyway.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed( {
            try {
                // If the view is already attached, for example when show() is called twice,
                // addView throws; the exception is caught and only printed.
                windowManager.addView(rootView, layoutParams)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 1000)
    }


    /**
     * removeView throws when rootView is not attached. That exception is swallowed, so calling
     * dismiss() while nothing is shown has no visible effect.
     */
    fun dismiss(){
        try {
            windowManager.removeView(rootView)
        } catch (e: Exception) {

        }
    }


}
