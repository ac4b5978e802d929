package com.weltalia.module_app.ui.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Process;

import androidx.recyclerview.widget.RecyclerView;

import com.pelriren.geekgamer.AppDriver;
import com.pelriren.geekgamer.Screens;
import com.prirario.utils.LanguageEnvironment;
import com.prirario.utils.SPUtils;
import com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import accessory.Accessory;

/** Start a game and switch the accessory's modes, from the device page of the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppProcessClock.class, qualifiers = "w360dp-h780dp")  // a phone tall enough to show the game list
public class GameAndModeTest {
  private static final String GAME = "com.example.game";

  @BeforeClass
  public static void cloud() throws Exception {
    AppDriver.startCloud();
  }

  @After
  public void end() {
    DeviceSteps.end();
  }

  @Test
  public void startingAGameWritesItsKeyConfigAndLaunchesIt() throws Exception {
    AppDriver app = DeviceSteps.phone();
    Application context = app.app;
    Accessory accessory = app.plugInAccessory(DeviceSteps.ADDRESS);
    accessory.firmwareVersion = 4019;  // the served firmware: no update prompt
    app.installApp(GAME, "Example Game");
    // the overlay, usage access and battery permissions the start asks for, and the user's own config of the game
    ShadowSettings.setCanDrawOverlays(true);
    shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
    shadowOf(context.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(context.getPackageName(), true);
    File dir = new File(context.getFilesDir(), "my_configs/" + GAME + "/" + LanguageEnvironment.getCountry() + "/" + LanguageEnvironment.getLanguage());
    dir.mkdirs();
    Files.write(new File(dir, "Mine 1073741824 0").toPath(), ("{\"data_count\":1,\"keyarray\":[{\"keyname_icon\":\"ic_w\",\"pageindex\":0,"
        + "\"P\":1,\"R\":0,\"X\":100,\"Y\":200,\"D\":0,\"M\":1}]}").getBytes(StandardCharsets.UTF_8));
    DeviceSteps.home(app);
    DeviceSteps.until(app, () -> ((RecyclerView) Screens.findById("recyclerView")).getAdapter().getItemCount() == 1, 30000);
    app.row("recyclerView", 0, "tv_game_start", false);
    assertEquals("请连接设备后启动游戏", ShadowToast.getTextOfLatestToast());  // not connected: refused
    assertTrue(app.outside.isEmpty());

    DeviceSteps.connect(app, accessory);
    app.row("recyclerView", 0, "tv_game_start", false);
    Intent launched = app.outside.get(app.outside.size() - 1);
    assertEquals(GAME, launched.getComponent().getPackageName());

    // the game comes to the front in landscape: the overlay service writes the game's config to the accessory
    shadowOf(context.getSystemService(UsageStatsManager.class)).addEvent(GAME, System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED);
    app.rotate();
    DeviceSteps.until(app, () -> accessory.config != null, 5000);
    assertEquals(7, accessory.config.length);
    assertArrayEquals(new byte[] {1, 1, 100, 0, (byte) 200, 0}, Arrays.copyOfRange(accessory.config, 1, 7));
  }

  @Test
  public void gameModeSheetOffersTheAccessorysModesAndSwitches() {
    AppDriver app = DeviceSteps.phone();
    Accessory accessory = app.plugInAccessory(DeviceSteps.ADDRESS);
    accessory.sumMode = 3;  // direct and mapping mode, no cable mode
    accessory.firmwareVersion = 4019;  // the served firmware: no update prompt
    DeviceSteps.home(app);
    DeviceSteps.connect(app, accessory);
    assertEquals("Direct play mode >", DeviceSteps.text("tv_model"));

    app.click("tv_model");
    assertTrue(DeviceSteps.shown("rb_game_mapping"));
    assertFalse(DeviceSteps.shown("rb_game_cable"));
    app.click("rb_game_mapping");
    app.click("tv_confirm");
    DeviceSteps.until(app, () -> "Mapping mode >".equals(DeviceSteps.text("tv_model")), 5000);
    assertEquals(JavaParserBLEData.BT_MAPPING_MODE, (byte) accessory.mode);

    // confirmed without a new choice, the sheet keeps the mode it showed
    app.click("tv_model");
    app.click("tv_confirm");
    app.waitMs(3000);
    assertEquals(JavaParserBLEData.BT_MAPPING_MODE, (byte) accessory.mode);

    // a second switch is answered with an E1 frame again: that one is read back too
    app.click("tv_model");
    app.click("rb_game_direct");
    app.click("tv_confirm");
    DeviceSteps.until(app, () -> "Direct play mode >".equals(DeviceSteps.text("tv_model")), 5000);
    assertEquals(JavaParserBLEData.BT_AN_MT_MODE, (byte) accessory.mode);
  }

  @Test
  public void withBluetoothOffTheScanWaitsUntilItIsTurnedOn() {
    AppDriver app = DeviceSteps.phone();
    Accessory accessory = app.plugInAccessory(DeviceSteps.ADDRESS);
    BluetoothAdapter adapter = app.app.getSystemService(BluetoothManager.class).getAdapter();
    shadowOf(adapter).setEnabled(false);
    DeviceSteps.home(app);
    app.click("tv_discover_device");
    // the system asks to turn Bluetooth on; nothing is scanned before the answer
    Intent ask = app.outside.get(app.outside.size() - 1);
    assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
    assertFalse(DeviceSteps.shown("tv_scanning"));

    shadowOf(adapter).setEnabled(true);  // the user allows
    shadowOf(app.top()).receiveResult(ask, Activity.RESULT_OK, null);
    app.waitMs(2100);
    app.row("recycler_view", 0, null, false);
    DeviceSteps.until(app, () -> accessory.name.equals(DeviceSteps.text("tv_name")), 10000);
  }

  @Test
  public void accessoryInIosModeIsSwitchedToAndroidMode() {
    AppDriver app = DeviceSteps.phone();
    Accessory accessory = app.plugInAccessory(DeviceSteps.ADDRESS);
    accessory.mode = JavaParserBLEData.BT_IOS_MT_MODE;
    accessory.firmwareVersion = 4019;
    // the location permission that the switch needs was granted before, as the app records it
    SPUtils.getInstance(app.app).put("locationPermissionTag", true);
    DeviceSteps.home(app);
    DeviceSteps.pick(app);
    DeviceSteps.until(app, () -> DeviceSteps.shown("tv_content"), 10000);

    app.click("tv_confirm");
    DeviceSteps.until(app, () -> "Direct play mode >".equals(DeviceSteps.text("tv_model")), 10000);
    assertEquals(JavaParserBLEData.BT_AN_MT_MODE, (byte) accessory.mode);
    assertEquals("ZJ-ZY Pad", DeviceSteps.text("tv_name"));
  }
}
