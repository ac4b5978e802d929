package com.pelriren.geekgamer.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galbemex.RealTimeSystemClock;
import com.pelriren.geekgamer.AppDriver;
import com.pelriren.geekgamer.application.GeekGamer;
import com.prirario.utils.BLEDataPackage;
import com.prirario.utils.FinalData;
import com.prirario.utils.GameConfigProperties;
import com.prirario.utils.VariableData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import accessory.UsbController;

/**
 * The controller plugged in over USB (host mode, HID) is opened by the service GeekGamer starts: the init
 * packets go out, its answers are parsed (model, mode → connected, firmware-version broadcast), a key press is broadcast, and a key config
 * written over USB (C0, C1 chunks, B4) is acknowledged; unplugging it ends the link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UsbController.ManagerShadow.class, UsbController.ConnectionShadow.class, UsbController.RequestShadow.class, RealTimeSystemClock.class})
public class USBManagerServiceTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppDriver.startCloud();
    }

    private final AppDriver app = new AppDriver();

    @After
    public void end() {
        app.endAppThreads();
    }

    @Test
    public void attachedControllerIsInitialisedParsedAndTakesAConfig() throws Exception {
        app.launch();
        app.click("tv_privacy_agree");
        app.waitMs(300);
        USBManagerService service = GeekGamer.mInstance.getUSBManagerService();
        assertNotNull(service);

        UsbController controller = new UsbController(app.app);
        controller.attach();
        // the port opens first (connected), the controller's answers come after
        await(app, () -> VariableData.USB_Connect && !VariableData.UsbModelName.isEmpty() && controller.received.size() >= 5);
        assertTrue(VariableData.isHostMode);
        assertEquals("ZJ-ZY", VariableData.UsbModelName);
        List<Integer> types = new ArrayList<>();
        for (byte[] cmd : new ArrayList<>(controller.received)) types.add(cmd[2] & 0xFF);
        assertEquals(List.of(0xE2, 0xB7, 0xE1, 0xD0, 0x0B), types.subList(0, 5));
        assertTrue(sent(app, "galbemex.geekgamer.action.BLE_FirmwareVersion"));
        controller.pressKey(0x04);
        await(app, () -> sent(app, "galbemex.geekgamer.action.KEY"));

        // a key config of an official game, written over the same link
        String json = "{\"data_count\":1,\"keyarray\":[{\"keyname_icon\":\"ic_a\",\"pageindex\":0,"
                + "\"P\":1,\"R\":0,\"X\":100,\"Y\":200,\"D\":0,\"M\":2}]}";
        File cfg = new File(FinalData.getDataPath(app.app) + FinalData.Official_Configs_Root
                + FinalData.Official_Config_path, "com.game_5" + VariableData.screen_symbol + ".json");
        cfg.getParentFile().mkdirs();
        Files.write(cfg.toPath(), json.getBytes(StandardCharsets.UTF_8));
        List<String> results = Collections.synchronizedList(new ArrayList<>());
        service.writeConfig2((ok, msg) -> results.add(ok + " " + msg), new GameConfigProperties("cfg", "com.game", 5, ""));
        await(app, () -> !results.isEmpty());
        assertEquals("true " + app.app.getString(com.pelriren.geekgamer.R.string.Config_write_over), results.get(0));
        assertArrayEquals(new byte[]{4, 1, 2, 100, 0, (byte) 200, 0}, controller.config);
        assertFalse(service.writeConfigstart);

        controller.detach();
        await(app, () -> !VariableData.isHostMode && !VariableData.USB_Connect);
    }

    private static boolean sent(AppDriver app, String action) {
        for (Intent i : shadowOf(app.app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) return true;
        }
        return false;
    }

    private static void await(AppDriver app, BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) app.waitMs(100);
        assertTrue(done.getAsBoolean());
    }
}
