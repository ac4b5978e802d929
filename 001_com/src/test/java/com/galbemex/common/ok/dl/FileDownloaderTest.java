package com.galbemex.common.ok.dl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Resumed downloads: a range answer is appended, a full answer replaces the partial file; a cut-off body is a failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileDownloaderTest {

    private static final byte[] BODY = "0123456789abcdefghij".getBytes(StandardCharsets.US_ASCII);

    private HttpServer server;
    private volatile boolean honourRange;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f.cfg", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            byte[] out = BODY;
            int code = 200;
            if (honourRange && range != null) {
                int from = Integer.parseInt(range.replace("bytes=", "").replace("-", ""));
                out = Arrays.copyOfRange(BODY, from, BODY.length);
                code = 206;
                ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (BODY.length - 1) + "/" + BODY.length);
            }
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.createContext("/cut.cfg", ex -> {   // the connection drops after 8 of the 20 bytes
            ex.sendResponseHeaders(200, BODY.length);
            ex.getResponseBody().write(BODY, 0, 8);
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private byte[] resume(File target) throws Exception {
        Files.write(target.toPath(), Arrays.copyOf(BODY, 8));
        CountDownLatch done = new CountDownLatch(1);
        FileDownloader.dl("http://127.0.0.1:" + server.getAddress().getPort() + "/f.cfg", target, true,
                new FileDownloader.DownloadListener() {
                    public void onStart() {
                    }

                    public void onProgress(long currentBytes, long totalBytes) {
                    }

                    public void onSuccess(File f) {
                        done.countDown();
                    }

                    public void onFailure(String reason) {
                    }
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        Thread.sleep(200);
        return Files.readAllBytes(target.toPath());
    }

    @Test
    public void resumedFileEndsComplete() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "f.cfg");
        honourRange = true;
        assertArrayEquals(BODY, resume(target));
        honourRange = false;
        assertArrayEquals(BODY, resume(target));
    }

    @Test
    public void bodyCutOffReportsAFailure() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cut.cfg");
        CountDownLatch failed = new CountDownLatch(1);
        FileDownloader.dl("http://127.0.0.1:" + server.getAddress().getPort() + "/cut.cfg", target, false,
                new FileDownloader.DownloadListener() {
                    public void onStart() {
                    }

                    public void onProgress(long currentBytes, long totalBytes) {
                    }

                    public void onSuccess(File f) {
                    }

                    public void onFailure(String reason) {
                        failed.countDown();
                    }
                });
        assertTrue(failed.await(10, TimeUnit.SECONDS));
    }
}
