/*
 * Shows four tutorial images in a Banner inside a full-screen dialog that can't be dismissed.
 * Paging is done only through the left and right arrow images. onCreateView sets up and sizes the
 * dialog window, and onActivityCreated hides the left arrow and the system UI. onStart then loads
 * the images and wires the arrows. Each arrow moves the Banner's currentItem by one, copies it to
 * the inner ViewPager, and sets banner_title for positions 1 to 4. At position 1 the left arrow is
 * hidden, and at 4 the right one is hidden.
 */
package com.pelriren.geekgamer.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.pelriren.geekgamer.R
import com.pelriren.geekgamer.utils.GlideImageLoader
import com.pelriren.geekgamer.utils.UITools
import com.pelriren.geekgamer.widget.banner.Banner
import com.galbemex.common.util.LogUtils

class BannerDialogFragment : AppCompatDialogFragment(){

    private lateinit var dialogs : Dialog
    private lateinit var rootView : View
    private val imageArray : ArrayList<Int> = arrayListOf(R.mipmap.banner_step_one,R.mipmap.banner_step_two,R.mipmap.banner_step_three,R.mipmap.banner_step_four)
    /**
     * These four strings go to the Banner as its own titles. The heading above it, banner_title,
     * is set separately by the arrow handlers.
     */
    private val titleArray : ArrayList<String> = arrayListOf("one","two","three","four")



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only has an effect if it is called before the dialog is built, so it is called
        // here in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // `!!` throws if the fragment runs without its dialog, such as when it is embedded as a
        // plain fragment.
        val currentDialog = dialog!!
        // Together these two calls stop both an outside touch and the back key from dismissing the
        // dialog.
        currentDialog.setCanceledOnTouchOutside(false)
        currentDialog.setCancelable(false)
        dialogs = currentDialog
        val window = dialogs.window!!
        // A transparent background, zero decor padding and MATCH_PARENT width and height let the
        // layout fill the whole window edge to edge.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = lp
        rootView = inflater.inflate(R.layout.fragment_banner, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The left arrow starts hidden because paging starts at the first page.
        requireView().findViewById<ImageView>(R.id.banner_left).visibility = View.GONE
        UITools.hideWhenSystemUiVisible(dialog!!.window!!.decorView)
        UITools.hideBottomUIMenu(dialog!!.window!!.decorView)
    }

    override fun onStart() {
        super.onStart()
        requireView().findViewById<Banner>(R.id.banner).run {
            visibility = View.VISIBLE
            setBannerTitles(titleArray)
            setViewPagerIsScroll(false)
            setImages(imageArray)
                .setImageLoader(GlideImageLoader())
                .start()
        }
        // This call comes after start(), which leaves the arrows as the only way to change pages.
        requireView().findViewById<Banner>(R.id.banner).stopAutoPlay()
        LogUtils.LOGD("current","images size is ${imageArray.size}" )
        LogUtils.LOGD("current","title size is ${titleArray.size}" )
        // Moving left shows the right arrow again, since there is now a later page. For example,
        // from 2 this moves to 1, hides the left arrow and sets the first title.
        requireView().findViewById<ImageView>(R.id.banner_left).setOnClickListener() {
            requireView().findViewById<ImageView>(R.id.banner_right).visibility = View.VISIBLE
            // The new value is copied into the Banner's ViewPager so the shown page follows
            // currentItem. The title checks treat positions 1 to 4 as the four pages.
            requireView().findViewById<Banner>(R.id.banner).currentItem = requireView().findViewById<Banner>(R.id.banner).currentItem -1
            requireView().findViewById<Banner>(R.id.banner).viewPager.setCurrentItem(requireView().findViewById<Banner>(R.id.banner).currentItem)
            if(requireView().findViewById<Banner>(R.id.banner).currentItem == 1){
                requireView().findViewById<ImageView>(R.id.banner_left).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.banner_title).text = "游戏操作设置"
            }else if(requireView().findViewById<Banner>(R.id.banner).currentItem == 2){
                requireView().findViewById<TextView>(R.id.banner_title).text = "布局重置设置"
            }else if(requireView().findViewById<Banner>(R.id.banner).currentItem == 3){
                requireView().findViewById<TextView>(R.id.banner_title).text = "载具设置"
            }else if(requireView().findViewById<Banner>(R.id.banner).currentItem == 4){
                requireView().findViewById<TextView>(R.id.banner_title).text = "灵敏度设置"
            }
            LogUtils.LOGD("current","current position is ${requireView().findViewById<Banner>(R.id.banner).currentItem}" )

        }
        // This mirrors the left handler. For example, from 3 it moves to 4, hides the right arrow
        // and sets the fourth title. Hiding an arrow at either end is what keeps currentItem
        // within 1 to 4.
        requireView().findViewById<ImageView>(R.id.banner_right).setOnClickListener() {
            requireView().findViewById<ImageView>(R.id.banner_left).visibility = View.VISIBLE
            requireView().findViewById<Banner>(R.id.banner).currentItem = requireView().findViewById<Banner>(R.id.banner).currentItem +1
            requireView().findViewById<Banner>(R.id.banner).viewPager.setCurrentItem(requireView().findViewById<Banner>(R.id.banner).currentItem)
            if(requireView().findViewById<Banner>(R.id.banner).currentItem == 1){
                requireView().findViewById<TextView>(R.id.banner_title).text = "游戏操作设置"
            }else if(requireView().findViewById<Banner>(R.id.banner).currentItem == 2){
                requireView().findViewById<TextView>(R.id.banner_title).text = "布局重置设置"
            }else if(requireView().findViewById<Banner>(R.id.banner).currentItem == 3){
                requireView().findViewById<TextView>(R.id.banner_title).text = "载具设置"
            }else if(requireView().findViewById<Banner>(R.id.banner).currentItem == 4){
                requireView().findViewById<ImageView>(R.id.banner_right).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.banner_title).text = "灵敏度设置"
            }

            LogUtils.LOGD("current","current position is ${requireView().findViewById<Banner>(R.id.banner).currentItem}" )
        }
    }


}
