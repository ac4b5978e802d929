package com.galbemex.AISocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galbemex.RealTimeSystemClock;
import com.geekgamer.adb.StandInAdbd;
import com.pelriren.geekgamer.AppDriver;
import com.pelriren.geekgamer.Screens;
import com.prirario.utils.Constant;
import com.prirario.utils.VariableData;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import accessory.UsbController;

/**
 * From the start (as start/ai-press-gun.txt): the controller over USB, the ADB stand-in starts the helper
 * server for the app's AISocketClient (the AI version and weapon config from the file store's config.json), a game
 * in front, AI on from the floating menu and the identify areas confirmed. Each game screen (two weapons) is read by
 * the server, the press-gun window shows that weapon and the controller gets its press-gun value; a touch from the
 * controller ends as events injected by the server; AI off from the menu switches the controller's press gun off.
 * Phone: 1080x2340 px, as the screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi",
        shadows = {RealTimeSystemClock.class, UsbController.ManagerShadow.class, UsbController.ConnectionShadow.class, UsbController.RequestShadow.class})
public class AISocketClientTest {
    private static final String GAME = "com.game.shooter";  // an AI game of config.json
    private AppDriver app;

    @BeforeClass
    public static void cloud() throws Exception {
        AppDriver.startCloud();
    }

    @Test
    public void aiReadsEachWeaponOffTheScreenSendsItsValueAndTouchesAreInjected() throws Exception {
        Path screen = Files.createTempDirectory("screen").resolve("screen.png");
        System.setProperty("devicehost.frames", screen.toString());
        try (StandInAdbd adbd = AppDriver.startAdbd(null)) {
            app = new AppDriver();
            app.installApp(GAME, "Shooter");
            UsbController usb = new UsbController(app.app);
            usb.attach();
            app.launch();
            app.click("tv_privacy_agree");
            await(() -> VariableData.isActived, 240);
            assertEquals("1", Constant.AiWeaponCfgVersion);
            assertTrue(adbd.getCommands().stream().anyMatch(c -> c.contains(
                    "app_process /data/local/tmp/moyu_ai_/1 com.galbemex.inject.MoyuServer /data/local/tmp/moyu_ai_/1")));
            app.click("tv_no_tips");

            app.front(GAME);
            app.rotate();
            app.waitMs(1500);                      // the menu comes a second after the turn
            openMenu();
            app.click("rl_intelligent_press_gun");
            await(() -> !text("tv_ai_press_gun_area").isEmpty(), 30);
            app.click("tv_ai_press_gun_area");
            app.click("tv_ai_identify_done");

            // the weapon config's intensity times the prone factor (0.6): both screens show the prone button lit
            String[][] weapons = {{"M416", "24"}, {"AKM", "33"}};
            for (String[] weapon : weapons) {
                int before = usb.received.size();
                Path tmp = Files.copy(new File("start/ai/screen-" + weapon[0].toLowerCase() + ".png").toPath(),
                        screen.resolveSibling("screen.tmp"), StandardCopyOption.REPLACE_EXISTING);
                Files.move(tmp, screen, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
                await(() -> weapon[0].equals(text("tv_ai_weapon_name")) && weapon[1].equals(text("tv_ai_weapon_range")), 30);
                await(() -> pressGunValueSent(usb.received, before, Integer.parseInt(weapon[1])), 10);
            }

            usb.touch(1, 0, 2048, 1024);            // the middle of the upper half of the landscape screen
            await(() -> adbd.getOutput().contains("injected: ACTION_DOWN [0 1170,270]"), 30);
            usb.touch(3, 0, 2048, 1024);            // the finger lifted after its touch went down
            await(() -> adbd.getOutput().contains("injected: ACTION_UP [0 1170,270]"), 30);

            // AI off from the menu: the window goes, the controller's press gun is switched off
            int before = usb.received.size();
            openMenu();
            app.click("rl_intelligent_press_gun");
            await(() -> !VariableData.AIProcessRunning && text("tv_ai_press_gun_area").isEmpty(), 10);
            await(() -> new ArrayList<>(usb.received).subList(before, usb.received.size()).stream()
                    .anyMatch(cmd -> (cmd[2] & 0xFF) == 0xB8 && cmd[3] == 0), 10);
        }
    }

    /** Whether the controller got a press-gun command (B8, AI on) with this value after the first `from`. */
    private static boolean pressGunValueSent(List<byte[]> received, int from, int value) {
        List<byte[]> got = new ArrayList<>(received);
        for (byte[] cmd : got.subList(from, got.size())) {
            if ((cmd[2] & 0xFF) == 0xB8 && cmd[3] == 1 && (cmd[4] & 0xFF) == value) return true;
        }
        return false;
    }

    /**
     * Taps the floating button until its menu is open: a tap while the button still slides back to the edge only
     * restarts that slide, as for a user.
     */
    private void openMenu() {
        for (int i = 0; i < 3 && text("tv_recording_screen").isEmpty(); i++) {
            app.click("iv_float_menu");
            app.waitMs(300);
            if (text("tv_recording_screen").isEmpty()) app.waitMs(1200);
        }
    }

    /** The text of the shown view, "" while none is shown. */
    private static String text(String id) {
        try {
            return ((TextView) Screens.findById(id)).getText().toString();
        } catch (IllegalStateException e) {
            return "";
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
            if (!t.getClass().getName().startsWith(AISocketClient.class.getName() + "$")) continue;
            t.join(1000);  // one that endAppThreads stopped is left to end: a second stop in its exit ends the VM
            if (t.isAlive()) t.stop();
        }
        Field instance = AISocketClient.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        VariableData.ModelName = "";
        VariableData.isActived = false;
        VariableData.AIProcessRunning = false;
        VariableData.mWeaponList = null;
    }

    private void await(BooleanSupplier done, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            assertTrue("not done in " + seconds + " s", System.currentTimeMillis() < end);
            app.waitMs(100);
        }
    }
}
