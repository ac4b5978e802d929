package com.prirario.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelriren.geekgamerbluetoothnative.utils.OfficialConfigsManager;
import com.weltalia.library_base.di.NetWorkModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import cloud.CloudServer;

/**
 * The official key configs of the served game list (the shipped cloud data) land under the
 * app's official tree, from the config store of the cloud stand-in, and are listed for their game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfficialConfigSyncTest {
    private int port;
    private File official;

    @Before
    public void setUp() throws Exception {
        port = CloudServer.start(0, new File("../stubs/cloud-data").getAbsoluteFile());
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
    public void servedConfigLandsOnceInTheFallbackSizeAndIsListedForItsGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadOfficialConfigUtils.down(app);
        // the shipped data has the test game's config for 1080x1920 only
        File a = new File(official, "config/com.tencent.tmgp.pubgmhd_5.json");
        assertArrayEquals(Files.readAllBytes(new File("../stubs/cloud-data/usbdata/android_official_config_v2/config/com.tencent.tmgp.pubgmhd_5_1080_1920.json").toPath()),
                Files.readAllBytes(a.toPath()));
        Vector<GameConfigProperties> listed = OfficialConfigsManager.getOfficialConfigsInfo(app,
                LanguageEnvironment.getCountry(), LanguageEnvironment.getLanguage(), false);
        assertEquals(1, listed.size());
        assertEquals("com.tencent.tmgp.pubgmhd", listed.get(0).pkg_name);
        assertEquals(5, listed.get(0).cfg_id);

        // the synced versions are kept: a second sync fetches nothing again
        assertTrue(a.delete());
        DownloadOfficialConfigUtils.down(app);
        assertFalse(a.exists());
    }
}
