package com.galbemex.AISocket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import com.galbemex.RealTimeSystemClock;
import com.geekgamer.adb.StandInAdbd;
import com.prirario.utils.Constant;
import com.prirario.utils.VariableData;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J39 link: AISocketClient has the (stand-in) ADB daemon start the helper server (002, under its host), links
 * to it over reliable UDP and gets "ai running" / "ai stop" back for run/stop AI.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = RealTimeSystemClock.class)
public class AISocketClientTest {

    private final List<Integer> messages = new CopyOnWriteArrayList<>();

    @Test
    public void launchesTheServerThroughAdbAndRunsAndStopsAi() throws Exception {
        // the server's class path: this test's, less 001's own classes
        String cp = Stream.of(System.getProperty("java.class.path").split(File.pathSeparator))
                .filter(e -> !e.contains("001_com" + File.separator + "target"))
                .collect(Collectors.joining(File.pathSeparator));
        try (StandInAdbd adbd = StandInAdbd.start(0, null, cp)) {
            VariableData.mAdbConnPort = adbd.getPort();
            VariableData.ModelName = "ZJ-AH";
            Constant.AiWeaponCfgVersion = "1";
            AISocketClient client = AISocketClient.getInstance(new AIHandler() {
                @Override
                public void handleMessage(Message msg) {
                    messages.add(msg.what);
                }
            });
            client.setContext(RuntimeEnvironment.getApplication());

            await(AIHandler.AI_IsConnected, 240);
            assertTrue(adbd.getCommands().stream().anyMatch(c -> c.contains(
                    "app_process /data/local/tmp/moyu_ai_/1 com.galbemex.inject.MoyuServer /data/local/tmp/moyu_ai_/1")));
            assertTrue(new File("/data/local/tmp/moyu_ai_/1/ai.jar").length() > 0);

            assertTrue(client.startAI());
            await(AIHandler.AIRunning, 30);
            client.stopAI();
            await(AIHandler.AIStop, 30);
        }
    }

    /** The client's two threads run for the app's life and have no stop: end them, so later tests run without them. */
    @After
    @SuppressWarnings("removal")
    public void endClient() throws Exception {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith(AISocketClient.class.getName() + "$")) t.stop();
        }
        Field instance = AISocketClient.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void await(int what, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!messages.contains(what)) {
            assertTrue("no message " + what + " in " + seconds + " s, got " + messages, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
