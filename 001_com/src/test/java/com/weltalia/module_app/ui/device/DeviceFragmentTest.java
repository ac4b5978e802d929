package com.weltalia.module_app.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelriren.geekgamer.AppDriver;
import com.prirario.utils.VariableData;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import accessory.Accessory;

/** The device page discovers the accessory, connects it and shows what it read over the link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppProcessClock.class)
public class DeviceFragmentTest {
  @BeforeClass
  public static void cloud() throws Exception {
    AppDriver.startCloud();
  }

  @After
  public void end() {
    DeviceSteps.end();
  }

  @Test
  public void discoverPickAndConnectTheAccessory() {
    AppDriver app = DeviceSteps.phone();
    Accessory accessory = app.plugInAccessory(DeviceSteps.ADDRESS);
    accessory.firmwareVersion = 3921;
    DeviceSteps.home(app);

    app.click("tv_discover_device");
    assertTrue(DeviceSteps.shown("tv_scanning"));
    app.waitMs(2100);  // the screens' delays run on coroutine time: real time
    assertEquals("ZJ-ZY Pad", DeviceSteps.text("tv_device_name"));
    assertEquals("ZJ-ZY", DeviceSteps.text("tv_device_model"));

    app.row("recycler_view", 0, null, false);
    DeviceSteps.until(app, () -> "ZJ-ZY Pad".equals(DeviceSteps.text("tv_name")) && !DeviceSteps.shown("tv_discover_device"), 10000);
    assertTrue(accessory.isConnected());
    assertEquals("Keyboard and mouse", DeviceSteps.text("tv_name_title"));
    assertEquals("Direct play mode >", DeviceSteps.text("tv_model"));
    assertEquals("ZJ-ZY", VariableData.ModelName);
    DeviceSteps.until(app, () -> "3921".equals(VariableData.BleFirmwareVersion), 3000);
    assertFalse(app.problems.toString(), app.problems.toString().contains("failed"));  // the app's services all started
  }

  @Test
  public void nothingAdvertisingShowsTheNotFoundSheet() {
    AppDriver app = DeviceSteps.phone();
    DeviceSteps.home(app);

    app.click("tv_discover_device");
    app.waitMs(20100);
    assertTrue(DeviceSteps.shown("tv_tip1"));
    assertFalse(DeviceSteps.shown("tv_scanning"));
  }
}
