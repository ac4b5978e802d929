package com.pelriren.geekgamer.activity;

import static com.pelriren.geekgamer.activity.Home3.shown;
import static com.pelriren.geekgamer.activity.Home3.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.viewpager.widget.ViewPager;

import com.galbemex.RealTimeSystemClock;
import com.pelriren.geekgamer.AppDriver;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.Screens;
import com.prirario.utils.Constant;
import com.prirario.utils.FinalData;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;

import java.io.File;
import java.security.Permission;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import accessory.Accessory;

/** The 3.0 settings menu and its pages, with the accessory connected. */
@Config(shadows = RealTimeSystemClock.class)
@RunWith(RobolectricTestRunner.class)
public class Settings3Test {
  @BeforeClass
  public static void cloud() throws Exception {
    AppDriver.startCloud();
  }

  @Test
  public void settingsPagesShowAndSendTheirChoices() {
    AppDriver app = Home3.open();
    Accessory accessory = app.plugInAccessory(Home3.ADDRESS);
    Home3.connect(app, accessory);
    // the rotation is set (B6) a second after the model name comes in, on each connection: it is
    // waited for, so that it does not fall into the accessory's restart below and get lost
    Home3.waitFor(app, () -> rotationSets(accessory) == 1);
    SPUtils.getInstance(app.app).put("locationPermissionTag", true);  // granted earlier
    app.click("iv_home_setting");

    // device info: a rename of 4..16 characters reaches the accessory
    app.click("setting_assessory_info");
    assertEquals(DeviceInfoActivity.class, app.top().getClass());
    assertEquals("ZJ-ZY Pad", text("tv_equipment_name"));
    app.click("ll_change_blue_name");
    app.type("et_bluetoothname", "abc");
    app.click("tv_dialog_positive");  // too short: refused, the dialog stays
    app.waitMs(200);
    assertFalse(accessory.received.stream().anyMatch(f -> f.length > 2 && f[2] == 0x06));
    app.type("et_bluetoothname", "My Pad of the long name");
    assertEquals("My Pad of the lo", text("et_bluetoothname"));
    app.click("tv_dialog_positive");
    Home3.waitFor(app, () -> accessory.name.equals("My Pad of the lo"));
    // location, revoked in the system's settings since it was granted, is asked for again (Allow)
    shadowOf(app.app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    app.click("ll_check_ota");
    assertEquals(PackageManager.PERMISSION_GRANTED, app.app.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION));
    app.back();

    // other settings: projection and mouse switches go to the accessory (B7), the key map is reset
    app.click("rl_start_other_setting_activity");
    assertEquals(OtherSettingActivity.class, app.top().getClass());
    app.click("sw_projection");
    Home3.waitFor(app, () -> (accessory.b7Mode & 0x10) != 0);
    app.click("tv_switch_mouse");
    app.click("tv_dialog_positive");
    Home3.waitFor(app, () -> (accessory.b7Mode & 0x01) != 0);
    // the accessory restarts with the other mouse and is paired again: connected anew, the dialog closes
    Home3.waitFor(app, () -> text("tv_mouse_mode").equals(Home3.str(R.string.It_is) + Home3.str(R.string.virtual_mouse)));
    Home3.waitFor(app, () -> rotationSets(accessory) == 2);  // set again on the new link
    assertTrue(SPUtils.getInstance("ini", app.app).getBoolean("suitable_projection", false));
    app.type("edt_adb_conn_port", "");
    app.click("btn_activate_port_save");  // an empty port field is left alone
    app.type("edt_adb_conn_port", "37001");
    app.click("btn_activate_port_save");
    assertEquals(37001, SPUtils.getInstance("ini", app.app).getInt("ActivatePort", 0));
    app.type("edt_adb_conn_port", "37-001");  // the phone keypad has '-': not a port, left alone
    app.click("btn_activate_port_save");
    assertEquals(37001, SPUtils.getInstance("ini", app.app).getInt("ActivatePort", 0));

    File keyMaps = new File(FinalData.getDataPath(app.app), "android_official_config_v2");
    keyMaps.mkdirs();
    app.click("tv_key_map_cfg_reset");
    SecurityManager before = System.getSecurityManager();
    System.setSecurityManager(new NoExit());  // the page ends the process after the reset
    try {
      app.click("tv_dialog_positive");
      app.waitMs(800);
    } finally {
      System.setSecurityManager(before);
    }
    assertFalse(keyMaps.exists());
    assertEquals(-1, SPUtils.getInstance("ini", app.app).getInt(Constant.SP_GAME_LIST_VERSION_KEY, 0));
    assertEquals(SettingActivity.class, app.top().getClass());

    // phone info dialog, FAQ with its two tabs, about, guide
    app.click("setting_mobile_info");
    assertEquals(VariableData.BleName, text("devies_name_content"));
    app.back();
    app.click("rl_common_question");
    assertEquals(2, ((ViewPager) Screens.findById("question_vp")).getAdapter().getCount());
    app.back();
    app.click("rl_start_about_activity");
    assertEquals(VariableData.AppVersionName, text("tv_about_version"));
    app.back();
    app.click("rl_xinshouzhiyin");
    assertEquals(Xinshouzhiyin.class, app.top().getClass());
    app.back();

    // feedback id: its row is wired only in the commitlog package, so the page is opened directly
    app.top().startActivity(new Intent(app.top(), CommitLogActivity.class));
    app.settle();
    app.click("btn_create_random");
    String id = text("tv_random");
    assertEquals(20, id.length());
    assertEquals(id, SPUtils.getInstance("ini", app.app).getString("logstr"));
    app.longClick("tv_random");
    ClipboardManager cm = (ClipboardManager) app.app.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(id, cm.getPrimaryClip().getItemAt(0).getText().toString());
  }

  private static long rotationSets(Accessory accessory) {
    return accessory.received.stream().filter(f -> f.length > 2 && f[2] == (byte) 0xB6).count();
  }

  /** Lets everything but System.exit. */
  private static final class NoExit extends SecurityManager {
    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkExit(int status) {
      throw new SecurityException("exit " + status);
    }
  }
}
