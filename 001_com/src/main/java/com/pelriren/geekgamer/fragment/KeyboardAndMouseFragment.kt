/*
 * Shows a screen of eight expandable rows, each with a MyShowView toggle that controls whether its
 * answer view is visible. onCreateView inflates the layout, and onActivityCreated then loads a
 * locale-specific image and wires the click listeners. The image goes into the answer view of row
 * seven. Every listener looks its views up again through requireView() when it fires, so nothing
 * is cached between clicks.
 */
package com.pelriren.geekgamer.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.pelriren.geekgamer.R
import com.pelriren.geekgamer.widget.MyShowView
import com.prirario.utils.LanguageEnvironment
import kotlin.LazyThreadSafetyMode

class KeyboardAndMouseFragment : Fragment() {
    companion object{
        /**
         * Every access returns the same object. It is created on first use, and the SYNCHRONIZED
         * lock keeps concurrent first accesses from building two instances.
         */
        val instance : KeyboardAndMouseFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            KeyboardAndMouseFragment()
        }
    }
    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException. The methods below reach the layout through
     * requireView() instead.
     */
    private lateinit var rootView: View

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_devices_mouse_keyboard,container,false)
        return rootView
    }

    /**
     * This callback runs after onCreateView has returned a view, so the requireView() calls in
     * initData and initEvent find the inflated layout. If they were called before that,
     * requireView() would throw IllegalStateException.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        initEvent()
    }

    /**
     * Glide.with(this) ties the image load to this fragment's lifecycle, so a pending load is
     * dropped when the fragment is destroyed.
     */
    private fun initData() {
        // Both checks must match. For example, language "zh" with country "TW" takes the else
        // branch. TextUtils.equals returns false when only one side is null, so a null language or
        // country also falls through to the else branch.
        if (TextUtils.equals(LanguageEnvironment.getLanguage(), "zh") && TextUtils.equals(LanguageEnvironment.getCountry(), "CN")){ // 中国
            Glide.with(this@KeyboardAndMouseFragment)
                .load(R.mipmap.ic_q7_img_zh)
                .into(requireView().findViewById<ImageView>(R.id.iv_answer7))
        }else{ // 国外
            Glide.with(this@KeyboardAndMouseFragment)
                .load(R.mipmap.ic_q7_img)
                .into(requireView().findViewById<ImageView>(R.id.iv_answer7))
        }
    }

    /**
     * Rows one to eight share one pattern: the toggle sets its answer view to VISIBLE or GONE from
     * isshow() as it reads when the listener runs. GONE removes the view from layout, so the row
     * collapses rather than leaving a gap.
     */
    private fun initEvent() {
        requireView().findViewById<MyShowView>(R.id.show1).setOnClickListener {
            if (requireView().findViewById<MyShowView>(R.id.show1).isshow()) {
                requireView().findViewById<TextView>(R.id.tv_answer1).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_answer1).visibility = View.GONE
            }
        }
        requireView().findViewById<MyShowView>(R.id.show2).setOnClickListener {
            if (requireView().findViewById<MyShowView>(R.id.show2).isshow()) {
                requireView().findViewById<TextView>(R.id.tv_answer2).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_answer2).visibility = View.GONE
            }
        }
        requireView().findViewById<MyShowView>(R.id.show3).setOnClickListener {
            if (requireView().findViewById<MyShowView>(R.id.show3).isshow()) {
                requireView().findViewById<TextView>(R.id.tv_answer3).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_answer3).visibility = View.GONE
            }
        }
        requireView().findViewById<MyShowView>(R.id.show4).setOnClickListener {
            if (requireView().findViewById<MyShowView>(R.id.show4).isshow()) {
                requireView().findViewById<TextView>(R.id.tv_answer4).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_answer4).visibility = View.GONE
            }
        }
        requireView().findViewById<MyShowView>(R.id.show5).setOnClickListener {
            if (requireView().findViewById<MyShowView>(R.id.show5).isshow()) {
                requireView().findViewById<TextView>(R.id.tv_answer5).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_answer5).visibility = View.GONE
            }
        }
        requireView().findViewById<MyShowView>(R.id.show6).setOnClickListener {
            if (requireView().findViewById<MyShowView>(R.id.show6).isshow()) {
                requireView().findViewById<TextView>(R.id.tv_answer6).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_answer6).visibility = View.GONE
            }
        }
        // Row seven toggles the ImageView filled by initData rather than a TextView. Its image is
        // loaded even while hidden.
        requireView().findViewById<MyShowView>(R.id.show7).setOnClickListener {
            if (requireView().findViewById<MyShowView>(R.id.show7).isshow()) {
                requireView().findViewById<ImageView>(R.id.iv_answer7).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.iv_answer7).visibility = View.GONE
            }
        }
        requireView().findViewById<MyShowView>(R.id.show8).setOnClickListener {
            if (requireView().findViewById<MyShowView>(R.id.show8).isshow()) {
                requireView().findViewById<TextView>(R.id.tv_answer8).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_answer8).visibility = View.GONE
            }
        }

        // Each row container forwards its tap to its toggle with performClick(). Tapping anywhere
        // on a row therefore runs the same listener as tapping the toggle itself, and the two
        // paths cannot drift apart.
        requireView().findViewById<RelativeLayout>(R.id.rl_1).setOnClickListener {
            requireView().findViewById<MyShowView>(R.id.show1).performClick()
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_2).setOnClickListener {
            requireView().findViewById<MyShowView>(R.id.show2).performClick()
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_3).setOnClickListener {
            requireView().findViewById<MyShowView>(R.id.show3).performClick()
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_4).setOnClickListener {
            requireView().findViewById<MyShowView>(R.id.show4).performClick()
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_5).setOnClickListener {
            requireView().findViewById<MyShowView>(R.id.show5).performClick()
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_6).setOnClickListener {
            requireView().findViewById<MyShowView>(R.id.show6).performClick()
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_7).setOnClickListener {
            requireView().findViewById<MyShowView>(R.id.show7).performClick()
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_8).setOnClickListener {
            requireView().findViewById<MyShowView>(R.id.show8).performClick()
        }
    }
}
