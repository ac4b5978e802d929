package com.weltalia.library_base.toast

import android.content.Context
import android.view.WindowManager
import android.widget.TextView
import com.weltalia.library_base.R
import com.weltalia.library_base.common.AppHelper
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FloatViewToastTest {

    /** The toast is a process-wide singleton: an earlier test's app may hold it; start from none. */
    @Before
    fun freshToast() {
        val holder = SingletonHolder::class.java
        holder.getDeclaredField("instance").apply { isAccessible = true }.set(FloatViewToast, null)
        holder.getDeclaredField("creator").apply { isAccessible = true }
            .set(FloatViewToast, { c: Context -> FloatViewToast(c) })
    }

    @Test
    fun toastShowsOverOtherAppsAndGoesAfterTheLastShow() {
        val app = RuntimeEnvironment.getApplication()
        val windows: ShadowWindowManagerImpl = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))
        AppHelper.init(app)

        AppHelper.toast("first")
        ShadowLooper.idleMainLooper(1000, MILLISECONDS)
        AppHelper.toast("second")
        ShadowLooper.idleMainLooper(1000, MILLISECONDS)

        val shown = windows.views.single()
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            (shown.layoutParams as WindowManager.LayoutParams).type)
        assertEquals("second", shown.findViewById<TextView>(R.id.tv_content).text.toString())

        ShadowLooper.idleMainLooper(600, MILLISECONDS)
        assertEquals(0, windows.views.size)
    }
}
