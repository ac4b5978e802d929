package com.pelriren.geekgamer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.galbemex.RealTimeSystemClock;
import com.pelriren.geekgamer.AppDriver;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.fragment.ActivationStepOneFragment;
import com.pelriren.geekgamer.fragment.ActivationStepTwoFragment;
import com.prirario.utils.VariableData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/** From the 3.0 home, the activation guide reads the developer/ADB settings and leads to the device's guide or the pairing. */
@Config(shadows = RealTimeSystemClock.class)
@RunWith(RobolectricTestRunner.class)
public class ActivationGuideTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppDriver.startCloud();
    }

    @After
    public void tearDown() {
        VariableData.mActivationMethod = 0;
    }

    private static void setDeveloper(AppDriver app, boolean on) {
        ContentResolver cr = app.app.getContentResolver();
        int v = on ? 1 : 0;
        Settings.Global.putInt(cr, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, v);
        Settings.Global.putInt(cr, Settings.Global.ADB_ENABLED, v);
        Settings.Secure.putInt(cr, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, v);
        Settings.Secure.putInt(cr, Settings.Global.ADB_ENABLED, v);
    }

    /** The 3.0 home with the overlay, usage-stats and battery permissions the activate row asks for; then that row. */
    private static AppDriver openGuide() {
        AppDriver app = Home3.open();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) app.app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf((PowerManager) app.app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.app.getPackageName(), true);
        app.click("rl_active");
        assertEquals(ActivatorGuildActivity.class, app.top().getClass());
        return app;
    }

    private static Fragment current(AppDriver app) {
        return ((ActivatorGuildActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.fl_activator_container);
    }

    @Test
    public void nextNeedsDeveloperOptionsThenShowsTheDeviceGuide() {
        AppDriver boot = new AppDriver();
        setDeveloper(boot, false);
        AppDriver app = openGuide();
        assertTrue(current(app) instanceof ActivationStepOneFragment);
        assertEquals(app.app.getString(R.string.unopened), Home3.text("tv_developer_status"));

        app.click("tv_to_next");
        assertTrue(current(app) instanceof ActivationStepOneFragment);

        setDeveloper(app, true);
        app.click("tv_to_next");
        assertTrue(current(app) instanceof ActivationStepTwoFragment);
    }

    @Test
    public void wirelessDebuggingChosenOpensThePairingWindowAndDeveloperOptions() {
        AppDriver boot = new AppDriver();
        setDeveloper(boot, true);
        AppDriver app = openGuide();
        assertFalse(Home3.shown("ll_develop_wireless_tips"));

        app.click("rb_activation_wireless");
        assertTrue(Home3.shown("ll_develop_wireless_tips"));
        app.click("tv_to_next");

        assertTrue(Home3.shown("edt_adb_pair_port"));
        assertTrue(app.problems.stream().anyMatch(p -> p.contains(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)));
        assertTrue(current(app) instanceof ActivationStepOneFragment);
    }
}
