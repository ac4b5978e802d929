/*
 * Base for Hilt-injected fragments inside a navigation graph, with the same toast and loading
 * popup helpers as the activity base. onViewCreated holds the enter transition until the
 * subclass's initViewAndData has run and the parent is about to draw. onCreateAnimation reports
 * the end of the enter animation through onEnterAnimEnd. popUp leaves the current destination or,
 * at the root, closes the host activity.
 */
package com.weltalia.library_base.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.weltalia.library_base.ext.isLanguageZH
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class BaseFragment : Hilt_BaseFragment() {

    val TAG = javaClass.simpleName
    private var mToast: Toast? = null
    private var progressDialog: LoadingPopupView? = null

    /**
     * Resolved on first access, so it must not be read before the fragment is attached under a
     * NavHost.
     */
    protected val navController by lazy { findNavController() }

    /**
     * The first Toast is kept; later calls swap its text and duration, and the default 0 equals
     * Toast.LENGTH_SHORT.
     */
    fun showToast(message: String, duration: Int = 0) {
        if (mToast == null)
            mToast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
        else {
            mToast?.setText(message)
            mToast?.setDuration(duration)
        }
        mToast?.show()
    }

    protected fun showLoadingDialog(){
        val title = if (isLanguageZH()) "加载中..." else "loading..."
        if (progressDialog == null){
            progressDialog = XPopup.Builder(activity).asLoading(title)
        }
        progressDialog?.show()
    }

    protected fun dismissLoadingDialog(){
        progressDialog?.let {
            if (it.isShow) it
            else null
        }?.dismiss()
    }

    protected fun popUp() {
        // popBackStack returns false when nothing is left to pop, so the activity is finished
        // instead.
        if (!navController.popBackStack()) {
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 公共逻辑
        postponeEnterTransition()
        // The transition was postponed so that views filled in here are laid out before it starts;
        // the pre-draw callback on the parent resumes it.
        initViewAndData(view)
        (view.parent as? ViewGroup)?.doOnPreDraw { startPostponedEnterTransition() }
    }

    /**
     * 子类在此初始化视图和数据
     */
    open fun initViewAndData(view: View) {}

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            // A resource id of 0 means no animation was given; then onEnterAnimEnd runs at once,
            // during this call.
            if (nextAnim > 0) {
                val animation = AnimationUtils.loadAnimation(requireActivity(), nextAnim)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // 动画完成
                        onEnterAnimEnd()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                animation
            } else {
                // 动画完成
                onEnterAnimEnd()
                super.onCreateAnimation(transit, enter, nextAnim)
            }
        } else {
            if (nextAnim > 0) {
                AnimationUtils.loadAnimation(requireActivity(), nextAnim)
            } else {
                super.onCreateAnimation(transit, enter, nextAnim)
            }
        }
    }

    /**
     * 在View动画完成后才执行
     */
    open fun onEnterAnimEnd() {
    }

}
