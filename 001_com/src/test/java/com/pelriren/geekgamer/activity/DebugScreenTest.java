package com.pelriren.geekgamer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.widget.Switch;

import com.galbemex.RealTimeSystemClock;
import com.pelriren.geekgamer.AppDriver;
import com.pelriren.geekgamer.Screens;
import com.pelriren.geekgamer.service.FloatViewManagerService;
import com.prirario.utils.VariableData;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import accessory.Accessory;

/**
 * The debug screen, opened by quick taps on the 3.0 More settings' title: its toggle, and its
 * test broadcast reaching the overlay service.
 */
@Config(shadows = RealTimeSystemClock.class)
@RunWith(RobolectricTestRunner.class)
public class DebugScreenTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppDriver.startCloud();
    }

    @Test
    public void toggleSetsSlidingAndTheTestShotIsQueuedByTheOverlayService() throws Exception {
        VariableData.mAISlidingEnable = false;
        Accessory accessory = Home3.plugIn(new AppDriver().app);
        AppDriver app = Home3.open();
        Home3.connect(app, accessory);         // More settings is there with a device
        app.click("iv_home_setting");
        app.click("rl_start_other_setting_activity");
        for (int i = 0; i < 4; i++) app.click("tv_common_titlebar_title");
        assertEquals(OtherSettingActivity.class, app.top().getClass());
        app.click("tv_common_titlebar_title");  // the fifth quick tap on More settings' title
        assertEquals(DebugActivity.class, app.top().getClass());

        Switch sw = (Switch) Screens.findById("sw_ai_sliding_enable");
        assertFalse(sw.isChecked());
        app.click("sw_ai_sliding_enable");
        assertTrue(VariableData.mAISlidingEnable);

        // the overlay service holds the test shot (type 88) for 10 s before it goes to the AI helper
        app.click("bt_clear_shot_pic");
        FloatViewManagerService overlay = (FloatViewManagerService) app.services().stream()
                .filter(s -> s instanceof FloatViewManagerService).findFirst().get();
        Field f = FloatViewManagerService.class.getDeclaredField("mAIHandler");
        f.setAccessible(true);
        assertTrue(((Handler) f.get(overlay)).hasMessages(90));
    }
}
