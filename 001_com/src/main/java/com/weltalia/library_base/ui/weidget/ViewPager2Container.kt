package com.weltalia.library_base.ui.weidget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame around the device pager's ViewPager2.
 */
class ViewPager2Container @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
