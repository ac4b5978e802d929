package com.galbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.galbemex.aiserver.AIServer;
import com.galbemex.aiserver.utils.VariableData;
import com.galbemex.inject.MinitouchClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import reliable.ReliableUDPClient;

/**
 * The helper server as MoyuServer.main runs it (MinitouchClient, then AIServer.connectServer in its own thread), on a
 * free loopback port, driven by the app's reliable-UDP client.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTimeSystemClock.class, RecordingInputManager.class})
public class ServerLinkTest {
    private static final int BG = 0xFF5A646E;
    private static final int SLOT = 0xFF282828;
    private static final int YELLOW = 0xFFFFD200;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int[][] GUN_A = {{10, 10, 80, 30}, {10, 100, 30, 150}, {60, 120, 30, 40}};
    private static final int[][] GUN_B = {{10, 200, 80, 50}, {50, 10, 40, 150}};

    private static ReliableUDPClient client;
    private static int port;
    private static final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private static File work;

    @Before
    public void startServer() throws Exception {
        if (client != null) return;
        nu.pattern.OpenCV.loadLocally();
        work = Files.createTempDirectory("moyu").toFile();
        File dir = new File(work, "moyu_ai_/1");
        writeTemplates(dir);
        VariableData.localPath = dir.getAbsolutePath();
        System.setProperty("devicehost.frames", writeFrame(new File(work, "frame.png")).getAbsolutePath());

        try (DatagramSocket s = new DatagramSocket()) {
            port = s.getLocalPort();
        }
        new MinitouchClient();
        Thread server = new Thread(() -> AIServer.connectServer(port));
        server.setDaemon(true);
        server.start();

        client = new ReliableUDPClient(-1, (data, packNum, type, count) -> received.add(new String(data)));
        connect();
    }

    /** Connects as the app does (it retries each second), then keeps the heartbeats going. */
    private static void connect() throws Exception {
        for (int i = 0; ; i++) {
            try {
                client.connect("127.0.0.1", port);
                break;
            } catch (Exception e) {
                if (i > 20) throw e;
                Thread.sleep(100);
            }
        }
        Thread heart = new Thread(() -> {
            try {
                client.startHeart(1000);
            } catch (Exception ignored) {
            }
        });
        heart.setDaemon(true);
        heart.start();
    }

    private static void send(String cmd) throws Exception {
        client.sendData((byte) 1, cmd.getBytes("utf-8"));
    }

    /** The first message from the server that starts with prefix (others are skipped), or null after 15 s. */
    private static String await(String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        String msg;
        while ((msg = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            if (msg.startsWith(prefix)) return msg;
        }
        return null;
    }

    @Test
    public void commandTableIsObeyed() throws Exception {
        send("run AI");
        assertEquals("ai running", await("ai "));
        send("stop AI");
        assertEquals("ai stop", await("ai "));

        send("BestIconScale:1");
        send("galbemex-test:type,19");
        send("macro-{\"enable\":1,\"x\":10,\"y\":20,\"width\":30,\"height\":40}");
        send("minitouch-e 4 0\n");
        assertEquals("minitouchEvent-4", await("minitouchEvent-"));
        assertTrue(VariableData.mPeijianScaleAction);
        assertTrue(VariableData.testFlag);
        assertEquals(19, VariableData.testType);
        assertTrue(VariableData.mMacroEnable);
        assertEquals(new org.opencv.core.Rect(10, 20, 30, 40), VariableData.mMacroStopRect);
        send("macro-{\"enable\":0}");
        send("galbemex-test:type,0");
        VariableData.testFlag = false;
        VariableData.mPeijianScaleAction = false;
    }

    @Test
    public void serverTakesANewPeerOnceTheOldOneIsLost() throws Exception {
        long begin = System.currentTimeMillis();
        connect(); // a new socket: the old peer falls silent, the server keeps it until its heartbeats are missed
        assertTrue(System.currentTimeMillis() - begin >= 2000);
        send("run AI");
        assertEquals("ai running", await("ai "));
        send("stop AI");
        assertEquals("ai stop", await("ai "));
    }

    @Test
    public void aiLoopReportsWeaponAndStanceOfTheFrame() throws Exception {
        send("run AI");
        assertEquals("ai running", await("ai "));
        send("AIIdentifyRect-{\"sightRect\":\"\",\"paRect\":\"2000,100,80,80\",\"dunRect\":\"2100,100,80,80\","
                + "\"gunRect1\":\"1400,900,300,120\",\"gunRect2\":\"1400,760,300,120\",\"sight1Rect\":\"\","
                + "\"sight2Rect\":\"\",\"bagTagRect\":\"\",\"muzzle1Rect\":\"\",\"muzzle2Rect\":\"\",\"grip1Rect\":\"\","
                + "\"grip2Rect\":\"\",\"butt1Rect\":\"\",\"butt2Rect\":\"\",\"weaponScale\":0,\"peijianScale\":0,"
                + "\"quickSightScale\":0,\"AIWeaponScreenList\":\"\"}");
        String gun = null;
        String msg;
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && (msg = await("{\"event\":1")) != null) {
            JSONObject obj = new JSONObject(msg).getJSONObject("eventObj");
            if (!obj.getString("gun_name").isEmpty()) {
                gun = msg;
                assertEquals(0, obj.getInt("gun_index"));
                break;
            }
        }
        assertNotNull("no weapon event", gun);
        assertEquals("M416", new JSONObject(gun).getJSONObject("eventObj").getString("gun_name"));
        JSONObject stance = new JSONObject(await("{\"event\":2")).getJSONObject("eventObj");
        assertEquals(2, stance.getInt("gesture"));
        assertEquals(0, stance.getInt("iskaijing"));
        send("stop AI");
        assertEquals("ai stop", await("ai "));
    }

    @Test
    public void minitouchCommandsBecomeInjectedTouchesAndMacroEvents() throws Exception {
        RecordingInputManager.INJECTED.clear();
        send("macro-{\"enable\":1,\"x\":0,\"y\":0,\"width\":50,\"height\":50}");
        send("minitouch-d 0 20 30 50\nc\nu 0\nc\n"); // inside the stop rect: no macro message
        send("minitouch-d 0 100 200 50\nc\nd 1 300 400 50\nc\nm 1 310 420 50\nc\nu 1\nc\nu 0\nc\n");

        RecordingInputManager.INJECTED.poll(10, TimeUnit.SECONDS);
        RecordingInputManager.INJECTED.poll(10, TimeUnit.SECONDS);
        MotionEvent down = RecordingInputManager.INJECTED.poll(10, TimeUnit.SECONDS);
        assertNotNull(down);
        assertEquals(MotionEvent.ACTION_DOWN, down.getActionMasked());
        assertEquals(100f, down.getX(), 0f);
        assertEquals(200f, down.getY(), 0f);
        MotionEvent second = RecordingInputManager.INJECTED.poll(10, TimeUnit.SECONDS);
        assertEquals(MotionEvent.ACTION_POINTER_DOWN, second.getActionMasked());
        assertEquals(1, second.getActionIndex());
        assertEquals(2, second.getPointerCount());
        MotionEvent move = RecordingInputManager.INJECTED.poll(10, TimeUnit.SECONDS);
        assertEquals(MotionEvent.ACTION_MOVE, move.getActionMasked());
        assertEquals(100f, move.getX(0), 0f);
        assertEquals(310f, move.getX(1), 0f);
        assertEquals(420f, move.getY(1), 0f);
        assertEquals(MotionEvent.ACTION_POINTER_UP, RecordingInputManager.INJECTED.poll(10, TimeUnit.SECONDS).getActionMasked());
        assertEquals(MotionEvent.ACTION_UP, RecordingInputManager.INJECTED.poll(10, TimeUnit.SECONDS).getActionMasked());

        assertEquals("macro-0-100-200-0", await("macro-"));
        send("macro-{\"enable\":0}");
    }

    // --- the frame and templates, drawn for the test (portrait 1080x2340, as the screen is after rotation) ---

    private static void fill(int[] px, int width, int x, int y, int w, int h, int color) {
        for (int j = y; j < y + h; j++) {
            for (int i = x; i < x + w; i++) {
                px[j * width + i] = color;
            }
        }
    }

    private static void writePng(int[] px, int w, int h, File f) throws IOException {
        Bitmap bmp = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void writeTemplates(File dir) throws IOException {
        for (Object[] t : new Object[][] {{"M416", GUN_A}, {"AKM", GUN_B}}) {
            int[] px = new int[100 * 260];
            java.util.Arrays.fill(px, 0xFF000000);
            for (int[] r : (int[][]) t[1]) fill(px, 100, r[0], r[1], r[2], r[3], WHITE);
            writePng(px, 100, 260, new File(dir, "pics_1080_2340/" + t[0] + ".png"));
        }
        new File(dir, "peijian_1080_2340").mkdirs();
        new File(dir, "qs_1080_2340").mkdirs();
    }

    /** Weapon slot 1 selected (yellow edge) holding weapon A, slot 2 idle, prone button lit; saved in landscape. */
    private static File writeFrame(File f) throws IOException {
        int w = 1080, h = 2340;
        int[] p = new int[w * h];
        java.util.Arrays.fill(p, BG);
        fill(p, w, 60, 1400, 120, 300, SLOT);
        fill(p, w, 60, 1400, 120, 4, YELLOW);
        for (int[] r : GUN_A) fill(p, w, 70 + r[0], 1420 + r[1], r[2], r[3], WHITE);
        fill(p, w, 200, 1400, 120, 300, SLOT);
        fill(p, w, 900, 2000, 80, 80, YELLOW);
        // the screen as the display hands it out in the game's landscape: turned back by 90 degrees
        int[] l = new int[w * h];
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < h; x++) {
                l[y * h + x] = p[x * w + (w - 1 - y)];
            }
        }
        writePng(l, h, w, f);
        return f;
    }
}
