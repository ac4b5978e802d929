package com.prirario.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.weltalia.library_base.di.NetWorkModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cloud.CloudServer;

/**
 * J31: the official key configs of the served game list land under the app's official tree, from
 * the config store of the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfficialConfigSyncTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private int port;
    private File official;

    @Before
    public void setUp() throws Exception {
        File store = tmp.newFolder("store");
        File configs = new File(store, "usbdata/android_official_config_v2/config");
        configs.mkdirs();
        Files.write(new File(configs, "com.a.b_5_1080_2400.json").toPath(), "{\"game\":\"a\"}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(configs, "com.c.d_7_1080_1920.json").toPath(), "{\"game\":\"c\"}".getBytes(StandardCharsets.UTF_8));
        File lists = new File(store, "usbdata/android_official_config_v2/VersionControl/" + LanguageEnvironment.getCountry()
                + "/" + LanguageEnvironment.getLanguage());
        lists.mkdirs();
        Files.write(new File(lists, "gamelistTmp.json").toPath(), ("{\"version\":\"2\",\"games_config\":["
                + "{\"packagename\":\"com.a.b\",\"device_type:0,version\":\"3_1\",\"default_0\":\"5\"},"
                + "{\"packagename\":\"com.c.d\",\"device_type:0,version\":\"4_1\",\"default_0\":\"7\"}]}").getBytes(StandardCharsets.UTF_8));
        port = CloudServer.start(0, store);
        System.setProperty(NetWorkModule.BASE_URL_KEY, "http://127.0.0.1:" + port + "/");

        VariableData.screenWidth = 2400;
        VariableData.screenHeight = 1080;
        VariableData.DEVICE_TYPE = 0;
        VariableData.UsbModelName = "ZJ-ZY";
        Application app = RuntimeEnvironment.getApplication();
        official = new File(app.getFilesDir(), "android_official_config_v2");
    }

    @After
    public void tearDown() {
        CloudServer.stop(port);
        System.clearProperty(NetWorkModule.BASE_URL_KEY);
        VariableData.UsbModelName = "";
    }

    @Test
    public void servedConfigsLandOnceIncludingTheFallbackSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadOfficialConfigUtils.down(app);
        File a = new File(official, "config/com.a.b_5.json");
        File c = new File(official, "config/com.c.d_7.json");
        assertEquals("{\"game\":\"a\"}", new String(Files.readAllBytes(a.toPath()), StandardCharsets.UTF_8));
        assertEquals("{\"game\":\"c\"}", new String(Files.readAllBytes(c.toPath()), StandardCharsets.UTF_8));

        // the synced versions are kept: a second sync fetches nothing again
        assertTrue(a.delete());
        DownloadOfficialConfigUtils.down(app);
        assertFalse(a.exists());
    }
}
