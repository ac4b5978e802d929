package com.pelriren.geekgamer.runnable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.BaseAdapter;

import com.pelriren.geekgamer.Interface.IAdapter;
import com.pelriren.geekgamerbluetoothnative.Interface.IWriteConfigEvent;
import com.prirario.utils.FinalData;
import com.prirario.utils.GameConfigProperties;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.LanguageEnvironment;
import com.prirario.utils.VariableData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The config picker's loader: lists the game's own configs, selects one and writes it to the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectConfigLoadDataRunnableTest {

    @Test
    public void chosenOwnConfigIsWrittenAndDeletedOneIsGone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VariableData.curGamePkgName = "com.game.one";
        VariableData.DEVICE_TYPE = 0;
        VariableData.useGcp = null;
        File dir = new File(app.getFilesDir(), "my_configs/com.game.one/"
                + LanguageEnvironment.getCountry() + "/" + LanguageEnvironment.getLanguage());
        dir.mkdirs();
        File cfg = new File(dir, "Mine 1073741824 0");
        Files.write(cfg.toPath(), ("{\"data_count\":1,\"keyarray\":[{\"keyname_icon\":\"ic_w\",\"pageindex\":0,"
                + "\"P\":1,\"R\":0,\"X\":100,\"Y\":200,\"D\":0,\"M\":1}]}").getBytes(StandardCharsets.UTF_8));
        new File(dir, "Spare 1073741825 0").createNewFile();

        List<BaseAdapter> shown = new ArrayList<>();
        SelectConfigLoadDataRunnable loader = new SelectConfigLoadDataRunnable(app, new IAdapter() {
            public void setListViewAdapter(BaseAdapter adapter) {
                shown.add(adapter);
            }

            public void notifyDataSetChanged(BaseAdapter adapter) {
            }

            public void LoadDataFinish() {
            }
        });
        loader.setFlag(FinalData.LOAD_USER_CONFIG);
        loader.run();
        assertEquals(3, shown.get(0).getCount()); // two configs and the "add" row
        int mine = "Mine".equals(((GameConfigProperties) shown.get(0).getItem(0)).cfg_name) ? 0 : 1;

        loader.changeusing(mine);
        assertEquals(1073741824, VariableData.useGcp.cfg_id);
        List<String> written = new ArrayList<>();
        List<KeyboardBtnBean> keys = new ArrayList<>();
        loader.writeConfig(new IWriteConfigEvent() {
            public void WriteConfigInit() {
            }

            public void ConfigFileNoExists() {
                written.add("missing");
            }

            public void ConfigBtnMorethan() {
            }

            public void ParserConfigKBtn(KeyboardBtnBean kbtn) {
                keys.add(kbtn);
            }

            public void ShowKeyboradView(String path) {
            }

            public void WriteConfig(byte[] bytes, GameConfigProperties gcp, String path, int crc) {
                assertSame(VariableData.useGcp, gcp);
                assertNotNull(bytes);
                written.add(path);
            }

            public void WriteConfigState(boolean state, String mess) {
            }
        });
        assertEquals(cfg.getAbsolutePath(), written.get(0));
        assertEquals("ic_w", keys.get(0).keyNameIcon);

        loader.delete(1 - mine);
        assertFalse(new File(dir, "Spare 1073741825 0").exists());
        assertTrue(cfg.exists());
        assertEquals(2, shown.get(0).getCount());
    }
}
