package com.pelriren.geekgamer.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galbemex.RealTimeSystemClock;
import com.pelriren.geekgamer.AppDriver;
import com.pelriren.geekgamer.Screens;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.service.BlueToothManagerService;
import com.prirario.utils.VariableData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import accessory.Accessory;
import accessory.Bench;
import cn.com.heaton.blelibrary.ble.BleDevice;
import cn.com.heaton.blelibrary.ble.BluetoothLeService;

/** The 4.0 firmware update, about device → upgrade → download → flash → the new version. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeSystemClock.class)
public class FirmwareUpdateTest {
  @BeforeClass
  public static void cloud() throws Exception {
    AppDriver.startCloud();
  }

  @Test
  public void upgradeFlashesTheServedReleaseAndTheRestartedDeviceShowsIt() {
    AppDriver app = new AppDriver();
    Accessory accessory = startConnected(app);
    // on connect the app offers the newer release
    waitFor(app, () -> "V4019".equals(text("tv_version_name")));
    app.click("tv_about_device");
    app.click("rl_upgrade");
    waitFor(app, () -> "ZJ-ZY/4019".equals(text("tv_new_version")));
    assertEquals("ZJ-ZY/3919", text("tv_cur_version_title"));

    app.click("tv_upgrade");
    waitFor(app, () -> "升级成功!".equals(text("tv_title")));
    app.click("tv_close");

    // the device restarts with the new firmware once it is all in, and is connected again
    waitFor(app, () -> !VariableData.Ble_connected);
    connect(app, accessory);
    waitFor(app, () -> "ZJ-ZY/4019".equals(text("tv_cur_version_title")));
    assertEquals(4019, accessory.firmwareVersion);
  }

  @Test
  public void theDeviceDroppingOffMidFlashEndsInAFailureTheUserCloses() {
    AppDriver app = new AppDriver();
    Accessory accessory = startConnected(app);
    app.click("tv_about_device");
    app.click("rl_upgrade");
    waitFor(app, () -> "ZJ-ZY/4019".equals(text("tv_new_version")));
    app.click("tv_upgrade");
    waitFor(app, () -> text("tv_progress") != null && Integer.parseInt(text("tv_progress").replace("%", "")) > 55);
    accessory.disconnect();

    waitFor(app, () -> "升级失败".equals(text("tv_title")));
    assertEquals("固件升级失败,请重试!", text("tv_content"));
    app.click("tv_close");
    assertEquals(null, text("tv_close"));
    assertEquals(3919, accessory.firmwareVersion);
  }

  /** Launches the app, agrees, and connects the accessory stand-in through the app's BLE service. */
  static Accessory startConnected(AppDriver app) {
    // no accessory known yet (the app keeps its link state in statics, which outlive a test)
    VariableData.Ble_connected = false;
    VariableData.BleFirmwareVersion = "";
    Bench.bindable(app.app, BluetoothLeService.class);
    app.launch();
    app.click("tv_privacy_agree");
    pressGunViews();
    Accessory accessory = Bench.plugInAccessory(app.app, "AA:BB:CC:DD:EE:15");
    connect(app, accessory);
    return accessory;
  }

  static void connect(AppDriver app, Accessory accessory) {
    BlueToothManagerService btm = GeekGamer.getInstance().getBtmservice();
    btm.connectDeviceGatt(new BleDevice(accessory.getDevice()), null);
    waitFor(app, () -> VariableData.Ble_connected && !VariableData.BleFirmwareVersion.isEmpty());
  }

  static String text(String id) {
    try {
      return ((TextView) Screens.findById(id)).getText().toString();
    } catch (IllegalStateException notShown) {
      return null;
    }
  }

  static void waitFor(AppDriver app, BooleanSupplier done) {
    for (int i = 0; i < 150 && !done.getAsBoolean(); i++) app.waitMs(200);
    assertTrue(String.join("\n", Screens.dump()), done.getAsBoolean());
  }

  /** The overlay menu's layout lacks the press-gun views closeAIUI sets (the overlay's part). */
  static void pressGunViews() {
    try {
      Object menu = GeekGamer.getInstance().getFvmservice().mFloatMenuManager;
      for (String name : new String[] {"mTv_recording_screen", "mIv_robot"}) {
        java.lang.reflect.Field f = menu.getClass().getDeclaredField(name);
        f.setAccessible(true);
        if (f.get(menu) == null) {
          f.set(menu, f.getType() == TextView.class
              ? new TextView(RuntimeEnvironment.getApplication())
              : new android.widget.ImageView(RuntimeEnvironment.getApplication()));
        }
      }
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
