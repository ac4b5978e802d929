package com.pelriren.geekgamer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelriren.geekgamer.Interface.IOtaListStatus;
import com.pelriren.geekgamer.bean.OTAListBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cloud.CloudServer;

/** The legacy firmware list: fetched through NetworkUtils from the app's cloud setting, filtered by area. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtaDownloadUtilsTest {

    private int port;

    @After
    public void tearDown() {
        CloudServer.stop(port);
        System.clearProperty("cloud.base_url");
        OtaDownloadUtils.mRlsOtaList = null;
    }

    @Test
    public void releaseListComesFromTheCloudWithoutOtherAreas() throws Exception {
        File data = Files.createTempDirectory("cloud").toFile();
        File list = new File(data, "ota-public/release-ota/ZJ-XT/release_ota_update_android.json");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), ("{\"version_list\":[1,2],\"ota_list\":["
                + "{\"version\":1,\"OTA_A\":\"a.bin\",\"area_version_control\":\"cn\"},"
                + "{\"version\":2,\"OTA_A\":\"b.bin\",\"area_version_control\":\"all\"}]}").getBytes(StandardCharsets.UTF_8));
        port = CloudServer.start(0, data);
        System.setProperty("cloud.base_url", "http://127.0.0.1:" + port + "/");
        OtaDownloadUtils.mRlsOtaList = null;

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<OTAListBean> got = new AtomicReference<>();
        // the phone's locale here is en-US, so the "cn" entry goes
        OtaDownloadUtils.downloadRlsList("release-ota", "ZJ-XT*", new IOtaListStatus() {
            public void downloadSuccess(OTAListBean bean) {
                got.set(bean);
                done.countDown();
            }

            public void downloadFailed(Throwable e) {
                done.countDown();
            }
        });
        assertTrue(done.await(15, TimeUnit.SECONDS));
        assertNotNull(got.get());
        assertEquals(1, got.get().ota_list.size());
        assertEquals("b.bin", got.get().ota_list.get(0).OTA_A);
        assertEquals(Collections.singletonList(2), got.get().version_list);
    }
}
