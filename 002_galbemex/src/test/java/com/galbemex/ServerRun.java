package com.galbemex;

import android.view.MotionEvent;

import com.galbemex.aiserver.utils.VariableData;
import com.galbemex.inject.InjectServer;
import com.galbemex.inject.MoyuServer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of the helper server (README): runs MoyuServer.main (or InjectServer.main with
 * -Dserver.main=InjectServer) under Robolectric as the device's Android, with the server folder -Dserver.dir, for
 * -Dserver.seconds (default 600). Frames for its screen capture: -Ddevicehost.frames. Not a test (no *Test name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTimeSystemClock.class, RecordingInputManager.class})
public class ServerRun {

    @Test
    public void run() throws Exception {
        String dir = System.getProperty("server.dir", new File("target/moyu_ai_/1").getAbsolutePath());
        // the server deletes every other entry beside its folder (old versions), as under /data/local/tmp/moyu_ai_/
        if (!"moyu_ai_".equals(new File(dir).getAbsoluteFile().getParentFile().getName())) {
            throw new IllegalArgumentException("server.dir must be <base>/moyu_ai_/<version>, not " + dir);
        }
        new File(dir).mkdirs();
        nu.pattern.OpenCV.loadLocally();
        final boolean inject = "InjectServer".equals(System.getProperty("server.main"));
        Thread server = new Thread(() -> {
            try {
                if (inject) {
                    InjectServer.main(new String[] {dir});
                } else {
                    MoyuServer.main(new String[] {dir});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "server-main");
        server.setDaemon(true);
        server.start();
        // the template archives come from the file store of this machine (the cloud stand-in the app uses), never from the internet
        VariableData.RESOURCE_BASE_URL = System.getProperty("server.resources",
                System.getProperty("cloud.base_url", "http://127.0.0.1:8780/") + "usbdata/AI/pubgmhd./pic_resource/");
        System.out.println("ServerRun: " + (inject ? "InjectServer on UDP " + VariableData.UDP_PORT
                : "MoyuServer on UDP " + VariableData.MOYU_UDP_PORT) + " (127.0.0.1), folder " + dir);

        long end = System.currentTimeMillis() + Long.getLong("server.seconds", 600L) * 1000;
        while (System.currentTimeMillis() < end && server.isAlive()) {
            MotionEvent e = RecordingInputManager.INJECTED.poll(200, TimeUnit.MILLISECONDS);
            if (e != null) {
                StringBuilder sb = new StringBuilder("injected: " + MotionEvent.actionToString(e.getAction()));
                for (int i = 0; i < e.getPointerCount(); i++) {
                    sb.append(" [").append(e.getPointerId(i)).append(' ').append((int) e.getX(i)).append(',')
                            .append((int) e.getY(i)).append(']');
                }
                System.out.println(sb);
                e.recycle();
            }
        }
        System.out.println("ServerRun: end");
    }
}
