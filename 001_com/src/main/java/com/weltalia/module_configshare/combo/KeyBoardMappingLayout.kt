/*
 * Lays out one TextView per KeyInfo and lets the user drag it with a ViewDragHelper, kept inside
 * the layout minus a bound margin. Touch events go to the helper; when a view is released, the
 * matching KeyInfo gets the view's final center. setKeyViewList must be called first, and each
 * call replaces all children and the tracked list.
 */
package com.weltalia.module_configshare.combo

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.customview.widget.ViewDragHelper
import com.weltalia.module_configshare.R

class KeyBoardMappingLayout(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * Margin in px kept between a dragged key and each edge; set by setKeyViewList.
     */
    private var bound: Int = 0

    private var viewList: MutableList<KeyInfo>? = null
    private var tvSize: Float = 12f
    private var tvColor: Int = Color.parseColor("#00FFE0")

    /**
     * 初始化一个ViewDragHelper对象, 传入Callback 进行回调
     */
    private var viewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        /**
         * 2. 确定捕获 哪些 子view 能拖动
         *
         * @param child     当前被点击到的子view
         * @param pointerId 当前点击的是第几个手指(多指触摸)
         */
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Any child can be captured, so every key is draggable.
            return true
        }

        /**
         * 3. 根据想要的效果, 确定水平滑动 返回值, 若是想要跟手效果(即 返回值 == left)
         *
         * @param child    当前被拖动到的子view
         * @param left     当前 想要去到的 left值
         * @param dx       改变量
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            var left = left
            // Example: width 1000, child 120, bound 60 limits left to 60..820.
            left = if (left > width - child.measuredWidth - bound) {
                width - child.measuredWidth - bound
            } else if (left < bound) {
                bound
            } else {
                left
            }
            return left
        }

        /**
         * 4. 根据想要的效果, 确定垂直滑动 返回值, 若是想要跟手效果(即 返回值 == top)
         *
         * @param child 当前被拖动到的子view
         * @param top   当前 想要去到的 top值
         * @param dy    改变量
         */
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            var top = top
            // If the layout is shorter than the child plus twice the bound, the first branch wins
            // and top falls below bound.
            top = if (top > height - child.measuredHeight - bound) {
                height - child.measuredHeight - bound
            } else if (top < bound) {
                bound
            } else {
                top
            }
            return top
        }

        /**
         * 当view被释放时回调, 可以处理自动贴边效果(拖拽结束后自动贴边)或 伴随动画
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)
            // singleOrNull gives null when no entry or several entries share the id, so in those
            // cases no position is updated.
            viewList?.singleOrNull { it.id == releasedChild.id }?.run {
                val index = viewList?.indexOf(this) ?: -1
                if (index >= 0) {
                    // Inverts the margins of setKeyViewList: left 100 and width 40 store x 120.
                    this.x = releasedChild.left + releasedChild.width / 2
                    this.y = releasedChild.top + releasedChild.height / 2
                    viewList?.set(index, this)
                }
            }
        }
    })

    /**
     * Keeps the list reference itself, so drag releases write straight into the caller's list.
     */
    fun setKeyViewList(viewList: MutableList<KeyInfo>?, bound: Int = 0) {
        this.bound = bound
        removeAllViews()
        this.viewList = viewList
        viewList?.forEach { info ->
            addView(FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                // Converts the center to a top-left margin: x 300 with w 40 gives leftMargin 280.
                leftMargin = info.x - info.w / 2
                topMargin = info.y - info.h / 2
                width = info.w
                height = info.h
            }.let {
                TextView(context).apply {
                    // onViewReleased relies on this id to find the matching KeyInfo.
                    id = info.id
                    textSize = tvSize
                    text = info.text
                    gravity = Gravity.CENTER
                    setBackgroundResource(R.drawable.bg_config_combo_skill)
                    setTextColor(tvColor)
                    layoutParams = it
                }
            })
        }
    }

    /**
     * 1. 通过该方法 判断 是否拦截 子view的点击
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The helper decides when a drag should take events away from the child TextViews.
        return viewDragHelper.shouldInterceptTouchEvent(event)
    }

    /**
     * 6. 将 触摸事件, 传递给 viewDragHelper 帮助我们解析处理
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewDragHelper?.processTouchEvent(event)
        // Consuming DOWN lets the later MOVE and UP events reach the helper.
        return true   // 返回true 保证 down事件的正常分发
    }

    /**
     * 触发动画
     */
    override fun computeScroll() {
        super.computeScroll()
        //如果动画还没结束,刷新界面
        if (viewDragHelper?.continueSettling(true) == true) {
            invalidate()
        }
    }


}
