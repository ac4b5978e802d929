package com.weltalia.library_base.ui.weidget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The dot strip under the device pager. Nothing sets its page count, so it draws nothing.
 */
class CircleIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
