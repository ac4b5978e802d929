package com.pelriren.geekgamerbluetoothnative.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.prirario.utils.FinalData;
import com.prirario.utils.GameConfigProperties;
import com.prirario.utils.LanguageEnvironment;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Official and local game configs listed per game, with their "in use" flags in the "ini" file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameConfigsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        VariableData.USB_Connect = false;
        VariableData.ModelName = "ZJ-H17";
        VariableData.DEVICE_TYPE = 1;
        VariableData.curGamePkgName = "com.game.one";
        File dir = new File(app.getFilesDir(), "android_official_config_v2/VersionControl/"
                + LanguageEnvironment.getCountry() + "/" + LanguageEnvironment.getLanguage());
        dir.mkdirs();
        String list = "{\"version\":\"3\",\"games_config\":["
                + "{\"packagename\":\"com.game.one\",\"1\":\"Basic\",\"2\":\"Sniper\",\"default_1\":\"1\",\"ZJ-H17\":\"1_2\","
                + "\"define_ids\":\"7\",\"define_id:7,name\":\"Burst\",\"define_id:7,introduction\":\"Three shots\"},"
                + "{\"packagename\":\"com.game.two\",\"3\":\"Other\",\"default_1\":\"3\"}]}";
        Files.write(new File(dir, FinalData.GAME_CFG_LIST).toPath(), list.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void officialConfigsFollowModelAndIniFlags() {
        // written through getInstance(ctx), read back through the "ini" file
        SPUtils.getInstance(app).put("com.game.one_configid:2", true);
        SPUtils.getInstance("ini", app).put("com.game.one_ModelName:ZJ-H17", "{}");

        Vector<GameConfigProperties> all = OfficialConfigsManager.getOfficialConfigsInfo(app,
                LanguageEnvironment.getCountry(), LanguageEnvironment.getLanguage(), false);
        assertEquals(3, all.size());
        Vector<GameConfigProperties> mine = OfficialConfigsManager.getOfficialConfigsInfo(app,
                LanguageEnvironment.getCountry(), LanguageEnvironment.getLanguage(), true);
        assertEquals(2, mine.size());
        assertEquals("Sniper", mine.get(1).cfg_name);
        assertTrue(mine.get(1).is_using);
        assertFalse(mine.get(0).is_using);

        GameConfigProperties macro = new OfficialConfigsManager().getOfficialDefineInfos(app,
                LanguageEnvironment.getCountry(), LanguageEnvironment.getLanguage()).get(0);
        assertEquals(7, macro.cfg_id);
        assertEquals("Three shots", macro.define_introduction);

        ControlGameSelected.setGameConfigFileNoSelected(app);
        SPUtils sp = SPUtils.getInstance(null);
        assertFalse(sp.getBoolean("com.game.one_configid:2"));
        assertEquals("", sp.getString("com.game.one_ModelName:ZJ-H17"));
    }

    @Test
    public void localConfigsAreThoseOfTheDeviceTypeAndGame() throws Exception {
        File dir = new File(app.getFilesDir(), "my_configs/com.game.one/"
                + LanguageEnvironment.getCountry() + "/" + LanguageEnvironment.getLanguage());
        dir.mkdirs();
        new File(dir, "Mine 1073741824 1").createNewFile();
        new File(dir, "Pad 1073741825 0").createNewFile();
        new File(dir, "bad name").createNewFile();
        SPUtils.getInstance("ini", app).put("com.game.one_configid:1073741824", true);

        LocalConfigsManager lcm = new LocalConfigsManager();
        Vector<GameConfigProperties> local = lcm.getLocalConfigsInfo(app, true);
        assertEquals(1, local.size());
        assertEquals("Mine", local.get(0).cfg_name);
        assertTrue(local.get(0).is_using);

        lcm.delete(local.get(0), app);
        assertFalse(new File(dir, "Mine 1073741824 1").exists());
        assertTrue(lcm.getRuningAppLocalConfigsInfo(app).isEmpty());
    }

    @Test
    public void selectionStoredAsTextRestores() {
        // the parser keeps the chosen config as gcp.toString() in "ini"; the services read it back
        GameConfigProperties gcp = new GameConfigProperties("Sniper", "com.game.one", 2, "");
        gcp.is_using = true;
        gcp.device_type = 1;
        GameConfigProperties back = new GameConfigProperties(gcp.toString());
        assertEquals(gcp.toString(), back.toString());
    }
}
