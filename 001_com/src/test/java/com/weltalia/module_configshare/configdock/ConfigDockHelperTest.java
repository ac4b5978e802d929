package com.weltalia.module_configshare.configdock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser;
import com.prirario.utils.KeyboardBtnBean;
import com.weltalia.module_configshare.model.DockConfigItemBean;
import com.weltalia.module_configshare.model.DockConfigListItem;
import com.weltalia.module_configshare.model.DockConfigType;

import java.util.List;

import org.junit.After;
import org.junit.Test;

/** The dock config window picks its panel and option list from the key's mode M. */
public class ConfigDockHelperTest {

    private static KeyboardBtnBean key(int m) {
        KeyboardBtnBean bean = new KeyboardBtnBean();
        bean.M = m;
        return bean;
    }

    @After
    public void resetMacroFlag() {
        ConfigDockHelper.INSTANCE.setMacroKey(false);
    }

    @Test
    public void modeSelectsPanel() {
        ConfigDockHelper h = ConfigDockHelper.INSTANCE;
        assertEquals(DockConfigListItem.MouseVision.INSTANCE, h.getItemType(key(51)));
        assertEquals(DockConfigListItem.Rocker.INSTANCE, h.getItemType(key(50)));
        assertEquals(DockConfigListItem.PushGunButton.INSTANCE, h.getItemType(key(ConfigJNIParser.MGUNSHOT())));
        assertEquals(DockConfigListItem.SlideButton.INSTANCE, h.getItemType(key(ConfigJNIParser.MSLIDE())));
        assertEquals(DockConfigType.MouseVision.INSTANCE, h.getKeyType(key(51)));
    }

    @Test
    public void macroStepGetsMacroOptionsWithItsModeChecked() {
        ConfigDockHelper h = ConfigDockHelper.INSTANCE;
        h.setMacroKey(true);
        KeyboardBtnBean step = key(ConfigJNIParser.MSLIDE());
        assertEquals(DockConfigListItem.MacroSlide.INSTANCE, h.getItemType(step));
        List<DockConfigItemBean> list = h.getConfigList(h.getKeyType(step), h.getItemType(step));
        assertEquals(2, list.size());
        assertTrue(list.get(1).isCheck() && !list.get(0).isCheck());
    }
}
