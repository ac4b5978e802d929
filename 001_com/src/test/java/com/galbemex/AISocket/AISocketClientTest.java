package com.galbemex.AISocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galbemex.RealTimeSystemClock;
import com.geekgamer.adb.StandInAdbd;
import com.pelriren.geekgamer.AppDriver;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.service.FloatViewManagerService;
import com.prirario.utils.Constant;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J39 link from the app: the home reads the AI version from the file store's config.json (the overlay service
 * then fetches that weapon config), the overlay service's AISocketClient has the (stand-in) ADB daemon on the
 * kept port start the helper server (002, under its host), links to it over reliable UDP, and the AI start
 * comes back as running.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeSystemClock.class)
public class AISocketClientTest {
    private AppDriver app;

    @BeforeClass
    public static void cloud() throws Exception {
        AppDriver.startCloud();
    }

    @Test
    public void homeConfigLetsTheAppLaunchTheServerAndStartAi() throws Exception {
        // the server's class path: this test's, less 001's own classes
        String cp = Stream.of(System.getProperty("java.class.path").split(File.pathSeparator))
                .filter(e -> !e.contains("001_com" + File.separator + "target"))
                .collect(Collectors.joining(File.pathSeparator));
        try (StandInAdbd adbd = StandInAdbd.start(0, null, cp)) {
            app = new AppDriver();
            SPUtils.getInstance("ini", app.app).put("ActivatePort", adbd.getPort());  // kept by the pairing window
            VariableData.ModelName = "ZJ-AH";  // the accessory's model
            app.launch();
            app.click("tv_privacy_agree");

            await(app, () -> VariableData.isActived, 240);
            assertEquals("1", Constant.AiWeaponCfgVersion);
            await(app, () -> VariableData.mWeaponList != null && VariableData.mWeaponList.size() == 2, 30);  // its weapon config
            assertTrue(adbd.getCommands().stream().anyMatch(c -> c.contains(
                    "app_process /data/local/tmp/moyu_ai_/1 com.galbemex.inject.MoyuServer /data/local/tmp/moyu_ai_/1")));

            FloatViewManagerService overlay = GeekGamer.mInstance.getFvmservice();
            overlay.startAI();
            await(app, () -> VariableData.AIProcessRunning, 30);
            overlay.stopAI();
        }
    }

    /**
     * The client's two threads run for the app's life and have no stop: end them (an earlier app's too), so
     * this test's app makes its own and later tests run without them.
     */
    @Before
    @After
    @SuppressWarnings("removal")
    public void endClient() throws Exception {
        if (app != null) app.endAppThreads();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith(AISocketClient.class.getName() + "$")) t.stop();
        }
        Field instance = AISocketClient.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        VariableData.ModelName = "";
        VariableData.isActived = false;
        VariableData.AIProcessRunning = false;
        VariableData.mWeaponList = null;
    }

    private static void await(AppDriver app, BooleanSupplier done, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            assertTrue("not done in " + seconds + " s", System.currentTimeMillis() < end);
            app.waitMs(100);
        }
    }
}
