package com.pelriren.geekgamerbluetoothnative.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pelriren.geekgamerbluetoothnative.Interface.IBLEParserEvent;
import com.pelriren.geekgamerbluetoothnative.Interface.IWriteConfigEvent;
import com.prirario.utils.BLEDataPackage;
import com.prirario.utils.GameConfigProperties;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.VariableData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import accessory.Controller;

/**
 * Frames both ways between the app's protocol code and the controller stand-in, and a key
 * config turned into device bytes and committed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolTest {
    private final List<byte[]> toApp = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private final Controller device = new Controller() {
        @Override
        protected void send(byte[] frame) {
            toApp.add(frame);
        }
    };
    private Application app;
    private JavaParserBLEData parser;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        parser = new JavaParserBLEData((IBLEParserEvent) java.lang.reflect.Proxy.newProxyInstance(
                IBLEParserEvent.class.getClassLoader(), new Class[]{IBLEParserEvent.class},
                (proxy, m, args) -> {
                    events.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
        VariableData.screenWidth = 2400;
        VariableData.screenHeight = 1080;
        VariableData.DEVICE_TYPE = 0;
        VariableData.Device_crc = 0;
        VariableData.gcproperties = new Vector<>();
    }

    @After
    public void tearDown() {
        VariableData.gcproperties = null;
        VariableData.ModelName = "";
        JavaParserBLEData.initMiniTouch();
    }

    /** Sends a frame to the device and hands every answer to the app's parser. */
    private void exchange(byte[] frame) {
        toApp.clear();
        device.onCommand(frame);
        for (byte[] answer : toApp) {
            parser.parser(answer, app);
        }
    }

    @Test
    public void deviceAnswersAndEventsAreParsed() {
        device.configCrc = 0x12345678;
        exchange(BLEDataPackage.e2datapack);
        exchange(BLEDataPackage.getDevice_mode);
        exchange(BLEDataPackage.getDevice_info);
        exchange(BLEDataPackage.quiry_yaqiang_version);
        assertEquals("ZJ-ZY", VariableData.ModelName);
        assertEquals(JavaParserBLEData.BT_AN_MT_MODE, VariableData.DEVICE_MODE);
        assertEquals(0x12345678, VariableData.Device_crc);
        assertEquals(0x21, VariableData.zkmVersion);
        assertTrue(events.containsAll(Arrays.asList("BT_AN_MT_MODE", "DownLoadServerConfig", "initLoadBlueToothkeyboard")));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("galbemex.geekgamer.action.activeDeviceReport", sent.get(0).getAction());

        // the device's own events: a key press, and a touch down and up
        events.clear();
        toApp.clear();
        device.pressKey(0x04);
        device.touch(1, 0, 2048, 1024);
        device.touch(3, 0, 2048, 1024);
        for (byte[] f : toApp) {
            parser.parser(f, app);
        }
        assertEquals(Arrays.asList("Normalkey[4, ic_a]", "MiniTouchCmd[d 0 1200 270 50\nc\n]", "MiniTouchCmd[u 0\nc\n]"), events);
    }

    @Test
    public void keyConfigIsWrittenAndAcknowledged() throws Exception {
        String json = "{\"data_count\":2,\"keyarray\":["
                + "{\"keyname_icon\":\"ic_a\",\"pageindex\":0,\"P\":1,\"R\":0,\"X\":100,\"Y\":200,\"D\":0,\"M\":2},"
                + "{\"keyname_icon\":\"ic_w\",\"pageindex\":0,\"P\":3,\"R\":10,\"X\":300,\"Y\":400,\"D\":0,\"M\":4}]}";
        File file = writeConfigFile("com.game_5_1080_2400.json", json);
        Recorder rec = new Recorder();
        ConfigJNIParser.parserConfig(new GameConfigProperties("cfg", "com.game", 5, ""), file.getPath(), rec, 1);
        assertEquals(Arrays.asList("init", "kbtn ic_a", "kbtn ic_w", "write"), rec.calls);

        // the service's part: C0 first, then the C1 frames from 0x28, then syn_config
        byte[] b = rec.bytes;
        exchange(Arrays.copyOf(b, b[1]));
        assertEquals("start_writeConfig", events.get(events.size() - 1));
        for (int i = 0, index = 0x28; i < (b.length - 0x28) / 0x40 + 1; i++) {
            exchange(Arrays.copyOfRange(b, index, index + b[index + 1]));
            index += b[index + 1];
        }
        assertEquals("start_writeSynConfig", events.get(events.size() - 1));
        exchange(BLEDataPackage.syn_config);
        assertEquals("SynConfigSuccess", events.get(events.size() - 1));

        assertArrayEquals(new byte[]{4, 1, 2, 100, 0, (byte) 200, 0, 26, 3, (byte) 0x84, 44, 1, (byte) 144, 1, 10, 0, 0, 0},
                device.config);
        assertEquals(rec.crc, device.configCrc);
    }

    @Test
    public void configOfMoreThan512BytesIsRefused() throws Exception {
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < 47; i++) {   // 47 keys with R set: 517 bytes
            keys.append(i == 0 ? "" : ",").append("{\"keyname_icon\":\"ic_a\",\"pageindex\":0,\"P\":1,\"R\":5,\"X\":1,\"Y\":1,\"D\":0,\"M\":2}");
        }
        File file = writeConfigFile("big.json", "{\"data_count\":47,\"keyarray\":[" + keys + "]}");
        Recorder rec = new Recorder();
        ConfigJNIParser.parserConfig(new GameConfigProperties(), file.getPath(), rec, 1);
        assertEquals(Arrays.asList("morethan"), rec.calls);

        // a view with no "lkmouse" does not end the count, and a mouse's children count as they are
        // written: 11 + 40 * 11 + 11 + 7 * 11 = 539 bytes
        String key = "{\"keyname_icon\":\"ic_a\",\"pageindex\":0,\"P\":1,\"R\":5,\"X\":1,\"Y\":1,\"D\":0,\"M\":";
        StringBuilder mixed = new StringBuilder(key + "54}");
        for (int i = 0; i < 40; i++) mixed.append(",").append(key).append("2}");
        StringBuilder children = new StringBuilder();
        for (int i = 0; i < 7; i++) children.append(i == 0 ? "" : ",").append(key).append("2}");
        mixed.append(",").append(key).append("50,\"lkmouse\":[").append(children).append("]}");
        file = writeConfigFile("mixed.json", "{\"data_count\":42,\"keyarray\":[" + mixed + "]}");
        rec = new Recorder();
        ConfigJNIParser.parserConfig(new GameConfigProperties(), file.getPath(), rec, 1);
        assertEquals(Arrays.asList("morethan"), rec.calls);
    }

    private File writeConfigFile(String name, String json) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private static class Recorder implements IWriteConfigEvent {
        final List<String> calls = new ArrayList<>();
        byte[] bytes;
        int crc;

        @Override public void WriteConfigInit() { calls.add("init"); }
        @Override public void ConfigFileNoExists() { calls.add("noexists"); }
        @Override public void ConfigBtnMorethan() { calls.add("morethan"); }
        @Override public void ParserConfigKBtn(KeyboardBtnBean k) { calls.add("kbtn " + k.keyNameIcon); }
        @Override public void ShowKeyboradView(String path) { calls.add("show"); }
        @Override public void WriteConfig(byte[] b, GameConfigProperties g, String path, int crc) {
            calls.add("write");
            bytes = b;
            this.crc = crc;
        }
        @Override public void WriteConfigState(boolean ok, String msg) { calls.add("state " + ok); }
    }
}
